/*
 * Passes each ResultItem to result.b and always answers true.
 */
package unnamed

public class ResultCallbackLambda(private val result: ye3) : Function1<ResultItem, Boolean> {
    override fun invoke(item: ResultItem): Boolean {
        result.b(item)
        return true
    }
}
