/*
 * Wraps native card-analysis detectors in static helpers that crop a photographed card, find its
 * edges, check its geometry and image quality, and score multi-image checks against thresholds
 * kept in PreferenceStore. Each detector is created lazily by a double-checked getter under the
 * IdCardHueDetector class lock, and its models load from files under the app's private files
 * directory; CardEdge and Window are released right after use, while the hue detector stays
 * loaded. detectCardInternal drives the main path: authorization, crop, edge detection, vertex
 * mapping, border and angle checks, type match, then brightness, bright spot, copy, blur and
 * window checks, each stopping with a result code on the first failure. isAuthorized reads the
 * result code and token that verifyLicense saves, so license verification must succeed before any
 * detection passes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Pair;

import com.pingan.idverify.CardEdge;
import com.pingan.idverify.IdCardHueDetector;
import com.pingan.idverify.KeyGenerator;
import com.pingan.idverify.QualityInspection;
import com.pingan.idverify.Vertices;
import com.pingan.idverify.VerticesDetectionResultNew;
import com.pingan.idverify.Window;

import com.pingan.idverify.data.PreferenceStore;

import app.license.StringTable;

import java.io.File;
import java.security.Key;
import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so the detectors and the two margins below are process-wide state shared
 * by all callers and threads.
 */
public class IdCardVerifier {

    /**
     * Created once by getHueDetector and never released in this class; every calc and check method
     * reuses the same instance.
     */
    public static volatile IdCardHueDetector hueDetector;
    /**
     * Set by getCardEdge and cleared by releaseCardEdge after runEdgeDetection has copied out its
     * vertices, so each successful detection loads the edge models again on the next call.
     */
    public static volatile CardEdge cardEdgeDetector;
    /**
     * Not volatile; it is read and written only inside the static synchronized
     * getQualityInspection, which locks IdCardVerifier.class rather than the IdCardHueDetector
     * class lock the other detectors use.
     */
    public static QualityInspection qualityInspection;
    /**
     * The detectors are volatile, so another thread sees one only after its models are loaded.
     * releaseWindow sets window back to null after every window check.
     */
    public static volatile Window window;

    /**
     * 身份证边缘检测参数
     */
    public static int marginOuter;
    /**
     * Both margins are written by computeCropVertices and read by checkVertices, so a crop must be
     * computed before vertices are checked. marginOuter is capped to the crop's top-left offset;
     * marginInner is stored from preferences without a cap.
     */
    public static int marginInner;

    /**
     * 得到三角区域纯色的值
     * 请参考 具体{@link IdCardHueDetector#nGetTriangleHueValue(Bitmap, Bitmap)}函数
     *
     * @param context   上下文
     * @return 三角区域值
     */
    public static float calcTriangleHueValue(Context context, Bitmap idCardImg, Bitmap photoImg) {
        // The first call loads the hue detector and its models; checkTriangleHue compares the
        // returned score with a threshold.
        return getHueDetector(context).nGetTriangleHueValue(idCardImg, photoImg);
    }

    /**
     * 计算全息值
     * 请参考 具体{@link IdCardHueDetector#nCalcHologram(Bitmap, Bitmap, Bitmap, Bitmap)}函数
     *
     * @param context     上下文
     */
    public static float calcHologram(Context context, Bitmap idCardImg, Bitmap photoImg,
            Bitmap idCardImg02, Bitmap photoImg02) {
        // The four bitmaps reach the native call in the same order; checkHologramScore passes the
        // first four images from checkHologramImages straight through.
        return getHueDetector(context).nCalcHologram(idCardImg, photoImg, idCardImg02, photoImg02);
    }

    /**
     * 得到光晕值
     * 请参考 具体{@link IdCardHueDetector#nCalcGrating(Bitmap, Bitmap)}函数
     *
     * @param context 上下文
     */
    public static int calcGrating(Context context, Bitmap first, Bitmap second) {
        // Returns an int; checkGrating counts only a value of exactly 1 as a pass.
        return getHueDetector(context).nCalcGrating(first, second);
    }


    /**
     * 得到身份证分数
     * 请参考 具体{@link IdCardHueDetector#nCalcIdCard(Bitmap, Bitmap, Bitmap, String, String)}函数
     *
     * @param context     上下文
     */
    public static float[] calcIdCardValues(Context context, Bitmap idCardImg, Bitmap photoImg,
            Bitmap photoImg02) {
        // Model paths are built from a folder under the app's private files directory; the native
        // call gets both full paths along with the three images.
        File rootFile = new File(context.getFilesDir()
                .getAbsolutePath() + StringTable.get(12303));
        String model8 = new File(rootFile, StringTable.get(12304)).getAbsolutePath();
        String model12 = new File(rootFile, StringTable.get(12305)).getAbsolutePath();
        // Returns the raw score array; checkIdCardScore treats a null array or one with fewer than
        // two entries as a failure.
        return getHueDetector(context)
                .nCalcIdCard(idCardImg, photoImg, photoImg02, model8, model12);
    }

    /**
     * 请参考 具体{@link IdCardHueDetector#nCalcMinPhoto(Bitmap, Bitmap)}函数
     */
    public static float calcMinPhoto(Context context, Bitmap face, Bitmap idCardImg) {
        // Argument order matters: checkPhotoSimilarity passes the two card images from
        // checkFourImages as face and idCardImg.
        return getHueDetector(context).nCalcMinPhoto(face, idCardImg);
    }

    /**
     * 判断图片是否符合亮度要求
     *
     * @return -1：过暗，1：过亮，0：正常
     */
    public static int checkBrightnessRange(Context context, Bitmap bitmap, int darkMin, int lightMax) {
        // Both bounds are inclusive, so a value equal to darkMin or lightMax counts as normal.
        // Example: with darkMin 60 and lightMax 200, a value of 200 returns 0, 201 returns 1 and
        // 59 returns -1.
        int brightnessValue = calcBrightness(context, bitmap);
        String msg = StringTable.get(12231) + brightnessValue + StringTable.get(12232) + darkMin
                + StringTable.get(12233) + lightMax;
        String tag = StringTable.get(12234);
        Logger3.debug(tag, msg);
        if (brightnessValue < darkMin) {
            Logger3.debug(tag, StringTable.get(12235));
            return -1;
        } else if (brightnessValue > lightMax) {
            Logger3.debug(tag, StringTable.get(12236));
            return 1;
        } else {
            Logger3.debug(tag, StringTable.get(12237));
            return 0;
        }
    }

    /**
     * 判断图片是否存在强光
     * 请参考 具体{@link IdCardHueDetector#nCheckBrightSpot03(Bitmap)}和{@link IdCardHueDetector#nCheckBrightSpot18(Bitmap)}函数
     */
    public static boolean checkBrightSpot(Context context, Bitmap bitmap, int idCardType) {
        // Any idCardType other than 1 or 2 leaves isBrightSpot false, so the check passes without
        // calling the detector.
        boolean isBrightSpot = false;

        if (idCardType == 1) {
            isBrightSpot = getHueDetector(context).nCheckBrightSpot03(bitmap);
        } else if (idCardType == 2) {
            isBrightSpot = getHueDetector(context).nCheckBrightSpot18(bitmap);
        }

        String tag = StringTable.get(12293);
        // The return is inverted: true means no bright spot was found, so callers read false as a
        // failed check.
        if (isBrightSpot) {
            Logger3.debug(tag, StringTable.get(12294));
            return false;
        } else {
            Logger3.debug(tag, StringTable.get(12295));
            return true;
        }
    }

