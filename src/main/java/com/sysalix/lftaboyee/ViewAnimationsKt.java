package com.sysalix.lftaboyee;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sound and animation helpers for the screens, named as Kotlin compiles the file ViewAnimations.kt.
 */
public final class ViewAnimationsKt {
    /**
     * The delay of playAfterDelay when the caller gives none. Those callers answer a tap (Start's
     * click, replaying the text), so they play at once.
     */
    private static final long DEFAULT_DELAY_MS = 0L;

    private ViewAnimationsKt() {
    }

    /**
     * A player for the raw resource of that name, or null where there is none or it can't be
     * loaded. onDone runs each time playback completes.
     */
    public static final MediaPlayer createMediaPlayer(Context context, String name, final Function0<Unit> onDone) {
        int resId = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        MediaPlayer player = resId == 0 ? null : MediaPlayer.create(context, resId);
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    onDone.invoke();
                }
            });
        }
        return player;
    }

    /**
     * Starts the player on the main thread once delayMs has passed.
     */
    public static final void playAfterDelay(final MediaPlayer player, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                player.start();
            }
        }, delayMs);
    }

    public static final void playAfterDelay(MediaPlayer player) {
        playAfterDelay(player, DEFAULT_DELAY_MS);
    }

    /**
     * Shows the animation-list resId on the view and returns it for the caller to start and stop.
     */
    public static final AnimationDrawable loadAnimationDrawable(AppCompatImageView view, int resId) {
        view.setImageResource(resId);
        return (AnimationDrawable) view.getDrawable();
    }

    public static final void hide(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static final void show(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
