/*
 * Fetches channel data for one of two request kinds chosen at construction: the full channel list,
 * or one channel's programme guide starting from the beginning of the current day. Each response
 * goes through isErr and parse into the inherited DataCategorys field, and a parsed list is
 * wrapped in a data holder before that field is returned. For the guide, setChannelID must be
 * called before mapperJson, since the id is otherwise 0. Guide entries are grouped into
 * consecutive date groups before wrapping.
 */
package com.renmetix.settv.dao;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.renmetix.settv.a.UserSession;
import com.renmetix.settv.b.HttpClient;
import com.renmetix.settv.dao.Category.ChannelData;
import com.renmetix.settv.dao.Category.ChannelEpgData;
import com.renmetix.settv.dao.Entity.ChannelEpgGroupItem;
import com.renmetix.settv.dao.Entity.ChannelEpgItem;
import com.renmetix.settv.dao.Entity.ChannelItem;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.LinkedList;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

public class ChannelDao<T> extends BaseDao<T> {
    private ChannelApiType apiType;
    /**
     * Only read by the EpgOfChannel request; it stays 0 until setChannelID is called.
     */
    private int channelID;
    public ChannelDao(Context context, ChannelApiType apiType) {
        super(context);
        this.apiType = apiType;
    }

    @Override
    public T mapperJson() {
            try {
                String result;
                switch (apiType) {
                    case listChannel:
                        result = doSync(HttpClient.HttpMethod.GET, true, UserSession.getInstance().getToken(), "https://api.video-platform.example/v1/channels", null);
                        DataCategorys = parse(isErr(result), new TypeReference<LinkedList<ChannelItem>>() {
                        }, false);
                        // Only a parsed list is wrapped; any other value from parse is returned as
                        // it is.
                        if (DataCategorys instanceof LinkedList) {
                            DataCategorys = new ChannelData((LinkedList<ChannelItem>) DataCategorys);
                        }
                        break;
                    case EpgOfChannel:
                        // Start of the current day
                        DateTime now = new DateTime();
                        // Subtracting the current hour, minute and second steps back to midnight:
                        // 14:35:20 minus 14 hours is 00:35:20, minus 35 minutes is 00:00:20, and
                        // minus 20 seconds is 00:00:00.
                        now = now.minusHours(now.getHourOfDay());
                        now = now.minusMinutes(now.getMinuteOfHour());
                        now = now.minusSeconds(now.getSecondOfMinute());
                        // The start time is printed without milliseconds and URL-encoded, because
                        // its time-zone offset can contain a '+' that a query string would read as
                        // a space.
                        DataCategorys =
                                parse(isErr(doSync(HttpClient.HttpMethod.GET, true, UserSession.getInstance().getToken(),
                                        "https://api.video-platform.example/v1/channels/" + channelID +
                                                "/epg?from=" + URLEncoder.encode(
                                                ISODateTimeFormat.dateTimeNoMillis().print(
                                                        now), "UTF-8"), null)), new TypeReference<LinkedList<ChannelEpgItem>>() {
                                }, false);

                        if (DataCategorys instanceof LinkedList) {
                            if (((LinkedList) DataCategorys).size() > 0) {
                                LinkedList<ChannelEpgGroupItem> list = new LinkedList<ChannelEpgGroupItem>();
                                // Each item is checked only against the last group: it joins that
                                // group when CheckDate accepts its timing, and otherwise it starts
                                // a new one. Entries for the same date that are not adjacent
                                // therefore end up in separate groups.
                                for (ChannelEpgItem j : (LinkedList<ChannelEpgItem>) DataCategorys) {
                                    if (list.size() == 0) {
                                        LinkedList<ChannelEpgItem> item = new LinkedList<ChannelEpgItem>();
                                        item.add(j);
                                        list.add(new ChannelEpgGroupItem(mContext, j.getIso_timing(), item));


                                    } else {
                                        if (list.get(list.size() - 1).CheckDate(mContext, j.getIso_timing())) {
                                            list.get(list.size() - 1).getChannelEpgItems().add(j);
                                        } else {
                                            LinkedList<ChannelEpgItem> item = new LinkedList<ChannelEpgItem>();
                                            item.add(j);
                                            list.add(new ChannelEpgGroupItem(mContext, j.getIso_timing(),
                                                    item));
                                        }
                                    }


                                }
                                if (list.size() > 0) {
                                    DataCategorys = new ChannelEpgData(channelID, list);
                                } else {
                                    DataCategorys = null;
                                }
                            } else {
                                // An empty guide yields null rather than an empty holder.
                                DataCategorys = null;
                            }

                        }

                        break;
                }
            } catch (IOException e) {
                // On an I/O failure the trace is printed and whatever DataCategorys already holds
                // is returned.
                e.printStackTrace();
            }

        return DataCategorys;
    }

    /**
     * Returns this so the call can be chained before mapperJson.
     */
    public ChannelDao setChannelID(int channelID) {
        this.channelID = channelID;
        return this;
    }

    public enum ChannelApiType {
        listChannel,
        EpgOfChannel,

    }
}
