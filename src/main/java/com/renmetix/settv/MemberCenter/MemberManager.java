/*
 * Keeps one shared member session for the app: password, Facebook and registration sign-ins,
 * password-reset requests, logout, and the cached profile that the rest of the app reads through
 * getMemberData and isLogin. Each public entry point records the calling activity, starts a
 * Retrofit request and shows the progress bar. A token reply goes to LoginData, which wipes the
 * local member table, stores the encrypted token row and then requests the profile. The profile
 * callback merges fields into memberData, stores the encrypted info row, reconnects MQTT and
 * closes the activity with RESULT_OK. init and setProgressBar must run before any entry point,
 * since context and progressBar are used without null checks.
 */
package com.renmetix.settv.MemberCenter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.facebook.login.LoginManager;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renmetix.settv.common.AllSharePreference;
import com.renmetix.settv.common.CLDecryptAES;
import com.renmetix.settv.Common.LogUtils;
import com.renmetix.settv.Common.SharedPreferenceManager;
import com.renmetix.settv.DataBase.biz.MemberDB;
import com.renmetix.settv.mqtt.MqttManager;
import com.renmetix.settv.R;
import com.renmetix.settv.api.APIConfig;
import com.renmetix.settv.api.model.UserProfile;
import com.renmetix.settv.baselibs.FireBaseTracker;
import com.renmetix.settv.baselibs.ShowToast;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.api.model.FBLoginParse;
import com.renmetix.settv.api.model.ProfileItem;
import com.renmetix.settv.api.model.RegisterParams;
import com.renmetix.settv.api.model.TokenItem;
import com.renmetix.settv.api.retrofit.manager.APIManager;
import com.renmetix.settv.api.retrofit.request.ForgetPasswordData;
import com.renmetix.settv.api.retrofit.request.ForgetPasswordParse;
import com.renmetix.settv.api.retrofit.request.LoginParams;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberManager {
    private static final String TAG = "MemberManager";
    /**
     * Created on first getInstance call and then shared by every caller, so activity, progressBar
     * and isFb are overwritten by whichever flow ran last.
     */
    private static MemberManager instance = null;
    /**
     * Activity from the most recent entry call; callbacks show toasts on it and finish it, and
     * processMQTT takes its application context.
     */
    private Activity activity;
    /**
     * Set only by init; getMemberDB, shared preferences and string lookups all depend on it.
     */
    private Context context;
    /**
     * In-memory copy of the session; null means nothing loaded yet or logged out, and
     * getMemberData then rebuilds it from the member table.
     */
    private UserProfile memberData = null;

    private ShowToast toast = new ShowToast();
    /**
     * Created lazily by getMemberDB from context, so init must be called before any database
     * access.
     */
    private MemberDB memberDB;
    /**
     * Turns TokenItem and ProfileItem into JSON before encryption for storage, and parses
     * decrypted rows back in getMemberDataByDB.
     */
    private ObjectMapper objectMapper = new ObjectMapper();
    /**
     * Shown by each entry point and hidden in the matching callbacks.
     */
    private ProgressBar progressBar = null;
    /**
     * True only during a Facebook login; the profile callback checks it to suppress the
     * registration-success toast.
     */
    private boolean isFb = false;

    /**
     * Private so that instances come only from getInstance.
     */
    private MemberManager() {}

    /**
     * Synchronized so two threads calling at once cannot each create an instance.
     */
    public static synchronized MemberManager getInstance() {
        LogUtils.debug("MemberManager", "===== getInstance =====");

        if (instance == null) {
            instance = new MemberManager();
        }
        return instance;
    }


    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * Registration sends the mail address as both username and email; a token reply is then
     * handled exactly like a login through LoginData.
     */
    public void registerMember(Activity activity, String mail, String password) {
        isFb = false;

        // Analytics category is the settings menu label followed by a fixed suffix.
        String category = activity.getString(R.string.menu_setting) + "_7533969";
        FireBaseTracker.getInstance().Tracker(activity, category, activity.getString(R.string.register), "註冊成功");
        this.activity = activity;

        RegisterParams registerParams = new RegisterParams();
        registerParams.setUsername(mail);
        registerParams.setPassword(password);
        registerParams.setEmail(mail);

        getRegisterDataAPI(registerParams);
        // Retrofit posts callbacks to the main thread on Android, so when this runs on the main
        // thread the callback's hide always follows this show.
        progressBar.setVisibility(View.VISIBLE);
    }

    public void login(Activity activity, String mail, String password) {
        isFb = false;
        FireBaseTracker.getInstance().Tracker(activity, activity.getString(R.string.menu_setting), activity.getString(R.string.login), activity.getString(R.string.ga_email_lgoin));
        this.activity = activity;

        // Uses the "password" grant with the mail address as the user name.
        LoginParams loginAPIParams = new LoginParams("password", mail, password);

        getLoginDataAPI(loginAPIParams);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the other entry points, no analytics event is sent; isFb stays true until the next
     * password login or registration resets it.
     */
    public void loginByFacebook(Activity activity, FBLoginParse fbLoginParse) {
        isFb = true;
        this.activity = activity;
        getFBLoginDataAPI(fbLoginParse);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves isFb and the stored session untouched; the reply only produces a toast.
     */
    public void forgetPassword(Activity activity, String mail) {
        FireBaseTracker.getInstance().Tracker(activity, activity.getString(R.string.menu_setting), activity.getString(R.string.forget_password), activity.getString(R.string.submit));
        this.activity = activity;
        ForgetPasswordParse forgetPasswordParse = new ForgetPasswordParse(mail);
        getForgetPasswordDataAPI(forgetPasswordParse);

        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Drops the cached profile, the member table rows and the saved session id, reconnects MQTT,
     * then removes both parental-lock preferences. processMQTT does nothing if no activity was
     * ever recorded.
     */
    public void logout(){
        LogUtils.info(TAG, " Logout");
        memberData = null;
        getMemberDB().Clear();
        new SharedPreferenceManager(context).clearDataBySharePreference(Configs.SP_Session_Id, "session_id", "string");
        processMQTT();

        AllSharePreference.Companion.getInstance(context).deleteData(Configs.Parent_Lock);
        AllSharePreference.Companion.getInstance(context).deleteData(Configs.Close_Parent_Lock_Dialog);
    }

    /**
     * Returns the cache when it holds both tokens; otherwise reloads from the table. After a fresh
     * login the profile callback may find memberData null, so the first call here is what builds
     * it from the stored token and info rows.
     */
    public UserProfile getMemberData() {
        if(memberData != null && memberData.getAccessToken() != null && this.memberData.getRefreshToken() != null) {
            LogUtils.verbose(getClass().getSimpleName(), "getMemberData is not null");
            return memberData;
        } else {
            LogUtils.verbose(getClass().getSimpleName(), "getMemberData is null");
            // getMemberDataByDB returns null when there is no cache and no rows, or when a row
            // fails to parse.
            return getMemberDataByDB() == null ? null : memberData;
        }
    }

    /**
     * Logged in means getMemberData yields a profile, which can trigger a database read.
     */
    public boolean isLogin() {
        return getMemberData() != null;
    }

    /**
     * Merges a refreshed token into the cached profile and rewrites the token row. Returns true
     * only when that row is written; null data or a null cache returns false and touches nothing.
     * Tokens that are not Strings are logged and skipped, while expires_in is copied even when
     * null.
     */
    synchronized public boolean updateUserToken(TokenItem data) {
        boolean bResult = false;
        LogUtils.info(TAG, "updateUserToken this.memberData = " + this.memberData);
        if (data != null) {
            if (this.memberData != null) {

                if (data.getCreated_at() != null) {
                    memberData.setCreated_at(data.getCreated_at());
                }

                if (data.getAccess_token() != null) {
                    if (data.getAccess_token() instanceof String) {
                        memberData.setAccessToken(data.getAccess_token().toString());
                    } else {
                        LogUtils.info(TAG, "getAccess_token 東西不屬於string");
                    }
                }

                if (data.getRefresh_token() != null) {
                    if (data.getRefresh_token() instanceof String) {
                        memberData.setRefreshToken(data.getRefresh_token().toString());
                    } else {
                        LogUtils.info(TAG, "getRefresh_token 東西不屬於string");
                    }
                }

                memberData.setExpiresin(data.getExpires_in());

                if (data.getCreated_at() != null) {
                    LogUtils.info(TAG, " 111data.getCreated_at() = " + data.getCreated_at());
                    memberData.setCreated_at(data.getCreated_at());
                }

                try {
                    // Stores the whole TokenItem as JSON, encrypted, under the "token" key that
                    // getMemberDataByDB matches on.
                    getMemberDB().Update("token", CLDecryptAES.encryptAesWithResult(objectMapper.writeValueAsString(data)));
                    bResult = true;
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                    bResult = false;
                }
            }

        } else {
            LogUtils.info(TAG, "data is null");
        }

        return bResult;
    }

    /**
     * Merges a profile update into the cache and rewrites the info row. Email is kept when the new
     * one is null and email_verified only changes for a Boolean, but the remaining fields are
     * overwritten even with null. Returns false when data or the cache is null.
     */
    synchronized public boolean updateUserInfo(ProfileItem data){
            boolean bResult = false;
            if (data != null && this.memberData != null) {

                if (data.getEmail() != null) {
                    memberData.setEmail(data.getEmail());
                }
                if (data.getEmail_verified() instanceof Boolean) {
                    memberData.setEmail_verified(data.getEmail_verified());
                } else {
                    LogUtils.info(TAG, " 東西找不到原本設定是true false");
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

                // Boolean.TRUE.equals maps a null or false parent-lock value to false, so the
                // preference always receives a boolean.
                AllSharePreference.Companion.getInstance(context).saveData(Configs.Parent_Lock, Boolean.TRUE.equals(data.getParentLock()), Configs.Type_Boolean);

                try {
                    getMemberDB().Update("info", CLDecryptAES.encryptAesWithResult(objectMapper.writeValueAsString(data)));
                    bResult = true;
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                    bResult = false;
                }

            }

            return bResult;
    }


    /**
     * Rebuilds the profile from the member table: column 0 is the row key and column 1 the
     * encrypted JSON. A key equal to "token", ignoring case, is parsed as a TokenItem, and any
     * other key as a ProfileItem. Rows are merged into the existing object in table order.
     */
    synchronized private UserProfile getMemberDataByDB() {
            Cursor rs = getMemberDB().querySQL();

            // With an empty table the current memberData is returned as it is, which may be null.
            if( rs.getCount() > 0 ) {
                if (memberData == null) {
                    memberData = new UserProfile();
                }

                try {
                    for (rs.moveToFirst(); !rs.isAfterLast(); rs.moveToNext()) {
                        String str = CLDecryptAES.decryptAesWithResult(rs.getString(1));
                        Log.e(getClass().getSimpleName(), "getMemberDataByDB: " + rs.getString(0));
                        if (rs.getString(0).equalsIgnoreCase("token")) {
                            TokenItem tokenItem = objectMapper.readValue(str, new TypeReference<TokenItem>() {});
                            if (tokenItem != null) {
                                if (tokenItem.getAccess_token() != null) {
                                    if (tokenItem.getAccess_token() instanceof String) {
                                        memberData.setAccessToken(tokenItem.getAccess_token().toString());
                                    } else {
                                        LogUtils.info(TAG, "getAccess_token DB東西不屬於string");
                                    }
                                }

                                if (tokenItem.getRefresh_token() != null) {
                                    if (tokenItem.getRefresh_token() instanceof String) {
                                        memberData.setRefreshToken(tokenItem.getRefresh_token().toString());
                                    } else {
                                        LogUtils.info(TAG, "getRefresh_token DB東西不屬於string");
                                    }
                                }

                                // Unlike updateUserToken, created_at is copied here even when it
                                // is null.
                                memberData.setExpiresin(tokenItem.getExpires_in());
                                memberData.setCreated_at(tokenItem.getCreated_at());

                            }
                        } else {
                            ProfileItem data = objectMapper.readValue(str, new TypeReference<ProfileItem>() {});
                            if(data != null) {
                                if (data.getEmail() != null) {
                                    memberData.setEmail(data.getEmail());
                                }
                                if (data.getEmail_verified() instanceof Boolean) {
                                    memberData.setEmail_verified(data.getEmail_verified());
                                } else {
                                    LogUtils.info(TAG, " 東西找不到原本設定是true false");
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

                                AllSharePreference.Companion.getInstance(context).saveData(Configs.Parent_Lock, Boolean.TRUE.equals(data.getParentLock()), Configs.Type_Boolean);

                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    memberData = null;
                }
            }

            rs.close();
            return memberData;
        }

    /**
     * Lazy creation means nothing opens the database until the first read, write or clear.
     */
    private MemberDB getMemberDB(){
        if ( memberDB == null ){
            memberDB = new MemberDB(context);
        }
        return memberDB;
    }

    /**
     * Reconnects MQTT through the last recorded activity's application context, both after sign-in
     * and after logout; it is skipped when no activity has been recorded.
     */
    private void processMQTT() {
        if (activity != null && activity.getApplicationContext() != null) {
            MqttManager mqttManager = MqttManager.Companion.getInstance(activity.getApplicationContext());
            if (mqttManager != null) {
               mqttManager.reconnect();
            }
        }
    }

    /**
     * Clears the table first so the previous account's token and info rows cannot mix with the new
     * ones, then inserts the encrypted token. If serialization fails a toast shows the exception,
     * yet the profile request still goes out.
     */
    private void LoginData(TokenItem data){
        try {
            getMemberDB().Clear();
            getMemberDB().insertTokenSQL(CLDecryptAES.encryptAesWithResult(objectMapper.writeValueAsString(data)));
        } catch (JsonProcessingException e) {
            toast.Show(activity, e.toString());
        }

        getProfileDataAPI();
    }

    /**
     * Runs for every reply carrying a status code: it wipes the stored session and signs out of
     * Facebook whatever the sign-in method. Only the account-exists code is swapped for a
     * localized message; every other code shows the server's text.
     */
    private void ErrorData(int errorCode, String errorMessage){
        if(toast == null ){
            toast = new ShowToast();
        }

        getMemberDB().Clear();
        LoginManager.getInstance().logOut();

        // account already exists
        if(errorCode == APIConfig.INSTANCE.getErr_40002()){
            errorMessage = context.getString(R.string.alert_account_exist);
        }

        toast.Show(activity, errorMessage);
    }

    /**
     * An HTTP success may still carry a server error: a body with status_code set goes to
     * ErrorData, and a body without one is a token for LoginData. Non-2xx replies and a null body
     * are only logged, with no toast.
     */
    private void getLoginDataAPI(LoginParams apiLoginParams) {
        APIManager.INSTANCE.getLoginToken(apiLoginParams, new Callback<TokenItem>() {
            @Override
                public void onResponse(Call<TokenItem> call, Response<TokenItem> response) {
                // Hidden before LoginData starts the profile request, and that request does not
                // show the bar again, so it stays hidden while the profile loads.
                progressBar.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus_code() != null) {
                           ErrorData(Integer.parseInt(response.body().getStatus_code()), response.body().getMessage());
                        } else {
                            LoginData(response.body());
                        }
                    }
                } else {
                    LogUtils.info(TAG, " getLoginDataAPI response.isSuccessful(false) ");
                }
            }
            @Override
                public void onFailure(Call<TokenItem> call, Throwable t) {
                LogUtils.info(TAG, " getLoginDataAPI onFailure ");
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets the Once_Profile_API flag before sending.
     */
    private void getProfileDataAPI() {
        AllSharePreference.Companion.getInstance(this.context).saveData(Configs.Once_Profile_API, true, Configs.Type_Boolean);

        // On success the profile is merged into memberData only when a cache already exists,
        // stored as the info row, and then the activity is closed with RESULT_OK.
        APIManager.INSTANCE.getProfile(null, new Callback<ProfileItem>() {
            @Override
            public void onResponse(Call<ProfileItem> call, Response<ProfileItem> response) {

                if (response.isSuccessful()) {
                if (response.body() != null) {
                    LogUtils.info(TAG, " UserProfileData ");

                            response.body().setDeviceId(getDeviceId());

                            if(memberData != null) {
                             // Here email is overwritten even when null, unlike updateUserInfo and
                             // getMemberDataByDB, which keep the old value.
                             memberData.setEmail(response.body().getEmail());
                            if (response.body().getEmail_verified() != null) {
                                if (response.body().getEmail_verified() instanceof Boolean) {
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

                            AllSharePreference.Companion.getInstance(context).saveData(Configs.Parent_Lock, Boolean.TRUE.equals(response.body().getParentLock()), Configs.Type_Boolean);

                        }

                        // The registration-success toast appears whenever email_verified is
                        // exactly false and the flow was not Facebook, which includes password
                        // logins to unverified accounts.
                        if (response.body().getEmail_verified() != null) {
                            if (response.body().getEmail_verified() instanceof Boolean) {
                                if (response.body().getEmail_verified() == false) {
                                    if (!isFb) {
                                        toast.Show(context, context.getString(R.string.register_success));
                                    }
                                }
                            }
                        }

                        try {
                            // The activity is finished only after the info row is stored. If
                            // serialization fails it stays open, the Facebook session is ended,
                            // and the token row written by LoginData remains.
                            getMemberDB().insertUserInfoSQL(CLDecryptAES.encryptAesWithResult(objectMapper.writeValueAsString(response.body())));
                            processMQTT();

                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        } catch (JsonProcessingException e) {
                            e.printStackTrace();

                            toast.Show(activity, e.toString());
                            LoginManager.getInstance().logOut();
                        }
                    }
                } else {
                    LogUtils.info(TAG, " getProfileDataAPI response.isSuccessful(false) ");
                }

                // Hidden for every successful HTTP reply, whether or not a body was present.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ProfileItem> call, Throwable t) {

                LogUtils.info(TAG, " getProfileDataAPI onFailure ");
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A status_code in the body means the server refused, and its message is shown; otherwise a
     * localized success message appears. The stored session is never touched here.
     */
    private void getForgetPasswordDataAPI(final ForgetPasswordParse forgetPasswordParse) {
        APIManager.INSTANCE.getForgetPasswordData(forgetPasswordParse, new Callback<ForgetPasswordData>() {
            @Override
            public void onResponse(Call<ForgetPasswordData> call, Response<ForgetPasswordData> response) {

                if (response.isSuccessful()) {

                    if(response.body() != null) {

                        if(response.body().getStatus_code() != null) {

                                // Re-creates the toast helper if it was cleared, matching the
                                // guard in ErrorData.
                                if(toast == null ){
                                    toast = new ShowToast();
                                }

                                toast.Show(activity, response.body().getMessage());

                        } else {

                                if(toast == null ){
                                    toast = new ShowToast();
                                }

                                toast.Show(activity, activity.getString(R.string.alert_forget_success));


                        }

                    }

                } else {
                    LogUtils.info(TAG, " getForgetPasswordDataAPI response.isSuccessful(false) ");
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ForgetPasswordData> call, Throwable t) {

                LogUtils.info(TAG, " getForgetPasswordDataAPI onFailure ");
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same reply handling as getLoginDataAPI, except the bar is hidden after LoginData has started
     * the profile request.
     */
    private void getRegisterDataAPI(RegisterParams registerParams) {
        APIManager.INSTANCE.getRegister(registerParams, new Callback<TokenItem>() {
            @Override
            public void onResponse(Call<TokenItem> call, Response<TokenItem> response) {

                if (response.isSuccessful()) {

                    if(response.body() != null) {

                        if(response.body().getStatus_code() != null) {
                            ErrorData(Integer.parseInt(response.body().getStatus_code()), response.body().getMessage());
                        } else {
                            LoginData(response.body());
                        }

                    }

                } else {
                    LogUtils.info(TAG, " getRegisterDataAPI response.isSuccessful(false) ");
                }

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<TokenItem> call, Throwable t) {

                LogUtils.info(TAG, " getRegisterDataAPI onFailure ");
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same reply handling as getRegisterDataAPI; isFb stays true so the profile callback skips the
     * registration toast.
     */
    private void getFBLoginDataAPI(FBLoginParse fbLoginParse) {
        APIManager.INSTANCE.getFBLoginData(fbLoginParse, new Callback<TokenItem>() {
            @Override
            public void onResponse(Call<TokenItem> call, Response<TokenItem> response) {
                if (response.isSuccessful()) {

                    if(response.body() != null) {
                        if(response.body().getStatus_code() != null) {

                            ErrorData(Integer.parseInt(response.body().getStatus_code()), response.body().getMessage());

                        } else {

                            LoginData(response.body());


                        }
                    }


                } else {
                    LogUtils.info(TAG, " getFBLoginDataAPI response.isSuccessful(false) ");
                }

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<TokenItem> call, Throwable t) {

                LogUtils.info(TAG, " getFBLoginDataAPI onFailure ");
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Its result is stored as the device id in updateUserInfo, getMemberDataByDB and the profile
     * callback.
     */
    public String getDeviceId() {
        return "";
    }
}
