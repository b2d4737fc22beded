/*
 * Decides whether and how to update the app by comparing the current version with profile data
 * from ProfileReader, then shows a check, must-update or suggest-update dialog. onStart picks the
 * matching profile entry and calls checkUpdate, which chooses the dialog; clickListener handles
 * the dialog buttons and either reuses a cached package or requests one through RequestSender.
 * Results come back to the handler as Messages, which dismiss dialogs, draw progress, install the
 * package or report errors to callback. latestVersion, updateDialog, downloadDialog and fileSize
 * are shared across these steps. The handler's progress case uses statusText, percentText and
 * progressBar, which only showProgressDialog assigns.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.norronex.mf.v1.R;
import cn.com.norronex.mf.v1.app.XibMFApplication;

import com.norronex.mf.app.XibApplication;

import app.license.StringTable;

import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

/**
 * 应用程序升级器。
 * 从服务器端获取版本信息，并与当前版本和用户配置信息比较，决定是否提示某种升级。<br>
 * 本类处理升级的过程如下：
 * <ol>
 * <li>读取服务器端升级信息；
 * <li>对比当前版本，分析并处理用户配置选项；
 * <li>如果需要升级，将新版本下载并安装；
 * <li>通过回调接口返回UI。
 * </ol>
 * */
public class UpdateChecker implements AppUpdater.FinishListener {

	public final int kind = 2;
	/** 应用程序实例 */
	public XibMFApplication application;
	/** 更新完成或失败时的回调 */
	public AppUpdater.UpdateListener callback;
	/** 比较版本时，是否提示用户 */
	public boolean showDialog = false;

	/** UI功能需要依赖activity对象运行 */
	public Activity activity = null;
	/** 更新信息 */
	public ProfileReader.ProfileEntry latestVersion = null;

	// UpdateChecker方法响应的事件，事件处理在handler内进行
	private final static int PROGRESS_DIALOG_CANCEL = 5;
	/**
	 * The handler switch dispatches on these what values; a Message with any other value is
	 * ignored.
	 */
	private final static int DOWNLOAD_PROGRESS = 13825;
	private final static int DOWNLOAD_PROGRESS_UPDATE = 13826;
	private final static int DOWNLOAD_ERROR = 244;

	/** 显示下载进度的对话框实例 */
	public AlertDialog downloadDialog = null;
	/** 检查更新的对话框 */
	public AlertDialog updateDialog;
	/** 下载进度对话框上用来显示状态信息的文本框 */
	public TextView statusText = null;
	/** 下载进度对话框上用来显示百分比的文本框 */
	public TextView percentText = null;
	/** 下载进度对话框上用来显示进度的进度条 */
	public ProgressBar progressBar = null;

	/** 升级文件的大小，以字节计 */
	public long fileSize;
	/** 用户界面和下载过程交互逻辑的事件处理 */
	public Handler handler;

