package com.renmetix.settv.ui.setting;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.CallbackManager;
import com.renmetix.settv.R;
import com.renmetix.settv.ui.basic.BaseAppCompatActivity;

/**
 * The login and register host: opens on LoginFT, whose routes (email login, register, forgotten
 * password) replace it here. The Facebook login result comes back through callbackManager;
 * MemberManager sets the result and finishes this screen once the member is logged in.
 */
public class MemberCenterActivity extends BaseAppCompatActivity {

    public CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_center);
        callbackManager = CallbackManager.Factory.create();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        if (savedInstanceState == null) {
            changeFragment(new LoginFT(), false, null);
        }
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    /**
     * Shows fragment (with the arguments, if any) in place of the current one; with addToBackStack
     * Back returns to the one before.
     */
    public void changeFragment(Fragment fragment, boolean addToBackStack, Bundle bundle) {
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
