/*
 * Runs on the activity's handler after a page finishes. It skips once while the error flag is set,
 * and otherwise resolves the shared URL on first use. It then evaluates a script built from that
 * URL and hands the result to ScriptResultCallback.
 */
package com.norronex.mf.app.activity;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import app.license.StringTable;

import unnamed.StringUtils2;

public class EvaluateScriptTask implements Runnable {

    public final BaseWebViewActivity owner;
    public final WebView view;
    public final String url;

    public EvaluateScriptTask(BaseWebViewActivity owner, WebView view, String url) {
        this.owner = owner;
        this.view = view;
        this.url = url;
    }

    @SuppressLint("NewApi")
    @Override
    public void run() {
        // Clearing the flag here means only the error page's own finish is skipped.
        if (BaseWebViewActivity.isErrorShowing(owner)) {
            BaseWebViewActivity.setErrorShowing(owner, false);
            return;
        }
        if (StringUtils2.isEmpty(BaseWebViewActivity.getSharedUrl())) {
            BaseWebViewActivity.setSharedUrl(StringUtils2.resolve(owner, owner.getSource(), true));
        }
        BaseWebViewActivity.getBridgeWebView(owner).evaluateJavascript(StringTable.get(14035) + BaseWebViewActivity.getSharedUrl(), new ScriptResultCallback(this));
    }
}
