package com.velrotor.kt.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotra.velrotor.profile.R
import com.obnotra.velrotor.profile.adapter.SkuAdapter
import com.velrotor.kt.core.datamanger.bean.LocalSkuInfo

/**
 * The subscription offer of the subscription screens: one row per store product (SkuAdapter),
 * each with its continue button. Written from its layouts and callers.
 */
class CommonSubscribeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val skuAdapter = SkuAdapter()

    /** Called with the product whose continue button was pressed. */
    var onSubscribe: ((LocalSkuInfo) -> Unit)? = null

    init {
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = skuAdapter
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        skuAdapter.addOnItemChildClickListener(R.id.btn_continue) { adapter, _, position ->
            adapter.getItem(position)?.let { onSubscribe?.invoke(it) }
        }
    }

    fun setSkuList(list: List<LocalSkuInfo>) {
        skuAdapter.submitList(list)
    }
}
