/*
 * Screen that only opens one deep-link target. onCreate calls loadDeepLinkTarget, which reads the
 * host and id from the intent Uri, picks a DAO for that content type and loads it, and openItem
 * then shows the result in the matching dialog. Any link it cannot read ends the activity with
 * finish().
 */
package com.renmetix.settv;

import android.os.Bundle;
import android.view.MenuItem;

import com.renmetix.settv.dao.BaseDao;
import com.renmetix.settv.dao.Category.ChannelEpgData;
import com.renmetix.settv.dao.ChannelDao;
import com.renmetix.settv.dao.Entity.EpgItem;
import com.renmetix.settv.dao.Entity.EventItem;
import com.renmetix.settv.dao.Entity.StarItems;
import com.renmetix.settv.dao.Entity.aProgrammeItem;
import com.renmetix.settv.dao.EpgDao;
import com.renmetix.settv.dao.EventDao;
import com.renmetix.settv.dao.ProgrammeDao;
import com.renmetix.settv.dao.StarDao;
import com.renmetix.settv.ui.basic.BaseActivity;
import com.renmetix.settv.utils.EpgDialogUtils;
import com.renmetix.settv.vidol.R;

public class MetaLinkActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_metalink;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Load deep link target
        loadDeepLinkTarget();
    }

    @Override
    protected final void openItem(Object data) {
        // Same type-to-dialog mapping as MainActivity.openItem; other types are ignored.
        if (data instanceof EventItem) {
            EpgDialogUtils.openEvent(this, data);
        } else if (data instanceof aProgrammeItem) {
            EpgDialogUtils.openProgramme(this, data);
        } else if (data instanceof ChannelEpgData) {
            EpgDialogUtils.openEpg(this, data, true, null);
        } else if (data instanceof EpgItem) {
            EpgDialogUtils.openEpg(this, data, false, null);
        } else if (data instanceof StarItems) {
            EpgDialogUtils.openStar(this, data);
        }
    }

    @Override
    public final boolean handleMenuItem(MenuItem item) {
        return false;
    }

    /**
     * Names must match the Uri host exactly; this list is separate from MainActivity.DeepLinkType,
     * so a new link type needs adding to both.
     */
    public enum DeepLinkType {
        programmes,
        events,
        stars,
        episodes,
        channel
    }

    @Override
    protected final void loadDeepLinkTarget() {
        // Without a Uri there is nothing to open, so the activity closes at once.
        if (getIntent() == null || getIntent().getData() == null) {
            finish();
            return;
        }
        DeepLinkType linkType;
        int id;
        try {
            // valueOf throws IllegalArgumentException for an unknown host and NullPointerException
            // for none; parseInt throws NumberFormatException, itself an IllegalArgumentException,
            // for a missing or non-numeric id, so each bad link finishes here. Example: host stars
            // with id=7 loads a StarDao for 7.
            linkType = DeepLinkType.valueOf(getIntent().getData().getHost());
            id = Integer.parseInt(getIntent().getData().getQueryParameter("id"));
        } catch (IllegalArgumentException | NullPointerException e) {
            finish();
            return;
        }
        // No -1 check is made here; any parsed id, negative included, is requested.
        switch (linkType) {
            case events:
                dao = new EventDao<>(this, EventDao.EventApiType.aEvent, id);
                break;
            case programmes:
                dao = new ProgrammeDao<>(this, ProgrammeDao.ProgrammeApiType.aProgramms, String.valueOf(id));
                break;
            case channel:
                dao = new ChannelDao<>(this, ChannelDao.ChannelApiType.EpgOfChannel).setChannelID(id);
                break;
            case episodes:
                dao = new EpgDao<>(this, EpgDao.EpgApiType.aEpg).setParams(String.valueOf(id));
                break;
            case stars:
                dao = new StarDao<>(this, id, StarDao.StarApiType.aStar);
                break;
        }
        if (dao != null) { loadData(new BaseDao[]{dao});
        } else { finish(); }
    }
}
