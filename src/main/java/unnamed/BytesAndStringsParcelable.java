/*
 * Value object holding a byte array and three strings. The constructor requires the name, bytes
 * and value to be non-null, while the label may be null. equals compares the array by content and
 * the strings with null-aware equality, and hashCode hashes the same four values. writeToParcel
 * writes them as SafeParcel fields 2 to 5 inside one object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

public final class BytesAndStringsParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BytesAndStringsParcelable> CREATOR = new ParcelCreatorSet(23);
    public final byte[] bytes;
    public final String name;
    public final String label;
    public final String value;

    /**
     * The parameter order differs from the field order: name comes first, markers becomes bytes,
     * labels becomes label and entityLabel becomes value.
     */
    public BytesAndStringsParcelable(String name, byte[] markers, String labels, String entityLabel) {
        this.bytes = Preconditions.checkNotNull(markers);
        this.name = Preconditions.checkNotNull(name);
        this.label = labels;
        this.value = Preconditions.checkNotNull(entityLabel);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (!(other instanceof BytesAndStringsParcelable)) {
            return false;
        }
        BytesAndStringsParcelable bytesAndStringsParcelable = (BytesAndStringsParcelable) other;
        // Arrays.equals compares contents, so two instances built from distinct arrays with the
        // same bytes are equal.
        return Arrays.equals(this.bytes, bytesAndStringsParcelable.bytes) && Objects.equal(this.name, bytesAndStringsParcelable.name) && Objects.equal(this.label, bytesAndStringsParcelable.label) && Objects.equal(this.value, bytesAndStringsParcelable.value);
    }

    @Override
    public final int hashCode() {
        String str = this.label;
        String str2 = this.value;
        // Arrays.hashCode keeps the hash consistent with the content-based equals.
        return Objects.hashCode(Arrays.hashCode(this.bytes), this.name, str, str2);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int objectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // Readers must use the same field ids, 2 to 5. The false argument asks the writer not to
        // emit nulls, so a null label leaves field 4 out.
        SafeParcelWriter.writeByteArray(parcel, 2, this.bytes, false);
        SafeParcelWriter.writeString(parcel, 3, this.name, false);
        SafeParcelWriter.writeString(parcel, 4, this.label, false);
        SafeParcelWriter.writeString(parcel, 5, this.value, false);
        SafeParcelWriter.finishObjectHeader(parcel, objectHeader);
    }
}
