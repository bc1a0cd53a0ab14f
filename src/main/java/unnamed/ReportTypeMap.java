/*
 * Gives each listed ReportType constant a fixed case number from 1 to 5, indexed by its ordinal,
 * for switch statements over ReportType; any other ordinal stays 0. Each store ignores
 * NoSuchFieldError, so a missing constant leaves its slot at 0 instead of failing class
 * initialization.
 */
package unnamed;

public abstract class ReportTypeMap {
    public static final int[] $SwitchMap$unnamed$ReportType;

    static {
        int[] map = new int[ReportType.values().length];
        try {
            map[ReportType.Analysis.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ReportType.AnrReport.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ReportType.CrashReport.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ReportType.CrashShield.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ReportType.ThreadCheck.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ReportType = map;
    }
}
