/*
 * Shows a pairing form and passes the typed code to the host activity. The host must implement
 * Listener, or the casts in the click handler and in onResume throw ClassCastException.
 */
package shared.remote.android.tv.control.lib.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.aldenex.smarttv.android.tvremote.remote.controller.R;

/**
 * Pairing: the TV shows a code, the user types it here.
 */
public class HelpFragment extends Fragment {
    public interface Listener {
        void onPairingSecretEntered(String secret);

        void onTitleReset();
    }

    public EditText codeField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        codeField = view.findViewById(R.id.help_code);
        view.findViewById(R.id.help_pair).setOnClickListener(v -> {
            // Input is trimmed and upper-cased with a fixed locale, so a typed " ab12cd " becomes
            // "AB12CD" whatever the device language.
            String code = codeField.getText().toString().trim().toUpperCase(java.util.Locale.US);
            // Only exactly six characters are sent. Any other length shows the hint as an error on
            // the field and sends nothing.
            if (code.length() == 6) {
                ((Listener) requireActivity()).onPairingSecretEntered(code);
            } else {
                codeField.setError(getString(R.string.atv_pair_hint));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((Listener) requireActivity()).onTitleReset();
    }
}
