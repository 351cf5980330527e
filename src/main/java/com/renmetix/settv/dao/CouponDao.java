/*
 * Redeems a coupon code by POSTing it as a form field named "code" with the session token, then
 * parses the response as CouponErr and returns it.
 */
package com.renmetix.settv.dao;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.renmetix.settv.a.UserSession;
import com.renmetix.settv.b.FormDataEncoder;
import com.renmetix.settv.b.HttpClient;
import com.renmetix.settv.dao.Category.CouponErr;

import java.io.IOException;

public class CouponDao<T> extends BaseDao<T> {

    /**
     * Code exactly as the caller passed it; it is only form-encoded when sent.
     */
    private String Code;

    public CouponDao(Context context, String code) {
        super(context);
        Code = code;
    }

    private String makePostData() {
        return FormDataEncoder.encode("code", Code);
    }
    @Override
    public T mapperJson() {

        try {
            String result = doSync(HttpClient.HttpMethod.POST, false, UserSession.getInstance().getToken(),
                "https://api.video-platform.example/v1/paykit/coupons", makePostData());
            DataCategorys = parse(isErr(result), new TypeReference<CouponErr>(){}, false);
        } catch (IOException e) {
            // On an I/O failure the trace is printed and DataCategorys is returned unchanged.
            e.printStackTrace();
        }

        return DataCategorys;
    }
}
