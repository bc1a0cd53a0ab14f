/*
 * A single click listener for a two-option subscription layout that branches on its action code.
 * Codes 0 and 1 select the first or second option, codes 2 and 3 open the privacy policy or terms
 * URL through a view intent, and any other code subscribes with the selected option. The select
 * branches write selectedIndex, and the subscribe branch acts on whatever that field holds when it
 * runs.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.velrotor.kt.common.widget.CustomSkuInfosLayout

class SkuLayoutClickListener(
    val layout: CustomSkuInfosLayout,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val skuLayout = layout
        when (action) {
            0 -> {
                // selectedIndex is set even when the sku is null, so a later subscribe click with
                // index 0 and no first sku sends nothing.
                skuLayout.selectedIndex = 0
                val skuInfo = skuLayout.firstSku
                if (skuInfo != null) {
                    // The price text updates only when sku info is present, but the selection
                    // visuals below change either way.
                    skuLayout.showPrice(skuInfo.subscriptionPeriod, skuInfo.formattedPrice)
                }

                val binding = skuLayout.binding
                val firstSelect = binding.ivFirstSelect
                val secondSelect = binding.ivSecondSelect
                val firstPrice = binding.layoutFirstPrice
                val secondPrice = binding.layoutSecondPrice
                // The first option gets the selected icon and background and the second the
                // unselected ones; case 1 applies the mirror image.
                firstSelect.setImageResource(DrawableIds.profile_ic_circle_select)
                secondSelect.setImageResource(DrawableIds.profile_ic_un_select)
                firstPrice.setBackgroundResource(DrawableIds.profile_bg_sub_price_select)
                secondPrice.setBackgroundResource(DrawableIds.profile_bg_sub_price_unselect)
            }

            1 -> {
                skuLayout.selectedIndex = 1
                val skuInfo2 = skuLayout.secondSku
                if (skuInfo2 != null) {
                    skuLayout.showPrice(skuInfo2.subscriptionPeriod, skuInfo2.formattedPrice)
                }

                val binding2 = skuLayout.binding
                val firstSelect2 = binding2.ivFirstSelect
                val secondSelect2 = binding2.ivSecondSelect
                val firstPrice2 = binding2.layoutFirstPrice
                val secondPrice2 = binding2.layoutSecondPrice
                firstSelect2.setImageResource(DrawableIds.profile_ic_un_select)
                secondSelect2.setImageResource(DrawableIds.profile_ic_circle_select)
                firstPrice2.setBackgroundResource(DrawableIds.profile_bg_sub_price_unselect)
                secondPrice2.setBackgroundResource(DrawableIds.profile_bg_sub_price_select)
            }

            2 -> {
                // The URL is read through the app context, while the intent is started from the
                // layout's own context.
                val url = ContextUtils2.getString(
                    BaseApp.appContext,
                    StringResourceIds.core_privacy_policy_url
                )
                val context = skuLayout.context
                // An empty URL string skips the launch, so no intent is sent.
                if (!TextUtils.isEmpty(url)) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    context.startActivity(intent)
                }
            }

            3 -> {
                val termsUrl: String = ContextUtils2.getString(
                    BaseApp.appContext,
                    StringResourceIds.core_tears_of_service_url
                )
                val context2 = skuLayout.context
                if (!TextUtils.isEmpty(termsUrl)) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(termsUrl)
                    context2.startActivity(intent)
                }
            }

            else -> {
                // These are two independent checks rather than an else-if; any selectedIndex other
                // than 0 or 1 subscribes nothing.
                if (skuLayout.selectedIndex == 0) {
                    val skuInfo3 = skuLayout.firstSku
                    if (skuInfo3 != null) {
                        // With no subscribe listener set, the click is silently ignored.
                        val onSubscribeClickListener = skuLayout.onSubscribeListener
                        if (onSubscribeClickListener != null) {
                            onSubscribeClickListener.onSubscribe(skuInfo3)
                        }
                    }
                }
                if (skuLayout.selectedIndex == 1) {
                    val skuInfo4 = skuLayout.secondSku
                    if (skuInfo4 != null) {
                        val onSubscribeClickListener2 = skuLayout.onSubscribeListener
                        if (onSubscribeClickListener2 != null) {
                            onSubscribeClickListener2.onSubscribe(skuInfo4)
                        }
                    }
                }
            }
        }
    }
}
