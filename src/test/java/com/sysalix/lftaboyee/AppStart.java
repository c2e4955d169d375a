package com.sysalix.lftaboyee;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: Robolectric stands in for Android, the host, and Host does the host's
 * part. It starts the package's launcher activity as Android would and prints the screen showing.
 * Run it with: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Host.decodeClips();
        Activity shown = Host.launch().get();
        System.out.println("Showing: " + shown.getClass().getSimpleName());
    }
}
