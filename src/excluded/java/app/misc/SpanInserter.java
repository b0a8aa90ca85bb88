package app.misc;

import android.text.Spannable;
import android.text.SpannableString;

import app.text.SpanFactory;

/**
 * {@link SpanSink} that wraps each matched emoji in a {@link GlyphSpan} on a
 * {@link SpannableWrapper} created from the scanned text on the first accepted match.
 */
public final class SpanInserter implements SpanSink {

    /**
     * The spannable the spans are added to; {@code null} until the first span is added,
     * unless supplied at construction.
     */
    public SpannableWrapper spannable;

    public final SpanFactory spanFactory;

    public SpanInserter(SpannableWrapper spannable, SpanFactory factory) {
        this.spannable = spannable;
        this.spanFactory = factory;
    }

    /**
     * Returns null when no span was added and none was supplied at construction.
     */
    @Override
    public Object getSpannable() {
        return spannable;
    }

    /**
     * Adds a {@link GlyphSpan} over {@code [start, end)}, unless flag bit 4 of the glyph is
     * set, in which case the text is left as it is. Always returns {@code true}.
     */
    @Override
    public boolean addSpan(CharSequence charSequence, int start,
            int end, EmojiGlyph glyph) {
        if ((glyph.cacheFlags & 4) > 0) {
            return true;
        }

        if (this.spannable == null) {
            // Text that is already Spannable is wrapped directly, so spans land on the caller's
            // object. Other text is copied into a SpannableString.
            this.spannable = new SpannableWrapper(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
        }

        // Only forces a null check; the span is built without the factory.
        this.spanFactory.getClass();
        GlyphSpan span = new GlyphSpan(glyph);
        // 33 = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        this.spannable.setSpan(span, start, end, 33);
        return true;
    }
}
