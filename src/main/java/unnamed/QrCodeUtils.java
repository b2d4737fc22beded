package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes and barcodes with ZXing, black on white.
 */
public final class QrCodeUtils {

    private QrCodeUtils() {
    }

    /**
     * The QR code of the text at the given size, with the logo (if any) in its middle at a fifth of
     * its width; the highest error correction keeps it readable under the logo. Null for empty
     * text or text that does not fit.
     */
    public static Bitmap createQrCode(String text, int width, int height, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        Bitmap bitmap = draw(text, BarcodeFormat.QR_CODE, width, height, hints);
        if (bitmap != null && logo != null) {
            int side = width / 5;
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
        }
        return bitmap;
    }

    /**
     * The Code 128 barcode of the text at the given size, with the text under the bars when
     * showText is set. Null for empty text or text the code cannot hold.
     */
    public static Bitmap createBarcode(Context context, String text, int width, int height, boolean showText) {
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
        int barHeight = showText ? height - (int) (textSize * 1.5f) : height;
        Bitmap bars = draw(text, BarcodeFormat.CODE_128, width, barHeight, null);
        if (bars == null || !showText) {
            return bars;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bars, 0, 0, null);
        bars.recycle();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, width / 2f, height - textSize * 0.4f, paint);
        return bitmap;
    }

    /** Same as createBarcode. */
    public static Bitmap createTextBitmap(Context context, String text, int width, int height, boolean showText) {
        return createBarcode(context, text, width, height, showText);
    }

    /** The code of the text in the format, as a bitmap that can be drawn on; null when ZXing cannot encode it. */
    public static Bitmap draw(String text, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(text, format, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
