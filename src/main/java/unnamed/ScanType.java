/*
 * Eight plain enum constants with no fields or methods.
 */
package unnamed;

public enum ScanType {
    ALL,
    ONE_DIMENSION,
    TWO_DIMENSION,
    ONLY_QR_CODE,
    ONLY_CODE_128,
    ONLY_EAN_13,
    HIGH_FREQUENCY,
    CUSTOM;
}
