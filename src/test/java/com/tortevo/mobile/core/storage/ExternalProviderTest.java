/*
 * Exercises the storage provider through the application's ContentResolver under Robolectric,
 * checking how it is registered, what the user URI returns and how it handles writes. Every query
 * reads whatever credentials were last set on the shared application object.
 */
package com.tortevo.mobile.core.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.tortevo.mobile.BuildConfig;
import com.tortevo.mobile.core.TortevoApplication;
import com.tortevo.mobile.core.model.UserCredentials;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExternalProviderTest {
    private static final String AUTHORITY = BuildConfig.APPLICATION_ID + ExternalProvider.AUTHORITY_SUFFIX;
    private static final Uri USER_URI = Uri.parse("content://" + AUTHORITY + "/user");
    private static final Uri OTHER_URI = Uri.parse("content://" + AUTHORITY + "/other");

    private final TortevoApplication app = (TortevoApplication) RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    @Test
    public void startsFromManifest() {
        assertSame(app, TortevoApplication.getInstance());
        assertEquals(BuildConfig.APPLICATION_ID, app.getPackageName());
        // Looks the provider up by its authority alone and requires it to be exported, which lets
        // other apps reach it.
        assertTrue(app.getPackageManager().resolveContentProvider(AUTHORITY, 0).exported);
    }

    @Test
    public void queryReadsLastUsedUserNameFresh() {
        // Before any credentials are set, the query returns no cursor at all rather than an empty
        // one.
        assertNull(resolver.query(USER_URI, null, null, null, null));
        app.setLastUsedUserCredentials(new UserCredentials("alice"));
        assertNull(resolver.query(OTHER_URI, null, null, null, null));
        assertUserName("alice");
        // Swapping the credentials changes the next query's result, so the name must be read at
        // query time and not cached.
        app.setLastUsedUserCredentials(new UserCredentials("bob"));
        assertUserName("bob");
    }

    @Test
    public void getTypeOfUserUriOnly() {
        assertEquals("vnd.android.cursor.dir/vnd." + AUTHORITY + ".user", resolver.getType(USER_URI));
        // Only the user path has a type: "vnd.android.cursor.dir/vnd." plus the authority plus
        // ".user"; any other path yields null.
        assertNull(resolver.getType(OTHER_URI));
    }

    @Test
    public void writesChangeNothing() {
        assertNull(resolver.insert(USER_URI, new ContentValues()));
        assertEquals(0, resolver.update(USER_URI, new ContentValues(), null, null));
        assertEquals(0, resolver.delete(USER_URI, null, null));
    }

    /**
     * Expects exactly one row with a single user_name column; try-with-resources closes the cursor
     * even when an assertion fails.
     */
    private void assertUserName(String expected) {
        try (Cursor cursor = resolver.query(USER_URI, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            assertEquals(1, cursor.getColumnCount());
            assertTrue(cursor.moveToFirst());
            assertEquals(expected, cursor.getString(cursor.getColumnIndexOrThrow("user_name")));
        }
    }
}
