/*
 * Labels a spec "Periodic" when isPeriodic() holds, otherwise "OneTime".
 */
package unnamed

object WorkSpecTypeLabel : (ListenSpec) -> String {
    override fun invoke(spec: ListenSpec): String {
        return if (spec.isPeriodic()) {
            "Periodic"
        } else {
            "OneTime"
        }
    }
}
