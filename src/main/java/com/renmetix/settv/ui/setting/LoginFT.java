/*
 * Login screen offering three routes: email, Facebook and Keycloak. onCreateView registers the
 * Facebook callback, clears any earlier Facebook session and creates the Keycloak listener that
 * stores tokens and calls MemberManager. A Facebook login runs in stages: the button starts the
 * SDK login, the callback fetches the profile through a Graph request, and that request's
 * completion hands the data to MemberManager.loginByFacebook. The host activity must be a
 * MemberCenterActivity, since both the callback registration and the email route cast to it.
 */
package com.renmetix.settv.ui.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.renmetix.settv.R;
import com.renmetix.settv.api.model.FBLoginParse;
import com.renmetix.settv.api.model.FacebookInfo;
import com.renmetix.settv.api.retrofit.request.KeycloakLoginParams;
import com.renmetix.settv.common.AllSharePreference;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.member.MemberManager;
import com.renmetix.settv.ui.activity.GroupManager.GroupManager;
import com.renmetix.settv.ui.basic.BaseFragment;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.json.JSONObject;

public class LoginFT extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.fbloginbtn)
    Button fblogin;
    @BindView(R.id.emailLoginBtn)
    View emailLoginBtn;
    @BindView(R.id.vKeycloakBtn)
    Button vKeycloakBtn;

    /**
     * Null until onCreateView assigns it, and shared by the Facebook path and the Keycloak button.
     */
    GroupManager.Companion.OnGotKeycloakLoginListener onGotKeycloakLoginListener;

    @Override
    protected int initPageLayoutID() {
        return R.layout.fragment_login;
    }

    @Override
    protected void configRecyclerView() {

    }

    @Override
    public void onRefresh() {

    }


    //=================================================================================================
    //   初始組件
    //=================================================================================================
    private void initView() {
        // The cast throws if the host is not a MemberCenterActivity; the SDK delivers login
        // results to this callback through that activity's CallbackManager.
        LoginManager.getInstance().registerCallback(((MemberCenterActivity) getActivity()).getCallbackManager(),
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        String txt = "access token got." + loginResult.getAccessToken().getToken();
                        // Builds a Graph "me" request with the fresh access token; its callback
                        // runs only once the request completes.
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(
                                            JSONObject object,
                                            GraphResponse response) {
                                        // 已經取得資料，準備打登入API進行登入驗證
                                        String content = response.toString();
                                        FacebookInfo info = new FacebookInfo(object);
                                        String txt = "Date: " + response.getRequest().getAccessToken().getExpires();
                                        // The expiry is sent as epoch milliseconds: a Date whose
                                        // getTime() is 1700000000000 becomes the string
                                        // "1700000000000".
                                        FBLoginParse fbLoginParse = new FBLoginParse("password",
                                                response.getRequest().getAccessToken().getToken(),
                                                String.valueOf(response.getRequest().getAccessToken().getExpires().getTime()),
                                                response.getRequest().getAccessToken().getUserId(),
                                                info.getEmail(), info.getNickName(),
                                                info.getBirthday(), info.getGender(), info.getAddress(),
                                                "FACEBOOK");
                                        // The listener field is read when the request completes,
                                        // so it is the instance assigned later in onCreateView,
                                        // not the null it held while initView ran.
                                        MemberManager.getInstance().loginByFacebook(getActivity(), fbLoginParse, onGotKeycloakLoginListener);
                                    }
                                });
                        Bundle parameters = new Bundle();
                        // The Graph response carries only the fields named here, so FacebookInfo
                        // can read nothing beyond them.
                        parameters.putString("fields", "id, first_name, last_name, name, email, gender, birthday, location");//取得資料格式
                        request.setParameters(parameters);
                        // Returns at once; the login call happens later inside onCompleted.
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error) {
                        String txt = error.toString();
                    }
                });
    }

    /************************* ACTIVITY RESULT *********************************/

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the base class; Facebook results reach the callback through the
        // activity's CallbackManager, not through this method.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The generated binding calls onClick for these three ids through a debouncing listener.
     */
    @OnClick({R.id.fbloginbtn, R.id.emailLoginBtn, R.id.vKeycloakBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.emailLoginBtn:
                ((MemberCenterActivity) getActivity()).changeFragment(new EmailLoginFT(), true, null);
                break;
            case R.id.fbloginbtn:
                // Asks for public_profile and email; the result arrives at the callback registered
                // in initView.
                LoginManager.getInstance().logInWithReadPermissions(this.getActivity(), Arrays.asList("public_profile","email"));
                break;
            case R.id.vKeycloakBtn:
                // The Keycloak result comes back through onGotKeycloakLoginListener's onSuccess or
                // onFailure.
                GroupManager.Companion.startKeycloakLoginProcessWithCallback(getActivity(),
                        onGotKeycloakLoginListener);
                break;
        }
    }

    @SuppressLint("PackageManagerGetSignatures")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registering before the listener exists is fine, because the callback reads the field
        // only when it fires.
        initView();
        // Clears any existing Facebook session so that pressing the button always starts a new
        // login.
        LoginManager.getInstance().logOut();
        getActivity().setTitle(R.string.login);
        // Hands MemberManager this fragment's progress bar from BaseFragment so it can show
        // progress during login calls.
        MemberManager.getInstance().setProgressBar(progressBar);
        onGotKeycloakLoginListener = new GroupManager.Companion.OnGotKeycloakLoginListener() {
            @Override
            public void onFailure() {
                Toast.makeText(getActivity(), "登入失敗", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(
                    String keycloakToken, String keycloakRefreshToken
            ) {
                // The access token is stored with a "Bearer " prefix, so "abc" is saved as "Bearer
                // abc", while loginByKeycloak below receives the bare token.
                AllSharePreference.INSTANCE.saveData(Configs.KeycloakToken,
                        "Bearer " + keycloakToken,
                        Configs.Type_String);
                // The refresh token is stored without any prefix.
                AllSharePreference.INSTANCE.saveData(Configs.KeycloakRefreshToken,
                        keycloakRefreshToken,
                        Configs.Type_String);
                MemberManager.getInstance().loginByKeycloak(getActivity(), new KeycloakLoginParams("password",
                        keycloakToken
                ));
            }
        };

        try {
            // Looks up the signing certificates of the named package; if that package is not
            // installed, the empty catch lets the method continue to return rootView.
            @SuppressLint("PackageManagerGetSignatures") PackageInfo info = activityContext.getPackageManager().getPackageInfo(
                    "com.renmetix.settv.vidol",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A new digest is created for each signature, so each hash covers exactly one
                // certificate.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
            }
        } catch (PackageManager.NameNotFoundException e1) {
        } catch (NoSuchAlgorithmException e) {
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears GroupManager's shared data when this fragment is destroyed, so a later login
        // starts from an empty state.
        GroupManager.Companion.resetAllGroupManagerData();
    }
}
