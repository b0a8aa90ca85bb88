/*
 * Robolectric tests for the Setting screen, reached as the test's user would, by tapping fifth_row
 * on the home screen, so every test starts with home below Setting. AppState and ShellTestState
 * are reset and the app is put offline first. restoreLocale puts back the default locale, which
 * the language test changes. tapOutside captures the intent a tap sends out of the app and then
 * lets the navigator settle. Stack sizes are checked through nav.stack.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.aldenex.android.tvremote.remote.controller.Activities.Faq.FAQActivity;
import com.aldenex.android.tvremote.remote.controller.Activities.Screen.ScreenMirror;
import com.aldenex.android.tvremote.remote.controller.Activities.Themes.ThemeActivity;

import java.util.Locale;

import launcher.AppState;
import launcher.Navigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private final Navigator nav = new Navigator();
    private FeaturesActivity home;
    /**
     * Captured when the test instance is built, before any test changes the default locale.
     */
    private final Locale before = Locale.getDefault();

    @Before
    public void fromTheHomeScreen() {
        AppState.reset();
        ShellTestState.reset();
        AppState.online(false);
        home = nav.start(FeaturesActivity.class, new Intent());
        nav.tap("fifth_row");
        nav.top(Setting.class);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    // Taps a view whose job is to start another app, and returns what it asked the system for.
    private Intent tapOutside(String id) {
        nav.view(id).performClick();
        // peekNextStartedActivity leaves the intent queued and gives null when nothing was
        // started, which is how the refused feedback is detected.
        Intent sent = shadowOf(nav.app()).peekNextStartedActivity();
        nav.settle();
        return sent;
    }

    @Test
    public void rateDialogClosesOrOpensTheStorePage() {
        nav.tap("title_row");
        Dialog rate = ShadowDialog.getLatestDialog();
        // The dialog's image closes it without starting anything.
        nav.tap("setting_click_listener_image_view");
        assertFalse(rate.isShowing());

        nav.tap("title_row");
        Intent store = tapOutside("setting_click_listener_button_02d0");
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is a VIEW intent whose address ends with the app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + nav.app().getPackageName(),
                store.getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedbackRefusesAnEmptyModelAndMailsTheRest() {
        nav.tap("row_one_02ea");
        Dialog feedback = ShadowDialog.getLatestDialog();
        // Null: with an empty model nothing is started, a toast shows and the dialog stays.
        assertNull(tapOutside("setting_click_listener_button_015c"));
        assertEquals("Please enter TV Model", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isShowing());

        nav.type("edit_text", "Bravia KD-55");
        // The started intent is a chooser wrapping the mail in EXTRA_INTENT; the mail is SENDTO
        // mailto with a fixed subject and the typed model as its text.
        Intent mail = tapOutside("setting_click_listener_button_015c").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"feedback@remote-app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Universal TV Remote Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Bravia KD-55", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(feedback.isShowing());
    }

    @Test
    public void privacyOpensItsPageAndShareSendsTheLink() {
        assertEquals("https://app-info.example/privacy.html", tapOutside("row_four_02f0").getDataString());
        // Share is likewise wrapped: a SEND intent whose text ends with the app's share link.
        Intent share = tapOutside("row_seven_02f3").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://share-link.example/app"));
    }

    @Test
    public void themeRowFlipsTheSwitchAndResetClearsTheRemoteTheme() {
        Setting before = nav.top(Setting.class);
        // The theme row stores Theme=true and rebuilds Setting as a new instance with its switch
        // on; a second tap turns both off.
        nav.tap("row_three_02ed");
        assertTrue(AppState.prefs().getBoolean("Theme", false));
        Setting after = nav.top(Setting.class);
        assertTrue(after != before);
        assertTrue(((SwitchCompat) nav.view("toggle_switch")).isChecked());
        nav.tap("row_three_02ed");
        assertFalse(AppState.prefs().getBoolean("Theme", true));
        assertFalse(((SwitchCompat) nav.view("toggle_switch")).isChecked());

        AppState.prefs().edit().putString("theme", "wallpaper_3").apply();
        // Reset stores an empty string under "theme", not a removed key, and shows a toast.
        nav.tap("row_six_02f2");
        assertEquals("", AppState.prefs().getString("theme", null));
        assertEquals("Remote Theme Reset", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageRowOpensTheListWithoutTheExtraAndItsBackComesHere() {
        nav.tap("row_two_02eb");
        LanguageActivity language = nav.top(LanguageActivity.class);
        // From Setting the language list is opened without a "screen" extra, above Setting.
        assertNull(language.getIntent().getStringExtra("screen"));
        assertEquals(2, nav.stack.size());
        nav.back();
        nav.top(Setting.class);
    }

    @Test
    public void myRemotesStaysAboveAndScreenMirrorReplacesSetting() {
        // MyRemotes opens above Setting, making three screens; the icon replaces Setting with
        // ScreenMirror, leaving two.
        nav.tap("row_five_02f1");
        nav.top(MyRemotes.class);
        assertEquals(3, nav.stack.size());
        nav.top().finish();
        nav.settle();

        nav.tap("icon");
        nav.top(ScreenMirror.class);
        assertEquals(2, nav.stack.size());
    }

    @Test
    public void howToUseOpensTheFaqFromSettingAndRemoteThemesOpensTheThemes() {
        nav.tap("details_panel");
        // The FAQ gets source=setting and opens above Setting, and back returns to it.
        assertEquals("setting", nav.top(FAQActivity.class).getIntent().getStringExtra("source"));
        assertEquals(2, nav.stack.size());
        nav.back();
        nav.top(Setting.class);

        nav.tap("row_eight_02f5");
        nav.top(ThemeActivity.class);
        // The themes screen opens directly above Setting.
        assertEquals(Setting.class, nav.stack.get(nav.stack.size() - 2).get().getClass());
    }

    @Test
    public void backReturnsBelowRestartsHomeAfterAChangeOrGoesBackToTheMirror() {
        nav.back();
        // With nothing changed, back returns to the same home instance.
        assertTrue(nav.top(FeaturesActivity.class) == home);

        // A language picked in Setting: the home screen is built again as the only screen.
        nav.tap("fifth_row");
        nav.tap("row_two_02eb");
        // Picking row 11 in the language list changes the locale; after two backs the home screen
        // is a new instance and the only screen.
        nav.tapRow("recycler_view", 11);
        nav.back();
        nav.back();
        Activity restarted = nav.top(FeaturesActivity.class);
        assertTrue(restarted != home);
        assertEquals(1, nav.stack.size());

        // Setting started with Screen=Screen_Mirror goes back to ScreenMirror instead of the home
        // screen.
        nav.start(Setting.class, new Intent().putExtra("Screen", "Screen_Mirror"));
        nav.back();
        nav.top(ScreenMirror.class);
    }
}
