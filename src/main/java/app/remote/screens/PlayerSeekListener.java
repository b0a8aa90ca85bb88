/*
 * Seeks while the user drags the time bar. Playback pauses when the drag starts, and each move
 * seeks the current window to the dragged position. Playback resumes when the drag stops, even if
 * it was canceled.
 */
package app.remote.screens;

import com.aldenex.android.tvremote.remote.controller.PlayerActivity;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.TimeBar;

public final class PlayerSeekListener implements TimeBar.OnScrubListener {
    public final PlayerActivity player;

    public PlayerSeekListener(PlayerActivity playerActivity) {
        this.player = playerActivity;
    }

    @Override
    public final void onScrubStart(TimeBar timeBar, long position) {
        this.player.pausePlayback();
    }

    @Override
    public final void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        this.player.resumePlayback();
    }

    @Override
    public final void onScrubMove(TimeBar timeBar, long position) {
        SimpleExoPlayer engine = this.player.player;
        // Moves before a player exists are ignored, so nothing fails while the player is not set
        // up.
        if (engine != null) {
            engine.seekTo(engine.getCurrentWindowIndex(), position);
        }
    }
}
