/*
 * Checks an RSA-signed license against a public key from DalreLiaEncrypt.getKey, then applies
 * rules that depend on the license type: one type needs the app's package name in a list, another
 * a validity period. Callers must call setLicenseData before verify, which stores the context that
 * showDialog and the reminder thread later cast to Activity. The verified field backs isVerified,
 * and dialogShowing, cleared by the dismiss listener, stops showDialog from showing the dialog
 * while it is already up. parseYear, parseMonth and parseDay read a yyyyMMdd prefix for
 * isWithinPeriod.
 */
package cn.dalrelia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.Time;

import app.license.StringTable;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Base64Util;

public class LicenseVerifier {
	public boolean verified = false;
	public String licenseData = null;
	public Context context = null;
	public AlertDialog dialog = null;
	public boolean dialogShowing = false;

	public final int maxAttempts = 2;
	/**
	 * 5 * 60 * 1000 = 300000 ms, the sleep between reminder dialogs.
	 */
	public final int checkIntervalMs = 5 * 60 * 1000;

	public static Object lock = new Object();

	public boolean isVerified() {
		return verified;
	}


	/**
	 * Reads characters 4-5 and subtracts 1 because android.text.format.Time months are 0-based, so
	 * month digits "07" give 6.
	 */
	public final int parseMonth(String s) {
		return Integer.parseInt(s.substring(4, 6)) - 1;
	}

	public final int parseDay(String s) {
		return Integer.parseInt(s.substring(6, 8));
	}

	/**
	 * Time.set takes day, month, year in that order, hence the argument order.
	 */
	public final Time parseTime(String s) {
		Time t = new Time();
		t.set(parseDay(s), parseMonth(s), parseYear(s));
		return t;
	}

	public final int parseYear(String s) {
		return Integer.parseInt(s.substring(0, 4));
	}

	public void setLicenseData(String data) {
		licenseData = data;
	}
	
	/**
	 * Builds the dialog once and reuses it; the positive button's listener is empty, so a tap only
	 * dismisses, which fires onDismiss and clears dialogShowing.
	 */
	public final void showDialog() {
		if (dialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(StringTable.get(22275));
			builder.setMessage(StringTable.get(22276));
			DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
				}
				
			};
			builder.setPositiveButton(StringTable.get(22277), l);
			dialog = builder.create();
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					dialogShowing = false;
				}
				
			});
		}
		
		// Requires context to be an Activity; nothing is shown while it is finishing or while the
		// dialog is already up.
		if (!dialogShowing && !((Activity)context).isFinishing()) {
			dialog.show();
			dialogShowing = true;
		}
	}
	
	/**
	 * Returns false when no license is set, the separator is missing, the signature fails, code is
	 * absent or non-zero, the type is unrecognised, a required flag or field is missing, or a
	 * caught exception occurs.
	 */
	public boolean verify(Context context) {
		if (licenseData == null) return false;
		this.context = context;
		// the decoded license holds the signature, then a separator, then the signed JSON
		String raw = new String(Base64Util.decode(licenseData, 2));
		if (!raw.contains(StringTable.get(22284)))
			return false;
		// Text before the first separator is Base64-decoded again to get the signature bytes; data
		// begins at the separator itself.
		byte[] sig = Base64Util.decode(raw.substring(0, raw.indexOf(StringTable.get(22284))), 2);
		String data = raw.substring(raw.indexOf(StringTable.get(22284)));
		try {
			String keyStr = DalreLiaEncrypt.getKey();
			String moduls = keyStr.substring(0,keyStr.indexOf(StringTable.get(22283)));
			// The exponent starts one character past the delimiter, which presumes a one-character
			// delimiter.
			String exponent = keyStr.substring(keyStr.indexOf(StringTable.get(22283))+1);

			BigInteger b1 = new BigInteger(moduls);
			BigInteger b2 = new BigInteger(exponent);
			RSAPublicKeySpec keySpec = new RSAPublicKeySpec(b1, b2);
			KeyFactory factory = KeyFactory.getInstance(StringTable.get(22285));
			RSAPublicKey publicKeyObj = (RSAPublicKey) factory
					.generatePublic(keySpec);
			Signature signature = Signature.getInstance(StringTable.get(22286));
			signature.initVerify(publicKeyObj);
			// The signature covers data's bytes in the platform default charset, using the
			// algorithm named in StringTable.
			signature.update(data.getBytes());
			if (!signature.verify(sig)) return false;
			JSONObject jObject = new JSONObject(data);
			int code = -1;
			if (jObject.has(StringTable.get(22282)))
				code = jObject.getInt(StringTable.get(22282));
			// A missing code field counts as -1 and fails.
			if (code != 0) return false;
			String type = null;
			if (jObject.has(StringTable.get(22281)))
				type = jObject.getString(StringTable.get(22281));
			boolean verified = true;
			final String key = StringTable.get(22287);
			final String pKey = StringTable.get(22280);
			final String eKey = StringTable.get(22279);
			final String sKey = StringTable.get(22278);
			// Period type: flags must have the value-2 bit set; the dates are checked only when
			// both start and expire are present, otherwise the local verified stays true.
			if (type != null && type.equalsIgnoreCase(StringTable.get(22288)))
			{
				int flags = 0;
				if (jObject.has(key))
					flags = jObject.getInt(key);
				if ((flags & 2) == 0) return false;
				String expire = null;
				String start = null;
				if (jObject.has(eKey))
					expire = jObject.getString(eKey);
				if (jObject.has(sKey))
					start = jObject.getString(sKey);
				if (expire != null && start != null)
					verified = isWithinPeriod(start, expire);
			} else if (type == null || type.equalsIgnoreCase(StringTable.get(22289))) {
				JSONArray pArray = null;
				if (jObject.has(pKey))
					pArray = jObject.getJSONArray(pKey);
				int flags = 0;
				if (jObject.has(key))
					flags = jObject.getInt(key);
				if (pArray != null) {
					if ((flags & 2) != 0) {
						String pName = context.getPackageName();
						boolean contained = false;
						for (int i=0; i<pArray.length(); i++) {
							String p = pArray.getString(i);
							if (p.equals(pName))
							{
								contained = true;
								break;
							}
						}
						if (!contained) return false;
					} else return false;
				} else return false;
				this.verified = true;
				return verified;
			} else return false;
			this.verified = false;
			// On a failed period check the dialog shows now and a thread re-shows it on the UI
			// thread every checkIntervalMs; its loop has no exit, and interrupts are printed and
			// the loop continues.
			if (!verified) {
				showDialog();
				new Thread () {
					@Override
					public void run () {
						while (true) {
							try {
								Thread.sleep(checkIntervalMs);
								if (! ((Activity)LicenseVerifier.this.context).isFinishing()) {
									((Activity)LicenseVerifier.this.context).runOnUiThread(new Runnable() {

										@Override
										public void run() {
											showDialog();
										}
									});
								}
							} catch (InterruptedException ie) {
								ie.printStackTrace();
							}
						}
					}
				}.start();
			}
			return verified;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		} catch (SignatureException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Both comparisons are strict, so a current time equal to start or expire fails; the current
	 * time uses the time zone named in StringTable.
	 */
	public final boolean isWithinPeriod(String s, String t) {
		Time cur = new Time(StringTable.get(22290));
		cur.setToNow();
		Time start = parseTime(s);
		Time expire = parseTime(t);
		return cur.after(start) && cur.before(expire);
	}
}
