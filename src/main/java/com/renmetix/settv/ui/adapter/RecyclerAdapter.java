/*
 * Shows a programme's videos as a two-level list: group headers expand into episode rows, and both
 * live in one flat list where each row's tree depth (0 for a header, 1 for an episode) is also its
 * view type. Tapping a header either inserts rows from a per-type cache keyed by header text, or
 * asks the EpisodeDataClick listener to load them and marks the header as loading. setSubItemData
 * later receives the result, caches it and inserts the rows under the header it names. Collapsing
 * removes as many rows as that cache entry holds, so the cache must match what was inserted.
 * Tapping an episode row collapses every group and starts the player, or opens login for a
 * signed-out user and a restricted episode.
 */
package com.renmetix.settv.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renmetix.settv.R;
import com.renmetix.settv.api.model.EpgData;
import com.renmetix.settv.api.model.EpgItem;
import com.renmetix.settv.api.model.EpisodeListData;
import com.renmetix.settv.api.model.ProgrammeItem;
import com.renmetix.settv.baselibs.SetTvManagr;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.common.ImageController;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.common.Logger;
import com.renmetix.settv.member.MemberManager;
import com.renmetix.settv.ui.baseViewHolder.ChildViewHolder;
import com.renmetix.settv.ui.baseViewHolder.ParentViewHolder;
import com.renmetix.settv.ui.basic.BaseFragment;
import com.renmetix.settv.ui.programme.ItemData;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Insertions go through addAll and removals through removeAll. Both edit realDatas and then send
 * the matching range notification, which keeps adapter positions equal to list indexes as long as
 * nothing else edits the list.
 */
public class RecyclerAdapter extends BaseRecyclerAdapter<ItemData> {

    /**
     * Uses the runtime class's simple name, so a subclass logs under its own name.
     */
    private final String TAG = this.getClass().getSimpleName();
    private final boolean isLoading = false;
    /**
     * Supplies the context handed to the base class, and the arguments and activity used when an
     * episode is played.
     */
    private final BaseFragment baseFragment;
    /**
     * Maps an episode type (the R.string id of that group) to the request data for that type.
     * addAPIData fills it and onClick reads it to build the getEpisodeAPI call. A type with no
     * entry gives a null apiData, so a tap with a listener set ends in onClick's
     * NullPointerException catch before the header is marked loading.
     */
    private final LinkedHashMap<Integer, EpisodeListData> daoLinkedHashMap;
    /**
     * These six maps are per-type caches from header text to that group's episodes, in load order.
     * Each stays null until the first tap on a header of its type creates it, and setSubItemData
     * stores only into a map that already exists.
     */
    private LinkedHashMap<String, LinkedList<EpgItem>> sneakpreview = null;
    private LinkedHashMap<String, LinkedList<EpgItem>> behindthescenes = null;
    private LinkedHashMap<String, LinkedList<EpgItem>> special = null;
    private LinkedHashMap<String, LinkedList<EpgItem>> extrascenes = null;
    private LinkedHashMap<String, LinkedList<EpgItem>> exclusive = null;
    private LinkedHashMap<String, LinkedList<EpgItem>> normalepisodes = null;
    /**
     * Holds the last header text tapped for each type. It is the lookup key for that type's cache
     * and is passed to the listener as the key setSubItemData should use.
     */
    private String normalEpisodesKeyText, specialKeyText, sneakPreviewText, behindthescenesKeyText, extrascenesKeyText, exclusiveKeyText;
    /**
     * When this is null, a tap on an uncached header still shows the spinner and marks the header
     * loading. The header then ignores later taps until setSubItemData brings it rows.
     */
    private EpisodeDataClick epsodeDataClick;
    /**
     * Each sort flag decides whether setSubItemData caches loaded data. isSneakPreviewSortByLatest
     * covers the special, sneak preview, behind-the-scenes and extra-scenes types, while the other
     * two flags cover normal episodes and exclusive. With a flag off, nothing is cached, so
     * addChildData finds no key and shows its toast.
     */
    private boolean isEpisodeSortByLatest = false;
    private boolean isSneakPreviewSortByLatest = false;
    private boolean isExclusiveSortByLastest = false;
    /**
     * Set by openLastGroup and cleared in convert once the last position binds as a header.
     */
    private boolean openLastGroup = false;
    private SetTvManagr.OnScrollToListener onScrollToListener;

