/*
 * Shows a handwriting pad with a hint taken from the launching intent and lets the user clear it.
 * On completion it turns the strokes into a text list and the drawn bitmap into a Base64 PNG,
 * stores both in the application-wide value store, and finishes with RESULT_OK. The image goes
 * through shrinkToSizeLimit, which may call scaleBitmap, and then through encodeBitmap. The pad's
 * canvas is sized only after layout, and its config is adjusted 30 ms after every resume.
 */
package cn.com.norronex.cybsignlibrary.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.norronex.cybsignlibrary.R;

import com.telmelin.hanvon.java.config.CommonConfig;
import com.telmelin.hanvon.java.view.HandSign;
import com.norronex.mf.app.XibApplication;

import app.license.H;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

import unnamed.Base64Codec;
import unnamed.ErrorLogger;
import unnamed.SignCallback;
import unnamed.SignManager;

public class SignActivity extends AppCompatActivity{

    /**
     * View references bound in onCreate. The button listeners and the resume task read handSign,
     * so they assume onCreate has already run.
     */
    public HandSign handSign;
    public TextView hintText;
    public Button clearButton;
    public Button completeButton;

    /**
     * Scales by separate x and y factors (newWidth/oldWidth and newHeight/oldHeight) through a
     * Matrix with filtering on. For example, a 1000x600 bitmap with targets 500 and 300 gets
     * factors 0.5 and 0.5 and comes back as 500x300.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, double newWidth, double newHeight) {
        double oldWidth = bitmap.getWidth();
        double oldHeight = bitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(((float) newWidth / (float) oldWidth),((float) newHeight / (float) oldHeight));

        Bitmap resizedButmap = Bitmap.createBitmap(bitmap, 0, 0, (int) oldWidth, (int) oldHeight, matrix, true);
        return resizedButmap;
    }

    /**
     * Compresses to PNG in memory, Base64-encodes the bytes and turns them into a String using the
     * charset name from H.a(4543). An unsupported name surfaces as UnsupportedEncodingException,
     * which the complete handler catches.
     */
    public String encodeBitmap(Bitmap bitmap) throws UnsupportedEncodingException {    //可以用setImageBitmap显示位图
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);

        if(bos.toByteArray() == null) {
            return null;
        }

        return new String(Base64Codec.encode(bos.toByteArray()),H.a(4543));
    }

    /**
     * Measures the bitmap as a full-quality JPEG. Above 200 KB it divides both sides by the square
     * root of the size ratio, so the pixel count falls by that ratio. Example: 800 KB gives ratio
     * 4 and sqrt 2, so 1000x600 becomes 500x300, a quarter of the pixels. Bitmaps at or under the
     * limit are returned unchanged.
     */
    public final Bitmap shrinkToSizeLimit(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();  //初始化一个流对象
        double sizeLimit = 200;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        // This is integer division by 1024 before widening to double, so the size is in whole
        // kilobytes: 204,799 bytes counts as 199.
        double fileSize = baos.toByteArray().length/1024;
        if (fileSize> sizeLimit) {
            double ratio = fileSize / sizeLimit;
            double newWidth = bitmap.getWidth() / Math.sqrt(ratio);
            double newHeight = bitmap.getHeight() / Math.sqrt(ratio);
            bitmap = scaleBitmap(bitmap, newWidth, newHeight);
        }

        return bitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = this.getIntent();
        String hintMsg = (String) intent.getStringExtra(H.a(4544));
        setContentView(R.layout.activity_sign);

        hintText= (TextView) findViewById(R.id.tvHint);
        hintText.setText(hintMsg);

        SignManager signManager = SignManager.getInstance();
        SignCallback signCallback = new SignCallback() {
            @Override
            public void onResult() {

            }
        };
        // Registers this activity with the SignManager singleton under a fixed key; the callback's
        // onResult does nothing here.
        signManager.register(SignActivity.this, H.a(4545), signCallback);

        handSign = (HandSign) findViewById(R.id.stroke_view);
        // Posted so it runs after the view has been laid out. Measured width and height are 0
        // before the first layout pass and would give the canvas no size.
        handSign.post(new Runnable() {
            @Override
            public void run() {
                int handSignnWidth = handSign.getMeasuredWidth();
                int handSignnHeight = handSign.getMeasuredHeight();
                handSign.setCanvasSize(handSignnWidth, handSignnHeight);
            }
        });


        clearButton = (Button)findViewById(R.id.clear);
        completeButton = (Button)findViewById(R.id.complete);


        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                handSign.clear();
            }
        });

        completeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){

                // The stored image goes under this key, while the stroke text uses a separate key.
                final String SuzHanvon5_SIGN_KEY = H.a(18838);

                short[] shortData = handSign.getStrokeData();
                // Each stroke value is followed by the separator, including the last, so values 3
                // and 7 give 3, separator, 7, separator.
                StringBuffer strBuff = new StringBuffer();
                for (int i=0; i<shortData.length; i++) {
                    strBuff.append(shortData[i]);
                    strBuff.append(H.a(18839));
                }

                Bitmap rawBitmap = handSign.getSignBitmap();

                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                bundle.putString(H.a(18840),H.a(18841));//返回状态
                // Values go back through the application store rather than the result intent; the
                // intent only carries a bundle with a status entry.
                XibApplication.getInstance().putValue(H.a(18842), strBuff.toString());   //保存签名数据

                try {
                    // If encoding fails, a fallback value is stored under the same key and the
                    // error is logged, so the activity still finishes with RESULT_OK.
                    XibApplication.getInstance().putValue(SuzHanvon5_SIGN_KEY, encodeBitmap(shrinkToSizeLimit(rawBitmap)));
                } catch (UnsupportedEncodingException e) {
                    XibApplication.getInstance().putValue(SuzHanvon5_SIGN_KEY, H.a(18843));
                    ErrorLogger.log(H.a(18844), e);
                }

                intent.putExtra(H.a(18845),bundle);

                // The result is set before finish() so the caller receives it in onActivityResult.
                SignActivity.this.setResult(Activity.RESULT_OK,intent);

                SignActivity.this.finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 延迟30ms后更新签名控件配置
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the pad configuration, changes it and writes it back. It runs on the main
                // thread because Handler() binds to the looper of the thread that creates it, here
                // the one running onResume.
                CommonConfig commonConfig = handSign.getConfig();
                commonConfig.setOption(H.a(18878));

                handSign.setConfig(commonConfig);
            }
        },30);
    }
}
