/*
 * Follows a star from a programme's cast to the star page and checks the page end to end: its
 * collapsing header, the intro and programmes tabs, a programme row opening the programme page,
 * the MQTT join the page announces, and load-more asking for a further page. StandInServer
 * supplies both the API answers and the MQTT broker; the home activity is built first so the app's
 * MqttManager is connected before the star page needs it. A second, separate paho client listens
 * on the server side of the star's topic to observe what the app publishes. Robolectric's main
 * looper is advanced by hand where the page works on a delay.
 */
package com.renmetix.settv.ui.star;

import static com.renmetix.settv.Screens.fragmentView;
import static com.renmetix.settv.Screens.laidOut;
import static com.renmetix.settv.Screens.started;
import static com.renmetix.settv.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renmetix.settv.HomePageActivity;
import com.renmetix.settv.R;
import com.renmetix.settv.StandInServer;
import com.renmetix.settv.api.APIConfig;
import com.renmetix.settv.api.model.ProgrammeItem;
import com.renmetix.settv.api.model.ProgrammeItems;
import com.renmetix.settv.api.retrofit.manager.APIManager;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.mqtt.MqttManager;
import com.renmetix.settv.ui.SharedIntroFT;
import com.renmetix.settv.ui.programme.ProgrammeDetailActivity;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A star of a cast (the player's cast tab, ProgrammeCastFTTest) opens the star page: its header, intro and programmes, whose rows open the programme
 * page; the page joins the star's MQTT topic; loading more asks for the programmes after those shown.
 */
@RunWith(RobolectricTestRunner.class)
public class StarDetailActivityTest {

    @Test
    public void aCastStarOpensTheStarPageWithItsProgrammes() throws Exception {
        StandInServer.start();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The star page joins its topic through this connection, so it must be up before the page
        // is opened.
        waitFor(() -> MqttManager.Companion.getInstance(home).isConnected());
        // what the app announces on /server/... when it joins a topic
        List<String> joins = Collections.synchronizedList(new ArrayList<>());
        // Port 1883 is the standard MQTT port; the nanoTime suffix keeps the client id unique,
        // since a broker drops an older connection that uses the same id. The list is synchronized
        // because paho delivers messages on its own thread.
        MqttClient listener = new MqttClient("tcp://" + APIConfig.getConfigSettingURL().getEMQTT_URL() + ":1883",
                "star-test-" + System.nanoTime(), new MemoryPersistence());
        listener.connect();
        listener.subscribe("/server/celebrities/2", (topic, message) -> joins.add(message.toString()));

        // The second cast member of programme 101 is the star whose topic, /celebrities/2, is
        // checked below.
        ProgrammeItem programme = StandInServer.call((retrofit2.Callback<ProgrammeItem> cb) -> APIManager.INSTANCE.getProgammeData("101", cb)).body();
        IntentUtils.toStarDetailActivity(home, programme.getCast().get(1), null);
        StarDetailActivity<?> page = Robolectric.buildActivity(StarDetailActivity.class, started(home, StarDetailActivity.class)).setup().get();
        ViewPager pager = page.findViewById(R.id.viewpager);
        // The pager gets its adapter only once the star has loaded, so header and tabs are read
        // after that.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals("Wu Cheng-yu", ((CollapsingToolbarLayout) page.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        assertEquals("作品", pager.getAdapter().getPageTitle(1));
        // laidOut makes the list create its rows, so getChildAt can find the birthday line at
        // index 1.
        RecyclerView intro = laidOut((RecyclerView) fragmentView(page, SharedIntroFT.class));
        assertEquals("生日：1982-02-02", ((TextView) intro.getChildAt(1)).getText().toString());

        RecyclerView works = (RecyclerView) fragmentView(page, StarProgrammeFT.class);
        waitFor(() -> works.getAdapter().getItemCount() == 2);
        laidOut(works);
        assertEquals("工地日記", ((TextView) works.getChildAt(1).findViewById(R.id.title)).getText().toString());
        // The programme page receives the ProgrammeItems under Configs.Bundle_key; 106 is the id
        // of the row clicked.
        works.getChildAt(1).performClick();
        assertEquals(106, ((ProgrammeItems) started(page, ProgrammeDetailActivity.class).getSerializableExtra(Configs.Bundle_key)).getId());

        // the page subscribes 1.5 s after it has its star
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        waitFor(() -> !joins.isEmpty());
        assertTrue(joins.get(0), joins.get(0).contains("\"topic\":\"/celebrities/2\""));
        listener.disconnect();

        // a second page starts after the two programmes shown: the stand-in has no more
        boolean[] answered = {false};
        // Set when the adapter reports a change, which marks that the load-more answer has
        // arrived.
        works.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answered[0] = true;
            }
        });
        StarProgrammeFT tab = (StarProgrammeFT) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StarProgrammeFT).findFirst().get();
        tab.loadMore();
        waitFor(() -> answered[0]);
        // Still two items: the answer added nothing after the programmes already shown.
        assertEquals(2, works.getAdapter().getItemCount());
    }
}