    /**
     * 判断图片是否扫描复印
     * 请参考 具体{@link IdCardHueDetector#nIsGrayCopy18(Bitmap, List)}和{@link IdCardHueDetector#nIsGrayCopy(Bitmap, List)}函数
     */
    public static boolean checkGrayCopy(Context context, Bitmap bitmap, float[] vertices,
            int idCardType) {
        boolean isGrayCopy = false;
        // The native call takes a list; if wrapper returns null, the list goes to the detector
        // empty. detectCardInternal always passes null vertices here.
        List<Vertices> vList = new ArrayList<>();
        Vertices v = Vertices.wrapper(vertices);
        if (v != null) {
            vList.add(v);
        }
        IdCardHueDetector idCardHueDetector = getHueDetector(context);
        // Type 2 uses the 18 variant; every other value, including 1 and 2000, uses the default
        // copy detector.
        if (2 == idCardType) {
            isGrayCopy = idCardHueDetector.nIsGrayCopy18(bitmap, vList);
        } else {
            isGrayCopy = idCardHueDetector.nIsGrayCopy(bitmap, vList);
        }
        String tag = StringTable.get(12300);
        // Inverted like checkBrightSpot: true means the image was not judged a copy.
        if (isGrayCopy) {
            Logger3.debug(tag, StringTable.get(12301));
            return false;
        } else {
            Logger3.debug(tag, StringTable.get(12302));
            return true;
        }
    }

    /**
     * 判断图片是否模糊
     * 请参考 具体{@link IdCardHueDetector#nCalcBlurriness18(Bitmap)}和{@link IdCardHueDetector#nCalcBlurriness03(Bitmap)}函数
     */
    public static boolean checkBlurriness(Context context, Bitmap bitmap, float blurriness,
            int idCardType) {
        // Any non-zero value from calcBlurriness fails the check and only 0 passes; a value of 3,
        // for example, returns false.
        int blurvalue = calcBlurriness(context, bitmap, idCardType);

        String msg = StringTable.get(12289) + blurvalue;
        String tag = StringTable.get(12290);
        Logger3.debug(tag, msg);

        if (blurvalue != 0) {
            Logger3.debug(tag, StringTable.get(12291));
            return false;
        } else {
            Logger3.debug(tag, StringTable.get(12292));
            return true;
        }
    }


    /**
     * 判断镶嵌窗口图片是否合法
     * 请参考 具体{@link Window#nRun(Bitmap)}函数
     */
    public static boolean checkWindowPattern(Context context, Bitmap bitmap) {
        boolean isWindowPattern;
        // Runs under the class lock that getWindow and releaseWindow also take, so a release from
        // another thread cannot free the native window while nRun is working. Only a return of 1
        // counts as a valid pattern.
        synchronized (IdCardHueDetector.class) {
            isWindowPattern = (getWindow(context).nRun(bitmap) == 1);
        }
        String msg = (isWindowPattern ? StringTable.get(12283) : StringTable.get(12284)) + StringTable.get(12285)
                + (isWindowPattern ? StringTable.get(12286) : StringTable.get(12287));
        Logger3.debug(StringTable.get(12288), msg);

        // The window models are freed after every check, so the next call reloads them through
        // getWindow.
        releaseWindow();

        return isWindowPattern;
    }

    /**
     * 初始化Window检测工具
     *
     * @param context 配置文件的上下文
     * @return Window
     */
    public static Window getWindow(Context context) {
        // Double-checked lazy creation: the volatile read skips the lock once the window exists,
        // and the field is assigned only after nInit returns, so other threads never see a Window
        // whose models are not loaded.
        if (window == null) {
            synchronized (IdCardHueDetector.class) {
                if (window == null) {
                    Window created = new Window();
                    File rootFile = new File(context.getFilesDir()
                            .getAbsolutePath() + StringTable.get(12196));
                    String strModel4 = new File(rootFile, StringTable.get(12197)).getAbsolutePath();
                    // nInit receives the model path cut before the last occurrence of a separator
                    // string, a prefix rather than the full file path; if the separator is absent,
                    // lastIndexOf gives -1 and substring throws.
                    created.nInit(strModel4.substring(0, strModel4.lastIndexOf(StringTable.get(12198))));
                    window = created;
                }
            }
        }
        return window;
    }

    /**
     * 释放Window检测工具
     */
    public static void releaseWindow() {
        // Takes the same lock as the getters and checks, so a release cannot interleave with a
        // lazy creation or a running nRun.
        synchronized (IdCardHueDetector.class) {
            if (window != null) {
                window.nRelease();
                window = null;
            }
        }
    }

    /**
     * 初始化身份证边缘检测工具
     *
     * @param context 配置文件的上下文
     * @return CardEdge
     */
    public static CardEdge getCardEdge(Context context) {
        // Same double-checked pattern as getWindow; the instance is published only after both
        // models load.
        if (cardEdgeDetector == null) {
            synchronized (IdCardHueDetector.class) {
                if (cardEdgeDetector == null) {
                    CardEdge created = new CardEdge();
                    File rootFile = new File(context.getFilesDir()
                            .getAbsolutePath() + StringTable.get(12183));
                    String strModel5 = new File(rootFile, StringTable.get(12184)).getAbsolutePath();
                    String strFullModel = new File(rootFile, StringTable.get(12185)).getAbsolutePath();
                    // Both model paths are trimmed at the last occurrence of their own separator
                    // strings before nInit, as in getWindow.
                    created.nInit(strModel5.substring(0, strModel5.lastIndexOf(StringTable.get(12186))),
                            strFullModel.substring(0, strFullModel.lastIndexOf(StringTable.get(12187))));
                    cardEdgeDetector = created;
                }
            }
        }
        return cardEdgeDetector;
    }

    /**
     * 释放身份证边缘检测工具
     */
    public static void releaseCardEdge() {
        // Locking the shared monitor keeps this from freeing the detector during
        // runEdgeDetection's guarded nRun.
        synchronized (IdCardHueDetector.class) {
            if (cardEdgeDetector != null) {
                cardEdgeDetector.nRelease();
                cardEdgeDetector = null;
            }
        }
    }

    /**
     * 初始化身份证处理相关类
     *
     * @param context 配置文件的上下文
     * @return IdCardHueDetector
     */
    public static IdCardHueDetector getHueDetector(Context context) {
        // Both the hue models and the hologram model load before the instance is published, so
        // every calc method can rely on both being present.
        if (hueDetector == null) {
            synchronized (IdCardHueDetector.class) {
                if (hueDetector == null) {
                    IdCardHueDetector created = new IdCardHueDetector();
                    File rootFile = new File(
                            context.getFilesDir().getAbsolutePath() + StringTable.get(12191));
                    String strOutModel = new File(rootFile, StringTable.get(12192)).getAbsolutePath();
                    String strInnerModel = new File(rootFile, StringTable.get(12193)).getAbsolutePath();
                    String strModelSubGrating = new File(rootFile, StringTable.get(12194)).getAbsolutePath();
                    String strConfigSubGrating = new File(rootFile, StringTable.get(12195)).getAbsolutePath();
                    created.loadHueModels(strOutModel, strInnerModel);
                    created.nLoadHologramModel(strModelSubGrating, strConfigSubGrating);
                    hueDetector = created;
                }
            }
        }
        return hueDetector;
    }

    /**
     * 获取{@link QualityInspection}
     *
     * @return QualityInspection
     */
    public static synchronized QualityInspection getQualityInspection() {
        // Unlike the other detectors it needs no context and no model files.
        if (qualityInspection == null) {
            qualityInspection = new QualityInspection();
        }
        return qualityInspection;
    }

    /**
     * 计算图像的亮度值
     * 请参考 具体{@link IdCardHueDetector#nCalcBrightness(Bitmap)}函数
     */
    public static int calcBrightness(Context context, Bitmap bitmap) {
        // Returns the detector's integer brightness, which checkBrightnessRange compares with the
        // preference bounds.
        return getHueDetector(context).nCalcBrightness(bitmap);
    }

