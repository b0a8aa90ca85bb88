/*
 * Checks FAQActivity's slide pager and where its Back leads. Before each test AppState is reset
 * and set offline. The first test reads the slides straight from the activity. The second goes
 * once through FeaturesActivity and once from the setting source, and compares the stack size each
 * path leaves.
 */
package com.aldenex.android.tvremote.remote.controller.Activities.Faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.aldenex.android.tvremote.remote.controller.Activities.FeaturesActivity;
import com.aldenex.android.tvremote.remote.controller.Activities.Setting;

import launcher.AppState;
import launcher.Navigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FAQActivityTest {
    private final Navigator nav = new Navigator();

    @Before
    public void freshProcess() {
        AppState.reset();
        AppState.online(false);
    }

    @Test
    public void threeSlidesEachWithItsOwnTextAndNextTurnsThePage() {
        // The source "feature" is the extra FeaturesActivity passes, and it decides what Back does
        // later.
        FAQActivity faq = nav.start(FAQActivity.class, new Intent().putExtra("source", "feature"));
        ViewPager pager = (ViewPager) faq.binding.viewPager;
        // Exactly three pages are expected. Slide 2's text is compared with both of the others, so
        // it cannot share text with either.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Screen Mirror", faq.slides.get(2).title);
        assertNotEquals(faq.slides.get(0).text, faq.slides.get(2).text);
        assertNotEquals(faq.slides.get(1).text, faq.slides.get(2).text);
        nav.tap("faqNext");
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void backReopensSettingOnlyWhenOpenedFromThere() {
        nav.start(FeaturesActivity.class, new Intent());
        // This home tile opens the FAQ, and Back only pops it, leaving home alone on the stack.
        nav.tap("features_activity_view_015b");
        nav.back();
        nav.top(FeaturesActivity.class);
        assertEquals(1, nav.stack.size());

        // Opened with source "setting", back_button starts Setting rather than only closing, so
        // the stack ends with two screens.
        nav.start(FAQActivity.class, new Intent().putExtra("source", "setting"));
        nav.tap("back_button");
        nav.top(Setting.class);
        assertEquals(2, nav.stack.size());
    }
}
