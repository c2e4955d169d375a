/*
 * Runs a scene with seven tappable positions, each opening a video screen once the scene's
 * voice-over callback has fired. visitedFlags holds one flag per position. onClick sets a flag and
 * launches SceneMultiVideoActivity or SceneSingleVideoActivity, and each onStart hides the
 * animation views of visited positions through refreshAnimViews. When every position has been
 * visited, the next onStart clears the flags so the round begins again. animViews and animations
 * share one nine-entry order, and refreshAnimViews indexes that order by number.
 */
package com.sysalix.lftaboyee.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.sysalix.lftaboyee.ViewAnimationsKt;
import com.sysalix.lftaboyee.base.BaseActivity;
import com.sysalix.lftaboyee.ResourceIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Acts as the click listener for all seven position views registered in collectPositionViews.
 */
public final class Scene4Activity extends BaseActivity implements View.OnClickListener {
   /**
    * One flag per position, index 0 for position1 through 6 for position7; resetFlags keeps it at
    * seven entries, which refreshAnimViews and onClick index directly.
    */
   private final List<Boolean> visitedFlags = new ArrayList<>();
   private MediaPlayer voicePlayer;
   /**
    * Seven position views, each with this activity as its click listener.
    */
   private List<View> positionViews = new ArrayList<>();
   /**
    * Nine animation views: one each for positions 1 to 3 and 6 to 7, and two each for positions 4
    * and 5, in the order anim1, anim2, anim3, anim4_1, anim4_2, anim5_1, anim5_2, anim6, anim7.
    */
   private List<View> animViews = new ArrayList<>();
   /**
    * Stays false until the voice-over callback created in onStart fires; onClick ignores every tap
    * before then.
    */
   private boolean voiceOverDone;
   /**
    * True until the voice-over callback first fires; while true, onStart schedules the voice-over
    * itself, so it plays unasked only until that callback has run.
    */
   private boolean firstRun = true;
   private final List<AnimationDrawable> animations = new ArrayList<>();
   /**
    * Maps view ids to views found by findCachedView; created on first use.
    */
   private HashMap viewCache;

   /**
    * These static accessors let the local and anonymous callback classes read and set this
    * activity's fields.
    */
   public static final MediaPlayer getMediaPlayer(Scene4Activity activity) {
      return activity.voicePlayer;
   }

   public static final void setFirstRun(Scene4Activity activity, boolean firstRun) {
      activity.firstRun = firstRun;
   }

   public static final void setVoiceOverDone(Scene4Activity activity, boolean voiceOverDone) {
      activity.voiceOverDone = voiceOverDone;
   }

   /**
    * Shows the animation views of unvisited positions and hides those of visited ones. The loop
    * covers flags 0 to 2, which map to animViews 0 to 2, and flags 5 and 6, which are shifted by
    * two to animViews 7 and 8. For example flag 5 gives index 7, and the counter then goes back to
    * 6 for the next flag.
    */
   private final void refreshAnimViews() {
      int index = 0;

      for (Boolean flag : this.visitedFlags) {
         int nextIndex = index + 1;
         boolean visited = flag;
         // positions 4 and 5 have two animations each and are handled below
         if (3 > index || 4 < index) {
            // the animations of positions 6 and 7 come after those extra animations
            if (index < 0 || 2 < index) {
               index += 2;
            }

            if (visited) {
               ViewAnimationsKt.hide(this.animViews.get(index));
            } else {
               ViewAnimationsKt.show(this.animViews.get(index));
            }
         }
         // Restores the counter from before the shift of two, so the shift affects only the view
         // looked up.
         index = nextIndex;
      }

      // Flags 3 and 4 each control a pair: position4 maps to animViews 3 and 4, position5 to
      // animViews 5 and 6.
      if (this.visitedFlags.get(3).booleanValue()) {
         ViewAnimationsKt.hide(this.animViews.get(3));
         ViewAnimationsKt.hide(this.animViews.get(4));
      } else {
         ViewAnimationsKt.show(this.animViews.get(3));
         ViewAnimationsKt.show(this.animViews.get(4));
      }

      if (this.visitedFlags.get(4).booleanValue()) {
         ViewAnimationsKt.hide(this.animViews.get(5));
         ViewAnimationsKt.hide(this.animViews.get(6));
      } else {
         ViewAnimationsKt.show(this.animViews.get(5));
         ViewAnimationsKt.show(this.animViews.get(6));
      }

   }

