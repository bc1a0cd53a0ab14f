/*
 * Renders coin history rows, each with a title, the creation time as date and minutes, a signed
 * coin amount and an icon. The sign comes from operationType and the icon from exchangeType; both
 * map unknown values to a default instead of failing.
 */
package com.obnotra.velrotor.profile.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.velrotor.kt.core.datamanger.bean.CoinRecord
import com.velrotor.kt.core.utils.DateUtils
import com.obnotra.velrotor.profile.R

class RewardRecordAdapter:BaseQuickAdapter<CoinRecord,QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.profile_reward_item_view,parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: CoinRecord?
    ) {
        if(item != null){
            holder.setText(R.id.tv_reward_title,item.title)
            //时间
            holder.setText(R.id.tv_reward_date, DateUtils.formatTimeToYMDHM(item.createTime))
            //积分
            val prefix = if(item.operationType == 2) "-" else "+"//增加还是减少积分
            // With operationType 2 and coinAmount 50, the text is "-50".
            holder.setText(R.id.tv_reward_coin,prefix + item.coinAmount)
            //图片
            val rid = when(item.exchangeType){
                1-> R.drawable.profile_icon_type_tiktok
                2-> R.drawable.profile_icon_type_player
                3-> R.drawable.profile_icon_type_novel
                4-> R.drawable.profile_icon_type_coin
                5-> R.drawable.profile_icon_type_notification
                6-> R.drawable.profile_icon_type_ad
                else-> R.drawable.profile_icon_type_tiktok
            }
            holder.setImageResource(R.id.iv_reward,rid)
        }
    }
}
