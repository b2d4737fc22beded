package unnamed;

/**
 * Which checks a card detection runs. The camera screen sets them per capture step: the angle
 * check on every step but the second (the tilted one), the bright-spot check on the first, the
 * grey-copy check on the third, and the window check where the first side is preferred. The
 * quality-only mode (light and blur, no edges) is off unless set.
 */
public class DetectOptions {
    private boolean ratioCheck;
    private boolean brightSpotCheck;
    private boolean grayCopyCheck;
    private boolean windowCheck;
    private boolean qualityCheck;

    public void setNotSecondStep(boolean notSecondStep) {
        ratioCheck = notSecondStep;
    }

    public void setFirstStep(boolean firstStep) {
        brightSpotCheck = firstStep;
    }

    public void setThirdStep(boolean thirdStep) {
        grayCopyCheck = thirdStep;
    }

    public void setPreferFirst(boolean preferFirst) {
        windowCheck = preferFirst;
    }

    public void setQualityCheck(boolean qualityCheck) {
        this.qualityCheck = qualityCheck;
    }

    public boolean isRatioCheck() {
        return ratioCheck;
    }

    public boolean isBrightSpotCheck() {
        return brightSpotCheck;
    }

    public boolean isGrayCopyCheck() {
        return grayCopyCheck;
    }

    public boolean isWindowCheck() {
        return windowCheck;
    }

    public boolean isQualityCheck() {
        return qualityCheck;
    }
}
