/*
 * Shows a bottom-anchored dialog listing the current family's non-automatic Tuya scenes, with a
 * key number from shortcutKey added to the title. Tapping a row's load button executes that scene,
 * waits one second, then asks on the top activity whether all devices finished loading. Only a yes
 * answer with a listener set turns the scene's device ids into Tuya devices and passes them with
 * shortcutKey to OnDevicesSelectedListener. Only the String constructor fills the list, sets the
 * title and wires cancel; the int one just inflates and sizes the window.
 */
package cn.calvito.module.tuya.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.LeTuyaScene;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeScene;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.jess.arms.integration.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载情景对话筐
 */

public class TuyaLoadAndSelectSceneDialog extends Dialog {
    private View contentView;
    private ViewHolder viewHolder;
    /**
     * Read only when the user confirms, so setListener may be called any time before that; if it
     * is still null, confirming sends nothing.
     */
    private OnDevicesSelectedListener listener;
    /**
     * Numeric string; its value plus one appears in the title, and the raw string goes back
     * unchanged to the listener.
     */
    private String shortcutKey;

    public TuyaLoadAndSelectSceneDialog(@NonNull Context context, int themeResId) {
        // The style is fixed to public_customDialog whatever themeResId holds.
        super(context, R.style.public_customDialog);
        initView();
    }

    private void initView() {
        contentView = View.inflate(getContext(), R.layout.tuya_dialog_select_load_and_select_scene, null);
        setContentView(contentView);
        viewHolder = new ViewHolder(contentView);
        // The window is full-width, as tall as its content, and pinned to the bottom of the
        // screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(params);
    }

    public void setListener(OnDevicesSelectedListener listener) {
        this.listener = listener;
    }

    public TuyaLoadAndSelectSceneDialog(@NonNull Context context, String shortcutKey) {
        this(context, 0);
        this.shortcutKey = shortcutKey;
        loadScenes();
        String title = viewHolder.tvDialogTitle.getText().toString();
        // Integer.parseInt throws NumberFormatException for a null or non-numeric key, so
        // construction fails. For "0" the title gets "(按键1)" appended, and for "2" it gets
        // "(按键3)".
        int num = Integer.parseInt(shortcutKey);
        num += 1;
        viewHolder.tvDialogTitle.setText(title + "(按键" + num +")");
        viewHolder.tuyaBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TuyaLoadAndSelectSceneDialog.this.dismiss();
            }
        });
    }

    /**
     * With no current family the method returns before any adapter is set, so the list stays
     * empty.
     */
    private void loadScenes() {
        if (FamilyManager2.getInstance().getCurrentFamily() == null) {
            return;
        }
        List<LeScene> leScenes = FamilyManager2.getInstance().getCurrentFamily().getSceneData().getList();
        List<LeScene> leSceneList = new ArrayList<>();
        // Keeps only LeTuyaScene instances whose isAutoScene() is false; a family with one
        // automatic and two manual Tuya scenes shows two rows.
        for (LeScene leScene : leScenes) {
             if (leScene instanceof LeTuyaScene) {
                 LeTuyaScene leTuyaScene = (LeTuyaScene) leScene;
                 if(!leTuyaScene.isAutoScene()) {
                     leSceneList.add(leTuyaScene);
                 }
             }
        }
        viewHolder.tuyaLvMangerSubDevices.setAdapter(new SceneAdapter(getContext(),leSceneList));
    }

    static
    class ViewHolder {
        @BindView(R.id.tv_dialog_title)
        TextView tvDialogTitle;
        @BindView(R.id.tuya_lv_manger_sub_devices)
        ListView tuyaLvMangerSubDevices;
        @BindView(R.id.tuya_btn_cancel)
        Button tuyaBtnCancel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }



   class SceneAdapter extends CommonListAdapter<LeScene> {

       public SceneAdapter(Context mContext, List<LeScene> mData) {
           super(mContext, mData, R.layout.tuya_item_load_and_select_scene);
       }

       @Override
       public void convert(ViewHolder2 holder, final LeScene item) {
           holder.findTextView(R.id.tuya_tv_scene_name).setText(item.getName());
           // The button state and click listener are set again on every convert call, each
           // replacing the previous listener, so the row acts on the item it currently shows.
           holder.findView(R.id.tuya_btn_load_scene).setClickable(true);
           holder.findView(R.id.tuya_btn_load_scene).setEnabled(true);
           holder.findView(R.id.tuya_btn_load_scene).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (item instanceof LeTuyaScene) {
                       final LeTuyaScene scene = (LeTuyaScene) item;
                       //触发情景
                       scene.executeScene();

                       //提示选择，加载完成未？
                       CountDownTimer countDownTimer = new CountDownTimer(1000,500){

                           @Override
                           public void onTick(long millisUntilFinished) {

                           }

                           @Override
                           public void onFinish() {
                               // Shown on AppManager's top activity, not in this dialog's context,
                               // and dark when the FUN_DARK_THEME flag is set.
                               new MaterialDialog.Builder(AppManager.getAppManager().getTopActivity())
                                       .content("请观察该情景是否所有设备加载完成了?")
                                       .backgroundColor(getResources().getColor(R.color.public_theme_pager_bg))
                                       .theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT)
                                       .positiveText("是的")
                                       .negativeText("没有")
                                       .positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text))
                                       .positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text))
                                       .cancelable(false)
                                       .canceledOnTouchOutside(false)
                                       .onPositive(new MaterialDialog.SingleButtonCallback() {
                                           // Only the positive button has a callback, and the
                                           // dialog cannot be cancelled by back or an outside
                                           // touch, so choosing 没有 sends nothing.
                                           @Override
                                           public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                               if (listener != null) {
                                                   //情景加载
                                                   List<String> deviceIds = scene.getDeviceId();
                                                   List<LeTuyaBaseDevice> leTuyaBaseDevices = new ArrayList<>();
                                                   // getDeviceByIds resolves the scene's ids, and
                                                   // devices that are not LeTuyaBaseDevice are dropped,
                                                   // so the listener may get fewer devices than ids, or
                                                   // an empty list.
                                                   for (LeDevice leDevice : FamilyManager2.getInstance().getCurrentFamily().getDeviceByIds(deviceIds)) {
                                                       if(leDevice instanceof LeTuyaBaseDevice)
                                                       leTuyaBaseDevices.add((LeTuyaBaseDevice) leDevice);
                                                   }
                                                   listener.onDevicesSelected(leTuyaBaseDevices, shortcutKey);
                                               }
                                           }
                                       })
                                       .show();
                           }
                       };
                       countDownTimer.start();

                   }
               }
           });
       }
   }


    /**
     * Receives the filtered Tuya devices of the confirmed scene and the shortcutKey given to the
     * constructor.
     */
    public interface OnDevicesSelectedListener{
        void onDevicesSelected(List<LeTuyaBaseDevice> devices, String shortcutKey);
    }
}
