/*
 * Drives start-up as a chain of callbacks. onCreate calls loadConfig, and only a stored
 * configuration leads on to checkUpdate. checkUpdate compares the server's app_version with the
 * installed versionName through isNewer. Either the update dialog appears, or toHome passes the
 * launch intent's data and extras to HomePageActivity. A failed config load stops the chain at a
 * retry dialog, while a failed update check never blocks the way home.
 */
package com.renmetix.settv;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belrenor.vdapi.model.ConfigSettingInfo;
import com.renmetix.settv.api.APIConfig;
import com.renmetix.settv.api.model.CheckUpdateData;
import com.renmetix.settv.api.retrofit.manager.APIManager;
import com.renmetix.settv.common.DialogCommon;
import com.renmetix.settv.common.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: shows the logo, loads the server configuration (the setting config_setting_url)
 * into APIConfig, runs the update check (a newer app_version asks to update: optional, or forced
 * when force_update) and starts HomePageActivity. A configuration that can't be loaded is told,
 * with retry and close.
 */
public class LogoActivity extends AppCompatActivity {

    private static final String TAG = "LogoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        loadConfig();
    }

    private void loadConfig() {
        APIConfig.loadConfig(this, new Callback<ConfigSettingInfo>() {
            @Override
            public void onResponse(Call<ConfigSettingInfo> call, Response<ConfigSettingInfo> response) {
                // A success with an empty body counts as a failure, matching APIConfig, which
                // stores a document only in that case. The update check therefore never runs
                // without a configuration in place.
                if (response.isSuccessful() && response.body() != null) {
                    checkUpdate();
                } else {
                    configFailed();
                }
            }

            @Override
            public void onFailure(Call<ConfigSettingInfo> call, Throwable t) {
                Logger.e(TAG, "loadConfig onFailure " + t.getMessage());
                configFailed();
            }
        });
    }

    private void configFailed() {
        // Retry runs the whole load again, and close ends the activity. Until one is chosen, the
        // app stays on the logo.
        DialogCommon.createMessageDialog(this, false, getString(R.string.system_info), getString(R.string.config_failed),
                getString(R.string.retry), getString(R.string.close),
                (dialog, which) -> loadConfig(), (dialog, which) -> finish());
    }

    private void checkUpdate() {
        APIManager.INSTANCE.checkUpdate(new Callback<CheckUpdateData>() {
            @Override
            public void onResponse(Call<CheckUpdateData> call, Response<CheckUpdateData> response) {
                CheckUpdateData update = response.body();
                // A null body, or a version not above the installed one, goes straight home. For
                // example, server 1.10.0 against installed 1.9.3 compares 10 with 9 and shows the
                // dialog.
                if (update != null && isNewer(update.getApp_version(), versionName())) {
                    showUpdateDialog(update);
                } else {
                    toHome();
                }
            }

            @Override
            public void onFailure(Call<CheckUpdateData> call, Throwable t) {
                // An unreachable update check is only logged, and the app carries on to the home
                // page.
                Logger.i(TAG, "checkUpdate onFailure " + t.getMessage());
                toHome();
            }
        });
    }

    private void showUpdateDialog(CheckUpdateData update) {
        // A null or empty announcement title falls back to the update_title string.
        String title = update.getAnnouncement_title() == null || update.getAnnouncement_title().isEmpty()
                ? getString(R.string.update_title) : update.getAnnouncement_title();
        DialogCommon.createMessageDialog(this, false, title, update.getAnnouncement_description(),
                getString(R.string.update_now), update.isForce_update() ? "" : getString(R.string.update_later),
                (dialog, which) -> {
                    // Update now opens the store page through ExternalLinkOpen and ends this
                    // activity without reaching the home page.
                    startActivity(new Intent(this, ExternalLinkOpen.class)
                            .setAction(Intent.ACTION_VIEW)
                            .setData(Uri.parse("market://details?id=" + getPackageName())));
                    finish();
                },
                (dialog, which) -> toHome());
    }

    private String versionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown installed version becomes null, which isNewer treats as not newer, so no
            // prompt appears.
            return null;
        }
    }

    /** True when version a (dotted numbers, "1.10.2") is above b; false when either is unknown. */
    static boolean isNewer(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        // Missing parts count as 0. So 1.2 against 1.2.0 is equal and gives false, while 1.2.1
        // against 1.2 compares 1 with 0 and gives true.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    private static int parse(String s) {
        try {
            // Non-digits are stripped from each part, so 3-beta reads 3. A part with no digits, or
            // one too large for an int, throws and counts as 0.
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void toHome() {
        // a deep link's data and a notification's extras go on to the home page
        startActivity(new Intent(this, HomePageActivity.class).setData(getIntent().getData()).putExtras(getIntent()));
        // Finishing takes the logo out of the back stack, so Back from the home page does not
        // return here.
        finish();
    }
}