   /**
    * Fills positionViews and animViews in the fixed order that onClick and refreshAnimViews rely
    * on. It appends rather than clearing, and is called only from onCreate after setContentView.
    */
   private final void collectPositionViews() {
      List<View> positions = this.positionViews;
      positions.add(this.findCachedView(ResourceIds.Id.position1));
      positions.add(this.findCachedView(ResourceIds.Id.position2));
      positions.add(this.findCachedView(ResourceIds.Id.position3));
      positions.add(this.findCachedView(ResourceIds.Id.position4));
      positions.add(this.findCachedView(ResourceIds.Id.position5));
      positions.add(this.findCachedView(ResourceIds.Id.position6));
      positions.add(this.findCachedView(ResourceIds.Id.position7));

      for (View positionView : this.positionViews) {
         positionView.setOnClickListener((View.OnClickListener) this);
      }

      List<View> anims = this.animViews;
      AppCompatImageView animView = (AppCompatImageView) this.findCachedView(ResourceIds.Id.anim1);
      anims.add(animView);
      animView = (AppCompatImageView) this.findCachedView(ResourceIds.Id.anim2);
      anims.add(animView);
      animView = (AppCompatImageView) this.findCachedView(ResourceIds.Id.anim3);
      anims.add(animView);
      animView = (AppCompatImageView) this.findCachedView(ResourceIds.Id.anim4_1);
      anims.add(animView);
      animView = (AppCompatImageView) this.findCachedView(ResourceIds.Id.anim4_2);
      anims.add(animView);
      animView = (AppCompatImageView) this.findCachedView(ResourceIds.Id.anim5_1);
      anims.add(animView);
      animView = (AppCompatImageView) this.findCachedView(ResourceIds.Id.anim5_2);
      anims.add(animView);
      animView = (AppCompatImageView) this.findCachedView(ResourceIds.Id.anim6);
      anims.add(animView);
      animView = (AppCompatImageView) this.findCachedView(ResourceIds.Id.anim7);
      anims.add(animView);
   }

   /**
    * Replaces any existing flags with seven false entries, one per position.
    */
   private final void resetFlags() {
      this.visitedFlags.clear();

      for (int position = 0; position <= 6; ++position) {
         this.visitedFlags.add(false);
      }

   }

   /**
    * Loads one drawable per animation view, in the same order as animViews. onStart starts them
    * and onStop stops them. The last start's drawables are dropped first, so the list stays at
    * nine.
    */
   private final void loadAnimations() {
      List<AnimationDrawable> drawables = this.animations;
      drawables.clear();
      AppCompatImageView animView = (AppCompatImageView) this.findCachedView(ResourceIds.Id.anim1);
      drawables.add(ViewAnimationsKt.loadAnimationDrawable(animView, com.sysalix.lftaboyee.R.drawable.anim1));
      animView = (AppCompatImageView) this.findCachedView(ResourceIds.Id.anim2);
      drawables.add(ViewAnimationsKt.loadAnimationDrawable(animView, com.sysalix.lftaboyee.R.drawable.anim2));
      animView = (AppCompatImageView) this.findCachedView(ResourceIds.Id.anim3);
      drawables.add(ViewAnimationsKt.loadAnimationDrawable(animView, com.sysalix.lftaboyee.R.drawable.anim3));
      animView = (AppCompatImageView) this.findCachedView(ResourceIds.Id.anim4_1);
      drawables.add(ViewAnimationsKt.loadAnimationDrawable(animView, com.sysalix.lftaboyee.R.drawable.anim4_1));
      animView = (AppCompatImageView) this.findCachedView(ResourceIds.Id.anim4_2);
      drawables.add(ViewAnimationsKt.loadAnimationDrawable(animView, com.sysalix.lftaboyee.R.drawable.anim4_2));
      animView = (AppCompatImageView) this.findCachedView(ResourceIds.Id.anim5_1);
      drawables.add(ViewAnimationsKt.loadAnimationDrawable(animView, com.sysalix.lftaboyee.R.drawable.anim5_1));
      animView = (AppCompatImageView) this.findCachedView(ResourceIds.Id.anim5_2);
      drawables.add(ViewAnimationsKt.loadAnimationDrawable(animView, com.sysalix.lftaboyee.R.drawable.anim5_2));
      animView = (AppCompatImageView) this.findCachedView(ResourceIds.Id.anim6);
      drawables.add(ViewAnimationsKt.loadAnimationDrawable(animView, com.sysalix.lftaboyee.R.drawable.anim6));
      animView = (AppCompatImageView) this.findCachedView(ResourceIds.Id.anim7);
      drawables.add(ViewAnimationsKt.loadAnimationDrawable(animView, com.sysalix.lftaboyee.R.drawable.anim7));
   }

   // True once every position has been visited.
   private static boolean allPositionsVisited(List<Boolean> flags) {
      // An empty list counts as fully visited, since the loop then never finds a false flag.
      for (Boolean visited : flags) {
         if (!visited.booleanValue()) {
            return false;
         }
      }
      return true;
   }

