/*
 * Serves the FAQ pages to a ViewPager, which calls getCount, instantiateItem and destroyItem. Each
 * page is inflated fresh, filled from its FaqSlide, added to the container and returned as its own
 * key. isViewFromObject matches that key by identity, and destroyItem removes the view again.
 */
package app.faq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.aldenex.android.tvremote.remote.controller.R;

import java.util.ArrayList;

/**
 * The FAQ pages of FAQActivity's ViewPager; the activity fills slides, context and listener
 * before it sets the adapter.
 */
public final class FaqSlidesAdapter extends PagerAdapter {
    public ArrayList<FaqSlide> slides;
    public Context context;
    public View.OnClickListener listener;

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FaqSlide slide = slides.get(position);
        // The view is inflated without attaching it because addView below attaches it; adding it a
        // second time would throw.
        View page = LayoutInflater.from(context).inflate(R.layout.faq_slide, container, false);
        ((ImageView) page.findViewById(R.id.faqPicture)).setImageResource(slide.pictureRes);
        ((ImageView) page.findViewById(R.id.faqIcon)).setImageResource(slide.iconRes);
        ((TextView) page.findViewById(R.id.faqTitle)).setText(slide.title);
        ((TextView) page.findViewById(R.id.faqText)).setText(slide.text);
        Button next = page.findViewById(R.id.faqNext);
        // The last page's button closes the FAQ, so it says so.
        next.setText(position == slides.size() - 1 ? "Got it" : "Next");
        // All pages share one listener, which works out the current page from the pager itself.
        next.setOnClickListener(listener);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
