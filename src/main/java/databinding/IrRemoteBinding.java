/*
 * Inflates the IR remote layout without a parent and keeps its root and title view for the
 * activity to fill.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldenex.android.tvremote.remote.controller.R;

/**
 * View binding of activity_ir_remote: the root that takes the theme image, and the title.
 */
public final class IrRemoteBinding {
    public final RelativeLayout root;
    public final TextView title;

    public IrRemoteBinding(RelativeLayout root, TextView title) {
        this.root = root;
        this.title = title;
    }

    public static IrRemoteBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout's own root comes back, so it must be a RelativeLayout or the
        // cast throws.
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.activity_ir_remote, null, false);
        return new IrRemoteBinding(root, root.findViewById(R.id.ir_title));
    }
}
