/*
 * Shows a story scene whose video plays an intro clip and then repeats a loop clip, with a caption
 * image and a narration sound named by the launching intent. onCreate wires up the caption and
 * next button. onStart starts the video, button animation and sound, and hides the button. onStop
 * releases or stops all three. The next button only reacts once a callback handed to the sound
 * player sets its alpha back to 1, and every view comes through findCachedView, which remembers
 * each lookup by id.
 */
package com.sysalix.lftaboyee.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.sysalix.lftaboyee.R;
import com.sysalix.lftaboyee.ViewAnimationsKt;
import com.sysalix.lftaboyee.base.BaseActivity;
import com.sysalix.lftaboyee.ResourceIds.Id;
import com.sysalix.lftaboyee.view.FullScreenVideoView;

import java.util.HashMap;

public final class SceneMultiVideoActivity extends BaseActivity {
  /**
   * Raw resource ids of the intro and loop clips, read from intent extras in onCreate; both are 0
   * when the extra is absent.
   */
  private int videoAnimId;
  private int videoLoopId;
  /**
   * Narration player, rebuilt on each onStart and released on each onStop; click handlers and the
   * delayed callback read this field when they run.
   */
  private MediaPlayer player;
  /**
   * Frame animation on the next button; it stays null if the layout has no such button.
   */
  private AnimationDrawable animation;
  /**
   * Memo of findViewById results keyed by view id, created lazily on the first lookup.
   */
  private HashMap viewCache;

  // Plays the intro clip, then keeps replaying the loop clip each time playback completes.
  private final void playSceneVideo() {
    FullScreenVideoView videoScene = (FullScreenVideoView)findCachedView(Id.videoScene);
    if (videoScene != null) {
      videoScene.setVideoURI(Uri.parse("android.resource://" + this.getPackageName() + "/" + this.videoAnimId));
      videoScene.setOnCompletionListener((MediaPlayer.OnCompletionListener)(new MediaPlayer.OnCompletionListener() {
         @Override
         public final void onCompletion(MediaPlayer mp) {
            if (mp != null) {
               // Resetting puts the finished player back into its idle state before a new source
               // is set.
               mp.reset();
            }

            // The listener stays installed, so the end of the loop clip also lands here and
            // restarts that same clip, while the intro plays once per playSceneVideo call.
            FullScreenVideoView videoScene = (FullScreenVideoView)SceneMultiVideoActivity.this.findCachedView(Id.videoScene);
            if (videoScene != null) {
               videoScene.setVideoURI(Uri.parse("android.resource://" + SceneMultiVideoActivity.this.getPackageName() + "/" + SceneMultiVideoActivity.this.videoLoopId));
               videoScene.start();
            }

         }
      }));
      videoScene.start();
   }
  }

