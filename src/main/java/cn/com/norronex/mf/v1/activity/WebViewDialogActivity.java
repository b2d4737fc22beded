/*
 * Shows the inherited web view over a coloured backdrop: onCreate makes the web view transparent
 * and paints the root layout with a colour from the intent, and onDestroy restores the web view's
 * background.
 */
package cn.com.norronex.mf.v1.activity;

import android.graphics.Color;
import android.os.Bundle;

import app.license.H;

import unnamed.ErrorLogger;

public class WebViewDialogActivity extends MFWebViewActivity {
    public int savedAlpha;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String hexColor = getIntent().getStringExtra(H.a(10292));
        // The fallback colour is parsed first, so a missing or malformed extra, which makes
        // parseColor throw, leaves it in place.
        int color = Color.parseColor(H.a(10293));
        try {
            color = Color.parseColor(hexColor);
        } catch (Exception e) {
            ErrorLogger.log(H.a(10294), e);
        }
        // webView 背景透明
        savedAlpha = webView2.getBackground().getAlpha();
        webView2.setBackgroundColor(Color.TRANSPARENT);
        webView2.getBackground().setAlpha(0);

        webRootLayout.setBackgroundColor(color);
        webContainer.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onDestroy() {
        webView2.setBackgroundColor(-1); // 白色
        webView2.getBackground().setAlpha(savedAlpha);
        super.onDestroy();
    }
}
