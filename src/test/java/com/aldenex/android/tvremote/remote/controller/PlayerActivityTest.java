/*
 * Opens PlayerActivity the way another app would, with an ACTION_VIEW intent for a media URI that
 * PhoneMedia installs. The screen takes one of three paths by the file's type: video, with a
 * player and controls; audio, with an animation; or image, shown in an ImageView with no player at
 * all. Duration metadata comes from Robolectric's MediaMetadataRetriever shadow, keyed by the same
 * data source the activity uses. Touches on the time bar are sent directly after a manual layout,
 * so that positions map to times.
 */
package com.aldenex.android.tvremote.remote.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import java.io.File;

import launcher.AppState;
import launcher.Navigator;
import launcher.steps.MediaSteps.PhoneMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** The player other apps open a file with (ACTION_VIEW). */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    private final Navigator nav = new Navigator();

    @Before
    public void freshProcess() {
        AppState.reset();
        PhoneMedia.install();
    }

    private PlayerActivity open(Uri uri) {
        // The intent carries only the action and URI, as an external viewer request does.
        return nav.start(PlayerActivity.class, new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Reads a TextView's current text by its view id name.
     */
    private String text(String id) {
        return ((TextView) nav.view(id)).getText().toString();
    }

    @Test
    public void aVideoShowsItsNameAndLengthAndAnswersTheControls() throws Exception {
        Uri video = PhoneMedia.add("video", 1);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(nav.app(), video),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "3725000");
        PlayerActivity player = open(video);
        assertEquals("video_1.mp4", text("file_name_view"));
        assertEquals("01:02:05", text("duration_text"));
        assertEquals(View.VISIBLE, nav.view("player_view").getVisibility());
        assertTrue(player.player.getPlayWhenReady());

        // The speed label toggles: first tap 2.0X at speed 2.0, second tap back to 1.0X.
        nav.tap("title_text_03c8");
        assertEquals("2.0X", text("title_text_03c8"));
        assertEquals(2.0f, player.player.getPlaybackParameters().speed, 0);
        // rewind_button toggles the player volume between 0 and 1; the second tap restores 1.
        nav.tap("rewind_button");
        assertEquals(0f, player.player.getVolume(), 0);
        nav.tap("play_pause_button");
        assertFalse(player.player.getPlayWhenReady());
        nav.tap("play_pause_button");
        assertTrue(player.player.getPlayWhenReady());
        nav.tap("title_text_03c8");
        nav.tap("rewind_button");
        assertEquals("1.0X", text("title_text_03c8"));
        assertEquals(1f, player.player.getVolume(), 0);

        // Scrubbing pauses, seeks as the finger moves and plays again when it lifts.
        DefaultTimeBar bar = (DefaultTimeBar) nav.view("custom_default_time_bar");
        // Without a measure and layout the time bar has zero width, and touch positions would map
        // to no time.
        View root = player.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2160, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2160);
        // With a 60 s duration, half the bar's width corresponds to about 30 s.
        bar.setDuration(60_000);
        float y = bar.getHeight() / 2f;
        // Pressing the bar pauses playback.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 4f, y, 0));
        assertTrue(player.paused);
        bar.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, y, 0));
        // Moving to the middle seeks to about 30,000 ms; the check of over 20,000 ms leaves slack
        // for the bar's padding.
        assertTrue(player.player.getCurrentPosition() > 20_000);
        // Lifting the finger clears the paused flag and resumes playback.
        bar.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        assertFalse(player.paused);
        assertTrue(player.player.getPlayWhenReady());

        nav.tap("back_button_01b3");
        // The screen's back button finishes it, leaving the stack empty.
        assertTrue(nav.stack.isEmpty());
    }

    @Test
    public void anAudioFileShowsTheAnimationAndAnUnknownLengthAsZero() throws Exception {
        PlayerActivity player = open(PhoneMedia.add("audio", 1));
        assertEquals(View.VISIBLE, nav.view("animation_view").getVisibility());
        // With no duration metadata the length shows as "00:00", a shorter format than the hour
        // form above.
        assertEquals("00:00", text("duration_text"));
        assertTrue(player.player != null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anImageFromAnotherAppIsDecodedIntoThePreview() throws Exception {
        open(PhoneMedia.add("images", 1));
        ImageView preview = (ImageView) nav.view("image_preview");
        // The image is decoded asynchronously, so this waits up to 10 real seconds for a bitmap.
        nav.waitReal(10, () -> preview.getDrawable() instanceof BitmapDrawable);
        // The square blue file, scaled to the preview's width (fitCenter).
        Bitmap picture = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        Bitmap file = BitmapFactory.decodeFile(PhoneMedia.path("images", 1));
        // A square file stays square after scaling.
        assertEquals(picture.getWidth(), picture.getHeight());
        // The file is a single colour, so the preview's centre pixel must equal any pixel of the
        // file.
        assertEquals(file.getPixel(1, 1), picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
    }

    @Test
    public void aFileWithoutATypeIsReadByItsExtensionAndAnImageSkipsThePlayer() throws Exception {
        PhoneMedia.add("images", 1);
        PlayerActivity player = open(Uri.fromFile(new File(PhoneMedia.path("images", 1))));
        assertEquals(View.GONE, nav.view("player_view").getVisibility());
        assertEquals(View.VISIBLE, nav.view("image_preview").getVisibility());
        // The image path never creates a player.
        assertNull(player.player);
    }
}
