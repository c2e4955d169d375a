/*
 * Runs one scene screen, made of a looping full-screen video, a voice-over and an animated next
 * button that opens Scene3Activity. onCreate wires the views and listeners once. Each onStart
 * hides the button and builds a fresh voice-over player, and each onStop releases that player and
 * pauses the video. The voiceOverPlayer field is shared between the lifecycle methods and the
 * click and callback objects, which read it through getVoiceOverPlayer. The next button only
 * navigates after the callback given to createMediaPlayer has raised its alpha to 1.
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

public final class Scene2Activity extends BaseActivity {

  /**
   * Assigned a new player in every onStart and released in every onStop.
   */
  private MediaPlayer voiceOverPlayer;

  /**
   * Loaded once in onCreate and stays null when the layout has no next button, which is why
   * onStart and onStop check it.
   */
  private AnimationDrawable nextButtonAnimation;

  /**
   * Static accessor through which the anonymous listener and the local callback classes read the
   * player current at call time.
   */
  public static final MediaPlayer getVoiceOverPlayer(Scene2Activity activity) {
    return activity.voiceOverPlayer;
  }
  private HashMap viewCache;

  // Looks up views once and caches them by id
  @Override
  public View findCachedView(int id) {
    // Created lazily on the first lookup.
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(Integer.valueOf(id));
    // A missing view is stored as null, and get cannot tell that from an absent key, so such ids
    // are looked up again on every call.
    if(view == null) {
      view = this.findViewById(id);
      this.viewCache.put(Integer.valueOf(id), view);
    }

    return view;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_scene2);
    final FullScreenVideoView videoView = (FullScreenVideoView)this.findCachedView(ResourceIds.Id.videoScene);
    if(videoView != null) {
      // Builds an android.resource URI from the package name and the raw resource id, so the video
      // is read from the app's own resources.
      videoView.setVideoURI(Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.scene2_video));
      videoView.setOnPreparedListener((OnPreparedListener)LoopingListener.INSTANCE);
    }

    final AppCompatImageView nextButton = (AppCompatImageView)this.findCachedView(ResourceIds.Id.btnNext);
    if(nextButton != null) {
      this.nextButtonAnimation = ViewAnimationsKt.loadAnimationDrawable(nextButton, R.drawable.anim_btn_next);
      nextButton.setOnClickListener((OnClickListener)(new OnClickListener() {
        @Override
        public final void onClick(View it) {
          AppCompatImageView nextButton = (AppCompatImageView)Scene2Activity.this.findCachedView(ResourceIds.Id.btnNext);
          // The alpha is exactly 1.0 only after ShowNextButton has run, and onStart resets it to
          // 0, so taps on the hidden button do nothing.
          if(nextButton != null && nextButton.getAlpha() == 1.0F) {
            Activity activity = Scene2Activity.this;
            activity.startActivity(new Intent((Context)activity, Scene3Activity.class));
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
          }

        }
      }));
    }

    AppCompatImageView textScene = (AppCompatImageView)this.findCachedView(ResourceIds.Id.textScene);
    // Tapping the scene text plays the current voice-over again through the one-argument
    // playAfterDelay.
    textScene.setOnClickListener((OnClickListener)(new OnClickListener() {
      @Override
      public final void onClick(View it) {
        MediaPlayer voiceOverPlayer = Scene2Activity.getVoiceOverPlayer(Scene2Activity.this);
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
      // Starts the looping video each time the screen becomes visible.
      videoView.start();
    }

    AppCompatImageView nextButton = (AppCompatImageView)this.findCachedView(ResourceIds.Id.btnNext);
    if(nextButton != null) {
      // Hides the button on every start, so re-entering the screen means waiting for the reveal
      // callback again.
      nextButton.setAlpha(0.0F);
    }

    if(nextButtonAnimation != null) nextButtonAnimation.start();

    // Wraps the reveal step as a Kotlin Function0 so it can be handed to createMediaPlayer.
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
        AppCompatImageView nextButton = (AppCompatImageView)Scene2Activity.this.findCachedView(ResourceIds.Id.btnNext);
        if(nextButton != null) {
          nextButton.setAlpha(1.0F);
        }

      }
    }
    // A new player is needed on each start because onStop released the previous one.
    voiceOverPlayer = ViewAnimationsKt.createMediaPlayer(this, "scene2_voice_over", (Function0)(new ShowNextButton()));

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
        MediaPlayer voiceOverPlayer = Scene2Activity.getVoiceOverPlayer(Scene2Activity.this);
        if(voiceOverPlayer != null) {
          ViewAnimationsKt.playAfterDelay(voiceOverPlayer, 0L);
        }

      }
    }
    // Hands the first playback to BaseActivity's runDelayed; the player is read when the callback
    // runs, not when it is scheduled, and playAfterDelay gets a delay of 0.
    runDelayed((Function0)(new ReplayVoiceOver()));
  }

  @Override
  protected void onStop() {
    super.onStop();
    if(voiceOverPlayer != null) {
      // Frees the player's resources; the next onStart creates a replacement.
      voiceOverPlayer.release();
    }

    if(nextButtonAnimation != null) {
      nextButtonAnimation.stop();
    }

    FullScreenVideoView videoView = (FullScreenVideoView)this.findCachedView(ResourceIds.Id.videoScene);
    if(videoView != null) {
      // Pauses rather than ends playback, so onStart can call start on the same video.
      videoView.pause();
    }

  }

  /**
   * Stateless listener shared through INSTANCE; turning on looping when the video is prepared
   * makes it repeat without end.
   */
  static final class LoopingListener implements OnPreparedListener {
    public static final LoopingListener INSTANCE;

    @Override
    public final void onPrepared(MediaPlayer it) {
      // Throws if a null player is passed in.
      Intrinsics.checkParameterIsNotNull(it, "it");
      it.setLooping(true);
    }

    static {
      INSTANCE = new LoopingListener();
    }
  }
}
