/*
 * Runs on the UI thread after a captcha image decodes: it sets the image as the text view's
 * background and clears its text, and skips both when no drawable is held.
 */
package cn.com.norronex.mf.v1.helper;

public class CaptchaImageUpdater implements Runnable {
    public final CaptchaRequest captchaRequest;

    public CaptchaImageUpdater(CaptchaRequest captchaRequest) {
        this.captchaRequest = captchaRequest;
    }

    @Override
    public void run() {
        if (CaptchaRequest.getDrawable(captchaRequest) != null) {
            captchaRequest.view.setBackground(CaptchaRequest.getDrawable(captchaRequest));
            captchaRequest.view.setText(null);
        }
    }
}
