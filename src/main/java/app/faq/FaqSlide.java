/*
 * Holds one FAQ page as fixed values. pictureRes and iconRes are drawable ids that
 * FaqSlidesAdapter passes to setImageResource, and the title and text are shown as given.
 */
package app.faq;

/**
 * One FAQ page: its picture, its small icon, its title and its text.
 */
public final class FaqSlide {
    public final int pictureRes;
    public final int iconRes;
    public final String title;
    public final String text;

    public FaqSlide(int pictureRes, int iconRes, String title, String text) {
        this.pictureRes = pictureRes;
        this.iconRes = iconRes;
        this.title = title;
        this.text = text;
    }
}
