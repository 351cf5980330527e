/*
 * Binds a list of contact-form fields to a RecyclerView, showing each field as a one-line text
 * input, a drop-down of options, an image picker row or a multi-line description box, picked from
 * the field's type and postkey. Each field's answer lives as a string in its temporaryData: bind
 * reads it back, while onViewRecycled, the spinner listener and saveListData write it. The hosting
 * activity calls saveListData, setMustDataErrorView, isImageExist and setImagePath, which only
 * reach rows that currently have a laid-out holder in vCustomerList. Image picking starts an
 * activity or a permission request on mActivity, tagged with the request codes in the companion
 * object.
 */
package com.renmetix.settv.ui.adapter

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.renmetix.settv.R
import com.renmetix.settv.api.model.CustomerData
import com.renmetix.settv.common.Logger
import com.renmetix.settv.ui.activity.ContactUsActivityKt

import java.util.ArrayList
import java.util.HashMap

/**
 * mData may be null, which yields an empty list; vCustomerList is the list this adapter feeds,
 * queried to reach on-screen holders by position.
 */
class ContactUsAdapter(val mActivity: ContactUsActivityKt, var mData: List<CustomerData.Option>?, var vCustomerList : RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val TAG = "ContactUsAdapter"

    companion object {
        /**
         * View types 0 to 3, each mapped to one holder class and layout in onCreateViewHolder.
         */
        const val CUSTOMERTEXT = 0
        const val CUSTOMERSPINNER = CUSTOMERTEXT + 1
        const val CUSTOMERBUTTON = CUSTOMERSPINNER + 1
        const val CUSTOMERBROADTEXT = CUSTOMERBUTTON + 1
        /**
         * Request codes passed to startActivityForResult and requestPermissions, so the activity
         * can tell the image pick result (0) from the permission result (1).
         */
        const val ExternalStorage = 0
        const val ExternalPermission = 1
    }


    /**
     * Shared by every spinner row: onBindViewHolder loads it from the row's saved index just
     * before setOptionsSP applies it, and the selection listener overwrites it.
     */
    var programPosition = -1

    class CustomerTextViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var vTitletxt: TextView = v.findViewById(R.id.vTitleTxt)
        var vAnswer: EditText = v.findViewById(R.id.vAnswer)
        var vStartxt: TextView = v.findViewById(R.id.vStarTxt)
    }

    class CustomerSpinnerViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var vProgramTxt: TextView = v.findViewById(R.id.vProgramTxt)
        var vProgram: Spinner = v.findViewById(R.id.vProgram)
        var vStartxt: TextView = v.findViewById(R.id.vStarTxt)
    }

    class CustomerButtonViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var vTitletxt: TextView = v.findViewById(R.id.vTitleTxt)
        var vAnswer: EditText = v.findViewById(R.id.vAnswer)
        var vPickPicture: Button = v.findViewById(R.id.vPickPicture)
        var vStartxt: TextView = v.findViewById(R.id.vStarTxt)
    }

    class CustomerBroadTextViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var vDescTitletxt: TextView = v.findViewById(R.id.vDescTitletxt)
        var vDescAnswer: EditText = v.findViewById(R.id.vDescAnswer)
        var vStartxt: TextView = v.findViewById(R.id.vStarTxt)
    }

    /**
     * Fills the spinner with the row's options and keeps the chosen index in that row's
     * temporaryData. sizeInt and every option string must be non-null, or the !! calls throw; a
     * size of 0 gives an empty range and an empty spinner.
     */
    private fun setOptionsSP(position: Int, sizeInt: Int?, vProgramSpinner: Spinner) {
        Logger.i(TAG, " setOptionsSP = ")
        val spinnerList = ArrayList<String>()
        for (i in 0..sizeInt!! - 1) {
            spinnerList.add(mData?.get(position)?.options?.get(i)!!)
        }
        val adapter = ArrayAdapter<String>(mActivity, R.layout.spinner_item, spinnerList)
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        vProgramSpinner.adapter = adapter
        // The listener is set before setSelection, so the restored selection also goes through it
        // and is written back to temporaryData.
        vProgramSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, select: Int, id: Long) {
                programPosition = select
                // Stored as text, such as "2" for the third option, and parsed back with toInt in
                // onBindViewHolder.
                mData?.get(position)?.temporaryData = select.toString()
            }

            override fun onNothingSelected(arg: AdapterView<*>?) {}
        }
        vProgramSpinner.setSelection(programPosition)
    }


    override fun getItemCount(): Int {
        // A null list shows no rows.
        return if (mData == null) {
            0
        } else {
            mData!!.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The text-with-postkey "content" test must come before the plain "text" test, or
        // description fields would get the one-line layout: type "text" with postkey "content"
        // gives 3, while type "text" with any other postkey gives 0. Unknown types also fall back
        // to 0.
        if (mData?.get(position)?.type == "text" && mData?.get(position)?.postkey == "content") {
            return CUSTOMERBROADTEXT
        } else if (mData?.get(position)?.type == "options") {
            return CUSTOMERSPINNER
        } else if (mData?.get(position)?.type == "picture") {
            return CUSTOMERBUTTON
        } else if (mData?.get(position)?.type == "text") {
            return CUSTOMERTEXT
        }
        return CUSTOMERTEXT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        when (viewType) {
            CUSTOMERTEXT -> {
                holder = CustomerTextViewHolder(LayoutInflater.from(parent.context).inflate(
                        R.layout.adapter_customer_text, parent, false))
            }
            CUSTOMERSPINNER -> {
                holder = CustomerSpinnerViewHolder(LayoutInflater.from(parent.context).inflate(
                        R.layout.adapter_customer_spinner, parent, false))
            }
            CUSTOMERBUTTON -> {
                holder = CustomerButtonViewHolder(LayoutInflater.from(parent.context).inflate(
                        R.layout.adapter_customer_button, parent, false))
            }
            CUSTOMERBROADTEXT -> {
                holder = CustomerBroadTextViewHolder(LayoutInflater.from(parent.context).inflate(
                        R.layout.adapter_customer_broadtext, parent, false))
            }
        }
        // The four view types above are the only values getItemViewType returns, so holder is set
        // for each of them.
        return holder!!
    }


    /**
     * Before a holder is reused, copies typed text of one-line and picture rows into temporaryData
     * so scrolling doesn't lose it. Spinner rows are already saved by their listener. The position
     * check skips holders no longer tied to a row.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        Logger.i(TAG, " onViewRecycled = " + holder)
        if (holder is CustomerTextViewHolder) {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) mData?.get(holder.adapterPosition)?.temporaryData = holder.vAnswer.text.toString()
        }else if (holder is CustomerSpinnerViewHolder) {

        }else if (holder is CustomerButtonViewHolder) {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) mData?.get(holder.adapterPosition)?.temporaryData = holder.vAnswer.text.toString()
        }else if (holder is CustomerBroadTextViewHolder) {

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are reused, so every field is first cleared and reset to the normal black
        // underline, which also removes any error styling left by setMustDataErrorView, and then
        // refilled from temporaryData.
        if (holder is CustomerTextViewHolder) {
            setStarTextVisibility(position , holder.vStartxt)
            Logger.i(TAG, " mData?.get(position)?.title = " + mData?.get(position)?.title)
            holder.vTitletxt.text = mData?.get(position)?.title
            holder.vAnswer.setText("")
            holder.vAnswer.background = setBackgroundError(true)
            if (mData?.get(position)?.temporaryData != null) {
                holder.vAnswer.setText(mData?.get(position)?.temporaryData)
            }
        } else if (holder is CustomerSpinnerViewHolder) {
            setStarTextVisibility(position , holder.vStartxt)
            holder.vProgramTxt.text = mData?.get(position)?.title
            // Reset so a spinner row with no saved index doesn't inherit the index of the
            // previously bound spinner row.
            programPosition = -1
            if (mData?.get(position)?.temporaryData != null) {
                programPosition = mData?.get(position)?.temporaryData!!.toInt()
            }
            setOptionsSP(position, mData?.get(position)?.options?.size, holder.vProgram)
        } else if (holder is CustomerButtonViewHolder) {
            setStarTextVisibility(position , holder.vStartxt)
            holder.vTitletxt.text = mData?.get(position)?.title
            holder.vAnswer.setText("")
            // With no key listener and no focus in touch mode the field can't be typed into, so it
            // changes only through setImagePath or the clear tap below.
            holder.vAnswer.isFocusableInTouchMode = false
            holder.vAnswer.keyListener = null
            if (mData?.get(position)?.temporaryData != null) {
                holder.vAnswer.setText(mData?.get(position)?.temporaryData)
            }
            // The field itself isn't filled here; the picked image comes back through the
            // activity.
            holder.vPickPicture.setOnClickListener {
                getPicFromExternal()
            }
            holder.vAnswer.setOnTouchListener(
                    object : View.OnTouchListener {
                        override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
                            Logger.i(TAG, " onTouch 1")
                            // A tap released on the right-hand compound drawable clears the field
                            if (motionEvent?.action == MotionEvent.ACTION_UP) {
                                // The right drawable and its padding take the last totalPaddingRight
                                // pixels of the field.
                                if (motionEvent.x >= holder.vAnswer.width - holder.vAnswer.totalPaddingRight) {
                                    holder.vAnswer.setText("")
                                    return true
                                }
                            }
                            return false
                        }
                    })
        } else if (holder is CustomerBroadTextViewHolder) {
            setStarTextVisibility(position , holder.vStartxt)
            holder.vDescTitletxt.text = mData?.get(position)?.title
            holder.vDescAnswer.setText("")
            holder.vDescAnswer.background = setBackgroundError(true)
            if (mData?.get(position)?.temporaryData != null) {
                holder.vDescAnswer.setText(mData?.get(position)?.temporaryData)
            }
        }
    }

    /**
     * must is read with !!, so every option needs a non-null must flag. INVISIBLE rather than GONE
     * keeps the star's space, so titles stay aligned in both cases.
     */
    fun setStarTextVisibility(position: Int, vStartxt: TextView) {
        if (mData?.get(position)?.must!!) {
            vStartxt.visibility = View.VISIBLE
        } else {
            vStartxt.visibility = View.INVISIBLE
        }
    }

    /**
     * The picker starts only when both storage permissions are already granted; otherwise both are
     * requested and nothing is picked on this tap.
     */
    fun getPicFromExternal() {
        var write = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        var read = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (write == PackageManager.PERMISSION_GRANTED && read == PackageManager.PERMISSION_GRANTED) {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*"))
            // The action set at construction is replaced here, so the intent goes out as
            // ACTION_GET_CONTENT while keeping the image content URI and the image MIME filter.
            intent.action = Intent.ACTION_GET_CONTENT
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            mActivity.startActivityForResult(intent, ExternalStorage)
        } else {
            ActivityCompat.requestPermissions(mActivity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), ExternalPermission)
        }
    }

    /**
     * Copies answers back into mData only for rows that currently have a laid-out holder.
     * Off-screen rows keep their earlier temporaryData. Each spinner row receives its own
     * selected index, and picture rows are not saved here.
     */
    fun saveListData(): List<CustomerData.Option>? {
        // findViewHolderForLayoutPosition returns null for rows without a laid-out holder, so none
        // of the branches match them.
        for (i in 0..mData?.size!! - 1) {
            if (vCustomerList?.findViewHolderForLayoutPosition(i) is CustomerTextViewHolder) {
                mData?.get(i)?.temporaryData = (vCustomerList?.findViewHolderForLayoutPosition(i)  as CustomerTextViewHolder).vAnswer.text.toString()
            } else if (vCustomerList?.findViewHolderForLayoutPosition(i)  is CustomerSpinnerViewHolder) {
                mData?.get(i)?.temporaryData = (vCustomerList.findViewHolderForLayoutPosition(i) as CustomerSpinnerViewHolder).vProgram.selectedItemPosition.toString()
            } else if (vCustomerList?.findViewHolderForLayoutPosition(i)  is CustomerBroadTextViewHolder) {
                mData?.get(i)?.temporaryData = (vCustomerList.findViewHolderForLayoutPosition(i)  as CustomerBroadTextViewHolder).vDescAnswer.text.toString()
            }
        }
        // Returns the same list that was updated in place, so the caller and the adapter share
        // these answers.
        return mData
    }

    /**
     * true gives the normal black underline and false the error underline. Lollipop and later pass
     * a null theme to the two-argument getDrawable, and older versions use the one-argument form.
     */
    fun setBackgroundError(isBlack: Boolean): Drawable {
        var bk: Drawable
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isBlack) {
                bk = mActivity.resources.getDrawable(R.drawable.edittext_black_line, null)
            } else {
                bk = mActivity.resources.getDrawable(R.drawable.edittext_error_line, null)
            }
        } else {
            if (isBlack) {
                bk = mActivity.resources.getDrawable(R.drawable.edittext_black_line)
            } else {
                bk = mActivity.resources.getDrawable(R.drawable.edittext_error_line)
            }
        }
        return bk
    }

    /**
     * The return inside the map lambda exits isImageExist itself, because map is inline. So the
     * answer is whether the first laid-out picture row's field is non-blank, such as "a.jpg"
     * giving true. When no picture row is on screen, the chain ends and the result is false.
     */
    fun isImageExist(): Boolean {
        (0..mData?.size!! - 1)
                .map { vCustomerList.findViewHolderForLayoutPosition(it) }
                .filter { it is CustomerButtonViewHolder }
                .map { return !(it as CustomerButtonViewHolder).vAnswer.text.isBlank() }
        return false
    }

    /**
     * Writes the path only into the first laid-out picture row and returns true. It returns false
     * when none is on screen. mData isn't touched here; the text reaches temporaryData when
     * onViewRecycled runs for that holder.
     */
    fun setImagePath(path: String): Boolean {
        for (i in 0..mData?.size!! - 1) {
            if (vCustomerList.findViewHolderForLayoutPosition(i) is CustomerButtonViewHolder) {
                (vCustomerList.findViewHolderForLayoutPosition(i) as CustomerButtonViewHolder).vAnswer.setText(path)
                return true
            }
        }
        return false
    }

    /**
     * Checks only laid-out one-line and description rows whose postkey maps to true in mMustData.
     * The !! means every such postkey must be in the map. An empty answer gets the error underline
     * and a shake, and its title is added to the returned list. A filled one gets the normal
     * underline back. Spinner and picture rows are never checked.
     */
    fun setMustDataErrorView(mMustData: HashMap<String, Boolean>): MutableList<String> {
        var list = mutableListOf<String>()
        for (i in 0..mData?.size!! - 1) {
            if (vCustomerList?.findViewHolderForLayoutPosition(i) is CustomerTextViewHolder) {
                Logger.i(TAG, " CustomerTextViewHolder = ")
                if (mMustData[mData?.get(i)?.postkey]!!) {
                    if ((vCustomerList?.findViewHolderForLayoutPosition(i) as CustomerTextViewHolder).vAnswer.text.toString().length == 0) {
                        (vCustomerList?.findViewHolderForLayoutPosition(i) as CustomerTextViewHolder).vAnswer.background = setBackgroundError(false)
                        (vCustomerList.findViewHolderForLayoutPosition(i) as CustomerTextViewHolder).vAnswer.startAnimation(shakeAnimation(3f))
                        list.add((vCustomerList.findViewHolderForLayoutPosition(i) as CustomerTextViewHolder).vTitletxt.text.toString())
                    } else {
                        (vCustomerList.findViewHolderForLayoutPosition(i) as CustomerTextViewHolder).vAnswer.background = setBackgroundError(true)
                    }
                }
            } else if (vCustomerList.findViewHolderForLayoutPosition(i)  is CustomerBroadTextViewHolder) {
                Logger.i(TAG, " CustomerBroadTextViewHolder = ")
                if (mMustData[mData?.get(i)?.postkey]!!) {
                    if ((vCustomerList.findViewHolderForLayoutPosition(i)  as CustomerBroadTextViewHolder).vDescAnswer.text.toString().length == 0) {
                        (vCustomerList.findViewHolderForLayoutPosition(i)  as CustomerBroadTextViewHolder).vDescAnswer.background = setBackgroundError(false)
                        (vCustomerList.findViewHolderForLayoutPosition(i)  as CustomerBroadTextViewHolder).vDescAnswer.startAnimation(shakeAnimation(3f))
                        list.add((vCustomerList.findViewHolderForLayoutPosition(i)  as CustomerBroadTextViewHolder).vDescTitletxt.text.toString())
                    } else {
                        (vCustomerList?.findViewHolderForLayoutPosition(i)  as CustomerBroadTextViewHolder).vDescAnswer.background = setBackgroundError(true)
                    }
                }
            }
        }
        return list
    }

    /**
     * CycleInterpolator makes the interpolated fraction follow a sine from -1 to 1, so the view
     * swings between -10 and +10 pixels. With counts 3 that is three full swings in 500 ms, about
     * 167 ms each.
     */
    fun shakeAnimation(counts: Float): Animation {
        val translateAnimation = TranslateAnimation(0f, 10f, 0f, 0f)
        translateAnimation.interpolator = CycleInterpolator(counts)
        translateAnimation.duration = 500
        return translateAnimation;
    }
}
