/*
 * Feeds an expandable list with packages as groups and their plans as children. Titles and
 * subtitles come from the server data, and prices come from the billing library's SkuDetails. A
 * plan's price is found by matching its spp_item_id against each sku. Views are reused through
 * convertView when the list offers one.
 */
package com.renmetix.settv.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.android.billingclient.api.SkuDetails
import com.renmetix.settv.R
import com.renmetix.settv.api.model.PayKitItems

/**
 * The plan list of InAppPayActivity: a group per package (its title), a child per plan (its
 * subtitle, and the store's price of the plan's item when the store lists it).
 */
class InAppPayListAdapter(
    private val context: Context,
    private val packages: ArrayList<PayKitItems.PayKitData>?,
    private val skuDetails: MutableList<SkuDetails>?
) : BaseExpandableListAdapter() {

    /**
     * A null package list counts as no groups. The methods below assert the list is non-null with
     * !!, so they depend on being called only for groups that exist.
     */
    override fun getGroupCount() = packages?.size ?: 0

    /**
     * A package whose plans is null counts as having no children.
     */
    override fun getChildrenCount(groupPosition: Int) = packages!![groupPosition].plans?.size ?: 0

    override fun getGroup(groupPosition: Int): PayKitItems.PayKitData = packages!![groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): PayKitItems.PayKitData.Plans =
        packages!![groupPosition].plans!![childPosition]

    /**
     * Ids are plain positions and hasStableIds is false, so the list cannot track items by id
     * across data changes.
     */
    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    /**
     * Child ids restart at 0 within each group.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun hasStableIds() = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_pay_group, parent, false)
        view.findViewById<TextView>(R.id.vPayGroupTitle).text = getGroup(groupPosition).title
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_pay_plan, parent, false)
        val plan = getChild(groupPosition, childPosition)
        view.findViewById<TextView>(R.id.vPayPlanTitle).text = plan.spp_subtitle
        view.findViewById<TextView>(R.id.vPayPlanPrice).text =
            skuDetails?.firstOrNull { it.sku == plan.spp_item_id }?.price.orEmpty()
        return view
    }
}
