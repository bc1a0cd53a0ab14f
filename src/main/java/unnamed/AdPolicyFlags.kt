/*
 * Reads the evict-on-impression ad flag, which defaults to false.
 */
package unnamed

import dramerex.do_

public class AdPolicyFlags(flagStore: FlagStore) : do_(flagStore) {

  public fun shouldEvictOnImpression(): Boolean {
    return a("gads:pc:evict_ad_on_impression", false, do_.b) as Boolean
  }
}
