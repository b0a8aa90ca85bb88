/*
 * Keeps the views of one of three layouts in named fields. The constructor reads the trailing kind
 * and sends its eight untyped views into the fields that layout uses, leaving every other field
 * null.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * View binding shared by three layouts, the way R8 merged them; the int says which one the
 * views come from, in the order of the layout's ids: 6 the splash, 4 the language list, 5 the
 * media player.
 */
public final class SplashLanguagePlayerBinding implements ViewBinding {
    public final ViewGroup rootView;
    /**
     * All view fields are Object and stay null for layouts that do not use them, so a reader must
     * check which layout was bound and cast before use.
     */
    public Object headerLayout;
    public Object backButton;
    public Object skipButton;
    public Object adContainer;
    public Object languageList;
    public Object footerLayout;
    public Object titleText;
    public Object subtitleText;
    public Object imagePreview;
    public Object secondImage;
    public Object progressBar;
    public Object actionButton;
    public Object firstGuideline;
    public Object secondGuideline;
    public Object controlLayout;
    public Object playerView;
    public Object animationView;
    public Object fileNameText;

    /**
     * The eight Object parameters get no type check, so the caller must pass them in the order the
     * chosen kind expects.
     */
    public SplashLanguagePlayerBinding(ViewGroup rootView, Object v1, Object v2, Object v3, Object v4,
            Object v5, Object v6, Object v7, Object v8, int kind) {
        this.rootView = rootView;
        switch (kind) {
            case 4:
                headerLayout = v1;
                backButton = v2;
                skipButton = v3;
                adContainer = v4;
                languageList = v5;
                footerLayout = v6;
                subtitleText = v7;
                titleText = v8;
                break;
            // Here v8 goes to fileNameText, while kind 4 and the default branch both use v7 and v8
            // for subtitleText and titleText.
            case 5:
                headerLayout = v1;
                imagePreview = v2;
                backButton = v3;
                controlLayout = v4;
                playerView = v5;
                animationView = v6;
                footerLayout = v7;
                fileNameText = v8;
                break;
            // Every kind other than 4 or 5 lands here, not only 6, so an unexpected kind fills the
            // splash fields without complaint.
            default:
                firstGuideline = v1;
                secondGuideline = v2;
                imagePreview = v3;
                secondImage = v4;
                progressBar = v5;
                actionButton = v6;
                subtitleText = v7;
                titleText = v8;
                break;
        }
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
