/*
 * Checks the album table through DatabaseHelper: an empty store and an unknown id both give null
 * rather than an empty cursor, inserts return true, and delete removes only the row with the given
 * id.
 */
package com.example.hiyuth.mycurlview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the album store that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void storesFindsAndDeletesAlbums() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertNull(db.getalldata());
        assertNull(db.getonerow("10001"));

        assertTrue(db.insetdata("10001", "Holiday", 3));
        assertTrue(db.insetdata("10002", "Party", 2));
        Cursor row = db.getonerow("10001");
        row.moveToFirst();
        assertEquals("Holiday", row.getString(row.getColumnIndex("TITLE")));
        // The page count stored as the integer 3 reads back as the string "3".
        assertEquals("3", row.getString(row.getColumnIndex("NO_OF_IMG")));
        assertNull(db.getonerow("99999"));

        db.delete("10001");
        assertNull(db.getonerow("10001"));
        // Only album 10002 remains after the delete.
        assertEquals(1, db.getalldata().getCount());
    }
}
