/*
 * Renders the member page as one screen that swaps between a user panel, an about panel and a
 * fragment container for viewing history, all by toggling view visibility. onCreate builds the
 * toolbar, routes every row's clicks to onClick and draws the user panel from the current login
 * state. onBackPressed uses the isViewHistoryShow and isAboutShow flags to return to the user
 * panel before leaving the screen. onResume redraws after a pause and, for logged-in members,
 * refreshes the parental-lock label and runs the transfer check, which always hands off to the
 * announcement check.
 */
package com.renmetix.settv.ui.setting

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.renmetix.settv.R
import com.renmetix.settv.analytics.MatomoFunctions
import com.renmetix.settv.api.APIConfig
import com.renmetix.settv.api.model.AnnouncementModels
import com.renmetix.settv.api.model.CheckTransferModel
import com.renmetix.settv.api.model.MenuItem
import com.renmetix.settv.api.model.ProfileItem
import com.renmetix.settv.api.model.SubMenuItem
import com.renmetix.settv.api.retrofit.manager.APIManager
import com.renmetix.settv.baselibs.SetTvManagr
import com.renmetix.settv.common.AllSharePreference
import com.renmetix.settv.common.AnnouncementUtil
import com.renmetix.settv.common.Configs
import com.renmetix.settv.common.ImageController
import com.renmetix.settv.common.IntentUtils
import com.renmetix.settv.common.Logger
import com.renmetix.settv.member.MemberManager
import com.renmetix.settv.ui.activity.AccountBinding.MemberTransferActivity
import com.renmetix.settv.ui.activity.GroupManager.GroupManager
import com.renmetix.settv.ui.activity.NewAnnouncement.NewAnnouncementActivity
import com.renmetix.settv.ui.activity.ParentLockActivity
import com.renmetix.settv.ui.basic.BaseComscoreActivity
import com.renmetix.settv.ui.favorite.FavoriteCategoryFT

import java.util.LinkedList
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the click listener for every row it registers, so all navigation goes through the single
 * when in onClick.
 */
