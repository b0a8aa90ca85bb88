/*
 * Click handler for the two theme cards on the features screen. Mode 0 marks the light card chosen
 * and any other mode the dark card, by setting the activity's two flags opposite to each other. It
 * then restyles both cards' labels, icons and backgrounds, picking one of four drawable sets from
 * the mode and the activity's current lightTheme. Finally it enables the apply button and gives it
 * its active background; nothing here disables the button again.
 */
package app.remote.click;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldenex.android.tvremote.remote.controller.Activities.FeaturesActivity;

public final class ThemeClickListener implements View.OnClickListener {
    /**
     * The activity owns the darkCardChosen, lightCardChosen and lightTheme fields read and written
     * here.
     */
    public final FeaturesActivity activity;
    public final int mode;
    public final TextView leftLabel;
    public final TextView rightLabel;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final RelativeLayout leftBackground;
    public final RelativeLayout rightBackground;
    public final Button applyButton;

    /**
     * The left and right views are both cards' views; mode alone decides which card this tap
     * stands for.
     */
    public ThemeClickListener(FeaturesActivity activity, TextView leftLabel, TextView rightLabel, ImageView leftIcon, ImageView rightIcon, RelativeLayout leftBackground, RelativeLayout rightBackground, Button applyButton, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.leftBackground = leftBackground;
        this.rightBackground = rightBackground;
        this.applyButton = applyButton;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                FeaturesActivity featuresActivity = this.activity;
                // The flags are always set as a pair, so exactly one card counts as chosen after
                // either tap.
                featuresActivity.darkCardChosen = false;
                featuresActivity.lightCardChosen = true;
                // Label colours depend only on lightTheme. Light gives left #222222 and right white;
                // dark gives the reverse. Only the drawables change between modes.
                if (featuresActivity.lightTheme) {
                    leftLabel.setTextColor(Color.parseColor("#222222"));
                    rightLabel.setTextColor(Color.parseColor("#ffffff"));
                    leftIcon.setImageResource(2131231341);
                    rightIcon.setImageResource(2131231594);
                    leftBackground.setBackgroundResource(2131231344);
                    rightBackground.setBackgroundResource(2131231589);
                } else {
                    leftLabel.setTextColor(Color.parseColor("#ffffff"));
                    rightLabel.setTextColor(Color.parseColor("#222222"));
                    leftIcon.setImageResource(2131231351);
                    rightIcon.setImageResource(2131231590);
                    leftBackground.setBackgroundResource(2131231342);
                    rightBackground.setBackgroundResource(2131231587);
                }
                // The apply button is enabled and restyled the same way in both modes, so it
                // becomes usable after the first choice of either card.
                applyButton.setEnabled(true);
                applyButton.setBackgroundResource(2131230916);
                return;

            default:
                FeaturesActivity featuresActivity2 = this.activity;
                // Mirror of mode 0: the light card is cleared first, then the dark card becomes
                // chosen.
                featuresActivity2.lightCardChosen = false;
                featuresActivity2.darkCardChosen = true;
                // The same colour rule as mode 0 applies; only the drawable resources for icons
                // and backgrounds differ.
                if (featuresActivity2.lightTheme) {
                    leftLabel.setTextColor(Color.parseColor("#222222"));
                    rightLabel.setTextColor(Color.parseColor("#ffffff"));
                    leftIcon.setImageResource(2131231585);
                    rightIcon.setImageResource(2131231348);
                    leftBackground.setBackgroundResource(2131231588);
                    rightBackground.setBackgroundResource(2131231345);
                } else {
                    leftLabel.setTextColor(Color.parseColor("#ffffff"));
                    rightLabel.setTextColor(Color.parseColor("#222222"));
                    leftIcon.setImageResource(2131231592);
                    rightIcon.setImageResource(2131231346);
                    leftBackground.setBackgroundResource(2131231586);
                    rightBackground.setBackgroundResource(2131231343);
                }
                applyButton.setEnabled(true);
                applyButton.setBackgroundResource(2131230916);
                return;
        }
    }
}
