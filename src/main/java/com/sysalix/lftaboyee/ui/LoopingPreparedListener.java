/*
 * Shared stateless prepared listener that turns on looping for whichever MediaPlayer it receives,
 * so prepared media restarts by itself at its end.
 */
package com.sysalix.lftaboyee.ui;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaPlayer;

final class LoopingPreparedListener implements MediaPlayer.OnPreparedListener {
   public static final LoopingPreparedListener LOOPING_LISTENER = new LoopingPreparedListener();

   @Override
   public final void onPrepared(MediaPlayer it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      it.setLooping(true);
   }
}
