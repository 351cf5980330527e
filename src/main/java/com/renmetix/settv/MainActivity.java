/*
 * Main screen that loads the channel list, then the side menu, and routes loaded items and
 * incoming links to the matching dialog or screen. onCreate starts a ChannelDao load only while
 * dataList is null. When ChannelData reaches openItem it is kept in channelData and a MenuDao load
 * follows, so the side menu is built only after channel data is stored. Once MenuData arrives, the
 * launching intent is checked for a URL to open and for a deep link, which handleDeepLink turns
 * into one more DAO load whose result again arrives through openItem. Typed search queries start
 * SearchActivity.
 */
package com.renmetix.settv;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.MenuItem;

import com.google.firebase.crash.FirebaseCrash;
import com.renmetix.settv.common.ContextProvider;
import com.renmetix.settv.constants.IntentExtras;
import com.renmetix.settv.dao.BaseDao;
import com.renmetix.settv.dao.Category.ChannelData;
import com.renmetix.settv.dao.Category.ChannelEpgData;
import com.renmetix.settv.dao.Category.CheckUpdateData;
import com.renmetix.settv.dao.Category.MenuData;
import com.renmetix.settv.dao.ChannelDao;
import com.renmetix.settv.dao.Entity.EpgItem;
import com.renmetix.settv.dao.Entity.EventItem;
import com.renmetix.settv.dao.Entity.StarItems;
import com.renmetix.settv.dao.Entity.aProgrammeItem;
import com.renmetix.settv.dao.EpgDao;
import com.renmetix.settv.dao.EventDao;
import com.renmetix.settv.dao.MenuDao;
import com.renmetix.settv.dao.ProgrammeDao;
import com.renmetix.settv.dao.StarDao;
import com.renmetix.settv.navigation.AnalyticsTracker;
import com.renmetix.settv.navigation.PlayerCallbacks;
import com.renmetix.settv.searchview.view.MaterialSearchView;
import com.renmetix.settv.ui.basic.BaseSideActivity;
import com.renmetix.settv.ui.search.SearchActivity;
import com.renmetix.settv.utils.EpgDialogUtils;
import com.renmetix.settv.vidol.R;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 主入口
 */

public class MainActivity extends BaseSideActivity {
    public PlayerCallbacks.SideMenuListener sideMenu;
    private ChannelDao channelDao;
    private MenuDao menuDao;
    private ChannelData channelData;
    private BaseDao currentDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ContextProvider.getInstance().context = getApplicationContext();
        AnalyticsTracker.trackScreen(this, "主畫面");

        //檢查是否需要更新
        if (getIntent().getSerializableExtra(IntentExtras.KEY_DATA) instanceof CheckUpdateData) {
            // The same KEY_DATA extra also carries plain strings for links and search, but
            // instanceof is false for a missing or string extra, so this cast runs only on a
            // CheckUpdateData.
            CheckUpdateData updateData = (CheckUpdateData) getIntent().getSerializableExtra(IntentExtras.KEY_DATA);
            showUpdateDialog(updateData.getAnnouncement_title(), updateData.getAnnouncement_description(), updateData.isForce_update());
        }

        // 判斷是否初始化
        if (dataList == null) {
            // Loads start only when dataList is null; otherwise the existing list is kept and no
            // channel request is made.
            dataList = new LinkedList<>();
            channelDao = new ChannelDao<>(this, ChannelDao.ChannelApiType.listChannel);
            loadData(new BaseDao[]{channelDao});
        }

        initLayout(true);

