/*
 * Supplies the subscription view model with the product ids of the discount SKUs in the current
 * system config.
 */
package unnamed;

import com.velrotor.kt.common.coins.SysConfigManager;
import com.velrotor.kt.common.manger.BaseSubscriptionViewModel;
import com.velrotor.kt.core.datamanger.bean.SysConfigResult;
import com.velrotor.kt.core.datamanger.bean.VoPurchaseConfig;
import com.velrotor.kt.core.datamanger.bean.VoSku;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DiscountProductIdProvider extends BaseSubscriptionViewModel {
    @Override
    public ArrayList getSubProductIds() {
        List<VoSku> list;
        // A null at any step from system config to purchase config to discount SKU list falls
        // through to an empty list, so the method never returns null.
        SysConfigResult sysConfigResult = SysConfigManager.Companion.getInstance().getCurrentSysConfig();
        if (sysConfigResult == null) {
            list = null;
        } else {
            VoPurchaseConfig purchaseConfig = sysConfigResult.getPurchaseConfig();
            if (purchaseConfig == null) {
                list = null;
            } else {
                list = purchaseConfig.getDiscountSkuInfos();
            }
        }
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        // The list is presized to the SKU count and holds one id per SKU in list order. Duplicates
        // and whatever getProductId returns, null included, are kept as they are.
        ArrayList arrayList = new ArrayList(list.size());
        for (VoSku voSku : list) {
            arrayList.add(voSku.getProductId());
        }
        return arrayList;
    }
}
