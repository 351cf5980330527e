/*
 * Shows one news article as a page of NewsSiteDetailActivity: once its view exists it installs its
 * own toolbar as the activity's action bar, then requests the article for mNewId through
 * APIManager and fills the title, date, optional YouTube thumbnail, body list and related-news
 * list from the answer. The id must be set, or restored from saved state, before onViewCreated
 * runs, since the request reads it there. A progress dialog covers each request and is closed on
 * success and on failure. A failed call, or an answer without current content, opens a dialog
 * whose click finishes the activity. The two list fields are cleared and refilled on every answer
 * and handed to fresh adapters.
 */
package com.renmetix.settv.ui.newssite.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renmetix.settv.R;
import com.renmetix.settv.api.model.NewsContentData;
import com.renmetix.settv.api.model.NewsDetailData;
import com.renmetix.settv.api.retrofit.manager.APIManager;
import com.renmetix.settv.common.DialogCommon;
import com.renmetix.settv.common.Logger;
import com.renmetix.settv.ui.newssite.Adapter.NewsSiteDeatilReAdapter;
import com.renmetix.settv.ui.newssite.Adapter.NewsSiteDetailContentAdapter;
import com.renmetix.settv.ui.newssite.activity.AllScreenYoutubeActivity;
import com.renmetix.settv.ui.newssite.activity.NewsSiteDetailActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One news article page inside NewsSiteDetailActivity. It loads the article for mNewId each time
 * its view is created.
 */
public class NewsSiteInnerPageFragment<T> extends Fragment {

    private static final String TAG = NewsSiteInnerPageFragment.class.getSimpleName();

    private NewsSiteDetailActivity mNewsSiteDetailActivity;
    private TextView mNewsTitle;
    private TextView mNewsDate;
    private RecyclerView mNewsDetailContent;
    private RecyclerView mNewsRe;
    private Toolbar mToolbar;
    private NewsSiteDetailContentAdapter mNewsSiteDetailContentAdapter;

    private NewsSiteDeatilReAdapter mNewsSiteDeatilReAdapter;

    /**
     * Related news followed by extended news, in that order; these are the rows of mNewsRe.
     */
    private ArrayList<Object> mData = new ArrayList<>();
    /**
     * Article body blocks paired with a view-type code (0 text, 1 image, 2 YouTube); these are the
     * rows of mNewsDetailContent.
     */
    private ArrayList<NewsContentData> contentDataArrayList = new ArrayList<>();

    private ScrollView mScrollView;
    /**
     * Article id, sent as a decimal string and kept across recreation under the key newId.
     */
    private int mNewId;
    private int position = -1;
    private ImageView mOutsideYoutube;
    private RelativeLayout mYoutubeLayout;
    private View mDateLine;

    /**
     * The activity that setToolbar and the toolbar's back button use is also set on attach, so a
     * page that the system recreates through the no-argument constructor has it too.
     */
    @SuppressLint("ValidFragment")
    public NewsSiteInnerPageFragment(NewsSiteDetailActivity activity) {
        this.mNewsSiteDetailActivity = activity;
    }

    /**
     * Used when the system recreates the page; the id then comes from the saved bundle and the
     * activity from onAttach.
     */
    public NewsSiteInnerPageFragment() {

    }

    /**
     * This must be called before the view is created, because onViewCreated reads mNewId for the
     * request. If it is never set, the request uses "0". A recreated page gets it back from its
     * saved state.
     */
    public void setNewId(int newid){
        this.mNewId = newid;
    }


