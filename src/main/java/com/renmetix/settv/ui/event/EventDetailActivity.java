/*
 * Sets up the toolbar and an empty list, then reads the event named by the intent. It fetches the
 * full event by id through APIManager. A successful reply is stored in event, and showEvent
 * flattens it into rows. rows is shared with EventAdapter, which picks a view type and a holder
 * for each row by the row's class. Until a reply arrives, or when there is no id, the list stays
 * empty and only the toolbar title can show.
 */
package com.renmetix.settv.ui.event;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrenor.vdapi.model.EventEpisodeItem;
import com.belrenor.vdapi.model.EventProgrammeItem;
import com.renmetix.settv.R;
import com.renmetix.settv.api.model.EventItem;
import com.renmetix.settv.api.model.GalleryImageItem;
import com.renmetix.settv.api.retrofit.manager.APIManager;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.ui.basic.BaseAppCompatActivity;
import com.renmetix.settv.ui.event.ViewHolder.EventGalleryViewHolder;
import com.renmetix.settv.ui.event.ViewHolder.EventIntroViewHolder;
import com.renmetix.settv.ui.event.ViewHolder.EventProgrammeViewHolder;
import com.renmetix.settv.ui.event.ViewHolder.EventVideoViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An event's page: its cover, title and introduction, then its videos, its programmes and its gallery. The extra
 * Configs.Bundle_key names the event (an EventItem or an id String); the page loads the full event by its id.
 */
public class EventDetailActivity extends BaseAppCompatActivity {

    /**
     * View types for EventAdapter; INTRO is also the fallback for any row of an unknown class.
     */
    private static final int INTRO = 0, VIDEO = 1, PROGRAMME = 2, GALLERY = 3;

    /**
     * Mixed rows in display order: the event first, then episodes, programmes and gallery images.
     */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Null until a successful reply; gallery rows read their whole list and the title from it when
     * bound.
     */
    private EventItem event;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.id_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new EventAdapter());

        Serializable data = getIntent().getSerializableExtra(Configs.Bundle_key);
        // An EventItem gives its id as a string, so id 42 becomes "42". A String is used as is,
        // and anything else, including a missing extra, gives null.
        String id = data instanceof EventItem ? String.valueOf(((EventItem) data).getId()) : data instanceof String ? (String) data : null;
        // A passed EventItem titles the page at once; the loaded event's title replaces it later.
        if (data instanceof EventItem) toolbar.setTitle(((EventItem) data).getTitle());
        // Without an id nothing is requested and the progress bar never shows.
        if (id == null) return;
        progressBar.setVisibility(View.VISIBLE);
        APIManager.INSTANCE.getEvent(id, new Callback<EventItem>() {
            @Override
            public void onResponse(Call<EventItem> call, Response<EventItem> response) {
                progressBar.setVisibility(View.GONE);
                // A failed status or an empty body leaves the list empty; the progress bar is
                // hidden in every case.
                if (response.isSuccessful() && response.body() != null) {
                    event = response.body();
                    toolbar.setTitle(event.getTitle());
                    showEvent();
                }
            }

            @Override
            public void onFailure(Call<EventItem> call, Throwable t) {
                // A network failure only hides the progress; no message is shown.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void showEvent() {
        // Clearing first keeps a repeated call from doubling the rows.
        rows.clear();
        rows.add(event);
        // Each part is skipped when null. For example, 2 episodes, 1 programme and 3 images give 7
        // rows: 0 intro, 1–2 videos, 3 programme, 4–6 gallery.
        if (event.getEvent_episodes() != null) rows.addAll(event.getEvent_episodes());
        if (event.getEvent_programmes() != null) rows.addAll(event.getEvent_programmes());
        if (event.getGallery_images() != null) rows.addAll(event.getGallery_images());
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            Object row = rows.get(position);
            // The event itself matches none of the three classes and so becomes INTRO.
            return row instanceof EventEpisodeItem ? VIDEO : row instanceof EventProgrammeItem ? PROGRAMME
                    : row instanceof GalleryImageItem ? GALLERY : INTRO;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case VIDEO:
                    // Videos and programmes share one cell layout but get different holders.
                    return new EventVideoViewHolder(inflater.inflate(R.layout.cell_programme_list, parent, false));
                case PROGRAMME:
                    return new EventProgrammeViewHolder(inflater.inflate(R.layout.cell_programme_list, parent, false));
                case GALLERY:
                    return new EventGalleryViewHolder(inflater.inflate(R.layout.cell_imagepage, parent, false));
                default:
                    return new EventIntroViewHolder(inflater.inflate(R.layout.cell_event_intro, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            // Dispatch by holder class, which matches the type getItemViewType gave for the same
            // position.
            if (holder instanceof EventVideoViewHolder) {
                ((EventVideoViewHolder) holder).bind(EventDetailActivity.this, (EventEpisodeItem) row);
            } else if (holder instanceof EventProgrammeViewHolder) {
                ((EventProgrammeViewHolder) holder).bind((EventProgrammeItem) row);
            } else if (holder instanceof EventGalleryViewHolder) {
                // The holder needs the photo's place in the gallery and not in rows. In the
                // example above, row 5 is found at gallery index 1 by indexOf, which returns the
                // first equal item.
                LinkedList<GalleryImageItem> gallery = event.getGallery_images();
                ((EventGalleryViewHolder) holder).bind(gallery, gallery.indexOf(row), event.getTitle());
            } else {
                ((EventIntroViewHolder) holder).bind((EventItem) row);
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
