/*
 * Mutable holder for one detection result: an x/y position, a list of integer codes and two
 * nullable scores. hasNoBlockingCodes tells whether any of three particular codes has been
 * recorded.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FilterState {
    public float positionX;
    public float positionY;
    public List<Integer> codes = new ArrayList<>();
    public Float photoScore;
    public Float triangleScore;

    public void addCode(Integer code) {
        codes.add(code);
    }

    public List<Integer> getCodes() {
        return codes;
    }

    public boolean hasNoBlockingCodes() {
        // The list is a public field, so it may be replaced with null; null or empty counts as no
        // blocking codes.
        if (codes == null || codes.size() == 0) {
            return true;
        }

        // The int literals are boxed to Integer and compared by value, so a list holding 2004
        // returns false.
        return !codes.contains(2006) && !codes.contains(2004) && !codes.contains(2005);
    }

    public void setPositionY(float y) {
        this.positionY = y;
    }

    public void setPositionX(float x) {
        this.positionX = x;
    }

    /** The detector's name for addCode. */
    public void addErrorCode(int code) {
        addCode(code);
    }

    public void setPhotoScore(Float photoScore) {
        this.photoScore = photoScore;
    }

    public void setTriangleScore(Float triangleScore) {
        this.triangleScore = triangleScore;
    }
}
