/*
 * Pairs a boolean check on an object with decoding it into a DecodedResource.
 */
package unnamed;

public interface f93 {
    boolean a(Object obj);

    DecodedResource b(Object obj, int i, int i2, DecodeOptions options);
}
