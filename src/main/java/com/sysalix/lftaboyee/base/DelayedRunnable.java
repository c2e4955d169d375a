package com.sysalix.lftaboyee.base;

import a.b.a.a_2;

/**
 * Adapts a lambda object to Runnable for Handler posting; its return value is discarded.
 */
final class DelayedRunnable implements Runnable {
    final a_2 func;

    DelayedRunnable(a_2 func) {
        this.func = func;
    }

    @Override
    public final void run() {
        func.a();
    }
}