        // 初始化 SearchView
        searchView.setVoiceSearch(true);
        searchView.setCursorDrawable(R.drawable.color_cursor_white);
        searchView.setSubmitOnClick(true);
        searchView.setOnQueryTextListener(new MaterialSearchView.a_2() {
            @Override
            public boolean a(String s) {
                // Empty queries are ignored; a non-empty one such as "news" opens SearchActivity
                // with "news" under KEY_DATA. False is returned in every case.
                if (!s.isEmpty()) {
                    Context context = MainActivity.this;
                    Intent intent;
                    intent = new Intent();
                    intent.setClass(context, SearchActivity.class);
                    intent.putExtra(IntentExtras.KEY_DATA, s);
                    context.startActivity(intent);
                }
                return false;
            }
        });
    }

    @Override
    public final boolean handleMenuItem(MenuItem item) {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 9999 with RESULT_OK is handled here; every other result goes to the
        // base class.
        if (requestCode == 9999 && resultCode == RESULT_OK) {
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (matches != null && matches.size() > 0) {
                // Only the first recognition match is used, and an empty one is skipped, so no
                // blank text reaches searchView.a.
                String searchWrd = matches.get(0);
                if (!TextUtils.isEmpty(searchWrd)) {
                    searchView.a(searchWrd, false);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected final void openItem(Object data) {
        // Dispatch is by the runtime type of data; any type not listed falls through with no
        // action.
        if (data instanceof MenuData) {
            // 建立 SideMenu
            initSideMenu(((MenuData) data).getMenuItems(), channelData);

            // A KEY_DATA string can hit both checks below: if it contains http it is opened with
            // openUrl, and unless the intent Uri has a non-empty id it is also parsed as a deep
            // link, where a host that is not a DeepLinkType name ends in the logged exception.
            if (getIntent() != null) {
                // 開啟連結
                if (getIntent().getExtras() != null &&
                        getIntent().getExtras().getString(IntentExtras.KEY_DATA) != null &&
                        getIntent().getExtras().getString(IntentExtras.KEY_DATA).contains("http")) {
                    EpgDialogUtils.openUrl(this, getIntent().getExtras().getString(IntentExtras.KEY_DATA));
                }
                // Deep link 帶有 id 時開啟對應內容
                if (getIntent().getData() != null &&
                        getIntent().getData().getQueryParameter("id") != null &&
                        getIntent().getData().getQueryParameter("id").length() > 0) {
                    handleDeepLink(getIntent().getData());
                } else if (getIntent().getExtras() != null && getIntent().getExtras().getString(IntentExtras.KEY_DATA) != null) {
                    handleDeepLink(Uri.parse(getIntent().getExtras().getString(IntentExtras.KEY_DATA)));
                }
            }

        } else if (data instanceof ChannelData) {

            // channelData has to be stored before the menu load starts, because the MenuData
            // branch passes it to initSideMenu.
            channelData = (ChannelData) data;
            menuDao = new MenuDao<>(this);
            loadData(new BaseDao[]{menuDao});

        } else if (data instanceof EventItem) {
            EpgDialogUtils.openEvent(this, data);

        } else if (data instanceof aProgrammeItem) {
            EpgDialogUtils.openProgramme(this, data);

        } else if (data instanceof ChannelEpgData) {
            // ChannelEpgData opens the EPG view with true, a single EpgItem below with false.
            EpgDialogUtils.openEpg(this, data, true, null);

        } else if (data instanceof EpgItem) {
            EpgDialogUtils.openEpg(this, data, false, null);

        } else if (data instanceof StarItems) {
            EpgDialogUtils.openStar(this, data);

        }
    }

    private void handleDeepLink(Uri data) {
        try {
            // The host must equal a DeepLinkType name exactly, case included; valueOf throws on
            // any other or a null host, and parseInt throws on a missing or non-numeric id, all
            // caught below. Example: host events with id=42 builds an EventDao for 42 and loads
            // it.
            DeepLinkType linkType = DeepLinkType.valueOf(data.getHost());
            int id = Integer.parseInt(data.getQueryParameter("id"));
            // An id of -1 loads nothing.
            if (id != -1) {
                switch (linkType) {
                    case events:
                        currentDao = new EventDao<>(this, EventDao.EventApiType.aEvent, id);
                        break;
                    case programmes:
                        currentDao = new ProgrammeDao<>(this, ProgrammeDao.ProgrammeApiType.aProgramms, String.valueOf(id));
                        break;
                    case channel:
                        currentDao = new ChannelDao<>(this, ChannelDao.ChannelApiType.EpgOfChannel).setChannelID(id);
                        break;
                    case episodes:
                        currentDao = new EpgDao<>(this, EpgDao.EpgApiType.aEpg).setParams(String.valueOf(id));
                        break;
                    case stars:
                        currentDao = new StarDao<>(this, id, StarDao.StarApiType.aStar);
                        break;
                }
                if (currentDao != null) loadData(new BaseDao[]{currentDao});
            }
        } catch (Exception e) {
            // Failures are only logged; no dialog opens and the screen stays as it is.
            FirebaseCrash.log("checkDeepLinkData Exception : " + e.getMessage());
        }
    }

    /**
     * Constant names are matched against the link host, so renaming one changes which links
     * resolve.
     */
    public enum DeepLinkType {
        programmes,
        events,
        stars,
        episodes,
        channel
    }

    @Override
    public void onBackPressed() {
        // Back is first given to the search view through c() while its a flag is set; only
        // otherwise does the activity handle it.
        if (searchView.a) {
            searchView.c();
        } else {
            super.onBackPressed();
        }
    }
}
