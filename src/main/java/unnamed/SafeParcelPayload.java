/*
 * Parcelable value holding a byte array, a tag and an enabled flag, written in the SafeParcel
 * field format and read back through CREATOR. The constructor requires non-null data and tag only
 * when enabled. equals and hashCode both use array contents, so they agree.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;
import java.util.Objects;

public final class SafeParcelPayload extends AbstractSafeParcelable {

  /**
   * Its reader must use the same field ids, 1 to 3, that writeToParcel writes.
   */
  public static final Parcelable.Creator<SafeParcelPayload> 
      CREATOR = 
      new TypedParcelCreator(28);

  public final boolean enabled;

  public final byte[] data;

  public final String tag;

  public SafeParcelPayload(
      byte[] data, 
      String tag, 
      boolean enabled) 
  {
    // A disabled payload may carry null data or a null tag.
    if (enabled) {
      Preconditions.checkNotNull(data);
      Preconditions.checkNotNull(tag);
    }
    this.enabled = enabled;
    this.data = data;
    this.tag = tag;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SafeParcelPayload))
    {
      return false;
    }
    SafeParcelPayload payload = 
        (SafeParcelPayload) other;
    // Arrays.equals compares contents, so equal bytes in distinct arrays match, and two null
    // arrays also match.
    if ((this.enabled == payload.enabled) 
        && 
        Arrays.equals(this.data, payload.data)) 
    {
      return Objects.equals(
          this.tag, 
          payload.tag);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The hash is the content hash of data plus 31 times the hash of the flag and tag, so equal
    // payloads hash alike.
    return Arrays.hashCode(this.data) 
        + (Objects.hash(
            this.enabled, 
            this.tag) 
            * 31);
  }

  @Override
  public final void writeToParcel(
      Parcel dest, 
      int flags) 
  {
    // The start position returned here lets finishObjectHeader write back the total size.
    int start = 
        SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeBoolean(
        dest, 
        1, 
        this.enabled);
    // With writeNull set to false, a null array or tag is left out of the parcel entirely.
    SafeParcelWriter.writeByteArray(
        dest, 
        2,
        this.data, 
        false);
    SafeParcelWriter.writeString(
        dest, 
        3, 
        this.tag, 
        false);
    SafeParcelWriter.finishObjectHeader(
        dest, 
        start);
  }
}
