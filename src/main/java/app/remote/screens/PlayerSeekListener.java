package app.remote.screens;

import com.aldenex.android.tvremote.remote.controller.PlayerActivity;

import playback.PlayerEngine;
import timebar.ScrubListener;

public final class PlayerSeekListener implements ScrubListener {
    public final PlayerActivity player;

    public PlayerSeekListener(PlayerActivity playerActivity) {
        this.player = playerActivity;
    }

    /**
     * Playback pauses while scrubbing and resumes on stop, even when the scrub was canceled.
     */
    @Override
    public final void onScrubStart(long position) {
        int stateCode = PlayerActivity.stateCode;
        this.player.pausePlayback();
    }

    @Override
    public final void onScrubStop(long position, boolean canceled) {
        int stateCode = PlayerActivity.stateCode;
        this.player.resumePlayback();
    }

    @Override
    public final void onScrubMove(long position) {
        PlayerEngine engine = this.player.player;
        if (engine != null) {
            // Each move seeks inside the current item. With no player, moves are ignored.
            engine.seekToPosition(engine.getCurrentItemIndex(), position, false);
        }
    }
}
