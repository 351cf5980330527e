/*
 * Settings screen fragment in which each button leads to one feature. Login, user info, coupons,
 * FAQ and the three fixed web pages open through EpgDialogUtils or an activity, and every tap
 * except login and coupon first logs an analytics event. Contact us loads the issue categories
 * through an IssuesDao. When an IssuesData entity reaches onDataReceived, a single-choice dialog
 * lists the categories, and the chosen one opens a send intent prefilled with a feedback form and
 * device details. onResume hides the login button while a session is logged in.
 */
package com.renmetix.settv.ui.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetix.settv.account.UserSession;
import com.renmetix.settv.analytics.AnalyticsTracker;
import com.renmetix.settv.dao.BaseDao;
import com.renmetix.settv.dao.Category.IssuesData;
import com.renmetix.settv.dao.Category.PlayerData;
import com.renmetix.settv.dao.Entity.IssuesItem;
import com.renmetix.settv.dao.IssuesDao;
import com.renmetix.settv.ui.basic.BaseFragment;
import com.renmetix.settv.utils.EpgDialogUtils;
import com.renmetix.settv.vidol.R;

import java.util.LinkedList;
import java.util.Locale;

public class SettingMainFT extends BaseFragment implements View.OnClickListener {

    /**
     * Filled on each IssuesData result and kept as a field because the dialog's listener looks up
     * the chosen item's email and name by index after onDataReceived has returned.
     */
    LinkedList<IssuesItem> issueItems;

    /**
     * Butter Knife binds each field below to the view with the matching id, and onClick tells the
     * buttons apart by comparing the clicked view against these references.
     */
    @BindView(R.id.questionbtn)
    View questionbtn;
    @BindView(R.id.user_loginbtn)
    View user_loginbtn;
    @BindView(R.id.user_infobtn)
    View user_infobtn;

    @BindView(R.id.user_coupon)
    View couponbtn;
    @BindView(R.id.contact_usbtn)
    View contact_usbtn;
    @BindView(R.id.clausebtn)
    View clausebtn;
    @BindView(R.id.privacy_policybtn)
    View privacy_policybtn;
    @BindView(R.id.aboutbtn)
    View aboutbtn;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onRefresh() {

    }

    /**
     * Butter Knife routes clicks from all eight ids here. The checks are separate ifs rather than
     * else-if, but v is a single view, so at most one branch runs. A view that is not one of the
     * bound fields does nothing.
     */
    @Override
    @OnClick({R.id.user_loginbtn, R.id.user_infobtn, R.id.user_coupon, R.id.questionbtn, R.id.contact_usbtn, R.id.clausebtn, R.id.privacy_policybtn, R.id.aboutbtn})
    public void onClick(View v) {
        if (v == user_loginbtn) {
            // The cast gives null the static type PlayerData, so the call resolves to the
            // openLogin signature taking a PlayerData, with no player data passed.
            EpgDialogUtils.openLogin(getContext(), ((PlayerData) null));
        }

        if (v == user_infobtn) {
            AnalyticsTracker.trackEvent(context, getString(R.string.menu_setting), getString(R.string.ga_look), getString(R.string.user_info));
            EpgDialogUtils.openUserInfo(getContext());
        }
        if (v == couponbtn) {
            Context mContext = getContext();
            // Coupons need a session. A logged-in user gets CouponActivity, and anyone else gets
            // the login dialog instead, with the same null PlayerData as the login button.
            if (UserSession.getInstance().isLoggedIn()) {
                Intent intent = new Intent();
                intent.setClass(mContext, CouponActivity.class);
                mContext.startActivity(intent);
            } else {
                EpgDialogUtils.openLogin(mContext, ((PlayerData) null));
            }
        }
        if (v == questionbtn) {
            AnalyticsTracker.trackEvent(context, getString(R.string.menu_setting), getString(R.string.frequently_asked_questions));
            EpgDialogUtils.openWebPage(getContext(), getString(R.string.question), getString(R.string.FAQ_link));
        }
        if (v == contact_usbtn) {
            AnalyticsTracker.trackEvent(context, getString(R.string.menu_setting), getString(R.string.contact_us));
            // A fresh IssuesDao is made on every tap and stored in the inherited dao field,
            // replacing any earlier one. It is then passed to loadData as a one-element array.
            dao = new IssuesDao<>(getContext());
            loadData(new BaseDao[]{dao});
        }
        if (v == clausebtn) {
            AnalyticsTracker.trackEvent(context, getString(R.string.menu_setting), getString(R.string.clause));
            EpgDialogUtils.openWebPage(getContext(), getString(R.string.clause), "http://events.app.example/app/v1/app_content.php?file=terms&locale=zh-TW&content=true");
        }

        if (v == privacy_policybtn) {
            AnalyticsTracker.trackEvent(context, getString(R.string.menu_setting), getString(R.string.privacy_policy));
            EpgDialogUtils.openWebPage(getContext(), getString(R.string.privacy_policy), "http://events.app.example/app/v1/app_content.php?file=privacy&locale=zh-TW&content=true");
        }

        if (v == aboutbtn) {
            AnalyticsTracker.trackEvent(context, getString(R.string.menu_setting), getString(R.string.about_us));
            EpgDialogUtils.openWebPage(getContext(), getString(R.string.about_us), "http://events.app.example/app/v1/app_content.php?file=about&locale=zh-TW&content=true");
        }
    }

