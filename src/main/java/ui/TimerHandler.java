/*
 * The handler runs on the main looper, so each repeat reads direction and timerDelay as the pad's
 * touch code last set them.
 */
package ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.aldenex.android.tvremote.remote.controller.Util.Lg.LgMouse;

/**
 * Repeats the touch pad's drag direction: each message 0 sends the direction once more and, while
 * the drag holds a gap, schedules the next one after it.
 */
public final class TimerHandler extends Handler {
    public final LgMouse mouse;

    public TimerHandler(LgMouse mouse) {
        super(Looper.getMainLooper());
        this.mouse = mouse;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only message 0 is handled; any other message is ignored.
        switch (msg.what) {
            case 0:
                mouse.dispatchDirection(mouse.direction, false);
                // Any other pending 0 is dropped first, so only one repeat chain runs however many
                // times the drag has started it.
                removeMessages(0);
                // A gap of 0 (back inside the slop, or the finger lifted) ends the repeats.
                if (mouse.timerDelay > 0) {
                    sendEmptyMessageDelayed(0, mouse.timerDelay);
                }
                break;
        }
    }
}