    public RecyclerAdapter(BaseFragment baseFragment, RecyclerView  recyclerView) {
        // The adapter starts with an empty list; rows arrive only through the add methods.
        super(baseFragment.getContext(), recyclerView,  new LinkedList<ItemData>());
        this.daoLinkedHashMap = new LinkedHashMap<>();
        this.baseFragment = baseFragment;
        // Any layout manager set on the RecyclerView beforehand is replaced by this vertical,
        // non-reversed one.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Expands the header at position i with the cached rows for keyText from the map of
     * episodeType. It marks the header expanded and not loading, turns the icon to 180 degrees,
     * inserts one depth-1 row per EpgItem right below the header and hides its spinner. A null
     * holder, as passed from setSubItemData, is looked up by position and stays null for a row
     * that is not laid out; then only the data changes, and convert sets the rotation on the next
     * bind. Example: a header at 4 with 30 cached items fills positions 5 to 34.
     */
    private void addChildData(int episodeType, int i, ParentViewHolder parentViewHolder, String keyText) {
        ParentViewHolder parentViewHolder1;
        if (parentViewHolder == null)
            parentViewHolder1 = ((ParentViewHolder) recyclerView.findViewHolderForAdapterPosition(i));
        else
            parentViewHolder1 = parentViewHolder;
        // The header is marked before the type is checked, so it reads as expanded and not loading
        // even when the type's map is null and nothing is inserted.
        ItemData header = realDatas.get(i);
        header.setExpand(true);
        header.setIsLoad(false);
        switch (episodeType) {
            case R.string.normal_episodes: {

                // The six cases share one shape and differ only in which cache they read.
                if (normalepisodes != null) {
                    if (parentViewHolder1 != null) {
                        parentViewHolder1.rotationExpandIcon(0f, 180f);
                    }
                    Logger.i(TAG, "ParentPostion: " + i);
                    if (normalepisodes.containsKey(keyText)) {
                        LinkedList<ItemData> items = new LinkedList<>();
                        for (EpgItem episode : normalepisodes.get(keyText)) {
                            // Depth 1 makes the row an episode view, and the EpgItem is kept on it
                            // for binding and for playback.
                            items.add(new ItemData(1, episode.getTitle(), episode, Integer.valueOf(episode.getId())));
                        }
                        // Inserting at i + 1 places the rows directly under their header and
                        // pushes every later header down by the list's size.
                        addAll(items, i + 1);
                    } else {
                        // A missing key inserts nothing, yet the header stays marked expanded and
                        // its spinner is still hidden below.
                        Toast.makeText(mContext, "null subitem!", Toast.LENGTH_SHORT).show();
                    }
                    if (parentViewHolder1 != null)
                        parentViewHolder1.recyclerParentProgressbar.setVisibility(View.INVISIBLE);
                }

                break;
            }
            case R.string.special: {

                if (special != null) {
                    if (parentViewHolder1 != null) {
                        parentViewHolder1.rotationExpandIcon(0f, 180f);
                    }
                    if (special.containsKey(keyText)) {
                        LinkedList<ItemData> items = new LinkedList<>();
                        for (EpgItem episode : special.get(keyText)) {
                            items.add(new ItemData(1, episode.getTitle(), episode, Integer.valueOf(episode.getId())));
                        }
                        addAll(items, i + 1);
                    } else {
                        Toast.makeText(mContext, "null subitem!", Toast.LENGTH_SHORT).show();
                    }
                    if (parentViewHolder1 != null)
                        parentViewHolder1.recyclerParentProgressbar.setVisibility(View.INVISIBLE);
                }

                break;
            }
            case R.string.behind_the_scenes: {

                if (behindthescenes != null) {
                    if (parentViewHolder1 != null) {
                        parentViewHolder1.rotationExpandIcon(0f, 180f);
                    }
                    if (behindthescenes.containsKey(keyText)) {
                        LinkedList<ItemData> items = new LinkedList<>();
                        for (EpgItem episode : behindthescenes.get(keyText)) {
                            items.add(new ItemData(1, episode.getTitle(), episode, Integer.valueOf(episode.getId())));
                        }
                        addAll(items, i + 1);
                    } else {
                        Toast.makeText(mContext, "null subitem!", Toast.LENGTH_SHORT).show();
                    }
                    if (parentViewHolder1 != null)
                        parentViewHolder1.recyclerParentProgressbar.setVisibility(View.INVISIBLE);
                }

                break;
            }
            case R.string.extra_scenes: {

                if (extrascenes != null) {
                    if (parentViewHolder1 != null) {
                        parentViewHolder1.rotationExpandIcon(0f, 180f);
                    }
                    if (extrascenes.containsKey(keyText)) {
                        LinkedList<ItemData> items = new LinkedList<>();
                        for (EpgItem episode : extrascenes.get(keyText)) {
                            items.add(new ItemData(1, episode.getTitle(), episode, Integer.valueOf(episode.getId())));
                        }
                        addAll(items, i + 1);
                    } else {
                        Toast.makeText(mContext, "null subitem!", Toast.LENGTH_SHORT).show();
                    }
                    if (parentViewHolder1 != null)
                        parentViewHolder1.recyclerParentProgressbar.setVisibility(View.INVISIBLE);
                }

                break;
            }
            case R.string.exclusive: {

                if (exclusive != null) {
                    if (parentViewHolder1 != null) {
                        parentViewHolder1.rotationExpandIcon(0f, 180f);
                    }
                    if (exclusive.containsKey(keyText)) {
                        LinkedList<ItemData> items = new LinkedList<>();
                        for (EpgItem episode : exclusive.get(keyText)) {
                            items.add(new ItemData(1, episode.getTitle(), episode, Integer.valueOf(episode.getId())));
                        }
                        addAll(items, i + 1);
                    } else {
                        Toast.makeText(mContext, "null subitem!", Toast.LENGTH_SHORT).show();
                    }
                    if (parentViewHolder1 != null)
                        parentViewHolder1.recyclerParentProgressbar.setVisibility(View.INVISIBLE);
                }

                break;
            }
            case R.string.sneak_preview: {

                if (sneakpreview != null) {
                    if (parentViewHolder1 != null) {
                        parentViewHolder1.rotationExpandIcon(0f, 180f);
                    }
                    if (sneakpreview.containsKey(keyText)) {
                        LinkedList<ItemData> items = new LinkedList<>();
                        for (EpgItem episode : sneakpreview.get(keyText)) {
                            items.add(new ItemData(1, episode.getTitle(), episode, Integer.valueOf(episode.getId())));
                        }
                        addAll(items, i + 1);
                    } else {
                        Toast.makeText(mContext, "null subitem!", Toast.LENGTH_SHORT).show();
                    }
                    if (parentViewHolder1 != null)
                        parentViewHolder1.recyclerParentProgressbar.setVisibility(View.INVISIBLE);
                }

                break;
            }
            // Any other type leaves the header marked expanded with nothing inserted.
            default:
                break;
        }
    }

    /**
     * Inserts one row and notifies only that position, so the other rows keep their views.
     */
    public void add(ItemData data, int index) {
        realDatas.add(index, data);
        notifyItemInserted(index);
    }

    /**
     * Registers the request data for one episode type; a later call with the same key replaces the
     * earlier entry.
     */
    public void addAPIData(int key, EpisodeListData data) {
        try {
            daoLinkedHashMap.put(key, data);
        }catch (Exception e){

        }
    }

    /**
     * Inserts the rows in order starting at startIndex and notifies exactly that range; an empty
     * list changes nothing.
     */
    public void addAll(List<ItemData> newDatas, int startIndex) {
        realDatas.addAll(startIndex, newDatas);
        notifyItemRangeInserted(startIndex, newDatas.size());
    }

    /**
     * Header rows have depth 0 and episode rows depth 1, and both onCreateViewHolder and convert
     * switch on this value.
     */
    @Override
    public int getItemViewType(int position) {
        return realDatas.get(position).getTreeDepth();
    }

    /**
     * Handles taps on both kinds of row, told apart by tag: headers carry their ItemData, and
     * episode rows carry an Integer. Any NullPointerException during handling, for example from a
     * missing cache entry, request data or fragment arguments, prints a stack trace and ends the
     * tap without further change.
     */
    @Override
    public void onClick(View v) {

        try {
            if (v.getTag() instanceof ItemData) {
                ItemData item = (ItemData) v.getTag();
                Logger.i(TAG, "realDatas.size() = " + realDatas.size());
                Logger.i(TAG, "data.getText() = " + item.getText());
                // The header is found by text, ignoring case, rather than by identity, and the
                // loop does not stop at the match. Header texts must therefore differ beyond case,
                // or one tap toggles every header that matches.
                for (int i = 0; i < realDatas.size(); i++) {
                    if (realDatas.get(i).getText().equalsIgnoreCase(item.getText())) {
                        // This is null when the row is not laid out. The icon is then left as it
                        // is, and convert restores it from isExpand on the next bind.
                        ParentViewHolder parentViewHolder = (ParentViewHolder) recyclerView.findViewHolderForAdapterPosition(i);

                        // An open header collapses by removing exactly as many rows as its cache
                        // entry holds, which matches what addChildData inserted from that same
                        // entry. Example: a header at 2 whose entry holds 50 items loses positions
                        // 3 to 52.
                        if (realDatas.get(i).isExpand()) {
                            //清除

                            switch (realDatas.get(i).getEpisodeType()) {
                                case R.string.normal_episodes:
                                    removeAll(i + 1, normalepisodes.get(item.getText()).size());
                                    break;
                                case R.string.special:
                                    removeAll(i + 1, special.get(item.getText()).size());
                                    break;
                                case R.string.sneak_preview:
                                    removeAll(i + 1, sneakpreview.get(item.getText()).size());
                                    break;
                                case R.string.behind_the_scenes:
                                    removeAll(i + 1, behindthescenes.get(item.getText()).size());
                                    break;
                                case R.string.extra_scenes:
                                    removeAll(i + 1, extrascenes.get(item.getText()).size());
                                    break;
                                case R.string.exclusive:
                                    removeAll(i + 1, exclusive.get(item.getText()).size());
                                    break;
                            }

                            // The expanded flag drives the icon on rebind and decides between
                            // collapse and expand on the next tap.
                            realDatas.get(i).setExpand(false);
                            if (parentViewHolder != null) {
                                parentViewHolder.rotationExpandIcon(180f, 0f);
                            }
                        } else {
                            // A header already waiting for data ignores the tap, so one group
                            // never has two requests running.
                            if (!realDatas.get(i).isLoad()) {
                                switch (realDatas.get(i).getEpisodeType()) {
                                    case R.string.normal_episodes: {
                                        Logger.i(TAG, " 進來了normal_episodes = ");
                                        // Creating the map here is what allows setSubItemData to
                                        // cache the response for this type.
                                        if (normalepisodes == null) {
                                            normalepisodes = new LinkedHashMap<>();
                                            Logger.i(TAG, "重建了");
                                        }
                                        // The normal-episodes offset comes from the header's
                                        // leading number, cut at the first space. For example, a
                                        // header reading "51 - 100" gives 51 and offset 50. Text
                                        // that does not start with an integer makes
                                        // Integer.valueOf throw NumberFormatException.
                                        String keyText = realDatas.get(i).getText();
                                        if (keyText.contains(" ")) {
                                            keyText = keyText.substring(0, keyText.indexOf(" "));
                                        }

                                        int adjustKey = Integer.valueOf(keyText) - 1;
                                        normalEpisodesKeyText = item.getText();
                                        // The spinner is shown on the tapped view itself, and
                                        // addChildData hides it again through the holder.
                                        v.findViewById(R.id.recyclerParentProgressbar).setVisibility(View.VISIBLE);
                                        // A group already cached opens at once, with no request
                                        // made.
                                        if (normalepisodes.containsKey(normalEpisodesKeyText)) {
                                            addChildData(realDatas.get(i).getEpisodeType(), i, parentViewHolder, normalEpisodesKeyText);

                                        } else {
                                            Logger.i(TAG, " normal 1111 = " + realDatas.get(i).getEpisodeType());

                                            // Request data is looked up by the header's episode
                                            // type, not by its text.
                                            EpisodeListData apiData = daoLinkedHashMap.get(realDatas.get(i).getEpisodeType());

                                            if (epsodeDataClick != null) {
                                                epsodeDataClick.getEpisodeAPI(apiData.getProgramId(), apiData.getEpisodeType(), apiData.getTypeDigital(), adjustKey, realDatas.get(i).getText(), normalEpisodesKeyText, v);
                                            }
                                            // The header is marked loading only after the listener
                                            // returns, and setSubItemData fills only loading
                                            // headers. A listener that delivers its result
                                            // synchronously inside getEpisodeAPI therefore finds
                                            // no header to fill; the result must arrive after the
                                            // call returns.
                                            realDatas.get(i).setIsLoad(true);
                                        }
                                        break;
                                    }
                                    case R.string.special: {

                                        // Types other than normal episodes take their offset from
                                        // the header's digital value instead: digital 51 sends
                                        // offset 50.
                                        int adjustKey = realDatas.get(i).getDigital() - 1;
                                        if (special == null) {
                                            special = new LinkedHashMap<>();
                                            Logger.i(TAG, "重建了");
                                        }
                                        specialKeyText = item.getText();
                                        v.findViewById(R.id.recyclerParentProgressbar).setVisibility(View.VISIBLE);
                                        if (special.containsKey(specialKeyText)) {
                                            addChildData(realDatas.get(i).getEpisodeType(), i, parentViewHolder, specialKeyText);

                                        } else {
                                            Logger.i(TAG, " special 1111 = " + realDatas.get(i).getEpisodeType());


                                            EpisodeListData apiData = daoLinkedHashMap.get(realDatas.get(i).getEpisodeType());
                                            if (epsodeDataClick != null) {
                                                epsodeDataClick.getEpisodeAPI(apiData.getProgramId(), apiData.getEpisodeType(), apiData.getTypeDigital(), adjustKey, realDatas.get(i).getText(), specialKeyText, v);

                                            }
                                            realDatas.get(i).setIsLoad(true);
                                        }
                                        break;
                                    }
                                    case R.string.sneak_preview: {
                                        int adjustKey = realDatas.get(i).getDigital() - 1;
                                        if (sneakpreview == null) {
                                            sneakpreview = new LinkedHashMap<>();
                                            Logger.i(TAG, "重建了");
                                        }
                                        Logger.i(TAG, "======== sneakpreviewkey 加載內頁 ========" + adjustKey);
                                        sneakPreviewText = item.getText();
                                        v.findViewById(R.id.recyclerParentProgressbar).setVisibility(View.VISIBLE);
                                        if (sneakpreview.containsKey(sneakPreviewText)) {

                                            addChildData(realDatas.get(i).getEpisodeType(), i, parentViewHolder, sneakPreviewText);

                                        } else {
                                            Logger.i(TAG, " sneak 1111 = " + realDatas.get(i).getEpisodeType());


                                            EpisodeListData apiData = daoLinkedHashMap.get(realDatas.get(i).getEpisodeType());
                                            if (epsodeDataClick != null) {
                                                epsodeDataClick.getEpisodeAPI(apiData.getProgramId(), apiData.getEpisodeType(), apiData.getTypeDigital(), adjustKey, realDatas.get(i).getText(), sneakPreviewText, v);
                                            }
                                            realDatas.get(i).setIsLoad(true);
                                        }
                                        break;
                                    }
                                    case R.string.behind_the_scenes: {
                                        int adjustKey = realDatas.get(i).getDigital() - 1;
                                        if (behindthescenes == null) {
                                            behindthescenes = new LinkedHashMap<>();
                                            Logger.i(TAG, "重建了");
                                        }
                                        behindthescenesKeyText = item.getText();
                                        v.findViewById(R.id.recyclerParentProgressbar).setVisibility(View.VISIBLE);
                                        if (behindthescenes.containsKey(behindthescenesKeyText)) {
                                            addChildData(realDatas.get(i).getEpisodeType(), i, parentViewHolder, behindthescenesKeyText);

                                        } else {
                                            Logger.i(TAG, " behindthescenes 1111 = " + realDatas.get(i).getEpisodeType());


                                            EpisodeListData apiData = daoLinkedHashMap.get(realDatas.get(i).getEpisodeType());
                                            if (epsodeDataClick != null) {
                                                epsodeDataClick.getEpisodeAPI(apiData.getProgramId(), apiData.getEpisodeType(), apiData.getTypeDigital(), adjustKey, realDatas.get(i).getText(), behindthescenesKeyText, v);

                                            }
                                            realDatas.get(i).setIsLoad(true);
                                        }
                                        break;
                                    }
                                    case R.string.extra_scenes: {
                                        int adjustKey = realDatas.get(i).getDigital() - 1;
                                        if (extrascenes == null) {
                                            extrascenes = new LinkedHashMap<>();
                                            Logger.i(TAG, "重建了");
                                        }
                                        extrascenesKeyText = item.getText();
                                        v.findViewById(R.id.recyclerParentProgressbar).setVisibility(View.VISIBLE);
                                        if (extrascenes.containsKey(extrascenesKeyText)) {
                                            addChildData(realDatas.get(i).getEpisodeType(), i, parentViewHolder, extrascenesKeyText);

                                        } else {
                                            Logger.i(TAG, " extrascenes 1111 = " + realDatas.get(i).getEpisodeType());


                                            EpisodeListData apiData = daoLinkedHashMap.get(realDatas.get(i).getEpisodeType());
                                            if (epsodeDataClick != null) {
                                                epsodeDataClick.getEpisodeAPI(apiData.getProgramId(), apiData.getEpisodeType(), apiData.getTypeDigital(), adjustKey, realDatas.get(i).getText(), extrascenesKeyText, v);
                                            }
                                            realDatas.get(i).setIsLoad(true);
                                        }
                                        break;
                                    }
                                    case R.string.exclusive: {
                                        int adjustKey = realDatas.get(i).getDigital() - 1;
                                        int key = realDatas.get(i).getDigital();
                                        Logger.i(TAG, " exclusivekey = " + key);
                                        if (exclusive == null) {
                                            exclusive = new LinkedHashMap<>();
                                            Logger.i(TAG, "重建了");
                                        }
                                        exclusiveKeyText = item.getText();
                                        v.findViewById(R.id.recyclerParentProgressbar).setVisibility(View.VISIBLE);
                                        if (exclusive.containsKey(exclusiveKeyText)) {
                                            addChildData(realDatas.get(i).getEpisodeType(), i, parentViewHolder, exclusiveKeyText);

                                        } else {
                                            Logger.i(TAG, " exclusive 1111 = " + realDatas.get(i).getEpisodeType());

                                            EpisodeListData apiData = daoLinkedHashMap.get(realDatas.get(i).getEpisodeType());

                                            if (epsodeDataClick != null) {
                                                epsodeDataClick.getEpisodeAPI(apiData.getProgramId(), apiData.getEpisodeType(), apiData.getTypeDigital(), adjustKey, realDatas.get(i).getText(), exclusiveKeyText, v);
                                            }
                                            realDatas.get(i).setIsLoad(true);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // An episode row: its current adapter position, as rows shift without a rebind when a
                // group above opens or closes.
                int index = recyclerView.getChildAdapterPosition(v);
                // Stays null when the position is out of range, including RecyclerView.NO_POSITION
                // (-1) for a view no longer bound. The login check below then throws, and the
                // outer catch ends the tap.
                ItemData episodeRow = null;
                try {
                    episodeRow = realDatas.get(index);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    // The custom keys record the list size and the requested position alongside
                    // the exception in the crash report.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    FirebaseCrashlytics.getInstance().setCustomKey("message", e.getMessage());
                    FirebaseCrashlytics.getInstance().setCustomKey("activity", mContext.getClass().getSimpleName());
                    FirebaseCrashlytics.getInstance().setCustomKey("size", realDatas.size());
                    FirebaseCrashlytics.getInstance().setCustomKey("position", index);
                    FirebaseCrashlytics.getInstance().setCustomKey("favor", "maven");
                }
                // Login is required only when all four conditions hold: the user is signed out,
                // the episode is not flagged playable without login, its content type is not
                // "movie", and it has no preview time. Failing any one of them lets the tap go on
                // to playback.
                if (!MemberManager.getInstance().isLogin() && !episodeRow.getChildrendata().getUn_login() && !episodeRow.getChildrendata().getContent_type().equals("movie") && !episodeRow.getChildrendata().getHasPreviewTime()) {
                    //未登入時不可看被隱藏的集數/無試看時間的影片
                    IntentUtils.toLogin(mContext);
                } else {
                    // Only an episode row starts playback.
                    if (episodeRow.getTreeDepth() == 1) {
                        int currentProductId = episodeRow.getEpisodeId();
                        boolean isLive = episodeRow.getChildrendata().isLive();
                        // Every open group is collapsed before playback starts. The loop bound is
                        // read again on each pass because each removal shortens the list, and row
                        // i is still the header after its children below it are removed. The
                        // tapped row may be removed here, but episodeRow still holds its data.
                        for (int i = 0; i < realDatas.size(); i++) {
                            ItemData item = realDatas.get(i);
                            if (item.getTreeDepth() == 0) {
                                if (item.isExpand()) {
                                    //清除
                                    Logger.i(TAG, " = item.getText() = " + episodeRow.getText());
                                    switch (realDatas.get(i).getEpisodeType()) {
                                        case R.string.normal_episodes:
                                            removeAll(i + 1, normalepisodes.get(item.getText()).size());
                                            break;
                                        case R.string.special:
                                            removeAll(i + 1, special.get(item.getText()).size());
                                            break;
                                        case R.string.sneak_preview:
                                            removeAll(i + 1, sneakpreview.get(item.getText()).size());
                                            break;
                                        case R.string.behind_the_scenes:
                                            removeAll(i + 1, behindthescenes.get(item.getText()).size());
                                            break;
                                        case R.string.extra_scenes:
                                            removeAll(i + 1, extrascenes.get(item.getText()).size());
                                            break;
                                        case R.string.exclusive:
                                            removeAll(i + 1, exclusive.get(item.getText()).size());
                                            break;
                                    }


                                    item.setExpand(false);


                                }
                            }
                        }
                        // A second pass clears the expanded flag on all rows, headers and episodes
                        // alike.
                        for (ItemData real : realDatas) {
                            real.setExpand(false);

                        }
                        // The fragment argument under Configs.Bundle_key decides which programme
                        // is passed. A ProgrammeItem is passed directly, while for an EpgItem the
                        // ProgrammeItem stored under Bundle_key_VideolistData is used instead. Any
                        // other value starts no player.
                        Object obj = baseFragment.getArguments().get(Configs.Bundle_key);
                        Logger.i(TAG, " obj = " + obj);

                        if (obj instanceof ProgrammeItem) {
                            IntentUtils.toPlayerActivity(baseFragment.getActivity(), episodeRow.getChildrendata(), false, ((ProgrammeItem) obj), -1, null, false);
                        } else if (obj instanceof EpgItem) {
                            IntentUtils.toPlayerActivity(baseFragment.getActivity(), episodeRow.getChildrendata(), false, (ProgrammeItem) baseFragment.getArguments().get(Configs.Bundle_key_VideolistData), -1, null, false);
                        }

                    }
                }
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }


    /**
     * Only view types 0 and 1 get a holder; any other value returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // 0: group header, 1: episode
        switch (viewType) {
            case 0:
                vh = new ParentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_programme_videogroup, parent, false));
                break;
            case 1:
                vh = new ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_programme_episode, parent, false));
                break;
        }
        return vh;

    }

    /**
     * The request is consumed in convert. Binding the last position as a header clears the flag and
     * clicks it once after the layout pass.
     */
    public void openLastGroup() {
        // notifyDataSetChanged rebinds the visible rows. The request therefore takes effect only
        // once the last position is bound as a header, which in a long list may not happen until
        // the user scrolls to it.
        openLastGroup = true;
        notifyDataSetChanged();
    }

    /**
     * Removes removeSize rows at one index, each removal shifting the next row into place, then
     * sends one notification for the whole range. The range must lie inside the list, and a size
     * of zero removes nothing.
     */
    protected void removeAll(int startRemoveIndex, int removeSize) {
        Logger.i(TAG, "position = " + startRemoveIndex);
        Logger.i(TAG, "itemCount = " + removeSize);
        for (int i = 0; i < removeSize; i++) {
            realDatas.remove(startRemoveIndex);
        }
        notifyItemRangeRemoved(startRemoveIndex, removeSize);
    }

    /**
     * Must be set before headers are tapped for any group to load; see the field for what a tap
     * does without it.
     */
    public void setEpisodeOnClickListener(EpisodeDataClick click) {
        epsodeDataClick = click;
    }

    /**
     * setSubItemData reads this when the response arrives, not when the request is made.
     */
    public void setIsEpisodeSortByLastest(boolean isEpisodeSortByLatest) {
        this.isEpisodeSortByLatest = isEpisodeSortByLatest;
    }

    /**
     * setSubItemData reads this when an exclusive response arrives.
     */
    public void setIsExclusiveSortByLastest(boolean isExclusiveSortByLastest) {
        this.isExclusiveSortByLastest = isExclusiveSortByLastest;
    }

    public void setOnScrollToListener(SetTvManagr.OnScrollToListener listener) {
        onScrollToListener = listener;
    }

    /**
     * Receives loaded episodes for a group. findKey is the cache key passed to getEpisodeAPI, and
     * nowTitle must equal that header's text. childGroupCount and remainder
     * are only logged, and adjustScollIndex is always 0, so every scan starts at the top. Example:
     * 120 items give remainder 20.
     */
    public void setSubItemData(EpgData<EpgItem> item, String nowTitle, String findKey) {
        int childGroupCount = 50;
        int adjustScollIndex = 0;
        int remainder = item.getEpgItemses().size() % childGroupCount;
        // Dispatches on the response's episode type. A type with no case here, or data for a type
        // whose cache map is still null, inserts nothing.
        switch (item.getEpisodeType()) {
            case R.string.normal_episodes: {
                Logger.i(TAG, "R.string.normal_episodes");
                Logger.i(TAG, "item.getEpgItemses().size()" + item.getEpgItemses().size());
                Logger.i(TAG, "=============");
                Logger.i(TAG, "GroupCount: " + childGroupCount);
                Logger.i(TAG, "remainder: " + remainder);
                Logger.i(TAG, "=============");

                // The data is cached only when this type's sort flag is on and the map was already
                // created by a header tap. An existing key is never overwritten. A group that comes
                // back empty is cached empty too, so it opens with no rows and closes again.
                if (isEpisodeSortByLatest) {
                    // A new list holding the same EpgItem objects, so later changes to the
                    // response list do not alter the cache.
                    LinkedList<EpgItem> data = new LinkedList<>();
                    for (int i = 0; i < item.getEpgItemses().size(); i++) {
                        data.add(item.getEpgItemses().get(i));
                    }
                    if (normalepisodes != null) {
                        if (!normalepisodes.containsKey(findKey)) {
                            normalepisodes.put(findKey, data);
                        }
                    }
                }
                // This scan, unlike those of the other types, stops after the first matching
                // header, so the size read before the loop stays valid after the insert.
                int realPosition = adjustScollIndex;
                int size = realDatas.size();

                for (int i = realPosition; i < size; i++) {
                    // Only a header that is still loading matches. A repeated response for a
                    // header that has already been filled finds nothing, since addChildData
                    // cleared its mark.
                    if (realDatas.get(i).getEpisodeType() == R.string.normal_episodes && realDatas.get(i).isLoad()) {
                        if (realDatas.get(i).getText().equals(nowTitle)) {
                            addChildData(item.getEpisodeType(), i, null, findKey);

                            break;
                        }
                    }
                }

                break;
            }
            case R.string.special: {


                // Like sneak preview, behind-the-scenes and extra scenes, this type is cached
                // under the sneak-preview flag rather than a flag of its own.
                if (isSneakPreviewSortByLatest) {
                    LinkedList<EpgItem> data = new LinkedList<>();
                    for (int i = 0; i < item.getEpgItemses().size(); i++) {
                        data.add(item.getEpgItemses().get(i));
                    }
                    if (special != null) {
                        if (!special.containsKey(findKey)) {
                            special.put(findKey, data);
                        }
                    }
                }

                // Only the loading header of this type whose text equals nowTitle gets the findKey
                // rows. The bound re-reads the size because each insert grows the list.
                for (int i = adjustScollIndex; i < realDatas.size(); i++) {

                    if (realDatas.get(i).getEpisodeType() == R.string.special && realDatas.get(i).isLoad() && realDatas.get(i).getText().equals(nowTitle)) {

                        addChildData(item.getEpisodeType(), i, null, findKey);
                    }
                }

                break;
            }
            case R.string.sneak_preview: {

                if (isSneakPreviewSortByLatest) {
                    LinkedList<EpgItem> data = new LinkedList<>();
                    for (int i = 0; i < item.getEpgItemses().size(); i++) {
                        data.add(item.getEpgItemses().get(i));
                    }
                    if (sneakpreview != null) {
                        if (!sneakpreview.containsKey(findKey)) {
                            sneakpreview.put(findKey, data);
                        }
                    }
                }
                // addChildData clears isLoad on the header it fills, so the same header cannot
                // match again later in this scan.
                for (int i = adjustScollIndex; i < realDatas.size(); i++) {

                    if (realDatas.get(i).getEpisodeType() == R.string.sneak_preview && realDatas.get(i).isLoad() && realDatas.get(i).getText().equals(nowTitle)) {

                        addChildData(item.getEpisodeType(), i, null, findKey);
                    }
                }

                break;
            }
            case R.string.behind_the_scenes: {

                if (isSneakPreviewSortByLatest) {
                    LinkedList<EpgItem> data = new LinkedList<>();
                    for (int i = 0; i < item.getEpgItemses().size(); i++) {
                        data.add(item.getEpgItemses().get(i));
                    }
                    if (behindthescenes != null) {
                        if (!behindthescenes.containsKey(findKey)) {
                            behindthescenes.put(findKey, data);
                        }
                    }
                }
                for (int i = adjustScollIndex; i < realDatas.size(); i++) {

                    if (realDatas.get(i).getEpisodeType() == R.string.behind_the_scenes && realDatas.get(i).isLoad() && realDatas.get(i).getText().equals(nowTitle)) {

                        addChildData(item.getEpisodeType(), i, null, findKey);
                    }
                }
                break;
            }
            case R.string.exclusive: {
                Logger.i(TAG, "=============");
                Logger.i(TAG, "exclusiveGroupCount: " + childGroupCount);
                Logger.i(TAG, "exclusiveremainder: " + remainder);
                Logger.i(TAG, "=============");

                // Exclusive responses are cached under their own flag.
                if (isExclusiveSortByLastest) {
                    LinkedList<EpgItem> data = new LinkedList<>();
                    for (int i = 0; i < item.getEpgItemses().size(); i++) {
                        data.add(item.getEpgItemses().get(i));
                    }
                    if (exclusive != null) {
                        if (!exclusive.containsKey(findKey)) {
                            exclusive.put(findKey, data);
                        }
                    }
                }

                for (int i = adjustScollIndex; i < realDatas.size(); i++) {

                    if (realDatas.get(i).getEpisodeType() == R.string.exclusive && realDatas.get(i).isLoad() && realDatas.get(i).getText().equals(nowTitle)) {

                        addChildData(item.getEpisodeType(), i, null, findKey);
                    }
                }

                break;
            }
            case R.string.extra_scenes: {

                if (isSneakPreviewSortByLatest) {
                    LinkedList<EpgItem> data = new LinkedList<>();
                    for (int i = 0; i < item.getEpgItemses().size(); i++) {
                        data.add(item.getEpgItemses().get(i));
                    }
                    if (extrascenes != null) {
                        if (!extrascenes.containsKey(findKey)) {
                            extrascenes.put(findKey, data);
                        }
                    }
                }
                for (int i = adjustScollIndex; i < realDatas.size(); i++) {

                    if (realDatas.get(i).getEpisodeType() == R.string.extra_scenes && realDatas.get(i).isLoad() && realDatas.get(i).getText().equals(nowTitle)) {

                        addChildData(item.getEpisodeType(), i, null, findKey);
                    }
                }

                break;
            }
        }


    }

    /**
     * setSubItemData reads this for the four types it covers when their responses arrive.
     */
    public void setisSneakPreviewSortByLastest(boolean isSneakPreviewSortByLatest) {
        this.isSneakPreviewSortByLatest = isSneakPreviewSortByLatest;
    }

    /**
     * Binds one row. Headers get their rotation from isExpand and are tagged with their ItemData.
     * Episode rows are tagged with their bind position; onClick finds the item by the row's current
     * adapter position.
     */
    @Override
    public void convert(RecyclerView.ViewHolder viewHolder, ItemData data, int position, boolean isScrolling) {
        String title = null;
        switch (getItemViewType(position)) {
            // Header case. The rotation is set from isExpand on every bind, so a recycled holder
            // never keeps another header's arrow.
            case 0:
                Logger.i(TAG, "ITEM_TYPE_PARENT");
                if (data.isExpand()) {
                    ((ParentViewHolder) viewHolder).Icon.setRotation(180);
                } else {
                    ((ParentViewHolder) viewHolder).Icon.setRotation(0);
                }

                title = data.getText();

                ((ParentViewHolder) viewHolder).title.setText(title);
                // The ItemData tag is how onClick recognises a header tap and finds the header by
                // its text.
                viewHolder.itemView.setTag(data);
                viewHolder.itemView.setOnClickListener(this);
                // The flag is cleared before the click so that the rebinds caused by the
                // expansion do not click again. The click is posted, as the expansion may not
                // notify the list while it is laid out.
                if (openLastGroup) {
                    // Only a header bound at the last adapter position triggers the click. If the
                    // last row is an episode, the flag stays set for a later bind.
                    if (getItemCount() - 1 == position && recyclerView != null && recyclerView.getLayoutManager() != null) {
                        openLastGroup = false;
                        viewHolder.itemView.post(viewHolder.itemView::performClick);
                    }
                }
                break;

            case 1:
                try {
                    // A title containing the R.string.split text is split on it, with the first
                    // part as title and the second as hint; String.split treats that text as a
                    // regular expression. Without a second part, the hint falls back to the
                    // episode number.
                    if (data.getChildrendata().getTitle().indexOf(mContext.getString(R.string.split)) != -1) {
                        String tempTitleString[] = data.getChildrendata().getTitle().split(mContext.getString(R.string.split));
                        if (tempTitleString.length > 1) {
                            ((ChildViewHolder) viewHolder).vTitle.setText(tempTitleString[0].trim());
                            ((ChildViewHolder) viewHolder).vHint.setText(tempTitleString[1].trim());
                        } else {
                            ((ChildViewHolder) viewHolder).vHint.setText(String.valueOf(data.getChildrendata().getEpisode_number()));
                            ((ChildViewHolder) viewHolder).vTitle.setText(tempTitleString[0].trim());
                        }
                    } else {
                        ((ChildViewHolder) viewHolder).vHint.setText(String.valueOf(data.getChildrendata().getEpisode_number()));
                        ((ChildViewHolder) viewHolder).vTitle.setText(data.getChildrendata().getTitle().trim());
                    }
                    // A full-width hyphen in the resulting title keeps only the text after it, so
                    // "Show－Part 2" becomes "Part 2". A title that ends in the hyphen keeps the
                    // part before it instead.
                    if (((ChildViewHolder) viewHolder).vTitle.getText().toString().contains("－")) {
                        String tempTitleString[] = ((ChildViewHolder) viewHolder).vTitle.getText().toString().split("－");
                        if (tempTitleString.length > 1) {
                            ((ChildViewHolder) viewHolder).vTitle.setText(tempTitleString[1].trim());
                        } else {
                            ((ChildViewHolder) viewHolder).vTitle.setText(tempTitleString[0].trim());
                        }
                    }

                    // The screenshot is loaded only for a small-image URL that is not blank.
                    if (data.getChildrendata().getImage_url_s() != null && !data.getChildrendata().getImage_url_s().trim().isEmpty())
                        ImageController.setRoundRectangleImage(mContext, data.getChildrendata().getImage_url_s(), ((ChildViewHolder) viewHolder).vDramaScreenShoot);

                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
                // isFree is a Boolean: true shows the free tag, while false or null clears it so a
                // recycled row drops an old tag.
                if (data.getChildrendata().isFree() != null) {
                    if (data.getChildrendata().isFree()) {
                        ((ChildViewHolder) viewHolder).vFreeTag.setImageResource(R.drawable.ic_freetag);
                    } else {
                        ((ChildViewHolder) viewHolder).vFreeTag.setImageDrawable(null);
                    }
                } else {
                    ((ChildViewHolder) viewHolder).vFreeTag.setImageDrawable(null);
                }
                // The Integer tag fails onClick's ItemData check, which sends episode taps down
                // the episode branch; that branch reads the row's current adapter position, not
                // this tag.
                viewHolder.itemView.setTag(position);
                viewHolder.itemView.setOnClickListener(this);

                break;
        }
    }


    /**
     * onClick passes the group's program id, episode type and type digital (as limit), the adjusted
     * key (as offset), the header text, the cache key and the tapped view. setSubItemData is
     * expected to be called later with that same cache key.
     */
    public interface EpisodeDataClick {
        /**
         * The call is made on the thread handling the tap, after the spinner is shown and before
         * the header is marked loading. The implementation should report the result through
         * setSubItemData only after returning.
         */
        void getEpisodeAPI(int programid, String episode_type, int limit, int offset, String title, String key, View v);
    }
}
