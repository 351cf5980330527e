/*
 * Checks that MemberDB keeps one row per kind, token and info, each holding AES-encrypted JSON,
 * and that Update replaces the value of one kind only. The table is cleared, both kinds are
 * inserted, the token is updated, then every row is read back and decrypted.
 */
package com.renmetix.settv.DataBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.database.Cursor;

import com.renmetix.settv.DataBase.biz.MemberDB;
import com.renmetix.settv.common.CLDecryptAES;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MemberDBTest {
    @Test
    public void keepsTheMemberRowsEncryptedAndUpdatesOneKind() {
        MemberDB memberDB = new MemberDB(RuntimeEnvironment.getApplication());
        // Cleared first so the count checked below covers only the rows inserted here.
        memberDB.Clear();
        memberDB.insertTokenSQL(CLDecryptAES.encryptAesWithResult("{\"access_token\":\"first\"}"));
        memberDB.insertUserInfoSQL(CLDecryptAES.encryptAesWithResult("{\"nick_name\":\"Ann\"}"));
        memberDB.Update("token", CLDecryptAES.encryptAesWithResult("{\"access_token\":\"second\"}"));

        Map<String, String> rows = new HashMap<>();
        Cursor cursor = memberDB.querySQL();
        try {
            while (cursor.moveToNext()) {
                // Column 1 holds the stored cipher text, so the plain JSON key must not appear in
                // it.
                assertFalse(cursor.getString(1).contains("access_token"));
                rows.put(cursor.getString(0), CLDecryptAES.decryptAesWithResult(cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        // Two rows, not three: Update replaced the token instead of adding a row.
        assertEquals(2, rows.size());
        assertEquals("{\"access_token\":\"second\"}", rows.get("token"));
        assertEquals("{\"nick_name\":\"Ann\"}", rows.get("info"));
    }
}
