/*
 * Declares the ad component hooks: create a component, bind it to an adapter holder, and
 * optionally react when one is ready.
 */
package unnamed

import dramerex.a2
import dramerex.px2
import dramerex.z83

interface AdComponentCallback {
    fun createAdComponent(
        adContext: px2,
        adLoader: a2,
        data: Any
    ): AdComponentResult
    fun bindAdComponent(
        adContext: px2,
        adLoader: a2,
        adapterHolder: AdapterHolder2,
        callback: z83
    )

    fun onAdComponentReady(adComponent: AdComponent) {}
}
