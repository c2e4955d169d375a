/*
 * Shows the third scene screen, made of a looping full-screen video, a voice-over and an animated
 * next button that leads to Scene4Activity. Views and listeners are set up once in onCreate.
 * onStart hides the button, starts video and button animation and creates a new voice-over player,
 * and onStop releases the player and stops the video. The listeners reach the shared
 * voiceOverPlayer field through a static accessor. The button is revealed by the callback passed
 * to createMediaPlayer and does nothing until then.
 */
package com.sysalix.lftaboyee.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.View.OnClickListener;

import com.sysalix.lftaboyee.R;
import com.sysalix.lftaboyee.ResourceIds;
import com.sysalix.lftaboyee.ViewAnimationsKt;
import com.sysalix.lftaboyee.base.BaseActivity;
import com.sysalix.lftaboyee.view.FullScreenVideoView;

import java.util.HashMap;

public final class Scene3Activity extends BaseActivity {

  /**
   * Holds the player built in the latest onStart; onStop releases it.
   */
  private MediaPlayer voiceOverPlayer;

  /**
   * Null if the layout lacks the next button, so its uses are guarded.
   */
  private AnimationDrawable nextButtonAnimation;

  /**
   * Lets the inner listener and callback classes read the field at the moment they run.
   */
  public static final MediaPlayer getVoiceOverPlayer(Scene3Activity activity) {
    return activity.voiceOverPlayer;
  }

  private HashMap viewCache;

  // Looks up views once and caches them by id
  @Override
  public View findCachedView(int id) {
    // Allocated on first use only.
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(Integer.valueOf(id));
    // A null result is cached too, but get returns null for it as well, so the id is searched
    // again next time.
    if(view == null) {
      view = this.findViewById(id);
      this.viewCache.put(Integer.valueOf(id), view);
    }

    return view;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_scene3);
    final FullScreenVideoView videoView = (FullScreenVideoView)this.findCachedView(ResourceIds.Id.videoScene);
    if(videoView != null) {
      // The video is addressed by an android.resource URI built from the package name and the raw
      // resource id.
      videoView.setVideoURI(Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.scene3_video));
      videoView.setOnPreparedListener((OnPreparedListener)LoopingListener.INSTANCE);
    }

    final AppCompatImageView nextButton = (AppCompatImageView)this.findCachedView(ResourceIds.Id.btnNext);
    if(nextButton != null) {
      this.nextButtonAnimation = ViewAnimationsKt.loadAnimationDrawable(nextButton, R.drawable.anim_btn_next);
      nextButton.setOnClickListener((OnClickListener)(new OnClickListener() {
        @Override
        public final void onClick(View it) {
          AppCompatImageView nextButton = (AppCompatImageView)Scene3Activity.this.findCachedView(ResourceIds.Id.btnNext);
          // Navigation is gated on the alpha being exactly 1.0, which only ShowNextButton sets
          // after onStart has set it to 0.
          if(nextButton != null && nextButton.getAlpha() == 1.0F) {
            Activity activity = Scene3Activity.this;
            activity.startActivity(new Intent((Context)activity, Scene4Activity.class));
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
          }

        }
      }));
    }

    AppCompatImageView textScene = (AppCompatImageView)this.findCachedView(ResourceIds.Id.textScene);
    // A tap on the scene text replays the voice-over through the one-argument playAfterDelay.
    textScene.setOnClickListener((OnClickListener)(new OnClickListener() {
      @Override
      public final void onClick(View it) {
        MediaPlayer voiceOverPlayer = Scene3Activity.getVoiceOverPlayer(Scene3Activity.this);
        if(voiceOverPlayer != null) {
          ViewAnimationsKt.playAfterDelay(voiceOverPlayer);
        }

      }
    }));
  }

  @Override
  protected void onStart() {
    super.onStart();
    FullScreenVideoView videoView = (FullScreenVideoView)this.findCachedView(ResourceIds.Id.videoScene);
    if(videoView != null) {
      // Starts the looping video each time the screen is shown.
      videoView.start();
    }

    AppCompatImageView nextButton = (AppCompatImageView)this.findCachedView(ResourceIds.Id.btnNext);
    if(nextButton != null) {
      // Resets the button to invisible so each visit waits for the reveal callback.
      nextButton.setAlpha(0.0F);
    }

    if(nextButtonAnimation != null) nextButtonAnimation.start();

    // Kotlin Function0 wrapper for the reveal step, passed to createMediaPlayer.
    final class ShowNextButton extends Lambda implements Function0 {
      ShowNextButton() {
        super(0);
      }

      @Override
      public Object invoke() {
        this.showNextButton();
        return Unit.INSTANCE;
      }

      public final void showNextButton() {
        AppCompatImageView nextButton = (AppCompatImageView)Scene3Activity.this.findCachedView(ResourceIds.Id.btnNext);
        if(nextButton != null) {
          nextButton.setAlpha(1.0F);
        }

      }
    }
    // A fresh player is built each time because the one from the previous start was released in
    // onStop.
    voiceOverPlayer = ViewAnimationsKt.createMediaPlayer(this, "scene3_voice_over", (Function0)(new ShowNextButton()));

    final class ReplayVoiceOver extends Lambda implements Function0 {
      ReplayVoiceOver() {
        super(0);
      }

      @Override
      public Object invoke() {
        this.replayVoiceOver();
        return Unit.INSTANCE;
      }

      public final void replayVoiceOver() {
        MediaPlayer voiceOverPlayer = Scene3Activity.getVoiceOverPlayer(Scene3Activity.this);
        if(voiceOverPlayer != null) {
          ViewAnimationsKt.playAfterDelay(voiceOverPlayer, 0L);
        }

      }
    }
    // The first playback is scheduled through runDelayed from BaseActivity; the field is read when
    // the callback fires, and playAfterDelay gets a delay of 0.
    runDelayed((Function0)(new ReplayVoiceOver()));
  }

  @Override
  protected void onStop() {
    super.onStop();
    if(voiceOverPlayer != null) {
      // Releases the player; onStart builds the next one.
      voiceOverPlayer.release();
    }

    if(nextButtonAnimation != null) {
      nextButtonAnimation.stop();
    }

    FullScreenVideoView videoView = (FullScreenVideoView)this.findCachedView(ResourceIds.Id.videoScene);
    if(videoView != null) {
      // Ends playback fully rather than pausing; onStart then calls start again on the same view.
      videoView.stopPlayback();
    }
  }

  /**
   * A single stateless listener shared through INSTANCE, which turns on looping once the video is
   * prepared.
   */
  static final class LoopingListener implements OnPreparedListener {
    public static final LoopingListener INSTANCE;

    @Override
    public final void onPrepared(MediaPlayer it) {
      // Throws when the prepared player passed in is null.
      Intrinsics.checkParameterIsNotNull(it, "it");
      it.setLooping(true);
    }

    static {
      INSTANCE = new LoopingListener();
    }
  }


}
