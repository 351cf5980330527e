/*
 * AsyncTaskLoader whose own background work returns null. deliverResult forwards data only while
 * the loader is started and not reset, and only if it was built with init false; with init true
 * every result is dropped.
 */
package com.renmetix.settv.baselibs;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

public class CustomLoader<T> extends AsyncTaskLoader<T> {
    private boolean init;

    public CustomLoader(Context content, boolean init) {
        super(content);
        this.init = init;
    }

    @Override
    public T loadInBackground() {
        return null;
    }

    @Override
    public void deliverResult(T data) {
        if (isReset())
            return;
        if (isStarted()) {
            if (!init)
                super.deliverResult(data);
        }
    }

    /**
     * Starting the loader kicks off no load by itself.
     */
    @Override
    protected void onStartLoading() {
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(T data) {
        super.onCanceled(data);
    }

    @Override
    protected void onReset() {
        // super runs before onStopLoading, so a reset also cancels any load in progress.
        super.onReset();
        onStopLoading();
    }

}
