/*
 * Robolectric tests that drive the home page's side menu as a user would: a guest's header,
 * channel rows and app items in the first test, and a signed-in member's announcement dot and QR
 * scanner in the second. Both build the home page with home, open the drawer with openMenu, tap
 * rows by their shown text with click, and then read the activities that the taps started, in the
 * order they were started. The second test signs in first and signs out in a finally block, so the
 * signed-in state does not carry into later tests.
 */
package com.renmetix.settv.ui.adapter;

import static com.renmetix.settv.Screens.click;
import static com.renmetix.settv.Screens.home;
import static com.renmetix.settv.Screens.nextStarted;
import static com.renmetix.settv.Screens.shown;
import static com.renmetix.settv.Screens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.HomePageActivity;
import com.renmetix.settv.QrCodeScanner;
import com.renmetix.settv.R;
import com.renmetix.settv.Screens;
import com.renmetix.settv.StandInServer;
import com.renmetix.settv.api.model.AnnouncementModels;
import com.renmetix.settv.api.retrofit.manager.APIManager;
import com.renmetix.settv.common.AnnouncementUtil;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.ui.InAppPayActivity;
import com.renmetix.settv.ui.activity.ContactUsActivityKt;
import com.renmetix.settv.ui.activity.ContactUsActivityKtTest;
import com.renmetix.settv.ui.baseViewHolder.HeaderLayoutViewHolder;
import com.renmetix.settv.ui.newssite.Fragment.NewsSiteFragment;
import com.renmetix.settv.ui.player.PlayerActivityKt;
import com.renmetix.settv.ui.setting.MemberCenterActivity;
import com.renmetix.settv.ui.setting.UserInfoActivityKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Callback;

/**
 * The side menu: its header (login state, announcement dot, member centre, purchase
 * page), the channels, and the app's own items.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuRecyclerAdapterTest {

    /** Opens the side menu, once it is loaded. */
    private static RecyclerView openMenu(HomePageActivity home) {
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The drawer is opened without animation, but its rows load later; waiting until the
        // channel 戲劇 is shown makes sure that tapping rows by text finds them.
        RecyclerView menu = home.findViewById(R.id.nav_recycler);
        runUntil(() -> shown(menu).contains("戲劇"));
        return menu;
    }

    /**
     * Returns only the class name of the next started activity, for taps whose intent extras the
     * test does not check.
     */
    private static String started() {
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void theMenuOpensItsPages() throws InterruptedException {
        HomePageActivity home = home(new Intent());
        RecyclerView menu = openMenu(home);
        // Adapter position 0 holds the header, so the cast expects a HeaderLayoutViewHolder there.
        HeaderLayoutViewHolder header = (HeaderLayoutViewHolder) menu.findViewHolderForAdapterPosition(0);
        // A fresh guest has no unread announcement, so the dot is hidden (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, header.red_dot.getVisibility());
        header.userClick.performClick();
        assertEquals(UserInfoActivityKt.class.getName(), started());
        header.plan_layout.performClick();
        Intent plans = nextStarted();
        assertEquals(InAppPayActivity.class.getName(), plans.getComponent().getClassName());
        // The purchase page is told that it was opened from the menu through its KEY_FROM extra.
        assertEquals("fromMenu", plans.getStringExtra(InAppPayActivity.KEY_FROM));

        click(menu, "新聞台");
        Intent channel = nextStarted();
        assertEquals(PlayerActivityKt.class.getName(), channel.getComponent().getClassName());
        assertEquals(3, channel.getIntExtra(Configs.Bundle_key_ChannelID, -1));
        assertFalse(home.isFinishing()); // its back press closed the menu, not the page

        // the QR scanner asks a logged-out user to log in first
        click(openMenu(home), home.getString(R.string.menu_qrcode_scanner));
        // Because the user is logged out, the scanner row sends them to the member centre and
        // shows the login_first toast instead of starting the scanner.
        assertEquals(MemberCenterActivity.class.getName(), started());
        assertEquals(home.getString(R.string.login_first), ShadowToast.getTextOfLatestToast());
        click(openMenu(home), home.getString(R.string.menu_contact_us));
        Intent contactUs = nextStarted();
        assertEquals(ContactUsActivityKt.class.getName(), contactUs.getComponent().getClassName());
        // a guest is greeted without a name
        assertEquals("您好，請選擇問題類型並填寫以下資料", ((TextView) ContactUsActivityKtTest.open(contactUs)
                .findViewById(R.id.vCustomerMessage)).getText().toString());
        // The news site is not started as an activity; it replaces the fragment in the home page's
        // container, so the test waits for that fragment to appear.
        click(openMenu(home), home.getString(R.string.menu_news_site));
        runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof NewsSiteFragment);
    }

    @Test
    public void aMemberSeesTheAnnouncementDotAndScansCodes() {
        Screens.signIn();
        // The finally block signs out even if an assertion fails.
        try {
            // StandInServer.call turns the callback-style API request into a direct response, so
            // the announcements are in hand before the next step runs.
            AnnouncementModels unread = StandInServer.call((Callback<AnnouncementModels> cb) -> APIManager.INSTANCE.getAnnouncementData(999, cb)).body();
            // The fetched announcements are handed to AnnouncementUtil before the home page is
            // built, which the test relies on for the header's dot to be visible below.
            new AnnouncementUtil().checkAnnouncementRead(true, null, unread.getResult(), RuntimeEnvironment.getApplication(), null);

            HomePageActivity home = home(new Intent());
            RecyclerView menu = openMenu(home);
            HeaderLayoutViewHolder header = (HeaderLayoutViewHolder) menu.findViewHolderForAdapterPosition(0);
            assertEquals(View.VISIBLE, header.red_dot.getVisibility());
            click(menu, home.getString(R.string.menu_qrcode_scanner));
            // Signed in, the same row that sent a guest to the member centre now opens the scanner
            // itself.
            assertEquals(QrCodeScanner.class.getName(), started());
        } finally {
            Screens.signOut();
        }
    }
}
