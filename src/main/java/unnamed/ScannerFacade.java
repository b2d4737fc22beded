/*
 * Static entry points that each pass their arguments unchanged to one IdCardVerifier method and
 * return its result, with no logic of their own. The public names differ from their targets: for
 * example, compareStrings calls verifyLicense and processSingleBitmapWithPoints calls
 * detectFrontCard.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * 委托给 IdCardVerifier 的静态入口
 */
public class ScannerFacade {

    public static FilterState processBitmaps(Context context, Bitmap[] bitmaps) {
        return IdCardVerifier.checkFourImages (context, bitmaps);
    }

    /**
     * This method goes to detectBackCard, while processSingleBitmapWithPoints goes to
     * detectFrontCard. Their parameter lists match, so swapping one for the other still compiles.
     */
    public static ImageDetectionResult processSingleBitmap(Context context, Bitmap bitmap,
                                                             Point pictureSize, Point[] pointArr, DetectOptions options) {
        return IdCardVerifier.detectBackCard (context, bitmap, pictureSize, pointArr, options);
    }

    public static CardCheckResult createBitmapsResult(Context context, Bitmap[] bitmaps){
        return IdCardVerifier.checkHologramImages(context, bitmaps);
    }

    public static ImageDetectionResult processSingleBitmapWithPoints(Context context, Bitmap bitmap, Point point, Point[] pointArr, DetectOptions options){
        return IdCardVerifier.detectFrontCard(context, bitmap, point, pointArr, options);
    }

    public static DetectResult detectCorners(Context context, Bitmap bitmap, Point point, Point[] pointArr) {
        return IdCardVerifier.detectCard(context, bitmap, point, pointArr);
    }

    public static int compareStrings(Context context, LicenseInfo info, String licenseStr, String strobj){
        return IdCardVerifier.verifyLicense(context, info, licenseStr, strobj);
    }
}
