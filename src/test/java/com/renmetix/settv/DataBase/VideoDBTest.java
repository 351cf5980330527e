/*
 * Checks that VideoDB keeps a single play-session row: a second insertSQL replaces the first, and
 * an expires_in that is not a number is read back as "0".
 */
package com.renmetix.settv.DataBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.belrenor.vdapi.model.CheckRightsItem;
import com.renmetix.settv.DataBase.biz.VideoDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoDBTest {
    @Test
    public void keepsOnlyTheLatestPlaySession() {
        VideoDB videoDB = new VideoDB(RuntimeEnvironment.getApplication());
        CheckRightsItem first = new CheckRightsItem();
        first.setSession_id("s-1");
        first.setExpires_in("60");
        videoDB.insertSQL(first);
        CheckRightsItem second = new CheckRightsItem();
        second.setSession_id("s-2");
        // Not a number, so the expiry read below is expected to be "0".
        second.setExpires_in("not a number");
        videoDB.insertSQL(second);

        Cursor cursor = videoDB.querySQL();
        try {
            // One row after two inserts, so the first session is gone.
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("s-2", cursor.getString(0));
            assertEquals("0", cursor.getString(1));
        } finally {
            cursor.close();
            videoDB.dbClose();
        }
    }
}
