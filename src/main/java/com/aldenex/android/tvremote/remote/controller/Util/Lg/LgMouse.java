/*
 * Square touch pad that turns drags into repeated direction keys and taps into ENTER. It sends
 * them through a KeyPressListener that every key path casts to RemoteKeyListener, so setListener
 * must be given one before keys can be sent. The first move past touchSlop fixes one of four
 * directions for the whole touch. Each later move sends a key only when no timer message is
 * pending, then re-arms the timer with a delay chosen by how far the drag has gone, so the timer
 * paces the repeats. Lifting the tracked finger with no direction sends ENTER, unless a long press
 * already did.
 */
package com.aldenex.android.tvremote.remote.controller.Util.Lg;

import app.remote.click.RemoteKeyListener;

import views.KeyPressListener;

import android.content.Context;
import android.content.res.Resources;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.connectsdk.service.capability.KeyControl;

import ui.TimerHandler;

public class LgMouse extends View {
    /**
     * Distance in pixels below which a drag neither picks a direction nor keeps a timer message
     * queued.
     */
    public final int touchSlop;
    /**
     * Squared once so the direction test can compare squared distances without a square root.
     */
    public final int touchSlopSquared;
    /**
     * Together with farThreshold, splits drag distance into slow, medium and fast delay bands; see
     * setTimer.
     */
    public final int nearThreshold;
    public final int farThreshold;
    public final int slowDelay;
    public final int mediumDelay;
    public final int fastDelay;
    /**
     * If a move arrives before any direction is chosen and the touch is older than this, it counts
     * as a long press and sends ENTER.
     */
    public final int longPressTimeout;
    public final TimerHandler timerHandler;
    public final Vibrator vibrator;
    public int timerDelay = 0;
    /**
     * INVALID_POINTER_ID means no touch is being tracked; only the first finger down is followed
     * until it lifts.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    public float startX;
    public float startY;
    public long touchDownTime;
    /**
     * Limits ENTER to one per touch between the long-press path and the lift.
     */
    public boolean enterSent = false;
    // 0 = none yet, 1 = left, 2 = right, 3 = up, 4 = down
    public int direction = 0;
    public KeyPressListener listener;
    /**
     * Makes the edge vibration fire once each time the checked pointer leaves the view; a move
     * back inside re-arms it.
     */
    public boolean outOfBounds = false;

    public LgMouse(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        Resources resources = context.getResources();
        touchSlop = resources.getDimensionPixelSize(2131166805);
        touchSlopSquared = touchSlop * touchSlop;
        nearThreshold = resources.getDimensionPixelSize(2131166804);
        farThreshold = resources.getDimensionPixelSize(2131166803);
        slowDelay = resources.getInteger(2131492942);
        mediumDelay = resources.getInteger(2131492943);
        fastDelay = resources.getInteger(2131492944);
        ViewConfiguration.get(context);
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
        // Messages with what 0 on this handler act as the repeat timer that onTouchEvent checks.
        timerHandler = new TimerHandler(this);
    }

    /**
     * Wall-clock milliseconds, used only as a difference from touchDownTime.
     */
    private long getTime() {
        return System.currentTimeMillis();
    }

    /**
     * Picks the repeat delay from how far the drag has gone. With touchSlop 10, nearThreshold 50
     * and farThreshold 100, a distance of 4 cancels pending messages, 30 queues one after
     * slowDelay, 70 after mediumDelay and 150 after fastDelay. Queuing a message does not remove
     * earlier ones.
     */
    private void setTimer(float delta) {
        if (delta < touchSlop) {
            timerDelay = 0;
            timerHandler.removeMessages(0);
        } else if (delta < nearThreshold) {
            timerDelay = slowDelay;
            timerHandler.sendEmptyMessageDelayed(0, slowDelay);
        } else if (delta < farThreshold) {
            timerDelay = mediumDelay;
            timerHandler.sendEmptyMessageDelayed(0, mediumDelay);
        } else {
            timerDelay = fastDelay;
            timerHandler.sendEmptyMessageDelayed(0, fastDelay);
        }
    }

