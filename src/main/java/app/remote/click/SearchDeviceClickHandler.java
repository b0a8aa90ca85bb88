/*
 * Routes taps on the device search screen by the action code given at construction. Code 0 opens
 * the soft keyboard and focuses the search field, and code 6 shows the TV request dialog. Every
 * other code first calls InterstitialAdManager.showAdIfNeeded with false and a callback that
 * carries out the navigation afterwards. Codes 2 and 5 pass a TaskDispatcher targeting this
 * handler, which reads searchActivity back from it. The default case passes the activity itself as
 * the callback's target.
 */
package app.remote.click;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.aldenex.android.tvremote.remote.controller.Activities.SearchDevice;

import actions.ActionRunnable;
import app.ads.InterstitialAdManager;
import app.services.MultiTypeCallback;

public final class SearchDeviceClickHandler implements View.OnClickListener {

  public final int action;
  public final SearchDevice searchActivity;

  public SearchDeviceClickHandler(SearchDevice searchActivity, int action) {
    this.action = action;
    this.searchActivity = searchActivity;
  }

  @Override public final void onClick(View v) {
    switch (action) {
      case 0:
        InputMethodManager imm =
            (InputMethodManager) searchActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED toggles the keyboard open even when the field has not been touched yet, and
        // focus then puts typed text into the search input.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        ((EditText) searchActivity.binding.searchInput).requestFocus();
        break;
      case 1:
        InterstitialAdManager.showAdIfNeeded(
            searchActivity, false, new MultiTypeCallback(this, 27));
        break;
      case 2:
        // TaskDispatcher kind 0 later opens LgRemote with the "tv" extra set to "sony" and keeps
        // this screen on the back stack.
        InterstitialAdManager.showAdIfNeeded(searchActivity, false, new TaskDispatcher(this, 0));
        break;
      case 3:
        InterstitialAdManager.showAdIfNeeded(
            searchActivity, false, new ActionRunnable(this, 24));
        break;
      case 4:
        InterstitialAdManager.showAdIfNeeded(
            searchActivity, false, new MultiTypeCallback(this, 28));
        break;
      case 5:
        // TaskDispatcher kind 1 later opens SearchSmartTV and finishes this search screen.
        InterstitialAdManager.showAdIfNeeded(searchActivity, false, new TaskDispatcher(this, 1));
        break;
      case 6:
        searchActivity.themeManager.showTvRequestDialog(searchActivity);
        break;
      default:
        InterstitialAdManager.showAdIfNeeded(
            searchActivity, false, new ActionRunnable(searchActivity, 23));
        break;
    }
  }
}
