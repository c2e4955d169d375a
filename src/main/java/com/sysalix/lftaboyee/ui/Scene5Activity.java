/*
 * Shows a scene where a video view plays an intro clip and then a looping clip, a voice-over is
 * scheduled on each start, and a next button appears once the voice-over callback fires. onStart
 * hides the button by setting its alpha to 0, and the callback passed to createMediaPlayer sets it
 * back to 1. The button's click handler acts only at alpha 1, then opens MainActivity in a cleared
 * task and finishes. onStop releases the player, stops the button animation and stops video
 * playback, and onStart sets all of them up again.
 */
package com.sysalix.lftaboyee.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.sysalix.lftaboyee.ViewAnimationsKt;
import com.sysalix.lftaboyee.base.BaseActivity;
import com.sysalix.lftaboyee.ResourceIds;
import com.sysalix.lftaboyee.view.FullScreenVideoView;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class Scene5Activity extends BaseActivity {
   /**
    * Raw resource ids of the intro and loop videos, set in onCreate and read by playSceneVideo.
    */
   private int videoAnimId;
   private int videoLoopId;
   private MediaPlayer voicePlayer;
   /**
    * Drawable loaded onto the next button in onCreate, started in onStart and stopped in onStop.
    */
   private AnimationDrawable buttonAnimation;
   private HashMap viewCache;

   public static final MediaPlayer getMediaPlayer(Scene5Activity activity) {
      return activity.voicePlayer;
   }

   /**
    * Lets the anonymous completion listener read the loop video id.
    */
   public static final int getVideoLoopId(Scene5Activity activity) {
      return activity.videoLoopId;
   }

   // Plays the intro video, then switches to the looping one.
   private final void playSceneVideo() {
      FullScreenVideoView videoView = (FullScreenVideoView) this.findCachedView(ResourceIds.Id.videoScene);
      if (videoView != null) {
         // The video URI is built from the package name and the raw resource id.
         videoView.setVideoURI(Uri.parse("android.resource://" + this.getPackageName() + "/" + this.videoAnimId));
         // The listener stays registered and always loads videoLoopId, so each later completion
         // starts the loop clip again, which is what makes it repeat.
         videoView.setOnCompletionListener((MediaPlayer.OnCompletionListener) (new MediaPlayer.OnCompletionListener() {
            @Override
            public final void onCompletion(MediaPlayer player) {
               if (player != null) {
                  player.reset();
               }

               FullScreenVideoView loopView = (FullScreenVideoView) Scene5Activity.this.findCachedView(ResourceIds.Id.videoScene);
               if (loopView != null) {
                  loopView.setVideoURI(Uri.parse("android.resource://" + Scene5Activity.this.getPackageName() + "/" + Scene5Activity.getVideoLoopId(Scene5Activity.this)));
                  loopView.start();
               }

            }
         }));
         videoView.start();
      }

   }

   /**
    * Looks up a view once and caches it by id; a null result is retried on each later call,
    * because get returns null for it.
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
      this.setContentView(com.sysalix.lftaboyee.R.layout.activity_scene5);
      this.videoAnimId = com.sysalix.lftaboyee.R.raw.scene5_animate;
      this.videoLoopId = com.sysalix.lftaboyee.R.raw.scene5_loop;
      AppCompatImageView nextButton = (AppCompatImageView) this.findCachedView(ResourceIds.Id.btnNext);
      if (nextButton != null) {
         // The drawable is loaded only when the button view exists; otherwise buttonAnimation
         // stays null, which onStart and onStop check.
         this.buttonAnimation = ViewAnimationsKt.loadAnimationDrawable(nextButton, com.sysalix.lftaboyee.R.drawable.anim_btn_next);
         nextButton.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               AppCompatImageView button = (AppCompatImageView) Scene5Activity.this.findCachedView(ResourceIds.Id.btnNext);
               // the button only works once it has been revealed
               if (button != null && button.getAlpha() == 1.0F) {
                  Intent intent = new Intent((Context) Scene5Activity.this, MainActivity.class);
                  // MainActivity starts in a fresh task, so Back does not lead into the scenes.
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                  Scene5Activity.this.startActivity(intent);
                  Scene5Activity.this.overridePendingTransition(com.sysalix.lftaboyee.R.anim.fade_in, com.sysalix.lftaboyee.R.anim.fade_out);
                  Scene5Activity.this.finish();
               }

            }
         }));
      }

      ((AppCompatImageView) this.findCachedView(ResourceIds.Id.textScene)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // Tapping the scene text replays the voice-over player created in onStart, when there
            // is one.
            MediaPlayer player = Scene5Activity.getMediaPlayer(Scene5Activity.this);
            if (player != null) {
               ViewAnimationsKt.playAfterDelay(player);
            }
         }
      }));
   }

   @Override
   protected void onStart() {
      super.onStart();
      // Playback begins again from the intro clip on each start, since onStop stops it.
      this.playSceneVideo();
      AppCompatImageView nextButton = (AppCompatImageView) this.findCachedView(ResourceIds.Id.btnNext);
      if (nextButton != null) {
         // The button starts hidden on each start, and its click is ignored until the voice-over
         // callback sets alpha back to 1.
         nextButton.setAlpha(0.0F);
      }

      AnimationDrawable animation = this.buttonAnimation;
      if (animation != null) {
         animation.start();
      }

      final class ShowNextButtonCallback implements Function0<Unit> {
         @Override
         public Unit invoke() {
            showNextButton();
            return Unit.INSTANCE;
         }

         public final void showNextButton() {
            AppCompatImageView button = (AppCompatImageView) Scene5Activity.this.findCachedView(ResourceIds.Id.btnNext);
            if (button != null) {
               button.setAlpha(1.0F);
            }
         }
      }
      // A new player is made on each start because onStop releases the previous one; its callback
      // reveals the next button.
      this.voicePlayer = ViewAnimationsKt.createMediaPlayer(this, "scene5_voice_over", new ShowNextButtonCallback());
      final class RestartPlaybackCallback implements Function0<Unit> {
         @Override
         public Unit invoke() {
            restartMediaPlayback();
            return Unit.INSTANCE;
         }

         public final void restartMediaPlayback() {
            MediaPlayer player = getMediaPlayer(Scene5Activity.this);
            if (player != null) {
               ViewAnimationsKt.playAfterDelay(player, 0L);
            }
         }
      }

      // Unlike a firstRun check, this schedules the voice-over on every start.
      this.runDelayed(new RestartPlaybackCallback());
   }

   @Override
   protected void onStop() {
      super.onStop();
      // Releases the voice player, stops the button animation and ends video playback; onStart
      // recreates and restarts each of them.
      MediaPlayer player = this.voicePlayer;
      if (player != null) {
         player.release();
      }

      AnimationDrawable animation = this.buttonAnimation;
      if (animation != null) {
         animation.stop();
      }

      FullScreenVideoView videoView = (FullScreenVideoView) this.findCachedView(ResourceIds.Id.videoScene);
      if (videoView != null) {
         videoView.stopPlayback();
      }

   }
}
