/*
 * Builds five Play services Feature descriptors, each at version 1, once at class load.
 * supportContextFeature is exposed on its own and also as index 2 of features.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public abstract class GmsFeatures {
    public static final Feature supportContextFeature;
    public static final Feature[] features;

    static {
        Feature ulrPrivate = new Feature("name_ulr_private", 1);
        Feature sleepSegmentRequest = new Feature("name_sleep_segment_request", 1);
        supportContextFeature = new Feature("support_context_feature_id", 1);
        Feature currentLocation = new Feature("get_current_location", 1);
        Feature lastActivity = new Feature("get_last_activity_feature_id", 1);
        // The array holds the same supportContextFeature instance as the field, so both refer to
        // one object.
        features = new Feature[]{ulrPrivate, sleepSegmentRequest, supportContextFeature, currentLocation, lastActivity};
    }
}
