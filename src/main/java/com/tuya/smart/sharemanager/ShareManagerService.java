package com.tuya.smart.sharemanager;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.sharemanager.api.AbsShareManager;
import com.tuya.smart.sharemanager.constant.ShareType;

/**
 * Shares through the system: SMS, e-mail, the clipboard and the system's share sheet. WeChat sharing
 * needs WeChat's SDK, which this app does not carry: it has no WeChat app id, so that way is not offered.
 */
public class ShareManagerService extends AbsShareManager {

    @Override
    public String getWxAppId() {
        return "";
    }

    @Override
    public boolean isWxInstalled() {
        return false;
    }

    @Override
    public void initWxShare(String wxAppId) {
        // not offered: no WeChat SDK (getWxAppId is empty, so ShareToolHelper never calls this)
    }

    /** The app that sends e-mail, or null when none is installed. */
    @Override
    public String getEmailPackage() {
        ResolveInfo info = MicroContext.getApplication().getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), 0);
        return info == null || info.activityInfo == null ? null : info.activityInfo.packageName;
    }

    @Override
    public boolean checkEmailApkExist(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            MicroContext.getApplication().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void launchSharePlatform(Activity activity, ShareType type, String content) {
        switch (type) {
            case TYPE_SMS:
                activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", content));
                break;
            case TYPE_EMAIL:
                activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                        .setPackage(getEmailPackage()).putExtra(Intent.EXTRA_TEXT, content));
                break;
            case TYPE_COPY:
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(null, content));
                break;
            case TYPE_MORE:
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content);
                activity.startActivity(Intent.createChooser(send, null));
                break;
            default:
                break;
        }
    }
}
