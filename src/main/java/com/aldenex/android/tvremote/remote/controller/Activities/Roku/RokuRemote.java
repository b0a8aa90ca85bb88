/*
 * Builds a remote-control screen whose setup all happens in onCreate: it picks a theme from stored
 * preferences, inflates the layout, confirms that every required child view exists, wraps them in
 * a RokuRemoteBinding and attaches a RokuRemoteClickListener to each of the 24 key buttons. The
 * static sendKey takes the activity and an int code, vibrates, builds a KeyCommand for the address
 * ConnectionState holds and passes it to executeCommand. executeCommand runs a CommandSource on a
 * background scheduler and observes the result on the main scheduler. Back presses go through
 * handleExit, which shows a rating dialog once and otherwise opens PairRoku. The prefs and
 * vibrator fields that these paths read are set in onCreate, so it must finish first.
 */
package com.aldenex.android.tvremote.remote.controller.Activities.Roku;

import keys.KeyCodes;

import app.callbacks.ResultConsumer;

import commands.KeyCommand;

import app.device.DeviceSessionHelper;

import app.remote.screens.LanguageAdapter;

import app.remote.click.IrRemoteBackgroundTarget;

import connection.ConnectionState;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import com.aldenex.android.tvremote.remote.controller.R;
import com.aldenex.android.tvremote.remote.controller.Util.Roku.RokuMouse;

import app.services.MultiTypeCallback;

import views.RokuRemoteBinding;

import schedulers.MainThreadSchedulers;

import base.BaseActivity;

import prefs.PreferenceStore;

import app.checks.Checks;

import observables.CallableObservable;
import observables.SubscribeOp;

import observers.ConsumerObserver;

import app.scheduling.TaskScheduler;

import sources.CommandSource;

import app.reactive.Stream;

import workers.BackgroundSchedulers;

import app.roku.ui.RokuRemoteClickListener;

import app.roku.ui.RokuRemoteDialogListener;

/**
 * Activity for the remote screen; its public fields are filled in onCreate and read by handleExit,
 * executeCommand and sendKey, and sendKey reaches them through an activity passed in.
 */
public class RokuRemote extends BaseActivity {

    /**
     * Set in onCreate from the system vibrator service and used by sendKey for a 50 ms buzz on
     * each key press.
     */
    public Vibrator vibrator;
    /**
     * Found again by id after setContentView, so it refers to the view inside the content
     * hierarchy that the binding wraps.
     */
    public RokuMouse mouse;
    /**
     * Holds the 24 key views plus secondaryImage and secondaryLayout, in the order the
     * RokuRemoteBinding constructor takes them.
     */
    public RokuRemoteBinding binding;
    /**
     * Created with the activity and the int 21 when the activity is constructed, so it already
     * exists when onCreate hands it to the mouse view.
     */
    public final MultiTypeCallback mouseListener = new MultiTypeCallback(this, 21);
    /**
     * Opened in onCreate and read there for the "Theme" flag and the "theme" string, and again in
     * handleExit for the "Rating" flag.
     */
    public PreferenceStore prefs;
    /**
     * Built from the activity in onCreate; sendKey builds separate DeviceSessionHelper instances
     * through a different constructor to wrap commands.
     */
    public DeviceSessionHelper themer;
    public static final int NONE = 0;

