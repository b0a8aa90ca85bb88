/*
 * Holds final references to the premium screen's views: a header, a close row, a feature list
 * placed between two guidelines, four images, the plan row and two text lines.
 */
package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * View binding of the premium screen (layout 0x7f0e0029). The close row closes, the plan row
 * buys, and textField (the price line) shows the offer text.
 */
public final class PremiumScreenBinding {
    public final ConstraintLayout root;
    public final ImageView headerImage;
    public final RelativeLayout closeButton;
    public final LinearLayout featureList;
    /**
     * Guidelines are invisible anchors inside the ConstraintLayout; they position other views and
     * draw nothing themselves.
     */
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ImageView actionIcon;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;
    public final RelativeLayout upgradeButton;
    public final ImageView planImage;
    public final TextView textField;
    /**
     * The second text line, kept apart from textField so the screen can fill each one separately.
     */
    public final TextView detailText;

    /**
     * Five ImageView parameters in a row (actionIcon to fourthImage) and the two TextViews at the
     * end share a type, so only their order maps each one to its field. A swapped pair compiles
     * without complaint.
     */
    public PremiumScreenBinding(ConstraintLayout root, ImageView headerImage, RelativeLayout closeButton,
            LinearLayout featureList, Guideline startGuideline, Guideline endGuideline,
            ImageView actionIcon, ImageView firstImage, ImageView secondImage, ImageView thirdImage,
            ImageView fourthImage, RelativeLayout upgradeButton, ImageView planImage,
            TextView textField, TextView detailText) {
        this.root = root;
        this.headerImage = headerImage;
        this.closeButton = closeButton;
        this.featureList = featureList;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.actionIcon = actionIcon;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.upgradeButton = upgradeButton;
        this.planImage = planImage;
        this.textField = textField;
        this.detailText = detailText;
    }
}
