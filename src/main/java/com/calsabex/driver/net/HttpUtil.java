/*
 * Wraps the xUtils HTTP client and the app's request builder for file download, multipart upload
 * and the app self-update flow. `detectionNewAppVersion` posts the current version name and
 * compares the returned version code with the installed one. A newer version leads to an update
 * dialog or a broadcast. Choosing update calls `updateApp`, which shows a progress dialog, streams
 * the APK through `downLoadFile` and then starts the package installer. The singleton instance
 * holds the progress views, which the dialog binds and the download callbacks update.
 */
package com.calsabex.driver.net;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.calsabex.driver.util.AppContextHolder;
import com.calsabex.driver.util.AppInfoUtil;
import com.calsabex.driver.util.FileProviderAuthority;
import com.calsabex.driver.util.LogUtil2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.core.entity.EventMessage;
import com.calsabex.driver.MyApplication;
import com.calsabex.driver.R;
import com.calsabex.driver.config.AppPrefs;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppVersion;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.driver.util.ToastUtils;
import com.calsabex.driver.widget.UpdateCustomDialog;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

import java.io.File;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * A single shared instance is reached through `getInstance`; creating it also replaces the
 * process-wide default hostname verifier used by `HttpsURLConnection`.
 */
public class HttpUtil {
	private static HttpUtil mInstance;
	private HttpUtil(){
		// The argument is built before the setter runs, so the new verifier captures the previous
		// system default and delegates to it.
		HttpsURLConnection.setDefaultHostnameVerifier(new NullHostNameVerifier());
	}
	/**
	 * Double-checked locking creates the instance at most once, so the verifier is installed only
	 * on the first call.
	 */
	public static HttpUtil getInstance(){
		if(mInstance==null) {
			synchronized (HttpUtil.class) {
				if (mInstance == null) {
					mInstance = new HttpUtil();
				}
			}
		}
		return mInstance;
	}
	/**
	 * Assigned when the progress dialog binds its layout in `updateApp` and written by that
	 * download's callbacks; each update run overwrites them.
	 */
	private TextView tvSize;
	private TextView tvProgress;
	private ProgressBar progressBar;
	/**
	 * Returns a TLS context built with the platform's default key and trust managers, or null if
	 * setup throws.
	 */
	private static SSLContext getSSLContext() {
		try {
			CertificateFactory.getInstance("X.509");

			// Passing null managers to `init` makes the JSSE provider use its defaults, so
			// certificates are still checked against the system trust store.
			SSLContext sslContext = SSLContext.getInstance("TLS");
			// 使用系统默认的证书校验
			sslContext.init(null, null,
					new SecureRandom()
			);
			return sslContext;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 下载文件
	 */
	public void downLoadFile(String url, final String savePath, final HttpCallBack<File> mCallBack) {
		// The `token` header carries the current session token, and the file is written to
		// `savePath`.
		RequestParams params = new RequestParams(url);
		params.addHeader("token", UserSession.getToken());
		params.setAutoResume(true); //断点续传
		params.setSaveFilePath(savePath);
		// Only URLs that start with `https:`, ignoring case and surrounding spaces, get an
		// explicit socket factory; other schemes use xUtils' defaults.
		if (url.trim().toLowerCase().startsWith("https:")) {
			SSLContext sslContext = getSSLContext();
			// If no TLS context could be built, the method returns before any request is made and
			// no callback is invoked.
			if (sslContext == null) {
				return;
			}
			params.setSslSocketFactory(sslContext.getSocketFactory());
		}
		// Each xUtils progress event is forwarded unchanged to the caller's callback.
		x.http().get(params, new Callback.ProgressCallback<File>() {

			@Override
			public void onSuccess(File result) {
				// Unlike the other events, success is forwarded without a null check, so callers
				// that expect a result must pass a callback.
				mCallBack.onSuccess(result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				if (mCallBack != null) {
					mCallBack.onError(ex, isOnCallback);
				}
			}

			@Override
			public void onCancelled(CancelledException cex) {
				if (mCallBack != null) {
					mCallBack.onCancelled(cex);
				}
			}

			@Override
			public void onFinished() {
				if(mCallBack != null){
					mCallBack.onFinished();
				}
			}

			@Override
			public void onWaiting() {
				if (mCallBack != null) {
					mCallBack.onWaiting();
				}
			}

			@Override
			public void onStarted() {
				if (mCallBack != null) {
					mCallBack.onStarted();
				}
			}

			@Override
			public void onLoading(long total, long current, boolean isDownloading) {
				if(mCallBack != null){
					mCallBack.onLoading(total, current, isDownloading);
				}
			}
		});
	}


	/**
	 * 上传文件
	 * @param url 地址
	 */
	public void upLoadFile(final String url, HashMap<String, Object> map, HttpCallBack mCallBack) {
		// Three headers are sent: `token` from the session, `imei` set to
		// `MyApplication.serverUrl`, and `_version` holding the installed version name.
		RequestParams params = new RequestParams(url);
		params.addHeader("token", UserSession.getToken());
		params.addHeader("imei", MyApplication.serverUrl);
		params.addHeader("_version", AppInfoUtil.getVersionName(AppContextHolder.getAppContext()));
		// Each entry of a non-null map becomes one request parameter; a null map sends only the
		// headers.
		if (map != null) {
			for (Map.Entry<String, Object> entry : map.entrySet()) {
				params.addParameter(entry.getKey(), entry.getValue());
			}
		}
		LogUtil2.logDebug("upload_url",url);

		// Multipart encoding lets file values in the map be sent as file parts next to plain
		// fields.
		params.setMultipart(true);
		// Uses the same HTTPS handling as the download, including a silent return with no callback
		// when TLS setup fails.
		if (url.trim().toLowerCase().startsWith("https:")) {
			SSLContext sslContext = getSSLContext();
			if (sslContext == null) {
				return;
			}
			params.setSslSocketFactory(sslContext.getSocketFactory());
		}

		x.http().post(params, new Callback.ProgressCallback<String>() {
			@Override
			public void onSuccess(String result) {
				LogUtil2.logDebug("onSuccess",result);
				if(mCallBack != null){
					mCallBack.onSuccess(result);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				LogUtil2.logDebug("onError","onError:>>>>>>>> "+ex.getMessage());
				if (mCallBack != null) {
					mCallBack.onError(ex, isOnCallback);
				}
			}

			@Override
			public void onCancelled(CancelledException cex) {
				LogUtil2.logDebug("onCancelled","onCancelled>>>>>>>>>");
				if(mCallBack != null){
					mCallBack.onCancelled(cex);
				}
			}

			@Override
			public void onFinished() {
				if(mCallBack != null){
					mCallBack.onFinished();
				}
			}


			@Override
			public void onWaiting() {
				if (mCallBack != null) {
					mCallBack.onWaiting();
				}
			}

			@Override
			public void onStarted() {
				if (mCallBack != null) {
					mCallBack.onStarted();
				}
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				LogUtil2.logDebug("UploadMessage:", "total:" + total + "  current:" + current);
				if(mCallBack != null){
					mCallBack.onLoading(total, current, isUploading);
				}
			}
		});

	}
	/**
	 * 检测版本更新
	 */
	public void detectionNewAppVersion(final Context mContext, final FragmentManager fragmentManager, final boolean isUpdate, final boolean showLoading) {
		// The request is built with `isIntercept(false)` and sends the installed version name and
		// platform as parameters.
		HttpClient.builder().url("driver/app/version")
				.params("_version", AppInfoUtil.getVersionName(
						AppContextHolder.getAppContext()))
				.params("platform", "android")
				.isIntercept(false)
				.success(new SuccessCallback() {
					@Override
					public void onSuccess(String response) {
						LogUtil2.logInfo("Version", response);
						// The response is parsed into an envelope whose content is an
						// `AppVersion`; a null result leads to the failure branch below.
						final AppBean<AppVersion> versions = JSON.parseObject(response, new TypeReference<AppBean<AppVersion>>() {
						});
						if (versions != null) {
							// An unsuccessful response returns without a toast, leaves the
							// update-visible flag unchanged and posts no event.
							if (!versions.isSuccess())// 访问接口失败
							{
								return;
							}
							int versionCode;
							// A code that cannot be parsed becomes 0, which is not greater than a
							// positive installed version code, so that case is handled as already
							// up to date.
							try {
								versionCode = Integer.parseInt(versions.getContent().getVersionCode());
							} catch (Exception e) {
								e.printStackTrace();
								versionCode = 0;
							}
							// Both stored keys are cleared on every successful check and written
							// again only when an update dialog is about to be shown, so stale
							// values never survive.
							SharedPrefUtil.remove(AppContextHolder.getAppContext(), "version_code");
							SharedPrefUtil.remove(AppContextHolder.getAppContext(), "Update_Type");
							// Example: a server code of 12 against an installed code of 11 offers
							// the update; 11 against 11 takes the up-to-date branch.
							if (versionCode > AppInfoUtil.getVersionCode(mContext)) {// 判断是否需要更新
								if (isUpdate) {// 弹出升级提示框（提示是否更新）
									// The flag is lowered while the dialog is open; either dialog
									// button raises it again and posts event 1031.
									AppPrefs.setUpdateVisible(false);
									String versionIntroduce = versions.getContent().getVersionIntroduce();
									String versionName = versions.getContent().getVersionName();
									int updateType = versions.getContent().getUpdateType();
									SharedPrefUtil.putValue(AppContextHolder.getAppContext(), "version_code", versionCode);
									SharedPrefUtil.putValue(AppContextHolder.getAppContext(), "Update_Type", updateType);
									// With update type 2 the dialog has no close button and cannot
									// be cancelled, so the user can only choose update. Any other
									// type shows the close button.
									if (updateType == 2) {// updateType 为 2 时隐藏关闭按钮
										UpdateCustomDialog.builder(mContext).setCloseVisable(View.GONE).setCancelable(false)
												.setVersionName(versionName).setContent(versionIntroduce)
												.setUpdateOnClick(new UpdateCustomDialog.IUpdateButton() {
													@Override
													public void update() {
														updateApp(mContext, fragmentManager, versions.getContent());
														AppPrefs.setUpdateVisible(true);
														EventBus.getDefault().post(new EventMessage(1031));
													}
												}).setCloseOnClick(new UpdateCustomDialog.ICloseImage() {
											@Override
											public void close() {
												AppPrefs.setUpdateVisible(true);
												EventBus.getDefault().post(new EventMessage(1031));
											}
										}).build();
									} else {
										UpdateCustomDialog.builder(mContext).setCloseVisable(View.VISIBLE).setCancelable(false)
												.setVersionName(versionName).setContent(versionIntroduce)
												.setUpdateOnClick(new UpdateCustomDialog.IUpdateButton() {
													@Override
													public void update() {
														updateApp(mContext, fragmentManager, versions.getContent());
														AppPrefs.setUpdateVisible(true);
														EventBus.getDefault().post(new EventMessage(1031));
													}
												}).setCloseOnClick(new UpdateCustomDialog.ICloseImage() {
											@Override
											public void close() {
												AppPrefs.setUpdateVisible(true);
												EventBus.getDefault().post(new EventMessage(1031));
											}
										}).build();
									}
								} else {
									// When `isUpdate` is false, no dialog appears; the new version
									// name is broadcast for receivers of this action.
									Intent intent = new Intent("com.calsabex.driver.ACTION_NEW_VERSION");
									intent.putExtra("versionName",versions.getContent().getVersionName());
									mContext.sendBroadcast(intent);
								}
							} else {
								// Only the toast depends on `showLoading`; the two lines below run
								// in every up-to-date case despite their indentation.
								if (showLoading)
									Toast.makeText(mContext, "已是最新版本", Toast.LENGTH_SHORT).show();
									AppPrefs.setUpdateVisible(true);
									EventBus.getDefault().post(new EventMessage(1031));
							}
						} else {
							// When parsing yields no envelope, the flag is restored and the event
							// is posted even if no toast is shown.
							if (showLoading)
								ToastUtils.showToast(AppContextHolder.getAppContext(), "获取版本信息失败");
							AppPrefs.setUpdateVisible(true);
							EventBus.getDefault().post(new EventMessage(1031));
						}
					}
				}).build().post();
	}

	/**
	 * 升级APP
	 */
	public void updateApp(final Context context, FragmentManager fragmentManager, final AppVersion versionBean) {
		//获取手机内存的根目录
		String appName = context.getString(R.string.app_name);
		// The path has the form `<external root>/<app name>/<app name><version name>.apk`; for
		// example, app name `A` with version `2.1` gives `<root>/A/A2.1.apk`.
		String path = Environment.getExternalStorageDirectory().toString() + File.separator + appName + File.separator + appName + versionBean.getVersionName() + ".apk";

		// The progress dialog takes 80% of the screen width and cannot be dismissed by tapping
		// outside it.
		TDialog.Builder dialogBuilder= new TDialog.Builder(fragmentManager);
		dialogBuilder.setLayoutRes(R.layout.dialog_loading_progress);
		dialogBuilder.setScreenWidthAspect(context, 0.8f);
		dialogBuilder.setCancelableOutside(false);
		dialogBuilder.setOnBindViewListener(new com.timmy.tdialog.listener.OnBindViewListener() {
			@Override
			public void bindView(BindViewHolder viewHolder) {
				// These lookups fill the singleton's fields, which the download callbacks below
				// write to.
				progressBar = viewHolder.getView(R.id.progress_bar);
				tvProgress = viewHolder.getView(R.id.tv_progress);
				tvSize = viewHolder.getView(R.id.tv_size);
			}
		});
		// The dialog is created and shown before the download starts, so that its views can be
		// bound before progress arrives.
		final TDialog dialog = dialogBuilder.create().show();
		//下载地址，和保存路径
		downLoadFile(versionBean.getFileUrl(), path, new HttpCallBack<File>() {

			@Override
			public void onError(Throwable e, boolean isOnCallback) {
				super.onError(e, isOnCallback);
				tvProgress.setText("下载失败");
				tvSize.setText("");
			}

			@Override
			public void onStarted() {
				super.onStarted();
			}

			@Override
			public void onLoading(long total, long current, boolean isDownloading) {
				super.onLoading(total, current, isDownloading);
				// Sizes are converted to whole decimal megabytes. Example: total 25,000,000 and
				// current 10,000,000 give max 25, progress 10, `40%` and `10M/25M`.
				int totalSize = (int) (total / (1000 * 1000));
				int currentSize = (int) (current / (1000 * 1000));
				progressBar.setMax(totalSize);
				progressBar.setProgress(currentSize);
				// The percentage uses the raw byte counts, so it is finer than the megabyte bar.
				tvProgress.setText(current * 100 / total + "%");
				tvSize.setText(currentSize + "M" + "/" + totalSize + "M");
			}

			@Override
			public void onSuccess(File result) {
				//安装下载的apk
				dialog.dismiss();
				// The installer opens the file at the requested path rather than the `File` passed
				// to `onSuccess`.
				File file = new File(path);
				if (file.getName().endsWith(".apk")) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					Uri uri;
					if (Build.VERSION.SDK_INT >= 24) {//android 7.0及以上
						uri = FileProvider.getUriForFile(context, FileProviderAuthority.AUTHORITY, file);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					} else {
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						uri = Uri.fromFile(file);
					}
					intent.setDataAndType(uri, "application/vnd.android.package-archive");
					context.startActivity(intent);
				}
			}
		});
	}

    /**
     * Delegates to the verifier that was the default when this object was created, and logs each
     * host name it checks.
     */
    static class NullHostNameVerifier implements HostnameVerifier {
        // 替换前的系统默认校验器
        private final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

        @Override
        public boolean verify(String hostname, SSLSession session) {
            LogUtil2.logDebug("RestUtilImpl", "Approving certificate for "+hostname);
            // The result is whatever the delegated verifier decides; this class only adds the log
            // line.
            return defaultVerifier.verify(hostname, session);
        }
    }
}
