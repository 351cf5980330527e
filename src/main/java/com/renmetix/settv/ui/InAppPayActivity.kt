/*
 * Lets a signed-in member buy plans through Google Play Billing, with the app server deciding
 * which plans exist, whether a purchase may start and whether a receipt is valid. On creation it
 * checks login and the billing profile, connects the BillingClient, fetches the server's plans,
 * asks Play for SkuDetails of their ids one product type at a time, prunes plans Play did not
 * return and shows the rest in an expandable list. It then collects purchases Play still lists as
 * owned, verifies the eligible ones with the server one by one and consumes them. A plan click
 * runs a server pre-check and the Play purchase sheet; the purchase listener acknowledges the
 * purchase, verifies it with the server and then consumes one-time items or simply finishes for
 * subscriptions. Fields such as isItemClick, the selected token, the pending-receipt stack and the
 * in-progress purchase lists carry state between these asynchronous callbacks, and the error and
 * completion branches clear them again.
 */
package com.renmetix.settv.ui

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.ExpandableListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog
import com.github.javiersantos.materialstyleddialogs.enums.Style
import com.renmetix.settv.R
import com.renmetix.settv.analytics.MatomoFunctions
import com.renmetix.settv.api.model.CanPurchase
import com.renmetix.settv.api.model.ContactForBillingModel
import com.renmetix.settv.api.model.PayKitItems
import com.renmetix.settv.api.model.UserProfile
import com.renmetix.settv.api.model.VerifyReceipt
import com.renmetix.settv.api.retrofit.manager.APIManager
import com.renmetix.settv.api.retrofit.request.CanPurchaseParams
import com.renmetix.settv.api.retrofit.request.PayKitItemParams
import com.renmetix.settv.api.retrofit.request.VerifyReceiptParams
import com.renmetix.settv.common.AnnouncementUtil
import com.renmetix.settv.common.DialogCommon
import com.renmetix.settv.common.IntentUtils
import com.renmetix.settv.common.Logger
import com.renmetix.settv.member.MemberManager
import java.sql.Timestamp
import java.util.ArrayList
import java.util.Stack
import kotlin.concurrent.thread
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A finished purchase reloads the plan list in place when the screen was opened from the menu, and
 * closes the screen when it was opened from an episode.
 */
class InAppPayActivity : AppCompatActivity() {
    /**
     * Selects what getPurchaseItems does once both product types have been queried:
     * checkUnPurchaseItem goes on to checkUnVerifyItems, while checkPurchaseDone ends there with
     * nothing further to do.
     */
    private enum class PurchaseHistoryType {
        checkUnPurchaseItem,
        checkPurchaseDone
    }

    private val TAG = InAppPayActivity::class.java.simpleName

    /**
     * Built in bindingGooglePlay only after the login and profile checks pass, so it is null
     * before that; each billing call below checks it for null first and either logs or skips the
     * step.
     */
    private var mBillingClient: BillingClient? = null
    /**
     * Holds the single dialog the screen shows. showUiDialog refuses to open a new one while this
     * one is showing, which is why the error and done paths dismiss it before showing their own.
     */
    private var mDialog: MaterialStyledDialog? = null

    /**
     * Resolved lazily on first use, which comes after setContentView in onCreate; the non-null
     * assertion throws if the id is missing from the layout.
     */
    private val vPayList by lazy { findViewById<ExpandableListView>(R.id.vPayList)!! }
    private val vBody by lazy { findViewById<View>(R.id.vBody)!! }
    private val vProgressBar by lazy { findViewById<View>(R.id.vProgressBar)!! }
    private val vProgressStatus by lazy { findViewById<TextView>(R.id.vProgressStatus)!! }
    private val vToolBar by lazy { findViewById<Toolbar>(R.id.vToolBar)!! }

    /**
     * Blocks a second purchase while one is in flight. It is set on a plan click and while pending
     * receipts are verified, and cleared by showErrorDialog, the cancel button and the completion
     * branches of consume and verification.
     */
    private var isItemClick = false
    private var mClientOrderId: String? = null

    /**
     * Chooses which server plan API startCallApi calls; processIntent overwrites this default with
     * the intent extra.
     */
    private var mFromWhere: String? = FROM_MENU
    /**
     * Sent with the episode plan query and the can-purchase check; stays -1 when the intent
     * carries no episode id.
     */
    private var mEpisodeID = -1
    private var mVideoType: String? = "channel"
    /**
     * Label of the plan the user confirmed, used as the analytics event name when its purchase
     * arrives.
     */
    private var currentTitle = ""

    /**
     * Server plan type codes. queryItems treats 2, 4 and 5 as one-time in-app products and every
     * other value, including 1 and 3, as subscriptions.
     */
    private val PLANS_TYPE_ALL = 1
    private val PLANS_TYPE_SINGLE = 2
    private val PLANS_TYPE_RANTAL_SET = 3
    private val PLANS_TYPE_SINGAL_SET = 4
    private val PLANS_TYPE_SINGAL_TICKET = 5

    /**
     * SkuDetails that Play returned for the server's item ids, filled across both product-type
     * queries in getProductItem and used both to launch purchases and to prune server plans.
     */
    private var mPayList: MutableList<SkuDetails>? = null
    /**
     * Server plan groups that have at least one plan; compareGoogleAndServerPlanList later removes
     * plans from these groups in place before the adapter reads them.
     */
    private var mSupportPlansList: ArrayList<PayKitItems.PayKitData>? = null

    /**
     * Purchases Play reports for the INAPP and SUBS queries, gathered by getPurchaseItems and read
     * by checkUnVerifyItems.
     */
    private var mPurchaseItems: MutableList<Purchase>? = null

    /**
     * Receipts from earlier purchases still waiting for server verification. A non-null value
     * marks a recovery pass, and verifyReceiptAPI and doConsume branch on that; checkUnVerifyItems
     * sets it to null when nothing was found.
     */
    private var mUnVerifyItems: Stack<VerifyReceiptParams>? = null
    /**
     * SKU of the plan the user clicked; the purchase listener only handles purchases whose first
     * product id equals it.
     */
    private var mSelectPurchaseItemId: String? = null
    /**
     * Token of the purchase currently being verified; doConsume treats a consume result as
     * belonging to this purchase only when the tokens match, and then clears it.
     */
    private var mSelectItemPurchaseToken: String? = null

    /**
     * Last list the purchase listener accepted; error and completion paths remove it from
     * mCurrentProcessPurchaseList.
     */
    private var mCurrentPurchaseList: List<Purchase> = ArrayList()
    /**
     * Purchase lists being processed. The listener ignores a list equal to one already here, so a
     * repeated delivery is not acknowledged and verified twice.
     */
    private var mCurrentProcessPurchaseList = mutableListOf<List<Purchase>>()


