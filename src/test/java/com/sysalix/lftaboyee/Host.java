package com.sysalix.lftaboyee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part for the tests: it starts the activities the app asks for, runs the clock and
 * tells the media player that every clip lasts one second, as a device's decoder would.
 */
final class Host {
    static final int CLIP_MS = 1000;

    private Host() {
    }

    static void decodeClips() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0));
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static ActivityController<Activity> launch() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        return start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
    }

    static ActivityController<Activity> start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity((Class<Activity>) type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen that from asked for, and stops from as Android does when it is covered. */
    static ActivityController<Activity> follow(ActivityController<Activity> from) {
        ActivityController<Activity> next = start(shadowOf(from.get()).getNextStartedActivity());
        from.pause().stop();
        return next;
    }

    /** Brings a stopped screen back to the front, as when the one above it finishes. */
    static void comeBack(ActivityController<Activity> screen) {
        screen.restart().resume();
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The one voice-over or sound player a scene holds. */
    static MediaPlayer player(Activity activity) throws IllegalAccessException {
        for (Field field : activity.getClass().getDeclaredFields()) {
            if (field.getType() == MediaPlayer.class) {
                field.setAccessible(true);
                return (MediaPlayer) field.get(activity);
            }
        }
        throw new AssertionError("no player in " + activity);
    }

    /** Taps a place in the hub and returns the place scene it opened. */
    static ActivityController<Activity> openPlace(ActivityController<Activity> hub, int position) {
        tap(hub.get(), position);
        return follow(hub);
    }
}
