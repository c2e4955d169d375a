/*
 * Title screen. It starts the background music service when created and stops it when destroyed,
 * and it wires the start button. A tap builds a click-sound player through
 * ViewAnimationsKt.createMediaPlayer, handing it OpenScene1, which opens Scene1Activity with a
 * fade transition. The player handle lives in mediaPlayer and is released in onStop.
 */
package com.sysalix.lftaboyee.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.sysalix.lftaboyee.R;
import com.sysalix.lftaboyee.ResourceIds;
import com.sysalix.lftaboyee.SoundService;
import com.sysalix.lftaboyee.ViewAnimationsKt;
import com.sysalix.lftaboyee.base.BaseActivity;

import java.util.HashMap;

public final class MainActivity extends BaseActivity {

    /**
     * Separate from BaseActivity's private cache; the overriding findCachedView below fills this
     * map, not the base one.
     */
    private HashMap viewCache;

    @Override
    public View findCachedView(int id) {
        View view;

        if (viewCache == null) {
            viewCache = new HashMap();
        }

        // HashMap.get returns null both for a missing key and for a cached null, so an id with no
        // view is looked up again on every call.
        view = (View) viewCache.get(id);

        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onBackPressed() {
        // Overrides BaseActivity's ignored back press: back closes this screen with the same fade
        // used when scenes open.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate; each start command reaches SoundService.onStartCommand,
        // which starts the looping track.
        startService(new Intent(this, SoundService.class));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //handle for start button click event
        AppCompatImageView btnStart = (AppCompatImageView) findCachedView(ResourceIds.Id.btnStart);

        if (btnStart != null) {
            btnStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Each tap replaces mediaPlayer, so onStop releases only the newest player.
                    mediaPlayer = ViewAnimationsKt.createMediaPlayer(MainActivity.this, "click_sound", new OpenScene1());
                    if (mediaPlayer != null) {
                        ViewAnimationsKt.playAfterDelay(mediaPlayer);
                    }
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        stopService(new Intent(this, SoundService.class));
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs when this screen leaves view, for example after OpenScene1 brings up
        // Scene1Activity.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Open Scene 1 Activity
     */
    final class OpenScene1 extends Lambda implements Function0 {

        OpenScene1() {
            super(0);
        }

        final void openScene1() {
            startActivity(new Intent(MainActivity.this, Scene1Activity.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        }

        @Override
        public Object invoke() {
            openScene1();
            return Unit.INSTANCE;
        }
    }


}
