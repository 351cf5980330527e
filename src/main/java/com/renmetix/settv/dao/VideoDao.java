/*
 * Makes the playback rights and watch-history POST requests, writing the rights reply to a local
 * VideoDB and reading column 0 of its first row as the session id. A CheckRights call sends that
 * session id when a row exists and stores the new reply. Keep-alive and release-lock calls send
 * the session id with the play time and the item. A keep-alive reply other than Allowed clears the
 * database. setParams must run before mapperJson, because both request builders read params.
 */
package com.renmetix.settv.dao;

import android.app.Activity;
import android.database.Cursor;

import com.fasterxml.jackson.core.type.TypeReference;
import com.renmetix.settv.a.UserSession;
import com.renmetix.settv.b.FormDataEncoder;
import com.renmetix.settv.b.HttpClient;
import com.renmetix.settv.dao.Category.CheckRightsData;
import com.renmetix.settv.dao.Category.RecordLastData;
import com.renmetix.settv.db.biz.VideoDB;

import java.io.IOException;

public class VideoDao<T> extends BaseDao<T> {

    private VideoApiType apiType;
    private String[] params;
    private boolean force, isChannel;
    private VideoDB db;

    /**
     * Each instance creates its own VideoDB from the activity it is given.
     */
    public VideoDao(Activity activity, VideoApiType apiType) {
        super(activity);
        this.apiType = apiType;
        this.db = new VideoDB(activity);
    }

    /**
     * Builds the rights form body. item_type is channel when isChannel is set, otherwise episode,
     * and item_id is params[0]. When the database has a row, session_id from column 0 of the first
     * row is added first. For example, with no row, isChannel false and params {"42"}, only
     * item_type episode and item_id 42 are sent.
     */
    private String makePostDataByCheckRights() {
        String typeStr = "episode";
        if (isChannel) {
            typeStr = "channel";
        }

        String postData;
        // The cursor is closed after either branch, once the session value has been read from it.
        Cursor cursor = db.querySQL();
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Keys are passed first and their values after, in matching order.
            postData = FormDataEncoder.encode("session_id", "item_type", "item_id", cursor.getString(0), typeStr, params[0]);
        } else {
            postData = FormDataEncoder.encode("item_type", "item_id", typeStr, params[0]);
        }
        cursor.close();

        return postData;
    }

    /**
     * Builds the watch-history form body. actionType is keep alive or release lock, depending on
     * the request type, and stays empty for any other type. session_id stays null when the
     * database has no row. params must hold at least three entries, read as time played, item id
     * and item type, in that order.
     */
    private String makePostDataByRecordlast(VideoApiType type) {
        String actionType = "";
        switch (type) {
            case RecordLast_KeepAlive:
                actionType = "keep alive";
                break;
            case RecordLast_ReleaseLock:
                actionType = "release lock";
                break;
        }

        String session_id = null;
        Cursor cursor = db.querySQL();
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            getClass().getSimpleName();
            new StringBuilder("Count:").append(cursor.getCount());
            getClass().getSimpleName();
            cursor.getString(0);
            session_id = cursor.getString(0);
        }
        cursor.close();

        return FormDataEncoder.encode("session_id", "action_type", "time_played", "item_id", "item_type", session_id, actionType, params[0], params[1], params[2]);
    }

    @Override
    public T mapperJson() {
        try {
            switch (apiType) {
                case CheckRights:
                    // force is appended to the query as true or false, and the body comes from
                    // makePostDataByCheckRights.
                    DataCategorys = parse(isErr(doSync(HttpClient.HttpMethod.POST, false, UserSession.getInstance().getToken(),
                                    "https://api.streaming-service.example/v1/rights?force=" + force, makePostDataByCheckRights())), new TypeReference<CheckRightsData>() {
                            },
                            false);
                    // Only a parsed CheckRightsData result is written to the database; any other
                    // result leaves it as it was.
                    if (DataCategorys instanceof CheckRightsData) {
                        db.insertSQL((CheckRightsData) DataCategorys);
                    }
                    break;
                case RecordLast_KeepAlive:
                    DataCategorys = parse(isErr(doSync(HttpClient.HttpMethod.POST,
                            false,
                            UserSession.getInstance().getToken(),
                            "https://api.streaming-service.example/v1/watchhistory",
                            makePostDataByRecordlast(apiType))), new TypeReference<RecordLastData>() {
                            },
                            false);
                    if (DataCategorys instanceof RecordLastData) {
                        // The message must be non-null here. Any message other than Allowed,
                        // compared ignoring case, empties the database, so the next rights check
                        // goes out without a session_id.
                        if (!((RecordLastData) DataCategorys).getMessage().equalsIgnoreCase("Allowed")) {
                            db.Clear();
                        }
                    }
                    break;
                case RecordLast_ReleaseLock:
                    DataCategorys = parse(isErr(doSync(HttpClient.HttpMethod.POST,
                            false,
                            UserSession.getInstance().getToken(),
                            "https://api.streaming-service.example/v1/watchhistory",
                            makePostDataByRecordlast(apiType))), new TypeReference<RecordLastData>() {
                            },
                            false);
                    if (DataCategorys instanceof RecordLastData) {
                        // Within this branch the check always holds. It sets the flag that marks
                        // this reply as a release-lock result; a keep-alive reply keeps the flag
                        // false.
                        if (apiType == VideoApiType.RecordLast_ReleaseLock) {
                            ((RecordLastData) DataCategorys).setIsReleaseLock(true);
                        }
                    }
                    break;
            }
        } catch (IOException e) {
            // Only IOException is caught here; the trace is printed and the earlier DataCategorys
            // value is returned.
            e.printStackTrace();
        }

        return DataCategorys;
    }

    /**
     * Stores the values both request builders read. For CheckRights, params[0] is the item id. For
     * the watch-history calls, params holds time played, item id and item type, e.g.
     * setParams(false, false, "120", "42", "episode").
     */
    public void setParams(boolean force, boolean isChannel, String... params) {
        this.force = force;
        this.params = params;
        this.isChannel = isChannel;
    }

    /**
     * Chooses the request mapperJson makes: a rights check, or a watch-history call with the
     * action keep alive or release lock.
     */
    public enum VideoApiType {
        CheckRights, RecordLast_KeepAlive, RecordLast_ReleaseLock
    }
}
