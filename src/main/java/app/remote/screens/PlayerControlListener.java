/*
 * Buttons of the video player screen, chosen by the action code. Code 0 toggles between 1x and 2x
 * speed. Code 1 toggles mute, and any other code toggles pause. Speed and mute store their new
 * state on the activity and update a button first, then apply it to the player only when one
 * exists.
 */
package app.remote.screens;

import android.view.View;

import com.aldenex.android.tvremote.remote.controller.PlayerActivity;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

public final class PlayerControlListener implements View.OnClickListener {
    public final int action;
    public final PlayerActivity player;

    public PlayerControlListener(PlayerActivity player, int action) {
        this.action = action;
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        PlayerActivity playerActivity = this.player;
        switch (action) {
            case 0:
                // The label text holds the state: exactly "1.0X" moves to 2x, and any other text
                // moves back to 1x.
                if (playerActivity.titleText.getText().equals("1.0X")) {
                    playerActivity.titleText.setText("2.0X");
                    playerActivity.playbackSpeed = 2.0F;
                    Player mediaPlayer = playerActivity.player;
                    // With no player yet, only the label and playbackSpeed change.
                    if (mediaPlayer != null) {
                        mediaPlayer.setPlaybackSpeed(2.0F);
                    }
                } else {
                    playerActivity.titleText.setText("1.0X");
                    playerActivity.playbackSpeed = 1.0F;
                    Player mediaPlayer = playerActivity.player;
                    if (mediaPlayer != null) {
                        mediaPlayer.setPlaybackSpeed(1.0F);
                    }
                }
                break;
            case 1:
                // The muted flag decides the toggle. Volume 0.0 silences the player, and 1.0
                // restores full volume.
                if (!playerActivity.muted) {
                    playerActivity.rewindButton.setImageResource(2131231450);
                    playerActivity.muted = true;
                    SimpleExoPlayer mediaPlayer = playerActivity.player;
                    if (mediaPlayer != null) {
                        mediaPlayer.setVolume(0.0f);
                    }
                } else {
                    playerActivity.rewindButton.setImageResource(2131231581);
                    playerActivity.muted = false;
                    SimpleExoPlayer mediaPlayer = playerActivity.player;
                    if (mediaPlayer != null) {
                        mediaPlayer.setVolume(1.0f);
                    }
                }
                break;
            default:
                // The activity's paused flag picks the call, so repeated clicks alternate between
                // pause and resume.
                if (!playerActivity.paused) {
                    playerActivity.pausePlayback();
                    break;
                } else {
                    playerActivity.resumePlayback();
                    break;
                }
        }
    }
}
