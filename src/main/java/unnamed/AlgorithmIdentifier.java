/*
 * Wraps a COSE algorithm type as a Parcelable value. It can be built from a non-null type
 * directly, or by looking up an integer algorithm value. The lookup checks the legacy RS1 value
 * first, then the CoseAlgorithm constants, then the CoseAlgorithmExt constants, and throws the
 * unsupported-algorithm exception when none match. Only the integer value goes into a Parcel, and
 * equality compares those integers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.fido.fido2.api.common.COSEAlgorithmIdentifier$UnsupportedAlgorithmIdentifierException;

public final class AlgorithmIdentifier implements Parcelable {
   public static final Creator<AlgorithmIdentifier> CREATOR = new ParcelCreatorFactory(12);
   public final CoseAlgorithmType algorithm;

   public AlgorithmIdentifier(CoseAlgorithmType algorithm) {
      // Preconditions rejects null, so algorithm is never null afterward and equals, hashCode and
      // writeToParcel can call methods on it.
      this.algorithm = (CoseAlgorithmType)Preconditions.checkNotNull(algorithm);
   }

   public static AlgorithmIdentifier fromAlgoValue(int algoValue) throws COSEAlgorithmIdentifier$UnsupportedAlgorithmIdentifierException {
      CoseAlgorithmType found;
      // The legacy RS1 value is mapped to RS1
      if (algoValue == CoseAlgorithm.LEGACY_RS1.getAlgoValue()) {
         found = CoseAlgorithm.RS1;
      } else {
         // Linear scan in declaration order, so the first constant whose value matches wins.
         CoseAlgorithm[] algorithms = CoseAlgorithm.values();
         int length = algorithms.length;
         int index = 0;

         while(true) {
            if (index >= length) {
               // The variables are reused here: index now holds the extension array's length, and
               // length counts up from zero as the position.
               CoseAlgorithmExt[] extAlgorithms = CoseAlgorithmExt.values();
               index = extAlgorithms.length;
               length = 0;

               while(true) {
                  if (length >= index) {
                     throw new COSEAlgorithmIdentifier$UnsupportedAlgorithmIdentifierException(algoValue);
                  }

                  CoseAlgorithmExt extAlgorithm = extAlgorithms[length];
                  if (extAlgorithm.getAlgoValue() == algoValue) {
                     found = extAlgorithm;
                     break;
                  }

                  ++length;
               }
               // Leaves the outer loop after the extension scan found a match, since a miss has
               // already thrown.
               break;
            }

            CoseAlgorithm candidate = algorithms[index];
            if (candidate.getAlgoValue() == algoValue) {
               found = candidate;
               break;
            }

            ++index;
         }
      }

      return new AlgorithmIdentifier(found);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      // Compares integer values rather than the wrapped constants, so two identifiers match
      // whenever their values match, and anything that is not an AlgorithmIdentifier is unequal.
      return !(other instanceof AlgorithmIdentifier) ? false : this.algorithm.getAlgoValue() == ((AlgorithmIdentifier)other).algorithm.getAlgoValue();
   }

   @Override
   public int hashCode() {
      return Objects.hashCode(new Object[]{this.algorithm});
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(this.algorithm.getAlgoValue());
   }
}
