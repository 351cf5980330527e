/*
 * Shows every programme of one home block, fetched from the server one page of Configs.Page_limit
 * at a time. initContent reads the block from the intent and builds an adapter over the items
 * list. The adapter's load-more hook calls loadPage, and initContent then loads the first page
 * itself. The more flag keeps requests from overlapping: it is cleared while a request is out,
 * then set from the size of the page that came back, or set back to true after an empty or failed
 * answer so the next end of the list tries again.
 */
package com.renmetix.settv.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;
import com.renmetix.settv.api.model.ProgrammeData;
import com.renmetix.settv.api.model.ProgrammeItems;
import com.renmetix.settv.api.retrofit.manager.APIManager;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.common.Logger;
import com.renmetix.settv.ui.basic.BaseActivity;
import com.renmetix.settv.ui.main.adapter.MixedRecyclerViewAdapter;

import java.util.LinkedList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The whole list of a home block ("look more"; extra Configs.Bundle_key = its ProgrammeData):
 * its programmes under its title, the next page loaded at the list's end.
 */
public class LookMoreActivity extends BaseActivity {

    /**
     * The block from the intent; its menu id and id choose which submenu list is paged.
     */
    private ProgrammeData data;
    /**
     * Grows page by page and is shared with the adapter, so its size is also the offset of the
     * next request.
     */
    private final LinkedList<ProgrammeItems> items = new LinkedList<>();
    private MixedRecyclerViewAdapter<ProgrammeItems> adapter;
    /**
     * True while another page may exist and no request is out.
     */
    private boolean more = true;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_look_more;
    }

    @Override
    protected void initContent() {
        data = (ProgrammeData) getIntent().getSerializableExtra(Configs.Bundle_key);
        // A block without a menu item name falls back to its long name for the title.
        setTitle(data.getMenu_item_name() != null ? data.getMenu_item_name() : data.getLong_name());
        adapter = new MixedRecyclerViewAdapter<>(this, null, (RecyclerView) findViewById(R.id.recyclerView), items, true);
        // Reaching the end of the list asks for the next page through the same guarded loadPage.
        adapter.setOnloadMoreListener(this::loadPage);
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(adapter);
        loadPage();
    }

    private void loadPage() {
        if (!more) {
            return;
        }
        // Cleared before the request, so a second end-of-list call while it is out returns at
        // once.
        more = false;
        // The offset is the number of items already held, so after two full pages the third
        // request starts at twice Configs.Page_limit.
        APIManager.INSTANCE.getSubmenuItems(data.getMenuId(), data.getId(), items.size(), Configs.Page_limit, new Callback<ProgrammeData>() {
            @Override
            public void onResponse(Call<ProgrammeData> call, Response<ProgrammeData> response) {
                // An answer that arrives after the activity started finishing adds nothing.
                if (response.body() != null && response.body().getItems() != null && !isFinishing()) {
                    items.addAll(response.body().getItems());
                    // A page shorter than Configs.Page_limit marks the end, and no further request
                    // is made.
                    more = response.body().getItems().size() >= Configs.Page_limit;
                    adapter.notifyDataSetChanged();
                } else {
                    // No body or no items: paging is left open so a later scroll can try again.
                    more = true;
                }
            }

            @Override
            public void onFailure(Call<ProgrammeData> call, Throwable t) {
                Logger.i("LookMoreActivity", " loadPage onFailure " + t.getMessage());
                // After a failure the next end-of-list call retries the same offset.
                more = true;
            }
        });
    }

    @Override
    public boolean onMenuItemClick(android.view.MenuItem menuItem) {
        return false;
    }
}
