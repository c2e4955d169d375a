/*
 * Base for the screens: gives them a cache for view lookups, a lazily built Handler, and a
 * two-second delayed action. onStart posts that action and onStop cancels it. Back presses do
 * nothing unless a subclass overrides onBackPressed.
 */
package com.sysalix.lftaboyee.base;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.HashMap;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {
    private HashMap viewCache;

    /**
     * Built on first getHandler call. new Handler() binds to the calling thread's Looper, and the
     * first call comes from onStart on the UI thread.
     */
    private final Lazy handlerDelegate = LazyKt.lazy(HandlerFactory.instance);

    /**
     * Holds only the most recently posted runnable; onStop removes just this one.
     */
    private Runnable pendingRunnable;

    private final Handler getHandler() {
        return (Handler) handlerDelegate.getValue();
    }

    protected final void runDelayed(Function0<Unit> func) {
        pendingRunnable = new DelayedRunnable(func);
        getHandler().postDelayed(pendingRunnable, 2000L);
    }

    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }


    @Override
    public void onBackPressed() {
        //empty to ignore backpress event of device
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subclasses that call runDelayed after super.onStart overwrite pendingRunnable with their
        // own action, as Scene1Activity does.
        runDelayed(NoOpAction.instance);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getHandler().removeCallbacks(pendingRunnable);
    }
}
