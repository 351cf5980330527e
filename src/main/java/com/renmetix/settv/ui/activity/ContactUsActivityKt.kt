/*
 * A contact-us form screen. It loads the member's profile and a list of service forms from the
 * server, shows one form at a time through a spinner and a RecyclerView adapter, checks the
 * required fields and the email, then posts a ticket and, if an image was picked, uploads that
 * image as a base64 string tied to the returned ticket id. savePosition marks the live form, and
 * before the spinner switches forms the adapter's current entries are written back into the old
 * form. A picked image is copied into the cache directory, compressed in a coroutine when large,
 * and the whole cache directory is deleted in onDestroy. One field, vUploadDialog, holds the
 * loading, retry, success or failure panel, which is shown over a blurred layout and dismissed
 * together with the blur.
 */
package com.renmetix.settv.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Base64
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renmetix.settv.QrCodeScanner
import com.renmetix.settv.R
import com.renmetix.settv.common.DialogCommon
import com.renmetix.settv.common.IntentUtils
import com.renmetix.settv.ui.adapter.ContactUsAdapter
import com.renmetix.settv.api.model.CustomerData
import com.renmetix.settv.api.retrofit.manager.APIManager
import com.belrenor.vdapi.model.ApiStatusCode

import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects

import jp.wasabeef.blurry.Blurry

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ContactUsActivityKt : AppCompatActivity(), View.OnClickListener {

    /**
     * The first group holds the postkey values that onClick matches against each option; the
     * second holds the type names that dialogUploadView switches on.
     */
    companion object {
        const val GEO = "geo"
        const val CONTENT = "content"
        const val WATCH_ITEM = "watchItem"
        const val WATCH_ITEM_DETAIL = "watchItemDetail"
        const val ORDER_SN = "order_sn"
        const val DESIRED_PACKAGE = "desired_package"

        const val UPLOAD_LOADING = "UploadLoading"
        const val UPLOAD_IMG_FAILURE = "UploadImgFailure"
        const val UPLOAD_SUCCESS = "UploadSuccess"
        const val UPLOAD_FAILURE = "UploadFailure"
    }

    val TAG: String = "ContactUsActivityKt"

    /**
     * Service forms from the server, indexed by savePosition; null until getCustomerDataAPI
     * succeeds, and onClick returns early while it is null.
     */
    var mData: List<CustomerData.ServiceForm>? = null
    var mContactUsAdapter: ContactUsAdapter? = null
    private var vUploadDialog: Dialog? = null

    /**
     * Each view is looked up on first access, so none may be touched before setContentView in
     * onCreate, and the !! throws if the layout lacks the id.
     */
    private val vContactUsSV by lazy { findViewById<View>(R.id.vContactUsSV)!! }
    private val vSend by lazy { findViewById<View>(R.id.vSend)!! }
    private val vCancel by lazy { findViewById<View>(R.id.vCancel)!! }
    private val vEmail by lazy { findViewById<EditText>(R.id.vEmail)!! }
    private val vEmailLayout by lazy { findViewById<View>(R.id.vEmailLayout)!! }
    private val vCustomerMessage by lazy { findViewById<TextView>(R.id.vCustomerMessage)!! }
    private val vMemberId by lazy { findViewById<TextView>(R.id.vMemberId)!! }
    private val vCustomerList by lazy { findViewById<RecyclerView>(R.id.vCustomerList)!! }
    private val vOptions by lazy { findViewById<Spinner>(R.id.vOptions)!! }
    private val vCustomerToolbar by lazy { findViewById<Toolbar>(R.id.vCustomerToolbar)!! }
    private val vCustomerLayout by lazy { findViewById<ViewGroup>(R.id.vCustomerLayout)!! }

    /**
     * A fixed name, so each newly picked image overwrites the previous copy in the cache
     * directory.
     */
    private val fileName = "tmp.png"
    var imageFile: File? = null
    var mOption: List<CustomerData.Option>? = null
    /**
     * Starts at 0 to match the adapter, which is built with the options of form 0.
     */
    var savePosition = 0
    /**
     * Maps each recognised postkey to its must flag; it is cleared and rebuilt on every send and
     * then handed to the adapter to mark missing required fields.
     */
    var mMustData: HashMap<String, Boolean> = HashMap()
    /**
     * Set from the adapter after an image is picked or a send is pressed, and read in the ticket
     * callback to decide whether an image upload follows.
     */
    var isImageFile = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us_kt)
        // Keeps the form's layout space but hides it until getCustomerDataAPI has filled it in.
        vContactUsSV.visibility = View.INVISIBLE
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        processToolBar()
        initListener()
        // Listeners are attached before the request, so a click that arrives before the response
        // reaches the null mData guard in onClick and does nothing.
        getCustomerDataAPI()
    }

    private fun initListener() {
        vSend.setOnClickListener(this)
        vCancel.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // The network callbacks can open dialogs while the screen is paused, so any such dialogs
        // are closed again on return.
        closeUploadDialog()
        DialogCommon.closeMessageDialog()
    }

    override fun onPause() {
        super.onPause()
        DialogCommon.closeProgressDialog()
        DialogCommon.closeMessageDialog()
        closeUploadDialog()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removes the entire cache directory, including the copied tmp.png and any compressed
        // file; failures are only printed.
        try {
            deleteDir(cacheDir)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        // A null view is ignored.
        v ?: return

        when (v.id) {
            R.id.vSend -> {
                var watchItem = ""
                var geo = ""
                var content = ""
                var orderSn = ""
                var desiredPackage = ""
                var watchItemDetail = ""

                // Nothing is sent while there are no forms or the selected form has no options.
                val item = mData ?: return
                if (item.size <= 0) return
                if (item[savePosition] == null) return
                item[savePosition].option ?: return
                // The selected form's title is sent as the upload path field of the ticket.
                val uploadPath = item[savePosition].title

                val telephonyManager = applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // A device whose phone type is PHONE_TYPE_NONE is labelled as a tablet; every
                // other device is labelled as a phone.
                val client = if (Objects.requireNonNull(telephonyManager).phoneType == TelephonyManager.PHONE_TYPE_NONE)  "Android 平板" else "Android 手機"
                // Pulls the current entries from the adapter so that text the user has typed is
                // included.
                mOption = mContactUsAdapter?.saveListData()
                isImageFile = mContactUsAdapter?.isImageExist()!!

                mMustData.clear()
                // The bound comes from the form's option list while the body indexes mOption, so
                // saveListData must return at least as many entries as that list has.
                for (position in 0 until item[savePosition].option!!.size) {
                    // For each recognised postkey the loop records its must flag and, when the
                    // entry is filled, its text. Unknown keys are skipped, and if a key appears
                    // twice the later entry wins.
                    when (mOption!![position].postkey) {
                        WATCH_ITEM -> {
                            mMustData[WATCH_ITEM] = mOption!![position].must!!
                            if (mOption!![position].temporaryData != null) {
                                watchItem = mOption!![position].temporaryData!!
                            }
                        }
                        WATCH_ITEM_DETAIL -> {
                            mMustData[WATCH_ITEM_DETAIL] = mOption!![position].must!!
                            if (mOption!![position].temporaryData != null) {
                                watchItemDetail = mOption!![position].temporaryData!!
                            }
                        }
                        GEO -> {
                            mMustData[GEO] = mOption!![position].must!!
                            if (mOption!![position].temporaryData != null) {
                                geo = mOption!![position].temporaryData!!
                            }
                        }
                        CONTENT -> {
                            mMustData[CONTENT] = mOption!![position].must!!
                            if (mOption!![position].temporaryData != null) {
                                content = mOption!![position].temporaryData!!
                            }
                        }
                        ORDER_SN -> {
                            mMustData[ORDER_SN] = mOption!![position].must!!
                            if (mOption!![position].temporaryData != null) {
                                orderSn = mOption!![position].temporaryData!!
                            }
                        }
                        DESIRED_PACKAGE -> {
                            mMustData[DESIRED_PACKAGE] = mOption!![position].must!!
                            if (mOption!![position].temporaryData != null) {
                                desiredPackage = mOption!![position].temporaryData!!
                            }
                        }
                    }
                }

                val listData: MutableList<String> = ArrayList()
                // The adapter returns the names of required fields that are still empty; the email
                // check appends to this same list.
                val mErrorData = mContactUsAdapter!!.setMustDataErrorView(mMustData)

                // The email must match the platform's address pattern, otherwise "email" counts as
                // an error and the field is outlined and shaken.
                if (!(Patterns.EMAIL_ADDRESS.matcher(vEmail.text.toString()).matches() && vEmail.text.toString().isNotEmpty())) {
                    mErrorData.add("email")
                    // The two-argument getDrawable resolves against the theme, while the older
                    // one-argument call is kept for releases before Lollipop.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        vEmailLayout.background = resources.getDrawable(R.drawable.edittext_error_email, null)
                    } else {
                        vEmailLayout.background = resources.getDrawable(R.drawable.edittext_error_email)
                    }
                    vEmailLayout.startAnimation(mContactUsAdapter?.shakeAnimation(3f))
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        vEmailLayout.background = resources.getDrawable(R.drawable.edittext_transparent_circle, null)
                    } else {
                        vEmailLayout.background = resources.getDrawable(R.drawable.edittext_transparent_circle)
                    }
                }

                // A request goes out only when no error was collected. For example, if content is
                // marked must and left blank, the list holds one name and nothing is sent.
                if (mErrorData.size == 0) {
                    val uploadData = CustomerData.SetCustomerData(
                        vEmail.text.toString(),
                        uploadPath,
                        content,
                        watchItem,
                        client,
                        // A ticket code scanned from another device (QrCodeScanner) names that
                        // device's model, system and app version.
                        intent.getStringExtra(QrCodeScanner.deviceKey) ?: Build.MODEL,
                        intent.getStringExtra(QrCodeScanner.osKey) ?: Build.VERSION.SDK_INT.toString(),
                        "Vidol APP",
                        intent.getStringExtra(QrCodeScanner.versionKey) ?: "1.9.62",
                        geo,
                        orderSn,
                        desiredPackage,
                        watchItemDetail
                    )

                    // The loading dialog opens before the request so it stays up for the whole
                    // call; every branch of the callback closes it.
                    dialogUploadView(UPLOAD_LOADING, null)
                    sendCustomerListDataAPI(uploadData)
                }

            }
            R.id.vCancel -> {
                finish()
            }
        }

    }

    /**
     * Builds the spinner from the form titles, so it requires mData and every title to be
     * non-null.
     */
    fun setServiceFormSP() {
        val spinnerList: MutableList<String> = ArrayList()
        for (position in 0 until mData!!.size) {
            spinnerList.add(mData!![position].title!!)
        }

        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, spinnerList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        vOptions.setSelection(0)
        vOptions.adapter = adapter
        vOptions.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{

            // Saves the adapter's entries into the form being left, then moves to the chosen one.
            // For example, a user who types into form 0 and then picks form 2 gets their text
            // stored in form 0's option, savePosition becomes 2 and the list shows form 2's
            // options. The spinner also reports its first selection, which just stores form 0 back
            // into itself.
            override fun onItemSelected(arg0: AdapterView<*>?, arg1: View?, position: Int, id: Long) {
                mData?.let {
                    it[savePosition]?.let { f ->
                        f.option = mContactUsAdapter?.saveListData()
                    }
                }

                savePosition = position
                mContactUsAdapter?.mData = mData?.let { it[savePosition]?.option }
                mContactUsAdapter?.notifyDataSetChanged()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
    }

    /**
     * Only request code 0 is handled. It carries the Uri of a picked image, and a cancelled result
     * or a missing intent is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (resultCode != Activity.RESULT_OK || intent == null) return

        when(requestCode) {
            0 -> {
                intent.data?.also { uri ->
                    try {
                        // Opening a descriptor first confirms that the Uri is readable; a null
                        // descriptor skips the copy entirely.
                        contentResolver.openFileDescriptor(uri, "r")?.use {
                            // Get the imageFile
                            imageFile = File(cacheDir, fileName)

                            // Copies the image into the cache file in 8 KB chunks, and use closes
                            // both streams even if a read fails.
                            contentResolver.openInputStream(uri)!!.use { inputStream ->
                            FileOutputStream(imageFile).use { outputStream ->
                            val buf = ByteArray(8192)
                            var len: Int
                            while (inputStream.read(buf).also { len = it } != -1) {
                                outputStream.write(buf, 0, len)
                            }
                            outputStream.flush()
                            }
                            }

                            // Images over 1000 KB are compressed first
                            if ((imageFile!!.length() / 1024).toString().toInt() > 1000) {
                                // Compression is decided by size in KB. For example, 1,500,000
                                // bytes / 1024 = 1464, which is over 1000, so the file is
                                // compressed; 900,000 bytes gives 878, so it is passed straight to
                                // the adapter.
                                asyncImageCompress()
                            } else {
                                // The adapter shows the image, and its returned flag becomes
                                // isImageFile.
                                isImageFile = mContactUsAdapter?.setImagePath(imageFile.toString())!!
                            }
                        }
                    } catch (e: IOException) {
                        // When the copy fails the stack trace is printed and the earlier image
                        // state is left unchanged.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Shows a progress dialog while the profile and forms load; both callbacks close it.
     */
    private fun getCustomerDataAPI() {
        DialogCommon.createProgressDialog(this)

        APIManager.getCustomerData(
            null,
            object : Callback<CustomerData.CustomerDataParse> {
                override fun onResponse(call: Call<CustomerData.CustomerDataParse>, response: Response<CustomerData.CustomerDataParse>) {
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            // Replaces any earlier form list with the server's list.
                            mData = response.body()!!.serviceForm
                            // Fills the greeting with the member's full name, or with an empty
                            // string when none is given, and trims the result so no stray space is
                            // left.
                            vCustomerMessage.text = String.format(resources.getString(R.string.customer_message), response.body()?.profile?.fullName ?: "").trim()
                            vMemberId.text = response.body()?.profile?.memberID
                            vEmail.setText(response.body()?.profile?.email)
                            vCustomerList.isNestedScrollingEnabled = false
                            vCustomerList.setHasFixedSize(true)
                            vCustomerList.layoutManager = LinearLayoutManager(this@ContactUsActivityKt, LinearLayoutManager.VERTICAL, false)
                            // The adapter starts on the options of form 0, in step with
                            // savePosition 0.
                            mContactUsAdapter = ContactUsAdapter(this@ContactUsActivityKt, mData?.let { it[0]?.option }, vCustomerList)
                            vCustomerList.adapter = mContactUsAdapter

                            // The spinner is built only after the adapter exists, because its
                            // selection callback reads and writes through the adapter.
                            setServiceFormSP()
                            vContactUsSV.visibility = View.VISIBLE
                        } else {
                            // An empty body or an unsuccessful status both lead to the network
                            // dialog, and the form stays hidden.
                            IntentUtils.dialogNetWork(this@ContactUsActivityKt)
                        }
                    } else {
                        IntentUtils.dialogNetWork(this@ContactUsActivityKt)
                    }
                    DialogCommon.closeProgressDialog()
                }

                override fun onFailure(call: Call<CustomerData.CustomerDataParse>, t: Throwable) {
                    IntentUtils.dialogNetWork(this@ContactUsActivityKt)
                    DialogCommon.closeProgressDialog()
                }
            }
        )
    }

    /**
     * Posts the ticket. The loading dialog opened by onClick is closed in every branch before the
     * next screen or dialog is shown.
     */
    fun sendCustomerListDataAPI(customerData: CustomerData.SetCustomerData) {
        APIManager.sendCustomerListData(
            customerData,
            object : Callback<ApiStatusCode.getStatusCode> {
                override fun onResponse(call: Call<ApiStatusCode.getStatusCode>, response: Response<ApiStatusCode.getStatusCode>) {
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            when (response.body()!!.status_code) {
                                // For status 40601 with an image, the cached file is decoded,
                                // re-encoded as JPEG at quality 100 and wrapped as a base64 data
                                // URI, then sent with the ticket_id from this response. Without an
                                // image, the success dialog is shown directly.
                                40601 -> {
                                    if (isImageFile) {
                                        val bm = BitmapFactory.decodeFile(imageFile.toString())
                                        val baos = ByteArrayOutputStream()
                                        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                                        val imageBytes = baos.toByteArray()
                                        val encodedImage = "data:image/*;base64,${Base64.encodeToString(imageBytes, Base64.DEFAULT)}"
                                        val imgFileData = CustomerData.UploadImage(encodedImage, response.body()!!.ticket_id)
                                        uploadImageAPI(imgFileData)
                                    } else {
                                        closeUploadDialog()
                                        dialogUploadView(UPLOAD_SUCCESS, null)
                                    }
                                }
                                // Status 40602 shows the failure dialog, which lets the user go
                                // back to the form or leave the screen.
                                40602 -> {
                                    closeUploadDialog()
                                    dialogUploadView(UPLOAD_FAILURE, null)
                                }
                                else -> {
                                    // Any other status code, an empty body, an HTTP error or a
                                    // transport failure leads to the network screen.
                                    closeUploadDialog()
                                    IntentUtils.goRegisterNetwork(this@ContactUsActivityKt)
                                }
                            }
                        } else {
                            closeUploadDialog()
                            IntentUtils.goRegisterNetwork(this@ContactUsActivityKt)
                        }
                    } else {
                        closeUploadDialog()
                        IntentUtils.goRegisterNetwork(this@ContactUsActivityKt)
                    }
                }

                override fun onFailure(call: Call<ApiStatusCode.getStatusCode>, t: Throwable) {
                    closeUploadDialog()
                    IntentUtils.goRegisterNetwork(this@ContactUsActivityKt)
                }
            }
        )
    }

    /**
     * Uploads the encoded image. Status 40412 shows success, 40413 offers a retry with the same
     * payload, and anything else leads to the network screen.
     */
    fun uploadImageAPI(uploadImage: CustomerData.UploadImage) {
        APIManager.UploadImage(
            uploadImage,
            object : Callback<ApiStatusCode.getStatusCode> {
                override fun onResponse(call: Call<ApiStatusCode.getStatusCode>, response: Response<ApiStatusCode.getStatusCode>) {
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            if (response.body()!!.status_code != 40412) {
                                when (response.body()!!.status_code) {
                                    40413 -> {
                                        closeUploadDialog()
                                        // The payload is passed along so that a retry resends the
                                        // already encoded image instead of decoding the file
                                        // again.
                                        dialogUploadView(UPLOAD_IMG_FAILURE, uploadImage)
                                    }
                                    else -> {
                                        closeUploadDialog()
                                        IntentUtils.goRegisterNetwork(this@ContactUsActivityKt)
                                    }
                                }
                            } else {
                                closeUploadDialog()
                                dialogUploadView(UPLOAD_SUCCESS, null)
                            }
                        } else {
                            closeUploadDialog()
                            IntentUtils.goRegisterNetwork(this@ContactUsActivityKt)
                        }
                    } else {
                        closeUploadDialog()
                        IntentUtils.goRegisterNetwork(this@ContactUsActivityKt)
                    }
                }

                override fun onFailure(call: Call<ApiStatusCode.getStatusCode>, t: Throwable) {
                    closeUploadDialog()
                    IntentUtils.goRegisterNetwork(this@ContactUsActivityKt)
                }
            }
        )
    }

    /**
     * Deletes depth first and returns false as soon as any child cannot be removed, leaving the
     * parent in place. A null path, or one that is neither a file nor a directory, also returns
     * false.
     */
    private fun deleteDir(dir: File?): Boolean {
        var isDelete = false
        if (dir != null && dir.isDirectory) {
            val children = dir.list()
            for (i in children.indices) {
                val success = deleteDir(File(dir, children[i]))
                if (!success) {
                    return false
                }
            }
            isDelete = dir.delete()
        } else if (dir != null && dir.isFile) {
            isDelete = dir.delete()
        }
        return isDelete
    }

    /**
     * Shows the up arrow, and tapping the navigation icon behaves like the back button.
     */
    private fun processToolBar() {
        setSupportActionBar(vCustomerToolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        vCustomerToolbar.setNavigationOnClickListener { onBackPressed() }
        setTitle(R.string.contact_us)
    }

    /**
     * Downscales the layout by 8, blurs it with radius 3, tints it with translucent white and
     * fades the result in over 200 ms, with the blur computed off the main thread.
     */
    private fun blurryView() {
        Blurry.with(this)
            .radius(3)
            .sampling(8)
            .color(Color.argb(66, 255, 255, 255))
            .async()
            .animate(200)
            .onto(vCustomerLayout)
    }

    /**
     * Each call builds a new Dialog and overwrites vUploadDialog, so callers close the previous
     * one first to keep it from being left on screen. The blur is applied on every call and
     * removed by closeUploadDialog.
     */
    fun dialogUploadView(type: String, uploadImage: CustomerData.UploadImage?) {
        blurryView()

        vUploadDialog = Dialog(this)
        vUploadDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        vUploadDialog?.setCanceledOnTouchOutside(true)
        vUploadDialog?.setCancelable(false)

        when (type) {
            UPLOAD_LOADING -> {
                vUploadDialog?.setContentView(R.layout.dialog_loading_upload)
            }
            UPLOAD_IMG_FAILURE -> {
                vUploadDialog?.setContentView(R.layout.dialog_re_upload)
                // Back only closes the dialog, leaving the filled form open.
                vUploadDialog?.findViewById<TextView>(R.id.vReUploadBackBtn)?.setOnClickListener { closeUploadDialog() }
                // Continue moves to the success panel without the image upload.
                vUploadDialog?.findViewById<TextView>(R.id.vReUploadContinueBtn)?.setOnClickListener {
                    closeUploadDialog()
                    dialogUploadView(UPLOAD_SUCCESS, null)
                }
                // Retry shows the loading panel again and resends the same image payload for the
                // same ticket.
                vUploadDialog?.findViewById<TextView>(R.id.vReUploadBtn)?.setOnClickListener {
                    closeUploadDialog()
                    dialogUploadView(UPLOAD_LOADING, null)
                    uploadImageAPI(uploadImage!!)
                }
            }
            UPLOAD_SUCCESS -> {
                vUploadDialog?.setContentView(R.layout.dialog_success_upload)
                // Continuing from success closes the activity.
                vUploadDialog?.findViewById<TextView>(R.id.vSuccessContinueBtn)?.setOnClickListener { closeActivity() }
            }
            UPLOAD_FAILURE -> {
                vUploadDialog?.setContentView(R.layout.dialog_failure_upload)
                vUploadDialog?.findViewById<TextView>(R.id.vFailureBackBtn)?.setOnClickListener { closeUploadDialog() }
                vUploadDialog?.findViewById<TextView>(R.id.vFailureContinueBtn)?.setOnClickListener { closeActivity() }
            }
        }

        // The dialog is not shown once the activity is finishing, since its window would have no
        // live host.
        if (!isFinishing) vUploadDialog?.show()
    }

    /**
     * Shows a progress dialog and compresses the file in a coroutine to at most 480x720 and about
     * 1 MB as a JPEG. imageFile is then replaced by the compressed result.
     */
    private fun asyncImageCompress() {
        DialogCommon.createProgressDialog(this)
        GlobalScope.launch {
            imageFile = Compressor.compress(this@ContactUsActivityKt, imageFile!!) {
                resolution(480, 720)
                quality(100)
                format(Bitmap.CompressFormat.JPEG)
                size((1 * 1024 * 1024).toLong())
            }

            // Switches back to the main thread, because the progress dialog and the adapter's
            // views must be changed there.
            runOnUiThread {
                DialogCommon.closeProgressDialog()
                isImageFile = mContactUsAdapter?.setImagePath(imageFile.toString())!!
            }
        }
    }

    /**
     * Removes the blur first so the form is visible again; when no dialog was created, only the
     * blur is removed.
     */
    private fun closeUploadDialog() {
        Blurry.delete(vCustomerLayout)
        vUploadDialog?.dismiss()
    }

    /**
     * Dismisses the dialog and blur before finishing, so no dialog outlives the activity.
     */
    private fun closeActivity() {
        closeUploadDialog()
        finish()
    }

}
