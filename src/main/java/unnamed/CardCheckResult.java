package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The check of a card's four images: the error codes found (1001 unlicensed, 2001 too few images,
 * 2010 hologram) and the score; it succeeds with no code.
 */
public class CardCheckResult {
    private final List<Integer> codes = new ArrayList<>();
    private float score;

    public void addErrorCode(int code) {
        codes.add(code);
    }

    public List<Integer> getCodes() {
        return codes;
    }

    public boolean isSuccess() {
        return codes.isEmpty();
    }

    public void setScore(float score) {
        this.score = score;
    }
}
