/*
 * Pairs an EmojiCompatInitializer with a lifecycle object in final fields; implements u_2 and adds
 * no methods.
 */
package app.misc;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.lifecycle.T_2;
import androidx.lifecycle.u_2;

public final class EmojiInitHolder implements u_2 {
    public final EmojiCompatInitializer initializer;
    public final T_2 lifecycle;

    public EmojiInitHolder(EmojiCompatInitializer i, T_2 l) {
        this.initializer = i;
        this.lifecycle = l;
    }
}
