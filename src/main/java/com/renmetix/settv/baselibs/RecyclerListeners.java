package com.renmetix.settv.baselibs;

/**
 * The listener types of the older lists.
 */
public class RecyclerListeners {

    /** Told when a list has shown its last row, so the next page can be fetched. */
    public interface OnLoadMoreListener {
        void loadMore();
    }
}