  @Override
  public View findCachedView(int viewId) {
     if(this.viewCache == null) {
       this.viewCache = new HashMap();
     }

     View view = (View)this.viewCache.get(viewId);
     // A null result is stored as well, but it reads back as a miss, so that lookup is repeated
     // next time.
     if(view == null) {
       view = this.findViewById(viewId);
       this.viewCache.put(viewId, view);
     }

     return view;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     this.setContentView(R.layout.activity_scene_multi_video);
     // The fade must directly follow the start of this activity to apply to the switch into it.
     this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
     this.videoAnimId = this.getIntent().getIntExtra("video_anim_id", 0);
     this.videoLoopId = this.getIntent().getIntExtra("video_loop_id", 0);
     String textName = this.getIntent().getStringExtra("txt_name");
     // Resolves the caption drawable by name; getIdentifier returns 0 when no drawable has that
     // name.
     int textId = this.getResources().getIdentifier(textName, "drawable", this.getPackageName());
     AppCompatImageView textScene = (AppCompatImageView)this.findCachedView(Id.textScene);
     textScene.setImageResource(textId);
     AppCompatImageView btnNext = (AppCompatImageView)this.findCachedView(Id.btnNext);
     if(btnNext != null) {
        animation = ViewAnimationsKt.loadAnimationDrawable(btnNext, R.drawable.anim_btn_next);
        btnNext.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
           @Override
           public final void onClick(View it) {
              AppCompatImageView btnNext = (AppCompatImageView)SceneMultiVideoActivity.this.findCachedView(Id.btnNext);
              // Clicks are ignored unless the button is fully opaque; onStart sets alpha to 0 and
              // ShowNextButtonCallback is the only place that sets it to 1.
              if(btnNext != null && btnNext.getAlpha() == 1.0F) {
                 boolean isLast = SceneMultiVideoActivity.this.getIntent().getBooleanExtra("is_last", false);
                 // On the last scene Scene5Activity is started before this one finishes; otherwise
                 // finishing alone drops back to the activity beneath.
                 if(isLast) {
                    Activity activity = SceneMultiVideoActivity.this;
                    activity.startActivity(new Intent((Context)activity, Scene5Activity.class));
                    activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    SceneMultiVideoActivity.this.finish();
                 } else {
                    SceneMultiVideoActivity.this.finish();
                    SceneMultiVideoActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                 }
              }

           }
        }));
     }

     ((AppCompatImageView)this.findCachedView(Id.textScene)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
           MediaPlayer player = SceneMultiVideoActivity.this.player;
           if(player != null) {
              // Replays the sound with the default delay.
              ViewAnimationsKt.playAfterDelay(player);
           }

        }
     }));
  }

  @Override
  protected void onStart() {
     super.onStart();
     // The video is restarted from the intro clip every time the activity becomes visible.
     this.playSceneVideo();
     AppCompatImageView btnNext = (AppCompatImageView)this.findCachedView(Id.btnNext);
     if(btnNext != null) {
        // Hidden on every start, so the button has to be revealed again after each restart.
        btnNext.setAlpha(0.0F);
     }

     // Null when the layout had no next button in onCreate.
     if(this.animation != null) {
        AnimationDrawable drawable = this.animation;
        if(drawable != null) {
           drawable.start();
        }
     }

     String soundName = this.getIntent().getStringExtra("sound_name");
     // Throws when the sound_name extra is missing, before any player is created.
     Intrinsics.checkExpressionValueIsNotNull(soundName, "intent.getStringExtra(\"sound_name\")");
     // Kotlin zero-argument function object given to createMediaPlayer; invoking it makes the next
     // button fully opaque, which unlocks its click handler.
     final class ShowNextButtonCallback extends Lambda implements Function0 {
        ShowNextButtonCallback() {
           super(0);
        }

        @Override
        public Object invoke() {
           this.showNextButton();
           // Callers of a Kotlin Function0 expect Unit.INSTANCE as the result of a body that
           // returns nothing.
           return Unit.INSTANCE;
        }

        public final void showNextButton() {
           AppCompatImageView btnNext = (AppCompatImageView)SceneMultiVideoActivity.this.findCachedView(Id.btnNext);
           if(btnNext != null) {
              btnNext.setAlpha(1.0F);
           }

        }
     }
     this.player = ViewAnimationsKt.createMediaPlayer((Context)this, soundName, new ShowNextButtonCallback());
     final class SoundReplayCallback extends Lambda implements Function0 {
        SoundReplayCallback() {
           super(0);
        }

        @Override
        public Object invoke() {
           this.playSound();
           return Unit.INSTANCE;
        }

        /**
         * Reads the player field when it runs, so it uses the player assigned just above, asking
         * for a delay of 0.
         */
        public final void playSound() {
           MediaPlayer player = SceneMultiVideoActivity.this.player;
           if(player != null) {
              ViewAnimationsKt.playAfterDelay(player, 0L);
           }

        }
     }
     this.runDelayed(new SoundReplayCallback());
  }

  @Override
  protected void onStop() {
     super.onStop();
     MediaPlayer mediaPlayer = this.player;
     if(mediaPlayer != null) {
        // onStart builds a new player each time, so releasing here pairs every creation with one
        // release.
        mediaPlayer.release();
     }

     if(this.animation != null) {
        AnimationDrawable drawable = this.animation;
        if(drawable != null) {
           drawable.stop();
        }
     }

     FullScreenVideoView videoScene = (FullScreenVideoView)this.findCachedView(Id.videoScene);
     if(videoScene != null) {
        // Stopping here pairs with playSceneVideo, which sets a fresh source on the next onStart.
        videoScene.stopPlayback();
     }

  }
}
