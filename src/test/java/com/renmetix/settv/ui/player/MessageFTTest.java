/*
 * Checks MessageFT, the chat tab inside PlayerActivityKt, for a channel and for a live episode.
 * messages reads the board by having the list's adapter create and bind one holder per item and
 * collecting each holder's text, so it also sees rows that are not laid out. The tests use helpers
 * shared with PlayerActivityKtTest and OverlayManagerTest: player opens the player and waits for
 * it, play moves the main looper's clock, and connected waits for the app's MQTT link. A member's
 * message must come back on the board, and a guest is sent to MemberCenterActivity instead.
 */
package com.renmetix.settv.ui.player;

import static com.renmetix.settv.ui.player.OverlayManagerTest.connected;
import static com.renmetix.settv.ui.player.PlayerActivityKtTest.play;
import static com.renmetix.settv.ui.player.PlayerActivityKtTest.player;
import static com.renmetix.settv.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renmetix.settv.R;
import com.renmetix.settv.Screens;
import com.renmetix.settv.StandInServer;
import com.renmetix.settv.api.model.EpgItem;
import com.renmetix.settv.api.model.MessageJson;
import com.renmetix.settv.api.retrofit.manager.APIManager;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.member.MemberManager;
import com.renmetix.settv.mqtt.MqttManager;
import com.renmetix.settv.server.StubServer;
import com.renmetix.settv.ui.setting.MemberCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Callback;

/**
 * A channel's chat tab: its board, a member's message coming back over MQTT, the viewer count, the gates;
 * a live episode's chat tab: its live topic and board.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageFTTest {

    /**
     * A null adapter counts as an empty board. Each item gets a new holder, so three messages give
     * a list of three strings.
     */
    private static List<String> messages(View chat) {
        RecyclerView list = chat.findViewById(R.id.message_RecView);
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            bind(adapter, holder, i);
            TextView message = holder.itemView.findViewById(R.id.message_text);
            out.add(message.getText().toString());
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <H extends RecyclerView.ViewHolder> void bind(RecyclerView.Adapter<H> adapter, RecyclerView.ViewHolder holder, int i) {
        adapter.bindViewHolder((H) holder, i);
    }

    @Test
    public void aMembersMessageComesBackOverMqttWithTheViewerCount() throws Exception {
        StandInServer.start();
        MemberManager.getInstance().init(RuntimeEnvironment.getApplication());
        // An activity is started first, since OverlayManagerTest.connected waits on a connection
        // made with a screen in front.
        Robolectric.buildActivity(Activity.class).setup();
        connected(); // as the home page has it, before the member logs in and the player opens
        Screens.signIn();
        connected();
        PlayerActivityKt p = player(a -> IntentUtils.toPlayerActivity(a, 1, true, null, -1, null, false));
        View chat = null;
        // The chat fragment is found by its type among the player's fragments. board is a final
        // copy so the lambdas below can use it.
        for (Fragment f : p.getSupportFragmentManager().getFragments()) if (f instanceof MessageFT) chat = f.getView();
        View board = chat;
        waitFor(() -> messages(board).size() > 0); // data/chat.json: channel/1
        play(2); // the chat topic is joined 1.5 s after the tab opens; the server then counts the viewers
        waitFor(() -> p.findViewById(R.id.vLiveCountView).getVisibility() == View.VISIBLE);
        assertTrue(Integer.parseInt(((TextView) p.findViewById(R.id.live_view_count)).getText().toString()) >= 1);

        ((ViewPager) p.findViewById(R.id.viewpager)).setCurrentItem(1); // the comments tab
        EditText box = chat.findViewById(R.id.message_edt);
        // The app keeps one chat topic: a live show announced on /live (other test runs share the broker) takes its
        // place, so a message that missed the channel's topic is sent again after joining it again.
        String text = null;
        // Stops once the text is on the board, or after three attempts. Each attempt joins
        // /chat/channel/1 again and sends a new random text, so a message sent under another topic
        // is never the one counted.
        for (int attempt = 0; attempt < 3 && (text == null || !messages(board).contains(text)); attempt++) {
            MqttManager.Companion.getInstance(p).subscribeTopic("/chat/channel/1");
            play(2);
            text = "hello " + UUID.randomUUID();
            shadowOf(p).setCurrentFocus(box); // the member taps the box and types
            box.setText(text);
            chat.findViewById(R.id.message_sendBtn).performClick();
            String sent = text;
            // Each attempt waits up to 5 seconds of wall time, idling the main looper so that
            // deliveries posted to it run.
            long end = System.currentTimeMillis() + 5_000;
            while (!messages(board).contains(sent) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
        assertTrue(messages(board).contains(text));
        play(1);
        // play(1) runs any work still pending on the main looper before the box is checked for
        // being empty.
        assertEquals("", box.getText().toString());

        // Idling after logout runs the work the logout posted to the main looper before the guest
        // tries to send.
        MemberManager.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
        box.setText("a guest's message");
        chat.findViewById(R.id.message_sendBtn).performClick();
        // The latest dialog is the gate. Its positive button leads to MemberCenterActivity, and
        // the guest's text must not reach the board.
        AlertDialog gate = (AlertDialog) ShadowDialog.getLatestDialog();
        gate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MemberCenterActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        assertFalse(messages(chat).contains("a guest's message"));
    }

    @Test
    public void aLiveEpisodesChatShowsItsLiveTopicAndPostsUnderLive() throws Exception {
        // The server object itself is kept so the test can publish chat messages on a topic, as
        // another user would.
        StubServer server = StandInServer.server();
        Screens.signIn();
        connected();
        EpgItem epg = PlayerActivityKtTest.episode(1001); // the live item's episode (data/live.json), on air
        PlayerActivityKt p = player(a -> IntentUtils.toPlayerActivity(a, epg, false, null, -1, null, false));
        View chat = Screens.fragmentView(p, MessageFT.class);
        waitFor(() -> messages(chat).contains("紅毯開始了！")); // data/chat.json: live/1001
        // publishUntil repeats the publish until the board shows it, because the tab may join the
        // topic only after the first publish.
        Screens.publishUntil(() -> server.publishChat("/chat/live/1001", "小華", "星光好閃"), () -> messages(chat).contains("星光好閃"));

        EditText box = chat.findViewById(R.id.message_edt);
        String text = "live " + UUID.randomUUID();
        shadowOf(p).setCurrentFocus(box);
        box.setText(text);
        chat.findViewById(R.id.message_sendBtn).performClick();
        waitFor(() -> messages(chat).contains(text));
        List<String> board = new ArrayList<>();
        // The board is also read back from the server for type live and id 1001, so the message is
        // checked as stored and not only as shown.
        for (MessageJson.DataBean m : StandInServer.call((Callback<MessageJson> cb) -> APIManager.INSTANCE.getChannelMessage(
                new MessageJson.MessageParams4("live", "1001", "1"), cb)).body().getData()) board.add(m.getMessages());
        assertTrue(board.contains(text));
    }
}
