/*
 * Base for screens that pair a Brightcove player with tabbed pages of loaded data. onCreate
 * inflates the layout, binds the views, clears the shared currentEpg and reads channel mode from
 * the intent. Subclasses then call loadData with a DAO. That restarts loader 0, onCreateLoader
 * wraps the DAO in a DaoLoader, and onLoadFinished hides the progress bar and passes the result to
 * the subclass's onDataLoaded. A connection-failure ResponseErr instead gets an indefinite retry
 * Snackbar. The confirm dialog's OK button reconfigures videoDao and reloads, while its cancel
 * button and the geo-filter error dialog finish the activity.
 */
package com.renmetix.settv.ui.basic;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brightcove.player.appcompat.BrightcovePlayerActivity;
import com.renmetix.settv.constants.IntentExtras;
import com.renmetix.settv.dao.BaseDao;
import com.renmetix.settv.dao.Entity.EpgItem;
import com.renmetix.settv.dao.Entity.ResponseErr;
import com.renmetix.settv.dao.VideoDao;
import com.renmetix.settv.navigation.ActivityHelper;
import com.renmetix.settv.navigation.DaoLoader;
import com.renmetix.settv.navigation.PlayerCallbacks;
import com.renmetix.settv.settvplayer.SetTVPlayer;
import com.renmetix.settv.settvplayer.SetTVPlayerEvent;
import com.renmetix.settv.vidol.R;

public abstract class BasePlayerTabActivity<S extends FragmentStatePagerAdapter, T> extends BrightcovePlayerActivity implements LoaderManager.LoaderCallbacks<T>, PlayerCallbacks.PlayerHostListener<T> {

    @BindView(R.id.playerTabs)
    protected TabLayout tabLayout;
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;
    @BindView(R.id.viewpager)
    protected ViewPager viewPager;
    /**
     * Must be assigned, usually by a subclass, before the confirm dialog's OK button is pressed,
     * because that handler calls setParams on it and reloads with it.
     */
    protected VideoDao videoDao;
    /**
     * Static, so every instance of every subclass shares it. Each onCreate resets it to null, and
     * shareContent does nothing until something assigns it again.
     */
    public static EpgItem currentEpg = null;
    private ActivityHelper helper = null;
    /**
     * Filled from the IS_CHANNEL intent extra in onCreate and false when the extra is absent.
     */
    public boolean channelMode = false;
    /**
     * Holds only what setData stores; onLoadFinished does not write it.
     */
    public T data = null;

    /**
     * Needs the bound views, so call it only after onCreate. The adapter is set first so that
     * setupWithViewPager builds the tabs from its pages.
     */
    protected final void setPagerAdapter(S adapter) {
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public final BasePlayerTabActivity getActivity() {
        return this;
    }

    @Override
    public void setPlayerEventListener(SetTVPlayerEvent event) {
        // Goes to the SetTVPlayer singleton, so it replaces any listener registered there before,
        // whichever screen set it.
        SetTVPlayer.getInstance().setEventListener(event);
    }

    @Override
    public final void setData(T data) {
        this.data = data;
    }

    @Override
    public final T getData() {
        return data;
    }

    @Override
    public final boolean isChannelMode() {
        return channelMode;
    }

    @Override
    public final void shareContent(String title) {
        if (currentEpg != null) {
            String message = "http://www.streamsite.example";
            if (getIntent().getBooleanExtra(IntentExtras.IS_CHANNEL, false)) {
                message = message + this.getString(R.string.Shared_Channel_link, new Object[]{currentEpg.getId()});
            } else {
                message = message + this.getString(R.string.Shared_Epg_link, new Object[]{currentEpg.getProgramme_id(), currentEpg.getId()});
            }
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            shareIntent.putExtra("android.intent.extra.TITLE", this.getString(R.string.app_name));
            shareIntent.putExtra("android.intent.extra.SUBJECT", title);
            shareIntent.putExtra("android.intent.extra.TEXT", message);
            Intent chooser = Intent.createChooser(shareIntent, "Select app to share");
            if (chooser != null) {
                try {
                    this.startActivity(chooser);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Can\'t find share component to share", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    @Override
    public final void close() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout inflation has to come before ButterKnife.bind, since binding finds the annotated
        // views in that layout, and tabLayout is used right after.
        setContentView(R.layout.tab_activity_player);
        ButterKnife.bind(this);
        currentEpg = null;
        // Scrollable is the default here; a subclass can switch to fixed tabs through
        // setFixedTabMode after this runs.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        channelMode = getIntent().getBooleanExtra(IntentExtras.IS_CHANNEL, false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only the first DAO is used. Calling this with no arguments throws
     * ArrayIndexOutOfBoundsException before the loader starts.
     */
    protected final void loadData(BaseDao... args) {
        progressBar.setVisibility(View.VISIBLE);
        Bundle loaderArgs = new Bundle();
        loaderArgs.putSerializable(IntentExtras.DATA, args[0]);
        loaderArgs.putBoolean(IntentExtras.LOADER_FLAG, false);
        // restartLoader rather than initLoader, so every call drops the previous load on id 0 and
        // starts a fresh one with this DAO.
        getSupportLoaderManager().restartLoader(0, loaderArgs, this);
    }

    public abstract void onDataLoaded(T result);

    @Override
    public Loader<T> onCreateLoader(int id, Bundle args) {
        // The DAO is read back from the bundle built in loadData; the loader id is not consulted.
        BaseDao dao = (BaseDao) args.getSerializable(IntentExtras.DATA);
        // the boolean extra is read but not used
        args.getBoolean(IntentExtras.LOADER_FLAG);
        return new DaoLoader<>(this, dao);
    }

    @Override
    public void onLoadFinished(final Loader<T> loader, T result) {
        // The progress bar is hidden for every result, including errors.
        progressBar.setVisibility(View.GONE);
        if (result instanceof ResponseErr) {
            // -999 means the connection failed: offer a retry
            if (((ResponseErr) result).getStatus_code() == -999) {
                String message = this.getString(R.string.miss_connect);
                Snackbar.make(this.viewPager, message, Snackbar.LENGTH_INDEFINITE).setAction(this.getString(R.string.retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Asks the same loader to load again, so the retry reuses the DAO that
                        // failed.
                        loader.onContentChanged();
                    }
                }).a();
            } else {
                // ResponseErr values with other status codes still reach onDataLoaded, so
                // subclasses must handle them.
                this.onDataLoaded(result);
            }
        } else {
            this.onDataLoaded(result);
        }

    }

    protected final void showConfirmDialog(final int checkCode, String title, String msg, final boolean checkGeo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogStyle);
        builder.a(false);
        builder.a(title)
                .b(msg)
                .a(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The first argument is always true; checkGeo and checkCode, turned into a
                        // string, come from the caller before the DAO is reloaded.
                        videoDao.setParams(true, checkGeo, String.valueOf(checkCode));
                        loadData(videoDao);
                    }
                })
                .b(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling the confirmation leaves the screen.
                        finish();
                    }
                })
                .b();
    }

    @Override
    public final void showGeoFilterError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogStyle);
        builder.a(false);
        builder.a(getString(R.string.system_info))
                .b(getString(R.string.geofilter_Error))
                .b(getString(R.string.close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The only button closes the screen, so a geo-filtered user cannot stay on
                        // it.
                        finish();
                    }
                })
                .b();
    }

    protected final void setFixedTabMode() {
        // Overrides the scrollable mode set in onCreate, so call it after onCreate.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public final void exitFullScreenMode() {
        exitFullScreen();
    }

    @Override
    public void onLoaderReset(Loader<T> loader) {
    }
}
