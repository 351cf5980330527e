/*
 * Shows a programme's gallery in a two-column grid. The image list is read from the arguments once
 * in configRecyclerView. A plain inline adapter binds each cell's image URL through
 * ImageController. Tapping a cell opens the image pager at that cell with the whole gallery and
 * the programme title. A missing programme or gallery gives an empty grid; onRefresh does nothing.
 */
package com.renmetix.settv.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;
import com.renmetix.settv.Retrofit.model.GalleryImageData;
import com.renmetix.settv.api.model.GalleryImageItem;
import com.renmetix.settv.api.model.ProgrammeItem;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.common.ImageController;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.ui.basic.BaseFragment;

import java.util.LinkedList;

/**
 * The photos tab of a programme (argument Configs.Bundle_key: the ProgrammeItem): its gallery in two columns; a
 * photo opens the gallery pager at it.
 */
public class SharedImageFT extends BaseFragment {

    @Override
    protected int initPageLayoutID() {
        return R.layout.view_recyclerview;
    }

    @Override
    protected void configRecyclerView() {
        ProgrammeItem programme = (ProgrammeItem) getArguments().getSerializable(Configs.Bundle_key);
        // A null programme or null gallery becomes an empty list, so getItemCount is 0 and no
        // click listener that reads programme is ever bound.
        LinkedList<GalleryImageItem> images = programme == null || programme.getGallery_images() == null
                ? new LinkedList<>() : programme.getGallery_images();
        RecyclerView recyclerView = rootView.findViewById(R.id.id_recyclerview);
        // Two columns, so images fill left then right, row by row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_imagepage, parent, false);
                // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract and the
                // cell needs no fields of its own.
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ImageView icon = holder.itemView.findViewById(R.id.icon);
                // The stored image_url goes through ImageController.getImageUrl before loading.
                ImageController.setImage(getContext(), ImageController.getImageUrl(images.get(position).getImage_url()), icon);
                // The position is read when the cell is tapped, not when it is bound, so the pager
                // opens at the index the tapped cell holds at that moment.
                holder.itemView.setOnClickListener(v -> IntentUtils.toImagePagerActivity(getContext(),
                        holder.getAdapterPosition(), new GalleryImageData(images), programme.getTitle()));
            }

            @Override
            public int getItemCount() {
                // The grid is as long as the gallery and never changes after setup.
                return images.size();
            }
        });
    }

    @Override
    public void onRefresh() {
    }
}
