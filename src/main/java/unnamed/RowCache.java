/*
 * Stores at most one RowEntry per row for a fixed window from the info's minimum row to its
 * maximum row, held in an array indexed by row minus minimum row. The constructor builds its own
 * RowInfo from the given one and sizes the array once. getEntry and setEntry translate rows
 * through toIndex, and findNearestEntry scans outward from a row for the closest filled slot.
 */
package unnamed;

import app.license.StringTable;

import java.util.Formatter;

public class RowCache  {

    public final RowInfo info;

    public final RowEntry[] entries;

    public RowCache(RowInfo info) {

        // The range is inclusive: min 10 and max 14 give 5 slots; max equal to min - 1 gives an
        // empty array, and a smaller max makes array creation throw.
        int cnt = info.getMaxRow() - info.getMinRow() + 1;
        this.info = new RowInfo(info);
        this.entries = new RowEntry[cnt];
    }
    public final RowInfo getInfo() {
        return info;
    }

    public final RowEntry getEntry(int row) {
        // A row outside min..max gives an index outside the array and throws; a row in range with
        // no entry returns null.
        return this.entries[toIndex(row)];
    }

    /**
     * 找离指定背景最近的背景
     */
    public final RowEntry findNearestEntry(int row) {

        RowEntry entry = getEntry(row);

        if (entry != null) {
            return entry;
        }

        // Looks up to 4 slots away on each side, lower slot first at each distance, so ties go to
        // the earlier row. Example with min 0: row 5 empty, slots 3 and 7 filled; i=1 finds
        // nothing, i=2 returns slot 3. An out-of-range row throws in getEntry before the scan.
        for (int i=1; i<5; i++) {

            int prev = toIndex(row)  - i;

            if (prev >= 0 && this.entries[prev] != null){
                return this.entries[prev];
            }

            int next =  toIndex(row) + i;
            if (next < this.entries.length && this.entries[next] != null ){
                return this.entries[next];
            }
        }

        // No filled slot lies within 4 positions.
        return null;
    }


    public final RowEntry[] getEntries() {
        return this.entries;
    }

    /**
     * 将行号转为索引
     */
    public final int toIndex(int row) {
       // No bounds check here; callers indexing the array rely on the row being within min..max.
       return   row  - this.info.getMinRow();
    }

    public final void setEntry(int row, RowEntry entry) {
        this.entries[toIndex(row)] = entry;
    }

    @Override
    public String toString() {
        // Emits one formatted line per slot, passing the slot index first, using table format
        // strings for empty and filled slots.
        try (Formatter formatter = new Formatter();) {
            int i = 0;
            for (RowEntry entry : entries) {
                if (entry == null) {
                    formatter.format(StringTable.get(758), i);
                } else {
                    formatter.format(StringTable.get(759), i,
                            entry.getIndex(), entry.getValue());
                }
                i++;
            }
            return formatter.toString();
        }
    }
}
