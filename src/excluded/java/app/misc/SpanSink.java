package app.misc;

/**
 * Receives the emoji matches found while scanning a piece of text.
 */
public interface SpanSink {

    /**
     * Returns the object the spans were added to.
     */
    Object getSpannable();

    /**
     * Handles one match covering {@code [start, end)} of {@code charSequence}.
     */
    boolean addSpan(CharSequence charSequence, int start, int end, EmojiGlyph conditionFlagUtils);
}