    /**
     * 计算图像的模糊值
     * 请参考 具体{@link IdCardHueDetector#nCalcBlurriness18(Bitmap)}和{@link IdCardHueDetector#nCalcBlurriness03(Bitmap)}函数
     */
    public static int calcBlurriness(Context context, Bitmap bitmap, int idCardType) {
        int blurvalue = 0;
        // Type 1 uses the 03 variant; every other value, including 2 and 2000, uses the 18
        // variant.
        if (idCardType == 1) {
            blurvalue = getHueDetector(context).nCalcBlurriness03(bitmap);
        } else {
            blurvalue = getHueDetector(context).nCalcBlurriness18(bitmap);
        }
        return blurvalue;
    }

    /**
     * 调用边缘检测算法，并把检测到的顶点写入vertices
     *
     * @param context 配置文件的上下文
     * @return 是否检测成功，检测结果
     */
    public static Pair<Boolean, VerticesDetectionResultNew> runEdgeDetection(Context context,
            Bitmap srcBitmap, float[] vertices) {
        // An unauthorized call returns false with no result and never touches the edge detector.
        if (!isAuthorized(context)) {
            return Pair.create(false, null);
        }
        VerticesDetectionResultNew cropResult;
        synchronized (IdCardHueDetector.class) {
            // Held under the class lock so releaseCardEdge from another caller cannot free the
            // detector during nRun.
            cropResult = getCardEdge(context).nRun(srcBitmap);
        }
        String tag = StringTable.get(12270);
        // Only the success path below releases the CardEdge; these early returns leave it loaded
        // for the next call.
        if (cropResult == null) {
            Logger3.debug(tag, StringTable.get(12271));
            return Pair.create(false, null);
        }
        if (cropResult.vertices == null) {
            Logger3.debug(tag, StringTable.get(12272));
            return Pair.create(false, null);
        }
        float[] v = cropResult.vertices.getRawVertices();
        // The caller's array is the output and is written in place; it must hold at least as many
        // floats as the raw vertices, and detectCardInternal passes eight.
        System.arraycopy(v, 0, vertices, 0, v.length);
        // 获取边缘后释放CardEdge
        releaseCardEdge();
        return Pair.create(true, cropResult);
    }

    /**
     * 检测裁剪后的图像顶点是否符合要求
     *
     * @param idCardType  证件类型
     * @param bitmap        输入图像
     * @param scaleFactors  裁剪坐标和原始坐标之间的缩放比例
     * @param vertices      证件坐标 (x0, y0, x1, y1, x2, y2, x3, y3)
     * @param srcVertices   裁剪坐标
     * @param enableRatioCheck  是否检查角度
     * @param enableBorderCheck 是否检查边界
     */
    public static int checkVertices(int idCardType, Bitmap bitmap, Pair<Float, Float> scaleFactors,
            float[] vertices, Point[] srcVertices, boolean enableRatioCheck, boolean enableBorderCheck) {
        // The function returns 0 on success or one of three codes: 2002 for a corner outside the
        // outer band, 2003 for a corner too deep inside, 2004 for an angle mismatch.
        final int RESULT_SUCCESS = 0;
        final int RESULT_ERROR_BORDER = 2002;
        final int RESULT_ERROR_ILLEGAL_BORDER = 2003;
        final int RESULT_ERROR_RATIO = 2004;

        // The eight floats are read as four x,y pairs in the order top-left, top-right,
        // bottom-right, bottom-left, the same corner order srcVertices must follow for the border
        // tests below.
        float x_0 = vertices[0], y_0 = vertices[1];
        float x_1 = vertices[2], y_1 = vertices[3];
        float x_2 = vertices[4], y_2 = vertices[5];
        float x_3 = vertices[6], y_3 = vertices[7];

        String coordSep = StringTable.get(12200);
        String pointSep = StringTable.get(12201);
        String end = StringTable.get(12202);
        String logt = StringTable.get(12203);

        Logger3.info(logt, StringTable.get(12199) + x_0 + coordSep + y_0 + pointSep + x_1 + coordSep + y_1
                + pointSep + x_2 + coordSep + y_2 + pointSep + x_3 + coordSep + y_3 + end);
        Logger3.info(logt, StringTable.get(12204) + srcVertices[0].x + coordSep + srcVertices[0].y + pointSep
                + srcVertices[1].x + coordSep + srcVertices[1].y + pointSep + srcVertices[2].x + coordSep
                + srcVertices[2].y + pointSep + srcVertices[3].x + coordSep + srcVertices[3].y + end);

        // 检测完整性
        if (enableBorderCheck) {
            // With border checking on, each detected corner must stay within a band around its
            // reference corner: no further outside than the outer margin and no deeper inside than
            // the inner margin.
            String valueSep = StringTable.get(12206);
            int rawMarginOuterX, rawMarginOuterY, rawMarginInnerX, rawMarginInnerY;
            // The margin is stored in input-size units and scaled to bitmap pixels per axis.
            // Example: marginOuter 20 with factors (2.0, 1.5) gives 40 px horizontally and 30 px
            // vertically after truncation to int.
            rawMarginOuterX = (int) (marginOuter * scaleFactors.first);
            rawMarginOuterY = (int) (marginOuter * scaleFactors.second);
            Logger3.info(logt, StringTable.get(12205) + marginOuter + valueSep + marginOuter);
            Logger3.info(logt, StringTable.get(12207) + rawMarginOuterX + valueSep + rawMarginOuterY);

            // 裁剪的坐标应该在缩放范围之内
            if (x_0 < (srcVertices[0].x - rawMarginOuterX) || y_0 < (srcVertices[0].y - rawMarginOuterY)
                    || x_1 > (srcVertices[1].x + rawMarginOuterX) || y_1 < (srcVertices[1].y - rawMarginOuterY)
                    || x_2 > (srcVertices[2].x + rawMarginOuterX) || y_2 > (srcVertices[2].y + rawMarginOuterY)
                    || x_3 < (srcVertices[3].x - rawMarginOuterX) || y_3 > (srcVertices[3].y + rawMarginOuterY)) {
                // Reached when a corner lies further out than allowed, for example x_0 = 50
                // against a reference x of 100 with a 40 px margin, since 50 < 60.
                Logger3.debug(logt, StringTable.get(12211));
                return RESULT_ERROR_BORDER;
            }

            // Scaled the same way as the outer margin, so the inner band also follows the bitmap's
            // resolution.
            rawMarginInnerX = (int) (marginInner * scaleFactors.first);
            rawMarginInnerY = (int) (marginInner * scaleFactors.second);
            Logger3.info(logt, StringTable.get(12208) + marginInner + valueSep + marginInner);
            Logger3.info(logt, StringTable.get(12209) + rawMarginInnerX + valueSep + rawMarginInnerY);

            // 裁剪的坐标不应深入原始范围内部
            if (x_0 > (srcVertices[0].x + rawMarginInnerX) || y_0 > (srcVertices[0].y + rawMarginInnerY)
                    || x_1 < (srcVertices[1].x - rawMarginInnerX) || y_1 > (srcVertices[1].y + rawMarginInnerY)
                    || x_2 < (srcVertices[2].x - rawMarginInnerX) || y_2 < (srcVertices[2].y - rawMarginInnerY)
                    || x_3 > (srcVertices[3].x + rawMarginInnerX) || y_3 < (srcVertices[3].y - rawMarginInnerY)) {
                // Reached when a corner sits too far inside, for example x_0 = 150 against a
                // reference x of 100 with a 30 px margin, since 150 > 130.
                Logger3.debug(logt, StringTable.get(12210));
                return RESULT_ERROR_ILLEGAL_BORDER;
            }
        }

        // 比较原始和检测到的角度
        if (enableRatioCheck) {
            // Both angles use the same corner triple (bottom-right, top-right, bottom-left): one
            // from the reference corners, one from the detected corners truncated to int pixels.
            float angleA = TriangleAngle.calcAngle(srcVertices[2], srcVertices[1], srcVertices[3]);
            float angleB = TriangleAngle
                    .calcAngle(new Point((int) vertices[4], (int) vertices[5]), new Point((int) vertices[2], (int) vertices[3]),
                            new Point((int) vertices[6], (int) vertices[7]));
            Logger3.debug(logt, StringTable.get(12212) + angleA + StringTable.get(12213) + angleB);
            // A difference above 2.0 in calcAngle's units fails; exactly 2.0 passes.
            if (Math.abs(angleA - angleB) > 2.0f) {
                Logger3.debug(logt, StringTable.get(12214));
                return RESULT_ERROR_RATIO;
            }
        }
        Logger3.debug(logt, StringTable.get(12215));
        // Reached when both enabled checks passed, or when both were turned off.
        return RESULT_SUCCESS;
    }

