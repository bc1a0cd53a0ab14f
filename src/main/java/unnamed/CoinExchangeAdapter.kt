/*
 * Binds coin-exchange offers to list rows, each showing its coin price, a pass type and an
 * exchange button whose clickability, opacity and hint text depend on the user's current coins.
 * Type 1 offers are the day pass and also require more than seven whole days since the time stored
 * under key_exchange_time. Every other type is the month pass and depends on coins only. The
 * cooldown is measured from startTime, taken once when the adapter is created, so every row bound
 * later compares against that same moment.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.kt.core.datamanger.bean.VoCoinExchange
import com.velrotor.kt.core.datamanger.sp.SPUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class CoinExchangeAdapter : VideoPlayListAdapter() {

    /**
     * Fixed at construction, so a cooldown that ends while this adapter is alive does not show
     * until a new adapter is built.
     */
    private val startTime = System.currentTimeMillis()

    override fun onCreateItemHolder(context: Context, parent: ViewGroup, viewType: Int) =
        BindingViewHolder(parent, R.layout.profile_coin_exchange_item_view)

    override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        holder as BindingViewHolder
        // A null item returns before any view is touched, so a recycled row keeps its previous
        // contents.
        val bean = data as VoCoinExchange? ?: return
        holder.setViewText(R.id.tv_coin_num, bean.coinNum.toString())

        val textMonth = getContext().resources.getString(R.string.one_month_pass)
        val textDay = getContext().resources.getString(R.string.one_day_pass)
        holder.setViewText(R.id.tv_type, if (bean.type == 1) textDay else textMonth)

        // Missing user info counts as zero coins, so only offers priced at zero or less look
        // affordable.
        val curCoin = AccountManager.Companion.getInstance().getUserInfo()?.coins ?: 0

        (holder.findView(R.id.btn_exchange) as TextView).alpha =
            if (curCoin >= bean.coinNum) 1f else 0.5f

        if (bean.type == 1) {
            holder.setViewText(R.id.tv_type, textDay)
            // Defaults to 0 when MMKV is unavailable or the key is absent, so the first exchange
            // passes the seven-day check.
            val lastTime = SPUtils.getMmkv()?.getLong("key_exchange_time", 0L) ?: 0L

            // Whole days, truncated by integer division: a gap of 7 days 23 hours gives 7, which
            // is not above 7, so the wait lasts until a full eighth day has passed.
            if ((startTime - lastTime) / (1000 * 60 * 60 * 24) > 7) {
                if (curCoin >= bean.coinNum) {
                    (holder.findView(R.id.btn_exchange) as TextView).isClickable = true
                    (holder.findView(R.id.btn_exchange) as TextView).alpha = 1f
                    (holder.findView(R.id.btn_exchange) as TextView).text =
                        getContext().resources.getString(R.string.exchange)
                    holder.setViewText(
                        R.id.tv_role,
                        getContext().resources.getString(R.string.redeemable_once_per_week_only)
                    )
                } else {
                    (holder.findView(R.id.btn_exchange) as TextView).isClickable = false
                    (holder.findView(R.id.btn_exchange) as TextView).alpha = 0.5f
                    (holder.findView(R.id.btn_exchange) as TextView).text =
                        getContext().resources.getString(R.string.exchange)
                    // The shortfall is the price minus the current coins; for example, a price of
                    // 300 with 120 coins shows 180.
                    holder.setViewText(
                        R.id.tv_role, getContext().resources.getString(
                            R.string.more_to_claim, (bean.coinNum - curCoin).toString()
                        )
                    )
                }
            } else {
                (holder.findView(R.id.btn_exchange) as TextView).isClickable = false
                (holder.findView(R.id.btn_exchange) as TextView).alpha = 0.5f
                (holder.findView(R.id.btn_exchange) as TextView).text =
                    getContext().resources.getString(R.string.exchange)
                // Adds 604,800,000 ms, which is seven days; the Int product stays below 2^31, so
                // it does not overflow before widening to Long.
                val exchangeTime = lastTime + (1000 * 60 * 60 * 24 * 7)
                // A value below 10^12 is treated as seconds and multiplied by 1000 before
                // formatting; a larger value is formatted as milliseconds.
                holder.setViewText(
                    R.id.tv_role, getContext().resources.getString(
                        R.string.reactivated_as_of, if (exchangeTime < 1000000000000L) {
                            SimpleDateFormat(
                                "yyyy-MM-dd",
                                Locale.getDefault()
                            ).format(Date(exchangeTime * 1000))
                        } else {
                            SimpleDateFormat(
                                "yyyy-MM-dd",
                                Locale.getDefault()
                            ).format(Date(exchangeTime))
                        }
                    )
                )
            }
        } else {
            // Month pass: there is no cooldown, and only the comparison of coins against the price
            // decides the button state and hint.
            holder.setViewText(R.id.tv_type, textMonth)

            if (curCoin >= bean.coinNum) {
                (holder.findView(R.id.btn_exchange) as TextView).isClickable = true
                (holder.findView(R.id.btn_exchange) as TextView).alpha = 1f
                (holder.findView(R.id.btn_exchange) as TextView).text =
                    getContext().resources.getString(R.string.exchange)
                holder.setViewText(R.id.tv_role, getContext().resources.getString(R.string.redeem_to_remove_ads))
            } else {
                (holder.findView(R.id.btn_exchange) as TextView).isClickable = false
                (holder.findView(R.id.btn_exchange) as TextView).alpha = 0.5f
                (holder.findView(R.id.btn_exchange) as TextView).text =
                    getContext().resources.getString(R.string.exchange)
                holder.setViewText(
                    R.id.tv_role, getContext().resources.getString(
                        R.string.more_to_claim, (bean.coinNum - curCoin).toString()
                    )
                )
            }
        }
    }
}
