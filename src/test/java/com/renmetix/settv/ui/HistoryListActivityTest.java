/*
 * Opens the purchase-history and ticket-history screens through IntentUtils for a signed-in
 * member, then reads the list text once the server has answered. The demo member from signIn has
 * records; the member from signInNew has none. tearDown signs out so no test inherits the account
 * another test used.
 */
package com.renmetix.settv.ui;

import static com.renmetix.settv.Screens.texts;
import static com.renmetix.settv.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.renmetix.settv.R;
import com.renmetix.settv.Screens;
import com.renmetix.settv.common.IntentUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The member's purchase history and ticket history, from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HistoryListActivityTest {

    @After
    public void tearDown() {
        Screens.signOut();
    }

    /** What the list shows once the server has answered: its rows, or the empty text. */
    private static String shown(Activity history) {
        // The list fills in asynchronously, so this waits for either rows or the empty view.
        // Without the wait, an empty string could mean "no answer yet" as well as "no records".
        waitFor(() -> texts(history.findViewById(R.id.vHistoryList)).length() > 0
                || history.findViewById(R.id.vHistoryEmpty).getVisibility() == View.VISIBLE);
        return texts(history.findViewById(R.id.vHistoryList));
    }

    @Test
    public void theMemberSeesItsPurchases() {
        Screens.signIn();
        PurchaseHistoryActivity history = Screens.open(IntentUtils::toPurchaseActivity);
        String rows = shown(history);
        // The rows text is the assertion message, so a failure shows what was displayed. A
        // purchase row is expected as name and period, then price, currency and status, then a
        // start and end time on the next line.
        assertTrue(rows, rows.contains("VIP 月租方案 月租") && rows.contains("149 TWD · expired\n2023-01-01 10:00:00 ~ 2023-01-31 10:00:00"));
        // When rows are shown, the empty text is hidden.
        assertEquals(View.GONE, history.findViewById(R.id.vHistoryEmpty).getVisibility());
    }

    @Test
    public void theMemberSeesTheTicketsItUsed() {
        Screens.signIn();
        UseTicketHistoryActivity history = Screens.open(IntentUtils::toUseTicketHistoryActivity);
        String rows = shown(history);
        assertTrue(rows, rows.contains("夏日戀曲") && rows.contains("2023-02-14 20:00:00 使用，2023-02-16 20:00:00 到期"));
    }

    @Test
    public void aMemberWithNoRecordsIsToldTheListsAreEmpty() {
        Screens.signInNew();
        // Both screens are opened for the same member with no records; the empty string means no
        // row text at all.
        for (Activity history : new Activity[]{Screens.open(IntentUtils::toPurchaseActivity), Screens.open(IntentUtils::toUseTicketHistoryActivity)}) {
            assertEquals("", shown(history));
            assertEquals(View.VISIBLE, history.findViewById(R.id.vHistoryEmpty).getVisibility());
        }
    }
}
