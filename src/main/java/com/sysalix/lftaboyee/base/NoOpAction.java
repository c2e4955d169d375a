package com.sysalix.lftaboyee.base;

import a.b.a.a_2;
import a.b.b.g;
import a.i;

/**
 * Stands in for a delayed action where nothing should happen. It is stateless, so one shared
 * instance is enough.
 */
final class NoOpAction extends g implements a_2 {

    public static final NoOpAction instance = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    @Override
    public Object a() {
        noOp();
        return i.a;
    }

    public final void noOp() {
        //do nothing
    }
}
