package com.renmetix.settv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.member.MemberManager;
import com.renmetix.settv.ui.InAppPayActivity;
import com.renmetix.settv.ui.PurchaseHistoryActivity;
import com.renmetix.settv.ui.UseTicketHistoryActivity;
import com.renmetix.settv.ui.activity.AccountBinding.MemberTransferActivity;
import com.renmetix.settv.ui.activity.ContactUsActivityKt;
import com.renmetix.settv.ui.activity.NewAnnouncement.NewAnnouncementActivity;
import com.renmetix.settv.ui.activity.ParentLockActivity;
import com.renmetix.settv.ui.setting.CouponActivity;
import com.renmetix.settv.ui.setting.FreqAskQuestionActivity;
import com.renmetix.settv.ui.setting.MemberCenterActivity;
import com.renmetix.settv.ui.setting.UserInfoActivityKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Scratch: the member area's screens start against the stand-in (deleted after the sweep). */
@RunWith(RobolectricTestRunner.class)
public class MemberScratchTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timeout");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    @Test
    public void screens() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StandInServer.start();
        MemberManager.getInstance().init(RuntimeEnvironment.getApplication());

        // logged out: member page and purchase page
        UserInfoActivityKt info = start(UserInfoActivityKt.class);
        assertEquals(View.VISIBLE, info.findViewById(R.id.vLoginText).getVisibility());
        InAppPayActivity payOut = start(InAppPayActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("pay logged out finishing dialog shown");

        // login screen -> email login
        MemberCenterActivity center = start(MemberCenterActivity.class);
        center.findViewById(R.id.emailLoginBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) center.findViewById(R.id.edit_txt_email)).setText("demo@settv.test");
        ((EditText) center.findViewById(R.id.edit_txt_pwd)).setText("demo1234");
        center.findViewById(R.id.loginbtn).performClick();
        waitFor(() -> center.isFinishing());
        assertTrue(MemberManager.getInstance().isLogin());
        System.out.println("logged in: " + MemberManager.getInstance().getMemberData().getNick_name());

        info = start(UserInfoActivityKt.class);
        UserInfoActivityKt i2 = info;
        waitFor(() -> ((TextView) i2.findViewById(R.id.mLockType)).getVisibility() == View.VISIBLE);
        System.out.println("member page: " + ((TextView) info.findViewById(R.id.vUserName)).getText() + " / "
                + ((TextView) info.findViewById(R.id.vUserId)).getText() + " / lock " + ((TextView) info.findViewById(R.id.mLockType)).getText());
        info.findViewById(R.id.vViewHistory).performClick();
        waitFor(() -> i2.findViewById(R.id.vFavoriteList) != null);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("view history rows: " + ((RecyclerView) info.findViewById(R.id.vFavoriteList)).getAdapter().getItemCount());

        info.findViewById(R.id.vPurchasePlan).performClick();
        InAppPayActivity pay = Robolectric.buildActivity(InAppPayActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        waitFor(() -> pay.findViewById(R.id.vPayList).getVisibility() == View.VISIBLE
                || ((TextView) pay.findViewById(R.id.vProgressStatus)).getText().length() > 0 && !pay.findViewById(R.id.vProgressBar).isShown());
        ExpandableListView list = pay.findViewById(R.id.vPayList);
        System.out.println("plans groups: " + (list.getExpandableListAdapter() == null ? -1 : list.getExpandableListAdapter().getGroupCount())
                + " status " + ((TextView) pay.findViewById(R.id.vProgressStatus)).getText());

        ContactUsActivityKt contact = start(ContactUsActivityKt.class);
        waitFor(() -> contact.findViewById(R.id.vContactUsSV).getVisibility() == View.VISIBLE);
        System.out.println("contact: " + ((TextView) contact.findViewById(R.id.vMemberId)).getText() + " rows "
                + ((RecyclerView) contact.findViewById(R.id.vCustomerList)).getAdapter().getItemCount());

        PurchaseHistoryActivity ph = start(PurchaseHistoryActivity.class);
        waitFor(() -> ((RecyclerView) ph.findViewById(R.id.vHistoryList)).getAdapter().getItemCount() > 0);
        UseTicketHistoryActivity th = start(UseTicketHistoryActivity.class);
        waitFor(() -> ((RecyclerView) th.findViewById(R.id.vHistoryList)).getAdapter().getItemCount() > 0);
        NewAnnouncementActivity an = start(NewAnnouncementActivity.class);
        waitFor(() -> ((RecyclerView) an.findViewById(R.id.vAnnouncementList)).getAdapter().getItemCount() > 0);
        start(ParentLockActivity.class);
        MemberTransferActivity tr = start(MemberTransferActivity.class);
        waitFor(() -> ((TextView) tr.findViewById(R.id.vTransferState)).getText().length() > 0);
        System.out.println("transfer: " + ((TextView) tr.findViewById(R.id.vTransferState)).getText());
        CouponActivity coupon = start(CouponActivity.class);
        ((EditText) coupon.findViewById(R.id.vCouponCode)).setText("WELCOME2024");
        coupon.findViewById(R.id.vCouponSubmit).performClick();
        waitFor(() -> coupon.findViewById(R.id.vCouponResult).getVisibility() == View.VISIBLE);
        System.out.println("coupon: " + ((TextView) coupon.findViewById(R.id.vCouponResult)).getText());
        FreqAskQuestionActivity faq = start(FreqAskQuestionActivity.class);
        RecyclerView fl = faq.findViewById(R.id.recyclerView);
        fl.measure(0, 0);
        fl.layout(0, 0, 100, 1000);
        System.out.println("faq rows " + fl.getAdapter().getItemCount());

        // logout from the member page
        info = start(UserInfoActivityKt.class);
        info.findViewById(R.id.vLogout).performClick();
        assertTrue(!MemberManager.getInstance().isLogin());
    }
}