    /**
     * Back does not finish the activity directly; handleExit chooses between the one-time dialog
     * and the pairing screen.
     */
    @Override
    public final void onBackPressed() {
        handleExit();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The superclass setup runs before the theme is chosen, and nothing in the layout is
        // inflated until after setTheme.
        super.onCreate(savedInstanceState);
        // Must exist before the theme check below, which is its first read.
        prefs = new PreferenceStore(this, 2);
        themer = new DeviceSessionHelper(this);
        // When the "Theme" flag is false the AppThemeRoku style is used, otherwise AppThemeBlack;
        // both branches give setSystemBarColors the same first colour string and differ only in
        // the second.
        if (!prefs.getBoolean("Theme")) {
            // setTheme is called before any view is inflated, which Android requires for the style
            // to apply to those views.
            setTheme(R.style.AppThemeRoku);
            DeviceSessionHelper.setSystemBarColors(this, "#444b5a", "#ffffff");
        } else {
            setTheme(R.style.AppThemeBlack);
            DeviceSessionHelper.setSystemBarColors(this, "#444b5a", "#293242");
        }
        // Runs before the layout is inflated, so whatever it changes on the activity is already in
        // place when the views are created.
        LanguageAdapter.restoreLanguage(this);
        // Inflated with no parent and attachToRoot false; the root is later cast to
        // RelativeLayout, so a layout with a different root type would throw ClassCastException
        // there.
        View view = this.getLayoutInflater().inflate(R.layout.remote_roku, null, false);
        // Every view the binding needs is checked; the id of the first missing one is reported
        int missingId = 2131427406;
        // This view is only tested for presence; its reference is not kept and is not passed to
        // the binding.
        if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427406) != null) {
            missingId = 2131427449;
            // Kept views are named keyView0 to keyView23, but the lookup order follows the ids,
            // not those suffixes; the binding constructor receives them in this lookup order.
            RelativeLayout keyView16 = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427449);
            if (keyView16 != null) {
                missingId = 2131427459;
                ImageButton keyView19 = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427459);
                if (keyView19 != null) {
                    missingId = 2131427460;
                    ImageButton keyView12 = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427460);
                    if (keyView12 != null) {
                        missingId = 2131427489;
                        ImageButton keyView11 = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427489);
                        if (keyView11 != null) {
                            missingId = 2131427490;
                            ImageButton keyView18 = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427490);
                            if (keyView18 != null) {
                                missingId = 2131427461;
                                ImageButton keyView7 = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427461);
                                if (keyView7 != null) {
                                    missingId = 2131427464;
                                    ImageView keyView15 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427464);
                                    if (keyView15 != null) {
                                        missingId = 2131427465;
                                        ImageButton keyView4 = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427465);
                                        if (keyView4 != null) {
                                            missingId = 2131427466;
                                            ImageButton keyView22 = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427466);
                                            if (keyView22 != null) {
                                                missingId = 2131427467;
                                                ImageButton keyView20 = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427467);
                                                if (keyView20 != null) {
                                                    missingId = 2131427469;
                                                    ImageButton keyView9 = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427469);
                                                    if (keyView9 != null) {
                                                        missingId = 2131427470;
                                                        ImageView keyView10 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427470);
                                                        if (keyView10 != null) {
                                                            missingId = 2131427471;
                                                            ImageButton keyView23 = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427471);
                                                            if (keyView23 != null) {
                                                                missingId = 2131427474;
                                                                // The single Button among the key views; every other
                                                                // key view is an ImageButton or ImageView, and each
                                                                // gets the same listener type later.
                                                                Button keyView1 = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427474);
                                                                if (keyView1 != null) {
                                                                    missingId = 2131427475;
                                                                    ImageButton keyView5 = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427475);
                                                                    if (keyView5 != null) {
                                                                        missingId = 2131427476;
                                                                        ImageButton keyView2 = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427476);
                                                                        if (keyView2 != null) {
                                                                            missingId = 2131427477;
                                                                            ImageButton keyView3 = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427477);
                                                                            if (keyView3 != null) {
                                                                                missingId = 2131427479;
                                                                                ImageButton keyView8 = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427479);
                                                                                if (keyView8 != null) {
                                                                                    missingId = 2131427480;
                                                                                    ImageView keyView0 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427480);
                                                                                    if (keyView0 != null) {
                                                                                        missingId = 2131427481;
                                                                                        ImageButton keyView17 = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427481);
                                                                                        if (keyView17 != null) {
                                                                                            missingId = 2131427484;
                                                                                            ImageButton keyView6 = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427484);
                                                                                            if (keyView6 != null) {
                                                                                                missingId = 2131427485;
                                                                                                ImageView keyView14 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427485);
                                                                                                if (keyView14 != null) {
                                                                                                    missingId = 2131427502;
                                                                                                    ImageButton keyView13 = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427502);
                                                                                                    if (keyView13 != null) {
                                                                                                        missingId = 2131427503;
                                                                                                        ImageButton keyView21 = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427503);
                                                                                                        if (keyView21 != null) {
                                                                                                            missingId = 2131427763;
                                                                                                            // Kept for the binding as secondaryImage; it gets no
                                                                                                            // click listener below.
                                                                                                            ImageView secondaryImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427763);
                                                                                                            if (secondaryImage != null) {
                                                                                                                missingId = 2131427798;
                                                                                                                // From here on, most lookups are presence checks
                                                                                                                // only; secondaryLayout is the one view in this
                                                                                                                // group handed to the binding.
                                                                                                                if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427798) != null) {
                                                                                                                    missingId = 2131427799;
                                                                                                                    if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427799) != null) {
                                                                                                                        missingId = 2131427800;
                                                                                                                        if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427800) != null) {
                                                                                                                            missingId = 2131427808;
                                                                                                                            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427808) != null) {
                                                                                                                                missingId = 2131427817;
                                                                                                                                if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427817) != null) {
                                                                                                                                    missingId = 2131427818;
                                                                                                                                    RelativeLayout secondaryLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427818);
                                                                                                                                    if (secondaryLayout != null) {
                                                                                                                                        missingId = 2131427826;
                                                                                                                                        if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427826) != null) {
                                                                                                                                            missingId = 2131428091;
                                                                                                                                            // The RokuMouse view is checked here but fetched
                                                                                                                                            // again after setContentView rather than kept from
                                                                                                                                            // this lookup.
                                                                                                                                            if ((RokuMouse) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428091) != null) {
                                                                                                                                                missingId = 2131428248;
                                                                                                                                                if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428248) != null) {
                                                                                                                                                    missingId = 2131428251;
                                                                                                                                                    if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428251) != null) {
                                                                                                                                                        // Only reached once every lookup above returned
                                                                                                                                                        // non-null, so the binding never receives a null
                                                                                                                                                        // view.
                                                                                                                                                        RelativeLayout root = (RelativeLayout) view;
                                                                                                                                                        // Arguments go in the order the RokuRemoteBinding
                                                                                                                                                        // constructor expects: the root, then the 24 key
                                                                                                                                                        // views in lookup order, then secondaryImage and
                                                                                                                                                        // secondaryLayout; swapping two of the same type
                                                                                                                                                        // would compile but attach listeners to the wrong
                                                                                                                                                        // buttons.
                                                                                                                                                        binding = new RokuRemoteBinding(root, keyView16, keyView19, keyView12, keyView11, keyView18, keyView7, keyView15, keyView4, keyView22, keyView20, keyView9, keyView10, keyView23, keyView1, keyView5, keyView2, keyView3, keyView8, keyView0, keyView17, keyView6, keyView14, keyView13, keyView21, secondaryImage, secondaryLayout);
                                                                                                                                                        // Setting the content view here makes findViewById
                                                                                                                                                        // below search this hierarchy; calling findViewById
                                                                                                                                                        // before this line would return null.
                                                                                                                                                        setContentView(root);
                                                                                                                                                        // The background source is read from the lowercase
                                                                                                                                                        // "theme" key, which is a separate key from the
                                                                                                                                                        // "Theme" flag read earlier, and Glide delivers the
                                                                                                                                                        // loaded result to an IrRemoteBackgroundTarget built
                                                                                                                                                        // with the activity and 2.
                                                                                                                                                        com.bumptech.glide.Glide.with(this).load(prefs.getString("theme")).into(new IrRemoteBackgroundTarget(this, 2));

                                                                                                                                                        // Returns the same RokuMouse instance that was found
                                                                                                                                                        // in the inflated view earlier, since that view is
                                                                                                                                                        // now the content view.
                                                                                                                                                        mouse = (RokuMouse) findViewById(2131428091);
                                                                                                                                                        mouse.setListener(mouseListener);
                                                                                                                                                        // This is assigned before the listeners below, so no
                                                                                                                                                        // click can reach sendKey while it is null.
                                                                                                                                                        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                                                                                                                                                        // Each key view gets its own listener carrying the
                                                                                                                                                        // activity and an index equal to the view's name
                                                                                                                                                        // suffix, 0 to 23, so the listener can tell which
                                                                                                                                                        // key was pressed; all 24 key views in the binding
                                                                                                                                                        // are covered.
                                                                                                                                                        binding.keyView17.setOnClickListener(new RokuRemoteClickListener(this, 17));
                                                                                                                                                        binding.keyView18.setOnClickListener(new RokuRemoteClickListener(this, 18));
                                                                                                                                                        binding.keyView19.setOnClickListener(new RokuRemoteClickListener(this, 19));
                                                                                                                                                        binding.keyView20.setOnClickListener(new RokuRemoteClickListener(this, 20));
                                                                                                                                                        binding.keyView21.setOnClickListener(new RokuRemoteClickListener(this, 21));
                                                                                                                                                        binding.keyView22.setOnClickListener(new RokuRemoteClickListener(this, 22));
                                                                                                                                                        binding.keyView23.setOnClickListener(new RokuRemoteClickListener(this, 23));
                                                                                                                                                        // Indexes 0 to 16 follow, completing the set after
                                                                                                                                                        // 17 to 23 above; a new key view needs its own line
                                                                                                                                                        // here with an unused index.
                                                                                                                                                        binding.keyView0.setOnClickListener(new RokuRemoteClickListener(this, 0));
                                                                                                                                                        binding.keyView1.setOnClickListener(new RokuRemoteClickListener(this, 1));
                                                                                                                                                        binding.keyView2.setOnClickListener(new RokuRemoteClickListener(this, 2));

                                                                                                                                                        binding.keyView3.setOnClickListener(new RokuRemoteClickListener(this, 3));
                                                                                                                                                        binding.keyView4.setOnClickListener(new RokuRemoteClickListener(this, 4));
                                                                                                                                                        binding.keyView5.setOnClickListener(new RokuRemoteClickListener(this, 5));
                                                                                                                                                        binding.keyView6.setOnClickListener(new RokuRemoteClickListener(this, 6));
                                                                                                                                                        binding.keyView7.setOnClickListener(new RokuRemoteClickListener(this, 7));
                                                                                                                                                        binding.keyView8.setOnClickListener(new RokuRemoteClickListener(this, 8));
                                                                                                                                                        binding.keyView9.setOnClickListener(new RokuRemoteClickListener(this, 9));
                                                                                                                                                        binding.keyView10.setOnClickListener(new RokuRemoteClickListener(this, 10));
                                                                                                                                                        binding.keyView11.setOnClickListener(new RokuRemoteClickListener(this, 11));
                                                                                                                                                        binding.keyView12.setOnClickListener(new RokuRemoteClickListener(this, 12));
                                                                                                                                                        binding.keyView13.setOnClickListener(new RokuRemoteClickListener(this, 13));
                                                                                                                                                        binding.keyView14.setOnClickListener(new RokuRemoteClickListener(this, 14));
                                                                                                                                                        binding.keyView15.setOnClickListener(new RokuRemoteClickListener(this, 15));
                                                                                                                                                        binding.keyView16.setOnClickListener(new RokuRemoteClickListener(this, 16));

                                                                                                                                                        // Returning here skips the throw below, which only
                                                                                                                                                        // runs when some lookup failed.
                                                                                                                                                        return;
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if some lookup returned null. Each step sets missingId just before its lookup, so missingId
        // holds the id of the first missing view; for example, if keyView19's lookup fails, missingId is
        // still 2131427459. getResourceName throws NotFoundException if the id has no resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    // The rating prompt is shown once; after that, back returns to the pairing screen
    public final void handleExit(){
        // The "Rating" flag is the only input deciding whether the dialog or the pairing screen is
        // shown.
        if (!prefs.getBoolean("Rating")) {
            // The flag is stored before the dialog appears, so even if the dialog is dismissed
            // without a choice, the next back press goes to the pairing screen.
            prefs.putBoolean("Rating", Boolean.TRUE);
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(RokuRemote.this);
            // Inflated with a null parent because the dialog window, not the activity, will host
            // this view.
            View mView = getLayoutInflater().inflate(R.layout.rating_dialog, null);
            mBuilder.setView(mView);
            final AlertDialog dialog = mBuilder.create();
            // Lets the back button or a touch outside close the dialog without using either of its
            // buttons.
            dialog.setCancelable(true);
            RatingBar mRatingBar = (RatingBar) mView.findViewById(R.id.ratingBar);
            ImageView btn_close = (ImageView) mView.findViewById(R.id.close_btn);
            // Close and submit each get a RokuRemoteDialogListener holding the activity and this
            // dialog, told apart by the index 0 or 1.
            btn_close.setOnClickListener(new RokuRemoteDialogListener(this, dialog, 0));
            Button submit = (Button) mView.findViewById(R.id.submit_btn);
            submit.setOnClickListener(new RokuRemoteDialogListener(this, dialog, 1));
            // A transparent window background leaves only the inflated layout's own drawing
            // visible around the dialog content.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
        } else {
            // Reached on every back press after the first; it opens the pairing screen with a
            // slide animation.
            startActivity(new Intent(RokuRemote.this, PairRoku.class));
            // overridePendingTransition must follow startActivity to apply to this transition.
            overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
            // finish removes this activity, so backing out of the pairing screen does not return
            // to this remote.
            finish();
        }
    }

    // Runs the command off the main thread and delivers the result on the main thread
    public final void executeCommand(DeviceSessionHelper command) {
        // Built with the application context rather than the activity, so the source's context
        // outlives this screen.
        CommandSource source = new CommandSource(getApplicationContext(), command);
        CallableObservable callableObservable = new CallableObservable(source);
        Stream flow;
        // The background scheduler is read from a static field and checked for null before use; a
        // null one throws with the message "scheduler is null".
        TaskScheduler scheduler = BackgroundSchedulers.background;
        Checks.requireNonNull(scheduler, "scheduler is null");
        // Wraps the callable observable so its work is tied to the background scheduler; flow is
        // reassigned at each step, and the final operator chain is what gets subscribed.
        flow = new SubscribeOp(callableObservable, scheduler);
        TaskScheduler mainScheduler = MainThreadSchedulers.main;
        // Same null guard as for the background scheduler, written out by hand; it throws
        // NullPointerException before any subscription happens.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        } else {
            // observeOn moves delivery of the result to the main scheduler, so ResultConsumer runs
            // on the main thread.
            flow = flow.observeOn(mainScheduler);
            ResultConsumer consumer = new ResultConsumer(23);
            // Subscribing is the step that starts the chain; each call to executeCommand builds
            // and subscribes a new chain, so repeated presses each run their own command.
            flow.subscribe(new ConsumerObserver(consumer));
        }
    }

    /**
     * Vibrates for 50 ms and then sends the key that KeyCodes.nameOf maps from command. It
     * needs activity.vibrator, which onCreate sets, and the address ConnectionState.getDeviceIp
     * returns at the moment of the press.
     */
    public static void sendKey(RokuRemote activity, int command) {
        // Throws NullPointerException if onCreate has not yet set the vibrator, since vibrator is
        // only assigned there.
        activity.vibrator.vibrate(50L);
        // Read on each press rather than stored, so a change of address in ConnectionState applies
        // to the very next key.
        String deviceIp = ConnectionState.getDeviceIp();
        // The int code is turned into a key name by KeyCodes.nameOf before the command is built,
        // and the command is created with the third argument 0.
        KeyCommand rokuCommand = new KeyCommand(deviceIp, KeyCodes.nameOf(command), 0);
        // The command is wrapped in a DeviceSessionHelper with null and 0, the form executeCommand
        // accepts, and is dispatched through the same background-then-main chain as any other
        // command.
        activity.executeCommand(new DeviceSessionHelper(rokuCommand, null, 0));
    }
}
