/*
 * Immutable holder of a username, stored exactly as given, so a null name passes through
 * unchanged.
 */
package com.tortevo.mobile.core.model;

public class UserCredentials {
    private final String mUsername;

    public UserCredentials(String username) {
        mUsername = username;
    }

    public String getUsername() {
        return mUsername;
    }
}
