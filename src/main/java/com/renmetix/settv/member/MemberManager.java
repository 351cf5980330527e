/*
 * Keeps the signed-in member's session as one shared instance. It sends password, registration,
 * Facebook and Keycloak sign-in requests, stores the returned token and then the fetched profile
 * as AES-encrypted JSON rows in MemberDB, and mirrors both in an in-memory UserProfile. Each
 * sign-in runs the token request, then LoginData, then the profile request; that last step
 * reconnects MQTT and either checks for an account transfer or just returns. init must run first
 * for the Context, and setProgressBar first for the spinner. The activity field holds the screen
 * from the latest call that passes one, and the callbacks later toast, alert or finish on it.
 */
package com.renmetix.settv.member;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.facebook.login.LoginManager;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renmetix.settv.R;
import com.renmetix.settv.analytics.MatomoFunctions;
import com.renmetix.settv.api.APIConfig;
import com.renmetix.settv.api.model.CheckTransferModel;
import com.renmetix.settv.api.model.FBLoginParse;
import com.renmetix.settv.api.model.KeycloakSubIdData;
import com.renmetix.settv.api.model.ProfileItem;
import com.renmetix.settv.api.model.RegisterParams;
import com.renmetix.settv.api.model.TokenItem;
import com.renmetix.settv.api.model.UserProfile;
import com.renmetix.settv.api.retrofit.manager.APIManager;
import com.renmetix.settv.api.retrofit.request.ForgetPasswordData;
import com.renmetix.settv.api.retrofit.request.ForgetPasswordParse;
import com.renmetix.settv.api.retrofit.request.KeycloakLoginParams;
import com.renmetix.settv.api.retrofit.request.KeycloakLogoutParams;
import com.renmetix.settv.api.retrofit.request.LoginParams;
import com.renmetix.settv.baselibs.ShowToast;
import com.renmetix.settv.common.AllSharePreference;
import com.renmetix.settv.common.CLDecryptAES;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.common.DialogCommon;
import com.renmetix.settv.common.Logger;
import com.renmetix.settv.DataBase.biz.MemberDB;
import com.renmetix.settv.mqtt.MqttManager;
import com.renmetix.settv.ui.activity.AccountBinding.MemberTransferActivity;
import com.renmetix.settv.ui.activity.GroupManager.GroupManager;
import com.renmetix.settv.ui.activity.GroupManager.GroupManagerActivity;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberManager {

    private static final String TAG = "MemberManager";
    /**
     * Created lazily by getInstance and never reset here, so its state lasts as long as the
     * process.
     */
    private static MemberManager instance = null;
    /**
     * In-memory copy of the token and profile. It is null after logout, and getMemberDataByDB
     * rebuilds it from MemberDB whenever either token is missing.
     */
    private UserProfile memberData = null;
    /**
     * Built on first use by getMemberDB, because it needs the Context that init stores.
     */
    private MemberDB memberDB;
    private Context context;
    /**
     * Screen from the most recent call that passes an Activity. Every async callback reads this
     * field, so a newer call changes where an older request's toasts, dialogs and finish land.
     */
    private Activity activity;
    private ShowToast toast = new ShowToast();
    /**
     * Turns TokenItem and ProfileItem into JSON before they are AES-encrypted into MemberDB, and
     * reads that JSON back when loading.
     */
    private final ObjectMapper objectMapper = new ObjectMapper();
    /**
     * Needs to be set through setProgressBar before any public request method, which shows it
     * without checking for null.
     */
    private ProgressBar progressBar = null;
    /**
     * True only on the Facebook path; getProfileDataAPI reads it to skip the register-success
     * toast.
     */
    private boolean isFb = false;
    /**
     * Stamped onto every profile, both in memberData and in the profile JSON before it is stored.
     */
    public String getDeviceId() {
        return "";
    }

    /**
     * Handles a server status code from the register, login and Keycloak flows. It wipes the
     * stored credentials and the Facebook login, then toasts. For Err_40002 the server text is
     * replaced with the localized account-exists string; any other code keeps the server's
     * message.
     */
    private void ErrorData(int error_code, String errorMessage) {
        if (toast == null) {
            toast = new ShowToast();
        }
        getMemberDB().Clear();
        LoginManager.getInstance().logOut();

        if (error_code == APIConfig.INSTANCE.getErr_40002()) {
            errorMessage = context.getString(R.string.alert_account_exist);
        }
        toast.Show(activity, errorMessage);
    }

    /**
     * Sends the password-reset request. A body with a status code toasts the server's message, and
     * a body without one toasts the success string. An HTTP error only logs, and the spinner is
     * hidden on every outcome, including a null body.
     */
    private void getForgetPasswordDataAPI(ForgetPasswordParse data) {

        APIManager.INSTANCE.getForgetPasswordData(data, new Callback<ForgetPasswordData>() {
            @Override
            public void onResponse(Call<ForgetPasswordData> call, Response<ForgetPasswordData> response) {
                if (response.isSuccessful()) {
                    if(response.body() != null){
                        if(response.body().getStatus_code() != null){
                            if (toast == null) {
                                toast = new ShowToast();
                            }
                            toast.Show(activity, response.body().getMessage());
                        }else {
                            if (toast == null) {
                                toast = new ShowToast();
                            }
                            toast.Show(activity, activity.getString(R.string.alert_forget_success));
                        }
                    }
                } else {
                    Logger.i(TAG, " getForgetPasswordDataAPI response.isSuccessful(false) ");
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ForgetPasswordData> call, Throwable t) {
                Logger.i(TAG, " getForgetPasswordDataAPI onFailure ");
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Registration returns a token just as login does. A body without status_code therefore signs
     * the user straight in through LoginData, while a body with one goes to ErrorData.
     */
    private void getRegisterDataAPI(RegisterParams data) {

        APIManager.INSTANCE.getRegister(data, new Callback<TokenItem>() {
            @Override
            public void onResponse(Call<TokenItem> call, Response<TokenItem> response) {
                if (response.isSuccessful()) {
                    if(response.body() != null){
                        if (response.body().getStatus_code() != null) {
                            // status_code arrives as text and is parsed here; non-numeric text
                            // throws NumberFormatException inside the callback.
                            ErrorData(Integer.parseInt(response.body().getStatus_code()), response.body().getMessage());
                        } else {
                            LoginData(response.body());
                        }
                    }
                } else {
                    Logger.i(TAG, " getRegisterDataAPI response.isSuccessful(false) ");
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<TokenItem> call, Throwable t) {
                Logger.i(TAG, " getRegisterDataAPI onFailure ");
                progressBar.setVisibility(View.GONE);
                // Only a transport failure toasts; an unsuccessful HTTP response is only logged.
                toast.Show(activity, "登入失敗，請稍後再嘗試一次");
            }
        });
    }

    /**
     * Password sign-in. Status codes are compared as strings. Err_40402 and Err_40703 only show an
     * alert and leave stored data alone, while any other code goes through ErrorData, which clears
     * it.
     */
    private void getLoginDataAPI(LoginParams data) {

        APIManager.INSTANCE.getLoginToken(data, new Callback<TokenItem>() {
            @Override
            public void onResponse(Call<TokenItem> call, Response<TokenItem> response) {
                // The spinner is hidden at both the start and the end of this callback, so every
                // branch leaves it gone.
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if(response.body() != null){
                        if (response.body().getStatus_code() != null) {

                            if(response.body().getStatus_code().equals(APIConfig.INSTANCE.getErr_40402())){
                                // A null listener makes showAlert fall back to a button that only
                                // closes the dialog.
                                showAlert(activity.getString(R.string.alert_not_member), activity.getString(R.string.ok), null);
                            }else if(response.body().getStatus_code().equals(APIConfig.INSTANCE.getErr_40703())){
                                showAlert(activity.getString(R.string.alert_old_already_transfered), activity.getString(R.string.ok), null);
                            }else {
                                ErrorData(Integer.parseInt(response.body().getStatus_code()), response.body().getMessage());
                            }
                        } else {
                            LoginData(response.body());
                        }
                    }
                } else {
                    Logger.i(TAG, " getLoginDataAPI response.isSuccessful(false) ");
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<TokenItem> call, Throwable t) {
                Logger.i(TAG, " getLoginDataAPI onFailure ");
                progressBar.setVisibility(View.GONE);
                toast.Show(activity, "登入失敗，請稍後再嘗試一次");
            }
        });
    }

    /**
     * Same decision tree as getLoginDataAPI, applied to a Facebook token exchange. On success,
     * LoginData stores the token and loads the profile.
     */
    private void getFBLoginDataAPI(FBLoginParse data, GroupManager.Companion.OnGotKeycloakLoginListener listener) {

        APIManager.INSTANCE.getFBLoginData(data, new Callback<TokenItem>() {
            @Override
            public void onResponse(Call<TokenItem> call, Response<TokenItem> response) {
                if (response.isSuccessful()) {
                    if(response.body() != null){
                        if (response.body().getStatus_code() != null) {
                            if(response.body().getStatus_code().equals(APIConfig.INSTANCE.getErr_40402())){
                                showAlert(activity.getString(R.string.alert_not_member), activity.getString(R.string.ok), null);
                            }else if(response.body().getStatus_code().equals(APIConfig.INSTANCE.getErr_40703())){
                                showAlert(activity.getString(R.string.alert_old_already_transfered), activity.getString(R.string.ok), null);
                            }else {
                                ErrorData(Integer.parseInt(response.body().getStatus_code()), response.body().getMessage());
                            }
                        } else {
                            LoginData(response.body());
                        }
                    }
                } else {
                    Logger.i(TAG, " getFBLoginDataAPI response.isSuccessful(false) ");
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<TokenItem> call, Throwable t) {
                Logger.i(TAG, " getFBLoginDataAPI onFailure ");
                progressBar.setVisibility(View.GONE);
                toast.Show(activity, "登入失敗，請稍後再嘗試一次");
            }
        });
    }

    /**
     * Second half of every sign-in. It fetches the profile for the token that LoginData just
     * stored, copies it into memberData, and stores it encrypted. It then reconnects MQTT and
     * either checks for a transfer or only resets needFinish. On an empty body, an HTTP error or a
     * failure, it hides the spinner and closes a GroupManagerActivity.
     */
    private void getProfileDataAPI() {
        // Marks that the profile call has been made. It is set before the request, so the flag
        // holds even if the call fails.
        AllSharePreference.INSTANCE.saveData(Configs.Once_Profile_API, true, Configs.Type_Boolean);
        // Runs after LoginData put the new token into MemberDB. Even if memberData was null,
        // getAuthorization reaches getMemberData, which reloads the token row and can send a
        // Bearer header.
        APIManager.INSTANCE.getProfile(null, new Callback<ProfileItem>() {
            @Override
            public void onResponse(Call<ProfileItem> call, Response<ProfileItem> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        MatomoFunctions.INSTANCE.sendMemberId(context, response.body().getMember_id());
                        response.body().setDeviceId(getDeviceId());
                        // memberData is null when nothing has loaded it since logout. The profile
                        // is still stored below, and the next getMemberData picks it up.
                        if(memberData != null){
                            memberData.setEmail(response.body().getEmail());
                            if(response.body().getEmail_verified() != null){
                                if( response.body().getEmail_verified() instanceof Boolean){
                                    memberData.setEmail_verified(response.body().getEmail_verified());
                                }

                            }
                            memberData.setProfilePhoto(response.body().getProfile_image_url());
                            memberData.setBirth_date(response.body().getBirth_date());
                            memberData.setContact_number(response.body().getContact_number());
                            memberData.setGender(response.body().getGender());
                            memberData.setNick_name(response.body().getNick_name());
                            memberData.setOccupation(response.body().getOccupation());
                            memberData.setCover_image_url(response.body().getCover_image_url());
                            memberData.setUsername(response.body().getUsername());
                            memberData.setFull_name(response.body().getFull_name());
                            memberData.setAddress(response.body().getAddress());
                            memberData.setMemberId(response.body().getMember_id());
                            memberData.setUserId(response.body().getUser_id());
                            memberData.setDeviceId(getDeviceId());
                            // Parent lock is saved as true only for an explicit Boolean.TRUE; a
                            // null or false value saves false.
                            AllSharePreference.INSTANCE.saveData(Configs.Parent_Lock, Boolean.TRUE.equals(response.body().getParentLock()), Configs.Type_Boolean);
                        }

                        // An explicit false for email_verified toasts register_success unless isFb
                        // is set; null or true shows nothing.
                        if(response.body().getEmail_verified() != null){
                            if( response.body().getEmail_verified() instanceof Boolean){
                                if(!response.body().getEmail_verified()){
                                    if(!isFb){
                                        toast.Show(context, context.getString(R.string.register_success));
                                    }
                                }
                            }
                        }
                        try {
                            // The profile row is written after the token row that LoginData
                            // inserted, so MemberDB then holds both kinds of row that
                            // getMemberDataByDB reads.
                            getMemberDB().insertUserInfoSQL(CLDecryptAES.encryptAesWithResult(objectMapper.writeValueAsString(response.body())));
                            // Reconnects MQTT now that the member is stored; processMQTT does
                            // nothing while activity is null.
                            processMQTT();
                            if(activity != null){
                                // Re-enables touch on the success path; the Keycloak callbacks
                                // clear the same flag on their other paths.
                                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                activity.setResult(Activity.RESULT_OK);
                                // needFinish is false only after the public LoginData(TokenItem,
                                // Activity). That path skips the transfer check once and restores
                                // the flag, so later sign-ins run the check again.
                                if(needFinish){
                                    // This call either finishes the activity itself or shows the
                                    // transfer dialog.
                                    checkHasTransferAccount();
                                }else {
                                    needFinish = true;
                                }
                            }
                        } catch (JsonProcessingException e) {
                            // Serializing the profile failed before anything was stored, so the
                            // Facebook login is dropped and a GroupManagerActivity is closed.
                            e.printStackTrace();
                            toast.Show(activity, e.toString());
                            LoginManager.getInstance().logOut();
                            if(activity instanceof  GroupManagerActivity){
                                activity.finish();
                            }
                        }
                    }else {
                        // Successful reply without a profile: the spinner stops and only a
                        // GroupManagerActivity closes. The token row written by LoginData stays in
                        // MemberDB.
                        if(progressBar != null){
                            progressBar.setVisibility(View.GONE);
                        }
                        if(activity instanceof  GroupManagerActivity){
                            activity.finish();
                        }
                    }
                } else {
                    Logger.i(TAG, " getProfileDataAPI response.isSuccessful(false) ");
                    if(progressBar != null){
                        progressBar.setVisibility(View.GONE);
                    }
                    if(activity instanceof  GroupManagerActivity){
                        activity.finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfileItem> call, Throwable t) {
                Logger.i(TAG, " getProfileDataAPI onFailure ");
                if(progressBar != null){
                    progressBar.setVisibility(View.GONE);
                }
                if(activity instanceof  GroupManagerActivity){
                    activity.finish();
                }
            }
        });
    }

    /**
     * Looks up the Keycloak subject id and reports it to Matomo. Failures are ignored, and the
     * sign-in never waits on this call.
     */
    private void getKeycloakSubAPI() {

        APIManager.INSTANCE.getKeycloakSubData(new Callback<KeycloakSubIdData>() {
            @Override
            public void onResponse(@NonNull Call<KeycloakSubIdData> call,
                                   @NonNull Response<KeycloakSubIdData> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The reply can arrive after the screen has closed; it is dropped in that
                        // case.
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            MatomoFunctions.INSTANCE.sendMatomoKeycloakId(activity, response.body().getSub());
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<KeycloakSubIdData> call,
                                  @NonNull Throwable t) {
                // Do nothing
            }
        });
    }

    /**
     * Exchanges Keycloak credentials for an app token. Every path except a body without
     * status_code clears the touch block and closes a GroupManagerActivity; the success path
     * leaves both to getProfileDataAPI.
     */
    private void getLoginTokenKeycloakAPI(KeycloakLoginParams keycloakLoginParams) {

        APIManager.INSTANCE.getKeycloakVidolToken(keycloakLoginParams, new Callback<TokenItem>() {
            @Override
            public void onResponse(@NotNull Call<TokenItem> call, @NotNull Response<TokenItem> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus_code() != null) {
                            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            ErrorData(Integer.parseInt(response.body().getStatus_code()), response.body().getMessage());
                            if(activity instanceof  GroupManagerActivity){
                                activity.finish();
                            }
                        } else {
                            LoginData(response.body());
                        }
                    }else {
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        if(activity instanceof  GroupManagerActivity){
                            activity.finish();
                        }
                    }
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    if(activity instanceof  GroupManagerActivity){
                        activity.finish();
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<TokenItem> call, @NotNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                if(activity instanceof  GroupManagerActivity){
                    activity.finish();
                }
            }
        });
    }

    /**
     * Depends on the context from init; before init it would build MemberDB with a null Context.
     */
    private MemberDB getMemberDB() {
        if (memberDB == null) {
            memberDB = new MemberDB(context);
        }
        return memberDB;
    }

    private MemberManager() {
    }

    /**
     * Synchronized so that concurrent first calls share one instance. It also logs on every call.
     */
    public static synchronized MemberManager getInstance() {
        Logger.v("MemberManager", "===== getInstance =====");

        if (instance == null) {
            instance = new MemberManager();
        }
        return instance;
    }

    /**
     * Also makes every API call carry this member's authorization, and the sign-in service's
     * calls the stored Keycloak token.
     */
    public void init(Context context) {
        // Must run before getMemberDB or any string lookup, which use this Context. The two
        // lambdas below read state at request time, so later sign-ins and sign-outs change the
        // headers without calling init again.
        this.context = context;
        APIManager.INSTANCE.setAuthorization(() -> {
            try {
                return getAuthorization();
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        });
        // Read fresh from preferences for each request.
        APIManager.INSTANCE.setKeycloakAuthorization(() -> (String) AllSharePreference.INSTANCE.getData(Configs.KeycloakToken, Configs.Type_String));
    }

    /**
     * The cache counts only when both tokens are set; otherwise MemberDB is reread. After logout,
     * for example, memberData is null and MemberDB is cleared, so getMemberDataByDB returns null
     * and so does this method.
     */
    public UserProfile getMemberData() {
        if (!(memberData != null && memberData.getAccessToken() != null
                && memberData.getRefreshToken() != null)) {
            // A null from the DB read means no member. A non-null result has refilled memberData,
            // which is returned below.
            if (getMemberDataByDB() == null)
                return null;
        }
        return memberData;
    }

    /**
     * Rebuilds memberData from MemberDB rows, where column 0 is the row key and column 1 the
     * AES-encrypted JSON. A token row fills the tokens, expiry and creation time, and every other
     * row is read as a profile. With no rows, memberData is returned unchanged; a parse failure
     * sets it to null.
     */
    private synchronized UserProfile getMemberDataByDB() {
        Cursor cursor = getMemberDB().querySQL();
        if (cursor.getCount() > 0) {
            if (memberData == null) {
                // Reused when it exists, so fields set earlier survive a partial reload, such as a
                // DB that holds only the token row.
                memberData = new UserProfile();
            }

            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String value = CLDecryptAES.decryptAesWithResult(cursor.getString(1));

                    // Keys are compared ignoring case, so TOKEN also matches the token row.
                    if (cursor.getString(0).equalsIgnoreCase("token")) {
                        TokenItem data;

                        data = objectMapper.readValue(value, new TypeReference<TokenItem>() {
                        });

                        if (data != null) {
                            if (data.getAccess_token() != null) {
                                if (data.getAccess_token() instanceof String) {
                                    memberData.setAccessToken(data.getAccess_token());
                                } else {
                                    Logger.i(TAG, "getAccess_token DB東西不屬於string");
                                }

                            }

                            if (data.getRefresh_token() != null) {
                                if (data.getRefresh_token() instanceof String) {
                                    memberData.setRefreshToken(data.getRefresh_token());
                                } else {
                                    Logger.i(TAG, "getRefresh_token DB東西不屬於string");
                                }
                            }
                            memberData.setExpiresin(data.getExpires_in());
                            memberData.setCreated_at(data.getCreated_at());
                        }
                    } else {
                        ProfileItem data;

                        data = objectMapper.readValue(value, new TypeReference<ProfileItem>() {
                        });

                        if (data != null) {
                            if(data.getEmail() != null){
                                memberData.setEmail(data.getEmail());
                            }

                            // A value that is not a Boolean is only logged, and the previous value
                            // is kept.
                            if( data.getEmail_verified() instanceof Boolean){
                                memberData.setEmail_verified(data.getEmail_verified());
                            }else {
                                Logger.i(TAG," 東西找不到原本設定是true false");
                            }
                            memberData.setProfilePhoto(data.getProfile_image_url());
                            memberData.setBirth_date(data.getBirth_date());
                            memberData.setContact_number(data.getContact_number());
                            memberData.setGender(data.getGender());
                            memberData.setNick_name(data.getNick_name());
                            memberData.setOccupation(data.getOccupation());
                            memberData.setCover_image_url(data.getCover_image_url());
                            memberData.setUsername(data.getUsername());
                            memberData.setFull_name(data.getFull_name());
                            memberData.setAddress(data.getAddress());
                            memberData.setMemberId(data.getMember_id());
                            memberData.setUserId(data.getUser_id());
                            memberData.setDeviceId(getDeviceId());
                            // Loading from the DB also refreshes the saved parent-lock flag.
                            AllSharePreference.INSTANCE.saveData(Configs.Parent_Lock, Boolean.TRUE.equals(data.getParentLock()), Configs.Type_Boolean);
                        }
                    }

                    cursor.moveToNext();
                }


            } catch (IOException e) {
                e.printStackTrace();
                // One unreadable row drops the whole cache, so getMemberData returns null and
                // isLogin reports false.
                memberData = null;
            }
        }
        // Closed both in the empty case and after a caught parse failure.
        cursor.close();

        return memberData;
    }

    /**
     * Goes through getMemberData, so it can reload from MemberDB as a side effect.
     */
    public boolean isLogin() {
        return (getMemberData() != null);
    }

    /**
     * Signed in, this returns Bearer plus the access token; with no member data it falls back to
     * Basic client credentials, so requests still carry a header.
     */
    public String getAuthorization() throws UnsupportedEncodingException {
        if (getMemberData() == null) {
            return getBasicAuthorization();
        } else {
            // getMemberData has just made sure memberData is filled, so the field is read
            // directly.
            return "Bearer " + memberData.getAccessToken();
        }
    }

    public String getBasicAuthorization() throws UnsupportedEncodingException {
        // Joins client_id and client_secret from string resources with a colon, takes the UTF-8
        // bytes and Base64-encodes them with NO_WRAP, so no line break ends up in the header.
        String base64EncodedCredentials = Base64.encodeToString((context.getString(R.string.client_id) + ":" + context.getString(R.string.client_secret)).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        return "Basic " + base64EncodedCredentials;
    }

    /**
     * Does not change isFb, which only the sign-in methods set.
     */
    public void forgetPassword(Activity activity,String email) {
        this.activity = activity;
        getForgetPasswordDataAPI(new ForgetPasswordParse(email));
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The username doubles as the email in the registration body.
     */
    public void registerMember(Activity activity,String username, String password) {
        isFb = false;
        this.activity = activity;
        RegisterParams registerParams = new RegisterParams();
        registerParams.setUsername(username);
        registerParams.setPassword(password);
        registerParams.setEmail(username);
        getRegisterDataAPI(registerParams);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the password grant type with the given username and password.
     */
    public void login(Activity activity,String username, String password) {
        isFb = false;
        this.activity = activity;
        getLoginDataAPI(new LoginParams(
                "password", username, password));
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * isFb is set before the request so that getProfileDataAPI can tell the Facebook path from the
     * others.
     */
    public void loginByFacebook(Activity activity,FBLoginParse fbLoginParse, GroupManager.Companion.OnGotKeycloakLoginListener onGotKeycloakLoginListener) {
        isFb = true;
        this.activity = activity;
        getFBLoginDataAPI(fbLoginParse,  onGotKeycloakLoginListener);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The older callers' form, with no Keycloak listener.
     */
    public void loginByFacebook(Activity activity,FBLoginParse fbLoginParse) {
        // Passes a null listener, which getFBLoginDataAPI receives unchanged.
        loginByFacebook(activity, fbLoginParse, null);
    }

    /**
     * Starts two independent requests: the subject-id lookup for Matomo and the token exchange.
     * Only the token exchange drives the sign-in.
     */
    public void loginByKeycloak(Activity activity,KeycloakLoginParams keycloakLoginParams) {
        isFb = false;
        this.activity = activity;
        getKeycloakSubAPI();
        getLoginTokenKeycloakAPI(keycloakLoginParams);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Drops the cache and the DB rows first, so isLogin turns false and getAuthorization falls
     * back to Basic for later requests.
     */
    public void logout() {
        memberData = null;
        getMemberDB().Clear();

        AllSharePreference.INSTANCE.clearDataBySharePreference(Configs.SP_Session_Id, "session_id", "string");
        // MQTT reconnects after the member data is already gone.
        processMQTT();

        // 清除 Parental Lock & Close Parental Lock Dialog
        AllSharePreference.INSTANCE.deleteData(Configs.Parent_Lock);
        AllSharePreference.INSTANCE.deleteData(Configs.Close_Parent_Lock_Dialog);

        String refreshToken;
        // Keycloak logout runs only when a non-empty refresh token is stored. The temporary
        // refresh token is then required too; requireNonNull throws NullPointerException if it is
        // missing.
        if((AllSharePreference.INSTANCE.getData(Configs.KeycloakRefreshToken, Configs.Type_String) != null) && !((String)AllSharePreference.INSTANCE.getData(Configs.KeycloakRefreshToken, Configs.Type_String)).isEmpty())
        {
            refreshToken = (String) AllSharePreference.INSTANCE.getData(Configs.KeycloakRefreshToken, Configs.Type_String);
            Objects.requireNonNull(refreshToken);
            KeycloakLogoutParams keycloakLogoutParams =  new KeycloakLogoutParams(APIConfig.INSTANCE.getClientId(), refreshToken);
            GroupManager.Companion.keycloakLogout(keycloakLogoutParams);

            String tempRefreshToken;
            tempRefreshToken = (String) AllSharePreference.INSTANCE.getData(Configs.KeycloakRefreshTempToken, Configs.Type_String);
            Objects.requireNonNull(tempRefreshToken);
            KeycloakLogoutParams tempKeycloakLogoutParams =  new KeycloakLogoutParams(APIConfig.INSTANCE.getClientId(), tempRefreshToken);
            GroupManager.Companion.tempKeycloakLogout(tempKeycloakLogoutParams);
        }
    }

    /**
     * Reconnects MQTT through the application context of the current activity, and does nothing
     * while no activity has been set.
     */
    private void processMQTT() {
        if (this.activity != null && this.activity.getApplicationContext() != null) {
            MqttManager mqttManager = MqttManager.Companion.getInstance(this.activity.getApplicationContext());
            if (mqttManager != null)
                mqttManager.reconnect();
        }
    }

    /**
     * Its signature matches DialogInterface.OnClickListener, so showNeedTransferAlert can use it
     * as the button action. It logs a Matomo event naming the current screen, opens
     * MemberTransferActivity, then closes this screen.
     */
    private void openTransferActivity(DialogInterface dialog, int which) {
        Intent it = new Intent();
        MatomoFunctions.INSTANCE.sendMatomoEvent(activity, "會員轉移", "點擊", "<"+activity.getClass().getSimpleName()+">_<Yes>", "");
        it.setClass(activity, MemberTransferActivity.class);
        activity.startActivity(it);
        activity.finish();
    }

    /**
     * Decides how a sign-in ends. Only hasSETGSubId exactly FALSE together with doneTransfer 0
     * shows the transfer dialog; every other reply, an empty body, an HTTP error or a failure
     * finishes the activity. hasSETGSubId null with doneTransfer 0 still finishes, because
     * Boolean.FALSE.equals(null) is false.
     */
    private void checkHasTransferAccount() {
        APIManager.INSTANCE.checkHasTransfer(999, new Callback<CheckTransferModel>() {
            @Override
           public void onResponse(@NotNull Call<CheckTransferModel> call, @NotNull Response<CheckTransferModel> response) {
                if(response.isSuccessful()){
                    if (response.body() == null) {
                       activity.finish();
                        return;
                    }
                    //是否尚有SETG訂閱記錄 = false
                    //有轉移過=0
                    if(Boolean.FALSE.equals(response.body().getHasSETGSubId()) && response.body().getDoneTransfer() == 0){
                       showNeedTransferAlert();
                    }else {
                        activity.finish();
                    }

                }else {
                    activity.finish();
                }
            }

            @Override
            public void onFailure(@NotNull Call<CheckTransferModel> call, @NotNull Throwable t) {
                activity.finish();
            }
        });
    }

    /**
     * Set false by the public LoginData and back to true by a successful profile load, so it
     * suppresses the transfer check until the next profile is stored.
     */
    private boolean needFinish = true;
    /**
     * Entry point for a token obtained elsewhere. It stores the token, binds the given activity,
     * and loads the profile without the transfer check at the end.
     */
    public void LoginData(TokenItem data,Activity activity) {
        this.activity = activity;
        needFinish = false;
        try {
            // Clearing first removes any old profile row, so the DB holds only the new token until
            // the profile arrives.
            getMemberDB().Clear();
            getMemberDB().insertTokenSQL(CLDecryptAES.encryptAesWithResult(objectMapper.writeValueAsString(data)));
            // updateUserToken changes memberData only when it already exists; it also rewrites the
            // token row inserted just above.
            getInstance().updateUserToken(data);
            getProfileDataAPI();
        } catch (JsonProcessingException e) {
            toast.Show(this.activity, e.toString());
        }
    }

    /**
     * Shared success step of the callbacks in this class. It stores data the same way as the
     * public form but leaves needFinish alone, so the transfer check runs.
     */
    private void LoginData(TokenItem data) {

        try {
            getMemberDB().Clear();
            getMemberDB().insertTokenSQL(CLDecryptAES.encryptAesWithResult(objectMapper.writeValueAsString(data)));
            getInstance().updateUserToken(data);
            getProfileDataAPI();

        } catch (JsonProcessingException e) {
            toast.Show(activity, e.toString());
        }
    }

    /**
     * Merges a refreshed token into memberData and rewrites the token row. It returns false with
     * nothing stored when data or memberData is null, and true once the row is written. expires_in
     * is copied even when null, while null tokens keep their old values.
     */
    public synchronized boolean updateUserToken(TokenItem data) {
        Logger.i(TAG, "updateUserToken this.memberData = " + this.memberData);
        if (data != null) {
            if (this.memberData != null) {
                if (data.getCreated_at() != null) {
                    this.memberData.setCreated_at(data.getCreated_at());
                }

                if (data.getAccess_token() != null) {
                    if (data.getAccess_token() instanceof String) {
                        this.memberData.setAccessToken(data.getAccess_token());
                    } else {
                        Logger.i(TAG, "getAccess_token 東西不屬於string");
                    }

                }

                if (data.getRefresh_token() != null) {
                    if (data.getRefresh_token() instanceof String) {
                        this.memberData.setRefreshToken(data.getRefresh_token());
                    } else {
                        Logger.i(TAG, "getRefresh_token 東西不屬於string");
                    }
                }
                this.memberData.setExpiresin(data.getExpires_in());

                if (data.getCreated_at() != null) {
                    Logger.i(TAG," 111data.getCreated_at() = " + data.getCreated_at());
                    this.memberData.setCreated_at(data.getCreated_at());
                }
                try {
                    // Targets the same key that getMemberDataByDB matches as the token row.
                    getMemberDB().Update("token", CLDecryptAES.encryptAesWithResult(objectMapper.writeValueAsString(data)));
                    return true;
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                return false;
            }
        } else {
            Logger.i(TAG, "data is null");
            return false;
        }

    }

    /**
     * Same pattern for the profile under the info key, returning false with nothing stored when
     * either object is null. Unlike the DB reload, any non-null email_verified is copied without a
     * Boolean check.
     */
    public synchronized boolean updateUserInfo(ProfileItem data) {
        if (data != null) {
            if (this.memberData != null) {
                if(data.getEmail() != null){
                    this.memberData.setEmail(data.getEmail());
                }

                if(data.getEmail_verified() != null){
                    this.memberData.setEmail_verified(data.getEmail_verified());
                }else {
                    Logger.i(TAG," 東西找不到原本設定是true false");
                }
                this.memberData.setProfilePhoto(data.getProfile_image_url());
                this.memberData.setBirth_date(data.getBirth_date());
                this.memberData.setContact_number(data.getContact_number());
                this.memberData.setGender(data.getGender());
                this.memberData.setNick_name(data.getNick_name());
                this.memberData.setOccupation(data.getOccupation());
                this.memberData.setCover_image_url(data.getCover_image_url());
                this.memberData.setUsername(data.getUsername());
                this.memberData.setFull_name(data.getFull_name());
                this.memberData.setAddress(data.getAddress());
                this.memberData.setMemberId(data.getMember_id());
                this.memberData.setUserId(data.getUser_id());
                this.memberData.setDeviceId(getDeviceId());
                // Any profile update also rewrites the saved parent-lock flag, as false unless the
                // value is an explicit Boolean.TRUE.
                AllSharePreference.INSTANCE.saveData(Configs.Parent_Lock, Boolean.TRUE.equals(data.getParentLock()), Configs.Type_Boolean);

                try {
                    getMemberDB().Update("info", CLDecryptAES.encryptAesWithResult(objectMapper.writeValueAsString(data)));
                    return true;
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    /**
     * Shows a one-button message dialog on the current activity; a null listener becomes one that
     * only closes the dialog.
     */
    private void showAlert(String message, String positiveButton, DialogInterface.OnClickListener onClickListener) {
        DialogInterface.OnClickListener onClickListenerF = onClickListener;
        if (onClickListenerF == null) {
            onClickListenerF = (dialog, which) -> DialogCommon.closeMessageDialog();
        }

        DialogCommon.createMessageDialog(activity, false, "", message, positiveButton, "", onClickListenerF, null);
    }

    /**
     * The confirm button leads to openTransferActivity, which opens the transfer screen and
     * finishes the current one.
     */
    private void showNeedTransferAlert() {
        DialogCommon.createMessageDialog(activity, false, "", activity.getString(R.string.dialog_transfer_detail),
                "確認", "", (dialog, which) -> openTransferActivity(dialog, which), null);
    }

    /**
     * Needs to be called before the public request methods; the bar stays bound across calls until
     * it is replaced.
     */
    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

}
