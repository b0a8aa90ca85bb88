/*
 * Case-insensitive prefix filter behind the selection lists' search. performFiltering builds a
 * FilterResults from the owner adapter's source list. publishResults then writes those values into
 * the owner's items and calls refresh(), so the adapter shows the narrowed list. Mode 0 reads an
 * ItemListAdapter's allItems, while modes 1 and 2 read a SelectionAdapter's filtered list and
 * behave the same way. The filter never changes the source list, so a wider query starts from the
 * full set again.
 */
package app.selection;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import recycler.RecyclerAdapter;

public final class ItemFilter extends Filter {
    /**
     * Chooses which adapter type owner is cast to and which source list is read; only the
     * constructors set it.
     */
    public int mode;
    public final RecyclerAdapter owner;

    /**
     * Gives mode 0, which filters an ItemListAdapter through its allItems.
     */
    public ItemFilter(ItemListAdapter itemListAdapter) {
        this((RecyclerAdapter) itemListAdapter, 0);
    }

    public ItemFilter(SelectionAdapter selectionAdapter) {
        this((RecyclerAdapter) selectionAdapter, 1);
    }

    /**
     * The int argument is ignored and this always gives mode 2. SelectionAdapter's mode 1
     * constructor reaches this overload because SelectionAdapter is more specific than
     * RecyclerAdapter.
     */
    public ItemFilter(SelectionAdapter selectionAdapter, int i) {
        this((RecyclerAdapter) selectionAdapter, 2);
    }

    // Keeps the items whose name starts with the query, ignoring case; an empty query keeps all.
    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        int i;
        FilterResults filterResults;
        RecyclerAdapter adapter;
        ItemListAdapter itemListAdapter;
        List list;
        SelectionAdapter selectionAdapter;
        // Android runs this off the main thread, so it only reads the owner's lists and builds a
        // new result object.
        switch (this.mode) {
            case 0:
                filterResults = new FilterResults();
                if (charSequence != null && charSequence.length() > 0) {
                    ArrayList arrayList2 = new ArrayList();
                    for (i = 0; i < ((List) ((ItemListAdapter) this.owner).allItems).size(); i++) {
                        // Example: query "tv" keeps "TV Room", because "TV ROOM" starts with "TV",
                        // but drops "Kitchen TV".
                        if (((NamedItem) ((List) ((ItemListAdapter) this.owner).allItems).get(i)).name.toUpperCase().startsWith(charSequence.toString().toUpperCase())) {
                            arrayList2.add((NamedItem) ((List) ((ItemListAdapter) this.owner).allItems).get(i));
                        }
                    }
                    filterResults.count = arrayList2.size();
                    filterResults.values = arrayList2;
                    break;
                }
                // For a null or empty query the source list itself is returned, not a copy, so
                // after publishing the adapter's items is that same list object.
                adapter = this.owner;
                filterResults.count = ((List) ((ItemListAdapter) adapter).allItems).size();
                itemListAdapter = (ItemListAdapter) this.owner;
                list = (List) itemListAdapter.allItems;
                filterResults.values = list;
                break;
            case 1:
                filterResults = new FilterResults();
                if (charSequence != null && charSequence.length() > 0) {
                    ArrayList arrayList3 = new ArrayList();
                    for (i = 0; i < ((List) ((SelectionAdapter) this.owner).filtered).size(); i++) {
                        if (((NamedItem) ((List) ((SelectionAdapter) this.owner).filtered).get(i)).name.toUpperCase().startsWith(charSequence.toString().toUpperCase())) {
                            arrayList3.add((NamedItem) ((List) ((SelectionAdapter) this.owner).filtered).get(i));
                        }
                    }
                    filterResults.count = arrayList3.size();
                    filterResults.values = arrayList3;
                    break;
                }
                adapter = this.owner;
                filterResults.count = ((List) ((SelectionAdapter) adapter).filtered).size();
                selectionAdapter = (SelectionAdapter) this.owner;
                list = (List) selectionAdapter.filtered;
                filterResults.values = list;
                break;
            default:
                filterResults = new FilterResults();
                if (charSequence != null && charSequence.length() > 0) {
                    ArrayList arrayList4 = new ArrayList();
                    for (i = 0; i < ((List) ((SelectionAdapter) this.owner).filtered).size(); i++) {
                        if (((NamedItem) ((List) ((SelectionAdapter) this.owner).filtered).get(i)).name.toUpperCase().startsWith(charSequence.toString().toUpperCase())) {
                            arrayList4.add((NamedItem) ((List) ((SelectionAdapter) this.owner).filtered).get(i));
                        }
                    }
                    filterResults.count = arrayList4.size();
                    filterResults.values = arrayList4;
                    break;
                }
                adapter = this.owner;
                filterResults.count = ((List) ((SelectionAdapter) adapter).filtered).size();
                selectionAdapter = (SelectionAdapter) this.owner;
                list = (List) selectionAdapter.filtered;
                filterResults.values = list;
                break;
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        RecyclerAdapter adapter;
        // Runs on the main thread; values is either the new ArrayList built above or the owner's
        // source list.
        switch (this.mode) {
            case 0:
                adapter = this.owner;
                ((ItemListAdapter) adapter).items = (ArrayList) filterResults.values;
                break;
            case 1:
                adapter = this.owner;
                ((SelectionAdapter) adapter).items = (ArrayList) filterResults.values;
                break;
            default:
                adapter = this.owner;
                ((SelectionAdapter) adapter).items = (ArrayList) filterResults.values;
                break;
        }
        // items is replaced before refresh() so the redraw sees the narrowed list.
        adapter.refresh();
    }

    /**
     * owner must match mode, since each mode casts owner to its own adapter type.
     */
    public ItemFilter(RecyclerAdapter adapter, int mode) {
        this.mode = mode;
        this.owner = adapter;
    }
}
