/*
 * Adapter that shows programmes as a vertical list with dividers, inflating cell_programme_list
 * rows into StarProgrammeRecyclerViewHolder. convert fills each row's title, subtitle and icon
 * from a ProgrammeItems value and asks a load-more listener for more when the last row of a full
 * page is bound. A tap on a row opens programme detail for the item stored in that row's tag. The
 * activity passed in is kept as the context for that navigation.
 */
package com.renmetix.settv.ui.star.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.R;
import com.renmetix.settv.common.ImageController;
import com.renmetix.settv.baselibs.RecyclerListeners;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.ui.adapter.BaseRecyclerAdapter;
import com.renmetix.settv.ui.adapter.DividerItemDecoration;
import com.renmetix.settv.ui.star.ViewHolder.StarProgrammeRecyclerViewHolder;
import com.renmetix.settv.api.model.ProgrammeItems;

import java.util.LinkedList;

public class StarProgrammeRecyclerViewAdapter<T extends ProgrammeItems> extends BaseRecyclerAdapter<T>{

    private RecyclerListeners.OnLoadMoreListener onloadMoreListener = null;
    private AppCompatActivity activity;

    public StarProgrammeRecyclerViewAdapter(AppCompatActivity activity, RecyclerView recyclerView, LinkedList<T> data){
        super(activity, recyclerView, data);
        this.activity = activity;

        // mContext and recyclerView come from BaseRecyclerAdapter, so they can only be used after
        // super has run.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        this.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
    }

    /**
     * May stay null; convert then skips the load-more call.
     */
    public void setOnloadMoreListener(RecyclerListeners.OnLoadMoreListener onloadMoreListener){
        this.onloadMoreListener = onloadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i){
        return new StarProgrammeRecyclerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_programme_list, parent, false));
    }

    @Override
    public void convert(RecyclerView.ViewHolder holder, T items, int position, boolean isPlaceholder){
        // For example, if Page_limit were 20 and the list held 20 items, binding position 19 calls
        // loadMore. With 15 items the list is shorter than a page, so nothing more is asked for.
        // The check runs on every bind of that last row, so rebinding it calls loadMore again.
        if ((position + 1) == getItemCount() && getItemCount() >= Configs.Page_limit){
            if (onloadMoreListener != null){
                onloadMoreListener.loadMore();
            }
        }

        StarProgrammeRecyclerViewHolder mholder = (StarProgrammeRecyclerViewHolder) holder;
        mholder.title.setText(items.getTitle());
        mholder.subtitle.setText(items.getSubtitle());
        // Placeholder rows get a transparent icon instead of an image load, so a recycled holder
        // shows no earlier picture. Title and subtitle are still set from the item.
        if (!isPlaceholder){
            ImageController.setImage(mContext, ImageController.getImageUrl(mContext, items.getImage_url()), mholder.icon);
        } else{
            mholder.icon.setImageResource(R.color.transparent);
        }
        // The item rides in the tag so this adapter, the one click listener shared by all rows,
        // can tell which row was tapped.
        holder.itemView.setTag(items);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view){
        // The item comes from the tag set in convert. The icon view is looked up inside the tapped
        // row and passed along with it.
        IntentUtils.toProgrammeDetailActivity(activity, view.getTag(), view.findViewById(R.id.icon));
    }
}
