/*
 * Passes the start pager's outcome to SplashActivity: success applies the listener's theme and
 * writes the activation setting, while failure applies the same theme without writing it.
 */
package cn.com.norronex.cybpb.activity;

import unnamed.SuccessListener;

public class StartCallback implements SuccessListener {
	public final StartClickListener listener;

	public StartCallback(final StartClickListener l) {
		this.listener = l;
	}

	@Override
	public void onSuccess(final Object data) {
		SplashActivity.applyThemeStatic(listener.activity, listener.theme, true);
	}

	@Override
	public void onFail(String data) {
		SplashActivity.applyThemeStatic(listener.activity, listener.theme, false);
	}

}
