/*
 * Measures how long each phase of a session takes: liveness, blink, turn, action, nod and total.
 * Each start method records the current time only on its first call since reset and just counts
 * later calls, so repeated starts don't move the start point. Each report method logs the
 * milliseconds since that phase's start through the reporter and PaFaceLogger. Reporting doesn't
 * stop or reset the phase, so it can be called more than once. reportTotal also logs a timestamped
 * message. reset zeroes every counter and start time.
 */
package com.pingan.ai;

import com.pingan.ai.face.utils.PaFaceLogger;

import app.license.StringTable;

public class TimingTracker {

    public LiveReporter reporter;

    /**
     * A start time stays 0 until its start method runs. Reporting before then logs the
     * milliseconds since the epoch.
     */
    public long livenessStart = 0;
    public int livenessCount = 0;

    public long blinkStart = 0;
    public int blinkCount = 0;

    public long turnStart = 0;
    public int turnCount = 0;

    public long actionStart = 0;
    public int actionCount = 0;

    public long nodStart = 0;
    public int nodCount = 0;

    public long totalStart = 0;
    public int totalCount = 0;

    public TimingTracker(LiveReporter reporter) {
        this.reporter = reporter;
    }

    public void reportLiveness() {
        // Elapsed times use the wall clock, so a change to the system clock during a phase shifts
        // the result.
        long elapsed = System.currentTimeMillis() - livenessStart;
        reporter.logTiming(StringTable.get(3250) + elapsed);
        PaFaceLogger.i(StringTable.get(3251) + elapsed);
    }

    public void reportBlink() {
        long elapsed = System.currentTimeMillis() - blinkStart;
        reporter.logTiming(StringTable.get(3252) + elapsed);
        PaFaceLogger.i(StringTable.get(3253) + elapsed);
    }

    public void reportTurn() {
        long elapsed = System.currentTimeMillis() - turnStart;
        reporter.logTiming(StringTable.get(3254) + elapsed);
        PaFaceLogger.i(StringTable.get(3255) + elapsed);
    }

    public void reportAction() {
        long elapsed = System.currentTimeMillis() - actionStart;
        reporter.logTiming(StringTable.get(3256) + elapsed);
        PaFaceLogger.i(StringTable.get(3257) + elapsed);
    }

    public void reportNod() {
        long elapsed = System.currentTimeMillis() - nodStart;
        reporter.logTiming(StringTable.get(3258) + elapsed);
        PaFaceLogger.i(StringTable.get(3259) + elapsed);
    }

    public void reportTotal() {
        long elapsed = System.currentTimeMillis() - totalStart;
        reporter.logTiming(StringTable.get(3260) + elapsed);
        reporter.logMessage(DateUtils2.formatNow() + StringTable.get(3261));
        PaFaceLogger.i(StringTable.get(3262) + elapsed);
    }

    public void startLiveness() {
        // The post-increment means only the call that sees 0 sets the time. For example,
        // startBlink at 1000 ms and again at 1500 ms leaves blinkStart at 1000. reportBlink at
        // 2200 ms then logs 1200.
        if (livenessCount++ == 0) {
            livenessStart = System.currentTimeMillis();
        }
    }

    public void startBlink() {
        if (blinkCount++ == 0) {
            blinkStart = System.currentTimeMillis();
        }
    }

    public void startTurn() {
        if (turnCount++ == 0) {
            turnStart = System.currentTimeMillis();
        }
    }

    public void startAction() {
        if (actionCount++ == 0) {
            actionStart = System.currentTimeMillis();
        }
    }

    public void startNod() {
        if (nodCount++ == 0) {
            nodStart = System.currentTimeMillis();
        }
    }

    public void startTotal() {
        if (totalCount++ == 0) {
            totalStart = System.currentTimeMillis();
        }
    }

    /**
     * reset must run before a new session starts its phases. Otherwise the counts stay nonzero and
     * the start methods keep the old times.
     */
    public void reset() {
        totalCount = 0;
        totalStart = 0;

        actionCount = 0;
        actionStart = 0;
        livenessCount = 0;
        livenessStart = 0;
        nodCount = 0;
        nodStart = 0;
        turnCount = 0;
        turnStart = 0;
        blinkCount = 0;
        blinkStart = 0;
    }
}
