/*
 * Robolectric tests for the phone's image, video and audio lists and the viewer each one opens.
 * Before each test AppState is reset and put offline, and PhoneMedia.install sets up the fake
 * media store. A test then adds N files of one kind with PhoneMedia.add, launches the list screen,
 * taps a row and checks the viewer on top of nav.stack. Intents that leave the app are checked
 * through the last entry of nav.log.
 */
package com.aldenex.android.tvremote.remote.controller.Activities.Screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;

import launcher.AppState;
import launcher.Navigator;
import launcher.steps.MediaSteps.PhoneMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/** The phone's photos, videos and music, each list with its viewer. */
@RunWith(RobolectricTestRunner.class)
public class MediaListsTest {
    private final Navigator nav = new Navigator();

    @Before
    public void freshProcess() {
        AppState.reset();
        AppState.online(false);
        // Install comes before any PhoneMedia.add in a test, so every test starts with no media.
        PhoneMedia.install();
    }

    private RecyclerView list() {
        return (RecyclerView) nav.view("recycler_view");
    }

    @Test
    public void photosShowNewestFirstInThreeColumnsAndOpenAtTheirPlace() throws Exception {
        // Three images are added, and the list must hold them newest first: paths 3, 2, 1.
        PhoneMedia.add("images", 3);
        nav.launch(ImagesScreen.class);
        // The static imagePaths is the order the pager will page through.
        assertEquals(3, ((GridLayoutManager) list().getLayoutManager()).getSpanCount());
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals(Arrays.asList(PhoneMedia.path("images", 3), PhoneMedia.path("images", 2), PhoneMedia.path("images", 1)),
                ImagesScreen.imagePaths);

        // Tapping row 1 opens the pager on page 1 over all three images, not on a one-image pager.
        nav.tapRow("recycler_view", 1);
        ViewPager pager = (ViewPager) nav.view("view_pager");
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        nav.tap("icon");
        // The icon leaves the app for the Wi-Fi display settings, which nav.log records as its
        // last entry.
        assertEquals("-> outside the app: android.settings.WIFI_DISPLAY_SETTINGS", nav.log.get(nav.log.size() - 1));
        nav.back();
        nav.top(ImagesScreen.class);
        // Two backs close the viewer, then the list, leaving nothing on the stack.
        nav.back();
        assertEquals(0, nav.stack.size());
    }

    @Test
    public void eachListShowsItsEmptyTextWhenThePhoneHasNone() {
        for (Class<? extends android.app.Activity> screen : Arrays.asList(ImagesScreen.class, VideosScreen.class, AudioScreen.class)) {
            // A new Navigator for each screen keeps the previous screen's stack out; with no files
            // added, the title is shown and the list is hidden.
            Navigator fresh = new Navigator();
            fresh.launch(screen);
            assertEquals(View.VISIBLE, fresh.view("title").getVisibility());
            assertEquals(View.GONE, fresh.view("recycler_view").getVisibility());
        }
    }

    @Test
    public void aVideoPlaysInTheVideoViewer() throws Exception {
        PhoneMedia.add("video", 2);
        nav.launch(VideosScreen.class);
        assertEquals(3, ((GridLayoutManager) list().getLayoutManager()).getSpanCount());
        // Row 0 is the newest video, number 2; its path goes to the viewer as the url extra.
        nav.tapRow("recycler_view", 0);
        VideoViewActivity viewer = nav.top(VideoViewActivity.class);
        assertEquals(PhoneMedia.path("video", 2), viewer.getIntent().getStringExtra("url"));
        ShadowVideoView video = shadowOf((VideoView) nav.view("video_view"));
        assertEquals(PhoneMedia.path("video", 2), video.getVideoURIString());
        // The VideoView gets that path and has been started, not just loaded.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        nav.back();
        nav.top(VideosScreen.class);
    }

    @Test
    public void aTrackIsListedByNameAndPlaysInTheAudioPlayer() throws Exception {
        PhoneMedia.add("audio", 2);
        nav.launch(AudioScreen.class);
        java.util.List<String> texts = Navigator.texts(list());
        // Rows show file names, not full paths, newest first.
        assertEquals(Arrays.asList("audio_2.mp3", "audio_1.mp3"), texts);
        // Row 1 is the older track, so the player gets audio_1's path.
        nav.tapRow("recycler_view", 1);
        nav.top(AudioPlayer.class);
        ShadowVideoView player = shadowOf((VideoView) nav.view("video_view"));
        assertEquals(PhoneMedia.path("audio", 1), player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // The player's own back button returns to the audio list.
        nav.tap("back_button");
        nav.top(AudioScreen.class);
    }
}
