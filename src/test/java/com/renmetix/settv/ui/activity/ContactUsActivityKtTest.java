/*
 * Each test starts signed in through QrCodeScannerTest.logIn, opens contact-us through IntentUtils
 * from that activity, and builds the screen from the captured intent. The @After step logs out
 * through MemberManager. The helpers reach form rows by their RecyclerView layout position; a row
 * has either a long-text field (vDescAnswer) or a plain one (vAnswer). The tests check that a form
 * is sent with its compressed picture, that invalid answers are marked, that answers are kept per
 * form, and which dialogs follow failures. Sent tickets are found by counting StandInServer's
 * tickets before and after sending.
 */
package com.renmetix.settv.ui.activity;

import static com.renmetix.settv.QrCodeScannerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renmetix.settv.QrCodeScannerTest;
import com.renmetix.settv.R;
import com.renmetix.settv.StandInServer;
import com.renmetix.settv.api.model.CustomerData;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.member.MemberManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;

import javax.imageio.ImageIO;

/** The contact-us forms (side menu → 聯絡我們) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityKtTest {

    /**
     * Set freshly before each test by openFromTheMenu.
     */
    private ContactUsActivityKt contact;

    /** The screen, opened with intent, once the forms and the profile are shown. */
    public static ContactUsActivityKt open(Intent intent) throws InterruptedException {
        ContactUsActivityKt a = Robolectric.buildActivity(ContactUsActivityKt.class, intent).setup().get();
        // Waits for both the visible form and a laid-out first row, since the forms and the
        // profile arrive separately.
        waitFor(() -> a.findViewById(R.id.vContactUsSV).getVisibility() == View.VISIBLE && row(a, 0) != null);
        return a;
    }

    /** The view of row i of the form shown (null until laid out). */
    static View row(ContactUsActivityKt a, int i) {
        RecyclerView.ViewHolder h = ((RecyclerView) a.findViewById(R.id.vCustomerList)).findViewHolderForLayoutPosition(i);
        // A holder exists only for rows that are laid out; callers wait or assume the form is
        // already shown.
        return h == null ? null : h.itemView;
    }

    /** Types text into the answer field of row i. */
    public static void answer(ContactUsActivityKt a, int i, String text) {
        View row = row(a, i);
        // Long-text rows carry vDescAnswer and other rows vAnswer; vDescAnswer is checked first.
        EditText field = row.findViewById(R.id.vDescAnswer) != null ? row.findViewById(R.id.vDescAnswer) : row.findViewById(R.id.vAnswer);
        field.setText(text);
    }

    private static String answerOf(ContactUsActivityKt a, int i) {
        View row = row(a, i);
        TextView field = row.findViewById(R.id.vDescAnswer) != null ? row.findViewById(R.id.vDescAnswer) : row.findViewById(R.id.vAnswer);
        return field.getText().toString();
    }

    /** Picks the form in the spinner; returns once its first row, titled firstTitle, is shown. */
    private void selectForm(int position, String firstTitle) throws InterruptedException {
        ((Spinner) contact.findViewById(R.id.vOptions)).setSelection(position);
        // The title view is vTitleTxt or vDescTitletxt depending on the row type. Waiting for the
        // expected title confirms the new form's rows have replaced the old ones.
        waitFor(() -> row(contact, 0) != null && firstTitle.equals(
                ((TextView) row(contact, 0).findViewById(R.id.vTitleTxt) != null ? ((TextView) row(contact, 0).findViewById(R.id.vTitleTxt))
                        : (TextView) row(contact, 0).findViewById(R.id.vDescTitletxt)).getText().toString()));
    }

    /** The upload dialog on screen once it holds the view with the id. */
    private static Dialog dialogWith(int id) throws InterruptedException {
        // Several dialogs follow one another, so this waits for the latest one that is showing and
        // holds the wanted view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Before
    public void openFromTheMenu() throws InterruptedException {
        // The logged-in activity serves as the screen that opens contact-us, and its started
        // intent is read back.
        Activity from = QrCodeScannerTest.logIn();
        IntentUtils.toContactUsActivityKt(from);
        contact = open(shadowOf(from).getNextStartedActivity());
    }

    @After
    public void logOut() {
        MemberManager.getInstance().logout();
    }

    @Test
    public void formIsSentThenItsCompressedPictureWithTheTicket() throws Exception {
        // the forms and the member's profile (data/contact.json, data/accounts.json)
        assertTrue(((TextView) contact.findViewById(R.id.vCustomerMessage)).getText().toString().contains("王小明"));
        // Member id, email and default form "帳號問題" come from the server's profile and form data.
        assertEquals("1001", ((TextView) contact.findViewById(R.id.vMemberId)).getText().toString());
        assertEquals("demo@settv.test", ((EditText) contact.findViewById(R.id.vEmail)).getText().toString());
        assertEquals("帳號問題", ((Spinner) contact.findViewById(R.id.vOptions)).getSelectedItem());
        answer(contact, 0, "無法登入");

        // a picture over 1000 KB, picked from storage
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "screen.png");
        // 700 × 700 random RGB pixels hardly compress in PNG: 490,000 pixels at 3 bytes each is
        // about 1.47 MB raw. The fixed seed 12 gives the same image on every run.
        BufferedImage noise = new BufferedImage(700, 700, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(12);
        for (int y = 0; y < 700; y++) for (int x = 0; x < 700; x++) noise.setRGB(x, y, random.nextInt());
        ImageIO.write(noise, "png", picture);
        // The file must be over 1000 KB for the test to reach the compression path.
        assertTrue(picture.length() > 1000 * 1024);
        // Granting storage permissions lets the pick go ahead without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An array so the anonymous listener can write to it from inside.
        boolean[] offMainThread = {false};
        ((EditText) row(contact, 1).findViewById(R.id.vAnswer)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Records whether any change to the path field ran off the main looper.
                offMainThread[0] |= Looper.myLooper() != Looper.getMainLooper();
            }
        });
        row(contact, 1).findViewById(R.id.vPickPicture).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(contact).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Returns the file URI as if the picker had chosen it.
        shadowOf(contact).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The path appears only after compression finishes, so the test waits for it.
        waitFor(() -> !answerOf(contact, 1).isEmpty());
        assertFalse("the path is set on the main thread", offMainThread[0]);
        File attached = new File(answerOf(contact, 1));
        // The attached file must be at most 1024 KB after compression.
        assertTrue(attached.length() <= 1024 * 1024);

        // Ticket count before sending; skipping this many values below finds the new ticket,
        // provided tickets() keeps them in the order they were added.
        int before = StandInServer.server().tickets().size();
        contact.findViewById(R.id.vSend).performClick();
        // The success dialog's continue button closes the screen.
        dialogWith(R.id.vSuccessContinueBtn).findViewById(R.id.vSuccessContinueBtn).performClick();
        assertTrue(contact.isFinishing());
        JsonObject sent = StandInServer.server().tickets().values().stream().skip(before).findFirst().get();
        assertEquals("無法登入", sent.get("content").getAsString());
        // The test expects the form's name, "帳號問題", in the ticket's uploadPath field.
        assertEquals("帳號問題", sent.get("uploadPath").getAsString());
        assertTrue(sent.get("image").getAsBoolean());
    }

    @Test
    public void missingRequiredAnswerAndBadEmailAreMarkedAndNothingIsSent() throws Exception {
        // 播放問題: a required text field (left empty), an option, a required long text, a picture
        selectForm(2, "觀看的節目");
        answer(contact, 2, "畫面卡住");
        ((EditText) contact.findViewById(R.id.vEmail)).setText("demo@settv");
        int before = StandInServer.server().tickets().size();
        contact.findViewById(R.id.vSend).performClick();
        // Runs the main looper so the validation's view updates take effect before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The empty required row 0 gets the error line; the answered long text in row 2 keeps the
        // black line; the email layout gets the error background.
        assertEquals(R.drawable.edittext_error_line,
                shadowOf(row(contact, 0).findViewById(R.id.vAnswer).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.edittext_black_line,
                shadowOf(row(contact, 2).findViewById(R.id.vDescAnswer).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.edittext_error_email,
                shadowOf(contact.findViewById(R.id.vEmailLayout).getBackground()).getCreatedFromResId());
        Dialog shown = ShadowDialog.getLatestDialog();
        // No dialog may be showing, and no ticket is added.
        assertTrue(shown == null || !shown.isShowing());
        assertEquals(before, StandInServer.server().tickets().size());
    }

    @Test
    public void switchingFormsKeepsTheAnswers() throws Exception {
        answer(contact, 0, "無法登入");
        selectForm(1, "訂單編號");
        // Form 1's first row starts empty; the answer typed into form 0 is not carried across.
        assertEquals("", answerOf(contact, 0));
        answer(contact, 0, "SN-0042");
        selectForm(0, "問題描述");
        // Switching back restores each form's own answers.
        assertEquals("無法登入", answerOf(contact, 0));
        selectForm(1, "訂單編號");
        assertEquals("SN-0042", answerOf(contact, 0));
    }

    @Test
    public void refusedFormAndFailedPictureLeadToTheirDialogs() throws Exception {
        // a blank description passes the app's check but the stand-in refuses it (40602)
        answer(contact, 0, "   ");
        contact.findViewById(R.id.vSend).performClick();
        dialogWith(R.id.vFailureBackBtn).findViewById(R.id.vFailureBackBtn).performClick();
        assertFalse(contact.isFinishing());

        // a picture the stand-in cannot store (no such ticket: 40413): retry, then go on without it
        contact.uploadImageAPI(new CustomerData.UploadImage("data:image/*;base64,AAAA", "0"));
        dialogWith(R.id.vReUploadBtn).findViewById(R.id.vReUploadBtn).performClick();
        dialogWith(R.id.vReUploadContinueBtn).findViewById(R.id.vReUploadContinueBtn).performClick();
        dialogWith(R.id.vSuccessContinueBtn);
    }
}
