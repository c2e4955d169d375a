/*
 * Stateless prepared-listener, shared as a single instance, that turns on looping once a video's
 * MediaPlayer is prepared, so Scene1Activity's video repeats.
 */
package com.sysalix.lftaboyee.ui;

import android.media.MediaPlayer;

final class LoopingVideoListener implements MediaPlayer.OnPreparedListener {

    public static final LoopingVideoListener instance = new LoopingVideoListener();

    LoopingVideoListener() {
        super();
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
    }
}
