/*
 * Drives CouponActivity through its code field and submit button and reads back the answer text.
 * Redemption is tested with a newly signed-in member, and the redirect to login with a signed-out
 * user.
 */
package com.renmetix.settv.ui.setting;

import static com.renmetix.settv.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renmetix.settv.R;
import com.renmetix.settv.Screens;
import com.renmetix.settv.common.IntentUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Coupons: a member redeems a code; the server stand-in accepts or refuses it. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    /**
     * Signing out after each test keeps the member signed in here from carrying over into the next
     * test.
     */
    @After
    public void tearDown() {
        Screens.signOut();
    }

    /** Types a code, sends it and returns the server's answer as shown. */
    private static String redeem(CouponActivity coupon, String code) {
        TextView result = coupon.findViewById(R.id.vCouponResult);
        // Clearing the result first makes the wait below see only the new answer. Without it, the
        // second call, for an empty code, would return the previous refusal at once.
        result.setText("");
        ((EditText) coupon.findViewById(R.id.vCouponCode)).setText(code);
        coupon.findViewById(R.id.vCouponSubmit).performClick();
        waitFor(() -> result.getText().length() > 0);
        return result.getText().toString();
    }

    @Test
    public void aMemberRedeemsAValidCode() {
        Screens.signInNew();
        CouponActivity coupon = Screens.open(IntentUtils::toCouponActivity);
        assertEquals("序號兌換成功：新會員 7 天 VIP（7 天）", redeem(coupon, "welcome2024"));
    }

    @Test
    public void invalidAndEmptyCodesAreRefusedWithTheServersMessage() {
        Screens.signInNew();
        CouponActivity coupon = Screens.open(IntentUtils::toCouponActivity);
        assertEquals("序號錯誤", redeem(coupon, "NOSUCHCODE"));
        // An empty code gets the same server refusal as an unknown one rather than a local
        // message.
        assertEquals("序號錯誤", redeem(coupon, ""));
    }

    @Test
    public void aLoggedOutUserIsSentToTheMemberCentre() {
        Screens.signOut();
        Activity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Signed out, the helper starts the member centre instead of the coupon screen.
        IntentUtils.toCouponActivity(from);
        assertEquals(MemberCenterActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }
}
