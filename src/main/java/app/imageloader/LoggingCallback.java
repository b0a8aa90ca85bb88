/*
 * Query callback that writes a debug log line on success and on error only when its kind is 1; any
 * other kind ignores both outcomes. The target is only stored.
 */
package app.imageloader;

import app.remote.screens.QueryListener;

import android.util.Log;

public final class LoggingCallback
  extends QueryListener
{
  public final int kind;
  public final Object target;
  
  public LoggingCallback(Object target, int kind) {
		 this.kind=kind;
    this.target = target;
  }
  

  

	@Override
	public final void onError() {
		switch (this.kind) {
		default:
			break;
		case 1:
			Log.d("sasas", "error");
		}
	}

	@Override
	public final void onSuccess() {
		 switch (this.kind) {
	      default: 
	        return;
	      case 1: 
	        Log.d("sasas", "OK");
	        
	     
	    
	}}
}
