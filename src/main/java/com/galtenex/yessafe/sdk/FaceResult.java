package com.galtenex.yessafe.sdk;

/**
 * What a face engine returns for one operation: its result code (0 for success), the template
 * hash that protects the user's secret, and the match score.
 */
public class FaceResult {

    /** Engine result code, 0 for success. */
    private final int code;
    /** Hash of the face template; null when the operation gives none. */
    private final String hash;
    /** Match score; 0 when the operation compares nothing. */
    private final float score;

    /**
     * Creates a result.
     */
    public FaceResult(int code, String hash, float score) {
        this.code = code;
        this.hash = hash;
        this.score = score;
    }

    /** Returns the engine result code, 0 for success. */
    public int getCode() {
        return code;
    }

    /** Returns the template hash. */
    public String getHash() {
        return hash;
    }

    /** Returns the match score. */
    public float getScore() {
        return score;
    }
}
