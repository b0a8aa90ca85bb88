/*
 * List entry with a label and a selection flag, starting unselected.
 */
package app.selection;

public final class SelectableItem {
    public final String label;
    public boolean selected;

    public SelectableItem(String str) {
        this.label = str;
        this.selected = false;
    }
}
