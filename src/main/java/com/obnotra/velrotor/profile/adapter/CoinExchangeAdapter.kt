/*
 * Binds coin-exchange offers into list rows, showing the coin price, the pass label and whether
 * the exchange button is enabled. Each bind reads the user's coin balance from UserManager. Type 1
 * items also read a stored last-exchange time from SPUtils.mmkv and compare it with the adapter's
 * creation time to allow one exchange per week. Other types depend only on the balance. Every
 * branch sets the button's clickability, alpha and text and the hint in tv_role together, so a
 * recycled row never keeps values from an earlier item.
 */
package com.obnotra.velrotor.profile.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.R as CoreR
import com.velrotor.kt.core.datamanger.bean.VoCoinExchange
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.utils.DateUtils
import com.obnotra.velrotor.profile.R

class CoinExchangeAdapter:BaseQuickAdapter<VoCoinExchange,QuickViewHolder>() {
    /**
     * Captured once when the adapter is built, and every bind measures the weekly gap against it
     * rather than the current time, so a long-lived adapter sees no time pass until it is
     * recreated.
     */
    val creationTimeMillis = System.currentTimeMillis()

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.profile_coin_exchange_item_view,parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: VoCoinExchange?
    ) {
        if(item != null){
            holder.setText(R.id.tv_coin_num,item.coinNum.toString())
            val oneMonthPassStr = context.resources.getString(CoreR.string.one_month_pass)
            val oneDayPassStr = context.resources.getString(CoreR.string.one_day_pass)
            // Type 1 gets the day-pass label and every other type gets the month-pass label; the
            // when branches below set the same labels again.
            val type = if(item.type==1) oneDayPassStr else oneMonthPassStr
            holder.setText(R.id.tv_type,type)

            // A missing user or missing user info counts as zero coins.
            val myCoins = UserManager.getInstance().userInfo?.coins ?: 0
            // Provisional alpha; each when branch below overwrites it.
            holder.getView<TextView>(R.id.btn_exchange).alpha = if(myCoins>=item.coinNum) 1f else 0.5f
            when(item.type){
                1->{//一日会员
                    holder.setText(R.id.tv_type,oneDayPassStr)
                    // A null mmkv or a missing key gives 0, so the difference is huge and the
                    // exchange is open.
                    val lastTime = SPUtils.mmkv?.getLong("key_exchange_time",0L) ?: 0L
                    val diffTime = creationTimeMillis-lastTime
                    // Integer division truncates to whole days, so 7 days and 23 hours gives 7.
                    val diffDay = diffTime/(86400000L)
                    // Strictly greater than 7, so at least 8 whole days must pass; a diffDay of
                    // exactly 7 stays locked.
                    val isCanExchange = diffDay > 7
                    if(isCanExchange){
                        if(myCoins < item.coinNum){
                            holder.getView<TextView>(R.id.btn_exchange).isClickable = false
                            holder.getView<TextView>(R.id.btn_exchange).alpha = 0.5f
                            holder.getView<TextView>(R.id.btn_exchange).text = context.resources.getString(CoreR.string.exchange)
                            // The hint shows the shortfall; a cost of 500 with 320 coins shows
                            // "180".
                            holder.setText(R.id.tv_role,context.resources.getString(
                                CoreR.string.more_to_claim,
                                (item.coinNum - myCoins).toString()
                            ))
                        }else{
                            holder.getView<TextView>(R.id.btn_exchange).isClickable = true
                            holder.getView<TextView>(R.id.btn_exchange).alpha = 1f
                            holder.getView<TextView>(R.id.btn_exchange).text = context.resources.getString(CoreR.string.exchange)
                            holder.setText(R.id.tv_role,context.resources.getString(CoreR.string.redeemable_once_per_week_only))
                        }
                    }else{
                        holder.getView<TextView>(R.id.btn_exchange).isClickable = false
                        holder.getView<TextView>(R.id.btn_exchange).alpha = 0.5f
                        holder.getView<TextView>(R.id.btn_exchange).text = context.resources.getString(CoreR.string.exchange)
                        // The shown reopen date is the last exchange time plus exactly seven days,
                        // formatted as year-month-day.
                        val aloneNextDay = 86400000L * 7 + lastTime
                        val strDate = DateUtils.formatTimeToYMD(aloneNextDay)
                        holder.setText(R.id.tv_role,context.resources.getString(CoreR.string.reactivated_as_of,strDate))
                    }
                }
                else->{//1个月无广告
                    holder.setText(R.id.tv_type,oneMonthPassStr)
                    // The month pass has no time limit, so the balance alone decides.
                    if(myCoins >= item.coinNum){
                        holder.getView<TextView>(R.id.btn_exchange).isClickable = true
                        holder.getView<TextView>(R.id.btn_exchange).alpha = 1f
                        holder.getView<TextView>(R.id.btn_exchange).text = context.resources.getString(CoreR.string.exchange)
                        holder.setText(R.id.tv_role,context.resources.getString(CoreR.string.redeem_to_remove_ads))
                    }else{
                        holder.getView<TextView>(R.id.btn_exchange).isClickable = false
                        holder.getView<TextView>(R.id.btn_exchange).alpha = 0.5f
                        holder.getView<TextView>(R.id.btn_exchange).text = context.resources.getString(CoreR.string.exchange)
                        holder.setText(R.id.tv_role,context.resources.getString(
                            CoreR.string.more_to_claim,
                            (item.coinNum - myCoins).toString()
                        ))
                    }
                }
            }
        }
    }
}
