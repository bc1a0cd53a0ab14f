// Stand-in for the UMP consent form listener (see UserMessagingPlatform.java).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener { void onConsentFormDismissed(FormError formError); }
}