    /**
     * 计算身份证区域裁剪时的边框
     * 同时更新内外边距
     */
    public static Point[] computeCropVertices(Context context,
            Bitmap bitmap, Point size, Point[] vertices) {
        // 原始裁剪边框
        Point[] src = computeBoundingBox(vertices);

        // 坐标缩放系数
        Pair<Float, Float> scaleFactors = calcScaleFactors(bitmap, size);
        // w and h map coordinates given in the size space onto bitmap pixels; the bounding box
        // corners are scaled and truncated toward zero.
        float w = scaleFactors.first;
        float h = scaleFactors.second;

        // 四个像素坐标
        final int src_x_0 = (int) (src[0].x * w),
                src_y_0 = (int) (src[0].y * h);
        final int src_x_1 = (int) (src[1].x * w),
                src_y_1 = (int) (src[1].y * h);
        final int src_x_2 = (int) (src[2].x * w),
                src_y_2 = (int) (src[2].y * h);
        final int src_x_3 = (int) (src[3].x * w),
                src_y_3 = (int) (src[3].y * h);

        // 结合本地参数配置边框
        PreferenceStore preference = new PreferenceStore(context);
        // Padding comes from preferences through FloatClamp.clamp and is capped so the top-left
        // crop corner never goes negative. Example: padding 50 with a scaled top-left of (30, 80)
        // becomes 30, giving a crop origin of (0, 50).
        int padding = (int) FloatClamp.clamp(preference.getCropPadding());
        String tag = StringTable.get(12188);
        // 边框不能超过左上角到图像边缘的距离
        if (padding > src_y_0 || padding > src_x_0) {
            padding = Math.min(src_y_0, src_x_0);
            Logger3.debug(tag, StringTable.get(12189) + padding);
        }

        // marginOuter is shared state that checkVertices later reads; it gets the same top-left
        // cap as padding.
        marginOuter = (int) FloatClamp.clamp(preference.getOuterMargin());
        if (marginOuter > src_y_0 || marginOuter > src_x_0) {
            marginOuter = Math.min(src_y_0, src_x_0);
            Logger3.debug(tag, StringTable.get(12190) + marginOuter);
        }

        // marginInner is written without the cap that padding and marginOuter get.
        marginInner = (int) FloatClamp.clamp(preference.getInnerMargin());

        // 相应的坐标补偿
        final int dst_x_0 = src_x_0 - padding, dst_y_0 = src_y_0 - padding;
        // Each corner moves outward by padding: left corners shift left, right corners right, top
        // corners up, bottom corners down, so the box grows by twice the padding in width and in
        // height.
        final int dst_x_1 = src_x_1 + padding, dst_y_1 = src_y_1 - padding;
        final int dst_x_2 = src_x_2 + padding, dst_y_2 = src_y_2 + padding;
        final int dst_x_3 = src_x_3 - padding, dst_y_3 = src_y_3 + padding;

        // 四个边框坐标
        Point[] cropPoints = new Point[4];
        cropPoints[0] = new Point(dst_x_0, dst_y_0);
        cropPoints[1] = new Point(dst_x_1, dst_y_1);
        cropPoints[2] = new Point(dst_x_2, dst_y_2);
        cropPoints[3] = new Point(dst_x_3, dst_y_3);

        return cropPoints;
    }

    /**
     * Maps each of the four input corners from size space to bitmap pixels, truncating toward
     * zero, with no bounding box and no padding; unlike computeCropVertices it writes no shared
     * state.
     */
    public static Point[] scalePoints(Bitmap bitmap, Point size, Point[] vertices) {
        Pair<Float, Float> result = calcScaleFactors(bitmap, size);
        float w = result.first;
        float h = result.second;

        //根据缩放系数计算缩放后的坐标
        final int x_0 = (int) (vertices[0].x * w),
                y_0 = (int) (vertices[0].y * h);
        final int x_1 = (int) (vertices[1].x * w),
                y_1 = (int) (vertices[1].y * h);
        final int x_2 = (int) (vertices[2].x * w),
                y_2 = (int) (vertices[2].y * h);
        final int x_3 = (int) (vertices[3].x * w),
                y_3 = (int) (vertices[3].y * h);

        Point[] cropPoints = new Point[4];
        cropPoints[0] = new Point(x_0, y_0);
        cropPoints[1] = new Point(x_1, y_1);
        cropPoints[2] = new Point(x_2, y_2);
        cropPoints[3] = new Point(x_3, y_3);

        return cropPoints;
    }

    /**
     * 计算相对于带边框裁剪区域左上角的坐标位置
     */
    public static Point[] computeRelativeVertices(Context context,
            Bitmap bitmap, Point size, Point[] vertices) {
        // Calls computeCropVertices again, which rereads preferences and rewrites both margins,
        // then measures each scaled corner from the padded crop origin. Example: a scaled corner
        // at (130, 90) with crop origin (100, 60) gives (30, 30).
        Point[] cropPoints = computeCropVertices(context,bitmap, size, vertices);
        Point[] scaleSrcPoints = scalePoints(bitmap, size, vertices);
        Point p0 = cropPoints[0];
        final int x_0 = scaleSrcPoints[0].x - p0.x,
                y_0 = scaleSrcPoints[0].y - p0.y;
        final int x_1 = scaleSrcPoints[1].x - p0.x,
                y_1 = scaleSrcPoints[1].y - p0.y;
        final int x_2 = scaleSrcPoints[2].x - p0.x,
                y_2 = scaleSrcPoints[2].y - p0.y;
        final int x_3 = scaleSrcPoints[3].x - p0.x,
                y_3 = scaleSrcPoints[3].y - p0.y;

        Point[] cropPoints1 = new Point[4];
        cropPoints1[0] = new Point(x_0, y_0);
        cropPoints1[1] = new Point(x_1, y_1);
        cropPoints1[2] = new Point(x_2, y_2);
        cropPoints1[3] = new Point(x_3, y_3);
        return cropPoints1;
    }

    /**
     * 计算缩放系数
     */
    public static Pair<Float, Float> calcScaleFactors(Bitmap bitmap, Point size) {
        // Float division, so a zero size component gives Infinity or NaN rather than an exception.
        // Example: a 1920 by 1080 bitmap with size 960 by 540 gives factors (2.0, 2.0).
        float w = (float) bitmap.getWidth() / size.x;
        float h = (float) bitmap.getHeight() / size.y;
        return Pair.create(w, h);
    }

