/*
 * Exercises the wallpaper screens with the device offline and pictures installed as phone media.
 * ThemeActivity lists wallpapers, and ThemeDetails shows one category, chosen by the "type" extra,
 * in a grid. ThemeViewer previews the "url" extra. Choosing a wallpaper writes its URL or path to
 * the "theme" pref and closes the screen. The IrRemote test then reads that pref to load its
 * background. The light or dark preview follows the boolean "Theme" pref.
 */
package com.aldenex.android.tvremote.remote.controller.Activities.Themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.android.tvremote.remote.controller.Activities.IrRemote;

import launcher.AppState;
import launcher.Navigator;
import launcher.steps.MediaSteps.PhoneMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Remote backgrounds: the wallpaper list, a category's gallery, the preview, and a remote showing it. */
@RunWith(RobolectricTestRunner.class)
public class ThemesTest {
    private final Navigator nav = new Navigator();

    @Before
    public void freshProcess() {
        AppState.reset();
        // Offline, so any wallpaper that has to load uses the local phone picture rather than the
        // network.
        AppState.online(false);
        PhoneMedia.install();
    }

    @Test
    public void tappingAWallpaperStoresItForTheRemotesAndBackLeaves() {
        nav.launch(ThemeActivity.class);
        // Tapping a wallpaper stores its full URL under "theme" and closes the list; the empty
        // stack shows that no other screen opened.
        nav.tap("theme_beach_frame");
        assertEquals("https://cdn.pixabay.com/photo/2017/10/10/07/48/beach-2836300_960_720.jpg",
                AppState.prefs().getString("theme", ""));
        assertTrue(nav.stack.isEmpty());
        nav.launch(ThemeActivity.class);
        nav.back();
        assertTrue(nav.stack.isEmpty());
    }

    @Test
    public void anAppliedWallpaperBecomesTheRemotesBackground() throws Exception {
        // A wallpaper that loads without the internet: a picture on the phone.
        PhoneMedia.add("images", 1);
        // The local file path serves as the viewer's "url", so applying it stores a path rather
        // than a web address.
        String url = PhoneMedia.path("images", 1);
        nav.start(ThemeViewer.class, new Intent().putExtra("url", url));
        nav.tap("theme_viewer_button");
        assertEquals(url, AppState.prefs().getString("theme", ""));
        assertTrue(nav.stack.isEmpty());

        IrRemote remote = nav.launch(IrRemote.class);
        // The background is decoded off the main thread, so this polls for up to 5 real seconds
        // until a bitmap is set.
        nav.waitReal(5, () -> remote.binding.root.getBackground() instanceof BitmapDrawable);
        // Asserts that the decoded bitmap is 4 pixels wide, the size this test expects of that
        // phone picture.
        assertEquals(4, ((BitmapDrawable) remote.binding.root.getBackground()).getBitmap().getWidth());
    }

    @Test
    public void aCategoryShowsSixteenWallpapersInTwoColumnsAndBackLeadsToTheList() {
        // Started directly with type "ocean", with no list screen under it on the stack.
        nav.start(ThemeDetails.class, new Intent().putExtra("type", "ocean"));
        RecyclerView grid = (RecyclerView) nav.view("recycler_view");
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(16, grid.getAdapter().getItemCount());

        // Row index 3 is the fourth wallpaper, whose URL the viewer must receive.
        nav.tapRow("recycler_view", 3);
        String fourth = "https://cdn.pixabay.com/photo/2016/11/29/05/42/beach-1867590_960_720.jpg";
        assertEquals(fourth, nav.top(ThemeViewer.class).url);
        nav.back();
        nav.top(ThemeActivity.class);
        // After Back the stack holds only the list: the details screen closed and Back from the
        // viewer opened ThemeActivity in its place.
        assertEquals(1, nav.stack.size());

        nav.start(ThemeDetails.class, new Intent().putExtra("type", "ocean"));
        // The details screen's own back icon also leads to the list.
        nav.tap("back_button");
        nav.top(ThemeActivity.class);
    }

    @Test
    public void thePreviewFollowsTheLightOrDarkChoiceByItsValue() {
        // The "Theme" pref is read when the viewer starts: false gives a white navigation bar, and
        // true gives #293242.
        AppState.prefs().edit().putBoolean("Theme", false).apply();
        ThemeViewer light = nav.start(ThemeViewer.class, new Intent());
        assertEquals(Color.parseColor("#ffffff"), light.getWindow().getNavigationBarColor());
        AppState.prefs().edit().putBoolean("Theme", true).apply();
        ThemeViewer dark = nav.start(ThemeViewer.class, new Intent());
        assertEquals(Color.parseColor("#293242"), dark.getWindow().getNavigationBarColor());
    }
}
