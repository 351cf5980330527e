/*
 * Drives member flows screen by screen: activities are opened with Screens or Steps helpers,
 * fields are typed and buttons clicked. Results are read from toasts, dialogs, started intents,
 * MemberManager, the member database and shared preferences. Each test starts signed out with no
 * toasts recorded. The first test moves HomePageActivity and the member page through pause, stop,
 * restart and resume, so their headers are checked after a real return.
 */
package com.renmetix.settv.ui.setting;

import static com.renmetix.settv.Screens.waitFor;
import static com.renmetix.settv.ui.setting.Steps.click;
import static com.renmetix.settv.ui.setting.Steps.idle;
import static com.renmetix.settv.ui.setting.Steps.next;
import static com.renmetix.settv.ui.setting.Steps.shown;
import static com.renmetix.settv.ui.setting.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.HomePageActivity;
import com.renmetix.settv.R;
import com.renmetix.settv.Screens;
import com.renmetix.settv.DataBase.biz.MemberDB;
import com.renmetix.settv.api.model.FBLoginParse;
import com.renmetix.settv.api.model.FacebookInfo;
import com.renmetix.settv.common.AllSharePreference;
import com.renmetix.settv.common.CLDecryptAES;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.member.MemberManager;
import com.renmetix.settv.mqtt.MqttManager;
import com.renmetix.settv.ui.activity.AccountBinding.MemberTransferActivity;
import com.renmetix.settv.ui.activity.GroupManager.GroupManagerActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** Login (email, Facebook, sign-in service), registration and forgotten password, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterActivityTest {

    @Before
    public void setUp() {
        // Member state outlives a single test, and toast() reads the latest toast recorded so far,
        // so both are reset before each test.
        Screens.signOut();
        ShadowToast.reset();
    }

    private static MemberCenterActivity openLogin() {
        return Screens.open(IntentUtils::toLogin);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Reads every row of the member table into a map from its first column to its decrypted second
     * column. The tests look up the token and info keys, and an empty map means no member is
     * stored. Try-with-resources closes the cursor even if decryption throws.
     */
    private static Map<String, String> memberRows() {
        Map<String, String> rows = new HashMap<>();
        try (Cursor c = new MemberDB(RuntimeEnvironment.getApplication()).querySQL()) {
            while (c.moveToNext()) rows.put(c.getString(0), CLDecryptAES.decryptAesWithResult(c.getString(1)));
        }
        return rows;
    }

    /**
     * Measures and lays out the menu at a fixed 800 by 4000 pixels so its layout manager creates
     * row views, then returns the row at position 0. It returns null while the list has no layout
     * manager or that row has not been created yet, which is why callers first wait for a non-null
     * header.
     */
    private static View header(RecyclerView menu) {
        menu.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 800, 4000);
        return menu.getLayoutManager() == null ? null : menu.getLayoutManager().findViewByPosition(0);
    }

    /** Whether the header shows a photo (the member's, rounded) rather than the logged-out icon. */
    private static boolean memberPhoto(View header) {
        return ((ImageView) header.findViewById(R.id.imageView)).getDrawable() instanceof RoundedBitmapDrawable;
    }

    @Test
    public void emailLoginFromTheSideMenuStoresTheMemberAndTheHeaderFollowsLoginAndLogout() throws Exception {
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class).setup();
        RecyclerView menu = home.get().findViewById(R.id.nav_recycler);
        // The menu fills in after setup, so the test waits until a header row exists.
        waitFor(() -> header(menu) != null);
        header(menu).findViewById(R.id.userClick).performClick();
        idle();
        // Home is paused and stopped as if covered by the started page, so the header checks later
        // run after a real restart.
        home.pause().stop();
        // The member page is built from the intent home started from its header.
        ActivityController<UserInfoActivityKt> page = Robolectric.buildActivity(UserInfoActivityKt.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        click(page.get(), R.id.vUserGroup);
        page.pause().stop();

        MemberCenterActivity login = next(page.get(), MemberCenterActivity.class);
        click(login, R.id.emailLoginBtn);
        type(login, R.id.edit_txt_email, "Demo@settv.test");
        type(login, R.id.edit_txt_pwd, "demo1234");
        click(login, R.id.loginbtn);
        // A successful login finishes the login screen, which is the signal that the member has
        // been stored.
        waitFor(login::isFinishing);

        Map<String, String> rows = memberRows();
        // The row text is passed as the failure message, so a failing check shows what was stored.
        assertTrue(rows.get("token"), rows.get("token").contains("access_token"));
        assertTrue(rows.get("info"), rows.get("info").contains("\"member_id\":\"1001\""));
        // mClientId is private, so it is read by reflection from the MqttManager instance. Its
        // prefix android-1001- shows the client id carries the logged-in member id 1001.
        Field clientId = MqttManager.class.getDeclaredField("mClientId");
        clientId.setAccessible(true);
        assertTrue(((String) clientId.get(MqttManager.Companion.getInstance(login))).startsWith("android-1001-"));

        // back on the member page (which reads the announcements), then home: the header shows the member
        page.restart().resume();
        // The announcement tag appearing shows the restarted page has reloaded; only then is the
        // member name checked.
        waitFor(() -> shown(page.get(), R.id.new_announcement_tag));
        assertEquals("小明", ((TextView) page.get().findViewById(R.id.vUserName)).getText().toString());
        page.pause().stop();
        home.restart().resume();
        // The red dot and the rounded photo appear only after the restart has loaded, so each is
        // waited for.
        waitFor(() -> header(menu).findViewById(R.id.red_dot).getVisibility() == View.VISIBLE);
        waitFor(() -> memberPhoto(header(menu)));

        header(menu).findViewById(R.id.userClick).performClick();
        idle();
        home.pause().stop();
        UserInfoActivityKt again = next(home.get(), UserInfoActivityKt.class);
        // Logout is checked on three sides: MemberManager, the member table, and the page's login
        // text.
        click(again, R.id.vLogout);
        assertFalse(MemberManager.getInstance().isLogin());
        assertTrue(memberRows().isEmpty());
        assertTrue(shown(again, R.id.vLoginText));
        home.restart().resume();
        waitFor(() -> header(menu).findViewById(R.id.red_dot).getVisibility() != View.VISIBLE && !memberPhoto(header(menu)));
    }

    @Test
    public void emailLoginRefusesEmptyFieldsAndTellsEachRefusalOfTheServer() {
        MemberCenterActivity login = openLogin();
        click(login, R.id.emailLoginBtn);
        type(login, R.id.edit_txt_email, "demo@settv.test");
        // With the password empty, the refusal toast is there at once with no wait, so this check
        // happens before any request.
        click(login, R.id.loginbtn);
        assertEquals(login.getString(R.string.register_No_input), toast());

        type(login, R.id.edit_txt_pwd, "wrong");
        click(login, R.id.loginbtn);
        // A wrong password is refused by the server, so the toast is waited for, and nothing may
        // be stored.
        waitFor(() -> "帳號或密碼錯誤".equals(toast()));
        assertTrue(memberRows().isEmpty());

        // Each pair is an email and the dialog text it must bring up. Both use the same password,
        // so only the account's state decides the answer.
        String[][] alerts = {{"nobody@settv.test", login.getString(R.string.alert_not_member)},
                {"moved@settv.test", login.getString(R.string.alert_old_already_transfered)}};
        for (String[] alert : alerts) {
            // The latest dialog is kept so nextDialog can look for one opened after it.
            Dialog before = ShadowDialog.getLatestDialog();
            type(login, R.id.edit_txt_email, alert[0]);
            type(login, R.id.edit_txt_pwd, "moved1234");
            click(login, R.id.loginbtn);
            assertTrue(Screens.texts(Screens.nextDialog(before)).contains(alert[1]));
        }
        // After every refusal the user is still signed out and the login screen stays open.
        assertFalse(MemberManager.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void facebookLoginStartsTheSdkScreenAndItsGraphCallbackLogsTheMemberIn() throws Exception {
        MemberCenterActivity login = openLogin();
        click(login, R.id.fbloginbtn);
        // The SDK screen is started for a result, so it is read from the for-result queue rather
        // than from plain started activities.
        assertEquals("com.facebook.FacebookActivity",
                shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // what LoginFT's Graph "me" callback hands on
        String email = "fb" + System.nanoTime() + "@settv.test";
        // nanoTime makes the email differ on each run. FacebookInfo turns name into the nickname
        // and location.name into the address, which the assertions below read back from the member
        // data.
        FacebookInfo info = new FacebookInfo(new JSONObject().put("email", email).put("name", "Fiona")
                .put("location", new JSONObject().put("name", "台中市")));
        MemberManager.getInstance().loginByFacebook(login, new FBLoginParse("password", "fb-token", "1700000000000",
                "fb-user-1", info.getEmail(), info.getNickName(), info.getBirthday(), info.getGender(),
                info.getAddress(), "FACEBOOK"));
        // Being logged in is not enough: the wait also needs the member id, which arrives with the
        // member data.
        waitFor(() -> MemberManager.getInstance().isLogin() && MemberManager.getInstance().getMemberData().getMemberId() != null);
        assertEquals("Fiona", MemberManager.getInstance().getMemberData().getNick_name());
        assertEquals("台中市", MemberManager.getInstance().getMemberData().getAddress());
    }

    @Test
    public void signInServiceLoginStoresItsTokensAndLogsTheMemberIn() {
        MemberCenterActivity login = openLogin();
        click(login, R.id.vKeycloakBtn);
        GroupManagerActivity signIn = next(login, GroupManagerActivity.class);
        type(signIn, R.id.vKeycloakAccount, "demo@settv.test");
        type(signIn, R.id.vKeycloakPassword, "wrong");
        click(signIn, R.id.vKeycloakLogin);
        // A wrong password keeps the sign-in screen open and reports the failure by toast.
        waitFor(() -> "登入失敗".equals(toast()));
        assertFalse(signIn.isFinishing());

        type(signIn, R.id.vKeycloakPassword, "demo1234");
        click(signIn, R.id.vKeycloakLogin);
        // Success closes both the sign-in screen and the login screen behind it.
        waitFor(() -> signIn.isFinishing() && login.isFinishing());
        assertEquals("1001", MemberManager.getInstance().getMemberData().getMemberId());
        // The access token is stored under KeycloakToken with a Bearer prefix.
        assertTrue(((String) AllSharePreference.INSTANCE.getData(Configs.KeycloakToken, Configs.Type_String)).startsWith("Bearer "));

        MemberManager.getInstance().logout();
        // Logout leaves the stored refresh token as an empty string.
        assertEquals("", AllSharePreference.INSTANCE.getData(Configs.KeycloakRefreshToken, Configs.Type_String));
    }

    @Test
    public void registrationCreatesTheAccountLogsItInAndItsTransferIsAskedOnce() {
        MemberCenterActivity login = openLogin();
        click(login, R.id.emailLoginBtn);
        click(login, R.id.vToRegister);
        // nanoTime gives each run an email that is not yet registered.
        String email = "new" + System.nanoTime() + "@settv.test";
        type(login, R.id.edit_txt_email, email);
        type(login, R.id.edit_txt_pwd, "pass1234");
        type(login, R.id.edit_txt_confirmpwd, "pass1234");
        Dialog before = ShadowDialog.getLatestDialog();
        click(login, R.id.createbtn);
        // a new account has no sign-in service id: the transfer is asked
        Dialog asked = Screens.nextDialog(before);
        // The success toast and the logged-in email are checked while the transfer dialog is still
        // open.
        assertEquals(login.getString(R.string.register_success), toast());
        assertEquals(email, MemberManager.getInstance().getMemberData().getEmail());
        // Accepting the transfer closes the login screen and starts MemberTransferActivity.
        Screens.press(asked, DialogInterface.BUTTON_POSITIVE);
        assertTrue(login.isFinishing());

        MemberTransferActivity transfer = next(login, MemberTransferActivity.class);
        // The transfer state text is filled in later, so the test waits for it before clicking.
        waitFor(() -> ((TextView) transfer.findViewById(R.id.vTransferState)).getText().length() > 0);
        click(transfer, R.id.vTransferBtn);
        GroupManagerActivity signIn = next(transfer, GroupManagerActivity.class);
        type(signIn, R.id.vKeycloakAccount, email);
        type(signIn, R.id.vKeycloakPassword, "wrong");
        click(signIn, R.id.vKeycloakLogin);
        // A failed sign-in leaves the transfer screen open and showing its detail text.
        waitFor(() -> transfer.getString(R.string.login_failed).equals(toast()));
        assertEquals(transfer.getString(R.string.dialog_transfer_detail), ((TextView) transfer.findViewById(R.id.vTransferState)).getText().toString());
        type(signIn, R.id.vKeycloakPassword, "pass1234");
        click(signIn, R.id.vKeycloakLogin);
        // With the right password, the transfer screen closes without starting another screen.
        waitFor(transfer::isFinishing);
        assertNull(shadowOf(transfer).getNextStartedActivity());
        // The latest dialog is still the one from registration, which shows the transfer was not
        // asked a second time.
        assertTrue(ShadowDialog.getLatestDialog() == asked);
    }

    @Test
    public void registrationChecksItsFieldsRefusesATakenEmailAndLinksTheTerms() {
        MemberCenterActivity login = openLogin();
        click(login, R.id.emailLoginBtn);
        click(login, R.id.vToRegister);
        // Each row holds an email, a password, a confirmation and the expected toast. The rows
        // cover an empty email, an address without the email form, a mismatched confirmation, and
        // a four-letter password, and each is refused at once, with no wait.
        String[][] refusals = {{"", "pass1234", "pass1234", login.getString(R.string.register_No_input)},
                {"demo", "pass1234", "pass1234", login.getString(R.string.email_error)},
                {"a@settv.test", "pass1234", "pass4321", login.getString(R.string.error_confirmPwd)},
                {"a@settv.test", "pass", "pass", login.getString(R.string.password_error)}};
        for (String[] r : refusals) {
            type(login, R.id.edit_txt_email, r[0]);
            type(login, R.id.edit_txt_pwd, r[1]);
            type(login, R.id.edit_txt_confirmpwd, r[2]);
            click(login, R.id.createbtn);
            assertEquals(r[3], toast());
        }
        // An email already registered passes the local checks and is refused by the server, so
        // that toast is waited for.
        type(login, R.id.edit_txt_email, "demo@settv.test");
        type(login, R.id.edit_txt_pwd, "pass1234");
        type(login, R.id.edit_txt_confirmpwd, "pass1234");
        click(login, R.id.createbtn);
        waitFor(() -> login.getString(R.string.alert_account_exist).equals(toast()));
        assertFalse(MemberManager.getInstance().isLogin());

        // The terms and privacy links each start a screen whose url extra ends in a file parameter
        // naming the document.
        click(login, R.id.memberProvision);
        assertTrue(shadowOf(login).getNextStartedActivity().getStringExtra("url").endsWith("file=terms"));
        click(login, R.id.privacyProvision);
        assertTrue(shadowOf(login).getNextStartedActivity().getStringExtra("url").endsWith("file=privacy"));
    }

    @Test
    public void forgottenPasswordIsAnsweredForAKnownAndAnUnknownEmail() {
        MemberCenterActivity login = openLogin();
        click(login, R.id.emailLoginBtn);
        click(login, R.id.vToForgetPwd);
        type(login, R.id.edit_txt_email, "demo");
        click(login, R.id.submitbtn);
        // A malformed email is refused locally, at once.
        assertEquals(login.getString(R.string.email_error), toast());

        type(login, R.id.edit_txt_email, "demo@settv.test");
        click(login, R.id.submitbtn);
        // The server answers a known email with the success toast and an unknown one with its own
        // message.
        waitFor(() -> login.getString(R.string.alert_forget_success).equals(toast()));
        type(login, R.id.edit_txt_email, "nobody@settv.test");
        click(login, R.id.submitbtn);
        waitFor(() -> "此帳號尚未註冊".equals(toast()));
    }
}
