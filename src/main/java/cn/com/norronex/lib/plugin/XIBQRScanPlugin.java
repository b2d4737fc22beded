/*
 * Handles Cordova actions that save an image file to the photo album, build a QR code (optionally
 * encrypted, with a logo and an extra barcode) returned as encoded image strings, and start an
 * activity through PluginDispatcher with request code 259. execute keeps the callback context, and
 * for the last action a decode flag, in fields, so saveBitmap and onActivityResult answer on the
 * context of the most recent execute call. Encryption and decryption both go through
 * PluginDispatcher's config.
 */
package cn.com.norronex.lib.plugin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import cn.com.norronex.zxinglib.core.R;

import com.norronex.mf.core.cordova.CordovaPlugin;

import app.license.StringTable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallbackContext;
import unnamed.ImageCodec;
import unnamed.JsonUtils2;
import unnamed.Logger2;
import unnamed.PluginDispatcher;
import unnamed.PluginDispatcher.ResultCode;
import unnamed.QrCodeUtils;
import unnamed.StringUtils2;

public class XIBQRScanPlugin extends CordovaPlugin {

	private static final String TAG = null;

	/**
	 * Replaced on every execute call; the later replies in saveBitmap and onActivityResult use
	 * whichever context was stored last.
	 */
	private CallbackContext callbackContext;
	/**
	 * Decode flag from the last activity-launching request, read by onActivityResult to choose
	 * between the decrypted and the raw extra.
	 */
	private String needDecode;

	static {
		StringTable.load(XIBQRScanPlugin.class, 404);
	}

	/**
	 * Empty input throws JSONException, so in onActivityResult it leads to the error reply built
	 * in the catch block.
	 */
	private String decryptData(String text) throws JSONException {
		if (StringUtils2.isEmpty(text)) {
			throw new JSONException(StringTable.get(10301));
		}
		return PluginDispatcher.getConfig().decrypt(text, StringTable.get(10300));
	}

	/**
	 * Empty input throws JSONException, which propagates out of execute.
	 */
	private String encryptData(String text) throws JSONException {
		if (StringUtils2.isEmpty(text)) {
			throw new JSONException(StringTable.get(10303));
		}
		return PluginDispatcher.getConfig().encrypt(text, StringTable.get(10302));
	}

	/**
	 * Rewrites one of three known path prefixes to a local prefix and picks a file suffix from the
	 * prefix that matched. A path with none of them is left as it is and uses the third suffix.
	 */
	private void saveBitmap(String localPath) {
		String suffix = null;
		String HEAD_CASE1 = StringTable.get(10304);
		String HEAD_CASE2 = StringTable.get(10307);
		String HEAD_CASE3 = StringTable.get(10309);
		String HEAD_LOCAL = StringTable.get(10305);
		if (localPath.startsWith(HEAD_CASE1)) {
			localPath = localPath.replaceFirst(HEAD_CASE1, HEAD_LOCAL);
			suffix = StringTable.get(10306);
		} else if (localPath.startsWith(HEAD_CASE2)) {
			localPath = localPath.replaceFirst(HEAD_CASE2, HEAD_LOCAL);
			suffix = StringTable.get(10308);
		} else if (localPath.startsWith(HEAD_CASE3)) {
			localPath = localPath.replaceFirst(HEAD_CASE3, HEAD_LOCAL);
			suffix = StringTable.get(10310);
		} else {
			suffix = StringTable.get(10310);
		}
		try {
			Bitmap bm = ImageCodec.decodeFile(localPath);
			// The file name is a fixed prefix plus the current time formatted with a string table
			// pattern, followed by the chosen suffix.
			String name = new SimpleDateFormat(StringTable.get(10311), Locale.getDefault()).format(new Date()).toString();
			String fileName = StringTable.get(10312) + name + suffix;

			// insert image into Photo Album
			String uri = MediaStore.Images.Media.insertImage(this.getActivity().getContentResolver(), bm, fileName, HEAD_LOCAL);

			// if the insert failed
			if (uri == null) {
				callbackContext.error(JsonUtils2.fail(StringTable.get(10313)));
				return;
			}

			callbackContext.success(JsonUtils2.success(uri));
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while decoding the file or inserting it into the album becomes one
			// generic error reply.
			callbackContext.error(JsonUtils2.fail(StringTable.get(10314)));
		}
	}

