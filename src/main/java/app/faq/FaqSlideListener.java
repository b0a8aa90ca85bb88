/*
 * Reads the pager's current page and the number of slides at click time, so one listener instance
 * serves every page.
 */
package app.faq;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.aldenex.android.tvremote.remote.controller.Activities.Faq.FAQActivity;

/**
 * The "Next" button of each FAQ page: it turns to the next page, and on the last page it leaves
 * the FAQ the way Back does.
 */
public final class FaqSlideListener implements View.OnClickListener {
    public final FAQActivity activity;

    public FaqSlideListener(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ViewPager pager = (ViewPager) activity.binding.viewPager;
        int next = pager.getCurrentItem() + 1;
        // Example: with 3 slides, a click on page 1 turns to page 2, and a click on page 2 gives
        // next = 3, which closes the FAQ.
        if (next < activity.slides.size()) {
            pager.setCurrentItem(next);
        } else {
            activity.closeActivity();
        }
    }
}
