package actions;

import android.view.View;

/**
 * Row clicks of the brand lists, the way R8 left them: the kind picks the list.
 */
public final class ViewClickAction implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final Object holder;

    public ViewClickAction(int kind, Object adapter, Object holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5: // ItemListAdapter mode 1 (SearchDeviceIR brand)
                break;
            case 6: // SelectionAdapter mode 0 (SearchDevice brand)
                break;
            default:
                break;
        }
    }
}
