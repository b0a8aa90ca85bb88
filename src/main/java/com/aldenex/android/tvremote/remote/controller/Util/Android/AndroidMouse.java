/*
 * A square touchpad view that turns a one-finger swipe into repeated direction key codes, a tap
 * into the center key, and a long hold into a held center key. Only the first pointer down is
 * tracked. Once it leaves the tap radius, the dominant axis fixes one direction until the finger
 * lifts. Each move sends a key if no repeat is queued, then setTimer queues the next one on
 * MouseHandler, with a delay that shrinks the farther the finger has travelled, so keys keep
 * repeating while the finger rests. On lift the view sends a center tap, a center release, or
 * nothing, and reset clears the gesture state. Every key goes through the listener, which must be
 * a RemoteActivity.TouchpadListener set before touches arrive.
 */
package com.aldenex.android.tvremote.remote.controller.Util.Android;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.aldenex.smarttv.android.tvremote.remote.controller.R;

import app.remote.tv.control.client.core.service.RemoteService;
import app.remote.tv.control.client.core.ui.RemoteActivity;

public class AndroidMouse extends View {

    /**
     * Milliseconds before the next queued repeat. At 0, handleMessage does not reschedule, so
     * repeating stops.
     */
    public int repeatDelay = 0, longDelay, normalDelay, shortDelay;
    public MouseListener listener;
    /**
     * The swipe thresholds are in pixels and are compared against travel along the gesture axis in
     * setTimer.
     */
    public int tapRadius, tapRadiusSquared, shortSwipe, longSwipe, longPressTimeout;
    /**
     * -1 means no finger is tracked. Tracking begins only at a down event while it is -1.
     */
    public int activePointerId = -1;
    public float downX, downY;
    public long downTime;
    /**
     * Set once the center key-down has gone out for a long hold. The hold is then sent at most
     * once per gesture, and a release is due on lift.
     */
    public boolean holdSent = false;
    /**
     * 0 while the finger stays inside the tap radius. It then becomes 1-4 and stays fixed until
     * reset.
     */
    public int gestureDirection = 0;
    public Vibrator vibrator;
    /**
     * Makes the pad vibrate only once per exit. The flag is cleared when the touch comes back
     * inside the view.
     */
    public boolean vibrated = false;

