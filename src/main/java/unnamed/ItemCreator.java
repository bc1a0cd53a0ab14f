/*
 * Single-method factory that builds a Glide ResourceDecoder from an AdapterHolder, and can be
 * written as a lambda.
 */
package unnamed;

import com.bumptech.glide.load.ResourceDecoder;

public interface ItemCreator {
    ResourceDecoder create(AdapterHolder adapterHolder);
}
