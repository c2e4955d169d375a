/*
 * Wraps a Kotlin Function0 as a Runnable so BaseActivity can post it to a Handler.
 */
package com.sysalix.lftaboyee.base;

import kotlin.jvm.functions.Function0;

final class DelayedRunnable implements Runnable {
    final Function0 func;

    DelayedRunnable(Function0 func) {
        this.func = func;
    }

    @Override
    public final void run() {
        func.invoke();
    }
}
