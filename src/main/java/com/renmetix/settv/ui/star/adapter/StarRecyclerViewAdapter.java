/*
 * Adapter for a vertical list of people that accepts two item types, StarItems and ProgCastItem.
 * Both fill the same cell_star row with Chinese and English stage names and a portrait. StarItems
 * get setRoundImage with an extra drawable argument, ProgCastItem plain setImage. Binding the last
 * row of a list of at least Configs.Page_limit items asks the load-more listener for more, and a
 * tap opens star detail for the tagged item.
 */
package com.renmetix.settv.ui.star.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.R;
import com.renmetix.settv.common.ImageController;
import com.renmetix.settv.baselibs.RecyclerListeners;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.ui.adapter.BaseRecyclerAdapter;
import com.renmetix.settv.ui.adapter.DividerItemDecoration;
import com.renmetix.settv.ui.star.ViewHolder.StarRecyclerViewHolder;
import com.belrenor.vdapi.model.ProgCastItem;
import com.belrenor.vdapi.model.StarItems;

import java.util.LinkedList;

public class StarRecyclerViewAdapter<T> extends BaseRecyclerAdapter<T>{
    private RecyclerListeners.OnLoadMoreListener onloadMoreListener = null;
    private final String TAG = this.getClass().getSimpleName();

    public StarRecyclerViewAdapter(Context context, RecyclerView recyclerView, LinkedList<T> data){
        super(context, recyclerView, data);

        this.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        this.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
    }

    /**
     * With no listener set, the last-row check in convert does nothing.
     */
    public void setOnloadMoreListener(RecyclerListeners.OnLoadMoreListener onloadMoreListener){
        this.onloadMoreListener = onloadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i){
        return new StarRecyclerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_star, parent, false));
    }

    @Override
    public void convert(RecyclerView.ViewHolder holder, Object itemData, int position, boolean isPlaceholder){
        // A null item leaves the row as it was. No text, image, tag or listener is set, and the
        // load-more check is skipped even on the last row.
        if (itemData == null){
            return;
        }
        // For example, if Page_limit were 20 and there were 25 items, binding position 24 triggers
        // loadMore. Any list shorter than Page_limit never does.
        if ((position + 1) == getItemCount() && getItemCount() >= Configs.Page_limit){
            if (onloadMoreListener != null){
                onloadMoreListener.loadMore();
            }
        }

        // Items of neither type skip both branches and only get the tag and click listener below.
        if (itemData instanceof StarItems){
            StarItems starItem = (StarItems) itemData;
            // Both names are set on every bind (a missing English name empties the line), so a
            // recycled row keeps nothing of the star it showed before.
            ((StarRecyclerViewHolder) holder).name.setText(starItem.getChinese_stage_name());
            ((StarRecyclerViewHolder) holder).engname.setText(starItem.getEnglish_stage_name());
            // Placeholders get a transparent image instead of a portrait load, so no earlier
            // portrait stays on a reused row.
            if (!isPlaceholder){
                ImageController.setRoundImage(mContext, starItem.getPortrait_image_url(), ((StarRecyclerViewHolder) holder).image, R.drawable.ic_profile_not_login);
            } else{
                ((StarRecyclerViewHolder) holder).image.setImageResource(R.color.transparent);
            }
        } else if (itemData instanceof ProgCastItem){
            // Same row fields as the StarItems branch, but the portrait goes through setImage with
            // no extra drawable argument.
            ProgCastItem starItem = (ProgCastItem) itemData;
            ((StarRecyclerViewHolder) holder).name.setText(starItem.getChinese_stage_name());
            ((StarRecyclerViewHolder) holder).engname.setText(starItem.getEnglish_stage_name());
            if (!isPlaceholder){
                ImageController.setImage(mContext, starItem.getPortrait_image_url(), ((StarRecyclerViewHolder) holder).image);
            } else{
                ((StarRecyclerViewHolder) holder).image.setImageResource(R.color.transparent);
            }
        }
        // onClick reads this tag back and passes it on, so it must be the item itself.
        holder.itemView.setTag(itemData);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view){
        // Navigation uses mContext from the base adapter and hands over the portrait ImageView
        // found by id inside the tapped row, together with the tagged item.
        IntentUtils.toStarDetailActivity(mContext, view.getTag(), view.findViewById(R.id.image));
    }
}
