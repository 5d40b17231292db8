/*
 * 底部弹窗 listing the current family's Tuya scenes that are not automations, where each row's button
 * runs its scene at once. Construction order matters: the one-argument constructor first delegates
 * to the two-argument one, which applies the dialog style and inflates and binds the layout in
 * initWindow(). Only after that does loadScenes() fill the list and the two buttons get their
 * listeners. Cancel only dismisses, while confirm dismisses and then notifies the optional
 * SceneLoadCallback.
 */
package cn.calvito.module.tuya.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.LeTuyaScene;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeScene;
import cn.calvito.v4.common.iot.data.callback.SceneLoadCallback;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;

import java.util.ArrayList;
import java.util.List;

/***
 *
 *  底部弹窗：列出非自动化的涂鸦场景，可逐个执行
 *
 */
public class TuyaLoadSceneDialog extends Dialog {
    private View dialogView;
    private ViewHolder viewHolder;
    /**
     * Optional, so a null value leaves confirm to just dismiss. Set it before the user taps
     * confirm, because it is read at click time.
     */
    private SceneLoadCallback confirmListener;

    /**
     * Must run before anything touches viewHolder. It makes the window full width, as tall as its
     * content, and pinned to the bottom of the screen.
     */
    private void initWindow() {
        dialogView = View.inflate(getContext(), R.layout.tuya_dialog_select_load_scene, null);
        setContentView(dialogView);
        viewHolder = new ViewHolder(dialogView);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(attributes);
    }

    public void setConfirmListener(SceneLoadCallback sceneLoadCallback) {
        this.confirmListener = sceneLoadCallback;
    }

    public TuyaLoadSceneDialog(@NonNull Context context) {
        // The delegated constructor has already created viewHolder, which both loadScenes() and
        // the listener wiring below depend on.
        this(context, 0);
        loadScenes();
        viewHolder.tuyaBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        viewHolder.tuyaBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, and the callback fires afterwards, even with no
                // listener set.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onComplete();
                }
            }
        });
    }

    /**
     * With no current family, no adapter is set and the list stays empty. Only LeTuyaScene entries
     * with isAutoScene() false are kept, so for [manual Tuya, automatic Tuya, non-Tuya scene] one
     * row is shown.
     */
    private void loadScenes() {
        if (FamilyManager2.getInstance().getCurrentFamily() != null) {
            List<LeScene> list = FamilyManager2.getInstance().getCurrentFamily().getSceneData().getList();
            List<LeScene> leDevices = new ArrayList<>();
            for (LeScene leDevice : list) {
                if (leDevice instanceof LeTuyaScene) {
                    LeTuyaScene leTuyaDevice = (LeTuyaScene) leDevice;
                    if (!leTuyaDevice.isAutoScene()) {
                        leDevices.add(leDevice);
                    }
                }
            }
            viewHolder.tuyaLvMangerSubDevices.setAdapter(new SceneAdapter(getContext(), leDevices));
        }
    }

    /**
     * Adapter over the filtered scenes, rendering each with the tuya_item_load_scene row layout.
     */
    class SceneAdapter extends CommonListAdapter<LeScene> {

        public SceneAdapter(Context mContext, List<LeScene> list) {
            super(mContext, list, R.layout.tuya_item_load_scene);
        }

        @Override
        public void convert(ViewHolder2 holder, LeScene item) {
            holder.findTextView(R.id.tuya_tv_scene_name).setText(item.getName());
            // Each bind re-enables the button and replaces its listener, so a reused row runs the
            // scene it now shows.
            holder.findView(R.id.tuya_btn_load_scene).setClickable(true);
            holder.findView(R.id.tuya_btn_load_scene).setEnabled(true);
            holder.findView(R.id.tuya_btn_load_scene).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // loadScenes() passes only LeTuyaScene items, but the adapter accepts any
                    // LeScene. A non-Tuya item would simply do nothing on tap.
                    if (item instanceof LeTuyaScene) {
                        LeTuyaScene scene = (LeTuyaScene) item;
                        scene.executeScene();
                    }
                }
            });
        }
    }


    public TuyaLoadSceneDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.public_customDialog);
        initWindow();
    }


    /**
     * Holds the list and two buttons. ButterKnife.bind fills them through the matching ViewBinding
     * class.
     */
    static class ViewHolder {
        @BindView(R.id.tuya_lv_manger_sub_devices)
        ListView tuyaLvMangerSubDevices;
        @BindView(R.id.tuya_btn_cancel)
        Button tuyaBtnCancel;
        @BindView(R.id.tuya_btn_sure)
        Button tuyaBtnSure;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