    /**
     * Direction 0 sends ENTER only for a long press and only once per touch. Directions 1 to 4
     * buzz the remote's vibrator for 50 ms and send left, right, up or down through its
     * keyControl. A null keyControl turns the key into a no-op, so moves then send nothing.
     */
    public final void dispatchDirection(int direction, boolean longPress) {
        switch (direction) {
            case 0:
                if (longPress && !enterSent) {
                    ((RemoteKeyListener) this.listener).sendKey(KeyControl.KeyCode.ENTER);
                    enterSent = true;
                    return;
                }
                return;
            case 1:
                if (((RemoteKeyListener) this.listener).remote.vibrator != null) {
                    ((RemoteKeyListener) this.listener).remote.vibrator.vibrate(50L);
                }
                if (((RemoteKeyListener) this.listener).remote.keyControl != null) {
                    ((RemoteKeyListener) this.listener).remote.keyControl.left(null);
                    return;
                }
                return;
            case 2:
                if (((RemoteKeyListener) this.listener).remote.vibrator != null) {
                    ((RemoteKeyListener) this.listener).remote.vibrator.vibrate(50L);
                }
                if (((RemoteKeyListener) this.listener).remote.keyControl != null) {
                    ((RemoteKeyListener) this.listener).remote.keyControl.right(null);
                    return;
                }
                return;
            case 3:
                if (((RemoteKeyListener) this.listener).remote.vibrator != null) {
                    ((RemoteKeyListener) this.listener).remote.vibrator.vibrate(50L);
                }
                if (((RemoteKeyListener) this.listener).remote.keyControl != null) {
                    ((RemoteKeyListener) this.listener).remote.keyControl.up(null);
                    return;
                }
                return;
            case 4:
                if (((RemoteKeyListener) this.listener).remote.vibrator != null) {
                    ((RemoteKeyListener) this.listener).remote.vibrator.vibrate(50L);
                }
                if (((RemoteKeyListener) this.listener).remote.keyControl != null) {
                    ((RemoteKeyListener) this.listener).remote.keyControl.down(null);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Stops scrolling parents from taking over the drag gesture; this is undone on detach.
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getParent().requestDisallowInterceptTouchEvent(false);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();
        // Shrinks to a square whose side is the smaller measured size, so 1080 by 700 becomes 700
        // by 700.
        if (measuredHeight < measuredWidth) {
            measuredWidth = measuredHeight;
        }
        setMeasuredDimension(measuredWidth, measuredWidth);
    }

    public void setListener(KeyPressListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger landing during a touch is consumed but ignored; the anchor and
                // start time come only from the first finger.
                if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
                    int actionIndex = motionEvent.getActionIndex();
                    float x = motionEvent.getX(actionIndex);
                    float y = motionEvent.getY(actionIndex);
                    activePointerId = motionEvent.getPointerId(actionIndex);
                    startX = x;
                    startY = y;
                    touchDownTime = getTime();
                }
                // Returning true on down keeps the later events of the gesture coming to this
                // view.
                return true;

            case MotionEvent.ACTION_MOVE:
                int pointerCount = motionEvent.getPointerCount();
                float distance = 0;

                // Matches by pointer ID because indices shift as other fingers go down and up.
                for (int i = 0; i < pointerCount; i++) {
                    if (motionEvent.getPointerId(i) == activePointerId) {
                        float x = motionEvent.getX(i);
                        float y = motionEvent.getY(i);

                        // The direction locks once the move exceeds touchSlop. The larger axis
                        // wins and ties go horizontal. Screen y grows downward, so a positive dy
                        // means down. For example, dx -12 and dy 5 give left (1).
                        if (direction == 0) {
                            float dx = x - startX;
                            float dy = y - startY;
                            if (dx * dx + dy * dy > touchSlopSquared) {
                                if (Math.abs(dx) >= Math.abs(dy)) {
                                    direction = dx >= 0 ? 2 : 1;
                                } else {
                                    direction = dy >= 0 ? 4 : 3;
                                }
                            }
                        }

                        // Moving back past the anchor re-anchors it, so distance is never negative and
                        // reversing never flips the direction. For example, dragging right from
                        // 100 back to 90 moves startX to 90 and makes distance 0.
                        switch (direction) {
                            case 1:
                                if (startX - x < 0) {
                                    startX = x;
                                }
                                distance = startX - x;
                                break;
                            case 2:
                                if (x - startX < 0) {
                                    startX = x;
                                }
                                distance = x - startX;
                                break;
                            case 3:
                                if (startY - y < 0) {
                                    startY = y;
                                }
                                distance = startY - y;
                                break;
                            case 4:
                                if (y - startY < 0) {
                                    startY = y;
                                }
                                distance = y - startY;
                                break;
                        }

                        // The first move past the slop finds no message and sends a key at once;
                        // later keys wait until the timer's message is gone. While direction is
                        // still 0, this path sends ENTER once the hold outlasts longPressTimeout,
                        // for example a move 600 ms after down with a 500 ms timeout.
                        if (!timerHandler.hasMessages(0)) {
                            boolean longPress = (getTime() - touchDownTime) > longPressTimeout;
                            dispatchDirection(direction, longPress);
                        }
                        // With no direction yet, distance stays 0, which is below touchSlop and
                        // cancels any pending message.
                        setTimer(distance);
                    }
                }

                // Tests the event's first pointer against the view bounds and buzzes for 100 ms
                // when it leaves.
                if (motionEvent.getX() < 0 || motionEvent.getY() < 0 || motionEvent.getX() >= getWidth() || motionEvent.getY() >= getHeight()) {
                    if (!outOfBounds) {
                        vibrator.vibrate(100);
                        outOfBounds = true;
                    }
                } else {
                    outOfBounds = false;
                }
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only lifting the tracked pointer ends the gesture. A lift with no direction
                // chosen sends ENTER. A gesture the system takes (cancel) sends nothing and ends
                // as a lift does.
                boolean cancelled = motionEvent.getActionMasked() == MotionEvent.ACTION_CANCEL;
                // A lift of any other finger changes nothing, and the touch continues.
                if (cancelled || motionEvent.getPointerId(motionEvent.getActionIndex()) == activePointerId) {
                    if (direction == 0 && !cancelled) {
                        if (!enterSent) {
                            ((RemoteKeyListener) this.listener).sendKey(KeyControl.KeyCode.ENTER);
                        } else {
                            // The long press already sent ENTER for this touch.
                        }
                    }

                    // Clears all per-touch state so the next down starts fresh.
                    direction = 0;
                    activePointerId = MotionEvent.INVALID_POINTER_ID;
                    timerDelay = 0;
                    timerHandler.removeMessages(0);
                    enterSent = false;
                }
                return true;

            default:
                return true;
        }
    }
}
