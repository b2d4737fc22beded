/*
 * Robolectric tests that call the app's bridge plugins from a page opened by PageCalls.open, using
 * PageCalls.call with the service name, action and key/value arguments. Each test reads the status
 * of the answers and the side effects: stored settings, toasts, started intents, local broadcasts
 * and dialogs, whose buttons PageCalls.press taps. In these tests status 1 follows success, 2 a
 * refused input and 3 an unknown action. The nested Calendar provider, registered under the
 * calendar authority, keeps calendars and events in an in-memory SQLite database so the calendar
 * actions can insert, query and delete.
 */
package cn.com.norronex.cybpb.plugin;

import static com.norronex.mf.web.plugin.PageCalls.call;
import static com.norronex.mf.web.plugin.PageCalls.press;
import static com.norronex.mf.web.plugin.PageCalls.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import app.license.H;

import cn.com.norronex.cybpb.R;
import cn.com.norronex.cybpb.activity.MainActivity;
import cn.com.norronex.mf.v1.activity.MFWebViewActivity;

import com.norronex.mf.app.XibApplication;
import com.norronex.mf.web.plugin.PageCalls;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.LocalBroadcast;
import unnamed.OptionDialog;

@RunWith(RobolectricTestRunner.class)
public class CybPluginsTest {

	/** The login mode is stored; an unknown action is refused. */
	@Test
	public void bioLogin() throws Exception {
		MFWebViewActivity activity = PageCalls.open();
		call(activity, "BioLoginPlugin", H.a(4398), H.a(4395), "face");
		assertEquals("face", XibApplication.getInstance().getString(H.a(4397), null));
		// "none" is not an action the plugin knows, so the answer's status is 3.
		assertEquals(3, status(call(activity, "BioLoginPlugin", "none")));
	}

	/** Without a map app a toast says so; with one, its option starts the navigation. */
	@Test
	public void navigateWithMaps() throws Exception {
		MFWebViewActivity activity = PageCalls.open();
		// Keys from H.a alternate with their values.
		Object[] args = {H.a(1527), "22.5", H.a(1528), "114.1", H.a(1529), "drive", H.a(1530), "Bank"};
		call(activity, "MyXIBNavigatePlugin", H.a(1526), args);
		// No map app is installed yet, so the plugin only shows the toast.
		assertEquals(activity.getString(R.string.none_map_app_tip), ShadowToast.getTextOfLatestToast());

		PackageInfo baidu = new PackageInfo();
		baidu.packageName = activity.getString(R.string.baidu_map_package_name);
		// Installing a package with the Baidu map package name lets the plugin find a map app and
		// offer it as an option.
		shadowOf(activity.getPackageManager()).installPackage(baidu);
		call(activity, "MyXIBNavigatePlugin", H.a(1526), args);
		((OptionDialog) ShadowDialog.getLatestDialog()).options.get(0).listener.onOptionTextClick();
		// The option's click started an intent whose data string carries the latitude 22.5.
		Intent map = shadowOf(activity).getNextStartedActivity();
		assertTrue(map.getDataString().contains("22.5"));
	}