    /**
     * 根据输入图像和边缘检测获取边缘信息
     *
     * @param context 配置文件的上下文
     * @return 检测到的证件类型，以及检测结果
     */
    public static Pair<Integer, ImageDetectionResult> detectCardInternal(Context context, int idCardType, Bitmap src_bitmap,
            Point size, Point[] vertices, DetectOptions options) {

        // A null options is replaced by a fresh DetectOptions, so the flags then come from its
        // constructor.
        if (options == null) {
            options = new DetectOptions();
        }

        String end = StringTable.get(12248);
        final String logt = StringTable.get(12249);
        String coordSep = StringTable.get(12251);
        String pointSep = StringTable.get(12253);

        Logger3.debug(logt, StringTable.get(12246) + options.isBrightSpotCheck() + StringTable.get(12247)
                + options.isRatioCheck() + end);

        Logger3.debug(logt, StringTable.get(12250) + size.x + coordSep + size.y + end);
        Logger3.debug(logt, StringTable.get(12252) + vertices[0].x + coordSep + vertices[0].y
                + pointSep + vertices[1].x + coordSep + vertices[1].y
                + pointSep + vertices[2].x + coordSep + vertices[2].y
                + pointSep + vertices[3].x + coordSep + vertices[3].y + end);

        // Collects the image, vertices, light value and result code handed back in the second
        // element of every returned pair.
        ImageDetectionResult imageDetectionResult = new ImageDetectionResult();

        // Kept outside the try so the finally block can recycle the padded crop on every return
        // path, exceptions included.
        Bitmap tmp_pointer01 = null;

        try {
            // 检测是否已经授权
            if (!isAuthorized(context)) {
                // The first element 2000 is the same value used below for an undetermined card
                // type; detectCard turns result code 1001 into its own code 1000.
                int result = 1001;
                imageDetectionResult.setResultCode(result);
                return Pair.create(2000, imageDetectionResult);
            }
            // 第1步 裁剪原始图像
            tmp_pointer01 = cropCardImage(context, src_bitmap, size, vertices);
            //验证质量（亮度、模糊度）
            if (options.isQualityCheck()) {
                // The quality branch works on a mutable copy because tmp_pointer01 is recycled in
                // finally while the copy goes to the caller through setImage.
                Bitmap rt_bitmap = tmp_pointer01.copy(tmp_pointer01.getConfig(), true);
                imageDetectionResult.setImage(rt_bitmap);
                int result = 0;
                float lightValue = getQualityInspection().nlightGetLightValue(rt_bitmap);
                float fuzzinessValue = getQualityInspection().nLightGetBlurValue(rt_bitmap);
                imageDetectionResult.setLightValue(lightValue);
                // Light value at most 100 gives 2005, at least 220 gives 2010, blur value below
                // 4.7124 gives 2008, otherwise 0. Example: light 150 with blur 5.0 passes. This
                // branch returns before edge detection, so no vertices are set.
                if (lightValue <= 100) {
                    result = 2005;
                    imageDetectionResult.setResultCode(result);
                    return Pair.create(2000, imageDetectionResult);
                } else if (lightValue >= 220) {
                    result = 2010;
                    imageDetectionResult.setResultCode(result);
                    return Pair.create(2000, imageDetectionResult);
                } else if (fuzzinessValue < 4.7124) {
                    result = 2008;
                    imageDetectionResult.setResultCode(result);
                    return Pair.create(2000, imageDetectionResult);
                }
                imageDetectionResult.setResultCode(0);
                return Pair.create(2000, imageDetectionResult);
            }
            // 第2步 调用算法对身份证进行边缘检测，并得到检测后Bitmap和坐标
            float[] imgVertices = new float[8];
            Pair<Boolean, VerticesDetectionResultNew> vertixDetectionPair =
                    runEdgeDetection(context, tmp_pointer01, imgVertices);
            // runEdgeDetection gives a null second value when the app is unauthorized, when
            // nothing was found, or when the result has no vertices.
            if (vertixDetectionPair.second == null) {
                // 边缘检测没有结果
                imageDetectionResult.setResultCode(2001);
                return Pair.create(2000, imageDetectionResult);
            }
            // Set before the later checks so the caller gets the detector's output image on every
            // failure path below.
            imageDetectionResult.setImage(vertixDetectionPair.second.outImg);

            // 第3步 根据检测结果确定证件类型
            int finalCardType = 2000;
            // Detector card type 0 maps to type 2 and 1 maps to type 1; any other value keeps 2000
            // and fails with result code 2001.
            if (vertixDetectionPair.second.cardType == 0) {
                finalCardType = 2;
            } else if (vertixDetectionPair.second.cardType == 1) {
                finalCardType = 1;
            }
            int result = finalCardType;
            if (result == 2000) {
                result = 2001;
                imageDetectionResult.setResultCode(result);
                return Pair.create(finalCardType, imageDetectionResult);
            }
            // Kept as a separate guard so a result whose flag is false also stops with 2001 even
            // when a detector result is present.
            if (!vertixDetectionPair.first) {
                // 没有检测到合法的身份证区域
                result = 2001;
                imageDetectionResult.setResultCode(result);
                return Pair.create(finalCardType, imageDetectionResult);
            }
            // 把检测到的顶点换算为原图的坐标点
            Point[] vertices_src = computeCropVertices(context, src_bitmap, size, vertices);
            int x_y = vertices_src[0].y;
            int x_x = vertices_src[0].x;
            PointF[] pointFs = new PointF[4];
            pointFs[0] = new PointF(imgVertices[0] + x_x, imgVertices[1] + x_y);
            pointFs[1] = new PointF(imgVertices[2] + x_x, imgVertices[3] + x_y);
            pointFs[2] = new PointF(imgVertices[4] + x_x, imgVertices[5] + x_y);
            pointFs[3] = new PointF(imgVertices[6] + x_x, imgVertices[7] + x_y);
            imageDetectionResult.setVertices(pointFs);

            // 计算缩放比例
            Pair<Float, Float> scaleFactors = calcScaleFactors(src_bitmap, size);
            // 把顶点换算到输入尺寸的坐标
            PointF[] relativeP = new PointF[4];
            // Dividing by the scale factors maps source pixels back to the caller's size space,
            // the inverse of calcScaleFactors. Example: (112.5, 68) with factors (2.0, 2.0) gives
            // (56.25, 34).
            for (int j = 0; j < 4; j++) {
                float x = pointFs[j].x / scaleFactors.first;
                float y = pointFs[j].y / scaleFactors.second;
                relativeP[j] = new PointF(x, y);
            }
            imageDetectionResult.setRelativeVertices(relativeP);

            // 第4步：检测身份证边缘
            int imageCheckResult =
                    checkVertices(finalCardType, tmp_pointer01, scaleFactors, imgVertices,
                            computeRelativeVertices(context, src_bitmap, size, vertices),
                            options.isRatioCheck(), !options.isQualityCheck());
            // checkVertices ran with border checks on, since reaching it means isQualityCheck was
            // false; its reference corners are the scaled input corners measured from the crop
            // origin, in the same frame as the crop-relative imgVertices. Any non-zero code
            // becomes the result.
            if (imageCheckResult != 0) {
                result = imageCheckResult;
                imageDetectionResult.setResultCode(result);
                return Pair.create(finalCardType, imageDetectionResult);
            }

            // 第5步：检测身份证类型是否与传入类型符合
            boolean typeCheck = ((idCardType == 1 || idCardType == 2) && idCardType != finalCardType);
            // Only an explicit request for type 1 or 2 is compared with the detected type;
            // detectCard passes 2000, which skips this check.
            if (typeCheck) {
                // 身份证类型不符合
                result = 2001;
                imageDetectionResult.setResultCode(result);

                return Pair.create(finalCardType, imageDetectionResult);
            }

            // 第6步：检测亮度、强光、复印、模糊等
            Bitmap oReservedBitmap = vertixDetectionPair.second.outImg;
            // All remaining checks run on the detector's output image, not on the padded crop.
            imageDetectionResult.setImage(oReservedBitmap);
            PreferenceStore preference = new PreferenceStore(context);

            // 检测亮度
            if (!options.isQualityCheck()) {
                // Always runs at this point, since a quality check would have returned earlier. -1
                // maps to 2005 and 1 to 2010, the same codes the quality branch uses for too dark
                // and too bright.
                int brightnessResult = checkBrightnessRange(context, oReservedBitmap,
                        preference.getMinBrightness(), preference.getMaxBrightness());
                if (brightnessResult != 0) {
                    result = (brightnessResult == -1) ? 2005 : 2010;
                    imageDetectionResult.setResultCode(result);
                    return Pair.create(finalCardType, imageDetectionResult);
                }
            }

            // Uses the requested idCardType, not the detected one; with 2000 checkBrightSpot calls
            // no detector and passes.
            if (options.isBrightSpotCheck()) {
                // 检测强光
                if (!checkBrightSpot(context, oReservedBitmap, idCardType)) {
                    imageDetectionResult.setResultCode(2006);
                    return Pair.create(finalCardType, imageDetectionResult);
                }
            }
            // Passes null vertices; with a requested type other than 2, including 2000, the
            // default copy detector is used.
            if (options.isGrayCopyCheck()) {
                // 检测复印件
                if (!checkGrayCopy(context, oReservedBitmap, null, idCardType)) {
                    result = 2007;
                    imageDetectionResult.setResultCode(result);
                    return Pair.create(finalCardType, imageDetectionResult);
                }
            }

            // 检测模糊度
            if (!checkBlurriness(context, oReservedBitmap, preference.getBlurThreshold(), idCardType)) {
                // The blur check runs whatever the options say; with requested type 2000
                // calcBlurriness uses the 18 variant.
                result = 2008;
                imageDetectionResult.setResultCode(result);
                return Pair.create(finalCardType, imageDetectionResult);
            }

            // Runs only when type 2 was requested, so detectCard with 2000 and detectBackCard with
            // 1 never reach the window check.
            if (options.isWindowCheck()) {
                //检查镶嵌窗口图片
                if (idCardType == 2 && !checkWindowPattern(context, oReservedBitmap)) {
                    result = 2009;
                    imageDetectionResult.setResultCode(result);
                    return Pair.create(finalCardType, imageDetectionResult);
                }
            }

            // Every enabled check passed; the first element still carries the detected card type.
            result = 0;
            Pair<Integer, ImageDetectionResult> dp = Pair.create(finalCardType, imageDetectionResult);
            imageDetectionResult.setResultCode(result);
            return dp;
        } finally {
            // Frees the padded crop on every exit, which is why the quality branch hands the
            // caller a copy.
            BitmapRecycler2.recycle(tmp_pointer01);
        }
    }

