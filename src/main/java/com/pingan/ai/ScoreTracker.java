/*
 * Keeps a running score for one attempt. addScore either takes a supplied value, where -1.0 means
 * none was supplied, or grows the score by a step that depends on count and the code. count
 * changes only in reset, which takes it from ResultStats.getCodeCount. maxFrame comes from the
 * AttemptCounter when one is given and is 8 otherwise.
 */
package com.pingan.ai;

import com.pingan.ai.face.utils.PaFaceLogger;

import app.license.StringTable;

public class ScoreTracker {

    public float score = 0.0f;
    public int count = 0;

    public void addScore(int code, float siliency, AttemptCounter ac) {
        int maxFrame = 8;
        if (ac != null) {
            maxFrame = ac.getMaxFrames();
        }
        // The -1.0 marker is compared exactly.
        if (siliency != -1.0f) {
            // When count is nonzero and the code is 1001, the supplied value is halved, so 0.9
            // becomes 0.45.
            if (count != 0 && code == 1001) {
                score = siliency / 2;
            } else {
                score = siliency;
            }
            PaFaceLogger.i(StringTable.get(3092), StringTable.get(3093) + siliency + StringTable.get(3091) + code + StringTable.get(3090) + score + StringTable.get(3094) + count);
        } else {
            PaFaceLogger.i(StringTable.get(3092), StringTable.get(3095) + count + StringTable.get(3091) + code + StringTable.get(3090) + score);
            // With count 0 and maxFrame 8, each call adds 0.125. After eight calls the total would
            // be 1.0, so it is capped at 0.98.
            if (count == 0) {
                score += (1.0 / (maxFrame > 0 ? maxFrame : 8));
                score = score > 0.98 ? 0.98f : score;
                PaFaceLogger.i(StringTable.get(3092), StringTable.get(3096) + score);
            } else {
                // With count 2 and maxFrame 8: code 1001 adds 0.0625 per call, capped at 0.48;
                // code 1006 adds 0.05; any other code adds 0.25, with no cap.
                if (code == 1001) {
                    score += ((0.5) / (maxFrame > 0 ? maxFrame : 8));
                    score = score > 0.48 ? 0.48f : score;
                } else if (code == 1006) {
                    score += ((0.5 / count) / 5);
                } else {
                    score += (0.5 / count);
                }
                PaFaceLogger.i(StringTable.get(3092), StringTable.get(3097) + count + StringTable.get(3098) + score);
            }
        }
    }

    public float getScore() {
        return score;
    }

    public void reset(ResultStats rs) {
        score = 0.0f;
        count = rs != null ? rs.getCodeCount() : 0;
        PaFaceLogger.i(StringTable.get(3100), StringTable.get(3099) + count);
    }
}