	@Override
	public boolean execute(final String action, JSONObject args, final CallbackContext callbackContext) throws JSONException {
		Logger2.debug(StringTable.get(10317), StringTable.get(10315) + action + StringTable.get(10316) + args);
		// Stored so replies sent after this method returns reach the current caller.
		this.callbackContext = callbackContext;

		// 保存图片到相册
		if (StringTable.get(10318).equals(action)) {
			String Name = StringTable.get(10319);
			String KEY_PATH = StringTable.get(10320);
			String path = JsonUtils2.getString(args, KEY_PATH, Name);
			if (StringUtils2.isEmpty(path)) {
				callbackContext.error(JsonUtils2.resultJson(ResultCode.RESULT_PARAM_FAILD));
				return true;
			}
			saveBitmap(path);
			return true;

			// 生成二维码
		} else if (StringTable.get(10321).equals(action)) {
			String Name = StringTable.get(10319);
			String KEY_DATA = StringTable.get(10323);
			String data = JsonUtils2.getString(args, KEY_DATA, Name);

			Name = StringTable.get(10322);
			String KEY_BARCODE_SHOWTEXT = StringTable.get(10324);
			String isShowText = JsonUtils2.getString(args, KEY_BARCODE_SHOWTEXT, Name);

			String KEY_ENCRYPT = StringTable.get(10325);
			String isEncrypt = JsonUtils2.getString(args, KEY_ENCRYPT, Name);

			String KEY_BARCODE_ENABLE = StringTable.get(10326);
			String isCreateBarcode = JsonUtils2.getString(args, KEY_BARCODE_ENABLE, Name);

			String KEY_ENABLE_LOGO = StringTable.get(10327);
			String isLogoEnable = JsonUtils2.getString(args, KEY_ENABLE_LOGO, Name);

			String ENABLED_VALUE = StringTable.get(10328);

			// Encryption runs before the emptiness check, so empty data with encryption enabled
			// throws from encryptData instead of returning a parameter error.
			if (ENABLED_VALUE.equals(isEncrypt)) {
				data = encryptData(data);
			}

			if (StringUtils2.isEmpty(data)) {
				callbackContext.error(JsonUtils2.resultJson(ResultCode.RESULT_PARAM_FAILD));
				return true;
			}

			// 获取logo
			Bitmap logo = null;
			if (ENABLED_VALUE.equals(isLogoEnable)) {
				logo = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.white_logo);
			}

			// The QR code is drawn at 600 by 600 pixels, with the logo when it was requested.
			Bitmap resultBitmap = QrCodeUtils.createQrCode(data, 600, 600, logo);
			if (null == resultBitmap) {
				callbackContext.error(JsonUtils2.resultJson(ResultCode.RESULT_PARAM_FAILD));
				return true;
			}

			// 条形码
			JSONObject object = new JSONObject();
			if (ENABLED_VALUE.equals(isCreateBarcode)) {
				String barType = StringTable.get(10329);
				Pattern pattern = Pattern.compile(barType);
				Matcher match = pattern.matcher(data);

				String barcodeData = data;

				// if not barcode format
				if (!match.matches()) {
					// Data that does not fully match the barcode pattern is passed as null. A null
					// barcode bitmap fails the whole request, and the QR bitmap is recycled first.
					barcodeData = null;
				}
				Bitmap barcodeBitmap = QrCodeUtils.createBarcode(getActivity(), barcodeData, 700, 200, ENABLED_VALUE.equals(isShowText));
				if (null == barcodeBitmap) {
					if (!resultBitmap.isRecycled()) {
						resultBitmap.recycle();
					}
					callbackContext.error(JsonUtils2.resultJson(ResultCode.RESULT_PARAM_FAILD));
					return true;
				}
				object.put(StringTable.get(10330), ImageCodec.encodeToString(barcodeBitmap, 100));
			}

			// Both images are encoded at quality 100 and returned under separate keys in one
			// object.
			object.put(StringTable.get(10331), ImageCodec.encodeToString(resultBitmap, 100));
			callbackContext.success(object);
			return true;

		} else if (StringTable.get(10332).equals(action)) {
			String Name = StringTable.get(10322);
			String KEY = StringTable.get(10333);
			// Saved before launching, because the result is handled later in onActivityResult.
			needDecode = JsonUtils2.getString(args, KEY, Name);
			PluginDispatcher.performIndexedAction(this, 516, getActivity(), 259, args);
			return true;
		}

		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only request code 259 is handled here; other codes go to the parent plugin.
		if (requestCode != 259) {
			super.onActivityResult(requestCode, resultCode, intent);
			return;
		}

		String KEY_ERROR_DESC = StringTable.get(10334);
		if (resultCode == Activity.RESULT_OK) {
			JSONObject jsonObject = new JSONObject();
			try {
				if (intent != null) {
					// The extra is decrypted only when the stored flag equals the string table
					// entry; a null intent still gives a success reply with just the description
					// field.
					if (StringTable.get(10337).equals(needDecode)) {
						String KEY = StringTable.get(10338);
						jsonObject.put(KEY, decryptData(intent.getStringExtra(KEY)));
					} else {
						String KEY = StringTable.get(10338);
						jsonObject.put(KEY, intent.getStringExtra(KEY));
					}
				}
				JsonUtils2.putValue(jsonObject, KEY_ERROR_DESC, StringTable.get(10339));
				callbackContext.success(jsonObject);
			} catch (JSONException e) {
				JSONObject object = JsonUtils2.fail(StringTable.get(10340));
				JsonUtils2.putValue(object, KEY_ERROR_DESC, StringTable.get(10341));
				callbackContext.error(object);
			}
			return;
		}

		// Any result other than RESULT_OK for this request code becomes an error reply with its
		// own description.
		JSONObject object = JsonUtils2.fail(StringTable.get(10335));
		JsonUtils2.putValue(object, KEY_ERROR_DESC, StringTable.get(10336));
		callbackContext.error(object);
	}
}
