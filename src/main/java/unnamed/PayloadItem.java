/*
 * Item pairing an object payload with an int tag in final fields; the second constructor argument
 * goes to TypedItem.
 */
package unnamed;

public final class PayloadItem extends TypedItem
{
    public final Object payload;
    public final int tag;

    public PayloadItem(int i, int i2, Object obj) {
        super(i2);
        this.payload = obj;
        this.tag = i;
    }
}