	/**
	 * The application singleton is cast to XibMFApplication, so a different application class
	 * fails here with a ClassCastException.
	 */
	public UpdateChecker(Activity acti, AppUpdater.UpdateListener listener) {
		activity = acti;
		this.callback = listener;
		application = (XibMFApplication) XibApplication.getInstance();

		// The no-argument Handler binds to the Looper of the constructing thread, so the checker
		// must be built on a thread that has one, normally the UI thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// msg.obj must be the package path as a String; the download dialog is closed
				// before installation starts.
				case PROGRESS_DIALOG_CANCEL:
					if (downloadDialog != null && downloadDialog.isShowing())
						downloadDialog.dismiss();

					// 安装应用程序
					installApk((String) msg.obj);
					break;

				// msg.obj carries the total size as a decimal string, and parseLong throws on
				// anything else; the listener captured by the constructor is used here, not the
				// callback field.
				case DOWNLOAD_PROGRESS:
					if (null != msg.obj) {
						if (listener != null)
							listener.onMessage(null);
						// 得到升级程序文件的大小
						fileSize = Long.parseLong((String) msg.obj);
					}
					break;

				case DOWNLOAD_PROGRESS_UPDATE:
					if (null != msg.obj) {
						// 显示升级信息的下载
						long fileLoadSize = Long.parseLong((String) msg.obj);
						// A size of zero would divide by zero and out-of-range counts would give
						// odd percentages, so these messages are dropped. For example, 512000 of
						// 2048000 bytes gives 51200000 / 2048000 = 25; multiplying by 100 first
						// keeps integer precision, and long arithmetic keeps the product from
						// overflowing.
						if (fileSize > 0 && fileLoadSize >= 0 && fileLoadSize <= fileSize) {
							long p = fileLoadSize * 100L;
							p = p / fileSize;
							// 下载的白分比
							int persent = (int) (p);
							progressBar.setProgress(persent);
							percentText.setText(persent + StringTable.get(10066));

							statusText.setText(activity.getString(R.string.update_downloading));

							// Sizes are shown in mebibytes: 512000 and 2048000 bytes give about
							// 0.49 and 1.95.
							if (fileSize > 1024) {
								double loadCount = fileLoadSize / 1024.0 / 1024.0;
								double totalCount = fileSize / 1024.0 / 1024.0;
								statusText.append(StringTable.get(10067) + String.format(StringTable.get(10068), loadCount)
								+ StringTable.get(10069) + String.format(StringTable.get(10068), totalCount) + StringTable.get(10070));
							}
						}
					}
					break;

				case DOWNLOAD_ERROR:
					if (null != downloadDialog && downloadDialog.isShowing()) {
						downloadDialog.dismiss();
					}

					// The error counter is persisted as a string, read with a default from
					// StringTable and parsed; a stored non-integer makes parseInt throw before the
					// error is reported.
					int count = Integer.parseInt(application.getString(StringTable.get(10072), StringTable.get(10071)));
					count++;
					application.putString(StringTable.get(10072), String.valueOf(count));
					// Timeout and communication errors from sendErrorMessage carry no text, so
					// they are reported by their numeric code in arg1.
					if (null != msg.obj) {
						String errinfo = (String) msg.obj;
						notifyCallbackError(false, errinfo);
					} else {
						notifyInitError(false, msg.arg1);
					}
					break;
				}
			}
		};
	}

	/**
	 * 更新检查完成后的回调方法
	 */
	@Override
	public void onStart() {
		// A null or empty profile list is reported as a failed check, along with the current
		// version.
		List<ProfileReader.ProfileEntry> profileList = ProfileReader.getProfileEntries();
		if (null == profileList || profileList.isEmpty()) {
			if (callback != null) {
				final String appVersion = ActionManager.getInstance().getCurrentVersion();
				callback.onCheckFailed(appVersion);
			}
		} else {
			final String appVersion = ActionManager.getInstance().getCurrentVersion();
			// With a null current version nothing is reported to callback.
			if (appVersion != null) {
				boolean ret = isNewerVersion(appVersion, ProfileReader.getFifthSetting());
				if (ret) {
					// 就是本版本，如果有ret是true时说明有新版本存在，如果ret为false时说明没有新版本号
					boolean noUpdate = true;

					// The first entry whose primary value equals the current version wins, because
					// of the break below.
					for (ProfileReader.ProfileEntry entry : profileList) {
						if (appVersion.equals(entry.getPrimary())) {

							noUpdate = false;
							latestVersion = entry;
							// 将最新版本更新信息写入到applicaton对象中
							application.putObject(StringTable.get(9625), entry);

							// 比较当前版本，并给用户提示更新
							// 1.检测用户参数是否更新
							// 2.如果不需要更新，通知主界面，升级环节完毕
							// 3.否则依据更新参数进行更新 提示用户
							checkUpdate(appVersion, showDialog);
							break;
						}
					}
					// 循环中没有找到相同版本号
					if (noUpdate) {
						// 比较当前版本，并给用户提示更新
						latestVersion = null;
						// With no matching entry latestVersion is cleared, so checkUpdate, when
						// showDialog is false, goes straight to the must-update dialog.
						checkUpdate(appVersion, showDialog);
					}
				} else {
					// When the fifth setting is not newer, the first entry is still stored, but
					// the result is reported as a failed check.
					latestVersion = profileList.get(0);
					application.putObject(StringTable.get(9625), latestVersion);
					if (callback != null)
						callback.onCheckFailed(appVersion);
				}
			}
		}
	}

	/**
	 * nexttime更新按钮，cancel是取消按钮
	 * 处理来自更新对话框上的事件，例如单击对话框上的按钮等。
	 */
	public View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			int id = v.getId();
			// Update button: close the check dialog, then install a verified cached package or
			// download a new one.
			if (id == R.id.update) {
				// 关闭更新对话框
				downloadDialog = null;
				if (updateDialog != null && updateDialog.isShowing()) {
					updateDialog.dismiss();
				}
				// 检测SD卡是否存在,并且判断更新参数配置信息。
				if (FileUtils.isExternalStorageMounted() && ProfileReader.getThirdSetting().endsWith(StringTable.get(9973))) {

					// If the stored value equals the fixed one from StringTable, neither the cache
					// nor the download is used and only a toast is shown.
					String sp_tempfileurl = application.getString(StringTable.get(9974), StringTable.get(9975));
					if (!StringTable.get(9976).equals(sp_tempfileurl)) {
						final String tempUrl = application.getString(StringTable.get(9977), StringTable.get(9978));
						final String tempFile = application.getString(StringTable.get(9979), StringTable.get(9980));
						int attempts = Integer.parseInt(application.getString(StringTable.get(9982), StringTable.get(9981)));
						// 计数只在文件和地址都相符时才增加
						if (!StringUtils2.isEmpty(tempFile) && tempUrl.equals(ProfileReader.getThirdSetting()) && ++attempts < 2) {
							if (FileUtils.fileContentMatches(tempFile, ProfileReader.getFirstSetting())) {
								application.putString(StringTable.get(9982), String.valueOf(attempts));
								String filePath = tempFile;
								sendMessage(PROGRESS_DIALOG_CANCEL, filePath, null);
								return;
							}
						}
						// The anonymous request needs an effectively final copy of the counter.
						final int attemptCount = attempts;

						// 更新Url地址
						RequestSender sender = new RequestSender(handler);
						AppRequest req = new AppRequest(ProfileReader.getThirdSetting(), 0) {
							@Override
							public void onRequestResult(RequestTask.ResultCode rc, byte[] data, String desc) {
								// The count is fixed when the request is built, so this check sees
								// the value counted before sending.
								if (attemptCount >= 2) {
									application.putString(StringTable.get(18676), StringTable.get(18677));
								}
								if (rc != RequestTask.ResultCode.RESULT_SUCCESS) {
									sendErrorMessage(rc, activity.getString(R.string.update_try_browser));
									return;
								}

								try {
									// The response body is decoded as the path of the downloaded
									// file, using a charset name from StringTable; the file must
									// match the first setting before it is installed.
									String apkPath = new String(data, StringTable.get(18678));
									if (!FileUtils.fileContentMatches(apkPath, ProfileReader.getFirstSetting())) {
										sendErrorMessage(RequestTask.ResultCode.RESULT_PARAM_ERROR, activity.getString(R.string.update_file_check_failed));
										return;
									}
									application.putString(StringTable.get(18679), StringTable.get(18680));
									sendMessage(PROGRESS_DIALOG_CANCEL, apkPath, null);
								}
								catch (UnsupportedEncodingException e) {
									e.printStackTrace();
									sendErrorMessage(RequestTask.ResultCode.RESULT_PARAM_ERROR, activity.getString(R.string.update_response_disaccord));
								}
							}
							@Override
							public Map<String, String> getParameters() {
								return null;
							}
						};
						// The request is sent first, then the progress dialog is posted to the UI
						// thread, so early handler messages may arrive before its views exist.
						sender.send(req, NetworkConfig.getDefault());
						showProgressDialog();
					} else {
						StatusBarUtils.showToast(activity, PageStack.getInstance().getText(StringTable.get(9983)));
					}
				} else {
					StatusBarUtils.showToast(activity, PageStack.getInstance().getText(StringTable.get(9983)));
				}
				// Returning here skips the shared dismiss at the end, since the update dialog was
				// already closed above.
				return;

			} else if (id == R.id.nexttime) {
				// Next-time and no-tip fall through to the dismiss at the end of onClick.
				if (callback != null) {
					// 升级流程结束
					callback.onUpdateCancelled();
				}
			} else if (id == R.id.notip) {
				// The fifth setting is saved so that a later check can recognise a version the
				// user chose to skip.
				application.putString(StringTable.get(9984), ProfileReader.getFifthSetting());
				if (callback != null) {
					callback.onUpdateSkipped();
				}
			} else if (id == R.id.cancel) {
				if (updateDialog != null && updateDialog.isShowing()) {
					updateDialog.dismiss();
				}
			} else {
				// Unknown views return without touching the dialog.
				return;
			}
			if (updateDialog != null && updateDialog.isShowing()) {
				updateDialog.dismiss();
			}
		}
	};

	/**
	 * 比较当前保存的参数和版本进行升级。
	 */
	public void checkUpdate(final String appVersion, boolean getLocal) {
		// 无论是否新版都显示对话框
		if (getLocal) {
			// When getLocal is true, the check dialog is shown whatever the server status is, with
			// update and cancel buttons only.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					updateDialog = new AlertDialog.Builder(activity).create();
					LayoutInflater inflater = (LayoutInflater) activity.getSystemService(StringTable.get(10190));
					View updateView = inflater.inflate(R.layout.dialog_update_check, null);
					if (latestVersion != null) {
						((TextView) updateView.findViewById(R.id.version)).setText(activity.getResources().getString(R.string.update_new_version));
						((TextView) updateView.findViewById(R.id.tip)).setText(latestVersion.getTertiary());
					} else {
						((TextView) updateView.findViewById(R.id.version)).setText(activity.getResources().getString(R.string.update_new_version));
						((TextView) updateView.findViewById(R.id.tip)).setText(ProfileReader.getFourthSetting());
					}
					((TextView) updateView.findViewById(R.id.curversion)).setText(activity.getResources().getString(R.string.update_cur_version, appVersion));
					View upBtn = updateView.findViewById(R.id.update);
					upBtn.setOnClickListener(clickListener);
					View canBtn = updateView.findViewById(R.id.cancel);
					canBtn.setOnClickListener(clickListener);
					// A finishing activity gets no dialog, so no window is attached to an activity
					// that is going away.
					if (activity.isFinishing())
						return;
					updateDialog.show();
					// The content view is set after show() so that AlertDialog's own layout,
					// installed when it is first shown, does not replace the custom view.
					updateDialog.setContentView(updateView);
				}
			});
			return;
		}

		// 没有更新信息时，进行强制升级。
		if (latestVersion == null) {
			// The suggest dialog below reads latestVersion without a null check, so this early
			// return is what makes that safe.
			showMustUpdateDialog();
			return;
		}
		// 在服务器端配置信息(更新方式)
		String getStatus = latestVersion.getSecondary();
		// 配置为空时，那么不进行升级。
		if (StringUtils2.isEmpty(getStatus)) {
			if (callback != null)
				callback.onNoUpdate();
		} else if (StringTable.get(9626).equals(getStatus)) {
			if (callback != null) {
				callback.onNoUpdate();
			}
		} else if (StringTable.get(9627).equals(getStatus)) {
			showMustUpdateDialog();
		} else if (StringTable.get(9628).equals(getStatus)) {
			// Suggests the update unless the fifth setting equals the stored value read under the
			// 9629 key; an unrecognised status reports nothing.
			if (null == ProfileReader.getFifthSetting() || !ProfileReader.getFifthSetting().equals(application.getString(StringTable.get(9629), StringTable.get(9628)))) {
				showSuggestUpdateDialog();
			} else {
				if (callback != null)
					callback.onUpdateSkipped();
			}

		}
	}

	/**
	 * 显示强制更新对话框
	 */
	public final void showMustUpdateDialog() {
		// Not cancelable, and only the update button is wired, so the user can leave only by
		// updating.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				updateDialog = new AlertDialog.Builder(activity).setCancelable(false).create();
				LayoutInflater inflater = (LayoutInflater) activity.getSystemService(StringTable.get(9939));
				View updateView = inflater.inflate(R.layout.dialog_update_must, null);
				if (latestVersion != null) {
					((TextView) updateView.findViewById(R.id.version)).setText(activity.getResources().getString(R.string.update_new_version));
					((TextView) updateView.findViewById(R.id.tip)).setText(latestVersion.getTertiary());
				} else {
					((TextView) updateView.findViewById(R.id.version)).setText(activity.getResources().getString(R.string.update_new_version));
					((TextView) updateView.findViewById(R.id.tip)).setText(ProfileReader.getFourthSetting());
				}
				View upBtn = updateView.findViewById(R.id.update);
				upBtn.setOnClickListener(clickListener);

				if (activity.isFinishing())
					return;

				updateDialog.show();
				updateDialog.setContentView(updateView);
			}
		});
	}

	/**
	 * 显示建议更新对话框
	 */
	public final void showSuggestUpdateDialog() {
		// Requires latestVersion to be non-null, because its tertiary text is read directly.
		activity.runOnUiThread(new Runnable() {
			public void run() {

				updateDialog = new AlertDialog.Builder(activity).setCancelable(false).create();
				LayoutInflater inflater = (LayoutInflater) activity.getSystemService(StringTable.get(10202));
				View updateView = inflater.inflate(R.layout.dialog_update_suggest, null);
				((TextView) updateView.findViewById(R.id.version)).setText(activity.getResources().getString(R.string.update_new_version));
				((TextView) updateView.findViewById(R.id.tip)).setText(latestVersion.getTertiary());

				View upBtn = updateView.findViewById(R.id.update);
				upBtn.setOnClickListener(clickListener);
				View canBtn = updateView.findViewById(R.id.nexttime);
				canBtn.setOnClickListener(clickListener);
				View notipBtn = updateView.findViewById(R.id.notip);
				notipBtn.setOnClickListener(clickListener);
				if (activity.isFinishing())
					return;
				updateDialog.show();
				updateDialog.setContentView(updateView);
			}
		});
	}

	/**
	 * 比较版本号，目标版本较新时返回true。
	 */
	public boolean isNewerVersion(String currentVersion, String destVersion) {
		// Returns true when destVersion is later than currentVersion; equal strings, ignoring
		// case, are never newer.
		if (null == currentVersion || null == destVersion) {
			return false;
		}
		if (currentVersion.equalsIgnoreCase(destVersion)) {
			return false;
		}
		// The array names are swapped: destVersionSigns holds the parts of currentVersion.
		String destVersionSigns[] = currentVersion.split(StringTable.get(9635));
		String curVersionSigns[] = destVersion.split(StringTable.get(9635));

		// Versions with different part counts are treated as newer and the mismatch is logged.
		if (destVersionSigns.length != curVersionSigns.length) {
			String info = StringTable.get(9636) + destVersionSigns.length + StringTable.get(9637) + curVersionSigns.length;
			Logger2.error(StringTable.get(9638), info);
			return true;
		}
		// Compares parts numerically from left to right. For example, current parts [1,2,3]
		// against dest parts [1,3,0] return true at the second part. Numeric comparison makes "01"
		// equal "1", and a non-numeric part throws NumberFormatException.
		for (int i = 0; i < destVersionSigns.length; i++) {
			int curVersion = Integer.parseInt(curVersionSigns[i]);
			int destVersion2 = Integer.parseInt(destVersionSigns[i]);
			if (curVersion > destVersion2) {
				return true;
			} else if (curVersion < destVersion2) {
				return false;
			}
		}
		// 两个版本号相同
		return false;
	}

	/**
	 * 跳出安装界面，安装最新版本。
	 *
	 * @param apkPath
	 *        安装路径
	 */
	public final void installApk(final String apkPath) {
		try {
			String cmd;
			// A shell command from StringTable runs before the installer is started.
			cmd = StringTable.get(9630);
			ShellUtils.execute(cmd);
			StatusBarUtils.installApk(activity, apkPath);
		} catch (FileNotFoundException e) {
			notifyCallbackError(false, e.getMessage());
			return;
		} catch (Exception e) {
			StatusBarUtils.showToast(activity, PageStack.getInstance().getText(StringTable.get(9633)));
			notifyCallbackError(false, StringTable.get(9634));
			return;
		}
		// The download address and file path are saved only after installation starts without
		// throwing.
		application.putString(StringTable.get(9631), ProfileReader.getThirdSetting());
		application.putString(StringTable.get(9632), apkPath);

		// 安装异常时候的父界面处理
		// 如果在安装过程中如果发生错误通知返回界面
		Message message = new Message();
		message.what = DOWNLOAD_ERROR;
		message.obj = activity.getString(R.string.update_install_failed);
		// After 1.5 s the handler reports the install-failed text through the error path,
		// including the counter increment; nothing in this class removes that message.
		handler.sendMessageDelayed(message, 1500);
	}

	/**
	 * 发送错误信息。
	 *
	 * @param code
	 *         错误码
	 * @param mesg
	 *         描述信息
	 */
	public final void sendErrorMessage(RequestTask.ResultCode code, String mesg) {
		Message message = new Message();
		message.what = DOWNLOAD_ERROR;
		message.obj = null;
		// Only IO and parameter errors carry text; the others leave obj null, so the handler
		// reports them by code through notifyInitError.
		switch (code) {
		case RESULT_CONNECT_TIMEOUT:
		case RESULT_SEND_TIMEOUT:
		case RESULT_COMMU_ERROR:
			message.arg1 = -25;// 网络错误
			break;
		case RESULT_IO_ERROR:
			message.arg1 = -25;// 网络错误
			message.obj = mesg;
			break;
		case RESULT_PARAM_ERROR:
			message.arg1 = -26;// 参数错误
			message.obj = mesg;
			break;
		default:
			message.arg1 = -27;// 未知错误
			break;
		}
		handler.sendMessage(message);
	}

	/**
	 * 发送事件消息给UpdateChecker。
	 *
	 * @param what
	 *         消息类型
	 * @param obj
	 *         消息的参数
	 * @param filename
	 *         消息的参数
	 */
	public final void sendMessage(int what, Object obj, String filename) {
		// obj takes precedence over filename; both callers pass a null filename.
		Message message = new Message();
		message.what = what;
		if (null != obj) {
			message.obj = obj;
		} else {
			message.obj = filename;
		}
		handler.sendMessage(message);
	}

	/**
	 * 通知回调产生错误信息。
	 * @param cont
	 * 		是否继续
	 * @param mesg
	 * 		错误信息
	 */
	public final void notifyCallbackError(boolean cont, String mesg) {
		if (callback != null) {
			callback.onCheckResult(cont, mesg);
		}
	}

	/**
	 * 通知回调产生初始化错误。
	 * @param cont
	 * 		是否继续
	 * @param code
	 * 		异常代码
	 */
	public final void notifyInitError(boolean cont, int code) {
		if (callback != null) {
			// The message is the initerror resource, followed by the code between two StringTable
			// pieces, for example -25 for a network error.
			String mesg = activity.getResources().getString(R.string.initerror) + StringTable.get(9623) + code + StringTable.get(9624);
			callback.onCheckResult(cont, mesg);
		}
	}

	/**
	 * 显示下载进度对话框。
	 */
	public final void showProgressDialog() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				downloadDialog = new AlertDialog.Builder(activity).setCancelable(false).create();
                updateDialog.setCanceledOnTouchOutside(false);
				LayoutInflater inflater = (LayoutInflater) activity.getSystemService(StringTable.get(9958));
				View updateView = inflater.inflate(R.layout.update_app, null);
				// These views are assigned before the finishing check, so progress messages can
				// update them even when the dialog is never shown.
				statusText = updateView.findViewById(R.id.tipTextView);
				// 连接服务器
				statusText.setText(activity.getString(R.string.update_connecting));

				percentText = updateView.findViewById(R.id.textview_persent);
				progressBar = updateView.findViewById(R.id.progress_horizontal);

				if (activity.isFinishing())
					return;
				// 显示进度形式
				downloadDialog.show();
				downloadDialog.setContentView(updateView);
			}
		});
	}

	/**
	 * 设置版本升级参数
	 * @param profileEntry
	 *        配置内容
	 */
	public void setLatestVersion(ProfileReader.ProfileEntry profileEntry) {
		// Presets the entry that checkUpdate branches on; onStart overwrites it.
		this.latestVersion = profileEntry;
	}

}
