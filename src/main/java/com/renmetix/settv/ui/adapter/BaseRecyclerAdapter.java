package com.renmetix.settv.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;

/**
 * Base of the app's lists: realDatas holds the rows and convert binds one. convert's flag is true
 * while the list is moving (dragged or flung); rows bound then may skip their images, and the
 * whole list is bound again once it comes to rest.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    protected Context mContext;
    protected RecyclerView recyclerView;
    protected LinkedList<T> realDatas;
    private boolean isScrolling = false;

    public BaseRecyclerAdapter(Context context, RecyclerView recyclerView, LinkedList<T> realDatas) {
        this.mContext = context;
        this.recyclerView = recyclerView;
        this.realDatas = realDatas;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                boolean scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                if (isScrolling && !scrolling) {
                    isScrolling = false;
                    notifyDataSetChanged();
                } else {
                    isScrolling = scrolling;
                }
            }
        });
    }

    public abstract void convert(RecyclerView.ViewHolder holder, T item, int position, boolean isScrolling);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        convert(holder, realDatas.get(position), position, isScrolling);
    }

    @Override
    public int getItemCount() {
        return realDatas.size();
    }
}
