/*
 * Converts a left, top, right, bottom box into autofill dimensions with no scroll offset: width is
 * right minus left, height bottom minus top.
 */
package unnamed

import android.view.ViewStructure

class AutofillDimensionsLambda(
    private val autofillApi: AutofillBridge,
    private val structure: ViewStructure,
) : (Int, Int, Int, Int) -> Unit {
    override fun invoke(p1: Int, p2: Int, p3: Int, p4: Int) {
        // For example, (10, 20, 110, 70) places a 100 by 50 box at 10, 20.
        structure.setDimens(
            p1,
            p2,
            0, 0,
            p3 - p1,
            p4 - p2
        )
    }
}
