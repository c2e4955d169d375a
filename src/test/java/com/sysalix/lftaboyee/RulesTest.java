/*
 * Checks the rules the jobs rest on, using the same Host clock and the same CLIP_MS clips as the
 * job tests. Next ignores taps until the voice-over ends. A scene stopped early starts its
 * voice-over again on return, and the hub plays its own voice-over only once. Each hub position
 * maps to one place scene, its extras and the animations it hides. A place's Next leads back to
 * the hub or on to the last scene, and one caption gets a fixed width. place() builds the intent a
 * hub place would send, so place scenes can be tested without the hub.
 */
package com.sysalix.lftaboyee;

import static com.sysalix.lftaboyee.Host.CLIP_MS;
import static com.sysalix.lftaboyee.Host.idle;
import static com.sysalix.lftaboyee.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.sysalix.lftaboyee.ResourceIds.Id;
import com.sysalix.lftaboyee.ui.Scene1Activity;
import com.sysalix.lftaboyee.ui.Scene2Activity;
import com.sysalix.lftaboyee.ui.Scene3Activity;
import com.sysalix.lftaboyee.ui.Scene4Activity;
import com.sysalix.lftaboyee.ui.Scene5Activity;
import com.sysalix.lftaboyee.ui.SceneMultiVideoActivity;
import com.sysalix.lftaboyee.ui.SceneSingleVideoActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The rules the jobs rest on: when taps count, which place shows what, and where Next leads. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * The seven hub tap targets, in order.
     */
    private static final int[] POSITIONS = {
        Id.position1, Id.position2, Id.position3, Id.position4, Id.position5, Id.position6, Id.position7
    };
    /**
     * Nine animation views: positions 4 and 5 each own two (anim4_1 and anim4_2, anim5_1 and
     * anim5_2), so indexes run from 0 to 8.
     */
    private static final int[] ANIMS = {
        Id.anim1, Id.anim2, Id.anim3, Id.anim4_1, Id.anim4_2, Id.anim5_1, Id.anim5_2, Id.anim6, Id.anim7
    };

    @Before
    public void decodeClips() {
        Host.decodeClips();
    }

    private static ActivityController<Activity> start(Class<? extends Activity> type) {
        return Host.start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Carries both the multi-video ids and the single video id, so one builder serves either scene
     * type; only the caption name and is_last vary between tests.
     */
    private static Intent place(Class<? extends Activity> type, String text, boolean isLast) {
        return new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("sound_name", "scene4_4_voice_over")
                .putExtra("video_anim_id", R.raw.scene4_1_animate)
                .putExtra("video_loop_id", R.raw.scene4_1_loop)
                .putExtra("video_id", R.raw.scene4_4)
                .putExtra("txt_name", text)
                .putExtra("is_last", isLast);
    }

    /** The anim views that are hidden, by their index in ANIMS. */
    private static List<Integer> hidden(Activity hub) {
        // Counts any view that is not VISIBLE as hidden, and lists the indexes in ascending order
        // so they compare directly with Arrays.asList.
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < ANIMS.length; i++) {
            if (hub.findViewById(ANIMS[i]).getVisibility() != View.VISIBLE) {
                out.add(i);
            }
        }
        return out;
    }

    @Test
    public void nextIgnoresTapsUntilTheVoiceOverEnds() {
        Activity[] scenes = {
            start(Scene1Activity.class).get(),
            start(Scene2Activity.class).get(),
            start(Scene3Activity.class).get(),
            start(Scene5Activity.class).get(),
            Host.start(place(SceneMultiVideoActivity.class, "text_scene4_1", true)).get(),
            Host.start(place(SceneSingleVideoActivity.class, "text_scene4_4", true)).get(),
        };
        // At 2500 ms every voice-over is still playing. The place intents carry is_last true, so a
        // tap that counted would start Scene5 or finish the scene, and the assertions would catch
        // it.
        idle(2000 + CLIP_MS / 2);
        for (Activity scene : scenes) {
            tap(scene, Id.btnNext);
            assertNull(scene.getClass().getSimpleName(), shadowOf(scene).peekNextStartedActivity());
            assertFalse(scene.isFinishing());
        }
    }

    @Test
    public void aSceneStoppedBeforeItsVoiceOverStartsItAfreshOnReturn() {
        ActivityController<Activity> scene = start(Scene1Activity.class);
        // Stopped at 1000 ms, before the voice-over's 2000 ms start. After returning, 2500 ms
        // later, 4000 ms have passed since creation, past the original 3000 ms end, yet Next must
        // still be hidden, so the timer restarts on return.
        idle(1000);
        scene.pause().stop();
        idle(500);
        Host.comeBack(scene);
        idle(2000 + CLIP_MS / 2);
        assertEquals(0f, scene.get().findViewById(Id.btnNext).getAlpha(), 0f);
        idle(CLIP_MS);
        assertEquals(1f, scene.get().findViewById(Id.btnNext).getAlpha(), 0f);
    }

    @Test
    public void hubPlacesWaitForItsVoiceOverWhichPlaysOnlyOnce() throws Exception {
        ActivityController<Activity> hub = start(Scene4Activity.class);
        // At 2500 ms all seven taps fall inside the hub's voice-over and must open nothing.
        idle(2000 + CLIP_MS / 2);
        for (int position : POSITIONS) {
            tap(hub.get(), position);
        }
        assertNull(shadowOf(hub.get()).peekNextStartedActivity());
        idle(CLIP_MS);
        Host.openPlace(hub, Id.position2);
        Host.comeBack(hub);
        // After returning from position 2, the hub's player must stay silent through the time its
        // voice-over would play again.
        idle(2000 + CLIP_MS / 2);
        assertFalse(Host.player(hub.get()).isPlaying());
    }

    @Test
    public void eachPlaceOpensItsSceneAndHidesItsOwnAnimations() {
        ActivityController<Activity> hub = start(Scene4Activity.class);
        idle(2000 + CLIP_MS + 100);
        Class<?>[] scenes = {
            SceneMultiVideoActivity.class, SceneMultiVideoActivity.class, SceneMultiVideoActivity.class,
            SceneSingleVideoActivity.class, SceneMultiVideoActivity.class, SceneMultiVideoActivity.class,
            SceneSingleVideoActivity.class
        };
        // The hidden indexes grow with each place: position 4 adds 3 and 4, position 5 adds 5 and
        // 6, position 6 adds 7. After position 7 the list is empty, so every animation is visible
        // again.
        Integer[][] hiddenAfter = {{0}, {0, 1}, {0, 1, 2}, {0, 1, 2, 3, 4}, {0, 1, 2, 3, 4, 5, 6},
            {0, 1, 2, 3, 4, 5, 6, 7}, {}};
        for (int i = 0; i < POSITIONS.length; i++) {
            Activity place = Host.openPlace(hub, POSITIONS[i]).get();
            assertEquals(scenes[i], place.getClass());
            assertEquals("text_scene4_" + (i + 1), place.getIntent().getStringExtra("txt_name"));
            assertEquals("scene4_" + (i + 1) + "_voice_over", place.getIntent().getStringExtra("sound_name"));
            // is_last is true only for the seventh place, the one that completes all seven.
            assertEquals("only the tap that completes all seven", i == 6, place.getIntent().getBooleanExtra("is_last", false));
            Host.comeBack(hub);
            assertEquals(Arrays.asList(hiddenAfter[i]), hidden(hub.get()));
        }
    }

    @Test
    public void placeNextGoesBackToTheHubOrOnToTheLastScene() {
        // Covers both scene types with both flags: is_last false starts nothing, is_last true
        // starts Scene5, and every place finishes.
        for (Class<? extends Activity> type : Arrays.asList(SceneMultiVideoActivity.class, SceneSingleVideoActivity.class)) {
            for (boolean isLast : new boolean[] {false, true}) {
                Activity place = Host.start(place(type, "text_scene4_2", isLast)).get();
                idle(2000 + CLIP_MS + 100);
                tap(place, Id.btnNext);
                Intent next = shadowOf(place).getNextStartedActivity();
                assertEquals(isLast ? Scene5Activity.class.getName() : null,
                        next == null ? null : next.getComponent().getClassName());
                assertTrue(place.isFinishing());
            }
        }
    }

    @Test
    public void onlyTheLastPlaceCaptionIs450dpWide() {
        Activity last = Host.start(place(SceneSingleVideoActivity.class, "text_scene4_7", false)).get();
        // Converts 450 dp with the screen's display metrics, for example 675 px at density 1.5,
        // and truncates the result to match the int layout width. Both checks pass is_last false,
        // so the caption name alone sets the width.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 450, last.getResources().getDisplayMetrics());
        assertEquals((int) px, last.findViewById(Id.textScene).getLayoutParams().width);
        Activity other = Host.start(place(SceneSingleVideoActivity.class, "text_scene4_4", false)).get();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, other.findViewById(Id.textScene).getLayoutParams().width);
    }
}
