/*
 * Groups references to the views of one form screen (a logo, a text input, ten row containers and
 * a submit button) so callers reach them as final fields instead of looking each one up. The
 * constructor stores each view reference exactly as passed, with no null checks, and never creates
 * or changes a view.
 */
package bindings;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class FormBinding {
    public final ImageView logo;
    public final EditText inputField;
    /**
     * The ten row containers are separate fields in a fixed order, so code that walks them must
     * name each one; no array or list holds them.
     */
    public final RelativeLayout rowOne;
    public final RelativeLayout rowTwo;
    public final RelativeLayout rowThree;
    public final RelativeLayout rowFour;
    public final RelativeLayout rowFive;
    public final RelativeLayout rowSix;
    public final RelativeLayout rowSeven;
    public final RelativeLayout rowEight;
    public final RelativeLayout rowNine;
    public final RelativeLayout rowTen;
    public final Button submitButton;

    public FormBinding(RelativeLayout rootView, ImageView logo, EditText inputField,
            RelativeLayout rowOne, RelativeLayout rowTwo, RelativeLayout rowThree,
            RelativeLayout rowFour, RelativeLayout rowFive, RelativeLayout rowSix,
            RelativeLayout rowSeven, RelativeLayout rowEight, RelativeLayout rowNine,
            RelativeLayout rowTen, Button submitButton) {
        this.logo = logo;
        this.inputField = inputField;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.rowTen = rowTen;
        this.submitButton = submitButton;
    }
}