    @Override
    protected void onDataReceived(Object entity) {
        // Entities of any other type are ignored. A null issues list shows nothing, while an empty
        // list still shows the titled dialog, just with no choices.
        if (entity instanceof IssuesData) {
            issueItems = ((IssuesData) entity).getIssuesItems();
            if (issueItems != null) {
                // The labels array follows the list order, so the index which handed to the
                // listener maps straight back to issueItems.get(which).
                String types[] = new String[issueItems.size()];
                for (int i = 0; i < issueItems.size(); i++)
                    types[i] = issueItems.get(i).getIssue_name();
                AlertDialog.Builder ab = new AlertDialog.Builder(getContext(), R.style.DialogStyle);
                ab.setTitle(getString(R.string.type_of_problem));
                // Picking an issue type opens a feedback mail prefilled with device details.
                ab.setSingleChoiceItems(types, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // The body is a blank form. Labels are followed by colons for the user to
                        // fill in, and the member id line appears only when logged in. A dashed
                        // divider comes before the device block.
                        String str = getString(R.string.your_name) + ":\n";

                        if (UserSession.getInstance().isLoggedIn()) {
                            str = str + getString(R.string.memberId) + ": " + UserSession.getInstance().getUserProfile().getUserId() + "\n";
                        }
                        str = str + getString(R.string.contact_phone_Hint) + ":\n";
                        str = str + getString(R.string.input_your_question) + ":\n\n";
                        str = str + "----------------------\n";
                        // A missing package or any other failure, such as no app able to send,
                        // shows the mail error message.
                        try {
                            // Reads this app's own package info with flags 0, used only for
                            // versionName. The device block then lists the app version name,
                            // Android release, model and the default locale's country, one per
                            // line, with no newline after the last.
                            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                            str = str + "Version : " + packageInfo.versionName + "\n";
                            str = str + "Android Version : " + Build.VERSION.RELEASE + "\n";
                            str = str + "Device : " + Build.MODEL + "\n";
                            str = str + "Region : " + Locale.getDefault().getCountry();
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setData(Uri.parse("service@app.example"));
                            // The recipient is the email of the chosen issue category, not a fixed
                            // address. The subject reads Android Feedback - followed by that
                            // category's name.
                            intent.putExtra("android.intent.extra.EMAIL", new String[]{issueItems.get(which).getEmail()});
                            intent.putExtra("android.intent.extra.SUBJECT", "Android" + " Feedback - " + issueItems.get(which).getIssue_name());
                            intent.putExtra("android.intent.extra.TEXT", str);
                            intent.setType("text/plain");
                            startActivity(intent);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            showMessage(getString(R.string.alert_open_gmail_error));
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessage(getString(R.string.alert_open_gmail_error));
                        }
                        // Runs after either a successful start or a caught failure, so the choice
                        // dialog closes in both cases.
                        dialog.dismiss();
                    }
                });
                ab.create().show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The value returned by super.onCreateView is ignored and the inherited rootView is
        // returned instead. The activity title is set to the settings label each time the view is
        // created.
        super.onCreateView(inflater, container, savedInstanceState);
        getActivity().setTitle(R.string.menu_setting);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, not just once, so returning from a login or logout updates the
        // button. GONE removes it from the layout while a session exists.
        if (UserSession.getInstance().isLoggedIn()) {
            user_loginbtn.setVisibility(View.GONE);
        } else {
            user_loginbtn.setVisibility(View.VISIBLE);
        }
    }
}
