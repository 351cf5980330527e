package com.renmetix.settv.ui.newssite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renmetix.settv.R;
import com.renmetix.settv.StandInServer;
import com.renmetix.settv.ui.newssite.Fragment.NewsSiteFragment;
import com.renmetix.settv.ui.newssite.activity.NewsSiteDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NewsScratchTest {
    static void waitFor(BooleanSupplier ok) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!ok.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int count(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    @Test
    public void newsHomeAndArticle() throws Exception {
        StandInServer.start();
        com.renmetix.settv.member.MemberManager.getInstance().init(org.robolectric.RuntimeEnvironment.getApplication());
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewsSiteFragment f = new NewsSiteFragment();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        waitFor(() -> f.getView().findViewById(R.id.VidolNewsItem) != null
                && ((RecyclerView) f.getView().findViewById(R.id.VidolNewsItem)).getAdapter() != null);
        View v = f.requireView();
        System.out.println("NEWS now=" + count(v, R.id.ImmediateItem) + " hot=" + count(v, R.id.PopularItem)
                + " 17=" + count(v, R.id.ChineseItem) + " 45=" + count(v, R.id.JapanItem) + " 46=" + count(v, R.id.MusicItem)
                + " ads=" + count(v, R.id.VidolNewsItem)
                + " banner=" + ((ViewPager) v.findViewById(R.id.mViewPager)).getAdapter()
                + " dots=" + ((android.view.ViewGroup) v.findViewById(R.id.llDotGroup)).getChildCount());
        RecyclerView now = v.findViewById(R.id.PopularItem);
        now.measure(1080, 2000);
        now.layout(0, 0, 1080, 2000);
        System.out.println("NEWS now children=" + now.getChildCount());
        if (now.getChildCount() > 0) now.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("NEWS next=" + next);

        NewsSiteDetailActivity d = Robolectric.buildActivity(NewsSiteDetailActivity.class, next).setup().get();
        waitFor(() -> {
            TextView t = d.findViewById(R.id.news_detail_title);
            return t != null && t.getText().length() > 0;
        });
        TextView t = d.findViewById(R.id.news_detail_title);
        System.out.println("NEWS article title=" + t.getText() + " date="
                + ((TextView) d.findViewById(R.id.news_detail_date)).getText()
                + " body=" + count(d.getWindow().getDecorView(), R.id.news_detail_content)
                + " related=" + count(d.getWindow().getDecorView(), R.id.news_detail_recyclerview));
    }

    @Test
    public void otherScreens() throws Exception {
        com.renmetix.settv.ui.newssite.activity.InternetDialogActivity i = Robolectric.buildActivity(com.renmetix.settv.ui.newssite.activity.InternetDialogActivity.class).setup().get();
        i.findViewById(R.id.network_retry).performClick();
        System.out.println("NEWS retry finishing=" + i.isFinishing() + " result=" + shadowOf(i).getResultCode());
        Intent y = new Intent().putExtra("YoutubeScreen", com.renmetix.settv.ui.newssite.activity.AllScreenYoutubeActivity.getYouTubeVideoId("https://www.youtube.com/watch?v=abcdefghijk"));
        com.renmetix.settv.ui.newssite.activity.AllScreenYoutubeActivity yt = Robolectric.buildActivity(com.renmetix.settv.ui.newssite.activity.AllScreenYoutubeActivity.class, y).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("NEWS youtube fragment=" + yt.getSupportFragmentManager().findFragmentById(R.id.youtube_fragment));
        com.renmetix.settv.ui.newssite.activity.BannerAdActivity b = Robolectric.buildActivity(com.renmetix.settv.ui.newssite.activity.BannerAdActivity.class).setup().get();
        waitFor(b::isFinishing);
        System.out.println("NEWS banner finishing=" + b.isFinishing());
        b.findViewById(R.id.close_btn).performClick();
        System.out.println("NEWS banner finishing after close=" + b.isFinishing());
        com.renmetix.settv.ui.newssite.SharePreferences.AllFragmentIdPreferences.saveHomeId(7);
        System.out.println("NEWS homeid=" + com.renmetix.settv.ui.newssite.SharePreferences.AllFragmentIdPreferences.getHomeId());
    }
}
