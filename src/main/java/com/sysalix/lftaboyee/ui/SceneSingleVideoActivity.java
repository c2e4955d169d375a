/*
 * Shows a story scene with a single looping video, a caption image and a narration sound, each
 * chosen by intent extras. onCreate sets the video source and looping, sizes and fills the
 * caption, and wires the next button and the caption tap. onStart starts the video, the button
 * animation and the sound, and hides the button. onStop releases the player and stops the
 * animation and the video. The next button stays inert until a callback handed to the sound player
 * sets its alpha to 1, and all views come through findCachedView, which remembers each lookup by
 * id.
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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sysalix.lftaboyee.R;
import com.sysalix.lftaboyee.ViewAnimationsKt;
import com.sysalix.lftaboyee.base.BaseActivity;
import com.sysalix.lftaboyee.ResourceIds.Id;
import com.sysalix.lftaboyee.view.FullScreenVideoView;

import java.util.HashMap;

public final class SceneSingleVideoActivity extends BaseActivity {
  /**
   * Narration player, rebuilt on each onStart and released on each onStop; handlers read the field
   * when they run.
   */
  private MediaPlayer player;
  /**
   * Frame animation on the next button; it stays null if the layout lacks that button.
   */
  private AnimationDrawable animation;
  /**
   * Memo of findViewById results keyed by view id, created lazily on the first lookup.
   */
  private HashMap viewCache;

  @Override
  public View findCachedView(int viewId) {
     if(this.viewCache == null) {
       this.viewCache = new HashMap();
     }

     View view = (View)this.viewCache.get(viewId);
     // A null result is stored too, but it reads back as a miss, so that lookup is repeated next
     // time.
     if(view == null) {
       view = this.findViewById(viewId);
       this.viewCache.put(viewId, view);
     }

     return view;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     this.setContentView(R.layout.activity_scene_single_video);
     // A missing video_id extra gives 0, which still goes into the URI below.
     int videoId = this.getIntent().getIntExtra("video_id", 0);
     FullScreenVideoView videoScene = (FullScreenVideoView)this.findCachedView(Id.videoScene);
     if(videoScene != null) {
        videoScene.setVideoURI(Uri.parse("android.resource://" + this.getPackageName() + "/" + videoId));
        // The shared listener turns on looping once the video is prepared, so this scene needs no
        // completion listener.
        videoScene.setOnPreparedListener((MediaPlayer.OnPreparedListener)LoopingPreparedListener.LOOPING_LISTENER);
     }

     String textName = this.getIntent().getStringExtra("txt_name");
     // Only this caption gets a fixed width of 450 dp. At density 2.0 that is 900 px.
     if(Intrinsics.areEqual(textName, "text_scene4_7")) {
        // applyDimension multiplies dp by the display density, and the int cast below drops any
        // fraction.
        float textWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 450.0F, this.getResources().getDisplayMetrics());
        AppCompatImageView textScene = (AppCompatImageView)this.findCachedView(Id.textScene);
        if(textScene != null) {
           // The caption wraps its height and is centred horizontally.
           FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)textWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
           params.gravity = Gravity.CENTER_HORIZONTAL;
           textScene.setLayoutParams(params);
        }
     }

     // getIdentifier returns 0 when no drawable has this name.
     int textId = this.getResources().getIdentifier(textName, "drawable", this.getPackageName());
     AppCompatImageView textScene = (AppCompatImageView)this.findCachedView(Id.textScene);
     textScene.setImageResource(textId);
     AppCompatImageView btnNext = (AppCompatImageView)this.findCachedView(Id.btnNext);
     if(btnNext != null) {
        animation = ViewAnimationsKt.loadAnimationDrawable(btnNext, R.drawable.anim_btn_next);
        btnNext.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
           @Override
           public final void onClick(View it) {
              // The flag is read on every click, before the opacity check.
              boolean isLast = SceneSingleVideoActivity.this.getIntent().getBooleanExtra("is_last", false);
              AppCompatImageView btnNext = (AppCompatImageView)SceneSingleVideoActivity.this.findCachedView(Id.btnNext);
              // Clicks do nothing until the button is fully opaque; onStart hides it at alpha 0
              // and only ShowNextButtonCallback sets it to 1.
              if(btnNext != null && btnNext.getAlpha() == 1.0F) {
                 // On the last scene Scene5Activity is started before this one finishes; otherwise
                 // finishing alone returns to the activity beneath.
                 if(isLast) {
                    Activity activity = SceneSingleVideoActivity.this;
                    activity.startActivity(new Intent((Context)activity, Scene5Activity.class));
                    // The fade must directly follow startActivity or finish to apply to that
                    // switch.
                    activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    SceneSingleVideoActivity.this.finish();
                 } else {
                    SceneSingleVideoActivity.this.finish();
                    SceneSingleVideoActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                 }
              }

           }
        }));
     }

     ((AppCompatImageView)this.findCachedView(Id.textScene)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
           MediaPlayer player = SceneSingleVideoActivity.this.player;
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
     FullScreenVideoView videoScene = (FullScreenVideoView)this.findCachedView(Id.videoScene);
     if(videoScene != null) {
        // The source and the looping listener were set once in onCreate, so onStart only calls
        // start.
        videoScene.start();
     }

     AppCompatImageView btnNext = (AppCompatImageView)this.findCachedView(Id.btnNext);
     if(btnNext != null) {
        // Hidden on every start, so the button must be revealed again after each restart.
        btnNext.setAlpha(0.0F);
     }

     if(this.animation != null) {
        AnimationDrawable drawable = this.animation;
        if(drawable != null) {
           drawable.start();
        }
     }

     String soundName = this.getIntent().getStringExtra("sound_name");
     // Throws when the sound_name extra is missing, before any player is built.
     Intrinsics.checkExpressionValueIsNotNull(soundName, "intent.getStringExtra(\"sound_name\")");
     // Kotlin zero-argument function object given to createMediaPlayer; invoking it makes the next
     // button fully opaque, which enables its click handler.
     final class ShowNextButtonCallback extends Lambda implements Function0 {
        ShowNextButtonCallback() {
           super(0);
        }

        @Override
        public Object invoke() {
           this.showNextButton();
           // Callers of a Kotlin Function0 expect Unit.INSTANCE from a body that returns nothing.
           return Unit.INSTANCE;
        }

        public final void showNextButton() {
           AppCompatImageView btnNext = (AppCompatImageView)SceneSingleVideoActivity.this.findCachedView(Id.btnNext);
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
           MediaPlayer player = SceneSingleVideoActivity.this.player;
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
        // onStart creates a new player each time, so this release pairs with that creation.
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
        // Stops the looping video; the next onStart calls start again on the same view.
        videoScene.stopPlayback();
     }

  }
}