    /**
     * Shared by the menu and the episode plan requests, so both sources go through the same
     * filtering and SkuDetails lookup.
     */
    private var mSupportPlansCallBack = object : Callback<PayKitItems> {
        override fun onFailure(call: Call<PayKitItems>?, t: Throwable?) {
            Logger.v(TAG, "=== mSupportPlansCallBack onFailure ===")

            showErrorDialog()
        }

        override fun onResponse(call: Call<PayKitItems>?, response: Response<PayKitItems>?) {
            Logger.v(TAG, "=== mSupportPlansCallBack onResponse ===")

            Logger.i(TAG, "response: $response")

            // A successful response rebuilds the plan list from scratch. If the body or its data
            // is null, nothing more happens and the loading view stays as it is.
            if (null != response && response.isSuccessful) { //響應成功
                if (null != response.body()) {
                    Logger.i(TAG, "response.body() = ${response.body()}")
                    Logger.i(TAG, "response.body().data = ${response.body()!!.data}")

                    // A new list on each response keeps a reload after a finished purchase from
                    // stacking new plans onto the old ones.
                    mSupportPlansList = ArrayList()

                    if (null != response.body()!!.data) {
                        for (oneData in response.body()!!.data!!) {
                            // Groups with no plans are dropped here, so later code reads each kept
                            // group's plans with a non-null assertion.
                            if (null == oneData.plans || oneData.plans!!.equals("") || oneData.equals("null") || oneData.plans!!.isEmpty()) {
                                continue
                            }
                            mSupportPlansList?.add(oneData)
                        }

                        // With no usable group left, the progress area shows the no-plans message
                        // instead of the list, and no Play query is started.
                        if (null == mSupportPlansList || mSupportPlansList!!.size == 0) {
                            vPayList.visibility = View.GONE
                            vBody.visibility = View.VISIBLE
                            vProgressBar.visibility = View.GONE
                            vProgressStatus!!.visibility = View.VISIBLE
                            vProgressStatus!!.text = getString(R.string.no_plans_to_purchase)
                            return
                        }

                        //開始向Google Play Billing API查詢根據取得的PlanId所對應的
                        queryItems()
                    }
                }
            } else {
                // An unsuccessful response shows the server error text with the HTTP code filled
                // in, e.g. 500; a null response is only logged.
                Logger.v(TAG, "===========================")
                Logger.i(
                    TAG,
                    "response is null or not? ${null == response}"
                )

                if (null != response) {
                    Logger.i(TAG, "response.isSuccessful: ${response.isSuccessful}")
                    val baseError =
                        String.format(
                            getString(R.string.server_error_default_message),
                            response.code()
                        )
                    showErrorDialog(baseError)
                }

                Logger.v(TAG, "===========================")
            }
        }
    }

    /**
     * Map keys that pair each SKU type with its id list when queryItems hands both lists to
     * getProductItem.
     */
    private val KEY_SKU_TYPE = "skuType"
    private val KEY_QUERY_LIST = "queryList"

    /**
     * Created while the activity is constructed on the main thread, so the delayed dialog
     * dismissals posted to it run on the UI thread.
     */
    private var mUiHandler = Handler()

    /**
     * Purchase tokens whose consume result is being handled; a second callback with the same token
     * is ignored, and the branches that finish handling remove the token again.
     */
    private var mConsumeList = mutableListOf<String>()



    /**
     * Order matters here: the layout is set before any lazy view is read, and processIntent runs
     * before checkIsValidBuyer so that startCallApi later sees the caller's source and episode.
     * Clearing the group indicator hides the expand arrows, since the groups are kept expanded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_in_app_pay)
        // Lets the window draw the system bar backgrounds, which the navigation bar colour set on
        // the next line needs in order to show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.Color_background)
        processToolbar()

        processIntent()
        MatomoFunctions.sendMatomoScreenView(this, "購買方案頁", "")
        checkIsValidBuyer()

        vPayList.setGroupIndicator(null)

    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.v(TAG, "===== onDestroy =====")
    }

    /**
     * The toolbar's navigation icon is routed to onBackPressed, so it behaves like the system back
     * key.
     */
    private fun processToolbar() {
        setTitle(R.string.menu_buy)
        setSupportActionBar(vToolBar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        vToolBar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * First gate of the start-up chain: login, then a complete billing profile, then the Play
     * connection. A logged-out user only gets a dialog whose button finishes the activity.
     */
    private fun checkIsValidBuyer() {
        if (!MemberManager.getInstance().isLogin) {
            showNeedLoginDialog()
            return
        }
        checkIsProfileMissed()
    }

    /**
     * Only a successful response whose account is marked complete goes on to bindingGooglePlay. An
     * incomplete account shows its requirements; a failure, an empty body or a missing account
     * shows the same dialog without a list, and both close the screen on confirm.
     */
    private fun checkIsProfileMissed() {
        APIManager.checkIsProfileMissed(null, object : Callback<ContactForBillingModel> {
            override fun onFailure(call: Call<ContactForBillingModel>, t: Throwable) {
                Logger.v(TAG, "checkIsProfileMissed onFailure")
                showCantPurchasedDialog()
            }

            override fun onResponse(
                call: Call<ContactForBillingModel>,
                response: Response<ContactForBillingModel>?
            ) {
                if (null != response && response.isSuccessful && null != response.body()) {
                    if (null != response.body()!!.account) {
                        if (response.body()!!.account!!.isCompleted) {
                            bindingGooglePlay()
                            return
                        }
                        showCantPurchasedDialog(response.body()!!.account!!.requirements)
                        return
                    }
                }
                showCantPurchasedDialog()
            }
        })
    }


    /**
     * Builds and connects the BillingClient. Its purchase listener is where the outcome of each
     * launchBillingFlow call arrives, so this is the entry to the acknowledge, verify and consume
     * chain.
     */
    private fun bindingGooglePlay() {
        Logger.v(TAG, "=== bindingGooglePlay ===")

        //綁定Google Play Billing API 需綁定的PurchasesUpdatedListener
        val builder = BillingClient.newBuilder(this)
        builder.setListener { billingResult, purchases ->
            //當用戶完成購買 (或是已經購買過), Google Play Billing API的callback;
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                //兩種情況的處理: 1. 用戶購買完成  2.用戶已購買過
                if (null != purchases) {
                    // Drops a delivery whose list equals one already being processed; the list is
                    // removed again when its processing ends, which allows a later identical
                    // delivery through.
                    if (mCurrentProcessPurchaseList.contains(purchases)) {
                        return@setListener
                    }
                    mCurrentProcessPurchaseList.add(purchases)
                    mCurrentPurchaseList = purchases
                    if (purchases.isNotEmpty()) {
                        // Duplicate Purchase objects within one delivery are collapsed before the
                        // matching below.
                        val purchaseItems = removeSamePurchaseItems(purchases)

                        if (null != purchaseItems) {
                            //判斷用戶所購買的項目是不是與Server支援的方案有相同ProductId
                            val purchaseItemsList = mutableListOf<Purchase>()
                            // Keeps only purchases of the SKU the user clicked, compared by the
                            // purchase's first product id; other purchases in the same delivery
                            // are not handled here.
                            for (purchaseItem in purchaseItems) {
                                if (purchaseItem.skus.firstOrNull() == mSelectPurchaseItemId) {
                                    purchaseItemsList.add(purchaseItem)
                                }
                            }
                            Logger.i(TAG, "purchaseItemsList: $purchaseItemsList")

                            //根據用戶已購買的項目的結果進行相對應的處理
                            for (purchaseItem in purchaseItemsList) {
                                // Each matching purchase sends one analytics event labelled with
                                // currentTitle and then goes through checkPurchaseDone.
                                Logger.w(TAG, "purchaseItem: $purchaseItem")

                                MatomoFunctions.sendMatomoEvent(
                                    this,
                                    "購買方案",
                                    "點擊",
                                    currentTitle,
                                    ""
                                )

                                checkPurchaseDone(purchaseItem)
                            }
                        }
                    }
                }
            } else {
                // Any non-OK result, such as USER_CANCELED when the buyer backs out of the Play
                // sheet, becomes an error dialog through processError, and showErrorDialog also
                // clears isItemClick.
                Logger.w(TAG, "purchase response is not OK!!!")
                Logger.i(TAG, "billingResult.responseCode: ${billingResult.responseCode}")
                showErrorDialog(processError(billingResult.responseCode))
            }
        }

        // The billing library requires pending purchases to be enabled before build().
        builder.enablePendingPurchases()  //啟用待處理的購買項目
        mBillingClient = builder.build() //綁定BillingClient

        if (mBillingClient == null) {
            return
        }
        // Plans are requested only after setup answers OK; any other setup code is just logged and
        // the loading view stays. A disconnect shows a toast, and no reconnect is attempted here.
        mBillingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) { //當Google Play Billing Api建置完成之後的callback
                Logger.v(TAG, "=== onBillingSetupFinished ===")
                Logger.i(TAG, "billingResult.responseCode: ${billingResult.responseCode}")

                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    startCallApi()
                }
            }

