/*
 * Relays a launch to SplashActivity and hands back a result code that arrives later by local
 * broadcast. onCreate registers the receiver before starting SplashActivity, so a reply sent while
 * the splash runs is not missed. It copies one string extra from its own intent into the forwarded
 * intent and adds one fixed extra. When the broadcast comes, the code it carries becomes this
 * activity's result and the activity finishes. onDestroy removes the receiver.
 */
package cn.com.norronex.cybpb.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import app.license.StringTable;

import cn.com.norronex.cybpb.R;

import unnamed.LocalBroadcast;

public class EkiclRectActivity extends Activity {
    public BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent data) {
            // If the broadcast has no code extra, 0 is used, so the caller still gets a result
            // before finish.
            int resultCode = data.getIntExtra(StringTable.get(802), 0);
            EkiclRectActivity.this.setResult(resultCode);
            EkiclRectActivity.this.finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_from_page);
        IntentFilter f = new IntentFilter();
        f.addAction(StringTable.get(18263));
        // Registration goes through the local broadcaster, so only broadcasts sent inside this app
        // reach the receiver, and only while this activity is alive.
        LocalBroadcast.getInstance(this).registerReceiver(this.resultReceiver, f);
        Intent intent = getIntent();
        Intent toSplash = new Intent(this, SplashActivity.class);
        String srcMfId = StringTable.get(18264);
        String action = intent.getStringExtra(srcMfId);
        toSplash.putExtra(StringTable.get(18265), StringTable.get(18266));
        // The same key, srcMfId, is used to read and to write this extra, so the value passes
        // through unchanged. If it is missing, null is forwarded.
        toSplash.putExtra(srcMfId, action);
        startActivity(toSplash);
    }

    @Override
    public void onDestroy() {
        LocalBroadcast.getInstance(this).unregisterReceiver(this.resultReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