    /**
     * 根据边缘检测获得的边缘信息，裁剪原始图像
     *
     * @param context 配置文件的上下文
     * @return 裁剪过的图像
     */
    public static Bitmap cropCardImage(Context context, Bitmap bitmap, Point size, Point[] vertices) {
        // Uses the padded box: x and y from its top-left corner, width from top-left to top-right,
        // height from top-right to bottom-right. Example: corners (0, 50), (400, 50) and (400,
        // 300) give a 400 by 250 crop at (0, 50).
        Point[] cropPoints = computeCropVertices(context, bitmap, size, vertices);

        Point p0 = cropPoints[0];
        Point p1 = cropPoints[1];
        Point p2 = cropPoints[2];

        final int x = p0.x, y = p0.y;
        final int width = p1.x - p0.x;
        final int height = p2.y - p1.y;

        // The whole source is copied first, so the caller's bitmap is left untouched; createBitmap
        // throws IllegalArgumentException if the box reaches past the copy's edges.
        return Bitmap
                .createBitmap(bitmap.copy(bitmap.getConfig(), true), x, y, width, height);
    }

    /**
     * 计算四个顶点的外接矩形的四个顶点
     *
     * @param vertices 边缘检测的顶点
     * @return 外接矩形的四个顶点
     */
    public static Point[] computeBoundingBox(Point[] vertices) {
        Point p0 = vertices[0];
        Point p1 = vertices[1];
        Point p2 = vertices[2];
        Point p3 = vertices[3];

        // The left edge is the smaller x of top-left and bottom-left, the right edge the larger x
        // of top-right and bottom-right, and likewise for top and bottom, so a tilted
        // quadrilateral gets an axis-aligned box. Example: (10,20), (200,15), (205,130), (8,128)
        // gives x 8 to 205 and y 15 to 130.
        final int x0 = Math.min(p0.x, p3.x), x1 = Math.max(p1.x, p2.x);
        final int y0 = Math.min(p0.y, p1.y), y1 = Math.max(p3.y, p2.y);

        // Output corners keep the input order: top-left, top-right, bottom-right, bottom-left.
        Point[] bbox = new Point[4];
        bbox[0] = new Point(x0, y0);
        bbox[1] = new Point(x1, y0);
        bbox[2] = new Point(x1, y1);
        bbox[3] = new Point(x0, y1);

        return bbox;
    }

    /**
     * 按证件类型2进行检测
     *
     * @return 检测结果
     */
    public static ImageDetectionResult detectFrontCard(Context context, Bitmap bitmap, Point size, Point[] cropPoints, DetectOptions options) {
        // Requesting type 2 also allows the window check when the options enable it; the detected
        // type in the first element is dropped.
        return detectCardInternal(context, 2, bitmap, size, cropPoints, options).second;
    }

    /**
     * Requests type 1, so the window check is skipped and bright spot and blur use their 03
     * variants; only the result object is returned.
     */
    public static ImageDetectionResult detectBackCard(Context context, Bitmap bitmap, Point size, Point[] cropPoints, DetectOptions options) {
        return detectCardInternal(context, 1, bitmap, size, cropPoints, options).second;
    }

    /**
     * 不限定证件类型进行检测，并回收检测结果中的图像
     *
     * @return 结果码和顶点信息
     */
    public static DetectionOutcome detectCard(Context context, Bitmap bitmap, Point size, Point[] vertices) {
        // Quality checking is turned off so the full edge and image checks run; the other flags
        // keep their DetectOptions defaults.
        DetectOptions options = new DetectOptions();
        options.setQualityCheck(false);
        Pair<Integer, ImageDetectionResult> detectionPair =
                detectCardInternal(context, 2000, bitmap, size, vertices, options);
        // 未授权为1000，未识别类型为2001，否则为识别到的证件类型
        int code = detectionPair.second.getResultCode() == 1001 ? 1000
                : detectionPair.first == 2000 ? 2001 : detectionPair.first;
        // The code depends on the detected type, not the result code, so a card that fails blur or
        // border checks still reports its type. The image is recycled here, leaving only the code
        // and both vertex sets in the outcome.
        BitmapRecycler2.recycle(detectionPair.second.getImage());
        return new DetectionOutcome(code, detectionPair.second.getVertices(),
                detectionPair.second.getRelativeVertices());
    }

    /**
     * 判断三张或四张照片的分数是否合格
     * 三张时调用{@link #checkIdCardScore(Context, Bitmap, Bitmap, Bitmap, float)}，
     * 四张及以上调用{@link #checkHologramScore(Context, Bitmap, Bitmap, Bitmap, Bitmap, float)}
     *
     * @return 分数和对应的结果
     */
    public static HologramState checkHologramImages(Context context, Bitmap[] bitmaps) {
        HologramState hologramState = new HologramState();
        if (!isAuthorized(context)) {
            hologramState.addErrorCode(1001);
            return hologramState;
        }

        // Fewer than three images fails with 2001; exactly three are scored by checkIdCardScore,
        // and with four or more only the first four go to checkHologramScore.
        if (bitmaps.length < 3) {
            hologramState.addErrorCode(2001);
            return hologramState;
        }

        // One threshold serves both scoring paths.
        float threshold = new PreferenceStore(context).getHologramThreshold();
        Pair<Float, Boolean> scorePair;
        if (bitmaps.length == 3) {
            scorePair = checkIdCardScore(context, bitmaps[0], bitmaps[1], bitmaps[2], threshold);
        } else {
            scorePair = checkHologramScore(context, bitmaps[0], bitmaps[1], bitmaps[2], bitmaps[3], threshold);
        }
        // The score is recorded even on failure; a score below the threshold adds 2010.
        hologramState.setScore(scorePair.first);
        if (!scorePair.second) {
            hologramState.addErrorCode(2010);
        }
        return hologramState;
    }