    public AndroidMouse(Context context, AttributeSet attrs) {
        super(context, attrs);

        vibrator = (Vibrator) getContext().getSystemService(getContext().VIBRATOR_SERVICE);

        Resources res = context.getResources();

        tapRadius = res.getDimensionPixelSize(R.dimen.touchpad_tap_rad);
        // Kept squared so the move check can compare dx² + dy² without a square root. For example,
        // a radius of 20 px gives 400.
        tapRadiusSquared = tapRadius * tapRadius;
        shortSwipe = res.getDimensionPixelSize(R.dimen.touchpad_short_swipe);
        longSwipe = res.getDimensionPixelSize(R.dimen.touchpad_long_swipe);
        longDelay = res.getInteger(R.integer.touchpad_long);
        normalDelay = res.getInteger(R.integer.touchpad_normal);
        shortDelay = res.getInteger(R.integer.touchpad_short);

        ViewConfiguration.get(context);
        // Measured in milliseconds. A move after this long from downTime counts as a long press.
        longPressTimeout = ViewConfiguration.getLongPressTimeout();

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Stops parent views from intercepting the touch stream, so scrolling containers cannot
        // take a swipe away from the pad.
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getParent().requestDisallowInterceptTouchEvent(false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both sides become the smaller measured dimension. For example, 600 × 900 becomes 600 ×
        // 600.
        int size = getMeasuredHeight();
        if (size >= getMeasuredWidth())
            size = getMeasuredWidth();
        setMeasuredDimension(size, size);
    }

    private long getTime() {
        return System.currentTimeMillis();
    }

    // The farther the swipe, the faster the key repeats
    private void setTimer(float distance) {

        // Below the tap radius, the queued repeat is cancelled. Otherwise a message is queued
        // after the delay for that distance band, without removing earlier ones. handleMessage
        // clears the extras when the first one fires.
        if (distance < tapRadius) {
            repeatDelay = 0;
            handler.removeMessages(0);
        } else if (distance < shortSwipe) {
            repeatDelay = longDelay;
            handler.sendEmptyMessageDelayed(0, repeatDelay);
        } else if (distance < longSwipe) {
            repeatDelay = normalDelay;
            handler.sendEmptyMessageDelayed(0, repeatDelay);
        } else {
            repeatDelay = shortDelay;
            handler.sendEmptyMessageDelayed(0, repeatDelay);
        }
    }

    public void reset() {
        activePointerId = -1;
        gestureDirection = 0;
        repeatDelay = 0;
        // Removing queued messages makes repeats stop as soon as the finger lifts or the gesture
        // is cancelled.
        handler.removeMessages(0);
        holdSent = false;

    }

    public MouseHandler handler = new MouseHandler();

    public class MouseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    sendDirectionKey(gestureDirection, false);
                    // setTimer queues a message on every move. Clearing them here makes the whole
                    // batch send a single key before the next repeat is scheduled.
                    removeMessages(0);
                    if (repeatDelay > 0) {
                        sendEmptyMessageDelayed(0, repeatDelay);
                    }
                    break;
            }
        }
    }


    // Direction 0 is the center key (held down on long press), 1-4 are left, right, up and down
    public final void sendDirectionKey(int direction, boolean longPress) {


        switch (direction) {
            case 0:
                // The hold is only noticed through ACTION_MOVE, which passes longPress once
                // longPressTimeout has passed while the direction is still 0.
                if (longPress && !holdSent) {
                    RemoteService service = ((RemoteActivity.TouchpadListener) listener).getRemoteService();
                    if (service != null) {
                        ((ClientRemoteService) service).sendKey(23, 0);
                    }
                    // holdSent is set even when no service is available, so lift still takes the
                    // release path and sends no tap.
                    holdSent = true;
                }
                break;
            case 1:
                ((RemoteActivity.TouchpadListener) listener).sendKeyCode(21);
                break;
            case 2:
                ((RemoteActivity.TouchpadListener) listener).sendKeyCode(22);
                break;
            case 3:
                ((RemoteActivity.TouchpadListener) listener).sendKeyCode(19);
                break;
            case 4:
                ((RemoteActivity.TouchpadListener) listener).sendKeyCode(20);
                break;

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int index;
        float x, y, higher = 0, lower = 0;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                // A second finger that lands while one is tracked is ignored, and
                // ACTION_POINTER_DOWN cannot replace the tracked pointer.
                if (activePointerId == -1) {
                    index = ev.getActionIndex();
                    x = ev.getX(index);
                    y = ev.getY(index);
                    activePointerId = ev.getPointerId(index);
                    downX = x;
                    downY = y;
                    downTime = getTime();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int pointerCount = ev.getPointerCount();
                for (int i = 0; i < pointerCount; i++) {
                    if (ev.getPointerId(i) == activePointerId) {
                        x = ev.getX(i);
                        y = ev.getY(i);
                        if (gestureDirection == 0) {
                            float dx = x - downX;
                            float dy = y - downY;
                            float distanceSquared = dx * dx + dy * dy;
                            if (distanceSquared > tapRadiusSquared) {
                                // The larger axis wins, ties go horizontal, and a zero delta
                                // counts as right or down. For example, with dx = 30, dy = -50 and
                                // radius 20, the distance squared is 3400 > 400, |dy| is larger
                                // and dy < 0, so the direction is 3 (up).
                                if (Math.abs(dx) >= Math.abs(dy)) {
                                    if (dx >= 0)
                                        gestureDirection = 2;
                                    else
                                        gestureDirection = 1;
                                } else {
                                    if (dy >= 0)
                                        gestureDirection = 4;
                                    else
                                        gestureDirection = 3;
                                }
                            }
                        }
                        switch (gestureDirection) {
                            // Each case moves the anchor back when the finger retreats, so higher
                            // minus lower is the travel past the farthest-back point and never
                            // goes negative. For direction 2: with downX = 100, moving to 160
                            // gives 60. Moving back to 90 sets downX = 90, gives 0 and stops the
                            // repeat. Moving forward to 130 then gives 40.
                            case 1:
                                if (downX - x < 0)
                                    downX = x;
                                higher = downX;
                                lower = x;
                                break;

                            case 2:
                                if (x - downX < 0)
                                    downX = x;
                                higher = x;
                                lower = downX;
                                break;
                            case 3:
                                if (downY - y < 0)
                                    downY = y;
                                higher = downY;
                                lower = y;
                                break;
                            case 4:
                                if (y - downY < 0)
                                    downY = y;
                                higher = y;
                                lower = downY;
                                break;
                        }

                        // A key goes out on the move itself only when no repeat is queued.
                        // Otherwise the queued message sends it, so fast moves do not pile up
                        // extra keys.
                        if (!handler.hasMessages(0)) {

                            boolean longPress = (getTime() - downTime > longPressTimeout);
                            sendDirectionKey(gestureDirection, longPress);
                        }
                        // With direction still 0, higher and lower stay 0, so setTimer sees
                        // distance 0 and cancels any repeat.
                        setTimer(higher - lower);
                    }
                }
            {
                // getX() and getY() without an index read the event's first pointer, which may not
                // be the tracked one.
                if (ev.getX() < 0 || ev.getY() < 0
                        || ev.getX() >= getWidth() || ev.getY() >= getHeight()) {
                    // Vibrate once when the touch leaves the pad
                    if (!vibrated) {
                        vibrator.vibrate(100);
                        vibrated = true;
                    }
                } else
                    vibrated = false;
            }
            break;

            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                index = ev.getActionIndex();
                // Fingers other than the tracked one are ignored on lift. A gesture the system
                // takes (cancel) sends no tap, but lets go of a held center key and resets.
                boolean cancelled = ev.getActionMasked() == MotionEvent.ACTION_CANCEL;
                if (cancelled || ev.getPointerId(index) == activePointerId) {
                    // A center tap is sent only if no direction was chosen. After a hold, only the
                    // release goes out, also when the finger slid away after it.
                    if (gestureDirection == 0 || holdSent) {
                        if (holdSent) {
                            // Release the held center key
                            RemoteService service = ((RemoteActivity.TouchpadListener) listener).getRemoteService();
                            if (service != null) {
                                ((ClientRemoteService) service).sendKey(23, 1);
                            }
                        } else if (!cancelled) {
                            ((RemoteActivity.TouchpadListener) listener).sendKeyCode(23);
                        }
                    }
                    // Clears the tracked pointer and direction, so the next down starts a new
                    // gesture. vibrated is left as it was.
                    reset();
                }
                break;
        }
        // Returning true for every event keeps the rest of the gesture, including moves and lifts,
        // coming to this view.
        return true;
    }

    /**
     * Every key path casts this listener to RemoteActivity.TouchpadListener. A listener of another
     * type fails at the first key, and a null one fails as soon as a key is sent.
     */
    public void setListener(MouseListener listener) {
        this.listener = listener;
    }

    public interface MouseListener {
    }
}
