/*
 * Loads events in one of two modes chosen at construction. One mode fetches every event as a list
 * wrapped in EventData; the other fetches a single event parsed as EventItem. The single-event
 * mode needs the three-argument constructor, since the two-argument one leaves the id at 0.
 */
package com.renmetix.settv.dao;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.renmetix.settv.a.UserSession;
import com.renmetix.settv.b.HttpClient;
import com.renmetix.settv.dao.Category.EventData;
import com.renmetix.settv.dao.Entity.EventItem;

import java.io.IOException;
import java.util.LinkedList;

public class EventDao<T> extends BaseDao<T> {
    private EventApiType apiType;
    /**
     * Read only by aEvent, where it becomes the last path segment; for id 42 the path ends in
     * /events/42.
     */
    private int EventId;

    public EventDao(Context context, EventApiType apiType) {
        super(context);
        this.apiType = apiType;
    }

    public EventDao(Context context, EventApiType apiType, int eventId) {
        super(context);
        this.apiType = apiType;
        this.EventId = eventId;
    }

    @Override
    public T mapperJson() {
        try {
            String result;
            switch (apiType) {
                case listEvent:
                    result = doSync(HttpClient.HttpMethod.GET, true, UserSession.getInstance().getToken(), "https://api.video-platform.example/v1/events", null);
                    DataCategorys = parse(isErr(result), new TypeReference<LinkedList<EventItem>>() {
                    }, false);
                    // Only a parsed list is wrapped; any other value from parse passes through
                    // unchanged.
                    if (DataCategorys instanceof LinkedList) {
                        DataCategorys = new EventData((LinkedList<EventItem>) DataCategorys);
                    }
                    break;
                case aEvent:
                    result = doSync(HttpClient.HttpMethod.GET, false, UserSession.getInstance().getToken(), "https://api.video-platform.example/v1/events/" + EventId, null);
                    DataCategorys = parse(isErr(result), new TypeReference<EventItem>() {
                    }, false);
                    break;
            }
        } catch (IOException e) {
            // On an I/O failure the trace is printed and DataCategorys is returned as it stands.
            e.printStackTrace();
        }

        return DataCategorys;
    }

    public enum EventApiType {
        aEvent,
        listEvent,

    }
}
