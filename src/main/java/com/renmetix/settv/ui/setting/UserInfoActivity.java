/*
 * Account screen that shows the session's profile and offers one button whose job flips with login
 * state. refreshUserInfo copies the session into the views and runs on every onStart, so returning
 * from MemberCenterActivity shows the new state. After a confirmed logout it runs again right
 * away. When logged out the button opens MemberCenterActivity, and when logged in it asks for
 * confirmation before ending the session.
 */
package com.renmetix.settv.ui.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renmetix.settv.account.UserSession;
import com.renmetix.settv.dao.Category.UserProfile;
import com.renmetix.settv.ui.basic.BaseActivity;
import com.renmetix.settv.vidol.R;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_level)
    TextView userLevel;

    @BindView(R.id.user_image)
    ImageView userImage;

    @BindView(R.id.id)
    TextView id;
    @BindView(R.id.mail)
    TextView mail;
    @BindView(R.id.loginbtn)
    Button loginbtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDataReceived(Object entity) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.user_info);

    }


    /**
     * Reads the session at call time. While logged in, the photo loads only when its URL is
     * non-null, so a null URL leaves whatever image is already shown. The nickname, id and email
     * fill the text views and the button reads logout. When logged out, the placeholder image and
     * login label return and the three texts are cleared.
     */
    private void refreshUserInfo() {
        if (UserSession.getInstance().isLoggedIn()) {
            UserProfile userProfile = UserSession.getInstance().getUserProfile();
            if (userProfile.getProfilePhoto() != null)
                ImageLoader.getInstance().displayImage(userProfile.getProfilePhoto(), userImage);
            userName.setText(userProfile.getNick_name());
            id.setText(userProfile.getUserId());
            mail.setText(userProfile.getEmail());
            loginbtn.setText(getString(R.string.logout));

        } else {
            userImage.setImageResource(R.mipmap.ic_profile_not_login);
            userName.setText("");
            loginbtn.setText(getString(R.string.login));
            id.setText("");
            mail.setText("");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshUserInfo();
    }

    @OnClick({R.id.loginbtn})
    @Override
    public void onClick(View v) {
        // The branch reads the session again at click time, which matches the label
        // refreshUserInfo last set.
        if (v == loginbtn) {
            if (!UserSession.getInstance().isLoggedIn()) {
                Intent intent = new Intent();
                intent.setClass(this, MemberCenterActivity.class);
                startActivity(intent);
            } else {
                AlertDialog.Builder ab = new AlertDialog.Builder(UserInfoActivity.this, R.style.DialogStyle);
                ab.setMessage(getString(R.string.alert_logout));
                ab.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // Refreshing straight after logout updates the screen in place, since
                        // onStart does not run again while the activity stays in front.
                        UserSession.getInstance().logout();
                        refreshUserInfo();
                    }
                });
                // The handler does nothing: the dialog closes on the button press and the session
                // is left as it is.
                ab.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                    }
                });
                ab.create().show();
            }
        }
    }


    @Override
    public boolean handleMenuItem(MenuItem item) {
        return false;
    }

}
