/*
 * onClick calls FAQActivity.closeActivity for kind 1 and does nothing for any other kind, so the
 * kind passed at construction decides whether the view reacts.
 */
package app.faq;

import android.view.View;

import com.aldenex.android.tvremote.remote.controller.Activities.Faq.FAQActivity;

/**
 * Click handler of FAQActivity's views; the kind picks what runs.
 */
public final class FaqCloseListener implements View.OnClickListener {
    public final FAQActivity activity;
    public final int kind;

    public FaqCloseListener(FAQActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                // The back button leaves the way the back key does.
                activity.closeActivity();
                return;
            default:
                return;
        }
    }
}
