package com.renmetix.settv.baselibs;

/**
 * The listener types the lists and pages hand to each other.
 */
public class SetTvManagr {

    /** Told which tab of the page to show. */
    public interface OnViewPagerListener<T> {
        void OnSelectIndex(int index);
    }

    /** Told when a list has shown its last row, so the next page can be fetched. */
    public interface OnloadMoreListener {
        void loadMore();
    }

    public interface OnScrollToListener {
    }
}
