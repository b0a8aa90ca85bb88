package app.remote.screens;

/**
 * title is the text shown in the list; subtitle is only written to the log.
 */
public final class LanguageItem {
    public String title;
    public String subtitle;
}
