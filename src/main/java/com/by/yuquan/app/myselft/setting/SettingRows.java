/*
 * Holds the actions the settings screens share, bound to one host activity and one Screen that
 * redraws from a user map. Each editing action collects text through input, calls a MySelfService
 * method and passes answer as its listener. answer posts back to the main thread, caches an
 * accepted user map as JSON and calls screen.show, then shows the success toast and runs any
 * follow-up. Static helpers turn the user map into display text, file helpers measure and empty
 * the app's cache dir, and logout and closeAccount end in leave, which drops the stored sign-in
 * and restarts the app at its launcher.
 */
package com.by.yuquan.app.myselft.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.FragmentHostActivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.StartActivity;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.appupdate.UpdateAppUtil;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.myselft.AboutFragment;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.signin.SignIn;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;

/**
 * The rows the settings screens share, each action written once. A change the server accepts hands
 * back the user, which is cached as USERINFO and shown again by the screen.
 */
class SettingRows {
    /**
     * Request code shared by openWeixinNumber and weixinNumber; a result is read only when both
     * agree.
     */
    static final int WEIXIN_REQUEST = 1;

    interface Screen {
        /**
         * Called on the main thread with the server's data map each time the user loads or a
         * change is accepted.
         */
        void show(HashMap user);
    }

    interface Input {
        /**
         * values arrive in the order of the names given to input, each trimmed and non-empty.
         */
        void with(String[] values);
    }

    private final BaseActivity host;
    private final Screen screen;
    /**
     * Bound to the main looper, so service answers arriving on any thread update views there.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    SettingRows(BaseActivity host, Screen screen) {
        this.host = host;
        this.screen = screen;
    }

    /** Loads the user's info (the service caches it as USERINFO) and shows it. */
    void load() {
        // No success toast or follow-up is wanted on a plain load.
        MySelfService.getInstance(host).getUserInfo(answer(null, null));
    }

