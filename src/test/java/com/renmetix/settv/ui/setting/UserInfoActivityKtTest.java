/*
 * Drives the member centre under Robolectric in three account states set up through Screens:
 * signed in, signed out, and signed in on an account not yet transferred. Each test opens the page
 * the way the app does, through IntentUtils, then clicks rows with Steps and checks either what
 * the page shows or the intent it started. Robolectric records started activities instead of
 * launching them, so each check takes the next recorded intent, and only the announcement screen
 * is actually built. StandInServer.call issues API requests directly, to put in place and then
 * undo data the page reads.
 */
package com.renmetix.settv.ui.setting;

import static com.renmetix.settv.Screens.waitFor;
import static com.renmetix.settv.ui.setting.Steps.click;
import static com.renmetix.settv.ui.setting.Steps.next;
import static com.renmetix.settv.ui.setting.Steps.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.renmetix.settv.R;
import com.renmetix.settv.Screens;
import com.renmetix.settv.StandInServer;
import com.renmetix.settv.api.model.ResponseErr;
import com.renmetix.settv.api.retrofit.manager.APIManager;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.dao.Category.WatchlaterData;
import com.renmetix.settv.ui.InAppPayActivity;
import com.renmetix.settv.ui.PurchaseHistoryActivity;
import com.renmetix.settv.ui.UseTicketHistoryActivity;
import com.renmetix.settv.ui.WebActivity;
import com.renmetix.settv.ui.activity.AccountBinding.MemberTransferActivity;
import com.renmetix.settv.ui.activity.NewAnnouncement.NewAnnouncementActivity;
import com.renmetix.settv.ui.activity.ParentLockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The member centre (UserInfoActivityKt): the profile and what each row opens, logged in and out. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityKtTest {

    /**
     * Starts the page from a bare AppCompatActivity through IntentUtils.toUserInfoActivity, so the
     * page gets the app's own intent; setup() runs it through create, start and resume, and the
     * controller is returned so a test can move it through later lifecycle steps.
     */
    private static ActivityController<UserInfoActivityKt> openPage() {
        Activity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        IntentUtils.toUserInfoActivity(from);
        return Robolectric.buildActivity(UserInfoActivityKt.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks only what this
     * click started; if the click starts nothing, started is null and the test fails on
     * getComponent.
     */
    private static void opens(Activity page, int row, Class<? extends Activity> screen) {
        click(page, row);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    /**
     * Every About row opens WebActivity, so only the "url" extra tells the rows apart; callers
     * check its ending.
     */
    private static String opensPage(Activity page, int row) {
        click(page, row);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("url");
    }

    @Test
    public void memberPageShowsTheProfileAndEachRowOpensItsScreen() {
        Screens.signIn();
        // Puts an entry in watch later so that the watch-later list checked below has at least one
        // row.
        StandInServer.call((retrofit2.Callback<WatchlaterData> cb) -> APIManager.INSTANCE.addWatchLaterData(1001, cb));
        ActivityController<UserInfoActivityKt> controller = openPage();
        UserInfoActivityKt page = controller.get();
        assertEquals("小明", text(page, R.id.vUserName));
        assertTrue(text(page, R.id.vUserId).endsWith(" : 1001"));
        // Both views are read only once shown, so the test waits for them instead of reading them
        // straight after setup.
        waitFor(() -> shown(page, R.id.new_announcement_tag) && shown(page, R.id.mLockType));
        assertEquals("2", text(page, R.id.new_announcement_tag));
        assertEquals(page.getString(R.string.turn_off), text(page, R.id.mLockType));
        assertFalse(shown(page, R.id.vAccountTransfer));

        opens(page, R.id.vPurchasePlan, InAppPayActivity.class);
        opens(page, R.id.vPurchaseHistory, PurchaseHistoryActivity.class);
        opens(page, R.id.vUseTicketHistory, UseTicketHistoryActivity.class);
        opens(page, R.id.vUserCoupon, CouponActivity.class);
        opens(page, R.id.mParentLock, ParentLockActivity.class);

        // the announcements, once shown, no longer count as unread
        click(page, R.id.vNewAnnouncement);
        // Taking the member page through pause and stop, and later restart and resume, gives it
        // the lifecycle it has when the announcement screen covers it; the unread tag is expected
        // to go only after it comes back.
        controller.pause().stop();
        NewAnnouncementActivity announcements = next(page, NewAnnouncementActivity.class);
        RecyclerView list = announcements.findViewById(R.id.vAnnouncementList);
        // Waiting for both announcements in the list, the same count the tag showed, means they
        // have been displayed before the member page resumes.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        controller.restart().resume();
        waitFor(() -> !shown(page, R.id.new_announcement_tag));

        // view history: watch later first, then the history, in place of the rows
        click(page, R.id.vViewHistory);
        assertTrue(shown(page, R.id.vFragmentContainer));
        TabLayout tabs = page.findViewById(R.id.tabs);
        assertEquals(page.getString(R.string.watch_later), tabs.getTabAt(0).getText());
        assertEquals(page.getString(R.string.history), tabs.getTabAt(1).getText());
        waitFor(() -> ((RecyclerView) page.findViewById(R.id.vFavoriteList)).getAdapter().getItemCount() > 0);
        // Undoes the watch-later entry added at the start of the test.
        StandInServer.call((retrofit2.Callback<ResponseErr> cb) -> APIManager.INSTANCE.deleteFromWatchLater(1001, cb));
        // Back from the history view returns to the rows, not out of the page.
        page.onBackPressed();
        assertTrue(shown(page, R.id.vUserLayout));

        click(page, R.id.vAbout);
        assertTrue(shown(page, R.id.vAboutLayout));
        assertEquals("v1.9.62", text(page, R.id.vVersion)); // the manifest's versionName
        // Each About row is told apart by the file named at the end of its url: about, terms and
        // privacy.
        assertTrue(opensPage(page, R.id.vAboutUs).endsWith("file=about"));
        assertTrue(opensPage(page, R.id.vClause).endsWith("file=terms"));
        assertTrue(opensPage(page, R.id.vPrivacyPolicy).endsWith("file=privacy"));
        page.onBackPressed();
        // Leaving About also puts back the page's own title.
        assertEquals(page.getString(R.string.mine), page.getTitle().toString());
    }

    @Test
    public void loggedOutThePageOffersLoginAndTheCouponRowAsksForIt() {
        Screens.signOut();
        UserInfoActivityKt page = openPage().get();
        assertTrue(shown(page, R.id.vLoginText));
        // Every row that needs an account is gone, not just hidden, while signed out.
        for (int row : new int[]{R.id.vPurchaseHistory, R.id.vUseTicketHistory, R.id.vViewHistory, R.id.vLogout,
                R.id.mParentLock, R.id.vNewAnnouncement}) {
            assertEquals(View.GONE, page.findViewById(row).getVisibility());
        }
        // Both rows send a signed-out member to MemberCenterActivity rather than to their own
        // screens.
        opens(page, R.id.vUserGroup, MemberCenterActivity.class);
        opens(page, R.id.vUserCoupon, MemberCenterActivity.class);
    }

    @Test
    public void anAccountNotYetTransferredGetsTheTransferRow() {
        // The transfer row appears only later for such an account, so the test waits for it.
        Screens.signInNew();
        UserInfoActivityKt page = openPage().get();
        waitFor(() -> shown(page, R.id.vAccountTransfer));
        opens(page, R.id.vAccountTransfer, MemberTransferActivity.class);
        click(page, R.id.vLogout);
        // No wait here: logging out hides the row as part of the click.
        assertFalse(shown(page, R.id.vAccountTransfer));
    }
}
