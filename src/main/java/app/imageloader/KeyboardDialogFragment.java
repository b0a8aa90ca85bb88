package app.imageloader;

import app.device.DeviceSessionHelper;
import app.remote.click.SearchTextWatcher;
import app.remote.screens.QueryListener;
import command.KeyCommand;
import f0.m_2;
import listeners.DialogKeyListener;
import settings.SettingsStore;
import tasks.DeferredAction;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayDeque;

public class KeyboardDialogFragment extends m_2 {
	public EditText input;
	public String text = "";

	
	/**
	 * Sends one "Backspace" key command to the stored device address; its callback kind 0 logs
	 * nothing.
	 */
	public static void sendBackspace(KeyboardDialogFragment fragment) {
		// Throws NullPointerException at once if fragment is null.
		fragment.getClass();
		 DeviceSessionHelper DeviceSessionHelper = new DeviceSessionHelper(
				 new  KeyCommand(SettingsStore.getDeviceAddress(), "Backspace", 0), null, 0);
		 QueryListener qListener =new LoggingCallback(fragment, 0);
		 RokuQueryTask queryTask= new  RokuQueryTask( DeviceSessionHelper,
				qListener);
		queryTask.execute(new RemoteCommand[] { RemoteCommand.keypress });
		
	}

	
	
	public static void sendText(KeyboardDialogFragment fragment,String paramString) {
			 fragment.getClass();
			 DeviceSessionHelper DeviceSessionHelper = new DeviceSessionHelper(
					 new  KeyCommand(SettingsStore.getDeviceAddress(),"Lit_".concat(paramString), 0), null, 0);
			 QueryListener qListener =new LoggingCallback(fragment, 1);
			 RokuQueryTask queryTask= new  RokuQueryTask( DeviceSessionHelper,
					qListener);
			queryTask.execute(new RemoteCommand[] { RemoteCommand.keypress });
			
			ArrayDeque<String> mTextList = new ArrayDeque<>();
	}



	@Override
	public final Dialog M() {

		LayoutInflater inflater = i().getLayoutInflater();
		View view = inflater.inflate(R.layout.keyboard_dialog_layout, null);

		input = (EditText) view.findViewById(R.id.keyboard_inputbox);
		// All three listeners take this fragment as owner.
		input.setOnEditorActionListener(new BackspaceEditorListener(this));
			
		input.setOnKeyListener(new DialogKeyListener(this));
		

		input.addTextChangedListener(new SearchTextWatcher(this, 3));
			
			AlertDialog.Builder builder = new AlertDialog.Builder(i());
			builder.setView(view);



			return builder.create();
	} 
	
	@Override
	public final void D() {
		super.D();
		final EditText text = input;

		// Bring up the soft keyboard shortly after the input gains focus
		if (input.requestFocus()) {
			InputMethodManager mgr = (InputMethodManager) k()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			input.postDelayed(new DeferredAction(this, text, mgr, 20), 100);
		}

		
	}
	
	@Override
	public final void v(Bundle paramBundle) {
		super.v(paramBundle);
		C0 = true;
		Dialog localDialog = H0;
		// Only a dialog that already exists is made cancellable.
		if (localDialog != null)
			localDialog.setCancelable(true);
	}

	
	


	
}