    public void setPosition(int position) {
        this.position = position;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.i(TAG, "onAttach");
        // The cast makes hosting in NewsSiteDetailActivity a precondition: any other host throws
        // ClassCastException here.
        mNewsSiteDetailActivity = (NewsSiteDetailActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.i(TAG, "onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i(TAG, "onPause");

        // Any open message dialog, such as the retry prompt from dialogNetWork, is closed when
        // this page pauses.
        DialogCommon.closeMessageDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, "onResume");

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // On recreation the id saved by onSaveInstanceState replaces the default 0, so setNewId
        // need not be called again.
        if (savedInstanceState != null) {
            mNewId = savedInstanceState.getInt("newId");
        }

        Logger.i(TAG, "onCreate");

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreate.
        outState.putInt("newId", mNewId);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Logger.i(TAG, "onCreateView");

        View Content = inflater.inflate(R.layout.adapter_news_site_detail_viewpager, container, false);

        mNewsTitle = Content.findViewById(R.id.news_detail_title);
        mNewsDate = Content.findViewById(R.id.news_detail_date);
        mNewsDetailContent = Content.findViewById(R.id.news_detail_content);
        mNewsRe = Content.findViewById(R.id.news_detail_recyclerview);
        mScrollView = Content.findViewById(R.id.scrollView);
        mOutsideYoutube = Content.findViewById(R.id.outside_youtube);
        mYoutubeLayout = Content.findViewById(R.id.youtube_layout);
        // This toolbar id comes from the com.renmetix.settv.vidol R class, not from this package's R.
        mToolbar = Content.findViewById(com.renmetix.settv.vidol.R.id.toolbar);
        mDateLine = Content.findViewById(R.id.date_line);

        return Content;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // setToolbar uses only views bound in onCreateView, so it can run before the request whose
        // answer fills the other views.
        setToolbar(mToolbar);

        // The id goes out as its decimal string, for example 1234 becomes "1234".
        getNewsSiteInsideAPI(String.valueOf(mNewId));
    }


    protected void setToolbar(final Toolbar toolbar) {

        // Each page that creates its view replaces the activity's action bar with its own toolbar,
        // so the most recently created page owns it.
        mNewsSiteDetailActivity.setSupportActionBar(toolbar);
        mNewsSiteDetailActivity.setTitle("");
        // getSupportActionBar is not null here because setSupportActionBar has just installed the
        // toolbar.
        mNewsSiteDetailActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mNewsSiteDetailActivity.getSupportActionBar().setHomeButtonEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation icon acts as back, so leaving the article goes through the
                // activity's normal back handling.
                mNewsSiteDetailActivity.onBackPressed();
            }
        });

    }

    private void getNewsSiteInsideAPI(String newId) {

        // Opened before the call; both callbacks close it, whichever branch the answer takes.
        DialogCommon.createProgressDialog(getActivity());
        APIManager.INSTANCE.getNewsSiteInsideData(newId, new Callback<NewsDetailData>() {
            @Override
            public void onResponse(Call<NewsDetailData> call, Response<NewsDetailData> response) {

                Logger.i(TAG, "=== getNewsSiteInsideAPI onResponse ===");

                // A non-2xx status or a null body leaves the page blank and shows no retry dialog;
                // only the progress dialog is closed.
                if (response.isSuccessful()) {

                    Logger.i(TAG, "=== getNewsSiteInsideAPI response.body() != null ===");
                    if (response.body() != null) {
                            if (response.body().getCurrentContent() != null) {

                                // The date line appears once current content exists, even if
                                // newsData turns out null and the rest of the page stays empty.
                                mDateLine.setVisibility(View.VISIBLE);

                                if (response.body().getCurrentContent().getNewsData() != null) {

                                    // Hidden first so that an article without a video never shows
                                    // the video area; it is shown again below only for a non-empty
                                    // URL.
                                    mYoutubeLayout.setVisibility(View.GONE);

                                    mNewsTitle.setText(response.body().getCurrentContent().getNewsData().getNewsTitle());

                                    mNewsDate.setText(response.body().getCurrentContent().getNewsData().getOnlineTime());

                                    if (response.body().getCurrentContent().getNewsData().getYoutubeURL() != null && !response.body().getCurrentContent().getNewsData().getYoutubeURL().isEmpty()) {

                                        // Declared final so the click listener below can capture
                                        // it.
                                        final String youtubeId = AllScreenYoutubeActivity.getYouTubeVideoId(response.body().getCurrentContent().getNewsData().getYoutubeURL());

                                        mYoutubeLayout.setVisibility(View.VISIBLE);

                                        // Glide rejects a destroyed activity, so the thumbnail is
                                        // skipped when the answer arrives after the activity is
                                        // gone; the layout and the click listener are still set.
                                        if (getActivity() != null && !getActivity().isDestroyed()) {

                                            // The article's own small image is used when present;
                                            // otherwise the thumbnail is derived from the video
                                            // id.
                                            if (response.body().getCurrentContent().getNewsData().getVpImg_Small() != null && !response.body().getCurrentContent().getNewsData().getVpImg_Small().isEmpty()) {

                                                Glide.with(getActivity())
                                                        .load(response.body().getCurrentContent().getNewsData().getVpImg_Small())
                                                        .into(mOutsideYoutube);
                                            } else {
                                                Glide.with(getActivity())
                                                        .load(AllScreenYoutubeActivity.getYoutubeImg(youtubeId))
                                                        .into(mOutsideYoutube);
                                            }

                                        }

                                        mOutsideYoutube.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // The video id, not the full URL, is passed under
                                                // the YoutubeScreen extra.
                                                Intent mIntent = new Intent(getActivity(), AllScreenYoutubeActivity.class);
                                                mIntent.putExtra("YoutubeScreen",youtubeId);
                                                getActivity().startActivity(mIntent);
                                            }
                                        });

                                    }

                                    //Content list data insert
                                    contentDataArrayList.clear();
                                    // Blocks keep server order. Each known type maps to a
                                    // view-type code and any other type is dropped, so Text,
                                    // Image, Audio, Youtube yields three entries with codes 0, 1,
                                    // 2.
                                    for (int i = 0; i < response.body().getCurrentContent().getNewsData().getContentDataArrayList().size(); i++) {

                                        if (response.body().getCurrentContent().getNewsData().getContentDataArrayList().get(i).getType().equals("Text")) {

                                            NewsContentData newsContentData = new NewsContentData(response.body().getCurrentContent().getNewsData().getContentDataArrayList().get(i), 0);
                                            contentDataArrayList.add(newsContentData);

                                        } else if (response.body().getCurrentContent().getNewsData().getContentDataArrayList().get(i).getType().equals("Image")) {

                                            NewsContentData newsContentData = new NewsContentData(response.body().getCurrentContent().getNewsData().getContentDataArrayList().get(i), 1);
                                            contentDataArrayList.add(newsContentData);

                                        } else if (response.body().getCurrentContent().getNewsData().getContentDataArrayList().get(i).getType().equals("Youtube")) {
                                            NewsContentData newsContentData = new NewsContentData(response.body().getCurrentContent().getNewsData().getContentDataArrayList().get(i), 2);
                                            contentDataArrayList.add(newsContentData);
                                        }

                                    }


                                    // Related items are added before extended ones, so they come
                                    // first in the second list.
                                    mData.clear();
                                    mData.addAll(response.body().getCurrentContent().getRelateNewsArrayList());
                                    mData.addAll(response.body().getCurrentContent().getExtendNewsArrayList());


                                    // Nested scrolling is off so both lists move with the
                                    // enclosing ScrollView instead of scrolling on their own.
                                    mNewsDetailContent.setNestedScrollingEnabled(false);
                                    mNewsDetailContent.setHasFixedSize(true);
                                    mNewsDetailContent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                    // New adapters are built on every answer around the freshly
                                    // refilled lists; this cast also requires
                                    // NewsSiteDetailActivity as the host.
                                    mNewsSiteDetailContentAdapter = new NewsSiteDetailContentAdapter((NewsSiteDetailActivity) getActivity(), contentDataArrayList);
                                    mNewsDetailContent.setAdapter(mNewsSiteDetailContentAdapter);


                                    mNewsRe.setNestedScrollingEnabled(false);
                                    mNewsRe.setHasFixedSize(true);
                                    mNewsRe.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                    mNewsSiteDeatilReAdapter = new NewsSiteDeatilReAdapter(getActivity(), mData);
                                    mNewsRe.setAdapter(mNewsSiteDeatilReAdapter);

                                }
                            } else {
                                // Of the failed-content cases, only a body without current content
                                // is treated as a load error here.
                                dialogNetWork();
                            }
                        }

                    }
                DialogCommon.closeProgressDialog();

            }

            @Override
            public void onFailure(Call<NewsDetailData> call, Throwable t) {

                Logger.i(TAG, "=== getNewsSiteInsideAPI onFailure ===");
                // On a network or parse failure, the progress dialog closes before the retry tip
                // appears.
                DialogCommon.closeProgressDialog();
                dialogNetWork();

            }
        });
    }

    private void dialogNetWork() {
        // A page that was swiped away or closed before its answer came has no context left.
        if (!isAdded()) {
            return;
        }
        // Shows the retry tip and the close label, with mNetWorkDialog as the click handler.
        DialogCommon.createMessageDialog(getActivity(), false, getString(R.string.retry_tip), "", getString(R.string.close), "", mNetWorkDialog, null);
    }

    /**
     * Ignores which button was pressed: any click it receives finishes the hosting activity, so
     * the user leaves the article instead of retrying in place.
     */
    DialogInterface.OnClickListener mNetWorkDialog = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            getActivity().finish();
        }
    };

}
