/*
 * Registration screen offering email sign-up, a phone mode with a verification step, and Facebook
 * login. onCreateView sets the title, hands the progress bar to MemberManager and registers the
 * Facebook callback. Tapping createbtn checks the email form and passes it to
 * MemberManager.registerMember. Tapping fbloginbtn starts Facebook login. A successful login
 * fetches the user's profile and passes it to MemberManager.loginByFacebook. modeClick swaps the
 * visible sub-layout.
 */
package com.renmetix.settv.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.member.MemberManager;
import com.renmetix.settv.R;
import com.renmetix.settv.api.APIConfig;
import com.renmetix.settv.api.model.FBLoginParse;
import com.renmetix.settv.api.model.FacebookInfo;
import com.renmetix.settv.baselibs.FireBaseTracker;
import com.renmetix.settv.ui.basic.BaseFragment;

import java.util.Arrays;

import org.json.JSONObject;

public class RegisterFT extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.emailRegistBtn)
    Button emailRegistBtn;
    @BindView(R.id.verificationCodeLayout)
    RelativeLayout verificationCodeLayout;
    @BindView(R.id.registModeLayout)
    LinearLayout registModeLayout;
    @BindView(R.id.emailRegistLayout)
    RelativeLayout emailRegistLayout;
    @BindView(R.id.phoneEdt)
    EditText phoneEdt;
    @BindView(R.id.phoneRegistBtn)
    Button phoneRegistBtn;
    @BindView(R.id.phoneLoginLayout)
    RelativeLayout phoneLoginLayout;
    @BindView(R.id.createbtn)
    View createbtn;
    @BindView(R.id.fbloginbtn)
    Button fblogin;
    @BindView(R.id.edit_txt_email)
    EditText inputMail;
    @BindView(R.id.edit_txt_pwd)
    EditText inputPwd;
    @BindView(R.id.edit_txt_confirmpwd)
    EditText inputconfirmPwd;

    @Override
    protected int initPageLayoutID() {
        return R.layout.fragment_register;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getActivity().setTitle(R.string.register);
        // MemberManager gets this fragment's progress bar so it can show progress during the
        // register and login calls started below.
        MemberManager.getInstance().setProgressBar(progressBar);
        initView();
        return rootView;
    }

    private void initView() {
        // The host activity must be a MemberCenterActivity, since its callbackManager is cast and
        // used here; the login started from onClick reports back through this callback.
        LoginManager.getInstance().registerCallback(((MemberCenterActivity) getActivity()).callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        onLoginResult(loginResult);
                    }

                    public void onLoginResult(LoginResult loginResult) {
                        Log.e("FB", "access token got." + loginResult.getAccessToken().getToken());
                        // A valid access token is not enough to register; this Graph "me" request
                        // fetches the profile fields listed below, and the member login is sent
                        // only from its completion callback.
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        Log.i("LoginActivity", response.toString());
                                        FacebookInfo fbparse = new FacebookInfo(object);
                                        Log.e("FB", "Date: " + response.getRequest().getAccessToken().getExpires());
                                        FireBaseTracker.getInstance().Tracker(activityContext, getString(R.string.menu_setting), getString(R.string.login),
                                                getString(R.string.ga_facebook_lgoin));
                                        // The expiry is sent as epoch milliseconds, from
                                        // Date.getTime, converted to a string; email, name,
                                        // birthday, gender and address come from the profile
                                        // parsed above.
                                        FBLoginParse info = new FBLoginParse("password",
                                                response.getRequest().getAccessToken().getToken(),
                                                String.valueOf(response.getRequest().getAccessToken().getExpires().getTime()),
                                                response.getRequest().getAccessToken().getUserId(),
                                                fbparse.getEmail(),
                                                fbparse.getNickName(),
                                                fbparse.getBirthday(),
                                                fbparse.getGender(),
                                                fbparse.getAddress(),
                                                "FACEBOOK");
                                        MemberManager.getInstance().loginByFacebook(getActivity(), info);
                                    }
                                });
                        Bundle parameters = new Bundle();
                        // Only these fields are returned by the request, so FacebookInfo can read
                        // only these.
                        parameters.putString("fields", "id, first_name, last_name, name, email, gender, birthday, location");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        Log.e("FB", "CANCEL");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.e("FB", exception.toString());
                    }
                });
        phoneEdt.requestFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.privacyProvision, R.id.memberProvision})
    public void provisionClick(View v) {
        switch (v.getId()) {
            case R.id.privacyProvision:
                FireBaseTracker.getInstance().Tracker(activityContext, getString(R.string.register), getString(R.string.privacy_policy));
                IntentUtils.toWebActivity(getContext(), APIConfig.INSTANCE.getPRIVACY_POLICY_URL());
                break;
            case R.id.memberProvision:
                FireBaseTracker.getInstance().Tracker(activityContext, getString(R.string.register), getString(R.string.clause));
                IntentUtils.toWebActivity(getContext(), APIConfig.INSTANCE.getCLAUSE_URL());
                break;
        }
    }

    private boolean isValidEmail(String email) {
        // Empty or null text is rejected before the pattern check; Patterns.EMAIL_ADDRESS then
        // tests the whole string.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    @OnClick({R.id.createbtn, R.id.fbloginbtn})
    public void onClick(View v) {
        if (v == createbtn) {
            if (!inputMail.getText().toString().trim().isEmpty() && !inputPwd.getText().toString().trim().isEmpty() && !inputconfirmPwd.getText().toString().trim().isEmpty()) {
                if (!isValidEmail(inputMail.getText().toString().trim())) {
                    showTaost(getString(R.string.email_error));
                } else if (!inputPwd.getText().toString().trim().equals(inputconfirmPwd.getText().toString().trim())) {
                    showTaost(getString(R.string.error_confirmPwd));
                } else if (inputPwd.getText().toString().trim().length() < 6 || inputconfirmPwd.getText().toString().trim().length() < 6) {
                    showTaost(getString(R.string.password_error));
                } else {
                    // The email is sent lowercased; the password is sent trimmed but with its case
                    // kept.
                    MemberManager.getInstance().registerMember(getActivity(),
                            inputMail.getText().toString().trim().toLowerCase(), inputPwd.getText().toString().trim()
                    );
                }
            } else {
                showTaost(getString(R.string.register_No_input));
            }
        }
        if (v == fblogin) {
            // Only the public_profile and email read permissions are requested; the result arrives
            // in the callback registered in initView.
            LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("public_profile", "email"));
        }
    }


    @OnClick({R.id.emailRegistBtn, R.id.phoneCountineBtn, R.id.phoneRegistBtn})
    public void modeClick(View v) {
        // Resetting first hides every sub-layout and dims both mode buttons, so only the chosen
        // mode ends up visible and white.
        resetLayout();
        switch (v.getId()) {
            case R.id.phoneRegistBtn:
                phoneRegistBtn.setTextColor(getResources().getColor(R.color.white));
                phoneLoginLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.emailRegistBtn:
                emailRegistBtn.setTextColor(getResources().getColor(R.color.white));
                emailRegistLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.phoneCountineBtn:
                resetLayout();
                // The mode selector is made INVISIBLE rather than GONE, so it keeps its space
                // while the verification code layout shows.
                verificationCodeLayout.setVisibility(View.VISIBLE);
                registModeLayout.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Puts the screen back to the state with no mode chosen: both mode buttons at the 50% white
     * colour and all three sub-layouts gone.
     */
    private void resetLayout() {
        phoneRegistBtn.setTextColor(getResources().getColor(R.color.white_50));
        emailRegistBtn.setTextColor(getResources().getColor(R.color.white_50));
        phoneLoginLayout.setVisibility(View.GONE);
        verificationCodeLayout.setVisibility(View.GONE);
        emailRegistLayout.setVisibility(View.GONE);
    }


    @Override
    protected void LoaderResult(Object result) {
    }

    @Override
    protected void configRecyclerView() {

    }


    @Override
    public void onRefresh() {

    }
}
