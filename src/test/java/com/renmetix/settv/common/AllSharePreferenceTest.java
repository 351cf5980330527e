/*
 * Checks that the Companion.getInstance(context) accessor and the INSTANCE object reach the same
 * preference store: a boolean saved through one is read back through the other.
 */
package com.renmetix.settv.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AllSharePreferenceTest {
    @Test
    public void olderAndNewerCallersShareOneStore() {
        AllSharePreference.Companion.getInstance(RuntimeEnvironment.getApplication())
                .saveData(Configs.Parent_Lock, true, Configs.Type_Boolean);
        assertEquals(true, AllSharePreference.INSTANCE.getData(Configs.Parent_Lock, Configs.Type_Boolean));

        // After the key is deleted, the boolean read is expected to give false rather than null.
        AllSharePreference.INSTANCE.deleteData(Configs.Parent_Lock);
        assertEquals(false, AllSharePreference.Companion.getInstance(RuntimeEnvironment.getApplication())
                .getData(Configs.Parent_Lock, Configs.Type_Boolean));
    }
}
