/*
 * Opens InAppPayActivity through IntentUtils.toInAppPayActivityFrom and drives it by clicking
 * children of the expandable plan list and pressing dialog buttons. Each result is read from the
 * dialog that follows. PaidBilling is a static control: selling(...) picks the products the
 * billing side offers, acknowledgeCode sets how acknowledge answers, and the acknowledged and
 * consumed lists record what was done. tearDown resets it with unpaid() and signs out, so neither
 * the store setup nor the account reaches the next test.
 */
package com.renmetix.settv.ui;

import static com.renmetix.settv.Screens.nextDialog;
import static com.renmetix.settv.Screens.press;
import static com.renmetix.settv.Screens.texts;
import static com.renmetix.settv.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ExpandableListView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PaidBilling;
import com.renmetix.settv.R;
import com.renmetix.settv.Screens;
import com.renmetix.settv.common.IntentUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The purchase page: plans from the server stand-in that the billing stand-in knows, the
 * entry checks, and a purchase: the server's check, then billing, then acknowledge and the receipt
 * check, which the server stand-in always refuses, so nothing is ever consumed.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppPayActivityTest {

    @After
    public void tearDown() {
        // PaidBilling is static, so without this reset the next test would start with this test's
        // store setup.
        PaidBilling.unpaid();
        Screens.signOut();
    }

    private static InAppPayActivity openFromMenu() {
        InAppPayActivity pay = Screens.open(from -> IntentUtils.toInAppPayActivityFrom(from, InAppPayActivity.FROM_MENU, -1, null, false, 0));
        // The list becomes visible only once the plans have loaded; clicking earlier would hit an
        // empty list.
        waitFor(() -> pay.findViewById(R.id.vPayList).getVisibility() == View.VISIBLE);
        return pay;
    }

    /** Clicks a plan and answers its confirm dialog; returns the dialog that follows. */
    private static Dialog buy(InAppPayActivity pay, int group, int child) {
        ExpandableListView list = pay.findViewById(R.id.vPayList);
        // performItemClick takes a flat position, which also counts group headers and the children
        // of expanded groups above the item. The packed group/child position is converted to that
        // flat position first.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
        Dialog confirm = nextDialog(null);
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        // Returns the dialog shown after the confirm dialog, which holds the result of the
        // purchase attempt.
        return nextDialog(confirm);
    }

    @Test
    public void aPlanFromTheMenuGoesToBillingWhichBuysNothing() {
        Screens.signIn();
        InAppPayActivity pay = openFromMenu();
        String shown = texts(pay.findViewById(R.id.vPayList));
        // The plans of all three groups appear in the menu entry's list.
        for (String s : new String[]{"VIP 全站方案", "月租 149 元", "年租 1490 元", "電影單片", "單片租借 79 元", "國際台頻道"}) {
            assertTrue(s, shown.contains(s));
        }

        Dialog outcome = buy(pay, 0, 0);
        // With no store setup, billing ends the purchase with the user_cancel message.
        assertTrue(texts(outcome).contains(pay.getString(R.string.user_cancel)));
    }

    @Test
    public void onlyAMemberWithACompleteProfileGetsThePlans() {
        Screens.signOut();
        InAppPayActivity pay = Screens.open(from -> IntentUtils.toInAppPayActivityFrom(from, InAppPayActivity.FROM_MENU, -1, null, false, 0));
        Dialog ask = nextDialog(null);
        assertTrue(texts(ask).contains(pay.getString(R.string.dialog_need_login)));
        press(ask, DialogInterface.BUTTON_POSITIVE);
        // Pressing positive on the login prompt closes the purchase page.
        assertTrue(pay.isFinishing());

        Screens.signInNew();
        InAppPayActivity incomplete = Screens.open(from -> IntentUtils.toInAppPayActivityFrom(from, InAppPayActivity.FROM_MENU, -1, null, false, 0));
        String told = texts(nextDialog(null));
        assertTrue(told, told.contains(pay.getString(R.string.dialog_miss_profile)));
        // The profile prompt names the missing fields full_name and address, and the plan list
        // stays hidden.
        assertTrue(told, told.contains("full_name") && told.contains("address"));
        assertEquals(View.GONE, incomplete.findViewById(R.id.vPayList).getVisibility());
    }

    @Test
    public void fromAnEpisodeOnlyPlansThatCoverItAndThatTheStoreSellsAreShown() {
        PaidBilling.selling("settv.vip.monthly", "settv.movie.ticket");
        Screens.signIn();
        // Entered from episode 1011 instead of from the menu. Only plans that cover the episode
        // and that the store sells may appear.
        InAppPayActivity pay = Screens.open(from -> IntentUtils.toInAppPayActivityFrom(from, InAppPayActivity.FROM_EPISODE, 1011, "episode", true, 1));
        waitFor(() -> pay.findViewById(R.id.vPayList).getVisibility() == View.VISIBLE);
        String shown = texts(pay.findViewById(R.id.vPayList));
        assertTrue(shown, shown.contains("月租 149 元") && shown.contains("點數牌 5 張 299 元") && shown.contains("NT$99"));
        // The yearly, rental and channel plans must not appear here, though the menu entry shows
        // them.
        assertFalse(shown, shown.contains("年租") || shown.contains("單片租借") || shown.contains("國際台頻道"));
    }

    @Test
    public void theServerRefusesAPlanNotSoldInTheAppBeforeBillingOpens() {
        PaidBilling store = PaidBilling.selling("settv.vip.monthly", "settv.vip.yearly");
        Screens.signIn();
        InAppPayActivity pay = openFromMenu();
        // Group 0 child 1 is the yearly plan. The store sells it, but the server refuses it with
        // liap_package_server_error before billing opens, so nothing is acknowledged.
        assertTrue(texts(buy(pay, 0, 1)).contains(pay.getString(R.string.liap_package_server_error)));
        assertTrue(store.acknowledged.isEmpty());
    }

    @Test
    public void aPaidPurchaseIsAcknowledgedButTheRefusedReceiptIsNeverConsumed() {
        PaidBilling store = PaidBilling.selling("settv.vip.monthly", "settv.movie.rent");
        Screens.signIn();
        InAppPayActivity pay = openFromMenu();
        // Group 1 child 0 is the rental plan, sold as settv.movie.rent. The purchase is
        // acknowledged once, then the server refuses the receipt, so consumed stays empty.
        Dialog refused = buy(pay, 1, 0);
        assertEquals(1, store.acknowledged.size());
        assertTrue(texts(refused).contains("收據驗證失敗"));
        assertTrue(store.consumed.isEmpty());
    }

    @Test
    public void aFailedAcknowledgeIsToldAndThePlansCanBeClickedAgain() {
        PaidBilling store = PaidBilling.selling("settv.vip.monthly");
        // An ERROR acknowledge makes the outcome dialog show error_code followed by the numeric
        // code.
        store.acknowledgeCode = BillingClient.BillingResponseCode.ERROR;
        Screens.signIn();
        InAppPayActivity pay = openFromMenu();
        Dialog failed = buy(pay, 0, 0);
        assertTrue(texts(failed).contains(pay.getString(R.string.error_code) + " " + BillingClient.BillingResponseCode.ERROR));

        failed.dismiss();
        ExpandableListView list = pay.findViewById(R.id.vPayList);
        // The same plan clicked again must give the please_check_item dialog, which shows the page
        // is still clickable after the failure.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        assertTrue(texts(nextDialog(failed)).contains(pay.getString(R.string.please_check_item)));
    }

    @Test
    public void aPlanWithoutATitleStartsThePurchaseWithoutAsking() {
        Screens.signIn();
        InAppPayActivity pay = openFromMenu();
        ExpandableListView list = pay.findViewById(R.id.vPayList);
        // Group 2 child 1 is a plan with no title. It skips the confirm dialog and goes straight
        // to the transaction_processing dialog, then to user_cancel.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 1)), 0);
        Dialog processing = nextDialog(null);
        assertTrue(texts(processing), texts(processing).contains(pay.getString(R.string.transaction_processing)));
        String t = texts(nextDialog(processing));
        assertTrue(t, t.contains(pay.getString(R.string.user_cancel)));
    }
}
