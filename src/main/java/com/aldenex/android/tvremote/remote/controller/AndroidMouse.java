/*
 * Turns a square touch pad into a D-pad for the TV remote: the first finger down sets an anchor,
 * its first move past the dead zone locks one of four directions, and direction keys go out
 * through SmartRemote while the finger drags. The distance from the anchor along that direction
 * picks a near, mid or far delay for a what-0 message posted to MouseHandler, and while such a
 * message is pending, moves send no key themselves. A lift that never picked a direction sends a
 * center key, unless a long hold already sent it. All gesture state lives in public fields and is
 * reset when the tracked finger lifts or the gesture is cancelled.
 */
package com.aldenex.android.tvremote.remote.controller;

import app.remote.screens.RemoteListener;
import app.remote.screens.RemoteScreen;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.aldenex.android.tvremote.remote.controller.ATVRemote.ATVRemoteMessage;

import touch.MouseHandler;

public class AndroidMouse extends View {
    public RemoteListener listener;
    public float anchorX;
    public float anchorY;
    public long downTime;
    /**
     * Delay in ms of the current zone; 0 means no timer is set, as in the dead zone or after a
     * lift.
     */
    public int repeatDelay = 0;

    public final int deadZone;
    /**
     * The squared copy lets onTouchEvent compare against dx*dx + dy*dy without a square root, e.g.
     * a 20 px dead zone gives 400.
     */
    public final int deadZoneSquared;
    public final int nearThreshold;
    public final int farThreshold;
    public final int nearDelay;
    public final int midDelay;
    public final int farDelay;
    public final int longPressTimeout;

    /**
     * Receives the delayed what-0 messages; while one is pending, onTouchEvent does not send keys
     * directly.
     */
    public final MouseHandler handler;

    /**
     * Pointer id of the finger that owns the gesture, or -1 when none does; other fingers are
     * ignored until it lifts.
     */
    public int activePointerId = -1;

    /**
     * Set once a long hold has sent the center key, so later moves and the lift do not send it
     * again.
     */
    public boolean centerSent = false;
    /**
     * 0 until the first move leaves the dead zone, then 1 left, 2 right, 3 up or 4 down for the
     * rest of the gesture.
     */
    public int direction = 0;

    /**
     * Limits the edge buzz to one per exit from the view bounds.
     */
    public boolean edgeVibrated = false;
    public final Vibrator vibrator = (Vibrator) this.getContext().getSystemService(Context.VIBRATOR_SERVICE);

    public AndroidMouse(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources res = context.getResources();

        // Movement inside the dead zone does not pick a direction
        this.deadZone = res.getDimensionPixelSize(R.dimen.dead_zone);
        this.deadZoneSquared = this.deadZone * this.deadZone;

        // Distance thresholds for three distinct zones (calculated once)
        this.nearThreshold = res.getDimensionPixelSize(R.dimen.near_threshold);
        this.farThreshold = res.getDimensionPixelSize(R.dimen.far_threshold);

        // Timing constants
        this.nearDelay = res.getInteger(R.integer.near_delay);
        this.midDelay = res.getInteger(R.integer.mid_delay);
        this.farDelay = res.getInteger(R.integer.far_delay);
        ViewConfiguration.get(context);
        // getLongPressTimeout is static, so the system long-press time is read without an
        // instance.
        this.longPressTimeout = ViewConfiguration.getLongPressTimeout();

        this.handler = new MouseHandler(this);
    }

    /**
     * Wall-clock milliseconds, used only to measure how long the finger has been down.
     */
    private long getTime() {
		return System.currentTimeMillis();
	}

