package com.renmetix.settv.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renmetix.settv.R;
import com.renmetix.settv.member.MemberManager;
import com.renmetix.settv.ui.basic.BaseFragment;

/**
 * Login by email and password (MemberManager.login); leads on to RegisterFT and ForgetPwdFT.
 */
public class EmailLoginFT extends BaseFragment implements View.OnClickListener {

    private EditText inputMail;
    private EditText inputPwd;

    @Override
    protected int initPageLayoutID() {
        return R.layout.fragment_email_login;
    }

    @Override
    protected void configRecyclerView() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getActivity().setTitle(R.string.ga_email_lgoin);
        MemberManager.getInstance().setProgressBar(progressBar);
        inputMail = rootView.findViewById(R.id.edit_txt_email);
        inputPwd = rootView.findViewById(R.id.edit_txt_pwd);
        rootView.findViewById(R.id.loginbtn).setOnClickListener(this);
        rootView.findViewById(R.id.vToRegister).setOnClickListener(this);
        rootView.findViewById(R.id.vToForgetPwd).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        MemberCenterActivity host = (MemberCenterActivity) getActivity();
        switch (v.getId()) {
            case R.id.loginbtn:
                String mail = inputMail.getText().toString().trim();
                String pwd = inputPwd.getText().toString().trim();
                if (mail.isEmpty() || pwd.isEmpty()) {
                    showTaost(getString(R.string.register_No_input));
                } else {
                    MemberManager.getInstance().login(getActivity(), mail.toLowerCase(), pwd);
                }
                break;
            case R.id.vToRegister:
                host.changeFragment(new RegisterFT(), true, null);
                break;
            case R.id.vToForgetPwd:
                host.changeFragment(new ForgetPwdFT(), true, null);
                break;
        }
    }
}
