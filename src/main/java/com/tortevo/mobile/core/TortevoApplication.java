/*
 * Exposes the running application as a process-wide singleton and holds the credentials from the
 * latest sign-in, which other components read and replace through a plain getter and setter.
 */
package com.tortevo.mobile.core;

import android.app.Application;

import com.tortevo.mobile.core.model.UserCredentials;

public class TortevoApplication extends Application {
    private static TortevoApplication sInstance;

    /**
     * Set on each sign-in; providers read it from other threads, so it is volatile.
     */
    private volatile UserCredentials mLastUsedUserCredentials;

    public static TortevoApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until the platform calls onCreate, getInstance returns null, so nothing may rely on it
        // before the application object exists.
        sInstance = this;
    }

    public UserCredentials getLastUsedUserCredentials() {
        return mLastUsedUserCredentials;
    }

    public void setLastUsedUserCredentials(UserCredentials userCredentials) {
        mLastUsedUserCredentials = userCredentials;
    }
}
