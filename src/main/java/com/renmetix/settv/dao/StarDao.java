/*
 * Fetches star data from the streaming API and turns it into a model object, chosen by the
 * StarApiType given at construction. mapperJson sends a GET request with the session token and
 * passes the reply through isErr. It then parses the body with a Jackson TypeReference and wraps
 * list results in StarData or ProgrammeData. The result goes through the inherited DataCategorys
 * field. Paging uses offset, which stays 0 unless setOffset is called before mapperJson.
 */
package com.renmetix.settv.dao;

import android.app.Activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.renmetix.settv.a.UserSession;
import com.renmetix.settv.b.HttpClient;
import com.renmetix.settv.c.IntentExtras;
import com.renmetix.settv.dao.Category.ProgrammeData;
import com.renmetix.settv.dao.Category.StarData;
import com.renmetix.settv.dao.Entity.ProgrammeItem;
import com.renmetix.settv.dao.Entity.StarItems;

import java.io.IOException;
import java.util.LinkedList;

public class StarDao<T> extends BaseDao<T> {

    private StarApiType apiType;
    private int id, offset;
    private boolean promoted = false;

    /**
     * Used for the aStar and programms requests, which put id into the URL path; the other
     * constructor leaves id at 0.
     */
    public StarDao(Activity activity, int id, StarApiType apiType) {
        super(activity);
        this.id = id;
        this.apiType = apiType;
    }

    /**
     * Always selects allStar. A value of 0 asks for promoted stars and any other value for
     * non-promoted ones, so 0 gives promoted=true in the query and 1 gives promoted=false.
     */
    public StarDao(Activity activity, int bool) {
        super(activity);
        this.apiType = StarApiType.allStar;
        if (bool == 0) {
            promoted = true;
        } else {
            promoted = false;
        }
    }

    @Override
    public T mapperJson() {
        try {
            switch (apiType) {
                case allStar:
                    DataCategorys = parse(isErr(doSync(HttpClient.HttpMethod.GET, true, UserSession.getInstance().getToken(), "https://api.streaming-service.example/v1/stars?promoted=" + promoted + "&offset=" + offset +
                            "&limit=" + IntentExtras.limit, null)), new TypeReference<LinkedList<StarItems>>() {
                    }, false);
                    // Wrapping happens only when parse produced a list; any other result is
                    // returned unchanged.
                    if (DataCategorys instanceof LinkedList) {
                        DataCategorys = new StarData((LinkedList) DataCategorys);
                    }
                    break;
                case aStar:
                    // A single star needs no wrapping, so the parsed StarItems is returned as is.
                    DataCategorys = parse(isErr(doSync(HttpClient.HttpMethod.GET, true, UserSession.getInstance().getToken(), "https://api.streaming-service.example/v1/stars/" + id, null)), new TypeReference<StarItems>() {
                    }, false);
                    break;
                case programms:
                    DataCategorys = parse(isErr(doSync(HttpClient.HttpMethod.GET, true, UserSession.getInstance().getToken(), "https://api.streaming-service.example/v1/stars/" + id + "/programmes_feat?offset=" + offset +
                            "&limit=" + IntentExtras.limit, null)), new TypeReference<LinkedList<ProgrammeItem>>() {
                    }, false);
                    if (DataCategorys instanceof LinkedList) {
                        // Only the item list is set on the new ProgrammeData before it replaces
                        // the raw list in DataCategorys.
                        ProgrammeData programmeData = new ProgrammeData();
                        programmeData.setItems((LinkedList) DataCategorys);
                        DataCategorys = programmeData;
                    }
                    break;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return DataCategorys;
    }

    /**
     * Returns this so calls can be chained, e.g. new StarDao(activity,
     * 0).setOffset(20).mapperJson() sends offset=20 in the query.
     */
    public StarDao setOffset(int offset) {
        this.offset = offset;
        getClass().getSimpleName();
        return this;
    }

    /**
     * Selects which request mapperJson makes: the star list, one star by id, or the programmes
     * featuring one star.
     */
    public enum StarApiType {
        allStar, aStar, programms
    }
}
