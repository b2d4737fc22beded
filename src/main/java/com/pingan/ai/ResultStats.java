/*
 * Holds the outcome of a session: a list of result codes, a flag and counters for specific event
 * codes. recordEvent increments one of seven counter slots for seven listed codes and ignores any
 * other code. summary joins those seven slots into one string. describeResult picks one of four
 * messages by priority: code 1007 first, then the flag, then any codes, then the case with none.
 * ScoreTracker.reset uses getCodeCount as its count.
 */
package com.pingan.ai;

import app.license.StringTable;

import java.util.ArrayList;
import java.util.List;

public final class ResultStats {
    public int[] counts;
    public List<Integer> codes;
    public boolean flagged;

    public ResultStats() {
        // reset sets counts back to null. ensureCounts then reallocates the array on the next
        // recordEvent or summary.
        ensureCounts();
    }


    /**
     * The entries are copied into this object's own list, which is reused across calls. A null or
     * empty argument leaves that list empty.
     */
    public void setCodes(List<Integer> codes1) {
        if (codes == null) {
            codes = new ArrayList<>();
        }
        codes.clear();
        if (codes1 != null && !codes1.isEmpty()) {
            codes.addAll(codes1);
        }
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    /**
     * The result is 0 while codes has never been set, even if flagged is true. For example, codes
     * [1001, 1006] with flagged true gives 3.
     */
    public int getCodeCount() {
        if (codes != null) {
            return codes.size() + (flagged ? 1 : 0);
        } else {
            return 0;
        }
    }

    public void recordEvent(int code) {
        ensureCounts();
        if (code == 2003) {
            counts[0]++;
        } else if (code == 2019) {
            counts[1]++;
        } else if (code == 2020) {
            counts[2]++;
        } else if (code == 2018) {
            counts[3]++;
        } else if (code == 3003) {
            counts[4]++;
        } else if (code == 3001) {
            counts[5]++;
        } else if (code == 3004) {
            counts[6]++;
        }
    }

    public String summary() {
        ensureCounts();
        return StringTable.get(3141) + counts[0] +
                StringTable.get(3142) + counts[1] +
                StringTable.get(3143) + counts[2] +
                StringTable.get(3144) + counts[3] +
                StringTable.get(3145) + counts[4] +
                StringTable.get(3146) + counts[5] +
                StringTable.get(3147) + counts[6];
    }

    public final void ensureCounts() {
        if (counts == null) {
            counts = new int[10];
            for (int i = 0, len = counts.length; i < len; i++) {
                counts[i] = 0;
            }
        }
    }

    public String describeResult() {
        // Code 1007 is checked before flagged, so its message wins even when the result is also
        // flagged.
        boolean suspicious = codes != null && codes.contains(1007);
        if (suspicious) {
            return StringTable.get(3137);
        } else if (flagged) {
            return StringTable.get(3138);
        } else if (codes != null && !codes.isEmpty()) {
            return StringTable.get(3139);
        } else {
            return StringTable.get(3140);
        }
    }

    public void reset() {
        counts = null;
        flagged = false;
        // The list is kept but emptied, so getCodeCount returns 0 after a reset.
        if (codes != null) {
            codes.clear();
        }
    }
}
