/*
 * Immutable list entry whose name the filters match by prefix.
 */
package app.selection;

public final class NamedItem {
    public final String name;

    public NamedItem(String str) {
        this.name = str;
    }
}
