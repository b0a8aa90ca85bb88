/*
 * Covers LanguageActivity: the first-run pick, its two entry paths, and every screen reapplying
 * the saved language. The tests change the JVM default locale, so restoreLocale puts back the one
 * captured when the test instance was built. checked lays the list out at a fixed size, so that a
 * row's view holder exists before its check icon is read.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.android.tvremote.remote.controller.Activities.Faq.FAQActivity;
import com.aldenex.android.tvremote.remote.controller.R;

import java.util.Locale;

import launcher.AppState;
import launcher.Navigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    private final Navigator nav = new Navigator();
    /**
     * JUnit builds a new instance for each test, so this captures the locale as it was before that
     * test.
     */
    private final Locale before = Locale.getDefault();

    @Before
    public void freshProcess() {
        AppState.reset();
        ShellTestState.reset();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    // Whether a row of the language list shows its check mark.
    private boolean checked(int row) {
        RecyclerView list = (RecyclerView) nav.view("recycler_view");
        // The list is exactly 1080 wide and at most 4000 high, enough to lay out rows up to 11. A
        // row outside the laid-out area has no view holder, and the call would fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.icon).getVisibility() == View.VISIBLE;
    }

    @Test
    public void firstRunPickSavesTheLanguageThenDoneOpensHome() {
        LanguageActivity screen = nav.start(LanguageActivity.class, new Intent().putExtra("screen", "splash"));
        // There are 35 languages. As the preference asserts pair them, row 10 is fr and row 11 is
        // de.
        assertEquals(35, screen.adapter.getItemCount());
        // Opened from the splash: no skip button, the title instead of the subtitle.
        assertEquals(View.GONE, nav.view("second_icon").getVisibility());

        nav.tapRow("recycler_view", 10);
        // A tap saves the language code and the row index, and sets both the default locale and
        // the activity's own configuration.
        assertEquals("fr", AppState.prefs().getString("lang", null));
        assertEquals(10, AppState.prefs().getInt("position", -1));
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertEquals("fr", screen.getResources().getConfiguration().locale.getLanguage());
        assertTrue(checked(10));
        assertFalse(checked(0));

        // Opened from the splash, back_button sets isFirst and leaves home alone on the stack.
        nav.tap("back_button");
        nav.top(FeaturesActivity.class);
        assertTrue(AppState.prefs().getBoolean("isFirst", false));
        assertEquals(1, nav.stack.size());
    }

    @Test
    public void fromSettingBackReturnsToSetting() {
        nav.start(LanguageActivity.class, new Intent());
        assertEquals(View.VISIBLE, nav.view("second_icon").getVisibility());
        nav.back();
        nav.top(Setting.class);
        assertTrue(AppState.prefs().getBoolean("isFirst", false));
    }

    @Test
    public void everyScreenReappliesTheSavedLanguageBeforeItIsBuilt() {
        // These are the values a pick of row 11 would have saved.
        AppState.prefs().edit().putString("lang", "de").putInt("position", 11).apply();
        Class<?>[] screens = {FeaturesActivity.class, MoreActivity.class, FAQActivity.class, Setting.class,
                MainActivity.class, LanguageActivity.class};
        for (Class<?> type : screens) {
            // As after a restart of the process: the phone's language is back.
            Locale.setDefault(Locale.ENGLISH);
            // The app resources are reset to English before each start, so a German result can
            // only come from the screen reapplying the saved lang itself.
            Configuration english = new Configuration(nav.app().getResources().getConfiguration());
            english.locale = Locale.ENGLISH;
            nav.app().getResources().updateConfiguration(english, nav.app().getResources().getDisplayMetrics());
            @SuppressWarnings("unchecked")
            Activity screen = nav.start((Class<Activity>) type, new Intent());
            assertEquals(type.getSimpleName(), "de", screen.getResources().getConfiguration().locale.getLanguage());
        }
        // The stored row keeps its check mark.
        assertTrue(checked(11));
    }
}
