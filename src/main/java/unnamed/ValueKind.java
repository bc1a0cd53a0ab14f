/*
 * Enumerates three value kinds, each carrying a fixed integer code used when writing it to a
 * Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public enum ValueKind implements Parcelable {

    ABSENT(0),

    STRING(1),

    OBJECT(2);

    public static final Parcelable.Creator<ValueKind> CREATOR = new com.google.android.gms.fido.u2f.api.common.a();

    private final int code;

    ValueKind(int code) {
        this.code = code;
    }

    public static int getCode(ValueKind value) {
        return value.code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes the explicit code, not the ordinal or the name, as a single int.
        out.writeInt(code);
    }
}
