/*
 * Limits how many frames one attempt may pull and how many extra retries it may take.
 * tryAcquireFrame admits frames until maxFrames is reached and starts a time window at the first
 * frame it admits after a reset. tryRetry uses up one extra slot and one burst slot while both
 * stay under their caps. reset clears the counters but keeps the limits set by setLimits.
 * ScoreTracker reads getMaxFrames to size its per-frame score step.
 */
package com.pingan.ai;

import com.pingan.ai.face.control.LiveFaceConfig;
import com.pingan.ai.face.utils.PaFaceLogger;

import app.license.StringTable;

public class AttemptCounter {

    public LiveReporter reporter;
    public LiveFaceConfig config;

    public int totalFrames = 0;
    public int extraFrames = 0;
    public int burstCount = 0;
    public int maxFrames = 8;
    public int maxExtra = 0;
    public int maxBurst = 0;
    public long windowStart = 0;
    public int windowFrames = 0;

    public AttemptCounter(LiveReporter reporter, LiveFaceConfig config) {
        this.reporter = reporter;
        this.config = config;
    }

    public void setConfig(LiveFaceConfig config) {
        this.config = config;
    }

    public int getMaxFrames() {
        return this.maxFrames;
    }

    /**
     * Integer division applies here. With the defaults (maxFrames 8, maxExtra 0) the limit is 4,
     * so this turns true once totalFrames + extraFrames reaches 5.
     */
    public boolean isOverLimit() {
        return totalFrames + extraFrames > (maxFrames + maxExtra) / 2;
    }

    public boolean isExhausted() {
        // Because the tests use >=, caps of 0 make this true even right after reset.
        return extraFrames >= maxExtra || burstCount >= maxBurst;
    }

    /**
     * 尝试补充帧，如果成功扣除次数返回true，返回false则代表次数已经用尽
     */
    public boolean tryRetry() {
        if (extraFrames < maxExtra && burstCount < maxBurst) {
            extraFrames++;
            burstCount++;
            reporter.logMessage(DateUtils2.formatNow() + StringTable.get(3133) + extraFrames);
            PaFaceLogger.i(StringTable.get(3134) + extraFrames);
            return true;
        }
        // Only the burst count restarts here. extraFrames keeps its value, so maxExtra still
        // bounds the retries across bursts.
        burstCount = 0;
        return false;
    }

    /**
     * 尝试拉取一帧，如果成功返回true，返回false则代表超过视频帧，失败
     */
    public boolean tryAcquireFrame() {
        long now = System.currentTimeMillis();
        // Before the first frame, windowStart is 0, so this test is false. The frame is still
        // admitted while extraFrames is below 1.
        boolean useExtraWindow = now - windowStart <= LiveFaceConfigReader.getFrameLimit(config);
        if (totalFrames < maxFrames && (useExtraWindow || extraFrames < 1)) {
            totalFrames++;
            // The post-increment means only the first admitted frame after a reset sets
            // windowStart.
            if (windowFrames++ == 0) {
                windowStart = System.currentTimeMillis();
            }
            return true;
        }
        reporter.logMessage(DateUtils2.formatNow() + StringTable.get(3135) + totalFrames);
        PaFaceLogger.i(StringTable.get(3136) + totalFrames);
        return false;
    }

    public void reset() {
        totalFrames = 0;
        extraFrames = 0;
        burstCount = 0;
        windowFrames = 0;
        windowStart = 0;
    }

    public void setLimits(int framesCount) {
        this.maxFrames = 8;
        this.maxExtra = 0;
        this.maxBurst = 0;
        PaFaceLogger.i(StringTable.get(3130) + maxFrames + StringTable.get(3131) + maxExtra + StringTable.get(3132) + maxBurst);
    }

    public int getTotal() {
        return totalFrames + extraFrames;
    }
}
