package app.misc;

import app.flatbuffer.MetadataRecord;

import java.util.Arrays;

/**
 * State of a walk through the emoji trie.
 */
public final class EmojiMatcher {
    /** The trie root that {@link #reset()} returns to. */
    public final TrieNode root;

    /** Sorted code points consulted by {@link #isBreak()} when {@link #checkAllowed} is set. */
    public final int[] allowedCodePoints;

    /**
     * When false, isBreak never consults allowedCodePoints.
     */
    public final boolean checkAllowed;

    public int codePoint;

    public int state;

    /** The current trie node. */
    public TrieNode node;

    public TrieNode savedNode;

    public int savedIndex;

    public EmojiMatcher(TrieNode root, boolean checkAllowed, int[] allowedCodePoints) {
        // Starts in the same state that reset() restores.
        this.state = 1;
        this.root = root;
        this.node = root;
        this.checkAllowed = checkAllowed;
        this.allowedCodePoints = allowedCodePoints;
    }

    /**
     * Returns to state 1 at {@link #root} and clears {@link #savedIndex}.
     */
    public void reset() {
        this.state = 1;
        this.node = this.root;
        // savedNode and codePoint are left as they are.
        this.savedIndex = 0;
    }

    /**
     * Returns {@code true} when the current node's metadata has field 6 set, when the last
     * code point is U+FE0F, or when {@link #checkAllowed} is set and the node's first code
     * point is not among {@link #allowedCodePoints} (or there is no such list).
     */
    public boolean isBreak() {
        MetadataRecord record = this.node.glyph.metadataItem();
        int offset = record.fieldOffset(6);
        // A field offset of 0 means field 6 is absent, which counts as not set.
        if (offset != 0 && record.buffer.get(record.position + offset) != 0) {
            return true;
        }
        if (this.codePoint == 65039) {
            return true;
        }
        if (this.checkAllowed) {
            int[] allowed = this.allowedCodePoints;
            if (allowed == null) {
                return true;
            }
            // binarySearch needs allowedCodePoints sorted ascending; an unsorted array gives
            // unreliable results.
            if (Arrays.binarySearch(allowed, this.node.glyph.codepointAt(0)) < 0) {
                return true;
            }
        }
        return false;
    }
}
