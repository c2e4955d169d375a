/*
 * Plays the looping background track for as long as the service runs. onCreate builds the player
 * from a raw resource, each start command starts playback, and onDestroy stops and releases it.
 * MainActivity starts the service in its onCreate and stops it in its onDestroy.
 */
package com.sysalix.lftaboyee;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

public final class SoundService extends Service {
    public static final Companion Companion = new Companion();

    private MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // MediaPlayer.create returns null when the resource cannot be prepared, so every later use
        // checks for null.
        player = MediaPlayer.create(this, R.raw.song_loop);
        if (player != null) {
            player.setVolume(1.0f, 1.0f);
            player.setLooping(true);
        }
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.stop();
            player.release();
        }
        stopSelf();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (player != null) {
            player.start();
        }
        // START_NOT_STICKY: if the system kills the service, it is not recreated, so the music
        // does not come back on its own.
        return START_NOT_STICKY;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