	/**
	 * The page answers at once; once confirmed, an address opens in the browser, and without one
	 * the result goes out as a broadcast.
	 */
	@Test
	public void callbackReact() throws Exception {
		MFWebViewActivity activity = PageCalls.open();
		// The status is 1 before any dialog button is pressed, so the page gets its answer at
		// once.
		assertEquals(1, status(call(activity, "XIBCallbackReactPlugin", H.a(414), H.a(4329), "https://example.org/r")));
		press(cn.com.norronex.mf.v1.R.id.ok);
		// getNextStartedActivity removes each intent it returns, so this call and the next read
		// two intents in the order they were started: MainActivity first, then the address.
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("https://example.org/r", shadowOf(activity).getNextStartedActivity().getDataString());

		List<Intent> results = new ArrayList<>();
		// The receiver is registered before the call so it can catch the broadcast that follows
		// the press.
		LocalBroadcast.getInstance(activity).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				results.add(intent);
			}
		}, new IntentFilter(H.a(4331)));
		call(activity, "XIBCallbackReactPlugin", H.a(414), H.a(4329), "", H.a(4335), 7);
		press(cn.com.norronex.mf.v1.R.id.ok);
		// The default of 0 keeps a missing extra distinct from the expected 7.
		assertEquals(7, results.get(0).getIntExtra(H.a(4337), 0));
	}

	/**
	 * Toast, dialog, progress, open URI and e-mail act and answer; an empty URI fails; a calendar
	 * event is added, listed and deleted through the calendar provider.
	 */
	@Test
	public void commonTools() throws Exception {
		// The provider is registered before the activity opens, so the plugin's calendar queries
		// resolve to it.
		Robolectric.setupContentProvider(Calendar.class, "com.android.calendar");
		MFWebViewActivity activity = PageCalls.open();
		String tools = "MyXIBCommonToolsPlugin";
		assertEquals(1, status(call(activity, tools, H.a(14616), H.a(14612), "hi")));
		assertNotNull(ShadowToast.getLatestToast());
		// The dialog's answer arrives only after OK is pressed, so its status is read after the
		// press.
		List<JSONObject> dialog = call(activity, tools, H.a(14617), H.a(14607), "msg");
		press(cn.com.norronex.mf.v1.R.id.ok);
		assertEquals(1, status(dialog));
		call(activity, tools, H.a(14618), H.a(14608), "wait", H.a(14610), H.a(9000));
		assertTrue(activity.loading);
		call(activity, tools, H.a(14619));
		assertEquals(false, activity.loading);

		assertEquals(1, status(call(activity, tools, H.a(14621), H.a(14570), "https://example.org/u")));
		assertEquals("https://example.org/u", shadowOf(activity).getNextStartedActivity().getDataString());
		// An empty URI opens nothing and answers with status 2.
		assertEquals(2, status(call(activity, tools, H.a(14621), H.a(14570), "")));
		assertEquals(1, status(call(activity, tools, H.a(14622), H.a(14575), "subject", H.a(14577), "text",
				H.a(14580), "[\"a@example.org\"]", H.a(14582), "[]", H.a(14584), "[]")));
		// The started intent is a chooser, and the mail intent sits in its EXTRA_INTENT extra.
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("a@example.org", mail.getStringArrayExtra(H.a(14581))[0]);

		assertEquals(1, status(call(activity, tools, H.a(14623), "title", "Pay rent", "startTime", 1000)));
		List<JSONObject> all = call(activity, tools, H.a(14626));
		String events = all.get(0).getJSONObject("message").getString(H.a(14565));
		assertTrue(events.contains("Pay rent"));
		// The first insert into the empty events table gets rowid 1. Deleting it answers 1, and
		// the same delete again finds no row and answers 2.
		assertEquals(1, status(call(activity, tools, H.a(14625), "id", 1)));
		assertEquals(2, status(call(activity, tools, H.a(14625), "id", 1)));
		// An event with no title is refused with status 2.
		assertEquals(2, status(call(activity, tools, H.a(14623), "startTime", 1000)));
	}

	/** The calendar provider's stand-in: one calendar and its events, in memory. */
	public static class Calendar extends ContentProvider {
		/**
		 * Created in onCreate and used by every later call, and lost when the process ends.
		 */
		private SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			// create(null) opens a database held only in memory.
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY)");
			// One calendar with id 1 is there for new events to point at.
			db.execSQL("INSERT INTO calendars VALUES (1)");
			db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id, title, description, dtstart, dtend, eventTimezone)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The first path segment names the table, so a URI ending in /events queries the
			// events table. No grouping is done.
			return db.query(uri.getPathSegments().get(0), projection, selection, args, null, null, order);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// The new rowid is appended to the URI. SQLiteDatabase.insert returns -1 when the
			// insert fails, and that would give a URI ending in -1.
			return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(0), null, values));
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			// The selection is ignored and the last path segment is used as the row id, so a URI
			// ending in /events/1 deletes row 1. It returns the number of rows removed, which is 0
			// once that row is gone.
			return db.delete(uri.getPathSegments().get(0), "_id=?", new String[] {uri.getLastPathSegment()});
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			// Updates change nothing and report 0 rows.
			return 0;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}
	}
}
