/*
 * Drives NewsSiteDetailActivity through the intent IntentUtils.toNewsPageActivity builds, with
 * StandInServer answering the article requests. open records the intent started from a host
 * activity and builds the pager from it. shownPage polls the fragment manager until the visible
 * page's list has an adapter, then returns that page laid out. The tests cover recreation keeping
 * the chosen page, the article's content and links, a failed load ending in a close dialog, and a
 * late answer for a page no longer shown. That answer comes from a local ServerSocket, so the test
 * decides when it arrives.
 */
package com.renmetix.settv.ui.newssite.activity;

import static com.renmetix.settv.ui.newssite.Fragment.NewsSiteFragmentTest.layout;
import static com.renmetix.settv.ui.newssite.Fragment.NewsSiteFragmentTest.row;
import static com.renmetix.settv.ui.newssite.Fragment.NewsSiteFragmentTest.texts;
import static com.renmetix.settv.ui.newssite.Fragment.NewsSiteFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.renmetix.settv.R;
import com.renmetix.settv.StandInServer;
import com.renmetix.settv.api.APIConfig;
import com.renmetix.settv.common.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The article pager, opened as the news lists open it (IntentUtils.toNewsPageActivity), also made again by the system;
 * an answer for a page already swiped away.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsSiteDetailActivityTest {

    /**
     * newId picks which of ids is shown first, so open(304, 302, 303, 304, 301) should land on
     * index 2. ids is copied into an ArrayList because the opener takes an integer list.
     */
    private static ActivityController<NewsSiteDetailActivity> open(int newId, Integer... ids) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtils.toNewsPageActivity(host, new ArrayList<>(Arrays.asList(ids)), newId);
        return Robolectric.buildActivity(NewsSiteDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    /**
     * waitFor keeps calling the lambda until it returns non-null. A page whose view exists but
     * whose list has no adapter yet has not loaded its article, so it is passed over.
     */
    private static View shownPage(NewsSiteDetailActivity pager) throws InterruptedException {
        return waitFor(() -> {
            for (Fragment f : pager.getSupportFragmentManager().getFragments()) {
                // getUserVisibleHint marks the page the ViewPager shows. Pages kept alive beside
                // it also have views, so the hint is what picks the current one.
                if (f.getUserVisibleHint() && f.getView() != null
                        && ((RecyclerView) f.getView().findViewById(R.id.news_detail_recyclerview)).getAdapter() != null) {
                    return layout(f.getView());
                }
            }
            return null;
        });
    }

    @Test
    public void articlePageShowsTheArticleAndOpensOthers() throws Exception {
        StandInServer.start();
        ActivityController<NewsSiteDetailActivity> turned = open(304, 302, 303, 304, 301);
        // Waiting for the first load before recreate means the recreated pager is compared with
        // one that had already settled on its page.
        shownPage(turned.get());
        // made again by the system, as when the phone is turned, it shows the same article
        turned.recreate();
        NewsSiteDetailActivity pager = turned.get();
        // Index 2 is the position of 304 in the list 302, 303, 304, 301, so the recreated pager
        // kept the page it opened on.
        assertEquals(2, ((ViewPager) pager.findViewById(R.id.news_detail_viewpager)).getCurrentItem());
        View page = shownPage(pager);
        // title, date, the video thumbnail, the body blocks (text, image, YouTube), related and further reading
        assertEquals(Arrays.asList("夏日戀曲幕後直擊", "2024-01-04 10:00:00", "夏日戀曲幕後直擊，記者現場報導。",
                "相關新聞", "頒獎典禮紅毯造型大公開", "2024-01-01 10:00:00", "團圓飯收視創新高", "2024-01-02 10:00:00",
                "延伸閱讀", "週末同樂會爆笑花絮", "2024-01-03 10:00:00", "林曉晴新劇開拍", "2024-01-05 10:00:00"), texts(page));
        assertEquals(View.VISIBLE, page.findViewById(R.id.outside_youtube).getVisibility());
        RecyclerView body = page.findViewById(R.id.news_detail_content);
        // Child 2 used below is the YouTube block, the third of the three body children.
        assertEquals(3, body.getChildCount());

        // the YouTube block plays its video in AllScreenYoutubeActivity
        body.getChildAt(2).findViewById(R.id.youtube_img).performClick();
        Intent video = shadowOf(pager).getNextStartedActivity();
        assertEquals(AllScreenYoutubeActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("Yt0News0304", video.getStringExtra("YoutubeScreen"));
        AllScreenYoutubeActivity player = Robolectric.buildActivity(AllScreenYoutubeActivity.class, video).setup().get();
        assertTrue(player.getSupportFragmentManager().findFragmentById(R.id.youtube_fragment) instanceof YouTubePlayerSupportFragment);

        // a further-reading row opens that article
        row(page.findViewById(R.id.news_detail_recyclerview), "林曉晴新劇開拍").findViewById(R.id.relayout).performClick();
        Intent next = shadowOf(pager).getNextStartedActivity();
        assertEquals(NewsSiteDetailActivity.class.getName(), next.getComponent().getClassName());
        // A further-reading row opens a pager holding only that article, so the id list has a
        // single entry.
        assertEquals(Arrays.asList(305), next.getIntegerArrayListExtra("newIdList"));
        assertEquals(305, next.getIntExtra("newId", -1));
    }

    @Test
    public void articleThatCannotLoadOffersToClose() throws Exception {
        StandInServer.start();
        String news = APIConfig.getConfigSettingURL().getNEWS_URL();
        // A connection to port 1 on localhost is refused, so the load fails. The finally block
        // restores the URL because the APIConfig setting is shared with later tests.
        APIConfig.getConfigSettingURL().setNEWS_URL("http://localhost:1/");
        try {
            NewsSiteDetailActivity pager = open(301, 301).get();
            // the message dialog (title: the retry tip) once the progress dialog is gone
            AlertDialog dialog = waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                    && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("網路連線異常，請稍後再試")
                    ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
            assertEquals("關閉", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(pager.isFinishing());
        } finally {
            APIConfig.getConfigSettingURL().setNEWS_URL(news);
        }
    }

    @Test
    public void anAnswerForAPageSwipedAwayIsPassedOver() throws Exception {
        StandInServer.start();
        String news = APIConfig.getConfigSettingURL().getNEWS_URL();
        List<Socket> asked = new ArrayList<>();
        // a server that answers only when told
        try (ServerSocket held = new ServerSocket(0)) {
            // accept gives up after 20 seconds rather than blocking the run forever if the pager
            // never asks.
            held.setSoTimeout(20_000);
            APIConfig.getConfigSettingURL().setNEWS_URL("http://localhost:" + held.getLocalPort() + "/");
            NewsSiteDetailActivity pager = open(301, 301, 302, 303).get();
            Socket first = null;
            // The pager may also request its neighbouring pages. Every accepted socket is kept so
            // finally can close it, but only the one whose request line names /301 is answered.
            while (first == null) {
                Socket s = held.accept();
                asked.add(s);
                if (new BufferedReader(new InputStreamReader(s.getInputStream())).readLine().contains("/301")) first = s;
            }
            ((ViewPager) pager.findViewById(R.id.news_detail_viewpager)).setCurrentItem(2, false);
            // the first page is gone when its article comes, without content; the new page's spinner closes
            first.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: 2\r\nConnection: close\r\n\r\n{}"
                    .getBytes(StandardCharsets.UTF_8));
            first.close();
            // Captured now, so the wait below follows this spinner and not a dialog shown later.
            Dialog spinner = ShadowDialog.getLatestDialog();
            waitFor(() -> !spinner.isShowing());
            // The empty answer for the page swiped away must not finish the pager.
            assertFalse(pager.isFinishing());
        } finally {
            for (Socket s : asked) s.close();
            APIConfig.getConfigSettingURL().setNEWS_URL(news);
        }
    }
}
