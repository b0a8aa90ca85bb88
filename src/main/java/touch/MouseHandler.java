/*
 * The handler is tied to the main looper, so sending the key and reading the pad's direction and
 * delay happen on the UI thread, alongside the pad's own touch handling.
 */
package touch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.aldenex.android.tvremote.remote.controller.AndroidMouse;

/**
 * Repeats the touchpad's direction key while the finger stays out of the dead zone: each message 0
 * sends the key once and queues the next after the pad's current delay. A delay of 0 ends the
 * chain.
 */
public final class MouseHandler extends Handler {
    public final AndroidMouse mouse;

    public MouseHandler(AndroidMouse mouse) {
        super(Looper.getMainLooper());
        this.mouse = mouse;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // The direction is read fresh on every tick, so a change of direction while the finger
            // is held takes effect on the next repeat.
            mouse.sendDirectionKey(mouse.direction, false);
            // Clearing any queued 0 before queuing the next keeps at most one repeat pending, so a
            // second start cannot double the rate.
            removeMessages(0);
            if (mouse.repeatDelay > 0) {
                sendEmptyMessageDelayed(0, mouse.repeatDelay);
            }
        }
    }
}
