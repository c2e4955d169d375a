/*
 * First story scene: a looping full-screen video, a tappable text image that replays a voice-over,
 * and a next button kept invisible until ShowNextButtonAction sets its alpha to 1. onStart
 * restarts the video and the button's frame animation and hides the button with alpha 0. It then
 * builds a fresh voice-over player with ShowNextButtonAction and posts PlayVoiceOverAction through
 * BaseActivity.runDelayed, so playback begins two seconds later. onStop releases that player,
 * stops the animation and pauses the video, so every return to the screen repeats the sequence.
 * The button's alpha also acts as its enabled flag.
 */
package com.sysalix.lftaboyee.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.sysalix.lftaboyee.R;
import com.sysalix.lftaboyee.ResourceIds;
import com.sysalix.lftaboyee.ViewAnimationsKt;
import com.sysalix.lftaboyee.base.BaseActivity;
import com.sysalix.lftaboyee.view.FullScreenVideoView;

import java.util.HashMap;

public final class Scene1Activity extends BaseActivity {
    /**
     * Separate from BaseActivity's private cache; the overriding findCachedView below fills this
     * one.
     */
    private HashMap viewCache;

    /**
     * Frame animation for the next button, loaded in onCreate. It stays null if the button is
     * missing, which is why onStart and onStop check it.
     */
    private AnimationDrawable animation;

    @Override
    public View findCachedView(int id) {
        View view;

        if (viewCache == null) {
            viewCache = new HashMap();
        }

        view = (View) viewCache.get(id);

        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Voice-over player, replaced in each onStart and released in each onStop. The text click
     * replays whichever player is current.
     */
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene1);

        //handle for animation video view
        FullScreenVideoView videoView = (FullScreenVideoView) findCachedView(ResourceIds.Id.videoScene);
        if (videoView != null) {
            // The video comes from a resource URI built from the package name; LoopingVideoListener
            // makes it loop.
            videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.scene1_video));
            videoView.setOnPreparedListener(LoopingVideoListener.instance);
        }

        //handle for nex button
        AppCompatImageView nextBtn = (AppCompatImageView) findCachedView(ResourceIds.Id.btnNext);
        if (nextBtn != null) {
            animation = ViewAnimationsKt.loadAnimationDrawable(nextBtn, R.drawable.anim_btn_next);
            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    AppCompatImageView btn = (AppCompatImageView) findCachedView(ResourceIds.Id.btnNext);
                    // Exact comparison is enough because this class only ever sets alpha to 0 or
                    // 1. While the button is hidden (0) a tap is ignored, and after
                    // ShowNextButtonAction sets it to 1 a tap opens Scene2Activity.
                    if (btn.getAlpha() == 1.0f) {
                        startActivity(new Intent(Scene1Activity.this, Scene2Activity.class));
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }
            });
        }

        //handle for text click view
        AppCompatImageView textScene = (AppCompatImageView) findCachedView(ResourceIds.Id.textScene);
        // textScene is not null-checked, so the layout must contain it.
        textScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Replays the voice-over on demand; mediaPlayer may be null if createMediaPlayer
                // returned null.
                if (mediaPlayer != null) {
                    ViewAnimationsKt.playAfterDelay(mediaPlayer);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        //start animation of video view
        FullScreenVideoView videoView = (FullScreenVideoView) findCachedView(ResourceIds.Id.videoScene);
        if (videoView != null) {
            videoView.start();
        }

        //hide next button
        AppCompatImageView btnNext = (AppCompatImageView) findCachedView(ResourceIds.Id.btnNext);
        if (btnNext != null) {
            // Hidden on every start, so the voice-over's callback must reveal it again on each
            // visit; alpha 0 also makes the click handler ignore taps.
            btnNext.setAlpha(0.0f);
        }

        //start animation of next button
        if (animation != null) {
            animation.start();
        }

        //enable next button
        mediaPlayer = ViewAnimationsKt.createMediaPlayer(this, "scene1_voice_over", new ShowNextButtonAction());

        //start play voice to read text script
        //delay 2 sec
        final class PlayVoiceOverAction extends Lambda implements Function0 {
            PlayVoiceOverAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                playVoiceOver();
                return Unit.INSTANCE;
            }

            private void playVoiceOver() {
                if (mediaPlayer != null) {
                    // The two-second wait already comes from runDelayed, so playback here starts
                    // with no further delay (0L).
                    ViewAnimationsKt.playAfterDelay(mediaPlayer, 0L);
                }
            }
        }
        // Called after super.onStart, so this action replaces BaseActivity's no-op in
        // pendingRunnable, and onStop cancels it if the user leaves within two seconds.
        runDelayed(new PlayVoiceOverAction());
    }

    @Override
    protected void onStop() {
        super.onStop();
        //release media player
        if (mediaPlayer != null) {
            // Released here and rebuilt in onStart, so leaving and returning starts a fresh
            // voice-over.
            mediaPlayer.release();
        }

        //stop animation of next button
        if (animation != null) {
            animation.stop();
        }

        FullScreenVideoView videoView = (FullScreenVideoView) findCachedView(ResourceIds.Id.videoScene);
        if (videoView != null) {
            // Paused rather than stopped, so the start() call in onStart resumes the same video.
            videoView.pause();
        }
    }

    /**
     * Show Next button
     */
    final class ShowNextButtonAction extends Lambda implements Function0 {

        /**
         * The callback handed to the voice-over player in onStart; it is the only code here that
         * sets the next button's alpha to 1, which enables navigation.
         */
        @Override
        public final Object invoke() {
            showNextButton();
            return Unit.INSTANCE;
        }

        ShowNextButtonAction() {
            super(0);
        }

        void showNextButton() {
            // findCachedView returns the view cached during onCreate, so this costs a map lookup
            // only.
            AppCompatImageView nextBtn = (AppCompatImageView) findCachedView(ResourceIds.Id.btnNext);
            if (nextBtn != null) {
                nextBtn.setAlpha(1.0f);
            }

        }
    }
}
