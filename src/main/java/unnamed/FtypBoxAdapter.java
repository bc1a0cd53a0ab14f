/*
 * Wraps a BoxPayload as a TypedBox whose type is always the same fixed code.
 */
package unnamed;

public final class FtypBoxAdapter implements TypedBox {
    public final BoxPayload box;

    public FtypBoxAdapter(BoxPayload box) {
        this.box = box;
    }

    @Override
    public final int getType() {
        return 1718776947; // 'strf', read little-endian
    }
}