    /**
     * 判断四张照片是否合法
     * 内部调用
     * {@link #checkPhotoSimilarity(Context, Bitmap, Bitmap, float)}、
     * {@link #checkGrating(Context, Bitmap, Bitmap)}、
     * {@link #checkTriangleHue(Context, Bitmap, Bitmap, float)}函数
     *
     * @return 分数和对应的结果
     */
    public static FilterState checkFourImages(Context context, Bitmap[] fourBitmap) {
        FilterState filterState = new FilterState();
        if (!isAuthorized(context)) {
            filterState.addErrorCode(1001);
            return filterState;
        }

        // Exactly four images are required. They are used by position: 2 and 3 for similarity, 0
        // and 1 for grating, 1 and 3 for triangle hue.
        if (fourBitmap.length != 4) {
            filterState.addErrorCode(2001);
            return filterState;
        }

        Bitmap oriBt01 = fourBitmap[0];
        Bitmap oriBt02 = fourBitmap[1];
        Bitmap idcardBt01 = fourBitmap[2];
        Bitmap idcardBt02 = fourBitmap[3];
        PreferenceStore preferenceStore = new PreferenceStore(context);
        float threshold = preferenceStore.getPhotoThreshold();
        // All three checks run even after a failure, and each adds its own code, so one state can
        // carry several codes.
        Pair<Float, Boolean> photoDiffValuePair =
                checkPhotoSimilarity(context, idcardBt01, idcardBt02, threshold);
        filterState.setPhotoScore(photoDiffValuePair.first);
        if (!photoDiffValuePair.second) {
            filterState.addErrorCode(2004);
        }

        boolean gratingResult = checkGrating(context, oriBt01, oriBt02);
        if (!gratingResult) {
            filterState.addErrorCode(2005);
        }

        // Uses its own threshold from preferences, separate from the photo threshold above.
        Pair<Float, Boolean> triangleValuePair =
                checkTriangleHue(context, oriBt02, idcardBt02, preferenceStore.getTriangleHueThreshold());
        filterState.setTriangleScore(triangleValuePair.first);
        if (!triangleValuePair.second) {
            filterState.addErrorCode(2006);
        }

        return filterState;
    }

    /**
     * 判断三角区域纯色值是否达到阈值
     * 内部调用
     * {@link #calcTriangleHueValue(Context, Bitmap, Bitmap)}函数
     *
     * @return 分数，是否达到阈值
     */
    public static Pair<Float, Boolean> checkTriangleHue(Context context, Bitmap photoBitmap01,
            Bitmap cardBitmap02, float threshold) {
        float score = calcTriangleHueValue(context, photoBitmap01, cardBitmap02);
        String msg = StringTable.get(12178) + score + StringTable.get(12179) + threshold;
        final String tag = StringTable.get(12180);
        Logger3.debug(tag, msg);
        // The threshold is inclusive: a score equal to it passes.
        if (score >= threshold) {
            Logger3.debug(tag, StringTable.get(12181));
            return Pair.create(score, true);
        } else {
            Logger3.debug(tag, StringTable.get(12182));
            return Pair.create(score, false);
        }
    }

    /**
     * 判断光晕检测结果是否为1
     *
     * @return 结果为1时返回true
     */
    public static boolean checkGrating(Context context, Bitmap firstBitmap02, Bitmap secondBitmap02) {
        // The int from calcGrating is widened to float; only exactly 1 passes, so 0 or 2 both
        // fail.
        float score = calcGrating(context, firstBitmap02, secondBitmap02);
        String msg = StringTable.get(12296) + score;
        final String tag = StringTable.get(12297);
        Logger3.debug(tag, msg);

        if (score == 1) {
            Logger3.debug(tag, StringTable.get(12298));
            return true;
        } else {
            Logger3.debug(tag, StringTable.get(12299));
            return false;
        }
    }

    /**
     * 判断两张照片的相似度是否达到阈值
     * 内部调用
     * {@link #calcMinPhoto(Context, Bitmap, Bitmap)}函数
     *
     * @return 分数，是否达到阈值
     */
    public static Pair<Float, Boolean> checkPhotoSimilarity(Context context, Bitmap imgOne,
            Bitmap imgTwo, float threshold) {
        float score = calcMinPhoto(context, imgOne, imgTwo);
        String msg = StringTable.get(12254) + score + StringTable.get(12255) + threshold;
        final String tag = StringTable.get(12256);
        Logger3.debug(tag, msg);
        // Inclusive like checkTriangleHue: a score equal to the threshold passes.
        if (score >= threshold) {
            Logger3.debug(tag, StringTable.get(12257));
            return Pair.create(score, true);
        } else {
            Logger3.debug(tag, StringTable.get(12258));
            return Pair.create(score, false);
        }
    }

    /**
     * 判断身份证分数是否达到阈值
     * 内部调用
     * {@link #calcIdCardValues(Context, Bitmap, Bitmap, Bitmap)}函数
     *
     * @return 两个分数都达到阈值时返回最小值和true，否则返回最大值和false
     */
    public static Pair<Float, Boolean> checkIdCardScore(Context context, Bitmap frontBitmap01,
            Bitmap frontBitmap02, Bitmap backBitmap02, float threshold) {
        float[] idCardScores = calcIdCardValues(context, frontBitmap01, frontBitmap02, backBitmap02);
        // A null or short array returns score 0 and false without logging.
        if (idCardScores == null || idCardScores.length < 2) {
            return Pair.create(0.0f, false);
        }
        String msg = StringTable.get(12259) + idCardScores[0] + StringTable.get(12260) + idCardScores[1]
                + StringTable.get(12261) + threshold;
        final String tag = StringTable.get(12262);
        Logger3.debug(tag, msg);
        // Both scores must reach the threshold. Example: 0.8 and 0.6 with threshold 0.7 fail and
        // report 0.8, the larger; 0.8 and 0.75 pass and report 0.75, the smaller.
        if (idCardScores[0] >= threshold && idCardScores[1] >= threshold) {
            Logger3.debug(tag, StringTable.get(12263));
            return Pair.create(Math.min(idCardScores[0], idCardScores[1]), true);
        } else {
            Logger3.debug(tag, StringTable.get(12264));
            return Pair.create(Math.max(idCardScores[0], idCardScores[1]), false);
        }
    }

    /**
     * 判断全息分数是否达到阈值
     * 内部调用
     * {@link #calcHologram(Context, Bitmap, Bitmap, Bitmap, Bitmap)}函数
     *
     * @return 分数，true则是合格，否则不合格
     */
    public static Pair<Float, Boolean> checkHologramScore(Context context,
            Bitmap idCardBigFormal01, Bitmap idCardGratingFormal01, Bitmap idCardGratingReverse02,
            Bitmap idCardGratingReverse02ID, float threshold) {
        float remainedValue = calcHologram(context, idCardBigFormal01, idCardGratingFormal01,
                idCardGratingReverse02, idCardGratingReverse02ID);
        String msg = StringTable.get(12265) + remainedValue + StringTable.get(12266) + threshold;
        final String tag = StringTable.get(12267);
        Logger3.debug(tag, msg);
        // Inclusive comparison; the raw value is returned either way so the caller can record it.
        if (remainedValue >= threshold) {
            Logger3.debug(tag, StringTable.get(12268));
            return Pair.create(remainedValue, true);
        } else {
            Logger3.debug(tag, StringTable.get(12269));
            return Pair.create(remainedValue, false);
        }
    }

