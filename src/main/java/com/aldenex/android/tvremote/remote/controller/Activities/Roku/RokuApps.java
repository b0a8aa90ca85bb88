/*
 * Shows a grid of apps returned by AppListRequest, with icons drawn through an IconLoader backed
 * by memory and disk caches. onCreate applies theme and language, builds the loader and its cache,
 * registers a connectivity receiver, attaches the adapter and starts loadApps. The loader is
 * paused in onPause and resumed in onResume. onDestroy disposes the app-list subscription, queues
 * a final loader command and unregisters the receiver, pairing each of these with a step in
 * onCreate.
 */
package com.aldenex.android.tvremote.remote.controller.Activities.Roku;

import app.grid.GridItemClickListener;

import app.callbacks.ResultConsumer;

import app.device.DeviceSessionHelper;
import app.imageloader.IconLoader;
import app.imageloader.ImageCacheFragment;
import app.imageloader.ImageCacheHolder;
import app.imageloader.ImageOptions;
import app.imageloader.LoaderCommandTask;
import app.imageloader.LoaderTask;
import app.imageloader.RokuIconAdapter;
import app.misc.TaskWorker;
import app.remote.screens.LanguageAdapter;
import app.roku.ui.RokuAppsLayoutListener;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldenex.android.tvremote.remote.controller.R;

import app.scheduling.TaskScheduler;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.NetworkStateReceiver;
import base.BackClickListener;
import base.BaseActivity;

import app.disposables.DisposableGroup;

import java.util.ArrayList;

import app.widget.GridScrollListener;

import actions.ActionRunnable;

import app.streams.SubscribeOnStream;

import app.streams.CreateStream;

import app.reactive.Stream;

import app.checks.Checks;

import app.observers.CallbackObserver;

import app.mainthread.MainSchedulers;

import app.schedulers.BackgroundSchedulers;

import app.requests.AppListRequest;

public class RokuApps extends BaseActivity {

    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    public IconLoader imageLoader;
    public RokuIconAdapter adapter;
    public SwipeRefreshLayout refreshLayout;


    public final DisposableGroup disposables = new DisposableGroup(0);
    public DeviceSessionHelper themeHelper;

    /**
     * Read from dimension resources in onCreate; the width is also passed to the IconLoader.
     */
    public int thumbWidth;
    public int thumbHeight;

    /**
     * Registered for CONNECTIVITY_ACTION in onCreate and unregistered in onDestroy; unregistering
     * a receiver that was never registered throws, so the two calls must stay together.
     */
    public final NetworkStateReceiver networkReceiver = new NetworkStateReceiver(this, 8);

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // Initialize theme handler
        themeHelper = new DeviceSessionHelper(this);

        // Apply theme based on user preference
        SharedPreferences prefs = getSharedPreferences("Prefer", MODE_PRIVATE);
        boolean isDarkTheme = Boolean.valueOf(prefs.getBoolean("Theme", false));

        // The theme has to be set before setContentView inflates the layout.
        if (!isDarkTheme) {
            setTheme(R.style.AppTheme_Light);
            themeHelper.setSystemBarColors(this, "#444b5a", "#ffffff");
        } else {
            setTheme(R.style.AppTheme_Dark);
            themeHelper.setSystemBarColors(this, "#444b5a", "#293242");
        }

        LanguageAdapter.restoreLanguage(RokuApps.this);

        setContentView(2131623978);

        new Handler();

        final Resources res = getResources();
        thumbWidth = res.getDimensionPixelSize(2131166793);
        thumbHeight = res.getDimensionPixelSize(2131166794);

        final ImageOptions options = new ImageOptions();
        options.memCacheSize = 5 * 1024;
        options.compressFormat = ImageCacheHolder.DEFAULT_FORMAT;
        options.compressQuality = 70;

        options.memoryCacheEnabled = true;
        options.diskCacheEnabled = true;

        // Thumbnails on disk go into a "thumbs" cache directory made by ImageCacheHolder.
        options.diskCacheDir = ImageCacheHolder.createCacheDir(this, "thumbs");

        // Memory cache gets a quarter of the heap, in kilobytes
        options.memCacheSize = Math.round(0.25F * Runtime.getRuntime().maxMemory() / 1024.0F);

        imageLoader = new IconLoader(this, thumbWidth);
        imageLoader.loadingBitmap = BitmapFactory.decodeResource((Resources) imageLoader.resources, 2131231108);

