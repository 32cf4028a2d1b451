/*
 * Shares the username from the last-used credentials with other apps through a read-only content
 * provider. The UriMatcher recognises one path, "user", under an authority built from the
 * application ID. query reads the credentials from the application singleton when it is called and
 * returns them as a one-column, one-row in-memory cursor. getType gives a directory MIME type for
 * the same path, and insert, delete and update change nothing.
 */
package com.tortevo.mobile.core.storage;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.tortevo.mobile.BuildConfig;
import com.tortevo.mobile.core.TortevoApplication;
import com.tortevo.mobile.core.model.UserCredentials;

public class ExternalProvider extends ContentProvider {
    public static final String AUTHORITY_SUFFIX = ".ExternalProvider";
    public static final String COLUMN_USER_NAME = "user_name";

    public static final String TABLE_USER = "user";
    /* ---------------------------------------------------------------------------------------------
     * URI_MATCHER
     * ---------------------------------------------------------------------------------------------
     */
    private static final int URI_TYPE_USER = 1;
    /**
     * The URI is registered in the instance initializer of an anonymous subclass, and any URI
     * other than authority/user matches NO_MATCH.
     */
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH) {
        {
            addURI(getAuthority(), TABLE_USER, URI_TYPE_USER);
        }
    };
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // Stays null when the URI does not match or no credentials are stored, so callers get null
        // rather than an empty cursor.
        Cursor cursor = null;
        switch (sUriMatcher.match(uri)) {
            case URI_TYPE_USER:
                // Credentials are read on each query, so the row shows the current last-used user.
                UserCredentials userCredentials = TortevoApplication.getInstance().getLastUsedUserCredentials();
                if (userCredentials != null) {
                    MatrixCursor matrixCursor = new MatrixCursor(new String[]{
                            COLUMN_USER_NAME
                    });
                    matrixCursor.addRow(new String[]{userCredentials.getUsername(),});
                    cursor = matrixCursor;
                }
                break;
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (sUriMatcher.match(uri)) {
            case URI_TYPE_USER:
                // Example:
                // "vnd.android.cursor.dir/vnd.com.tortevo.mobile.achievefitness.ExternalProvider.user".
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + getAuthority() + "." + TABLE_USER;
        }
        // A URI that does not match has no type.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are ignored: insert returns no URI, and delete and update report zero affected
        // rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * The authority is derived from the application ID, so each build flavor registers its own;
     * here it is "com.tortevo.mobile.achievefitness.ExternalProvider".
     */
    private static String getAuthority() {
        return BuildConfig.APPLICATION_ID + AUTHORITY_SUFFIX;
    }
}
