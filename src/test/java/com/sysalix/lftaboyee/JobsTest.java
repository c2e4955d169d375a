/*
 * Drives the app the way Android would and checks one job per test. Host starts activities,
 * advances the main looper clock with idle, taps views, and follows started intents. Robolectric
 * shadows then reveal what happened: started activities and services, video URIs, looping,
 * transitions and the alpha of Next. The @Before hook makes every clip last CLIP_MS, so waits such
 * as 2000 + CLIP_MS / 2 fall clearly before or after a voice-over ends. The waits treat the
 * voice-over as starting 2000 ms after a scene opens. Tests share no state beyond the application
 * field.
 */
package com.sysalix.lftaboyee;

import static com.sysalix.lftaboyee.Host.CLIP_MS;
import static com.sysalix.lftaboyee.Host.follow;
import static com.sysalix.lftaboyee.Host.idle;
import static com.sysalix.lftaboyee.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.sysalix.lftaboyee.ResourceIds.Id;
import com.sysalix.lftaboyee.ui.MainActivity;
import com.sysalix.lftaboyee.ui.Scene1Activity;
import com.sysalix.lftaboyee.ui.Scene2Activity;
import com.sysalix.lftaboyee.ui.Scene3Activity;
import com.sysalix.lftaboyee.ui.Scene4Activity;
import com.sysalix.lftaboyee.ui.Scene5Activity;
import com.sysalix.lftaboyee.ui.SceneMultiVideoActivity;
import com.sysalix.lftaboyee.ui.SceneSingleVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

