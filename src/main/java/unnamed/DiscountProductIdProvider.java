package unnamed;

import com.velrotor.kt.core.datamanger.bean.SysConfigResult;
import com.velrotor.kt.core.datamanger.bean.VoPurchaseConfig;
import com.velrotor.kt.core.datamanger.bean.VoSku;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DiscountProductIdProvider extends SubscriptionViewModel {
    @Override
    public ArrayList getProductIds() {
        List<VoSku> list;
        SysConfigResult sysConfigResult = ProductCatalog.instance.getConfigHolder().config;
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
        ArrayList arrayList = new ArrayList(CollectionsKt.g(list));
        for (VoSku voSku : list) {
            arrayList.add(voSku.getProductId());
        }
        return arrayList;
    }
}
