/*
 * Zero-argument lambda that does nothing and returns Unit. BaseActivity.onStart schedules the
 * shared instance as its default delayed action.
 */
package com.sysalix.lftaboyee.base;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class NoOpAction extends Lambda implements Function0 {

    public static final NoOpAction instance = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        noOp();
        return Unit.INSTANCE;
    }

    public final void noOp() {
        //do nothing
    }
}
