/*
 * Shows news articles one per page in a ViewPager, opening on the article the caller chose.
 * onCreate reads the id list, page count and chosen id from the intent, attaches a state-saving
 * fragment adapter, then finds the index of the chosen id and moves to it. Each page is a
 * NewsSiteInnerPageFragment given its position and the id at that index.
 */
package com.renmetix.settv.ui.newssite.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renmetix.settv.Common.LogUtils;
import com.renmetix.settv.R;
import com.renmetix.settv.ui.newssite.Fragment.NewsSiteInnerPageFragment;

import java.util.ArrayList;

public class NewsSiteDetailActivity extends AppCompatActivity {
    private static final String TAG ="NewsSiteDetailActivity";
    private ArrayList<Integer> mNewIdList =new ArrayList<>();
    private int mNewId = -1;
    private int mViewSize = -1;
    private int viewPagerPosition = -1;

    private ViewPager mNewDetailVP;
    private PagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_site_detail);
        LogUtils.log(TAG, " onCreate NewsSiteDetailActivity = ");

        Intent intent = getIntent();
        // getItem indexes this list with every pager position up to viewsize minus one, so it must
        // hold at least viewsize ids.
        mNewIdList = intent.getIntegerArrayListExtra("newIdList");
        mViewSize = intent.getIntExtra("viewsize", -1);
        mNewId = intent.getIntExtra("newId", -1);

        mNewDetailVP = (ViewPager) findViewById(R.id.news_detail_viewpager);
        mPagerAdapter = new NewsPagerAdapter(getSupportFragmentManager());
        mNewDetailVP.setAdapter(mPagerAdapter);

        // The loop does not stop at the first hit, so with duplicate ids the last match wins: list
        // [5, 8, 5] with id 5 gives position 2. With no match the position stays -1, which
        // ViewPager clamps to the first page.
        for(int m=0; m<mNewIdList.size();m++){
            // Comparing the int with the Integer unboxes it, so ids are compared by value.
            if(mNewId == mNewIdList.get(m)){
                viewPagerPosition = m;
            }
        }

        LogUtils.log(TAG,"viewPagerPosition = "+viewPagerPosition);
        mNewDetailVP.setCurrentItem(viewPagerPosition);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log(TAG, "onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.log(TAG, " onDestroy");
    }

    /**
     * FragmentStatePagerAdapter may destroy off-screen page fragments and keep only their saved
     * state, so getItem runs again when a position is revisited.
     */
    private class NewsPagerAdapter extends FragmentStatePagerAdapter{
        public NewsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            LogUtils.log(TAG, " getItem = "+i);
            // Builds a new fragment for each call, with its position and id set before the pager
            // receives it.
            NewsSiteInnerPageFragment fragmentInnerPage = new NewsSiteInnerPageFragment(NewsSiteDetailActivity.this);
            fragmentInnerPage.setPosition(i);
            fragmentInnerPage.setNewId(mNewIdList.get(i));
            return fragmentInnerPage;
        }

        @Override
        public int getCount() {
            // The page count comes from the viewsize extra alone, not from the list size, and is
            // -1 when that extra is absent.
            return mViewSize;
        }
    }
}
