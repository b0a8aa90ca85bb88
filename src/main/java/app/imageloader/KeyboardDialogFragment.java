/*
 * Dialog with one text box that relays typing to a remote device as key commands. Each send builds
 * a KeyCommand for the current device address, wraps it in a DeviceSessionHelper and runs it on a
 * RokuQueryTask as a keypress, with a LoggingCallback whose kind decides what gets logged.
 * Backspace and text reach the static senders from the listeners attached in onCreateDialog.
 * onResume focuses the box and posts a delayed action with the input method manager.
 */
package app.imageloader;

import app.device.DeviceSessionHelper;
import app.remote.click.SearchTextWatcher;
import app.remote.screens.QueryListener;
import commands.KeyCommand;
import androidx.fragment.app.DialogFragment;
import listeners.DialogKeyListener;
import connection.ConnectionState;
import tasks.DeferredAction;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;


import com.aldenex.android.tvremote.remote.controller.R;

public class KeyboardDialogFragment extends DialogFragment {
	public EditText input;
	public String text = "";

	
	public static void sendBackspace(KeyboardDialogFragment fragment) {
		// Calling getClass() throws on a null fragment before any command is built.
		fragment.getClass();
		 DeviceSessionHelper keyCommand = new DeviceSessionHelper(
				 new  KeyCommand(ConnectionState.getDeviceIp(), "Backspace", 0), null, 0);
		 // Kind 0 makes LoggingCallback log nothing on either success or error.
		 QueryListener qListener =new LoggingCallback(fragment, 0);
		 RokuQueryTask queryTask= new  RokuQueryTask( keyCommand,
				qListener);
		queryTask.execute(new RemoteCommand[] { RemoteCommand.keypress });
		
	}

	
	
	public static void sendText(KeyboardDialogFragment fragment,String paramString) {
			 fragment.getClass();
			 // The watcher hands a space over as %20. Turning it back and encoding the whole text lets
			 // every character, '#', '?', '/' and '%' included, reach the Roku as typed.
			 DeviceSessionHelper keyCommand = new DeviceSessionHelper(
					 new  KeyCommand(ConnectionState.getDeviceIp(),"Lit_".concat(Uri.encode(paramString.replace("%20", " "))), 0), null, 0);
			 // Kind 1 logs whether each text send succeeded or failed.
			 QueryListener qListener =new LoggingCallback(fragment, 1);
			 RokuQueryTask queryTask= new  RokuQueryTask( keyCommand,
					qListener);
			queryTask.execute(new RemoteCommand[] { RemoteCommand.keypress });
			
	}



	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {

		LayoutInflater inflater = requireActivity().getLayoutInflater();
		// The view is inflated without a parent; the builder's setView puts it into the dialog.
		View view = inflater.inflate(R.layout.keyboard_dialog_layout, null);

		input = (EditText) view.findViewById(R.id.keyboard_inputbox);
		// The box gets three listeners: editor actions for delete, raw key events, and text
		// changes handed to the watcher with the value 3.
		input.setOnEditorActionListener(new BackspaceEditorListener(this));
			
		input.setOnKeyListener(new DialogKeyListener(this));
		

		input.addTextChangedListener(new SearchTextWatcher(this, 3));
			
			AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
			builder.setView(view);



			return builder.create();
	} 
	
	@Override
	public final void onResume() {
		super.onResume();
		final EditText text = input;

		// Bring up the soft keyboard shortly after the input gains focus
		if (input.requestFocus()) {
			// The delayed action is posted only when focus was granted, and the 100 ms delay lets
			// focus settle first.
			InputMethodManager mgr = (InputMethodManager) requireContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			input.postDelayed(new DeferredAction(this, text, mgr, 20), 100);
		}

		
	}
	
	@Override
	public final void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setCancelable(true);
		// Before onCreateDialog has run there is no dialog yet, so the null check is needed, and
		// the fragment-level flag set above still applies.
		Dialog localDialog = getDialog();
		if (localDialog != null)
			localDialog.setCancelable(true);
	}

	
	


	
}
