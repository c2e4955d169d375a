/*
 * Zero-argument Kotlin lambda that returns a new Handler. BaseActivity passes the shared instance
 * to LazyKt.lazy, which calls invoke once, on first access.
 */
package com.sysalix.lftaboyee.base;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.os.Handler;

final class HandlerFactory extends Lambda implements Function0 {
    public static final HandlerFactory instance = new HandlerFactory();

    HandlerFactory() {
        super(0);
    }

    public final Handler create() {
        return new Handler();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