class UserInfoActivityKt : BaseComscoreActivity(), View.OnClickListener {
    private val TAG = UserInfoActivityKt::class.java.simpleName
    /**
     * True while the history fragment fills vFragmentContainer; set by gotoViewHistory and cleared
     * by onBackPressed.
     */
    private var isViewHistoryShow = false
    /**
     * True while the about panel replaces the user panel; set in onClick for vAbout and cleared by
     * onBackPressed.
     */
    private var isAboutShow = false
    /**
     * Read and reset in onResume, where it opens the contact screen at most once per resume.
     */
    private var isContact = false
    /**
     * Set in onPause and consumed in onResume, so showUserInfo runs again only when returning from
     * another screen, not on the first resume after onCreate.
     */
    private var isPause = false
    /**
     * Holds the listener passed to setOnViewPagerListener.
     */
    var mViewPagerListener: SetTvManagr.OnViewPagerListener<*>? = null
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_userinfo)

        // navigationBarColor only takes effect when the window draws its own system bar
        // backgrounds, so this flag is set before the color is assigned.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        with(window) {
            navigationBarColor = ContextCompat.getColor(this@UserInfoActivityKt, R.color.Color_background)
        }

        // Sent from onCreate, so the screen view is recorded once per activity instance, not on
        // each return to it.
        MatomoFunctions.sendMatomoScreenView(this, "會員頁", "")
        processToolBar()
        processListener()
        // Runs after processListener, because the logged-out branch of showUserInfo adds its own
        // listener for vUserGroup.
        showUserInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.i(TAG, "onDestroy")
    }

    /**
     * Unwinds in a fixed order: history panel first, then about panel, and only then the default
     * back behavior that leaves the activity. Both inner branches restore the same layout: main
     * body and user panel shown, about panel and fragment container hidden, title reset to mine.
     */
    override fun onBackPressed() {
        if (isViewHistoryShow) {
            isViewHistoryShow = false
            findViewById<View>(R.id.vFragmentContainer).visibility = View.GONE
            findViewById<View>(R.id.vMainBody).visibility = View.VISIBLE
            findViewById<View>(R.id.vUserLayout).visibility = View.VISIBLE
            findViewById<View>(R.id.vAboutLayout).visibility = View.GONE
            setTitle(R.string.mine)
        } else if (isAboutShow) {
            isAboutShow = false
            setTitle(R.string.mine)
            findViewById<View>(R.id.vMainBody).visibility = View.VISIBLE
            findViewById<View>(R.id.vUserLayout).visibility = View.VISIBLE
            findViewById<View>(R.id.vAboutLayout).visibility = View.GONE
            findViewById<View>(R.id.vFragmentContainer).visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Registers this activity for every row except vUserGroup, which gets its listener only in the
     * logged-out branch of showUserInfo.
     */
    private fun processListener() {
        findViewById<View>(R.id.vPurchasePlan).setOnClickListener(this)
        findViewById<View>(R.id.vPurchaseHistory).setOnClickListener(this)
        findViewById<View>(R.id.vUseTicketHistory).setOnClickListener(this)
        findViewById<View>(R.id.vUserCoupon).setOnClickListener(this)
        findViewById<View>(R.id.vYTMemberCenter).setOnClickListener(this)
        findViewById<View>(R.id.vViewHistory).setOnClickListener(this)
        findViewById<View>(R.id.vAbout).setOnClickListener(this)
        findViewById<Button>(R.id.vLogout).setOnClickListener(this)
        findViewById<View>(R.id.vAboutUs).setOnClickListener(this)
        findViewById<View>(R.id.vClause).setOnClickListener(this)
        findViewById<View>(R.id.vPrivacyPolicy).setOnClickListener(this)
        findViewById<View>(R.id.mParentLock).setOnClickListener(this)
        findViewById<View>(R.id.vNewAnnouncement).setOnClickListener(this)
        findViewById<View>(R.id.vAccountTransfer).setOnClickListener(this)
        findViewById<TextView>(R.id.modifyUserInfoButton).setOnClickListener(this)
        findViewById<TextView>(R.id.needModifyAlert).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.vMultiShare).setOnClickListener(this)
    }

    /**
     * The lint warning is suppressed because the member id label is built by string concatenation
     * rather than from a formatted resource.
     */
    @SuppressLint("SetTextI18n")
    private fun showUserInfo() {
        findViewById<View>(R.id.vMainBody).visibility = View.VISIBLE
        findViewById<View>(R.id.vUserLayout).visibility = View.VISIBLE
        findViewById<View>(R.id.vAboutLayout).visibility = View.GONE
        findViewById<View>(R.id.vFragmentContainer).visibility = View.GONE
        if (MemberManager.getInstance().isLogin()) {
            val modelData = MemberManager.getInstance().memberData
            // memberData is asserted non-null once isLogin is true. When profilePhoto is null, the
            // image view keeps whatever it showed before.
            if(modelData!!.profilePhoto != null) {
                ImageController.setRoundImage(
                    this,
                    modelData.profilePhoto,
                    findViewById(R.id.vUserImage),
                    R.drawable.ic_profile_not_login
                )
            }
            findViewById<View>(R.id.vUserInfoGroup).visibility = View.VISIBLE
            findViewById<View>(R.id.vLoginText).visibility = View.GONE
            findViewById<TextView>(R.id.vUserName).text = modelData.nick_name
            // Produces, for example, the memberId string, then " : ", then an id such as 12345.
            findViewById<TextView>(R.id.vUserId).text = resources.getString(R.string.memberId) + " : " + modelData.memberId
            // Stops taps on the user header while logged in, so they no longer open the login
            // screen.
            findViewById<View>(R.id.vUserGroup).isClickable = false
            findViewById<View>(R.id.vPurchaseHistory).visibility = View.VISIBLE
            findViewById<View>(R.id.vUseTicketHistory).visibility = View.VISIBLE
            findViewById<View>(R.id.vViewHistory).visibility = View.VISIBLE
            findViewById<View>(R.id.vYTMemberCenter).visibility = View.GONE
            findViewById<View>(R.id.vLogout).visibility = View.VISIBLE
            findViewById<View>(R.id.mParentLock).visibility = View.VISIBLE
            findViewById<View>(R.id.vNewAnnouncement).visibility = View.VISIBLE
            findViewById<TextView>(R.id.modifyUserInfoButton).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.vMultiShare).visibility = View.VISIBLE
        } else {
            // Passing a null image makes the view show the ic_profile_not_login placeholder.
            ImageController.setRoundImage(this, null, findViewById(R.id.vUserImage), R.drawable.ic_profile_not_login)
            findViewById<View>(R.id.vUserInfoGroup).visibility = View.GONE
            findViewById<View>(R.id.vLoginText).visibility = View.VISIBLE
            findViewById<View>(R.id.vUserGroup).isClickable = true
            // Setting the listener also makes the header clickable, so a logged-out tap reaches
            // onClick and opens login.
            findViewById<View>(R.id.vUserGroup).setOnClickListener(this)
            findViewById<View>(R.id.vPurchaseHistory).visibility = View.GONE
            findViewById<View>(R.id.vUseTicketHistory).visibility = View.GONE
            findViewById<View>(R.id.vViewHistory).visibility = View.GONE
            findViewById<View>(R.id.vYTMemberCenter).visibility = View.GONE
            findViewById<View>(R.id.vLogout).visibility = View.GONE
            findViewById<View>(R.id.mParentLock).visibility = View.GONE
            findViewById<View>(R.id.vNewAnnouncement).visibility = View.GONE
            findViewById<View>(R.id.vAccountTransfer).visibility = View.GONE
            findViewById<View>(R.id.modifyUserInfoButton).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.needModifyAlert).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.vMultiShare).visibility = View.GONE
        }
    }

    /**
     * A null view and any id not listed below are ignored.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.vUserGroup -> {
                    IntentUtils.toLogin(this)
                }

                R.id.vPurchasePlan -> {
                    IntentUtils.toInAppPayActivityFrom(this, "fromMenu", -1, null, false, 0)
                }

                R.id.vPurchaseHistory -> {
                    IntentUtils.toPurchaseActivity(this)
                }

                R.id.vUseTicketHistory -> {
                    IntentUtils.toUseTicketHistoryActivity(this)
                }

                R.id.vUserCoupon -> {
                    IntentUtils.toCouponActivity(this)
                }

                R.id.vYTMemberCenter -> {
                    IntentUtils.toYTMemberCenter(this)
                }

                R.id.vViewHistory -> {
                    gotoViewHistory()
                }

                // Switches panels in place instead of starting an activity, so back returns to the
                // user panel through isAboutShow.
                R.id.vAbout -> {
                    isAboutShow = true
                    findViewById<View>(R.id.vMainBody).visibility = View.VISIBLE
                    findViewById<View>(R.id.vAboutLayout).visibility = View.VISIBLE
                    findViewById<View>(R.id.vUserLayout).visibility = View.GONE
                    findViewById<View>(R.id.vFragmentContainer).visibility = View.GONE
                    setTitle(R.string.about)
                    // Reads this app's own package info, so for a versionName of 1.2.0 the label
                    // shows v1.2.0.
                    findViewById<TextView>(R.id.vVersion).text = "v" + packageManager.getPackageInfo(packageName, 0).versionName
                }

                // Clears the member session and the announcement state, then redraws right away so
                // the logged-out layout appears without leaving the screen.
                R.id.vLogout -> {
                    MemberManager.getInstance().logout()
                    AnnouncementUtil.logoutReset(this)
                    showUserInfo()
                }

                R.id.vAboutUs -> {
                    IntentUtils.toWebActivity(this, APIConfig.ABOUT_URL)
                }

                R.id.vClause -> {
                    IntentUtils.toWebActivity(this, APIConfig.CLAUSE_URL)
                }

                R.id.vPrivacyPolicy -> {
                    IntentUtils.toWebActivity(this, APIConfig.PRIVACY_POLICY_URL)
                }

                // Each of these rows opens its screen with an explicit Intent and no extras.
                R.id.mParentLock -> {
                    val intent = Intent()
                    intent.setClass(this, ParentLockActivity::class.java)
                    startActivity(intent)
                }
                R.id.vNewAnnouncement -> {
                    val intent = Intent()
                    intent.setClass(this, NewAnnouncementActivity::class.java)
                    startActivity(intent)
                }
                R.id.vAccountTransfer -> {
                    val intent = Intent()
                    intent.setClass(this, MemberTransferActivity::class.java)
                    startActivity(intent)
                    // The event is sent after the transfer screen is launched, with a label built
                    // from TAG, for example <UserInfoActivityKt>_<Yes>.
                    MatomoFunctions.sendMatomoEvent(
                        this,
                        "會員轉移",
                        "點擊",
                        "<" + TAG + ">_<Yes>",
                        ""
                    )
                }
                R.id.modifyUserInfoButton -> {
                    GroupManager.modifyKeycloakMemberInfo(this)
                }
                // The message is the edit_dialog_content string followed by the missing items from
                // AnnouncementUtil. The positive button has no listener, so it only dismisses the
                // dialog.
                R.id.needModifyAlert -> {
                    AlertDialog.Builder(
                        this,
                        R.style.DialogStyle
                    ).setMessage(
                        getString(R.string.edit_dialog_content)
                                + AnnouncementUtil.getMissedString(this)
                    ).setPositiveButton("確定", null).show()
                }
                R.id.vMultiShare -> {
                    // Opens the profile page's share-account section in the web view.
                    GroupManager.openWebView(this,Uri.parse("https://streaming.example/profile#share_account"))
                }
            }
        }
    }

    /**
     * Installs the toolbar as the action bar with an up arrow. The arrow is routed to
     * onBackPressed, so it unwinds panels the same way the back key does.
     */
    private fun processToolBar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        setTitle(R.string.mine)
    }

    override fun onResume() {
        super.onResume()
        // The contact screen opens only for logged-in members, but the flag is cleared in both
        // cases so it never fires twice.
        if (isContact) {
            if (MemberManager.getInstance().isLogin()) {
                IntentUtils.toContactUsActivityKt(this)
            }
            isContact = false
        }
        if (isPause) {
            isPause = false
            // Redraws the user panel only if no about or history panel is open, so returning from
            // another screen keeps the open panel.
            if (!isAboutShow && !isViewHistoryShow) {
                showUserInfo()
            }
        }
        if (MemberManager.getInstance().isLogin()) {
            // When Once_Profile_API is true, the flag is cleared and this resume skips the profile
            // request, only refreshing the lock label. The next resume goes through
            // getProfileDataAPI.
            if (
                AllSharePreference.getData(Configs.Once_Profile_API, Configs.Type_Boolean) as Boolean
            ) {
                AllSharePreference.saveData(Configs.Once_Profile_API, false, Configs.Type_Boolean)
                lockInit()
            } else {
                getProfileDataAPI()
            }
            // Starts right after the profile step without waiting for it. Its callbacks then
            // trigger the announcement check.
            checkHasTransferAccount()
        }
    }

    override fun onPause() {
        super.onPause()
        Logger.i(TAG, "onPause")
        // Marks the pause so onResume knows to redraw.
        isPause = true
    }

    /**
     * Hides the main body and about panel and shows the fragment container, then hands
     * FavoriteCategoryFT a menu describing two tabs. The tabs are listed in order, index 0 for
     * watch later and index 1 for history.
     */
    private fun gotoViewHistory() {
        findViewById<View>(R.id.vFragmentContainer).visibility = View.VISIBLE
        findViewById<View>(R.id.vMainBody).visibility = View.GONE
        findViewById<View>(R.id.vAboutLayout).visibility = View.GONE
        findViewById<View>(R.id.vUserLayout).visibility = View.GONE
        isViewHistoryShow = true
        setTitle(R.string.menu_history)
        val list = LinkedList<SubMenuItem>()
        for (i in 0..1) {
            val subMenuItem = SubMenuItem()
            var txt: String? = null
            if (i == 0) {
                txt = getString(R.string.watch_later)
            } else if (i == 1) {
                txt = getString(R.string.history)
            }
            subMenuItem.setName(txt)
            list.add(subMenuItem)
        }
        val submenu = MenuItem()
        submenu.isHome = false
        submenu.id = R.id.menu_history.toString()
        submenu.name = getString(R.string.menu_history)
        submenu.submenu_items = list

        val bundle = Bundle()
        bundle.putSerializable(Configs.Bundle_key, submenu)
        bundle.putInt(Configs.Bundle_key_MenuId, submenu.id!!.toInt())

        val fragment: Fragment = FavoriteCategoryFT()
        fragment.arguments = bundle
        val swichBegin = supportFragmentManager.beginTransaction()
        // replace swaps out any earlier history fragment instead of stacking another one. Nothing
        // is added to the back stack, so back is handled by the isViewHistoryShow branch of
        // onBackPressed.
        swichBegin.replace(findViewById<FrameLayout>(R.id.vFragmentContainer).id, fragment)
        swichBegin.commit()
    }

    /**
     * Stores the listener in mViewPagerListener.
     */
    fun setOnViewPagerListener(listener: SetTvManagr.OnViewPagerListener<*>) {
        mViewPagerListener = listener
    }

    // Opens a mail app with a prefilled feedback template including device details
    private fun CallMail() {
        // Builds a plain-text template: name, member id (logged-in members only), phone and
        // question prompts, a divider, then the app version, Android release, device model and
        // locale country, for example Region : US.
        var content = getString(R.string.your_name) + ":\n"
        if (MemberManager.getInstance().isLogin()) {
            content += getString(R.string.memberId) + " : " + MemberManager.getInstance().memberData!!.memberId + "\n"
        }
        content += getString(R.string.contact_phone_Hint) + ":\n"
        content += getString(R.string.input_your_question) + ":\n\n"
        content += "----------------------\n"
        // getPackageInfo on the app's own package can throw NameNotFoundException, so the device
        // block and the intent are built inside the try.
        try {
            content += "Version : " + packageManager.getPackageInfo(packageName, 0).versionName + "\n"
            content += "Android Version : " + Build.VERSION.RELEASE + "\n"
            content += "Device : " + Build.MODEL + "\n"
            content += "Region : " + Locale.getDefault().country
            val selectorIntent = Intent(Intent.ACTION_SENDTO)
            selectorIntent.data = Uri.parse("mailto:")
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@streaming.example"))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Android Feedback")
            emailIntent.putExtra(Intent.EXTRA_TEXT, content)
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // The ACTION_SENDTO mailto selector limits the choice to email apps, while the
            // ACTION_SEND intent carries the address, subject and body.
            emailIntent.selector = selectorIntent
            // If no app can handle the intent, nothing starts, which avoids an
            // ActivityNotFoundException.
            val componentName: ComponentName? = emailIntent.resolveActivity(packageManager)
            if (componentName != null) {
                startActivity(emailIntent)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows vAccountTransfer only when hasSETGSubId is exactly false; true or null hides it. An
     * unsuccessful or empty response leaves the row as it was. Both callbacks then call
     * checkNewAnnouncement, so the announcement check always follows this one.
     */
    private fun checkHasTransferAccount() {
        APIManager.checkHasTransfer(999, object : Callback<CheckTransferModel> {
            override fun onResponse(
                call: Call<CheckTransferModel>,
                response: Response<CheckTransferModel>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    val result = response.body()!!
                    if (result.hasSETGSubId == false) {
                        findViewById<RelativeLayout>(R.id.vAccountTransfer).visibility =
                            View.VISIBLE
                    } else {
                        findViewById<RelativeLayout>(R.id.vAccountTransfer).visibility = View.GONE
                    }
                }
                checkNewAnnouncement()
            }

            override fun onFailure(call: Call<CheckTransferModel?>, t: Throwable) {
                checkNewAnnouncement()
            }
        })
    }

    /**
     * Queries only when the announcement row is visible, which showUserInfo allows only for
     * logged-in members.
     */
    private fun checkNewAnnouncement() {
        if(findViewById<RelativeLayout>(R.id.vNewAnnouncement).visibility == View.VISIBLE) {
            APIManager.getAnnouncementData(999, object : Callback<AnnouncementModels> {
                override fun onResponse(
                    call: Call<AnnouncementModels?>,
                    response: Response<AnnouncementModels?>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        val result = response.body()!!
                        // A null status_code compares unequal to 0, so that response is ignored
                        // like any nonzero code.
                        if (result.status_code?.toInt() == 0 && response.body() != null) {
                            val modelGet = response.body()
                            // A null result leaves the badge and the modify alert unchanged.
                            if (modelGet!!.result != null) {
                                //公告已讀狀態
                                AnnouncementUtil().checkAnnouncementRead(
                                    modelGet.account.isCompleted,
                                    modelGet.account.profileUrl,
                                    modelGet.result,
                                    applicationContext,
                                    modelGet.account.requirements
                                )
                                // For 3 unread, the badge shows "3". For 0, the text is reset to
                                // "0" and the badge made INVISIBLE, so the row keeps its layout.
                                if (AnnouncementUtil.getUnreadAnnouncementAmount() > 0) {
                                    findViewById<TextView>(R.id.new_announcement_tag).text =
                                        AnnouncementUtil.getUnreadAnnouncementAmount().toString()
                                    findViewById<TextView>(R.id.new_announcement_tag).visibility =
                                        View.VISIBLE
                                } else {
                                    findViewById<TextView>(R.id.new_announcement_tag).text = 0.toString()
                                    findViewById<TextView>(R.id.new_announcement_tag).visibility =
                                        View.INVISIBLE
                                }

                                // needModifyAlert shows only when the profile is flagged
                                // incomplete; tapping it opens the missing-items dialog in
                                // onClick.
                                if (AnnouncementUtil.needToModifyProfile) {
                                    findViewById<TextView>(R.id.needModifyAlert).visibility = View.VISIBLE
                                } else {
                                    findViewById<TextView>(R.id.needModifyAlert).visibility = View.GONE
                                }
                            }
                        }
                    }
                }

                // On network failure the badge is hidden, while needModifyAlert keeps its previous
                // state.
                override fun onFailure(call: Call<AnnouncementModels?>, t: Throwable) {
                    findViewById<TextView>(R.id.new_announcement_tag).text = 0.toString()
                    findViewById<TextView>(R.id.new_announcement_tag).visibility = View.INVISIBLE
                }
            })
        }
    }

    /**
     * A successful response replaces the member data in MemberManager, while an unsuccessful one
     * leaves it unchanged. lockInit runs on every outcome, so the lock label always appears after
     * the request ends.
     */
    private fun getProfileDataAPI() {
        APIManager.getProfile(null, object : Callback<ProfileItem> {
            override fun onResponse(call: Call<ProfileItem?>, response: Response<ProfileItem?>) {
                if (response.isSuccessful) {
                    val getUser = response.body()
                    MemberManager.getInstance().updateUserInfo(response.body())
                }
                lockInit()
            }

            override fun onFailure(call: Call<ProfileItem?>, t: Throwable) {
                lockInit()
            }
        })
    }

    /**
     * Reads the Parent_Lock preference, sets the label to turn_on or turn_off, then makes it
     * visible. It is called either straight from onResume or after the profile request.
     */
    fun lockInit() {
        if (AllSharePreference.getData(
                Configs.Parent_Lock,
                Configs.Type_Boolean
            ) as Boolean
        ) {
            findViewById<TextView?>(R.id.mLockType)?.text = resources.getString(R.string.turn_on)
        } else {
            findViewById<TextView>(R.id.mLockType).text = resources.getString(R.string.turn_off)
        }
        findViewById<TextView?>(R.id.mLockType)?.visibility = View.VISIBLE
    }
}
