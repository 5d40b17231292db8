package cn.calvito.v4.smart.utils.dialog;

import android.app.Activity;
import android.text.TextUtils;

import cn.calvito.v4.smart.bean.AppUpdateBean;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.hlzn.smart.life.R;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The update check of the about screen: asks the update address for the newest version and tells
 * the user whether it is newer than the one installed; with no address there is nothing to ask.
 */
public final class DialogUtils2 {
    private DialogUtils2() {
    }

    public static void show(final Activity activity, final String url, final boolean showLatest) {
        if (TextUtils.isEmpty(url)) {
            if (showLatest) {
                tell(activity, activity.getString(R.string.app_unkown_state));
            }
            return;
        }
        final MaterialDialog progress = new MaterialDialog.Builder(activity)
                .content(R.string.app_checking).progress(true, 0).show();
        new Thread(() -> {
            String message;
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                AppUpdateBean bean = new Gson().fromJson(response.body().string(), AppUpdateBean.class);
                String installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                if (bean == null || !bean.isSuccess() || bean.getResult() == null) {
                    message = bean == null || bean.getErrorMsg() == null ? activity.getString(R.string.app_unkown_state) : bean.getErrorMsg();
                } else if (isNewer(bean.getResult().getVersion(), installed)) {
                    message = bean.getResult().getVersion() + "\n" + bean.getResult().getUpdateDesc() + "\n" + bean.getResult().getUrl();
                } else {
                    message = showLatest ? activity.getString(R.string.app_is_latest_version) : null;
                }
            } catch (IOException | RuntimeException | android.content.pm.PackageManager.NameNotFoundException e) {
                message = e.getMessage();
            }
            final String text = message;
            activity.runOnUiThread(() -> {
                progress.dismiss();
                if (text != null && !activity.isFinishing()) {
                    tell(activity, text);
                }
            });
        }).start();
    }

    /** Whether version a ("1.2.10") is after version b, comparing number by number. */
    static boolean isNewer(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    private static int parse(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static void tell(Activity activity, String text) {
        new MaterialDialog.Builder(activity).title(R.string.app_tips).content(text)
                .positiveText(R.string.app_dialog_ok).show();
    }
}
