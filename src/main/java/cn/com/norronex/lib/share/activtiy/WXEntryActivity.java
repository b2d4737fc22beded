/*
 * Receives intents meant for the opensdk IWXAPI. Each intent, from onCreate or onNewIntent, goes
 * to the api held by a DatabaseImpl from DatabaseManager, which calls back onResp on this
 * activity. onResp passes the response to the backend and finishes. finish always calls release on
 * the DatabaseImpl before closing, even when no api was found.
 */
package cn.com.norronex.lib.share.activtiy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.license.StringTable;

import unnamed.DatabaseImpl;
import unnamed.DatabaseManager;
import unnamed.ScreenHelper;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	public final void handleWxIntent(Intent intent) {
		DatabaseImpl database = DatabaseManager.getInstance().getDatabaseAs(StringTable.getString(19850), DatabaseImpl.class);
		IWXAPI api = database.getApi();
		// With no api nothing can handle the intent, so the activity closes at once.
		if (api != null) {
			api.handleIntent(intent, this);
		} else {
			finish();
		}
	}

	@Override
	public void finish() {
		DatabaseImpl database = DatabaseManager.getInstance().getDatabaseAs(StringTable.getString(19851), DatabaseImpl.class);
		database.release();
		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ScreenHelper.setup(this);
		super.onCreate(savedInstanceState);

		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		handleWxIntent(getIntent());
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so getIntent returns the latest one.
		setIntent(intent);
		handleWxIntent(intent);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		DatabaseManager.getInstance().getDatabase(StringTable.getString(19852)).handleResponse(resp);

		this.finish();
	}
}
