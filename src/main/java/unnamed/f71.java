/*
 * Supplies default conversions built on the abstract factors l() and q(). s scales by l(), while f
 * and x reuse s for a rounded int and for packed float pairs. b converts Sp-typed packed values
 * with q(), and i applies s on top of b.
 */
package unnamed;

public interface f71 {
    float l();

    float q();

    default float s(float f) {
        return l() * f;
    }

    // 9205357640488583168L is a sentinel value that is passed through unchanged
    default long x(long j) {
        if (j != 9205357640488583168L) {
            float intBitsToFloat = Float.intBitsToFloat((int) (j >> 32));
            float intBitsToFloat2 = Float.intBitsToFloat((int) (j & 4294967295L));
            float scaledFirst = s(intBitsToFloat);
            float scaledSecond = s(intBitsToFloat2);
            long firstBits = Float.floatToRawIntBits(scaledFirst);
            // The first float returns to the high 32 bits. Masking the second keeps its sign bit
            // from spilling into the high half when the two halves are ORed together.
            return (Float.floatToRawIntBits(scaledSecond) & 4294967295L) | (firstBits << 32);
        }
        return 9205357640488583168L;
    }

    default int f(float scale) {
        float scale2 = s(scale);
        // isInfinite is true for both infinities, so a negative infinite result also maps to
        // Integer.MAX_VALUE.
        if (Float.isInfinite(scale2)) {
            return Integer.MAX_VALUE;
        }
        return Math.round(scale2);
    }

    // 4294967296L is the unit type of Sp values
    default float b(long j) {
        if (!UnitTypes.sameType(PackedUnits.type(j), 4294967296L)) {
            Checks.fail("Only Sp can convert to Px");
        }
        float[] scales = FontScaleTables.SCALES;
        // Below 1.03 the result is linear, q() times the value. From 1.03 up, a FontScaleTables
        // converter is used when one exists, with the same linear product as a fallback.
        if (q() >= 1.03f) {
            PixelConverter a = FontScaleTables.converterFor(q());
            float c = PackedUnits.value(j);
            return a != null ? a.convert(c) : q() * c;
        }
        return q() * PackedUnits.value(j);
    }

    default float i(long j) {
        if (!UnitTypes.sameType(PackedUnits.type(j), 4294967296L)) {
            Checks.fail("Only Sp can convert to Px");
        }
        return s(b(j));
    }
}