            override fun onBillingServiceDisconnected() { //當Google Play Billing Api服務斷線後的callback
                Logger.e(TAG, "onBillingServiceDisconnected!!!")
                Toast.makeText(
                    this@InAppPayActivity,
                    getString(R.string.purchase_not_support),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Also used to reload after a completed menu purchase: if the list is visible it switches back
     * to the loading view first. When mFromWhere matches neither constant, including when it is
     * null, no request is made.
     */
    private fun startCallApi() {
        if (vPayList.visibility == View.VISIBLE) {
            vPayList.visibility = View.GONE
            vBody.visibility = View.VISIBLE
            vProgressBar.visibility = View.VISIBLE
            vProgressStatus!!.text = getString(R.string.loading_plans)
        }
        if (mFromWhere == FROM_MENU) {
            getSupportPlansAPI() //取得Server 所支援的所有購買項目,回傳物件
        } else if (mFromWhere == FROM_EPISODE) {
            getSupportPlansByEpisodeAPI()
        }
    }

    /**
     * Splits the server's item ids into one-time and subscription lists and hands both to
     * getProductItem. The work runs on a worker thread; the list is built later on the UI thread
     * through runOnUiThread in getProductItem.
     */
    private fun queryItems() {
        Logger.v(TAG, "=== queryItems ===")

        if (null == mSupportPlansList || mSupportPlansList!!.size == 0) {
            return
        }

        //開啟新執行緒處理
        thread {
            Logger.w(TAG, "queryItems!!!")
            val skuInAppList = ArrayList<String>()
            val skuSubsList = ArrayList<String>()

            for (i in mSupportPlansList!!.indices) {
                // A group without plans contributes its own item_id by its type; a group with
                // plans contributes each plan's spp_item_id by spp_type. Empty ids are skipped in
                // both cases.
                if (mSupportPlansList!![i].plans == null) {
                    if (mSupportPlansList!![i].item_id!!.isEmpty() || mSupportPlansList!![i].item_id.equals(
                            "null"
                        ) || mSupportPlansList!![i].item_id.equals("")
                    ) {
                        continue
                    }

                    val planType = mSupportPlansList!![i].type!!.toInt()
                    val isInApp =
                        planType == PLANS_TYPE_SINGLE || planType == PLANS_TYPE_SINGAL_SET || planType == PLANS_TYPE_SINGAL_TICKET

                    if (isInApp) {
                        if (mSupportPlansList!![i].item_id!!.isNotEmpty()) {
                            skuInAppList.add(mSupportPlansList!![i].item_id!!)
                        }
                    } else {
                        if (mSupportPlansList!![i].item_id!!.isNotEmpty()) {
                            skuSubsList.add(mSupportPlansList!![i].item_id!!)
                        }
                    }
                } else {
                    for (oneData in mSupportPlansList!![i].plans!!) {
                        // Example: a plan with spp_type "4" goes to the in-app list, one with "3"
                        // to the subscription list.
                        val isInApp =
                            (oneData.spp_type!!.toInt() == PLANS_TYPE_SINGLE)
                                    ||
                                    (oneData.spp_type!!.toInt() == PLANS_TYPE_SINGAL_SET)
                                    ||
                                    (oneData.spp_type!!.toInt() == PLANS_TYPE_SINGAL_TICKET)
                        if (isInApp) {
                            if (oneData.spp_item_id!!.isNotEmpty()) {
                                skuInAppList.add(oneData.spp_item_id!!)
                            }
                        } else {
                            if (oneData.spp_item_id!!.isNotEmpty()) {
                                skuSubsList.add(oneData.spp_item_id!!)
                            }
                        }
                    }
                }
            }
            Logger.d(TAG, "skuInAppList: $skuInAppList")
            Logger.d(TAG, "skuSubsList: $skuSubsList")
            // mPayList is reset before the queries so that SkuDetails from an earlier load are not
            // kept. The in-app query is queued ahead of the subscription query.
            mPayList = ArrayList()
            val queryList = mutableListOf<Map<String, Any>>()
            val skuInApp = mapOf(
                KEY_SKU_TYPE to BillingClient.SkuType.INAPP,
                KEY_QUERY_LIST to skuInAppList
            )
            val skuSubs = mapOf(
                KEY_SKU_TYPE to BillingClient.SkuType.SUBS,
                KEY_QUERY_LIST to skuSubsList
            )
            queryList.add(skuInApp)
            queryList.add(skuSubs)

            getProductItem(queryList)
        }
    }

    /**
     * 從Google Play Billing API取得跟後端對應的購買方案
     */
    private fun getProductItem(skuTypeList: MutableList<Map<String, Any>>) {

        Logger.v(TAG, "=== getProductItem ===")

        // Works through skuTypeList one entry per call: each query's callback calls this method
        // again with the shortened list, so the two queries run one after another. An empty list
        // means every query has answered, and then the list is built and owned purchases are
        // checked on the UI thread.
        if (skuTypeList.isEmpty()) {
            Logger.d(
                TAG,
                "Google與ExampleTV相符合的購買方案: $mPayList"
            )
            runOnUiThread {
                processList()
                processUnPurchaseItems()
            }
            return
        }

        // removeAt(0) shrinks the caller's list in place, which is what ends the recursion; the
        // casts match the maps built in queryItems.
        val typeMap = (skuTypeList.removeAt(0))
        val itemIdListType = typeMap[KEY_SKU_TYPE] as String
        val listInApp = typeMap[KEY_QUERY_LIST] as java.util.ArrayList<String>

        //透過GooglePlay Billing API 從 Google Play取得訂閱產品方案
        val queryMap = SkuDetailsParams.newBuilder().apply {
            setSkusList(listInApp)
            setType(itemIdListType)
        }
        if (mBillingClient != null) {
            mBillingClient!!.querySkuDetailsAsync(
                queryMap.build()
            ) { responseResult, skuDetailsList ->
                if (responseResult.responseCode == BillingResponseCode.OK) {
                    if (null != skuDetailsList) {
                        if (skuDetailsList.isNotEmpty()) {
                            if (null != mPayList) {
                                mPayList!!.addAll(skuDetailsList)
                            }
                        } else {
                            Logger.w(TAG, "skuDetailsList is empty!!!")
                        }
                    } else {
                        Logger.w(TAG, "skuDetailsList is Null!!!")
                    }
                } else {
                    Logger.w(TAG, "get skuDetailsList response is not OK!!!")
                    Logger.i(TAG, "billingResult.responseCode: ${responseResult.responseCode}")
                }
                // A failed or empty query is only logged before this call, so that type
                // contributes no SkuDetails and its plans are pruned later in
                // compareGoogleAndServerPlanList.
                getProductItem(skuTypeList)
            }
        } else {
            // Without a client the chain stops here, and processList is never reached.
            Logger.e(TAG, "mBillingClient is null")
        }
    }

    /**
     * Runs after the plan list is shown, to find earlier purchases whose receipts still need
     * server verification.
     */
    private fun processUnPurchaseItems() {
        getPurchaseHistory(PurchaseHistoryType.checkUnPurchaseItem)
    }

    /**
     * Clears purchases from any earlier pass, then asks Play for in-app purchases followed by
     * subscriptions.
     */
    private fun getPurchaseHistory(historyType: PurchaseHistoryType) {
        if (null == mPurchaseItems) {
            mPurchaseItems = mutableListOf()
        } else {
            mPurchaseItems!!.clear()
        }
        getPurchaseItems(
            mutableListOf(
                BillingClient.SkuType.INAPP,
                BillingClient.SkuType.SUBS
            ),
            historyType
        )
    }

    private fun getPurchaseItems(
        skuTypeList: MutableList<String>,
        getPurchaseHistoryType: PurchaseHistoryType
    ) {
        Logger.v(TAG, "=== getPurchaseItems ===")

        // Same one-at-a-time recursion as getProductItem: each queryPurchasesAsync callback calls
        // this again with the shortened list, and the empty list ends the chain with the follow-up
        // chosen by the history type.
        if (skuTypeList.isEmpty()) {
            Logger.d(TAG, "已付費過的項目: $mPurchaseItems")

            when (getPurchaseHistoryType) {
                PurchaseHistoryType.checkUnPurchaseItem -> {
                    checkUnVerifyItems()
                }
                PurchaseHistoryType.checkPurchaseDone -> {
                }
            }
            return
        }
        val purchaseType = skuTypeList.removeAt(0)
        Logger.i(TAG, "purchaseType: $purchaseType")

        // queryPurchasesAsync reports what Play currently lists as owned for that type; non-OK
        // results are logged and the next type is queried. With a null client the ?. call does
        // nothing and the chain stops before checkUnVerifyItems.
        mBillingClient?.queryPurchasesAsync(purchaseType) { billingResult, purchaseHistoryList: List<Purchase> ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (purchaseHistoryList.isNotEmpty()) {
                    if (null != mPurchaseItems) {
                        mPurchaseItems!!.addAll(purchaseHistoryList)
                    }
                } else {
                    Logger.w(TAG, "purchaseHistoryList is empty!!")
                }
            } else {
                Logger.w(TAG, "queryPurchaseHistoryAsync response is not OK!!!")
                Logger.i(TAG, "billingResult.responseCode: ${billingResult.responseCode}")
            }
            getPurchaseItems(skuTypeList, getPurchaseHistoryType)
        }
    }

    /**
     * Switches from the loading view to the list, prunes plans Play did not return, then binds the
     * adapter and expands every group.
     */
    private fun processList() {
        Logger.w(TAG, "processList")
        Logger.w(TAG, "mSupportPlansList is null or not: ${null == mSupportPlansList}")

        vBody.visibility = View.GONE
        vPayList.visibility = View.VISIBLE
        //取得Google與SET相符合的購買方案
        compareGoogleAndServerPlanList()
        // Pruning has to happen before the adapter is created, because the adapter is handed the
        // same plan objects.
        val listAdapter =
            InAppPayListAdapter(this, mSupportPlansList, mPayList)
        vPayList.setAdapter(listAdapter)

        // Every group is expanded so all plans show; both click listeners return true, so tapping
        // a group header never collapses it.
        for (i in mSupportPlansList!!.indices) {
            vPayList.expandGroup(i)
        }

        vPayList.setOnGroupClickListener(object : ExpandableListView.OnGroupClickListener {
            override fun onGroupClick(
                parent: ExpandableListView?,
                v: View?,
                groupPosition: Int,
                id: Long
            ): Boolean {

                // Tapping a group header buys the group's own item_id, labelled by the group
                // title; groups without an item_id ignore the tap.
                if (mSupportPlansList != null) {
                    val itemId = mSupportPlansList!![groupPosition].item_id
                    if (itemId != null && !itemId.isEmpty()) {
                        mSelectPurchaseItemId = mSupportPlansList!![groupPosition].item_id
                        val packageName = mSupportPlansList!![groupPosition].title
                        processPlanItemClick(mSelectPurchaseItemId, packageName)
                    }
                }
                return true
            }
        })
        vPayList.setOnChildClickListener(object : ExpandableListView.OnChildClickListener {
            override fun onChildClick(
                parent: ExpandableListView?,
                v: View?,
                groupPosition: Int,
                childPosition: Int,
                id: Long
            ): Boolean {

                // Tapping a plan buys its spp_item_id, labelled by the plan's subtitle.
                if (mSupportPlansList != null) {
                    val itemData =
                        mSupportPlansList!![groupPosition].plans!![childPosition].apply {
                            mSelectPurchaseItemId = spp_item_id
                        }
                    val itemTitle = itemData.spp_subtitle
                    processPlanItemClick(mSelectPurchaseItemId, itemTitle)
                }
                return true
            }
        })
    }

    /**
     * Menu entry: every plan the server offers.
     */
    private fun getSupportPlansAPI() {
        Logger.i(TAG, "=== getSupportPlansAPI ===")

        APIManager.getSupportPlans(null, mSupportPlansCallBack)
    }

    /**
     * Server 回傳支援的項目
     */
    private fun getSupportPlansByEpisodeAPI() {
        Logger.i(TAG, "=== getSupportPlansByEpisodeAPI ===")

        // Episode entry: plans for one episode, sent as the id string and the video type; the id
        // string is "-1" when the intent had none.
        val params = PayKitItemParams(mEpisodeID.toString(), mVideoType)
        APIManager.getSupportPlansByEpisode(params, mSupportPlansCallBack)
    }

    /**
     * Server-side gate before Play is opened. A true result launches the Play sheet with the
     * server's order number; otherwise the message names the conflicting package when the server
     * reports one, or falls back to a generic server error.
     */
    private fun checkItemCanPurchaseAPI(params: CanPurchaseParams, skuDetails: SkuDetails) {
        APIManager.checkItemCanPurchase(params, object : Callback<CanPurchase> {
            override fun onFailure(call: Call<CanPurchase>, t: Throwable) {
                Logger.v(TAG, "checkItemCanPurchaseAPI onFailure")
                showErrorDialog(resources.getString(R.string.linfo_networkerror))
            }

            override fun onResponse(call: Call<CanPurchase>, response: Response<CanPurchase>?) {
                if (response != null && response.isSuccessful) {
                    if (response.body()?.isResult == true) {
                        gotoPay(skuDetails, response.body()?.order_sn)
                    } else {
                        val resultMsg =
                            if (response.body()?.existing != null) {
                                String.format(
                                    resources.getString(R.string.liap_package_conflict),
                                    response.body()?.existing?.package_title
                                )
                            } else {
                                String.format(resources.getString(R.string.liap_package_server_error))
                            }
                        showErrorDialog(resultMsg)
                    }
                } else {
                    // Shown for a null or unsuccessful response.
                    showErrorDialog("無法購買，請洽客服")
                }
            }
        })
    }

    /**
     * Opens the Play purchase sheet. The outcome arrives in the purchase listener set up in
     * bindingGooglePlay, so the code returned here is only logged.
     */
    private fun gotoPay(skuDetails: SkuDetails, orderSn: String?) {
        Logger.v(TAG, "===== gotoPay =====")

        val type = skuDetails.type

        Logger.w(TAG, "sku: ${skuDetails.sku}")
        Logger.w(TAG, "type: ${skuDetails.type}")
        Logger.w(TAG, "orderSn: $orderSn")

        /*******訂單編號注入邏輯********/
        mClientOrderId = orderSn ?: getOrderId()
        if (type.isNotEmpty()) {
            mClientOrderId += "_$type"
        }
        Logger.d(TAG, "orderId: $mClientOrderId")
        /*******訂單編號注入部分********/

        val flowParams: BillingFlowParams = BillingFlowParams.newBuilder().apply {
            setObfuscatedAccountId(mClientOrderId ?: "")
            setSkuDetails(skuDetails)
        }.build()

        Logger.d(TAG, "flowParams: $flowParams")
        if (mBillingClient != null) {
            val responseCode = mBillingClient!!.launchBillingFlow(this, flowParams).responseCode
            Logger.w(TAG, "responseCode: $responseCode")
        }
    }

    /**
     * Builds a local order id "<memberId>_<seconds since epoch>" for when the server gives none;
     * returns null when no member is logged in.
     */
    private fun getOrderId(): String? {
        return if (!MemberManager.getInstance().isLogin) {
            Logger.e(TAG, "Please Loggerin First!!")
            null
        } else {
            val memberData: UserProfile = MemberManager.getInstance().memberData
            val userId = memberData.memberId
            Logger.d(TAG, "userId: $userId")
            val timestamp: Timestamp = Timestamp(System.currentTimeMillis())
            // Milliseconds divided by 1000 give whole seconds, e.g. 1500 ms becomes 1.
            val second = timestamp.time / 1000
            Logger.d(TAG, "timeStamp: $second")
            "${userId}_$second"
        }
    }

    /**
     * toSet keeps the first occurrence of each equal Purchase in its original order; null input
     * gives null.
     */
    private fun removeSamePurchaseItems(purchasesList: List<Purchase>?): List<Purchase>? {
        return purchasesList?.toSet()?.toList()
    }

    /**
     * 判斷購買時流程所該購買的項目是否支援
     */
    private fun isItemIdInPayList(itemID: String?): Pair<Boolean, SkuDetails?> {
        // Linear search of mPayList by sku; it returns (false, null) when the id or the list is
        // null or nothing matches, otherwise (true, first match).
        var isFind = false
        var findItem: SkuDetails? = null
        if (itemID != null && mPayList != null) {
            for (item in mPayList!!) {
                val productId = item.sku

                if (itemID == productId) {
                    isFind = true
                    findItem = item
                    break
                }
            }
        }
        return Pair(isFind, findItem)
    }

    /**
     * Server端所得到的支援項目與Google
     */
    private fun compareGoogleAndServerPlanList() {
        //過濾google play 沒有提供訂閱方案
        val removeItems = mutableListOf<PayKitItems.PayKitData.Plans>()
        // Two passes: the first collects every plan whose spp_item_id matches no SKU Play
        // returned, the second removes each one from the first group that holds it, so no list
        // changes while it is being iterated. Example: a group with plans A and B where Play
        // returned only A keeps just A. Nothing is pruned if either list is null.
        if (mSupportPlansList != null && mPayList != null) {
            Logger.i(TAG, " mSupportPlansList.size = ${mSupportPlansList!!.size}")
            Logger.i(TAG, " mPayList.size = ${mPayList!!.size}")
            for (dataItem in mSupportPlansList!!) {
                Logger.i(TAG, " supportPlans = $dataItem")
                // The plans callback already dropped groups without plans, so this assertion holds
                // for lists it built.
                val dataList = dataItem.plans!!
                Logger.i(TAG, " plansInfo = $dataList")
                for (oneData in dataList) {
                    val found = oneData.spp_item_id!!
                    var isPayListContains = false
                    for (orgItem in mPayList!!) {
                        if (found == orgItem.sku) {
                            isPayListContains = true
                            break
                        }
                    }
                    if (!isPayListContains) {
                        removeItems.add(oneData)
                    }
                }
            }
            Logger.i(
                TAG,
                "removeIndexList.size(): ${removeItems.size}"
            )
            Logger.i(TAG, "removeIndexList: $removeItems")
            for (removeItem in removeItems) {
                for (dataItem in mSupportPlansList!!) {
                    // The break stops at the first group holding an equal plan, so each collected
                    // entry removes exactly one plan.
                    var index = dataItem.plans!!.indexOf(removeItem)
                    if (index != -1) {
                        try {
                            dataItem.plans!!.remove(removeItem)
                        } catch (e: NoClassDefFoundError) {
                            e.printStackTrace()
                        }
                        break
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the stack of receipts to verify from mPurchaseItems, then starts verifying from its
     * top.
     */
    private fun checkUnVerifyItems() {
        Logger.v(TAG, "=== checkUnVerifyItems ===")

        if (null == mUnVerifyItems) {
            mUnVerifyItems = Stack()
        } else {
            mUnVerifyItems!!.clear()
        }

        if (null != mPurchaseItems && mPurchaseItems!!.isNotEmpty()) {
            for (purchaseData in mPurchaseItems!!) {
                Logger.w(TAG, "purchaseData.orderId: ${purchaseData.orderId}")
                Logger.w(
                    TAG,
                    "purchaseData.accountIdentifiers?.obfuscatedAccountId: ${purchaseData.accountIdentifiers?.obfuscatedAccountId}"
                )

                var developerPayload = purchaseData.developerPayload
                Logger.i(TAG, "before developerPayload: $developerPayload")
                if ((null == developerPayload || developerPayload.isEmpty())
                    && null != purchaseData.accountIdentifiers &&
                    null != purchaseData.accountIdentifiers?.obfuscatedAccountId &&
                    purchaseData.accountIdentifiers?.obfuscatedAccountId!!.isNotEmpty()
                ) {

                    developerPayload = purchaseData.accountIdentifiers!!.obfuscatedAccountId!!
                }
                Logger.i(TAG, "after developerPayload: $developerPayload")
                val rawProductId = purchaseData.skus.firstOrNull()
                Logger.i(TAG, "productId: $rawProductId")

                // Only product ids containing the fixed substring and not containing "subscribe"
                // are re-verified; the rest are skipped. The kept ones are sent as in-app
                // receipts, with the subscription id field null.
                if (rawProductId == null || !rawProductId.contains("com.sanlih.vidol") || rawProductId.contains("subscribe")) {
                    continue
                }
                val token = purchaseData.purchaseToken
                val orderId = purchaseData.orderId
                Logger.i(TAG, "orderId: $orderId")
                val params = VerifyReceiptParams(
                    "google",
                    rawProductId,
                    null,
                    token,
                    packageName,
                    orderId,
                    developerPayload
                )

                Logger.i(TAG, "params: $params")

                if (null != mUnVerifyItems) {
                    mUnVerifyItems!!.push(params)
                }
            }
        }
        // An empty stack becomes null, so elsewhere null means no recovery pass is running;
        // processNextUnVerifyItems then only clears isItemClick.
        if (null != mUnVerifyItems && mUnVerifyItems!!.isEmpty()) {
            mUnVerifyItems = null
        }
        processNextUnVerifyItems()
    }

    /**
     * 處理商品點擊
     */
    private fun processPlanItemClick(itemId: String?, itemTitle: String?) {
        Logger.v(TAG, "===== processPlanItemClick =====")

        // Taps are ignored while another purchase or a recovery pass is running. A logged-out user
        // is sent to login instead, and isItemClick stays false.
        if (isItemClick) {
            return
        }

        if (!MemberManager.getInstance().isLogin) {
            IntentUtils.toLogin(this)
            Toast.makeText(this, getString(R.string.login_first), Toast.LENGTH_SHORT).show()
            return
        }

        // Set before any dialog opens so a second tap is ignored; the error dialog, the cancel
        // button and the completion paths clear it again.
        isItemClick = true

        if (itemId == null) {
            showErrorDialog(getString(R.string.item_id_must_not_be_empty))
        } else {
            val title = getString(R.string.reminder)
            // Without a title the purchase starts at once under a processing dialog; with a title
            // the user confirms first, and the title is kept for the analytics event.
            if (itemTitle == null) {
                showUiDialog(
                    title,
                    getString(R.string.transaction_processing),
                    R.drawable.ic_app_play_social_circle_hovytech_media_store_icon,
                    true,
                    true,
                    R.color.purchase_dialog_background_green
                )
                startPurchase(itemId)
            } else {
                val body = getString(R.string.please_check_item) + "\n" + itemTitle
                currentTitle = itemTitle
                showUiDialog(title, body,
                    R.drawable.ic_app_play_social_circle_hovytech_media_store_icon,
                    true, true, R.color.purchase_dialog_background_green,
                    confirmTxt = getString(R.string.confirm),
                    cancelTxt = getString(R.string.cancel),
                    confirmCallback = { dialog, which ->
                        startPurchase(itemId)
                    },
                    cancelCallback = { dialog, which ->
                        if (null != mDialog) {
                            mDialog!!.dismiss()
                        }
                        isItemClick = false
                    })
            }
        }
    }

    /**
     * 開始進行Server支援的項目的購買流程
     */
    private fun startPurchase(itemId: String?) {
        Logger.v(TAG, "===== startPurchase =====")

        //判斷購買時流程所該購買的項目是否支援
        val skuDetail = isItemIdInPayList(itemId)

        // Only SKUs Play returned in mPayList can be bought; the server check receives the item id
        // and the episode id, which is -1 when none was passed.
        if (skuDetail.first && null != skuDetail.second) {
            checkItemCanPurchaseAPI(
                CanPurchaseParams(itemId, mEpisodeID),
                skuDetail.second!!
            )

        } else {
            Logger.e(TAG, getString(R.string.invalid_plan))
            showErrorDialog(getString(R.string.invalid_plan))
        }
    }

    /**
     * Consumes a verified one-time purchase so Play lets it be bought again, then either continues
     * the recovery pass or ends the purchase flow.
     */
    private fun doConsume(purchaseToken: String) {
        Logger.v(TAG, "=== doConsume ===")
        if (mBillingClient != null) {
            val consumeParams: ConsumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
            // Each token is handled once through mConsumeList; the branches that end the flow
            // remove the token and the current purchase list again, so a later delivery can be
            // processed.
            mBillingClient!!.consumeAsync(consumeParams) { billingResult, purchaseT ->

                if (mConsumeList.contains(purchaseT)) {
                    return@consumeAsync
                }

                mConsumeList.add(purchaseT)

                Logger.v(TAG, "=== onConsumeResponse ===")
                Logger.i(TAG, "billingResult.responseCode: ${billingResult.responseCode}")
                Logger.i(TAG, "purchaseToken: $purchaseT")

                // OK for the selected token continues; OK for another token, or any non-OK code,
                // ends the flow with an error dialog.
                if (billingResult.responseCode == BillingResponseCode.OK) { //以及拿到Google所回傳的正確response
                    //判斷有沒有未驗證的項目,優先處理狀態為未驗證的

                    if (mSelectItemPurchaseToken == purchaseT) { //是否相等
                        mSelectItemPurchaseToken = null  //清空

                        Logger.i(
                            TAG,
                            "is mUnVerifyItems is null or not: ${null == mUnVerifyItems}"
                        )
                        // A non-null stack means this consume belonged to a recovery pass: the
                        // next receipt is popped and verified, or, once the stack is empty, it is
                        // set to null and three seconds later the open dialog is replaced by an
                        // "unfinished orders done" dialog that closes itself after another three
                        // seconds.
                        if (mUnVerifyItems != null) { //是否有未verify完成的項目

                            mConsumeList.remove(purchaseT)

                            if (mUnVerifyItems!!.size > 0) { //是否還有其他未verify完成的項目
                                val params = mUnVerifyItems!!.pop()
                                mSelectItemPurchaseToken = params.token
                                verifyReceiptAPI(params)
                            } else {
                                mUnVerifyItems = null //置空
                                if (null != mDialog) {
                                    //未完成訂單處理完畢
                                    mUiHandler.postDelayed({
                                        if (null != mDialog) {
                                            mDialog!!.dismiss()
                                            showUiDialog(
                                                getString(R.string.done),
                                                getString(R.string.unfinish_order_processing_done),
                                                R.drawable.ic_check_black_24dp,
                                                true,
                                                true,
                                                R.color.purchase_dialog_background_green,
                                                3000
                                            )
                                        }
                                        // isItemClick is cleared only when the delayed task runs,
                                        // so taps stay blocked for those three seconds.
                                        isItemClick = false
                                    }, 3000)

                                } else {
                                    Logger.w(TAG, "mDialog is null")
                                    isItemClick = false
                                }
                            }

                        } else {
                            // A fresh purchase is complete at this point: the open dialog is
                            // closed and the done dialog is shown.
                            Logger.w(TAG, "mUnVerifyItems is null")

                            if (null != mDialog && mDialog!!.isShowing) {
                                Logger.w(
                                    TAG,
                                    "mDialog is not null or mDialog is showing"
                                )
                                mDialog!!.dismiss()
                            }
                            runOnUiThread {
                                showPurchaseDoneDialog() //購買完成
                            }
                            isItemClick = false
                            mConsumeList.remove(purchaseT)
                            mCurrentProcessPurchaseList.remove(mCurrentPurchaseList)
                        }
                    } else {
                        // A consume result for a token other than the selected one is treated as a
                        // failure of the current flow.
                        Logger.e(TAG, "purchaseToken 與 mSelectItemPurchaseToken 不同")
                        runOnUiThread {
                            showErrorDialog()
                            isItemClick = false
                        }
                        mConsumeList.remove(purchaseT)
                        mCurrentProcessPurchaseList.remove(mCurrentPurchaseList)
                    }
                } else {
                    runOnUiThread {
                        showErrorDialog(processError(billingResult.responseCode))
                        isItemClick = false
                    }
                    mConsumeList.remove(purchaseT)
                    mCurrentProcessPurchaseList.remove(mCurrentPurchaseList)
                }
            }
        } else {
            Logger.e(TAG, "mBillingClient is null")
            mConsumeList.remove(purchaseToken)
            mCurrentProcessPurchaseList.remove(mCurrentPurchaseList)
        }
    }


    private fun checkPurchaseDone(purchaseItem: Purchase) {
        Logger.v(TAG, "=== checkPurchaseDone ===")
        Logger.i(TAG, "purchaseItem accountId: ${purchaseItem.accountIdentifiers?.obfuscatedAccountId}")
        Logger.i(TAG, "purchaseItem orderId: ${purchaseItem.orderId}")
        Logger.i(TAG, "purchaseItem purchaseState: ${purchaseItem.purchaseState}")
        Logger.i(TAG, "purchaseItem isAcknowledged: ${purchaseItem.isAcknowledged}")
        // Only a completed purchase that is not yet acknowledged moves on; pending or already
        // acknowledged purchases are logged and the flow stops there.
        if (purchaseItem.purchaseState == Purchase.PurchaseState.PURCHASED) { //如果交易回傳是OK
            if (!purchaseItem.isAcknowledged) { //在Google Play Billing,如果Acknowleged = false,則須手動再acknowledged
                if (null != mBillingClient) {
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchaseItem.purchaseToken)
                            .build()

                    mBillingClient!!.acknowledgePurchase(
                        acknowledgePurchaseParams
                    ) { billingResult ->
                        Logger.v(TAG, "=== onAcknowledgePurchaseResponse ===")
                        Logger.i(TAG, "billingResult.responseCode: ${billingResult.responseCode}")
                        // After acknowledgement the receipt goes to the server, and the token is
                        // stored so doConsume can match its own callback later.
                        if (billingResult.responseCode == BillingResponseCode.OK) {
                            var accountId = purchaseItem.accountIdentifiers?.obfuscatedAccountId
                            var productId = purchaseItem.skus.firstOrNull()
                            var productIdSub: String? = null
                            val purchaseToken = purchaseItem.purchaseToken.apply {
                                mSelectItemPurchaseToken = this
                            }
                            val orderId = purchaseItem.orderId


                            if (null != accountId) {
                                // Example: account id "42_1000_subs" contains "subs", so the
                                // product id moves to the subscription field and the account id is
                                // cut to "42"; "A123_inapp" keeps the product id and becomes
                                // "A123".
                                if (accountId.contains("subs")) { //區分subs與inapp
                                    productIdSub = productId
                                    productId = null
                                }

                                if (accountId.contains("_")) { //在經過修改後的accountId裡面,會帶有_(底線)
                                    accountId = accountId.substring(
                                        0, accountId.indexOf(
                                            "_"
                                        )
                                    )//在accountId裡面,底線分割前面accountID,後面為type
                                }
                            }
                            //為了進行驗證API,先將必要參數進行設置
                            val params = VerifyReceiptParams(
                                "google",
                                productId,
                                productIdSub,
                                purchaseToken,
                                packageName,
                                orderId,
                                accountId
                            )
                            Logger.i(TAG, "params: $params")
                            verifyReceiptAPI(params)
                        } else {
                            Logger.w(TAG, "billingResult.responseCode is not 200")

                            // A failed acknowledgement shows the Play error and frees the purchase
                            // list for a later delivery; showErrorDialog clears isItemClick.
                            val baseError = processError(billingResult.responseCode)
                            showErrorDialog(baseError)
                            mCurrentProcessPurchaseList.remove(mCurrentPurchaseList)
                        }
                    }
                } else {
                    Logger.e(TAG, "mBillingClient is null")
                }
            } else {
                Logger.e(TAG, "purchaseItem.isAcknowledged() is true")
            }
        } else {
            Logger.e(TAG, "purchaseItem.getPurchaseState() is not OK")
        }
    }


    private val REQUEST_CODE = 1001

    /**
     * Sends one receipt to the server; success means data.status_code equals 200. In a recovery
     * pass, success leads to doConsume and any failure to the next receipt. For a fresh purchase,
     * success consumes in-app items or finishes subscriptions, and failure resets the flow.
     */
    private fun verifyReceiptAPI(params: VerifyReceiptParams) {
        Logger.v(TAG, "=== verifyReceiptAPI ===")
        APIManager.verifyReceipt(params, object : Callback<VerifyReceipt> {
            override fun onFailure(call: Call<VerifyReceipt>, t: Throwable) {
                Logger.i(TAG, "mVerifyReceiptCallBack onFailure")
                // A network failure in a recovery pass moves on to the next receipt; outside one,
                // it ends the flow with a generic error.
                if (null != mUnVerifyItems) {  //是否還有未驗證完成的項目
                    processNextUnVerifyItems()
                } else {
                    showErrorDialog()
                    mCurrentProcessPurchaseList.remove(mCurrentPurchaseList)
                    isItemClick = false
                }
            }

            override fun onResponse(
                call: Call<VerifyReceipt>,
                response: Response<VerifyReceipt>
            ) {
                if (response.isSuccessful) { //有無回傳正確的結果
                    Logger.v(TAG, "===========================")
                    Logger.i(TAG, "response body: ${response.body()}")
                    Logger.v(TAG, "===========================")

                    val verifyReceipt = response.body()
                    if (null != verifyReceipt) {
                        if (null != verifyReceipt.data) { //驗證完成
                            if ((null != verifyReceipt.data!!.status_code && verifyReceipt.data!!.status_code!!.toInt() == 200)) {
                                // Every recovery receipt is consumed after verification, using the
                                // token that processNextUnVerifyItems stored.
                                if (null != mUnVerifyItems) {  //是否還有未驗證完成的項目
                                    doConsume(mSelectItemPurchaseToken!!) //verify已完成, 進行前端消費
                                } else {
                                    Logger.i(TAG, "付款完成且驗證完畢")
                                    // A fresh purchase's type is read from mClientOrderId:
                                    // "A123_inapp" is consumed, while "A123_subs" finishes at once
                                    // because subscriptions are not consumed.
                                    if (mClientOrderId != null &&
                                        mClientOrderId!!.contains("inapp") &&
                                        mSelectItemPurchaseToken != null
                                    ) {
                                        doConsume(mSelectItemPurchaseToken!!)
                                        return
                                    }
                                    if (mClientOrderId != null &&
                                        mClientOrderId!!.contains("subs")
                                    ) {
                                        //訂閱 -> 不用Consume, 直接完成購買流程
                                        if (null != mDialog && mDialog!!.isShowing) {
                                            mDialog!!.dismiss()
                                        }
                                        showPurchaseDoneDialog()
                                        mCurrentProcessPurchaseList.remove(mCurrentPurchaseList)
                                        isItemClick = false
                                    }
                                }
                            } else { //沒有帶回正確response
                                Logger.w(TAG, "status_code is null or status_code is not 200")

                                if (null != mUnVerifyItems) {  //是否還有未驗證完成的項目
                                    processNextUnVerifyItems()
                                } else { //無其它未驗證完成的項目
                                    showErrorDialog()
                                    mCurrentProcessPurchaseList.remove(mCurrentPurchaseList)
                                    isItemClick = false
                                }
                            }
                        } else {
                            if (null != mUnVerifyItems) {  //還有未驗證完成的項目, 則進行下一項目
                                processNextUnVerifyItems()
                            } else { //無其它未驗證完成的項目
                                // When the server sent no data, its message is shown if there is
                                // one, otherwise the generic error.
                                if (verifyReceipt.message == null) {
                                    showErrorDialog()
                                    mCurrentProcessPurchaseList.remove(mCurrentPurchaseList)
                                    isItemClick = false
                                }
                                if (verifyReceipt.message != null) {
                                    val errorMessage = verifyReceipt.message
                                    Logger.i(TAG, "errorMessage: $errorMessage")
                                    showErrorDialog(errorMessage)
                                    mCurrentProcessPurchaseList.remove(mCurrentPurchaseList)
                                    isItemClick = false
                                }
                            }
                        }
                    } else {
                        // For a null body or an unsuccessful response outside a recovery pass, the
                        // flow resets without a new dialog, so the processing dialog stays until
                        // the user closes it.
                        Logger.w(TAG, "response body is null")

                        if (null != mUnVerifyItems) {  //是否還有未驗證完成的項目
                            processNextUnVerifyItems()
                        } else { //無其它未驗證完成的項目
                            mCurrentProcessPurchaseList.remove(mCurrentPurchaseList)
                            isItemClick = false
                        }
                    }
                } else { //沒有帶回正確結果
                    Logger.w(TAG, "response is null or is not successful")

                    if (null != mUnVerifyItems) {  //是否還有未驗證完成的項目
                        processNextUnVerifyItems()
                    } else { //無其它未驗證完成的項目
                        mCurrentProcessPurchaseList.remove(mCurrentPurchaseList)
                        isItemClick = false
                    }
                }
            }
        })
    }

    /**
     * Pops the top receipt, which is the one pushed last, stores its token for doConsume and
     * verifies it; with nothing left it only clears isItemClick.
     */
    private fun processNextUnVerifyItems() {
        if (null != mUnVerifyItems && mUnVerifyItems!!.isNotEmpty()) {
            Logger.w(TAG, "有項目未完成驗證，先完成再進行購買")
            isItemClick = true
            val params = mUnVerifyItems!!.pop() //取出位於最上層的驗證項目
            Logger.d(TAG, "params: $params")

            mSelectItemPurchaseToken = params.token

            verifyReceiptAPI(params)
        } else {
            isItemClick = false
        }
    }

    /**
     * Builds the text for a Play response code: a message, a newline, the error code label, a
     * space and the number. Example: ITEM_ALREADY_OWNED (7) gives the already-owned message with 7
     * on the second line; codes not listed get the generic message.
     */
    private fun processError(response: Int): String {
        Logger.v(TAG, "===== processError =====")
        Logger.d(TAG, "description: $response")

        return StringBuilder().apply {
            append(
                when (response) {
                    BillingResponseCode.USER_CANCELED -> getString(R.string.user_cancel)
                    BillingResponseCode.BILLING_UNAVAILABLE -> getString(R.string.billing_unavailable)
                    BillingResponseCode.ITEM_ALREADY_OWNED -> getString(R.string.item_already_owned)
                    BillingResponseCode.DEVELOPER_ERROR -> getString(R.string.developer_error)
                    BillingResponseCode.ERROR -> getString(R.string.other_error)
                    BillingResponseCode.ITEM_NOT_OWNED -> getString(R.string.item_not_owned)
                    BillingResponseCode.ITEM_UNAVAILABLE -> getString(R.string.item_unavailable)
                    BillingResponseCode.SERVICE_UNAVAILABLE -> getString(R.string.service_unavailable)
                    else -> getString(R.string.other_error)
                }
            )
            append('\n')
            append(getString(R.string.error_code))
            append(' ')
            append(response)
        }.toString()
    }

    /**
     * The only button finishes the activity, since nothing on this screen works without login.
     */
    private fun showNeedLoginDialog() {
        DialogCommon.createMessageDialog(this, false,
            "",
            getString(R.string.dialog_need_login),
            getString(R.string.dialog_confirm),"",
            DialogInterface.OnClickListener { _, _ ->
                finish()
            },null)
    }

    /**
     * Appends text built from the server's requirement names; a null or empty list leaves only the
     * base message.
     */
    private fun showCantPurchasedDialog(strList: List<String>? = null) {
        val missStringStr =
            if (strList != null && strList.isNotEmpty())
                AnnouncementUtil.getMissedString(this, strList as ArrayList<String>)
            else ""

        DialogCommon.createMessageDialog(this, false,
            "",
            getString(R.string.dialog_miss_profile) + missStringStr,
            getString(R.string.dialog_confirm),"",
            DialogInterface.OnClickListener { _, _ ->
                finish()
            },null)
    }

    /**
     * Clears isItemClick so the user can try again, and closes the open dialog first because
     * showUiDialog will not open one while another is showing. The error closes itself after 4000
     * ms.
     */
    private fun showErrorDialog(description: String? = null) {
        Logger.v(TAG, "===== showErrorDialog =====")
        Logger.d(TAG, "description: $description")

        isItemClick = false

        if (mDialog != null) {
            if (mDialog!!.isShowing) {
                mDialog!!.dismiss()
            }
        }

        val body = description ?: getString(R.string.error_occurred)
        val title = getString(R.string.error)
        showUiDialog(title, body, R.drawable.ic_report_problem_black_24dp,
            true, true, R.color.purchase_dialog_background_red,
            4000)
        Logger.e(TAG, body)
    }

    /**
     * Closes itself after 4000 ms; its cancel listener reloads the plans when the screen came from
     * the menu and goes back when it came from an episode.
     */
    private fun showPurchaseDoneDialog() {
        val title = getString(R.string.done)
        val body = getString(R.string.purchase_done)
        showUiDialog(title, body, R.drawable.ic_check_black_24dp,
            true, true, R.color.purchase_dialog_background_green,
            4000, onCancelListener = { _ ->
                if(mFromWhere == FROM_MENU) {
                    startCallApi()
                } else if (mFromWhere == FROM_EPISODE) {
                    onBackPressed()
                }
            })
    }

    /**
     * Shows one styled dialog with optional buttons, and does nothing while another dialog is
     * showing or the activity is finishing or destroyed. A duration above -1 posts a dismissal on
     * mUiHandler, e.g. 4000 closes it after four seconds, while the default -1 leaves it open. The
     * delayed task dismisses whatever mDialog refers to when it runs.
     */
    private fun showUiDialog(
        title: String,
        body: String,
        icon: Int,
        cancelable: Boolean,
        canceledOnTouchOutside: Boolean,
        headerColor: Int,
        duration: Long = -1L,
        confirmTxt: String? = null,
        cancelTxt: String? = null,
        confirmCallback: MaterialDialog.SingleButtonCallback? = null,
        cancelCallback: MaterialDialog.SingleButtonCallback? = null,
        onCancelListener: DialogInterface.OnCancelListener? = null
    ) {
        Logger.v(TAG, "=== showUiDialog ===")
        if (mDialog != null && mDialog!!.isShowing) {
            Logger.i(TAG, "dialog is showing")
            return
        }
        if (isDestroyed || isFinishing) {
            Logger.i(TAG, "activity is going to finish or destroy")
            return
        }
        mDialog = MaterialStyledDialog.Builder(this)
            .setTitle(title)
            .setDescription("$body\n")
            .setStyle(Style.HEADER_WITH_ICON)
            .setIcon(icon)
            .setHeaderColor(headerColor)
            .autoDismiss(cancelable)
            .setCancelable(canceledOnTouchOutside)
            .setCancelable(false)
            .apply {
                Logger.i(TAG, "111")
                // A button is added only when both its text and its callback are given.
                if (confirmTxt != null && confirmCallback != null) {
                    setPositiveText(confirmTxt)
                    onPositive(confirmCallback)
                }
                Logger.i(TAG, "222")
                if (cancelTxt != null && cancelCallback != null) {
                    setNegativeText(cancelTxt)
                    onNegative(cancelCallback)
                }
                Logger.i(TAG, "333")
                if (onCancelListener != null) {
                    mDialog = build().apply {
                        setOnCancelListener(onCancelListener)
                    }
                }
                Logger.i(TAG, "444")
            }.show()
        Logger.i(TAG, "555")
        if (duration > -1) {
            mUiHandler.postDelayed({
                if (!isFinishing) {
                    mDialog!!.dismiss()
                }
            }, duration)
        }
    }

    /**
     * Reads the caller's extras. getStringExtra returns null for a missing key, so a missing
     * source replaces the FROM_MENU default with null, and a missing episode id gives -1.
     */
    private fun processIntent() {
        if (null != intent) {
            mFromWhere = intent.getStringExtra(KEY_FROM)
            mEpisodeID = intent.getIntExtra(KEY_EPISODE_ID, -1)
            mVideoType = intent.getStringExtra(KEY_VIDEO_TYPE)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Extra keys and source values that callers put on the intent opening this screen.
     */
    companion object {
        const val KEY_FROM = "fromWhere"
        const val FROM_MENU = "fromMenu"
        const val FROM_EPISODE = "fromEpisode"
        const val KEY_EPISODE_ID = "episodeId"
        const val KEY_VIDEO_TYPE = "videoType"
    }
}
