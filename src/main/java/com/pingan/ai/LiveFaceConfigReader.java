/*
 * Reads tuning values for the face engine from the string map that LiveFaceConfig exposes through
 * getExtensionMap, each under its own key taken from StringTable. Every getter looks its key up
 * afresh on each call, with no caching. It falls back to a fixed default when the config or map is
 * null, when the entry is missing or empty, or when the text does not parse. Numeric getters
 * return whatever parses, without a range check. Boolean getters accept two strings compared
 * ignoring case, and a few getters also send the raw value to PaFaceLogger before deciding.
 */
package com.pingan.ai;

import android.text.TextUtils;

import com.pingan.ai.face.control.LiveFaceConfig;
import com.pingan.ai.face.utils.PaFaceLogger;

import app.license.StringTable;

import java.util.Map;

public class LiveFaceConfigReader {
    /**
     * Float.parseFloat trims surrounding whitespace, so " 0.9 " yields 0.9. Text such as "high",
     * or a value that is empty after trimming, throws and lands on the default 0.85, the same
     * value used when the key is absent.
     */
    public static float getMatchThreshold(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3702));
            if (!TextUtils.isEmpty(val) && val != null) {
                try {
                    return Float.parseFloat(val);
                } catch (Exception e) {
                    // The catch covers any exception from parsing, so a bad value never reaches
                    // the caller as an error.
                    return 0.85F;
                }
            }
        }

        return 0.85F;
    }

    /**
     * Integer.parseInt is stricter than the float parsers: " 4", "4.0" and "3000000000" (beyond
     * int range) all throw and give the default 4. Zero or negative numbers are returned as they
     * are.
     */
    public static int getThreadCount(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3703));
            if (!TextUtils.isEmpty(val)) {
                try {
                    return Integer.parseInt(val);
                } catch (Exception e) {
                    return 4;
                }
            }
        }

        return 4;
    }

    /**
     * Enabled-style flag: only the two StringTable values, in any letter case, turn it on. A
     * missing or empty entry, or any other value, leaves it off.
     */
    public static boolean isFeatureOneEnabled(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3704));
            if (!TextUtils.isEmpty(val)) {
                if (StringTable.get(3705).equalsIgnoreCase(val)) {
                    return true;
                }

                if (StringTable.get(3706).equalsIgnoreCase(val)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Defaults to 0.1 when unset or unparsable. A value like "1e-1" is accepted because parseFloat
     * reads exponent notation, and it yields 0.1 as well.
     */
    public static float getMinFaceRatio(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3707));
            if (!TextUtils.isEmpty(val)) {
                try {
                    return Float.parseFloat(val);
                } catch (Exception e) {
                    return 0.1F;
                }
            }
        }

        return 0.1F;
    }

    /**
     * Uses the same two-value, case-insensitive match as the first flag, under its own key and
     * accepted strings, and is off by default.
     */
    public static boolean isFeatureTwoEnabled(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3708));
            if (!TextUtils.isEmpty(val)) {
                if (StringTable.get(3709).equalsIgnoreCase(val)) {
                    return true;
                }

                if (StringTable.get(3710).equalsIgnoreCase(val)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Allowed-style flag with the opposite default. A missing key or empty value permits, and so
     * does either accepted string, but any other non-empty value forbids.
     */
    public static boolean isFeatureThreeAllowed(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3711));
            if (!TextUtils.isEmpty(val)) {
                if (StringTable.get(3712).equalsIgnoreCase(val)) {
                    return true;
                }

                if (StringTable.get(3713).equalsIgnoreCase(val)) {
                    return true;
                }

                // Reached only for a non-empty value that matches neither accepted string.
                return false;
            }
        }

        return true;
    }

    /**
     * Same rule as the previous flag: true unless a non-empty value matches neither accepted
     * string.
     */
    public static boolean isFeatureFourAllowed(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3714));
            if (!TextUtils.isEmpty(val)) {
                if (StringTable.get(3715).equalsIgnoreCase(val)) {
                    return true;
                }

                if (StringTable.get(3716).equalsIgnoreCase(val)) {
                    return true;
                }

                return false;
            }
        }

        return true;
    }

    /**
     * Permits by default and forbids only for a non-empty value outside its two accepted strings.
     */
    public static boolean isFeatureFiveAllowed(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3717));
            if (!TextUtils.isEmpty(val)) {
                if (StringTable.get(3718).equalsIgnoreCase(val)) {
                    return true;
                }

                if (StringTable.get(3719).equalsIgnoreCase(val)) {
                    return true;
                }

                return false;
            }
        }

        return true;
    }

    /**
     * Off unless the entry equals one of its two accepted strings, ignoring case.
     */
    public static boolean isFeatureSixEnabled(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3720));
            if (!TextUtils.isEmpty(val)) {
                if (StringTable.get(3721).equalsIgnoreCase(val)) {
                    return true;
                }

                if (StringTable.get(3722).equalsIgnoreCase(val)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Permits unless a non-empty value is given that matches neither accepted string.
     */
    public static boolean isFeatureSevenAllowed(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3723));
            if (!TextUtils.isEmpty(val)) {
                if (StringTable.get(3724).equalsIgnoreCase(val)) {
                    return true;
                }

                if (StringTable.get(3725).equalsIgnoreCase(val)) {
                    return true;
                }

                return false;
            }
        }

        return true;
    }

    /**
     * Allowed-style flag that also logs the looked-up value on each call where the map exists.
     * Because the log runs before the emptiness test, a missing key is logged with "null" appended
     * by string concatenation.
     */
    public static boolean logAndIsAllowed(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3726));
            String message = StringTable.get(3727) + val;
            PaFaceLogger.i(StringTable.get(3728), message);
            if (!TextUtils.isEmpty(val)) {
                if (StringTable.get(3729).equalsIgnoreCase(val)) {
                    return true;
                }

                if (StringTable.get(3730).equalsIgnoreCase(val)) {
                    return true;
                }

                return false;
            }
        }

        return true;
    }

    /**
     * Returns the configured text unchanged, without trimming or checking it. Only a missing or
     * empty entry gives the StringTable default.
     */
    public static String getModelPath(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3731));
            if (!TextUtils.isEmpty(val)) {
                return val;
            }
        }

        return StringTable.get(3732);
    }

    /**
     * Logs the raw value, then parses it as an int. Only NumberFormatException is caught here, and
     * it is printed before falling back to 640; for example "640px" returns 640 after the stack
     * trace.
     */
    public static int getInputWidth(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3733));
            String message = StringTable.get(3734) + val;
            PaFaceLogger.i(StringTable.get(3735), message);
            if (!TextUtils.isEmpty(val)) {
                try {
                    return Integer.parseInt(val);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return 640;
                }
            }
        }

        return 640;
    }

    /**
     * Same log-then-parse flow as the input width, defaulting to 98. For example "90" returns 90,
     * while "90.5" prints a stack trace and returns 98.
     */
    public static int getQualityLevel(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3736));
            String message = StringTable.get(3737) + val;
            PaFaceLogger.i(StringTable.get(3738), message);
            if (!TextUtils.isEmpty(val)) {
                try {
                    return Integer.parseInt(val);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return 98;
                }
            }
        }

        return 98;
    }

    /**
     * Defaults to 0.3. "NaN" and "Infinity" parse successfully and are returned as they are.
     */
    public static float getBlurThreshold(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3739));
            if (!TextUtils.isEmpty(val)) {
                try {
                    return Float.parseFloat(val);
                } catch (Exception e) {
                    return 0.3F;
                }
            }
        }

        return 0.3F;
    }

    /**
     * Defaults to 0.8 when the entry is unset or does not parse.
     */
    public static float getBrightnessThreshold(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3740));
            if (!TextUtils.isEmpty(val)) {
                try {
                    return Float.parseFloat(val);
                } catch (Exception e) {
                    return 0.8F;
                }
            }
        }

        return 0.8F;
    }

    /**
     * Defaults to 0.085. A value like "0,1" with a comma as decimal separator fails to parse and
     * also returns that default.
     */
    public static float getPitchLimit(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3741));
            if (!TextUtils.isEmpty(val)) {
                try {
                    return Float.parseFloat(val);
                } catch (Exception e) {
                    return 0.085F;
                }
            }
        }

        return 0.085F;
    }

    /**
     * Defaults to 0.8, the same fallback as the brightness getter but read under a separate key.
     */
    public static float getYawLimit(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3742));
            if (!TextUtils.isEmpty(val)) {
                try {
                    return Float.parseFloat(val);
                } catch (Exception e) {
                    return 0.8F;
                }
            }
        }

        return 0.8F;
    }

    /**
     * Like the model path, the configured string is returned verbatim, and only a missing or empty
     * entry falls back to a StringTable default.
     */
    public static String getLanguage(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3743));
            if (!TextUtils.isEmpty(val)) {
                return val;
            }
        }

        return StringTable.get(3744);
    }

    /**
     * Defaults to 0.5 when unset or unparsable.
     */
    public static float getLivenessThreshold(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3745));
            if (!TextUtils.isEmpty(val)) {
                try {
                    return Float.parseFloat(val);
                } catch (Exception e) {
                    return 0.5F;
                }
            }
        }

        return 0.5F;
    }

    /**
     * Defaults to 0.5. Negative values such as "-1" parse and are returned without clamping.
     */
    public static float getEyeThreshold(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3746));
            if (!TextUtils.isEmpty(val)) {
                try {
                    return Float.parseFloat(val);
                } catch (Exception e) {
                    return 0.5F;
                }
            }
        }

        return 0.5F;
    }

    /**
     * Returns the default 0.060626455 both for a missing entry and for one that fails to parse.
     */
    public static float getSharpnessThreshold(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3747));
            if (!TextUtils.isEmpty(val) && val != null) {
                try {
                    return Float.parseFloat(val);
                } catch (Exception e) {
                    return 0.060626455F;
                }
            }
        }

        return 0.060626455F;
    }

    /**
     * Integer getter with default 400. "400ms" and " 400" both fail Integer.parseInt and give 400.
     */
    public static int getTimeoutMillis(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3748));
            if (!TextUtils.isEmpty(val)) {
                try {
                    return Integer.parseInt(val);
                } catch (Exception e) {
                    return 400;
                }
            }
        }

        return 400;
    }

    /**
     * Falls back to 0.2 in every failure case, since the catch covers any exception thrown while
     * parsing.
     */
    public static float getMouthThreshold(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3749));
            if (!TextUtils.isEmpty(val)) {
                try {
                    return Float.parseFloat(val);
                } catch (Exception e) {
                    return 0.2F;
                }
            }
        }

        return 0.2F;
    }

    /**
     * Defaults to 0.475. A parsed value such as "0.6" is returned as is.
     */
    public static float getNoseThreshold(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3750));
            if (!TextUtils.isEmpty(val)) {
                try {
                    return Float.parseFloat(val);
                } catch (Exception e) {
                    return 0.475F;
                }
            }
        }

        return 0.475F;
    }

    /**
     * Defaults to 0.35 when unset or unparsable.
     */
    public static float getOcclusionThreshold(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3751));
            if (!TextUtils.isEmpty(val)) {
                try {
                    return Float.parseFloat(val);
                } catch (Exception e) {
                    return 0.35F;
                }
            }
        }

        return 0.35F;
    }

    /**
     * Defaults to 0.09 when the entry is missing, empty or not a number.
     */
    public static float getBrowThreshold(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3752));
            if (!TextUtils.isEmpty(val)) {
                try {
                    return Float.parseFloat(val);
                } catch (Exception e) {
                    return 0.09F;
                }
            }
        }

        return 0.09F;
    }

    /**
     * Defaults to 0.13 when unset or unparsable.
     */
    public static float getCheekThreshold(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3753));
            if (!TextUtils.isEmpty(val)) {
                try {
                    return Float.parseFloat(val);
                } catch (Exception e) {
                    return 0.13F;
                }
            }
        }

        return 0.13F;
    }

    /**
     * Defaults to 0.09, the same fallback as the brow getter but under its own key.
     */
    public static float getChinThreshold(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3754));
            if (!TextUtils.isEmpty(val)) {
                try {
                    return Float.parseFloat(val);
                } catch (Exception e) {
                    return 0.09F;
                }
            }
        }

        return 0.09F;
    }

    /**
     * Defaults to 0.5 when unset or unparsable.
     */
    public static float getExposureThreshold(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3755));
            if (!TextUtils.isEmpty(val)) {
                try {
                    return Float.parseFloat(val);
                } catch (Exception e) {
                    return 0.5F;
                }
            }
        }

        return 0.5F;
    }

    /**
     * Defaults to 0.14 when unset or unparsable.
     */
    public static float getContrastThreshold(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3756));
            if (!TextUtils.isEmpty(val)) {
                try {
                    return Float.parseFloat(val);
                } catch (Exception e) {
                    return 0.14F;
                }
            }
        }

        return 0.14F;
    }

    /**
     * Defaults to 0.2, the same fallback as the mouth getter.
     */
    public static float getNoiseThreshold(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3757));
            if (!TextUtils.isEmpty(val)) {
                try {
                    return Float.parseFloat(val);
                } catch (Exception e) {
                    return 0.2F;
                }
            }
        }

        return 0.2F;
    }

    /**
     * Defaults to 0.06 when unset or unparsable.
     */
    public static float getTiltThreshold(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3758));
            if (!TextUtils.isEmpty(val)) {
                try {
                    return Float.parseFloat(val);
                } catch (Exception e) {
                    return 0.06F;
                }
            }
        }

        return 0.06F;
    }

    /**
     * Integer getter with default 2000. A value beyond the int range, such as "9999999999", throws
     * in Integer.parseInt and yields 2000.
     */
    public static int getFrameLimit(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3759));
            if (!TextUtils.isEmpty(val)) {
                try {
                    return Integer.parseInt(val);
                } catch (Exception e) {
                    return 2000;
                }
            }
        }

        return 2000;
    }

    /**
     * Defaults to 0.07 when unset or unparsable.
     */
    public static float getRollLimit(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3760));
            if (!TextUtils.isEmpty(val)) {
                try {
                    return Float.parseFloat(val);
                } catch (Exception e) {
                    return 0.07F;
                }
            }
        }

        return 0.07F;
    }

    /**
     * Defaults to 0.16 when unset or unparsable.
     */
    public static float getSizeThreshold(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3761));
            if (!TextUtils.isEmpty(val)) {
                try {
                    return Float.parseFloat(val);
                } catch (Exception e) {
                    return 0.16F;
                }
            }
        }

        return 0.16F;
    }

    /**
     * Parsed as a float with default 0.5. A trailing type suffix, as in "0.5f", is accepted by
     * Float.parseFloat and returns 0.5.
     */
    public static float getPositionThreshold(LiveFaceConfig config) {
        Map<String, String> map = config != null ? config.getExtensionMap() : null;
        if (map != null) {
            String val = map.get(StringTable.get(3762));
            if (!TextUtils.isEmpty(val) && val != null) {
                try {
                    return Float.parseFloat(val);
                } catch (Exception e) {
                    return 0.5F;
                }
            }
        }

        return 0.5F;
    }
}
