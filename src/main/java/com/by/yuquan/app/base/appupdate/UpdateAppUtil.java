/*
 * Compares the server's latest version with the installed versionCode and, when asked, offers to
 * install it. updateApp calls AboutService, compares data.version_code with installedCode, and
 * posts the outcome to the main thread. There the handler receives 0 or 201, and with update set a
 * newer version opens a CommomDialog with its notes. Confirming starts a background download of
 * the package path, relative to Url's BASEURL, into the app's files directory. The download then
 * posts install, which passes the file through the FileProvider to the package installer.
 */
package com.by.yuquan.app.base.appupdate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.AboutService;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.callario.network.HttpUitl;

import java.io.File;
import java.util.HashMap;

/**
 * Asks the server for the latest version. The handler (may be null) gets 0 when it is newer than
 * the installed one and 201 when not; with update true a newer version's notes are shown, and
 * confirming downloads the package into the app's files and hands it to the system installer.
 */
public class UpdateAppUtil {
    private final Context context;
    /**
     * Main-thread handler that moves listener results and download completion back onto the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UpdateAppUtil(Context context) {
        this.context = context;
    }

    /**
     * Returns a new instance on each call, so no state is shared between checks.
     */
    public static UpdateAppUtil getInstance(Context context) {
        return new UpdateAppUtil(context);
    }

    public void updateApp(final boolean update, final Handler handler) {
        AboutService.getInstance(context).getLatestVersion(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                final HashMap data = (HashMap) result.get("data");
                // version_code is parsed as a long; for example 12 against an installed 11 counts
                // as newer, while 11 against 11 does not.
                final boolean newer = Long.parseLong(String.valueOf(data.get("version_code"))) > installedCode();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (handler != null) {
                            // 0 means a newer version exists; 201 means the installed one is
                            // current.
                            handler.sendEmptyMessage(newer ? 0 : 201);
                        }
                        if (update && newer) {
                            showNotes(data);
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap result) {
                // Only an interactive check reports a failure. With update false a failure gives
                // neither a toast nor a handler message.
                if (update) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showCenter(context, "检查更新失败,请重试");
                        }
                    });
                }
            }
        });
    }

    private long installedCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // A lookup failure yields 0, which makes any positive server code count as newer.
            return 0;
        }
    }

    private void showNotes(final HashMap data) {
        new CommomDialog(context, R.style.dialog, String.valueOf(data.get("content")), new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // The file name is built from version_name; version 2.1 gives yuquan_2.1.apk.
                    download(String.valueOf(data.get("url")), "yuquan_" + data.get("version_name") + ".apk");
                }
            }
        }).setTitle("发现新版本 " + data.get("version_name")).show();
    }

    private void download(final String path, final String fileName) {
        // install shares this file through the FileProvider, so the provider's paths have to cover
        // the internal files directory.
        final File dir = context.getFilesDir();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking; the installer is started back on the UI thread.
                HttpUitl.downloadFile(Url.getInstance().BASEURL + path, dir.getPath(), fileName);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        install(new File(dir, fileName));
                    }
                });
            }
        }).start();
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus .fileprovider. Read permission is granted so the
        // installer can open the content URI.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk),
                "application/vnd.android.package-archive");
        // FLAG_ACTIVITY_NEW_TASK allows the start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
