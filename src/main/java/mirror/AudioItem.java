/*
 * Plain mutable record for one audio row; both fields start null until the caller sets them.
 */
package mirror;

/**
 * One row of the audio list: the file's display name and its path on the phone.
 */
public final class AudioItem {
    public String title;
    public String path;
}
