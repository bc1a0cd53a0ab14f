/*
 * Holds a single ReferrerInfo reference, set at construction and never replaced.
 */
package unnamed;

import com.velrotor.kt.core.datamanger.bean.ReferrerInfo;

public final class ReferrerInfoHolder {
    public final ReferrerInfo info;

    public ReferrerInfoHolder(ReferrerInfo referrerInfo) {
        this.info = referrerInfo;
    }
}
