/*
 * Mutable pair of int bounds that default to -1 each and serialize to JSON under the keys start
 * and end. resolveEndCode maps six end values to fixed codes and everything else to 0; end 5 gives
 * 11.
 */
package unnamed;

import org.json.JSONObject;

public final class TimeRange {
    public int start;
    public int end;

    public TimeRange() {
        this.start = -1;
        this.end = -1;
    }

    public TimeRange(int i, int i2) {
        this.start = i;
        this.end = i2;
    }

    public JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("start", this.start);
            jSONObject.put("end", this.end);
        } catch (Throwable e) {
        }
        return jSONObject;
    }

    public int resolveEndCode() {
        switch (this.end) {
            case 2:
                return 10;
            case 5:
                return 11;
            case 22:
                return 1073741824;
            case 23:
                return 15;
            case 29:
                return 12;
            case 42:
                return 16;
            default:
                return 0;
        }
    }

    // Leaves start and end at 0.
    public TimeRange(int i) {
    }
}
