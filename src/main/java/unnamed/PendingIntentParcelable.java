/*
 * Parcelable wrapper around exactly one non-null PendingIntent. writeToParcel writes it in the
 * SafeParcel format as field 1, between an object header begin and finish. Reading back is done by
 * CREATOR, a TypedParcelCreator.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class PendingIntentParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PendingIntentParcelable> CREATOR = new TypedParcelCreator(23);
    public final PendingIntent pendingIntent;

    public PendingIntentParcelable(PendingIntent pendingIntent) {
        // checkNotNull throws NullPointerException on null, so pendingIntent is never null
        // afterward.
        this.pendingIntent = (PendingIntent) Preconditions.checkNotNull(pendingIntent);
    }

    @Override // com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // Field id 1 must match what the reader expects; the flags i are passed on to the
        // PendingIntent.
        SafeParcelWriter.writeParcelable(parcel, 1, this.pendingIntent, i, false);
        // Closes the header opened above by recording the total length written since
        // beginObjectHeader.
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
