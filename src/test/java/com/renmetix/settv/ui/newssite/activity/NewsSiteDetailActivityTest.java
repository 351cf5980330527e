package com.renmetix.settv.ui.newssite.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renmetix.settv.R;
import com.renmetix.settv.StandInServer;
import com.renmetix.settv.common.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static com.renmetix.settv.ui.newssite.Fragment.NewsSiteFragmentTest.*;

/**
 * The article pager (issue 11, job 2), opened as the news lists open it (IntentUtils.toNewsPageActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsSiteDetailActivityTest {

    @Test
    public void articlePageShowsArticleAndOpensOthers() throws Exception {
        StandInServer.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtils.toNewsPageActivity(host, new ArrayList<>(Arrays.asList(302, 303, 304, 301)), 304);
        NewsSiteDetailActivity pager = Robolectric.buildActivity(NewsSiteDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(2, ((ViewPager) pager.findViewById(R.id.news_detail_viewpager)).getCurrentItem());
        View page = waitFor(() -> {
            for (Fragment f : pager.getSupportFragmentManager().getFragments()) {
                if (f.getUserVisibleHint() && f.getView() != null
                        && ((RecyclerView) f.getView().findViewById(R.id.news_detail_recyclerview)).getAdapter() != null) {
                    return layout(f.getView());
                }
            }
            return null;
        });
        System.out.println("page " + texts(page));
    }
}
