package com.renmetix.settv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.member.MemberManager;
import com.renmetix.settv.ui.activity.ContactUsActivityKt;
import com.renmetix.settv.ui.activity.ContactUsActivityKtTest;
import com.renmetix.settv.ui.setting.MemberCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import me.dm7.barcodescanner.zbar.BarcodeFormat;
import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

/**
 * The QR scanner of the side menu (logged-in members). The zbar view has no camera here, so
 * a scan is handed to the scanner's own handleResult.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeScannerTest {

    /**
     * Polls the condition about every 10 ms and runs what the main looper has due on each turn,
     * without moving its clock. Fails with an AssertionError after 15 seconds.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timeout");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Logs demo@settv.test in as the email login does (HomePageActivity's MemberManager.init, then
     * MemberManager.login from the login screen); returns that screen once the login has closed it.
     */
    public static Activity logIn() throws InterruptedException {
        StandInServer.start();
        // The manager is initialised with the application before the login, as the home page would
        // do.
        MemberManager.getInstance().init(RuntimeEnvironment.getApplication());
        Activity login = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        MemberManager.getInstance().login(login, "demo@settv.test", "demo1234");
        // The login screen finishing is taken as the sign that the login has completed.
        waitFor(login::isFinishing);
        return login;
    }

    private QrCodeScanner scanner;

    @Before
    public void openScanner() throws InterruptedException {
        Activity from = logIn();
        // Granted on the application shadow before the scanner activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        IntentUtils.toQrCodeScanner(from);
        // The scanner's intent is taken from the shadow of the login screen, which is the activity
        // the opener was given.
        scanner = Robolectric.buildActivity(QrCodeScanner.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // Checks the scanner's content view holds a ZBarScannerView as its first child.
        assertTrue(scanner.findViewById(android.R.id.content) != null
                && ((android.view.ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0) instanceof ZBarScannerView);
    }

    @After
    public void logOut() {
        MemberManager.getInstance().logout();
    }

    private void scan(String contents) {
        // Builds the result zbar would deliver for a decoded QR code, and hands it to the
        // scanner's handleResult directly.
        Result result = new Result();
        result.setContents(contents);
        result.setBarcodeFormat(BarcodeFormat.QRCODE);
        scanner.handleResult(result);
    }

    @Test
    public void tvCodeLogsTheTvInWithTheMembersRefreshToken() throws InterruptedException {
        scan("tv-8f3a21");
        waitFor(scanner::isFinishing);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_successed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedCodeShowsTheFailure() throws InterruptedException {
        // the stand-in refuses an id that no TV shows (data/tv_codes.json): status_code 40103
        scan("hello, this means nothing");
        // On a refused code, the scanner also finishes, this time with the failure toast.
        waitFor(scanner::isFinishing);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tv_login_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ticketCodeOpensTheCustomerCentreWithTheDevice() throws InterruptedException {
        // The link's query carries aos, device and version, which must reach the form sent from
        // the contact screen.
        scan("https://cs.settv.test/cmsticket?aos=9&device=BRAVIA-4K&version=2.1.0");
        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ContactUsActivityKt.class.getName(), next.getComponent().getClassName());
        // The scanner finishes as soon as it starts the contact screen.
        assertTrue(scanner.isFinishing());

        // the form sent from there names the scanned device
        ContactUsActivityKt contact = ContactUsActivityKtTest.open(next);
        // Fills the form's first field through the helper of ContactUsActivityKtTest.
        ContactUsActivityKtTest.answer(contact, 0, "電視無法播放");
        // The count is taken before sending, so the wait ends only when a new ticket arrives.
        int before = StandInServer.server().tickets().size();
        contact.findViewById(R.id.vSend).performClick();
        waitFor(() -> StandInServer.server().tickets().size() > before);
        // reduce((a, b) -> b) keeps the last ticket in the map's iteration order, which is taken
        // as the one just sent.
        com.google.gson.JsonObject sent = StandInServer.server().tickets().values().stream().reduce((a, b) -> b).get();
        // The device field of the link becomes deviceModel, aos becomes osVersion, and version
        // becomes appVersion.
        assertEquals("BRAVIA-4K", sent.get("deviceModel").getAsString());
        assertEquals("9", sent.get("osVersion").getAsString());
        assertEquals("2.1.0", sent.get("appVersion").getAsString());
        assertEquals("電視無法播放", sent.get("content").getAsString());
    }
}
