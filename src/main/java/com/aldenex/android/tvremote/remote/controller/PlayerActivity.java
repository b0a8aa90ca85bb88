/*
 * Shows one image, video or audio item passed in as the intent's data URI. onCreate picks a theme
 * from the "Prefer" preferences, binds the layout's required views and works out the item's MIME
 * type. An image goes to Glide, while video and audio go to loadMedia. loadMedia builds a player
 * that starts at once, loops, and has a task run every second. pausePlayback and resumePlayback
 * keep the paused flag, the play/pause icon and the player in step, and onPause and onDestroy stop
 * playback and free what loadMedia created.
 */
package com.aldenex.android.tvremote.remote.controller;

import app.remote.screens.LanguageAdapter;

import com.google.android.exoplayer2.DefaultRenderersFactory;

import com.google.android.exoplayer2.ui.TimeBar;

import binding.SplashLanguagePlayerBinding;

import com.google.android.exoplayer2.SeekParameters;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import app.device.DeviceSessionHelper;

import app.remote.screens.PlayerControlListener;
import app.remote.screens.PlayerSeekListener;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;

import base.BackClickListener;

import tasks.ActivityTask;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PlayerActivity extends Activity {
    /**
     * Stays null until loadMedia runs, so image items never get a player; the methods here check
     * for null before using it.
     */
    public SimpleExoPlayer player = null;
    public LoudnessEnhancer loudnessEnhancer;
    /**
     * A new executor is made by each loadMedia call; onDestroy shuts it down.
     */
    public ScheduledExecutorService progressExecutor;
    public DeviceSessionHelper themeHelper;
    /**
     * pausePlayback and resumePlayback keep this in step with the play/pause icon; it starts false
     * because playback begins on its own.
     */
    public boolean paused = false;
    /**
     * muted and playbackSpeed are read only when loadMedia builds a player, so a change reaches
     * playback only on the next load.
     */
    public boolean muted = false;
    public float playbackSpeed = 1.0f;
    public DefaultRenderersFactory renderersFactory;
    public ImageView playPauseButton;
    public TextView positionText;
    public TextView durationText;
    public TextView titleText;
    public ImageView rewindButton;
    public SplashLanguagePlayerBinding binding;
    public static final int stateCode = 0;

    /**
     * Splits milliseconds into whole hours, minutes and seconds, drops any part below a second and
     * leaves hours out when they are zero. For 3,725,000 ms the steps give 3725 s and 62 min, so 1
     * h 2 min 5 s prints "01:02:05". 125,000 ms prints "02:05". Integer division truncates toward
     * zero, so the -1 used for an unknown duration prints "00:00".
     */
    public static String formatTime(long millis) {
        long totalSeconds = millis / 1000;
        long totalMinutes = totalSeconds / 60;
        long hours = totalMinutes / 60;
        long minutes = totalMinutes % 60;
        long seconds = totalSeconds % 60;
        return hours == 0 ? String.format("%02d:%02d", Long.valueOf(minutes), Long.valueOf(seconds)) : String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }
    /**
     * Builds a fresh player for the URI after releasing any earlier one. All steps share one try
     * block, so a failure is printed, the remaining setup is skipped and what was already done
     * stays in place.
     */
    public final void loadMedia(Uri uri) {
        // The three controls are wired before the player exists, each listener getting this
        // activity and a code from 0 to 2.
        titleText.setOnClickListener(new PlayerControlListener(this, 0));
        rewindButton.setOnClickListener(new PlayerControlListener(this, 1));
        playPauseButton.setOnClickListener(new PlayerControlListener(this, 2));
        try {
            if (player != null) {
                player.release();
            }
            this.renderersFactory = new DefaultRenderersFactory(this);
            player = new SimpleExoPlayer.Builder(this, renderersFactory).build();
            MediaItem mediaItem = MediaItem.fromUri(uri);
            player.setMediaItem(mediaItem);
            player.setPlaybackSpeed(playbackSpeed);
            if (muted) {
                player.setVolume(0.0f);
            } else {
                player.setVolume(1.0f);
            }
            // The task gets this activity, runs at once and then every 1000 ms on the executor's
            // single thread.
            this.progressExecutor = Executors.newSingleThreadScheduledExecutor();
            progressExecutor.scheduleAtFixedRate(new ActivityTask(this, 28), 0L, 1000L, TimeUnit.MILLISECONDS);
            player.prepare();
            // Plays as soon as it is ready: the screen opens playing (paused is false and the
            // button shows pause).
            player.setPlayWhenReady(true);
            // Scrubbing seeks on every move, so seeks go to the nearest key frame.
            player.setSeekParameters(SeekParameters.CLOSEST_SYNC);
            // Loops the one item, so playback restarts at its end instead of stopping.
            this.player.setRepeatMode(Player.REPEAT_MODE_ONE);
            // The enhancer is bound to the new player's audio session, so it can only be made
            // after the player is built.
            loudnessEnhancer = new LoudnessEnhancer(player.getAudioSessionId());
            loudnessEnhancer.setEnabled(true);
            // The layout's time bar is cast to DefaultTimeBar to attach the seek listener; a view
            // of another type throws and ends setup through the outer catch.
            TimeBar customDefaultTimeBar = (TimeBar) findViewById(2131427656);
            PlayerSeekListener playerSeekListener = new PlayerSeekListener(this);
            DefaultTimeBar defaultTimeBar = (DefaultTimeBar) customDefaultTimeBar;
            defaultTimeBar.addListener(playerSeekListener);
            ((PlayerView) binding.playerView).setPlayer(player);
            player.seekTo(player.getCurrentWindowIndex(), 0L);
            TextView durationTextView = this.durationText;
            // The duration is read apart from the player. A missing key or any read error gives
            // -1, and the retriever is released in every case.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            long duration;
            try {
                retriever.setDataSource(this, uri);
                String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                duration = durationStr != null ? Long.parseLong(durationStr) : -1;
            } catch (Exception e) {
                e.printStackTrace();
                duration = -1;
            } finally {
                retriever.release();
            }
            durationTextView.setText(formatTime(duration));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageAdapter.restoreLanguage(this);
        this.themeHelper = new DeviceSessionHelper(this);
        // The "Theme" flag picks one of two themes, and a missing flag counts as false. setTheme
        // comes before inflation so the layout is built with it.
        Boolean isBlackTheme = getSharedPreferences("Prefer", 0).getBoolean("Theme", false);
        if (!isBlackTheme) {
            setTheme(2132017480);
        } else {
            setTheme(2132017447);
        }
        // Clears any system UI visibility flags and then paints both bars black.
        getWindow().getDecorView().setSystemUiVisibility(0);
        DeviceSessionHelper.setSystemBarColors(this, "#000000", "#000000");
        LayoutInflater layoutInflater = getLayoutInflater();
        View root = layoutInflater.inflate(2131623976, null, false);
        // id of the view looked up last; reported when that view is missing
        int missingId = 2131427406;
        // Each required child is looked up in turn, with missingId set before the lookup. A null
        // result breaks out to the throw after the block, which names that id. Only when all views
        // are found does the block bind, show the layout and return.
        missingView: {
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131427406);
            if (headerLayout == null) {
                break missingView;
            }
            missingId = 2131427749;
            ImageView imagePreview = (ImageView) ViewBindings.findChildViewById(root, 2131427749);
            if (imagePreview == null) {
                break missingView;
            }
            missingId = 2131427763;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(root, 2131427763);
            if (backButton == null) {
                break missingView;
            }
            missingId = 2131427808;
            LinearLayout controlLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131427808);
            if (controlLayout == null) {
                break missingView;
            }
            missingId = 2131428030;
            PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(root, 2131428030);
            if (playerView == null) {
                break missingView;
            }
            missingId = 2131428040;
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(root, 2131428040);
            if (animationView == null) {
                break missingView;
            }
            missingId = 2131428248;
            RelativeLayout toolbarLayout = (RelativeLayout) ViewBindings.findChildViewById(root, 2131428248);
            if (toolbarLayout == null) {
                break missingView;
            }
            missingId = 2131428299;
            AppCompatTextView fileNameView = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131428299);
            if (fileNameView == null) {
                break missingView;
            }
            ConstraintLayout rootLayout = (ConstraintLayout) root;
            binding = new SplashLanguagePlayerBinding(rootLayout, headerLayout, imagePreview, backButton, controlLayout,
                    playerView, animationView, toolbarLayout, fileNameView, 5);
            setContentView(rootLayout);
            // These controls are looked up on the activity, which works only once setContentView
            // has run.
            playPauseButton = (ImageView) findViewById(2131427777);
            positionText = (TextView) findViewById(2131428297);
            durationText = (TextView) findViewById(2131428277);
            titleText = (TextView) findViewById(2131428296);
            rewindButton = (ImageView) findViewById(2131427775);
            Intent intent = getIntent();
            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    // The resolver's type is tried first. Without one, the type comes from the
                    // URI's file extension, lowercased for the lookup. It falls back to an empty
                    // string, which matches none of the branches below.
                    String type = getContentResolver().getType(uri);
                    if (type == null) {
                        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                        if (extension != null) {
                            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
                            type = mimeType != null ? mimeType : "";
                        } else {
                            type = "";
                        }
                    }
                    AppCompatTextView fileNameText = (AppCompatTextView) binding.fileNameText;
                    String fileName = null;
                    // The display name comes from the first row's "_display_name" column, and the
                    // cursor is closed whether or not the read succeeds.
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                fileName = cursor.getString(cursor.getColumnIndex("_display_name"));
                            }
                        } catch (Exception e) {
                            // the name stays unset when the provider gives none
                        } finally {
                            cursor.close();
                        }
                    }
                    fileNameText.setText(fileName);
                    // Images skip the player: its view is hidden and Glide loads the URI into the
                    // preview. Video and audio both go through loadMedia, and audio also shows the
                    // animation view. Any other type gets neither a player nor a preview.
                    if (type.startsWith("image/")) {
                        ((PlayerView) binding.playerView).setVisibility(View.GONE);
                        ((ImageView) binding.imagePreview).setVisibility(View.VISIBLE);
                        Glide.with(this).asDrawable().load(uri).into((ImageView) binding.imagePreview);
                    } else if (type.startsWith("video/")) {
                        loadMedia(uri);
                    } else if (type.startsWith("audio/")) {
                        ((LottieAnimationView) binding.animationView).setVisibility(View.VISIBLE);
                        loadMedia(uri);
                    }
                }
            }
            ImageView back = (ImageView) binding.backButton;
            back.setOnClickListener(new BackClickListener(this, 12));
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
    /**
     * Marks the screen paused and swaps the icon even when no player exists. With a player,
     * playback pauses.
     */
    public final void pausePlayback() {
        try {
            paused = true;
            playPauseButton.setImageResource(2131230898);
            if (player != null) {
                player.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The counterpart of pausePlayback.
     */
    public final void resumePlayback() {
        try {
            paused = false;
            playPauseButton.setImageResource(2131230897);
            if (player != null) {
                player.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Stops the per-second task, then releases the player and the loudness effect. Each is skipped
     * when it was never created, as for an image item.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (progressExecutor != null) {
            progressExecutor.shutdown();
        }
        if (player != null) {
            player.release();
        }
        // The enhancer holds a native audio effect until released.
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
        }
    }

    /**
     * Pauses only when a player exists and does it through pausePlayback, so the flag and icon
     * match.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (player != null) {
            pausePlayback();
        }
    }
}
