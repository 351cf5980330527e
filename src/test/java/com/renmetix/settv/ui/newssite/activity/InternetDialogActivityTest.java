/*
 * Checks the two ways IntentUtils reports a lost connection. goRegisterNetwork starts
 * InternetDialogActivity for a result: the test builds that activity from the same intent the
 * opener asked for, then checks that its retry button returns RESULT_OK and finishes it.
 * dialogNetWork instead shows an AlertDialog over the opener, and its positive button finishes the
 * opener itself. Both screens are recognised by the same retry message, found through the texts
 * helper of NewsSiteFragmentTest.
 */
package com.renmetix.settv.ui.newssite.activity;

import static com.renmetix.settv.ui.newssite.Fragment.NewsSiteFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.renmetix.settv.R;
import com.renmetix.settv.common.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * No network: the retry screen as IntentUtils.goRegisterNetwork opens it, and the
 * network dialog of IntentUtils.dialogNetWork.
 */
@RunWith(RobolectricTestRunner.class)
public class InternetDialogActivityTest {

    @Test
    public void retryAnswersTheOpenerAndTheNetworkDialogClosesIt() {
        AppCompatActivity opener = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        IntentUtils.goRegisterNetwork(opener);
        // getNextStartedActivityForResult returns only requests made for a result, so a plain
        // startActivity from goRegisterNetwork would leave this null and fail the test.
        ShadowActivity.IntentForResult asked = shadowOf(opener).getNextStartedActivityForResult();
        assertEquals(InternetDialogActivity.class.getName(), asked.intent.getComponent().getClassName());

        // Building from asked.intent rather than a new intent keeps any extras the opener put on
        // it.
        InternetDialogActivity retry = Robolectric.buildActivity(InternetDialogActivity.class, asked.intent).setup().get();
        assertTrue(texts(retry.getWindow().getDecorView()).contains("網路連線異常，請稍後再試"));
        retry.findViewById(R.id.network_retry).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(retry).getResultCode());
        assertTrue(retry.isFinishing());

        IntentUtils.dialogNetWork(opener);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("網路連線異常，請稍後再試"));
        // Checked before the click, so the later isFinishing assertion shows that the button
        // finished the opener, not dialogNetWork.
        assertFalse(opener.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the click posted before the finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(opener.isFinishing());
    }
}
