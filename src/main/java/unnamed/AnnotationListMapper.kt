/*
 * Rebuilds a list of AnnotationRange values from a saved list, restoring one element at a time.
 */
package unnamed

object AnnotationListMapper : (Any?) -> List<AnnotationRange> {
    override fun invoke(p1: Any?): List<AnnotationRange> {
        val list = p1 as List<*>
        val arrayList = ArrayList<AnnotationRange>(list.size)
        val saver = Converters.annotationRangeSaver
        for (item in list) {
            // False or null elements map to null and then fail the non-null assertion; every other
            // element goes through the saver's restore function.
            arrayList.add((if (item == false || item == null) null else (saver.restore as (Any) -> Any?).invoke(item) as AnnotationRange?)!!)
        }
        return arrayList
    }
}
