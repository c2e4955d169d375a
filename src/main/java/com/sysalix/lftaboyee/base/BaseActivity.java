package com.sysalix.lftaboyee.base;

import a.b.a.a_2;
import a.b.b.j;
import a.b.b.k;
import a.b_2;
import a.c.d;
import a.c_2;
import a.i;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.HashMap;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {
    private HashMap viewCache;

    /**
     * The Handler is built lazily by HandlerFactory on first use, so it binds to the thread that
     * first calls getHandler.
     */
    private final b_2 handlerDelegate = c_2.a(HandlerFactory.instance);

    private Runnable pendingRunnable;

    private final Handler getHandler() {
        b_2 handlerDelegate = this.handlerDelegate;
        d property = delegatedProperties[0];
        return (Handler) handlerDelegate.a();
    }

    /**
     * Only the latest posted runnable is tracked, so onStop cancels only that one; earlier posts
     * still run.
     */
    protected final void runDelayed(a_2<i> func) {
        pendingRunnable = new DelayedRunnable(func);
        // Every delayed action fires 2000 ms after posting, for example the voice-over two seconds
        // after a scene starts.
        getHandler().postDelayed(pendingRunnable, (long) 2000);
    }

    /**
     * Misses are stored as null, which the next lookup treats as absent and searches again. Found
     * views are never evicted.
     */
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


    /**
     * Back does nothing unless a subclass overrides this.
     */
    @Override
    public void onBackPressed() {
        //empty to ignore backpress event of device
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posting a no-op makes pendingRunnable non-null before any onStop. Subclasses that call
        // runDelayed afterwards replace it.
        runDelayed(NoOpAction.instance);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getHandler().removeCallbacks(pendingRunnable);
    }

    static final d[] delegatedProperties = new d[]{(d) k.a(new j(k.a(BaseActivity.class), "handler", "getHandler()Landroid/os/Handler;"))};
}