   /**
    * Looks up a view once and caches it by id. A missing view is stored as null, and because get
    * then returns null again, findViewById is retried on each later call.
    */
   @Override
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View) this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before collectPositionViews, which finds its views in it.
      this.setContentView(com.sysalix.lftaboyee.R.layout.activity_scene4);
      this.resetFlags();
      this.collectPositionViews();
      ((AppCompatImageView) this.findCachedView(ResourceIds.Id.textScene)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // Tapping the scene text replays the voice-over player created in onStart, when there
            // is one.
            MediaPlayer player = Scene4Activity.getMediaPlayer(Scene4Activity.this);
            if (player != null) {
               ViewAnimationsKt.playAfterDelay(player);
            }
         }
      }));
   }

   @Override
   protected void onStart() {
      super.onStart();
      // Passed to createMediaPlayer; when invoked it stops the automatic playback on later starts
      // and unlocks position taps.
      final class VoiceOverEndCallback implements Function0<Unit> {
         @Override
         public Unit invoke() {
            onVoiceOverEnd();
            return Unit.INSTANCE;
         }

         public final void onVoiceOverEnd() {
            Scene4Activity.setFirstRun(Scene4Activity.this, false);
            Scene4Activity.setVoiceOverDone(Scene4Activity.this, true);
         }
      }

      // A new player is made on each start, since onStop releases the previous one.
      this.voicePlayer = ViewAnimationsKt.createMediaPlayer(this, "scene4_voice_over", new VoiceOverEndCallback());
      // Playback is scheduled here only before the voice-over callback has fired; on later starts
      // the voice-over waits for a tap on the text.
      if (this.firstRun) {
         final class RestartPlaybackCallback implements Function0<Unit> {
            @Override
            public Unit invoke() {
               restartMediaPlayback();
               return Unit.INSTANCE;
            }

            public final void restartMediaPlayback() {
               MediaPlayer player = Scene4Activity.getMediaPlayer(Scene4Activity.this);
               if (player != null) {
                  ViewAnimationsKt.playAfterDelay(player, 0L);
               }

            }
         }

         this.runDelayed(new RestartPlaybackCallback());
      }

      // Drawables are reloaded and restarted on each start because onStop stops them.
      this.loadAnimations();

      for (AnimationDrawable drawable : this.animations) {
         drawable.start();
      }

      // A finished round, with every flag set, is cleared here so that returning from the last
      // position shows all animations again.
      boolean allVisited = true;
      for (Boolean visited : this.visitedFlags) {
         if (!visited.booleanValue()) {
            allVisited = false;
            break;
         }
      }

      if (allVisited) {
         this.resetFlags();
      }

      // Runs after any reset so the views match the current flags.
      this.refreshAnimViews();
   }

   @Override
   protected void onStop() {
      // Releases the voice player and stops every running drawable; onStart recreates both.
      super.onStop();
      MediaPlayer player = this.voicePlayer;
      if (player != null) {
         player.release();
      }

      for (AnimationDrawable drawable : this.animations) {
         drawable.stop();
      }

   }

   /**
    * Maps each position view to a flag index, position1 to 0 through position7 to 6, marks it
    * visited and opens its video screen with a fade. Positions 4 and 7 go to
    * SceneSingleVideoActivity with one video_id; the others go to SceneMultiVideoActivity with a
    * video_anim_id and a video_loop_id. Any other view id does nothing.
    */
   @Override
   public void onClick(View v) {
      if (!this.voiceOverDone) {
         return;
      }

      // v may be null, giving a null id that matches no branch.
      Integer viewId = v != null ? v.getId() : null;
      List<Boolean> flags;
      Intent intent;
      if (viewId != null && viewId == com.sysalix.lftaboyee.R.id.position1) {
         flags = this.visitedFlags;
         // The flag is set before is_last is computed, so is_last is true exactly when this tap
         // visits the last unvisited position.
         flags.set(0, true);
         intent = new Intent((Context) this, SceneMultiVideoActivity.class);
         intent.putExtra("sound_name", "scene4_1_voice_over");
         intent.putExtra("video_anim_id", com.sysalix.lftaboyee.R.raw.scene4_1_animate);
         intent.putExtra("video_loop_id", com.sysalix.lftaboyee.R.raw.scene4_1_loop);
         intent.putExtra("txt_name", "text_scene4_1");
         intent.putExtra("is_last", allPositionsVisited(this.visitedFlags));
         this.startActivity(intent);
         this.overridePendingTransition(com.sysalix.lftaboyee.R.anim.fade_in, com.sysalix.lftaboyee.R.anim.fade_out);
      } else {
         // This branch covers every id except position2 and returns when none of them matches;
         // position2 is handled after it.
         if (viewId == null || viewId != com.sysalix.lftaboyee.R.id.position2) {
            if (viewId != null && viewId == com.sysalix.lftaboyee.R.id.position3) {
               flags = this.visitedFlags;
               flags.set(2, true);
               intent = new Intent((Context) this, SceneMultiVideoActivity.class);
               intent.putExtra("sound_name", "scene4_3_voice_over");
               intent.putExtra("video_anim_id", com.sysalix.lftaboyee.R.raw.scane4_3_animate);
               intent.putExtra("video_loop_id", com.sysalix.lftaboyee.R.raw.scane4_3_loop);
               intent.putExtra("txt_name", "text_scene4_3");
               intent.putExtra("is_last", allPositionsVisited(this.visitedFlags));
               this.startActivity(intent);
               this.overridePendingTransition(com.sysalix.lftaboyee.R.anim.fade_in, com.sysalix.lftaboyee.R.anim.fade_out);
               return;
            }

            if (viewId != null && viewId == com.sysalix.lftaboyee.R.id.position4) {
               flags = this.visitedFlags;
               flags.set(3, true);
               intent = new Intent((Context) this, SceneSingleVideoActivity.class);
               intent.putExtra("sound_name", "scene4_4_voice_over");
               intent.putExtra("video_id", com.sysalix.lftaboyee.R.raw.scene4_4);
               intent.putExtra("txt_name", "text_scene4_4");
               intent.putExtra("is_last", allPositionsVisited(this.visitedFlags));
               this.startActivity(intent);
               this.overridePendingTransition(com.sysalix.lftaboyee.R.anim.fade_in, com.sysalix.lftaboyee.R.anim.fade_out);
               return;
            }

            if (viewId != null && viewId == com.sysalix.lftaboyee.R.id.position5) {
               flags = this.visitedFlags;
               flags.set(4, true);
               intent = new Intent((Context) this, SceneMultiVideoActivity.class);
               intent.putExtra("sound_name", "scene4_5_voice_over");
               intent.putExtra("video_anim_id", com.sysalix.lftaboyee.R.raw.scene4_5_animate);
               intent.putExtra("video_loop_id", com.sysalix.lftaboyee.R.raw.scene4_5_loop);
               intent.putExtra("txt_name", "text_scene4_5");
               intent.putExtra("is_last", allPositionsVisited(this.visitedFlags));
               this.startActivity(intent);
               this.overridePendingTransition(com.sysalix.lftaboyee.R.anim.fade_in, com.sysalix.lftaboyee.R.anim.fade_out);
               return;
            }

            if (viewId != null && viewId == com.sysalix.lftaboyee.R.id.position6) {
               flags = this.visitedFlags;
               flags.set(5, true);
               intent = new Intent((Context) this, SceneMultiVideoActivity.class);
               intent.putExtra("sound_name", "scene4_6_voice_over");
               intent.putExtra("video_anim_id", com.sysalix.lftaboyee.R.raw.scene4_6_animate);
               intent.putExtra("video_loop_id", com.sysalix.lftaboyee.R.raw.scene4_6_loop);
               intent.putExtra("txt_name", "text_scene4_6");
               intent.putExtra("is_last", allPositionsVisited(this.visitedFlags));
               this.startActivity(intent);
               this.overridePendingTransition(com.sysalix.lftaboyee.R.anim.fade_in, com.sysalix.lftaboyee.R.anim.fade_out);
               return;
            }

            if (viewId != null && viewId == com.sysalix.lftaboyee.R.id.position7) {
               flags = this.visitedFlags;
               flags.set(6, true);
               intent = new Intent((Context) this, SceneSingleVideoActivity.class);
               intent.putExtra("sound_name", "scene4_7_voice_over");
               intent.putExtra("video_id", com.sysalix.lftaboyee.R.raw.scene4_7);
               intent.putExtra("txt_name", "text_scene4_7");
               intent.putExtra("is_last", allPositionsVisited(this.visitedFlags));
               this.startActivity(intent);
               this.overridePendingTransition(com.sysalix.lftaboyee.R.anim.fade_in, com.sysalix.lftaboyee.R.anim.fade_out);
               return;
            }

            return;
         }

         // Reached only for position2.
         flags = this.visitedFlags;
         flags.set(1, true);
         intent = new Intent((Context) this, SceneMultiVideoActivity.class);
         intent.putExtra("sound_name", "scene4_2_voice_over");
         intent.putExtra("video_anim_id", com.sysalix.lftaboyee.R.raw.scene4_2_animate);
         intent.putExtra("video_loop_id", com.sysalix.lftaboyee.R.raw.scene4_2_loop);
         intent.putExtra("txt_name", "text_scene4_2");
         intent.putExtra("is_last", allPositionsVisited(this.visitedFlags));
         this.startActivity(intent);
         this.overridePendingTransition(com.sysalix.lftaboyee.R.anim.fade_in, com.sysalix.lftaboyee.R.anim.fade_out);
      }

   }
}
