/*
 * Groups eight ObjectIdentifier constants, each built from a string-table entry when the interface
 * is first initialized. As interface fields they are implicitly public, static and final.
 */
package unnamed;

import app.license.StringTable;

public interface StatusCodes {

    /**
     * Each constant reads one of eight consecutive table indices.
     */
    public static final ObjectIdentifier TYPE_A = new ObjectIdentifier(StringTable.get(18664));

    public static final ObjectIdentifier TYPE_B = new ObjectIdentifier(StringTable.get(18665));

    public static final ObjectIdentifier TYPE_C = new ObjectIdentifier(StringTable.get(18666));

    public static final ObjectIdentifier TYPE_D = new ObjectIdentifier(StringTable.get(18667));

    public static final ObjectIdentifier TYPE_E = new ObjectIdentifier(StringTable.get(18668));

    public static final ObjectIdentifier TYPE_F = new ObjectIdentifier(StringTable.get(18669));

    public static final ObjectIdentifier TYPE_G = new ObjectIdentifier(StringTable.get(18670));

    public static final ObjectIdentifier TYPE_H = new ObjectIdentifier(StringTable.get(18671));


}