        // Attach the image cache, kept in a retained fragment
        IconLoader loader = imageLoader;
        FragmentManager fragmentManager = getSupportFragmentManager();
        loader.options = options;
        // Looked up by tag so an existing fragment is reused; a new one is added with
        // commitAllowingStateLoss, which does not throw if the state has already been saved.
        ImageCacheFragment cacheFragment = (ImageCacheFragment) fragmentManager.findFragmentByTag("ImageCache");
        if (cacheFragment == null) {
            cacheFragment = new ImageCacheFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(cacheFragment, "ImageCache");
            transaction.commitAllowingStateLoss();
        }
        ImageCacheHolder cache = (ImageCacheHolder) cacheFragment.retainedObject;
        // A holder already stored on the fragment is reused with its contents, and only when none
        // is stored is a new one built from these options.
        if (cache == null) {
            cache = new ImageCacheHolder(options);
            cacheFragment.retainedObject = cache;
        }
        loader.cache = cache;
        LoaderTask initTask = new LoaderCommandTask(loader);
        Object[] initParams = {1};
        // Cache setup runs on LoaderTask.EXECUTOR instead of the main thread; the same command
        // task is queued with other numbers in onPause and onDestroy.
        initTask.executeOnExecutor(LoaderTask.EXECUTOR, initParams);

        adapter = new RokuIconAdapter(this, imageLoader, new ArrayList<>());

        IntentFilter filter = new IntentFilter();
        // A change of network reloads the channels.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(networkReceiver, filter);

        GridView gridView = (GridView) findViewById(R.id.grid_view);
        ImageView backButton = (ImageView) findViewById(R.id.btn_back);

        backButton.setOnClickListener(new BackClickListener(RokuApps.this, 6));

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);

        refreshLayout.setOnRefreshListener(new ActionRunnable(this, 17));

        gridView.setAdapter(adapter);

        loadApps();

        gridView.setOnItemClickListener(new GridItemClickListener(this, 2));
        gridView.setOnScrollListener(new GridScrollListener(this, 1));
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new RokuAppsLayoutListener(this, gridView));
    }

    @Override
    public final void onBackPressed() {
        // Back always opens RokuRemote and finishes this screen instead of returning to whatever
        // launched it.
        startActivity(new Intent(RokuApps.this, RokuRemote.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        TaskWorker worker = imageLoader;
        // The paused flag is cleared before updateState so the worker sees the new value;
        // notifyDataSetChanged then makes the grid rebind every visible item.
        worker.paused = false;
        worker.updateState();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        IconLoader loader = imageLoader;
        LoaderTask closeTask = new LoaderCommandTask(loader);
        Object[] closeParams = {3};
        closeTask.executeOnExecutor(LoaderTask.EXECUTOR, closeParams);
        unregisterReceiver(networkReceiver);
    }

    @Override
    public final void onPause() {
        super.onPause();
        imageLoader.updateState();
        TaskWorker worker = imageLoader;
        // The loader is marked paused and updated before the pause command is queued on the
        // executor.
        worker.paused = true;
        worker.updateState();
        IconLoader loader = imageLoader;
        LoaderTask pauseTask = new LoaderCommandTask(loader);
        Object[] pauseParams = {2};
        pauseTask.executeOnExecutor(LoaderTask.EXECUTOR, pauseParams);
    }

    public final void loadApps()
    {
        // Each call builds a new request and subscription and adds it to disposables, which are
        // all released in onDestroy.
        AppListRequest request = new AppListRequest(this, 1);
        CreateStream source = new CreateStream(request);

        // Run the request on the background scheduler
        TaskScheduler backgroundScheduler = BackgroundSchedulers.DEFAULT;
        // A null scheduler is rejected with a NullPointerException before anything is subscribed.
        Checks.requireNonNull(backgroundScheduler, "scheduler is null");
        Stream subscribed = new SubscribeOnStream(source, backgroundScheduler);

        // Deliver results back on the main thread
        TaskScheduler mainScheduler = MainSchedulers.MAIN;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // The request runs on the background scheduler, and its result reaches the ResultConsumer
        // on the main thread, where views can be updated.
        Stream observed = subscribed.observeOn(mainScheduler);

        CallbackObserver observer = new CallbackObserver(new ResultConsumer(this, 6));
        observed.subscribe(observer);
        disposables.add(observer);
    }
}
