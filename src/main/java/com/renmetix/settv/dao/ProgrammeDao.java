/*
 * Fetches programme listings, one programme, or its episodes, as chosen by the ProgrammeApiType.
 * Each case reads positional params, given at construction or through setParams, builds a GET URL
 * from them, sends it with the session token and maps the reply with parse. The menu and episode
 * cases then post-process the result before it is returned from DataCategorys. Only IOException is
 * caught, so other failures reach the caller.
 */
package com.renmetix.settv.dao;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.renmetix.settv.a.UserSession;
import com.renmetix.settv.b.HttpClient.HttpMethod;
import com.renmetix.settv.c.IntentExtras;
import com.renmetix.settv.dao.Category.EpgData;
import com.renmetix.settv.dao.Category.ProgrammeData;
import com.renmetix.settv.dao.Entity.EpgItem;
import com.renmetix.settv.dao.Entity.ProgrammeItem;
import com.renmetix.settv.dao.Entity.aProgrammeItem;

import java.io.IOException;
import java.util.LinkedList;

public class ProgrammeDao<T> extends BaseDao<T> {
    private static final String TAG = "ProgrammeDao";

    public enum ProgrammeApiType {
        menu, aProgramms, ListEpisodes, Recommend
    }

    public ProgrammeDao(Context c, ProgrammeApiType type) {
        super(c);
        apiType = type;
    }

    /**
     * params layout per type: menu takes menu id, submenu id and offset; aProgramms takes the
     * programme id; ListEpisodes and Recommend take programme id, episode type, limit and a
     * number.
     */
    public ProgrammeDao(Context c, ProgrammeApiType type, String... params) {
        super(c);
        apiType = type;
        this.params = params;
    }

    private ProgrammeApiType apiType;

    private String[] params;

    @Override
    public T mapperJson() {
        try {
            switch (apiType) {
                case menu: {
                    // Pages submenu items from offset params[2], using the shared
                    // IntentExtras.pageLimit as the page size.
                    DataCategorys = parse(isErr(doSync(HttpMethod.GET, true, UserSession.getInstance().getToken(), "https://api.example/v1/menu/" + params[0] + "/submenu_items/" + params[1] + "?offset="+params[2]+"&limit=" + IntentExtras.pageLimit, null)), new TypeReference<ProgrammeData>() {
                    }, false);

                    if(DataCategorys instanceof ProgrammeData){
                        // Tags each item with the submenu it came from as id, underscore, name,
                        // e.g. id 12 and name Drama give "12_Drama".
                        for(ProgrammeItem p : ((ProgrammeData)DataCategorys).getItems())
                            p.setSubmenu_title(((ProgrammeData)DataCategorys).getId()+"_"+((ProgrammeData)DataCategorys).getName());
                    }
                }
                break;
                case aProgramms: {
                    DataCategorys = parse(isErr(doSync(HttpMethod.GET, true, UserSession.getInstance().getToken(), "https://api.example/v1/programmes/" + params[0], null)), new TypeReference<aProgrammeItem>() {
                    }, false);
                }
                break;
                case ListEpisodes:{
                    // Lists newest first via sort=-episode_number; params[3] is not sent here but
                    // is parsed into EpgData by Integer.valueOf, so it must be a decimal string.
                    DataCategorys = parse(isErr(doSync(HttpMethod.GET, true, UserSession.getInstance().getToken(), "https://api.example/v1/programmes/" + params[0] + "/episodes?episode_type="+params[1]+"&limit="+params[2]+"&sort=-episode_number", null)), new TypeReference<LinkedList<EpgItem>>(){
                    }, false);
                    if(DataCategorys instanceof LinkedList){
                        DataCategorys = new EpgData(Integer.valueOf(params[3]), (LinkedList<EpgItem>)DataCategorys);
                    }
                }break;
                case Recommend:{
                    // Works like ListEpisodes, but params[3] is also sent as
                    // offset_episodes_number, so the listing starts from that episode number.
                    DataCategorys = parse(isErr(doSync(HttpMethod.GET, true, UserSession.getInstance().getToken(), "https://api.example/v1/programmes/" + params[0] + "/episodes?episode_type="+params[1]+"&limit="+params[2]+"&sort=-episode_number&offset_episodes_number="+params[3], null)), new TypeReference<LinkedList<EpgItem>>(){
                    }, false);
                    if(DataCategorys instanceof LinkedList){
                        DataCategorys = new EpgData(Integer.valueOf(params[3]),(LinkedList<EpgItem>)DataCategorys);
                    }
                }break;
                default:
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return DataCategorys;
    }

    /**
     * Returns this so a call can be chained straight into mapperJson.
     */
    public ProgrammeDao setParams(String... strings) {
        params = strings;
        return this;
    }
}
