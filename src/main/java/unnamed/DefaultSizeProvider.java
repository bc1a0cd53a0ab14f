package unnamed;

public interface DefaultSizeProvider {
    // Packs the same float into the high and low 32 bits (width and height).
    default long getDefaultSize() {
        // Example: 48f has bits 0x42400000, so the result is 0x4240000042400000.
        float size = 48;
        return (long) Float.floatToRawIntBits(size) << 32 | Float.floatToRawIntBits(size) & 0xffffffffL;
    }
}
