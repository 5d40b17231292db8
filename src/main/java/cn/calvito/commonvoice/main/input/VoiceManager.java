/*
 * Starts voice input on request. A lazily created singleton subscribes to the EventBus, and
 * message 101 with a Boolean target opens the recognizer dialog over the current top activity.
 * Before showing the dialog, it makes sure the RECORD_AUDIO permission is held, asking at runtime
 * if needed. The Boolean flag decides whether the recognized text is also run as a command.
 */
package cn.calvito.commonvoice.main.input;

import android.content.Context;
import android.widget.TextView;

import cn.calvito.commonvoice.R;
import cn.calvito.commonvoice.main.dialog.VoiceRecognizerDialog;
import cn.calvito.v4.commonsdk.event.LeSdkVoiceMessage;

import com.hjq.toast.ToastUtils;
import com.iflytek.cloud.InitListener;
import com.jess.arms.integration.AppManager;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import logging.core.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceManager {
    private static VoiceManager instance;

    private VoiceManager() {
        // Registering here means the first getInstance call is what starts listening for 101
        // messages; release undoes it.
        EventBus.getDefault().register(this);
    }

    public static VoiceManager getInstance() {
        // The first call creates and registers the instance; later calls return that same object.
        if (instance == null) {
            instance = new VoiceManager();
        }
        return instance;
    }

    /**
     * Delivered on the main thread, where the dialog and the permission request are created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(LeSdkVoiceMessage leSdkVoiceMessage) {
        switch (leSdkVoiceMessage.getWhat()) {
            case 101:
                // The Boolean target is the saveCommand flag; a missing or non-Boolean target
                // means the request is ignored.
                if (leSdkVoiceMessage.getTarget() != null && leSdkVoiceMessage.getTarget() instanceof Boolean) {
                    boolean save = (boolean) leSdkVoiceMessage.getTarget();
                    startListening(AppManager.getAppManager().getTopActivity(), save);
                }
                break;
        }
    }

    public void startListening(final Context context, final boolean saveCommand) {
        // Both the already-granted path and the granted callback lead to showRecognizerDialog;
        // denial only shows a toast.
        if (!AndPermission.hasPermissions(context, "android.permission.RECORD_AUDIO")) {
            AndPermission.with(context)
                    .runtime()
                    .permission("android.permission.RECORD_AUDIO")
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            showRecognizerDialog(context, saveCommand);
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            ToastUtils.show(context.getString(R.string.voice_no_right_to_listener));
                        }
                    })
                    .start();
        } else {
            showRecognizerDialog(context, saveCommand);
        }
    }

    private void showRecognizerDialog(Context context, boolean saveCommand) {
        VoiceRecognizerDialog recognizerDialog = new VoiceRecognizerDialog(context, new InitListener() {
            @Override
            public void onInit(int code) {
                Logger2.log("onInit：" + code);
            }
        }, saveCommand);
        // The views below are looked up after show(), once the dialog window's content exists;
        // configureParameters is then applied a second time.
        recognizerDialog.show();
        recognizerDialog.configureParameters();
        // The built-in layout's title view is found by its tag "title" and must be present; the
        // "textlink" view is optional and is blanked when found.
        TextView title = (TextView) recognizerDialog.getWindow().getDecorView().findViewWithTag("title");
        title.setText(R.string.voice_dialog_title);
        TextView textLink = (TextView) recognizerDialog.getWindow().getDecorView().findViewWithTag("textlink");
        if (textLink != null) {
            textLink.setText("");
        }
    }

    /**
     * After this call the instance no longer receives 101 messages.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
    }

}
