package com.renmetix.settv.Firebase;

import static com.renmetix.settv.Screens.home;
import static com.renmetix.settv.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.renmetix.settv.ExternalLinkOpen;
import com.renmetix.settv.HomePageActivity;
import com.renmetix.settv.api.model.ProgrammeItem;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.ui.newssite.activity.NewsSiteDetailActivity;
import com.renmetix.settv.ui.programme.ProgrammeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Push: a message's notification, whose tap opens the home page on the message's
 * link; web links go to the news page or outside the app.
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseMessageServiceTest {

    /** Receives a push with a notification (title, text) and a data "link" (none when null); gives what a tap starts. */
    private static Intent push(int id, String link) {
        Bundle message = new Bundle();
        // This key marks the message as a notification message, so the title and body keys that
        // follow are read as its notification.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "新節目");
        message.putString("gcm.n.body", "快來看");
        if (link != null) message.putString("link", link);
        FirebaseMessageService service = Robolectric.setupService(FirebaseMessageService.class);
        service.onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looked up by the id the caller expects the service to use; null means nothing was shown
        // under that id.
        Notification shown = shadowOf(manager).getNotification(id);
        if (shown == null) return null;
        assertEquals("新節目", shadowOf(shown).getContentTitle().toString());
        // from API 31 a PendingIntent that doesn't say whether it is mutable is refused
        assertTrue((shadowOf(shown.contentIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
        return shadowOf(shown.contentIntent).getSavedIntent();
    }

    @Test
    public void aPushsTapOpensItsPageFromHome() {
        Intent tap = push(101, "programmes/101");
        assertEquals(HomePageActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("vidol://programmes?id=101", tap.getStringExtra(Configs.Bundle_key));
        home(tap);
        Intent page = nextStarted();
        assertEquals(ProgrammeDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(101, ((ProgrammeItem) page.getSerializableExtra(Configs.Bundle_key)).getId());
    }

    @Test
    public void webLinksGoToTheNewsPageOrOutsideAndAPushWithoutLinkShowsNothing() {
        assertNull(push(0, null));
        // The query after the path is kept after an &: episodes/1002?t=30 gives id=1002&t=30, and
        // a bare ? leaves a trailing &.
        assertEquals("vidol://episodes?id=1002&t=30", push(1002, "episodes/1002?t=30").getStringExtra(Configs.Bundle_key));
        assertEquals("vidol://programmes?id=101&", push(101, "programmes/101?").getStringExtra(Configs.Bundle_key));
        Intent news = push(0, "https://news.example/news?news_id=7");
        assertEquals("https://news.example/news?news_id=7", news.getStringExtra("FB_URL"));
        home(news);
        Intent page = nextStarted();
        assertEquals(NewsSiteDetailActivity.class.getName(), page.getComponent().getClassName());
        // The news_id=7 from the URL arrives as the int extra newId.
        assertEquals(7, page.getIntExtra("newId", -1));

        // A web link that is not a news page opens through ExternalLinkOpen as ACTION_VIEW on the
        // same URL.
        Intent web = push(0, "https://shop.example/sale");
        assertEquals(ExternalLinkOpen.class.getName(), web.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://shop.example/sale", web.getDataString());
    }
}