/** One test for each job of the app, run from the screens the app opens. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * The Robolectric application, used to build intents and to turn resource ids back into names.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Must run before any scene creates a player, so every clip it loads reports a length of
     * CLIP_MS and the timed waits below line up with it.
     */
    @Before
    public void decodeClips() {
        Host.decodeClips();
    }

    /** The raw resource a scene's video view plays. */
    private String video(Activity scene) {
        // Expects the URI to end in the numeric resource id, since parseInt throws on anything
        // else; the id is then mapped back to its entry name, such as "scene1_video".
        String uri = shadowOf((VideoView) scene.findViewById(Id.videoScene)).getVideoURIString();
        return app.getResources().getResourceEntryName(Integer.parseInt(Uri.parse(uri).getLastPathSegment()));
    }

    /**
     * Runs the scene's own OnPreparedListener on a fresh player and reports whether that listener
     * turned looping on, so it tests the listener rather than a real clip.
     */
    private static boolean loops(ShadowVideoView video) {
        MediaPlayer player = new MediaPlayer();
        video.getOnPreparedListener().onPrepared(player);
        return player.isLooping();
    }

    /**
     * Next is revealed through its alpha: 0 means still hidden, 1 means shown.
     */
    private static float nextAlpha(Activity scene) {
        return scene.findViewById(Id.btnNext).getAlpha();
    }

    /**
     * Peeks, so the intent stays queued for a later follow or getNextStartedActivity; returns null
     * when nothing was started.
     */
    private static String started(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Waits 2000 + 1000 + 100 = 3100 ms, past the end of the hub's voice-over with 100 ms to
     * spare, so taps on places count.
     */
    private ActivityController<Activity> hubAfterVoiceOver() {
        ActivityController<Activity> hub = Host.start(new Intent(app, Scene4Activity.class));
        idle(2000 + CLIP_MS + 100);
        return hub;
    }

    /**
     * Robolectric only records a service start, so the test builds SoundService itself from the
     * recorded intent (flags 0, start id 1) to check that its player loops; destroying the title
     * must then stop the service.
     */
    @Test
    public void launchStartsLoopingMusicThatStopsWithTheTitle() {
        ActivityController<Activity> title = Host.launch();
        assertTrue(title.get() instanceof MainActivity);
        Intent music = shadowOf(app).getNextStartedService();
        assertEquals(SoundService.class.getName(), music.getComponent().getClassName());
        SoundService service = Robolectric.buildService(SoundService.class, music).create().startCommand(0, 1).get();
        // Reads the service's private field named "player" by reflection.
        MediaPlayer player = ReflectionHelpers.getField(service, "player");
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        title.destroy();
        assertEquals(SoundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void startPlaysTheClickThenOpensScene1WithTheFade() {
        // At 500 ms the Start click is still playing and nothing has opened; by 1500 ms it has
        // ended and Scene1 was requested with the fade_in transition.
        Activity title = Host.launch().get();
        tap(title, Id.btnStart);
        idle(CLIP_MS / 2);
        assertNull(started(title));
        idle(CLIP_MS);
        assertEquals(Scene1Activity.class.getName(), started(title));
        assertEquals(R.anim.fade_in, shadowOf(title).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void linearScenesLoopTheirVideoAndRevealNextAfterTheVoiceOver() {
        ActivityController<Activity> screen = Host.launch();
        tap(screen.get(), Id.btnStart);
        // 1000 + 100 = 1100 ms lets the Start click finish, so the first follow finds Scene1's
        // intent.
        idle(CLIP_MS + 100);
        String[] videos = {"scene1_video", "scene2_video", "scene3_video"};
        Class<?>[] after = {Scene2Activity.class, Scene3Activity.class, Scene4Activity.class};
        for (int i = 0; i < 3; i++) {
            // Each pass opens the scene the previous one asked for and stops the previous one.
            screen = follow(screen);
            Activity scene = screen.get();
            ShadowVideoView video = shadowOf((VideoView) scene.findViewById(Id.videoScene));
            assertEquals(videos[i], video(scene));
            assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
            assertTrue(loops(video));
            // At 2500 ms the voice-over is halfway through, so Next must still be transparent;
            // 1000 ms later it has ended and Next must be opaque.
            idle(2000 + CLIP_MS / 2);
            assertEquals(0f, nextAlpha(scene), 0f);
            idle(CLIP_MS);
            assertEquals(1f, nextAlpha(scene), 0f);
            tap(scene, Id.btnNext);
            // Peeking leaves this intent queued for the next pass's follow.
            assertEquals(after[i].getName(), started(scene));
        }
    }

    @Test
    public void tappingTheTextReplaysTheVoiceOverInEveryScene() throws Exception {
        ActivityController<Activity> hub = hubAfterVoiceOver();
        Activity[] scenes = {
            Robolectric.buildActivity(Scene1Activity.class).setup().get(),
            Robolectric.buildActivity(Scene2Activity.class).setup().get(),
            Robolectric.buildActivity(Scene3Activity.class).setup().get(),
            hub.get(),
            Robolectric.buildActivity(Scene5Activity.class).setup().get(),
        };
        // 3100 ms lets every scene's first voice-over end, so each player starts idle and only the
        // tap can set it playing.
        idle(2000 + CLIP_MS + 100);
        for (Activity scene : scenes) {
            assertFalse(Host.player(scene).isPlaying());
            tap(scene, Id.textScene);
            // Ten milliseconds of clock run anything the tap posted to the main looper before the
            // player is checked.
            idle(10);
            assertTrue(scene.getClass().getSimpleName(), Host.player(scene).isPlaying());
        }
        // Position 1 opens a multi-video place and position 7 a single-video one; comeBack resumes
        // the hub so the next openPlace taps a screen in front.
        for (int position : new int[] {Id.position1, Id.position7}) {
            Activity place = Host.openPlace(hub, position).get();
            idle(2000 + CLIP_MS + 100);
            tap(place, Id.textScene);
            idle(10);
            assertTrue(Host.player(place).isPlaying());
            Host.comeBack(hub);
        }
    }

    @Test
    public void hubPlacesOpenTheirSceneAndHideTheirAnimationOnReturn() {
        ActivityController<Activity> hub = Host.start(new Intent(app, Scene4Activity.class));
        tap(hub.get(), Id.position1);
        // The first tap lands before the hub's voice-over ends, so it must start nothing.
        assertNull(started(hub.get()));
        idle(2000 + CLIP_MS + 100);
        Activity place = Host.openPlace(hub, Id.position1).get();
        assertTrue(place instanceof SceneMultiVideoActivity);
        assertEquals("scene4_1_voice_over", place.getIntent().getStringExtra("sound_name"));
        assertEquals("text_scene4_1", place.getIntent().getStringExtra("txt_name"));
        assertFalse(place.getIntent().getBooleanExtra("is_last", true));
        Host.comeBack(hub);
        // Returning from position 1 hides only anim1, while the hub still keeps all nine
        // animations in its list.
        assertEquals(View.INVISIBLE, hub.get().findViewById(Id.anim1).getVisibility());
        assertEquals(View.VISIBLE, hub.get().findViewById(Id.anim2).getVisibility());
        assertEquals(9, ReflectionHelpers.<java.util.List<?>>getField(hub.get(), "animations").size());
    }

    @Test
    public void placeScenesPlayTheirVideosCaptionAndSoundThenGoBack() {
        ActivityController<Activity> hub = hubAfterVoiceOver();
        Activity multi = Host.openPlace(hub, Id.position1).get();
        ShadowVideoView video = shadowOf((VideoView) multi.findViewById(Id.videoScene));
        assertEquals("scene4_1_animate", video(multi));
        // Calls the completion listener directly with no player: the intro clip switches to the
        // loop clip, and later completions keep the loop.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals("scene4_1_loop", video(multi));
        video.getOnCompletionListener().onCompletion(null);
        assertEquals("scene4_1_loop", video(multi));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(R.drawable.text_scene4_1,
                shadowOf(((ImageView) multi.findViewById(Id.textScene)).getDrawable()).getCreatedFromResId());
        idle(2000 + CLIP_MS + 100);
        // Next on a place finishes it without starting anything, which returns control to the hub.
        tap(multi, Id.btnNext);
        assertTrue(multi.isFinishing());
        assertNull(started(multi));

        Host.comeBack(hub);
        Activity single = Host.openPlace(hub, Id.position4).get();
        assertTrue(single instanceof SceneSingleVideoActivity);
        assertEquals("scene4_4", video(single));
        assertTrue(loops(shadowOf((VideoView) single.findViewById(Id.videoScene))));
        assertEquals(R.drawable.text_scene4_4,
                shadowOf(((ImageView) single.findViewById(Id.textScene)).getDrawable()).getCreatedFromResId());
        // At 2500 ms Next is still hidden; after a further 1000 ms the tap must count and finish
        // the scene.
        idle(2000 + CLIP_MS / 2);
        assertEquals(0f, nextAlpha(single), 0f);
        idle(CLIP_MS);
        tap(single, Id.btnNext);
        assertTrue(single.isFinishing());
    }

    @Test
    public void lastScenePlaysIntroThenLoopAndNextOpensTheTitleInANewTask() {
        Activity last = Robolectric.buildActivity(Scene5Activity.class).setup().get();
        assertEquals("scene5_animate", video(last));
        shadowOf((VideoView) last.findViewById(Id.videoScene)).getOnCompletionListener().onCompletion(null);
        assertEquals("scene5_loop", video(last));
        idle(2000 + CLIP_MS + 100);
        tap(last, Id.btnNext);
        Intent title = shadowOf(last).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), title.getComponent().getClassName());
        // The flags are compared for equality, so the title intent must carry exactly NEW_TASK and
        // CLEAR_TASK and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, title.getFlags());
        assertTrue(last.isFinishing());
    }

    @Test
    public void backIsIgnoredInScenesAndLeavesTheTitleWithTheFade() {
        // The hub goes first so its voice-over has ended and the two openPlace calls below can
        // open places.
        ActivityController<Activity> hub = hubAfterVoiceOver();
        Activity[] scenes = {
            Robolectric.buildActivity(Scene1Activity.class).setup().get(),
            Robolectric.buildActivity(Scene2Activity.class).setup().get(),
            Robolectric.buildActivity(Scene3Activity.class).setup().get(),
            Robolectric.buildActivity(Scene5Activity.class).setup().get(),
            Host.openPlace(hub, Id.position1).get(),
            Host.openPlace(hub, Id.position4).get(),
            hub.get(),
        };
        // Back must not finish any scene.
        for (Activity scene : scenes) {
            scene.onBackPressed();
            assertFalse(scene.getClass().getSimpleName(), scene.isFinishing());
        }
        Activity title = Host.launch().get();
        // On the title, Back finishes the activity with the fade_out transition.
        title.onBackPressed();
        assertTrue(title.isFinishing());
        assertEquals(R.anim.fade_out, shadowOf(title).getPendingTransitionExitAnimationResourceId());
    }
}
