/*
 * Ignores the script's result and, once it arrives, calls the owning activity's onPageRedirect
 * with the view and URL held by the task.
 */
package com.norronex.mf.app.activity;

import android.webkit.ValueCallback;

public class ScriptResultCallback implements ValueCallback<String> {

    public final EvaluateScriptTask task;

    public ScriptResultCallback(EvaluateScriptTask task) {
        this.task = task;
    }

    @Override
    public void onReceiveValue(String value) {
        task.owner.onPageRedirect(task.view, task.url);
    }
}
