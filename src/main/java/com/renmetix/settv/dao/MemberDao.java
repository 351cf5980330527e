/*
 * Runs one member-account request each time mapperJson is called, and the ApiType held in Status
 * picks which one: password login, Facebook login, registration, profile fetch or password reset.
 * The caller first fills params with setParams in the order each builder below expects, and may
 * switch the request later with setStatus on the same instance. Each builder turns params into a
 * request body. mapperJson sends that body with doSync and the session token, then passes the
 * reply through isErr. Except for ForgetPwd, it then maps the reply with parse into MemberData or
 * UserProfileData, stored in the inherited DataCategorys.
 */
package com.renmetix.settv.dao;

import android.app.Activity;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.renmetix.settv.a.UserSession;
import com.renmetix.settv.b.FormDataEncoder;
import com.renmetix.settv.b.HttpClient.HttpMethod;
import com.renmetix.settv.dao.Entity.MemberData;
import com.renmetix.settv.dao.Entity.UserProfileData;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberDao<T> extends BaseDao<T> {
    public enum ApiType {
        Login, FBLogin, Register, Profile, ForgetPwd
    }

    /**
     * Selects the branch taken in mapperJson; the constructor sets it and setStatus can replace
     * it.
     */
    private ApiType Status;
    /**
     * Positional request values, null until setParams is called; the builders index it directly,
     * so a short array throws inside mapperJson, where the general Exception catch prints and
     * swallows it.
     */
    private String[] params;

    public MemberDao(Activity c, ApiType type) {
        super(c);
        Status = type;
    }


    //忘記密碼
    //params[0] : email
    private String makeDataByForgetPwd() {
        return FormDataEncoder.encode("email", params[0]);
    }

    //facebook加入會員
    //params[0] : facebook token
    //params[1] : facebook ExpirationDate
    //params[2] : facebook userID
    //params[3] : email
    //params[4] : username
    //params[5] : Birthday
    //params[6] : F/M
    //params[7] : Location
    private String makePostDataByFacebook() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("grant_type", "password");
            jsonObject.put("facebook_token", params[0]);
            jsonObject.put("expiration_date", params[1]);
            jsonObject.put("user_id", params[2]);
            jsonObject.put("contact_email", params[3]);
            jsonObject.put("nick_name", params[4]);
            // A missing or empty birthday leaves birth_date out of the JSON entirely rather than
            // sending an empty value.
            if (params[5]==null || params[5].toString().length()<=0) {

            } else {
                String birthday = "";
                // Converts the month-first input to year-first order, e.g. "03/15/1990" parses and
                // formats as "1990-03-15".
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                SimpleDateFormat DateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date d = dateFormat.parse(params[5]);
                    birthday = DateFormat.format(d);
                } catch (ParseException e) {
                    // An unparseable date still sends birth_date, but as an empty string.
                    birthday = "";
                    e.printStackTrace();
                }
                jsonObject.put("birth_date", birthday);
            }
            jsonObject.put("gender", params[6]);
            jsonObject.put("address", params[7]);
            jsonObject.put("provider", "FACEBOOK");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    //登入需要輸入帳號密碼的POST
    //params[0] : username
    //params[1] : password
    private String makePostDataByLogin() {
        // The six arguments read as three field names followed by their values, giving
        // grant_type=password, username=params[0] and password=params[1].
        return FormDataEncoder.encode("grant_type", "username", "password", "password", params[0], params[1]);
    }

    //會員註冊POST
    //params[0] : email
    //params[1] : password
    //params[2] : provider
    private String makePostDataByRegister() {
        return FormDataEncoder.encode("username", "password", "email", "contact_email", "nick_name", "provider", params[0], params[1], params[0], params[0], params[0].split("@")[0], params[2]);
    }

    @Override
    public T mapperJson() {
        try {
            switch (Status) {
                case Login: {
                    // Login and FBLogin post to the same token endpoint and differ only in the
                    // body, form-encoded for passwords and JSON for Facebook.
                    DataCategorys = parse(isErr(doSync(HttpMethod.POST, false, UserSession.getInstance().getToken(), "https://api.example/v1/oauth/token", makePostDataByLogin())), new TypeReference<MemberData>() {
                    }, false);
                }
                break;
                case Register: {
                    DataCategorys = parse(isErr(doSync(HttpMethod.POST, false, UserSession.getInstance().getToken(), "https://api.example/v1/register", makePostDataByRegister())), new TypeReference<MemberData>() {
                    }, false);
                }
                break;
                case FBLogin: {
                    DataCategorys = parse(isErr(doSync(HttpMethod.POST, false, UserSession.getInstance().getToken(), "https://api.example/v1/oauth/token", makePostDataByFacebook())), new TypeReference<MemberData>() {
                    }, false);
                }
                break;
                case Profile: {
                    // Profile sends no body and relies on the session token alone.
                    DataCategorys = parse(isErr(doSync(HttpMethod.GET, false, UserSession.getInstance().getToken(), "https://api.example/v1/profile", null)), new TypeReference<UserProfileData>() {
                    }, false);
                }
                break;
                case ForgetPwd: {
                    // ForgetPwd skips parse, so DataCategorys holds whatever isErr returns rather
                    // than a mapped entity.
                    DataCategorys = isErr(doSync(HttpMethod.POST, false, UserSession.getInstance().getToken(), "https://api.example/v1/forgot_password", makeDataByForgetPwd()));
                    // an empty response means the request succeeded
                    if (DataCategorys instanceof String) {
                        if (((String) DataCategorys).isEmpty()) {
                            // Replaces the empty reply with a non-empty marker so callers can tell
                            // success apart from no result.
                            DataCategorys = "yes";
                        }
                    }
                }
                default: {
                }
            }

        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // After any caught exception this returns whatever DataCategorys held before the failing
        // step, possibly the result of an earlier call.
        return DataCategorys;
    }

    public void setParams(String... strings) {
        params = strings;
    }

    public void setStatus(ApiType type) {
        Status = type;
    }

}
