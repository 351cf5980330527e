/*
 * Stores one integer home id in a private preferences file named by HOMEPAGE, opened through the
 * application instance on every call. saveHomeId and deleteHomeId write asynchronously with apply,
 * and getHomeId returns -1 when nothing is stored, including after deleteHomeId.
 */
package com.renmetix.settv.ui.newssite.SharePreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.renmetix.settv.application.SetApplication;

import java.util.Objects;

public class AllFragmentIdPreferences {
    private static final String TAG ="AllPreferences";
    private static final String HOMEPAGE="homepage";
    private static final String HOMEID="homeid";
    public static void saveHomeId(int homeid){
        SharedPreferences.Editor editor =  Objects.requireNonNull(SetApplication.Companion.getInstance()).getSharedPreferences(HOMEPAGE, Context.MODE_PRIVATE).edit();
        editor.putInt(HOMEID, homeid);
        editor.apply();
    }
    public static int getHomeId(){
        return Objects.requireNonNull(SetApplication.Companion.getInstance()).getSharedPreferences(HOMEPAGE,Context.MODE_PRIVATE).getInt(HOMEID,-1);
    }
    public static void deleteHomeId(){
        SharedPreferences.Editor editor = Objects.requireNonNull(SetApplication.Companion.getInstance()).getSharedPreferences(HOMEPAGE,Context.MODE_PRIVATE).edit();
        // clear empties the whole HOMEPAGE file rather than removing only the HOMEID key, so any
        // other key later stored in that file would be removed too.
        editor.clear();
        editor.apply();
    }


}
