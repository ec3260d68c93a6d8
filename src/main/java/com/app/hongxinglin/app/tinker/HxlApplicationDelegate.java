/*
 * Stores the running Application in a static field when onCreate runs, so get() returns null
 * before that. It also exposes one shared component that list fragments receive in onAttach.
 */
package com.app.hongxinglin.app.tinker;

import android.app.Application;
import android.content.Context;

import h.n.a.b.a.a;

/** The Application that the manifest names. */
public class HxlApplicationDelegate extends Application {

    private static HxlApplicationDelegate instance;

    public final a appComponent = new a() {
    };

    public static HxlApplicationDelegate get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public Context getAppContext() {
        return this;
    }
}
