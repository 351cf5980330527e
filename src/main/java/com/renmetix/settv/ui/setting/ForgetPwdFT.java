package com.renmetix.settv.ui.setting;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renmetix.settv.R;
import com.renmetix.settv.member.MemberManager;
import com.renmetix.settv.ui.basic.BaseFragment;

/**
 * Asks the server to mail a password reset to the address given (MemberManager.forgetPassword).
 */
public class ForgetPwdFT extends BaseFragment {

    @Override
    protected int initPageLayoutID() {
        return R.layout.fragment_forget_pwd;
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
        getActivity().setTitle(R.string.forget_password);
        MemberManager.getInstance().setProgressBar(progressBar);
        EditText inputMail = rootView.findViewById(R.id.edit_txt_email);
        rootView.findViewById(R.id.submitbtn).setOnClickListener(v -> {
            String mail = inputMail.getText().toString().trim();
            if (!Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
                showTaost(getString(R.string.email_error));
            } else {
                MemberManager.getInstance().forgetPassword(getActivity(), mail.toLowerCase());
            }
        });
        return rootView;
    }
}