    /**
     * Maps distance along the locked direction to a zone: below deadZone clears pending what-0
     * messages; otherwise below nearThreshold uses nearDelay, below farThreshold midDelay, else
     * farDelay, and posts a what-0 message after that delay. For example, with dead zone 20, near
     * 60 and far 150 px, a distance of 80 picks the mid delay.
     */
    private void setTimer(float distance) {
        if (distance < this.deadZone) {
            // In center - stop timer
            this.repeatDelay = 0;
            this.handler.removeMessages(0);
        } else {
            // Near zone
            if (distance < this.nearThreshold) {
                this.repeatDelay = this.nearDelay;
                this.handler.sendEmptyMessageDelayed(0, this.repeatDelay);
            }
            // Mid zone
            else if (distance < this.farThreshold) {
                this.repeatDelay = this.midDelay;
                this.handler.sendEmptyMessageDelayed(0, this.repeatDelay);
            }
            // Far zone
            else {
                this.repeatDelay = this.farDelay;
                this.handler.sendEmptyMessageDelayed(0, this.repeatDelay);
            }
        }
    }

    /**
     * Sends the D-pad key for a direction code; code 0 sends center only on a long press and only
     * once per gesture through centerSent. The listener must be a RemoteScreen, since its
     * smartRemote receives every key.
     */
    public final void sendDirectionKey(int direction, boolean longPress) {
        switch (direction) {
            case 1: // Left
                SmartRemote.sendRemoteKey(((RemoteScreen) AndroidMouse.this.listener).smartRemote, ATVRemoteMessage.RemoteKeyCode.KEYCODE_DPAD_LEFT);
                return;
            case 2: // Right
                SmartRemote.sendRemoteKey(((RemoteScreen) AndroidMouse.this.listener).smartRemote, ATVRemoteMessage.RemoteKeyCode.KEYCODE_DPAD_RIGHT);
                return;
            case 3: // Up
                SmartRemote.sendRemoteKey(((RemoteScreen) AndroidMouse.this.listener).smartRemote, ATVRemoteMessage.RemoteKeyCode.KEYCODE_DPAD_UP);
                return;
            case 4: // Down
                SmartRemote.sendRemoteKey(((RemoteScreen) AndroidMouse.this.listener).smartRemote, ATVRemoteMessage.RemoteKeyCode.KEYCODE_DPAD_DOWN);
                return;
            case 0:
                if (longPress && !centerSent) {
                    SmartRemote.sendRemoteKey(((RemoteScreen) AndroidMouse.this.listener).smartRemote, ATVRemoteMessage.RemoteKeyCode.KEYCODE_DPAD_CENTER);
                    centerSent = true;
                }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Keeps parent containers from taking the drag over as a scroll while this view is in the
        // window.
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Gives the parent back its normal interception once this view leaves the window.
        getParent().requestDisallowInterceptTouchEvent(false);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Maintain square aspect ratio
        int height = this.getMeasuredHeight();
        int width = this.getMeasuredWidth();
        // Uses the smaller measured side, e.g. 600 by 400 becomes 400 by 400.
        int size = height < width ? height : width;
        setMeasuredDimension(size, size);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the first finger starts a gesture; a second finger down while one is
                // tracked is ignored.
                if (activePointerId == -1) {
                    int actionIndex = event.getActionIndex();
                    float x = event.getX(actionIndex);
                    float y = event.getY(actionIndex);
                    this.activePointerId = event.getPointerId(actionIndex);
                    this.anchorX = x;  // Center anchor at touch point
                    this.anchorY = y;
                    // downTime starts the long-press clock that later moves check.
                    this.downTime = getTime();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting any other finger leaves the gesture state untouched. A gesture the
                // system takes (cancel) sends nothing and resets as a lift does.
                boolean cancelled = action == MotionEvent.ACTION_CANCEL;
                if (cancelled || event.getPointerId(event.getActionIndex()) == this.activePointerId) {
                    // A tap that never left the dead zone sends center on lift; a drag that locked
                    // a direction sends nothing more.
                    if (direction == 0 && !cancelled) {
                        if (!centerSent) {
                            SmartRemote.sendRemoteKey(((RemoteScreen) AndroidMouse.this.listener).smartRemote, ATVRemoteMessage.RemoteKeyCode.KEYCODE_DPAD_CENTER);
                        } else {
                            // A long press sent its center when it began; the lift sends nothing.
                        }
                    }
                    // Resets everything so the next finger down starts fresh and no pending
                    // message outlives the gesture.
                    this.activePointerId = -1;
                    this.direction = 0;
                    this.repeatDelay = 0;
                    this.handler.removeMessages(0);
                    this.centerSent = false;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float x, y;
                int pointerCount = event.getPointerCount();
                // Only the tracked pointer's coordinates are used; moves of other fingers are
                // skipped.
                for (int i = 0; i < pointerCount; i++) {
                    if (event.getPointerId(i) == this.activePointerId) {
                        x = event.getX(i);
                        y = event.getY(i);

                        // Determine direction using anchor approach
                        if (direction == 0) {
                            float dx = x - this.anchorX;
                            float dy = y - this.anchorY;
                            float distanceSquared = (dx * dx) + (dy * dy);

                            // Only check direction if beyond deadzone
                            if (distanceSquared > this.deadZoneSquared) {
                                // Ties go horizontal; e.g. dx = -30, dy = 10 beyond a 20 px dead
                                // zone (1000 > 400) locks left.
                                if (Math.abs(dx) >= Math.abs(dy)) {
                                    // Horizontal dominant
                                    if (dx < 0) {
                                        direction = 1; // Left
                                    } else {
                                        direction = 2; // Right
                                    }
                                } else {
                                    // Vertical dominant
                                    if (dy < 0) {
                                        direction = 3; // Up
                                    } else {
                                        direction = 4; // Down
                                    }
                                }
                            }
                        }

                        // Calculate distance from anchor for speed control
                        float distance = 0;
                        switch (direction) {
                            case 1: // Left
                                // If the finger backs up past the anchor, the anchor follows it so
                                // distance never goes negative; e.g. anchorX 100 and x 110 while
                                // left moves the anchor to 110 and distance becomes 0.
                                distance = this.anchorX - x;
                                if (distance < 0) {
                                    this.anchorX = x; // Update anchor
                                }
                                distance = this.anchorX - x;
                                break;
                            case 2: // Right
                                distance = x - this.anchorX;
                                if (distance < 0) {
                                    this.anchorX = x;
                                }
                                distance = x - this.anchorX;
                                break;
                            case 3: // Up
                                distance = this.anchorY - y;
                                if (distance < 0) {
                                    this.anchorY = y;
                                }
                                distance = this.anchorY - y;
                                break;
                            case 4: // Down
                                distance = y - this.anchorY;
                                if (distance < 0) {
                                    this.anchorY = y;
                                }
                                distance = y - this.anchorY;
                                break;
                        }

                        // Handle movement
                        if (!this.handler.hasMessages(0)) {
                            // No repeat pending - send the key now
                            long pressDuration = getTime() - this.downTime;
                            // Before a direction is locked this passes code 0, so holding still
                            // past the long-press timeout sends center once on the next move
                            // event.
                            boolean longPress = pressDuration > this.longPressTimeout;
                            sendDirectionKey(direction, longPress);
                        }

                        // Set or update timer based on distance from anchor
                        setTimer(distance);
                    }
                }
                // Checks the event's first pointer; leaving the view buzzes once for 100 ms, and
                // coming back inside re-arms the buzz.
                if (event.getX() < 0 || event.getY() < 0 || event.getX() >= getWidth() || event.getY() >= getHeight()) {
                    if (!this.edgeVibrated) {
                        this.vibrator.vibrate(100);
                        this.edgeVibrated = true;
                    }
                } else {
                    this.edgeVibrated = false;
                }
                return true;
            default:
                // Other actions are consumed as well, so the view keeps receiving the gesture.
                return true;
        }
    }

    /**
     * Must be given a RemoteScreen before any touch, since key sending casts the listener to one.
     */
    public void setListener(RemoteListener listener) {
        this.listener = listener;
    }
}
