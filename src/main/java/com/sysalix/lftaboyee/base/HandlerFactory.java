package com.sysalix.lftaboyee.base;

import a.b.a.a_2;
import a.b.b.g;

import android.os.Handler;

final class HandlerFactory extends g implements a_2 {
    public static final HandlerFactory instance = new HandlerFactory();

    HandlerFactory() {
        super(0);
    }

    /**
     * A new Handler on each call; the lazy delegate keeps it to one per activity.
     */
    public final Handler create() {
        return new Handler();
    }

    @Override
    public Object a() {
        return create();
    }
}
