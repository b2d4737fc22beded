/*
 * Serves two bridge actions. The first builds a dialog that lists each installed map app and
 * launches a route to the given coordinates in the app the user picks. The second calls
 * performNavigation on the UI thread when a type argument matches. Map package names and labels
 * come from string resources, and each option builds its URI only when tapped, from the lat, lng,
 * mode and destination captured at call time. If none of the four packages is installed, a toast
 * is shown instead of the dialog; every other action goes to the parent plugin.
 */
package cn.com.norronex.cybpb.plugin;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.norronex.mf.web.plugin.XIBNavigatePlugin;

import cn.com.norronex.cybpb.R;

import app.license.H;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger2;
import unnamed.ToastUtils;
import unnamed.ErrorLogger;
import unnamed.ScreenUtils;
import unnamed.PluginCallback;
import unnamed.JsonParser;
import unnamed.OptionDialog;

public class MyXIBNavigatePlugin extends XIBNavigatePlugin {
    private static final String TAG = null;

    static {
        H.a(MyXIBNavigatePlugin.class, 571);
    }

    /**
     * 检查某个应用是否安装
     */
    private boolean checkAppInstalled(String packageName) {
        // getPackageInfo throws NameNotFoundException for an absent package; that is caught,
        // logged and turned into false.
        PackageManager packageManager = getActivity().getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            ErrorLogger.log(H.a(1522), e);
            return false;
        }
    }

    @Override
    public boolean execute(final String action, final JSONObject args, final PluginCallback callbackContext) throws JSONException {
        // The action and full arguments are logged on every call, before any dispatch.
        Logger2.debug(H.a(1525), H.a(1523) + action + H.a(1524) + args.toString());
        if (H.a(1526).equals(action)) {
            // The org.json arguments are re-parsed from their string form into a fastjson object;
            // the four values are final because the option listeners read them later, when the
            // user taps.
            final com.alibaba.fastjson.JSONObject jsonObject = JsonParser.parse(args.toString());
            final String lat = jsonObject.getString(H.a(1527));
            final String lng = jsonObject.getString(H.a(1528));
            final String mode = jsonObject.getString(H.a(1529));
            final String destination = jsonObject.getString(H.a(1530));
            OptionDialog.Builder builder = new OptionDialog.Builder(getActivity())
                    .setCancelable(false);
            builder.setTitle(getActivity().getString(R.string.choose_map));
            // Options are added in a fixed order (baidu, gaode, tencent, google resource names),
            // and only for installed packages.
            if (this.checkAppInstalled(getActivity().getString(R.string.baidu_map_package_name))) {
                builder.addOption(getActivity().getString(R.string.baiduMap),
                        ScreenUtils.getColor(R.color.dialog_choose_map_text_color), new OptionDialog.OnOptionClickListener() {
                            // Only a tap on the option text launches the map; the button callback
                            // does nothing.
                            @Override
                            public void onOptionButtonClick() {

                            }

                            @Override
                            public void onOptionTextClick() {
                                // destination passes through three replaceAll calls that all use
                                // the same replacement string, and replaceAll treats each first
                                // argument as a regular expression; lat and lng go in unencoded,
                                // and mode chooses one of two fixed fragments by equality with one
                                // H.a value.
                                Uri uri = Uri.parse(H.a(13199) + destination.replaceAll(H.a(13200), H.a(13201)).replaceAll(H.a(13202), H.a(13201)).replaceAll(H.a(13203), H.a(13201)) + H.a(13204) + lat + H.a(13205) + lng + H.a(13206) + (mode.equals(H.a(13207)) ? H.a(13208) : H.a(13209)) + H.a(13210));
                                Intent intent = new Intent(H.a(13211), uri);
                                intent.addCategory(H.a(13212));
                                getActivity().startActivity(intent);
                            }
                        });
            }
            if (this.checkAppInstalled(getActivity().getString(R.string.gaode_map_package_name))) {
                builder.addOption(getActivity().getString(R.string.gaodeMap),
                        ScreenUtils.getColor(R.color.dialog_choose_map_text_color), new OptionDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionButtonClick() {

                            }

                            @Override
                            public void onOptionTextClick() {
                                // Unlike the option above, this one escapes destination with
                                // Uri.encode instead of replaceAll, and it compares mode against a
                                // different key.
                                Uri uri = Uri.parse(H.a(13241) + lat + H.a(13242) + lng + H.a(13243) + Uri.encode(destination) + H.a(13244) + (mode.equals(H.a(13245)) ? H.a(13246) : H.a(13247)));
                                Intent intent = new Intent(H.a(13248), uri);
                                intent.addCategory(H.a(13249));
                                getActivity().startActivity(intent);
                            }
                        });
            }
            if (this.checkAppInstalled(getActivity().getString(R.string.tencent_map_package_name))) {
                builder.addOption(getActivity().getString(R.string.tengxunMap),
                        ScreenUtils.getColor(R.color.dialog_choose_map_text_color), new OptionDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionButtonClick() {

                            }

                            @Override
                            public void onOptionTextClick() {
                                // This option uses only lat and lng, ignoring destination and
                                // mode, and pins the intent with setPackage instead of adding a
                                // category.
                                Uri uri = Uri.parse(H.a(13261) + lat + H.a(13262) + lng);
                                Intent intent = new Intent(H.a(13263), uri);
                                intent.setPackage(H.a(13264));
                                getActivity().startActivity(intent);
                            }
                        });
            }
            if (this.checkAppInstalled(getActivity().getString(R.string.google_map_package_name))) {
                builder.addOption(getActivity().getString(R.string.googleMap),
                        ScreenUtils.getColor(R.color.dialog_choose_map_text_color), new OptionDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionButtonClick() {

                            }

                            @Override
                            public void onOptionTextClick() {
                                // destination is escaped with Uri.encode and placed before the
                                // coordinates.
                                Uri uri = Uri.parse(H.a(13360) + Uri.encode(destination) + H.a(13361) + lat + H.a(13362) + lng);
                                Intent intent = new Intent(H.a(13363), uri);
                                intent.addCategory(H.a(13364));
                                getActivity().startActivity(intent);
                            }
                        });
            }
            // All four packages are checked again to decide whether the dialog has any option;
            // with none installed that means eight failed lookups and eight log entries (four
            // above, four here), and then the toast.
            if (this.checkAppInstalled(getActivity().getString(R.string.google_map_package_name))
                    || this.checkAppInstalled(getActivity().getString(R.string.tencent_map_package_name))
                    || this.checkAppInstalled(getActivity().getString(R.string.gaode_map_package_name))
                    || this.checkAppInstalled(getActivity().getString(R.string.baidu_map_package_name))) {
                builder.create().show();
            } else {
                ToastUtils.show(getActivity().getString(R.string.none_map_app_tip));
            }
            // true is returned in both branches, and the callback is never answered for this
            // action.
            return true;
        } else if (H.a(1531).equals(action)) {
            // org.json getString throws JSONException when the key is missing, and execute lets
            // that propagate.
            String type = args.getString(H.a(1532));
            if (H.a(1533).equals(type)) {
                // The call is posted to the UI thread and execute returns true at once without
                // waiting; a type that does not match falls through to super.execute.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().performNavigation();
                    }
                });
                return true;
            }
        }

        return super.execute(action, args, callbackContext);
    }

}
