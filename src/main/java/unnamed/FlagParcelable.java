/*
 * Wraps one boolean for parcelling. equals and hashCode depend on the flag alone, and
 * writeToParcel writes it as SafeParcel field 1 inside one object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * SafeParcelable encapsulating a boolean.
 */
public final class FlagParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FlagParcelable> CREATOR = new ParcelCreatorFactory(17);
    public final boolean flag;

    public FlagParcelable(boolean draw) {
        // Boxing a primitive boolean yields a Boolean object, so the not-null check receives a
        // value and the stored flag equals the argument.
        this.flag = Preconditions.checkNotNull(Boolean.valueOf(draw)).booleanValue();
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (!(other instanceof FlagParcelable)) {
            return false;
        }
        return this.flag == ((FlagParcelable) other).flag;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The flag is boxed before hashing, so equal flags always produce equal hashes, matching
        // equals.
        return Objects.hashCode(Boolean.valueOf(this.flag));
    }

    @Override // com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int objectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // Readers must expect the boolean under field id 1; no other field is written.
        SafeParcelWriter.writeBoolean(parcel, 1, this.flag);
        SafeParcelWriter.finishObjectHeader(parcel, objectHeader);
    }
}
