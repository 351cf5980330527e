/*
 * Shows one channel's EPG in tabs. onCreate takes the title from a ChannelItem extra, and
 * requestData loads the EPG by channel id through a ChannelDao, reading the id from a ChannelItem
 * or a bare Integer extra. onDataLoaded puts a ChannelEpgData result into a ChannelEpgPagerAdapter
 * and ignores any other result.
 */
package com.renmetix.settv.ui.channel;

import android.os.Bundle;

import com.renmetix.settv.constants.IntentExtras;
import com.renmetix.settv.network.NetworkUtils;
import com.renmetix.settv.dao.Category.ChannelEpgData;
import com.renmetix.settv.dao.ChannelDao;
import com.renmetix.settv.dao.Entity.ChannelItem;
import com.renmetix.settv.ui.adapter.ChannelEpgPagerAdapter;
import com.renmetix.settv.ui.basic.BaseTabActivity;
import com.renmetix.settv.vidol.R;

import java.io.Serializable;

public class ChannelDetailActivity extends BaseTabActivity {
    private ChannelEpgPagerAdapter pagerAdapter;

    @Override
    protected final void onDataLoaded(Object o) {
        if (o instanceof ChannelEpgData) {
            pagerAdapter = new ChannelEpgPagerAdapter(this, getSupportFragmentManager(), o, "channel");
            setPagerAdapter(pagerAdapter);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.tab_activity_channel;
    }

    @Override
    protected final void requestData() {
        // When offline no channel load starts and getData is called instead. An extra of any other
        // type also starts nothing.
        if (NetworkUtils.isConnected(this)) {
            Serializable serializable = this.getIntent().getSerializableExtra(IntentExtras.DATA);
            if (serializable instanceof ChannelItem) {
                loadChannel(((ChannelItem) serializable).getId());
            } else if (serializable instanceof Integer) {
                this.loadChannel((Integer) serializable);
            }
        } else {
            getData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable param = this.getIntent().getSerializableExtra(IntentExtras.DATA);
        if (param instanceof ChannelItem) {
            this.setTitle(((ChannelItem) param).getTitle());
        }
        requestData();
    }

    private void loadChannel(int id) {
        // Stored in videoDao, so later code that reuses videoDao works on this channel.
        videoDao = new ChannelDao<>(this, ChannelDao.ChannelApiType.EpgOfChannel).setChannelID(id);
        loadData(videoDao);
    }
}
