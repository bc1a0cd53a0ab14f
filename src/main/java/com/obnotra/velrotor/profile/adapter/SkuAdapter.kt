/*
 * Renders subscription products as rows showing the price per period and a billing note. Two
 * helpers turn the product's subscriptionPeriod code, such as P1M or P1Y, into localized text, and
 * the bind joins these with the formatted price.
 */
package com.obnotra.velrotor.profile.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.velrotor.kt.core.R
import com.velrotor.kt.core.datamanger.bean.LocalSkuInfo

class SkuAdapter:BaseQuickAdapter<LocalSkuInfo,QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(com.obnotra.velrotor.profile.R.layout.profile_sku_item_view,parent)
    }

    /**
     * Any period ending in "M" gets the monthly billing text and anything else gets the yearly
     * one, so P3M and P6M also show the monthly text.
     */
    fun getPeriodDesc(data:LocalSkuInfo):String{
        return if (data.subscriptionPeriod.endsWith("M")){
            context.getString(R.string.billed_month)
        }else
            context.getString(R.string.billed_year)
    }


    /**
     * Codes other than the four listed, such as P1W, are returned unchanged as the raw code.
     */
    fun getSubscriptionPeriodDesc(data:LocalSkuInfo):String{
        return when(data.subscriptionPeriod){
            "P1M"-> context.getString(R.string.month)
            "P6M"-> context.getString(R.string.half_a_year)
            "P1Y"-> context.getString(R.string.year)
            "P3M"-> context.getString(R.string.quarter)
            else->data.subscriptionPeriod
        }
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: LocalSkuInfo?
    ) {
        if (item != null) {
            // With formattedPrice "$4.99" and P1M, the row reads "$4.99/" followed by the month
            // string in lower case.
            holder.setText(com.obnotra.velrotor.profile.R.id.tv_date,item.formattedPrice + "/" + getSubscriptionPeriodDesc(item).lowercase())
            holder.setText(com.obnotra.velrotor.profile.R.id.tv_description,getPeriodDesc(item))
        }
    }
}
