/*
 * Load result carrying an optional argument and a result value, compared by value. Two instances
 * are equal when both fields are equal, and hashCode is 31 times the argument's hash plus the
 * result's hash, with null counting as 0.
 */
package unnamed

public class Success(
    public val argument: String?,
    public val result: Any?
) : LoadResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Success) return false

        if (argument != other.argument) return false
        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        var result1 = argument?.hashCode() ?: 0
        result1 = 31 * result1 + (result?.hashCode() ?: 0)
        return result1
    }

    override fun toString(): String {
        return "Success(argument=$argument, result=$result)"
    }

}
