/*
 * Fetches payment-package data from one of two endpoints, chosen by the PaykitApiType given to the
 * constructor, and maps the reply into PaykitData. Both the active-packages and transactions
 * requests are GETs sent with the session token and no body.
 */
package com.renmetix.settv.dao;

import android.app.Activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.renmetix.settv.a.UserSession;
import com.renmetix.settv.b.HttpClient.HttpMethod;
import com.renmetix.settv.dao.Category.PaykitData;

import java.io.IOException;

public class PaykitDao<T> extends BaseDao<T> {
    private PaykitApiType apiType;

    public enum PaykitApiType {
        active, transactions, client_token, packages
    }

    public PaykitDao(Activity c, PaykitApiType type) {
        super(c);
        apiType = type;
    }

    @Override
    public T mapperJson() {
        try {
            // Only active and transactions issue a request; the other values leave DataCategorys
            // as it already was.
            switch (apiType) {
                case active: {
                    DataCategorys = parse(isErr(doSync(HttpMethod.GET, false, UserSession.getInstance().getToken(), "https://api.example/v1/paykit/packages/active", null)), new TypeReference<PaykitData>() {
                    }, false);
                }
                break;
                case transactions: {
                    DataCategorys = parse(isErr(doSync(HttpMethod.GET, false, UserSession.getInstance().getToken(), "https://api.example/v1/paykit/transactions", null)), new TypeReference<PaykitData>() {
                    }, false);
                }
                break;
                default:
                    break;
            }
        } catch (IOException e) {
            // A failed request or mapping is printed, and the previous DataCategorys is returned.
            e.printStackTrace();
        }
        return DataCategorys;
    }
}