    /**
     * 判断算法是否已经得到授权
     *
     * @param context 配置文件的上下文
     * @return 是否已经得到授权
     */
    public static boolean isAuthorized(Context context) {
        // Both saved values come from saveResultCode: the code must be 0 and the token must equal
        // KeyGenerator.md5 of the running package name, so state saved under another package name
        // fails.
        PreferenceStore preferenceStore = new PreferenceStore(context);
        int resultCode = preferenceStore.getResultCode();
        String token = preferenceStore.getToken();
        String keyStore = KeyGenerator.md5(context.getPackageName());
        // A missing token gives false rather than a NullPointerException.
        boolean success = resultCode == 0 && (token != null && token.equals(keyStore));
        return success;
    }

    /**
     * 检测本地的模型文件是否齐全
     *
     * @param context 配置文件的上下文
     * @return 是否齐全
     */
    public static boolean hasRequiredFiles(Context context) {
        // init runs before any exists call; ten entries are checked in order and the first missing
        // one returns false.
        PermissionChecker.init(context);
        if (!PermissionChecker.exists(context, StringTable.get(12273))) {
            return false;
        }
        if (!PermissionChecker.exists(context, StringTable.get(12274))) {
            return false;
        }
        if (!PermissionChecker.exists(context, StringTable.get(12275))) {
            return false;
        }
        if (!PermissionChecker.exists(context, StringTable.get(12276))) {
            return false;
        }
        if (!PermissionChecker.exists(context, StringTable.get(12277))) {
            return false;
        }
        if (!PermissionChecker.exists(context, StringTable.get(12278))) {
            return false;
        }
        if (!PermissionChecker.exists(context, StringTable.get(12279))) {
            return false;
        }
        if (!PermissionChecker.exists(context, StringTable.get(12280))) {
            return false;
        }
        if (!PermissionChecker.exists(context, StringTable.get(12281))) {
            return false;
        }
        if (!PermissionChecker.exists(context, StringTable.get(12282))) {
            return false;
        }
        return true;
    }

    /**
     * 记录身份证算法授权结果码
     *
     * @param context 配置文件的上下文
     * @param code    结果码
     */
    public static void saveResultCode(Context context, int code) {
        // A null context saves nothing, so the null-context path in verifyLicense stores no code.
        if (context != null) {
            PreferenceStore store = new PreferenceStore(context);
            store.setResultCode(code);
        }
        // The token is written only for code 0 and is not cleared on failure; isAuthorized still
        // fails then because it also requires the saved code to be 0.
        if (context != null && code == 0) {
            PreferenceStore store = new PreferenceStore(context);
            String keyStore = KeyGenerator.md5(context.getPackageName());
            store.setToken(keyStore);
        }
    }

    /**
     * 检查许可证是否合法
     *
     * @param context 配置文件的上下文
     */
    public static int verifyLicense(Context context, LicenseInfo licenseInfo, String key,
            String signature) {
        final String tag = StringTable.get(12216);

        // Each missing argument returns 7001 before any threshold is stored.
        if (context == null) {
            saveResultCode(null, 7001);
            Logger3.debug(tag, StringTable.get(12217));
            return 7001;
        }

        if (key == null) {
            saveResultCode(context, 7001);
            Logger3.debug(tag, StringTable.get(12218));
            return 7001;
        }

        if (signature == null) {
            saveResultCode(context, 7001);
            Logger3.debug(tag, StringTable.get(12219));
            return 7001;
        }

        PreferenceStore preference = new PreferenceStore(context);
        // Values from licenseInfo are saved before files and signature are checked, so they
        // persist even if verification then fails; a null licenseInfo keeps whatever was stored
        // before.
        if (licenseInfo != null) {
            preference.setCropPadding(licenseInfo.getCropPadding());
            preference.setOuterMargin(licenseInfo.getOuterMargin());
            preference.setInnerMargin(licenseInfo.getInnerMargin());
            preference.setMinBrightness(licenseInfo.getMinBrightness());
            preference.setMaxBrightness(licenseInfo.getMaxBrightness());
            preference.setBlurThreshold(licenseInfo.getBlurThreshold());
            preference.setHologramThreshold(licenseInfo.getHologramThreshold());
            preference.setTriangleHueThreshold(licenseInfo.getTriangleHueThreshold());
            preference.setPhotoThreshold(licenseInfo.getPhotoThreshold());
        }
        String msg = StringTable.get(12220) + preference.getCropPadding() + StringTable.get(12221)
                + preference.getOuterMargin() + StringTable.get(12222) + preference.getInnerMargin()
                + StringTable.get(12223) + preference.getMinBrightness() + StringTable.get(12224)
                + preference.getMaxBrightness() + StringTable.get(12225) + preference.getBlurThreshold()
                + StringTable.get(12226) + preference.getTriangleHueThreshold() + StringTable.get(12227)
                + preference.getPhotoThreshold() + StringTable.get(12228) + preference.getHologramThreshold()
                + StringTable.get(12229);
        Logger3.debug(tag, msg);

        // Missing model files stop with 7002 before the signature is examined.
        if (!hasRequiredFiles(context)) {
            saveResultCode(context, 7002);
            Logger3.debug(tag, StringTable.get(12230));
            return 7002;
        }
        // The signature result, 0 on success, is saved as the result code that isAuthorized later
        // checks.
        int code = verifySignature(context, key, signature);
        saveResultCode(context, code);
        return code;
    }

    /**
     * 验证签名
     *
     * @param context 配置文件的上下文
     * @return 0表示验证通过，否则为错误码
     */
    public static int verifySignature(Context context, String jsonString, String signature) {
        final String LOG_TAG = StringTable.get(12238);
        Key key;
        try {
            // Loads the public key from a resource holding Base64 text; any failure while reading,
            // decoding or parsing returns 3001.
            String strKey = ResourceReader.read(context, StringTable.get(12239));
            byte[] buffer = Base64Util2.decode(strKey);
            key = CipherUtil.loadPublicKey(buffer);
        } catch (Exception ex) {
            Logger3.error(LOG_TAG, StringTable.get(12245) + StackTraces.getStackTraceString(ex));
            return 3001;
        }

        boolean result = false;
        try {
            // The key is encoded back to Base64 because CipherUtil.verify takes it as a string;
            // the signed text is turned into bytes with the platform default charset. A null
            // jsonString throws at getBytes and is caught, giving 3002.
            String strEncodedKey = Base64Util2.encode(key.getEncoded());
            byte[] jsonArgs = jsonString.getBytes();
            result = CipherUtil.verify(jsonArgs, strEncodedKey, signature);
        } catch (Exception ex) {
            Logger3.error(LOG_TAG, StringTable.get(12244) + StackTraces.getStackTraceString(ex));
            return 3002;
        }

        // A signature that does not verify returns 3003 before the package name is examined.
        if (!result) {
            Logger3.error(LOG_TAG, StringTable.get(12240));
            return 3003;
        }

        // Once the signature verifies, the package name parsed from the signed text must equal the
        // running app's; a null or empty name also gives 3004.
        TokenParser parser = new TokenParser();
        parser.setKey(StringTable.get(12241));
        String packageName = parser.parse(jsonString);
        String realPackageName = context.getPackageName();
        if (TextUtils.isEmpty(packageName) || !packageName.equals(realPackageName)) {
            Logger3.error(LOG_TAG, StringTable.get(12243));
            return 3004;
        }
        Logger3.info(LOG_TAG, StringTable.get(12242));
        return 0;
    }
}