    private OnLoadListener<HashMap> answer(final String done, final Runnable then) {
        return new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A success whose data isn't a map leaves the cache and screen unchanged,
                        // but the toast and follow-up still run.
                        if (result.get("data") instanceof HashMap) {
                            SharedPreferencesUtils.put(host, "USERINFO", new Gson().toJson(result.get("data")));
                            screen.show((HashMap) result.get("data"));
                        }
                        if (done != null) {
                            ToastUtils.showCenter(host, done);
                        }
                        if (then != null) {
                            // then runs only on success; closeAccount relies on this to sign out
                            // only once the server agrees.
                            then.run();
                        }
                    }
                });
            }

            @Override
            public void fail(final HashMap result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failure only toasts: no cache write, no redraw and no follow-up.
                        ToastUtils.showCenter(host, result.get("msg") != null ? String.valueOf(result.get("msg")) : "设置失败,请重试");
                    }
                });
            }
        }, host);
    }

    /** The one input dialog: a field per name; an empty field is refused with a toast. */
    void input(String title, final String[] names, final Input done) {
        LinearLayout box = new LinearLayout(host);
        box.setOrientation(LinearLayout.VERTICAL);
        // Padding values are in pixels.
        box.setPadding(40, 20, 40, 0);
        final EditText[] fields = new EditText[names.length];
        for (int i = 0; i < names.length; i++) {
            fields[i] = new EditText(host);
            fields[i].setHint("请输入" + names[i]);
            box.addView(fields[i]);
        }
        // The positive button gets a null listener here; its click handler is replaced below, once
        // the dialog is shown.
        final AlertDialog dialog = new AlertDialog.Builder(host).setTitle(title).setView(box)
                .setNegativeButton("取消", null).setPositiveButton("确定", null).show();
        // getButton returns the button only after show, and replacing its handler keeps the dialog
        // open when a field is empty.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] values = new String[names.length];
                for (int i = 0; i < names.length; i++) {
                    values[i] = fields[i].getText().toString().trim();
                    // Stops at the first empty field; in the Alipay dialog an empty account toasts
                    // 支付宝账号不能为空 and the dialog stays open with both entries kept.
                    if (values[i].isEmpty()) {
                        ToastUtils.showCenter(host, names[i] + "不能为空");
                        return;
                    }
                }
                dialog.dismiss();
                done.with(values);
            }
        });
    }

    /** field: 0 nickname, 1 real name, 2 address (changeUserInfo's first arguments). */
    void editProfile(final int field, String name) {
        input("修改" + name, new String[]{name}, new Input() {
            @Override
            public void with(String[] values) {
                // Only the chosen slot is filled: field 1 sends the entry as the second argument,
                // with empty strings in the other five. field must be 0 to 4.
                String[] f = {"", "", "", "", ""};
                f[field] = values[0];
                MySelfService.getInstance(host).changeUserInfo(f[0], f[1], f[2], f[3], f[4], "", answer("修改成功", null));
            }
        });
    }

    void bindMobile() {
        input("绑定手机号", new String[]{"手机号"}, new Input() {
            @Override
            public void with(String[] values) {
                MySelfService.getInstance(host).bindMobile(values[0], answer("绑定成功", null));
            }
        });
    }

    void bindAlipay() {
        input("绑定支付宝", new String[]{"支付宝账号", "真实姓名"}, new Input() {
            @Override
            public void with(String[] values) {
                MySelfService.getInstance(host).bindAlipay(values[0], values[1], answer("绑定成功", null));
            }
        });
    }

    /** type "login" or "pay". */
    void setPassword(final String type, String name) {
        input("设置" + name, new String[]{name}, new Input() {
            @Override
            public void with(String[] values) {
                MySelfService.getInstance(host).setPassword(type, values[0], answer("设置成功", null));
            }
        });
    }

    /** type "wx" or "taobao": the sign-in service hands back a code, the server records the binding. */
    void bindAccount(final String type) {
        SignIn.authorize(type, new SignIn.Callback() {
            @Override
            public void onCode(String code) {
                // Only the toast depends on type: wx reads 绑定成功, any other type 授权成功.
                MySelfService.getInstance(host).bindAccount(type, code, answer("wx".equals(type) ? "绑定成功" : "授权成功", null));
            }
        });
    }

    void open(Class<?> screenClass) {
        host.startActivity(new Intent(host, screenClass));
    }

    void openAbout() {
        host.startActivity(new Intent(host, FragmentHostActivity.class).putExtra(FragmentHostActivity.FRAGMENT, AboutFragment.class.getName()));
    }

    /** Asks for the latest version: a newer one is offered by UpdateAppUtil, none says 暂无更新. */
    void checkUpdate() {
        UpdateAppUtil.getInstance(host).updateApp(true, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The handler is built on the calling thread and reacts only to what 201;
                // returning true marks every message as handled.
                if (msg.what == 201) {
                    ToastUtils.showCenter(host, "暂无更新");
                }
                return true;
            }
        }));
    }

    void openWeixinNumber() {
        host.startActivityForResult(new Intent(host, WeixNumberActivity.class), WEIXIN_REQUEST);
    }

    /** The number WeixNumberActivity handed back, or null when none was saved. */
    static String weixinNumber(int requestCode, int resultCode, Intent data) {
        // Every condition must hold: this request code, result code 2, an Intent, and a non-empty
        // wx_number extra.
        if (requestCode != WEIXIN_REQUEST || resultCode != 2 || data == null
                || TextUtils.isEmpty(data.getStringExtra("wx_number"))) {
            return null;
        }
        return data.getStringExtra("wx_number");
    }

    void openPage(String url) {
        host.startActivity(new Intent(host, AutoWebViewActivity1.class).putExtra("url", url));
    }

    void openNotificationSettings() {
        // Opens the system notification page for this app's package.
        host.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, host.getPackageName()));
    }

    String cacheSize() {
        long size = size(host.getCacheDir());
        // Sizes under 1 MiB show in KB, larger ones in MB, with one decimal: 524288 bytes gives
        // 512.0KB and 3145728 gives 3.0MB.
        return size < 1024 * 1024 ? String.format("%.1fKB", size / 1024.0) : String.format("%.1fMB", size / 1048576.0);
    }

    private static long size(File file) {
        // listFiles is null for a plain file or an unreadable dir, which ends the recursion;
        // directories add only their contents.
        long size = file.isFile() ? file.length() : 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += size(child);
            }
        }
        return size;
    }

    /** Deletes what the cache dir holds and returns the new size. */
    String clearCache() {
        // The cache dir itself is kept; anything that can't be deleted is counted in the size
        // returned.
        delete(host.getCacheDir());
        return cacheSize();
    }

    private static void delete(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                // Children go first so a directory is empty by the time it is deleted; the result
                // of delete is not checked.
                delete(child);
                child.delete();
            }
        }
    }

    private void confirm(String content, final Runnable then) {
        new CommomDialog(host, R.style.dialog, content, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Cancel does nothing, so the action never runs without confirmation.
                if (confirm) {
                    then.run();
                }
            }
        }).setTitle("提示").show();
    }

    void logout() {
        confirm("确定退出登录吗？", new Runnable() {
            @Override
            public void run() {
                leave();
            }
        });
    }

    void closeAccount() {
        confirm("注销后账号不能恢复，确定注销吗？", new Runnable() {
            @Override
            public void run() {
                // leave runs only after the server accepts; on failure the user stays signed in
                // and sees the server's message.
                MySelfService.getInstance(host).closeAccount(answer("账号已注销", new Runnable() {
                    @Override
                    public void run() {
                        leave();
                    }
                }));
            }
        });
    }

    /** Clears the sign-in and goes back to the launcher as a new task. */
    private void leave() {
        // Both are set to empty strings rather than removed.
        SharedPreferencesUtils.put(host, "TOKEN", "");
        SharedPreferencesUtils.put(host, "USERINFO", "");
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so back can't return to a
        // signed-in screen.
        host.startActivity(new Intent(host, StartActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        host.finish();
    }

    static String value(HashMap user, String key) {
        Object value = user.get(key);
        // Numbers and other values are turned into text with String.valueOf.
        return value == null ? "" : String.valueOf(value);
    }

    /** The mobile number with its middle four digits hidden, or 未绑定. */
    static String mobile(HashMap user) {
        String mobile = value(user, "mobile");
        // For example 12345678901 becomes 123****8901; anything shorter than 11 characters reads
        // 未绑定, and a longer string keeps everything from index 7.
        return mobile.length() < 11 ? "未绑定" : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** done ("已绑定", "已授权") when the key has a value, else its 未 form. */
    static String state(HashMap user, String key, String done) {
        // Drops the first character of done and prefixes 未, so 已绑定 becomes 未绑定; done must be
        // non-empty.
        return value(user, key).isEmpty() ? "未" + done.substring(1) : done;
    }

    static void avatar(Activity activity, ImageView view, HashMap user) {
        // Without an avatar, the view keeps whatever image it already shows.
        if (!value(user, "avatar").isEmpty()) {
            Glide.with(activity).load(value(user, "avatar")).into(view);
        }
    }
}
