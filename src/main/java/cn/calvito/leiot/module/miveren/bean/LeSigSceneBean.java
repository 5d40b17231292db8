/*
 * Represents a mesh scene (type 2) that draws itself as a list row and sends scene commands
 * through LeMiveRenControlCenter. Loading, closing and executing all send an unacknowledged
 * OP_SCENE_LOAD message built with the network's first app key. Deleting sends OP_SCENE_DEL and
 * also asks LeMiveRenSyncCenter to delete the scene in the cloud. Every command turns the scene id
 * into a four-digit hex string, converts that to two bytes and puts the low byte first. The row's
 * edit and delete buttons depend on whether the BLE mesh manager reports a ready device when the
 * row is bound.
 */
package cn.calvito.leiot.module.miveren.bean;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import cn.calvito.leiot.module.miveren.R;
import cn.calvito.leiot.module.miveren.sdk.LeMiveRenSdk;
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.ActionType;
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.SigCmdOp;
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.VttrCmdBean;
import cn.calvito.leiot.module.miveren.sdk.control.LeMiveRenControlCenter;
import cn.calvito.leiot.module.miveren.sdk.control.SigCmdCenter;
import cn.calvito.leiot.module.miveren.sdk.sync.LeMiveRenSyncCenter;
import cn.calvito.leiot.module.miveren.sdk.utils.SigCmdUtils;
import cn.calvito.leiot.module.miveren.ui.scene.SigSceneActivity;
import cn.calvito.leiot.module.miveren.utils.LeUtils;
import cn.calvito.v4.common.iot.data.BytesFormatter;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeScene;
import cn.calvito.v4.common.iot.data.event.EventMiveRenMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.view.BaseFragment2;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;

import logging.core.Logger2;

import no.nordicsemi.android.mesh.MeshNetwork;

import org.greenrobot.eventbus.EventBus;

public class LeSigSceneBean extends LeScene {

    /**
     * Starts empty and is only replaced as a whole through setDevices; no other method shown here
     * reads it.
     */
    ArrayList<LeDevice> devices = new ArrayList<>();

    /**
     * Both constructors set type 2, and setObj sets it again after the superclass call.
     */
    public LeSigSceneBean(String name) {
        super(name);
        setType(2);
    }

    public LeSigSceneBean() {
        setType(2);
    }


    /**
     * Same as loadSceneWithSigTimeOnOff with onOff 1.
     */
    public void loadSceneWithSigTime(int count, int transTime) {
        loadSceneWithSigTimeOnOff(count, transTime, 1);
    }

    /**
     * Same as loadSceneWithSigTimeOnOff with onOff 0.
     */
    public void cloesSceneWithSigTime(int count, int transTime) {
        loadSceneWithSigTimeOnOff(count, transTime, 0);
    }

    /**
     * The payload is {id low, id high, 0, 0, transTime/100, onOff}. For example, id 0x0012 and
     * transTime 1500 give {0x12, 0x00, 0, 0, 15, onOff}. The id must fit in 16 bits so the hex
     * string yields exactly two bytes. transTime/100 is cast to a byte, so values of 25600 or more
     * keep only their low 8 bits.
     */
    public void loadSceneWithSigTimeOnOff(int count, int transTime, int onOff) {
        final byte[] id = BytesFormatter.HexFormatter.hexToBytes(String.format("%04x", getId()));
        MeshNetwork network = LeMiveRenSdk.getInstance().getmMeshManagerApi().getMeshNetwork();
        // This runs once before the loop, so the count copies queued below are not cleared.
        SigCmdCenter.Companion.getInstance().clearAllMessage();
        // Sends count identical no-response messages. A count of zero or less sends nothing.
        for (int i = 0; i < count; i++) {
            LeMiveRenControlCenter.getInstance().sendMessageDebug(3, 0xffff,
                    SigCmdUtils.getLeCommonMessage(network.getAppKey(0), 0x2110000,
                            ActionType.ACTION_SET_NORESPON, new VttrCmdBean(SigCmdOp.OP_SCENE_LOAD,
                                    new byte[]{id[1], id[0], 0, 0, (byte) (transTime / 100), (byte) onOff})));
        }

    }

    /**
     * Does nothing for this scene type; the row's edit button in convert opens SigSceneActivity
     * instead.
     */
    @Override
    public void gotoEditActivity(Context context) {

    }

    @Override
    public void changeSceneStatus(boolean isEnable) {

    }

    @Override
    public void convert(ViewFinder finder) {
        if (finder.findTextView(R.id.sig_tv_scene_name) == null) {
            Logger2.error("textview null");
        } else {
            if (this.getName() != null) {
                finder.findTextView(R.id.sig_tv_scene_name).setText(this.getName());
            } else {
                finder.findTextView(R.id.sig_tv_scene_name).setText("null");
            }
        }
        // Readiness is read once at bind time. The action listener below uses this captured value,
        // while the delete listener checks again at click time.
        final boolean isConnect = LeMiveRenSdk.getInstance().getBleMeshManager().isDeviceReady();

        if (isConnect) {
            finder.findView(R.id.sig_tv_do_edit).setVisibility(View.VISIBLE);
            finder.findView(R.id.sig_tv_do_delete).setVisibility(View.VISIBLE);
        } else {
            finder.findView(R.id.sig_tv_do_edit).setVisibility(View.GONE);
            finder.findView(R.id.sig_tv_do_delete).setVisibility(View.GONE);
        }
        // pick one of 13 backgrounds from the sum of the name's bytes
        int count = 0;
        // String.valueOf turns a null name into "null". Masking with 0xff adds each byte as 0–255.
        // For example, "AB" gives 65 + 66 = 131, and 131 % 13 = 1 selects background "1".
        for (byte b : String.valueOf(getName()).getBytes()) {
            count = count + ((b) & 0xff);
        }
        int color = count % 13;
        finder.findImageView(R.id.sig_iv_scene_bg).setImageResource(BaseFragment2.getBgResId(color + ""));

        // The debug flag forces the action button to show even for auto scenes.
        if (FeatureFlags.getInstance().isFlagSet("FUN_DEBUG_OTHER_SETTING")) {
            finder.findTextView(R.id.sig_tv_do_action).setVisibility(View.VISIBLE);
        } else {
            finder.findTextView(R.id.sig_tv_do_action).setVisibility(isAutoScene ? View.GONE : View.VISIBLE);
        }

        finder.findTextView(R.id.sig_tv_do_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isConnect) {
                    executeScene();
                } else {
                    // When not connected, the click does not send a command. It posts event code 7
                    // with this scene's id on the default EventBus.
                    EventBus.getDefault().post(new EventMiveRenMessage(7, getId()));
                }
            }
        });
        finder.findTextView(R.id.sig_tv_do_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), SigSceneActivity.class);
                // The id is passed as an int extra under "sceneId".
                intent.putExtra("sceneId", (int) getId());
                v.getContext().startActivity(intent);
            }
        });
        finder.findTextView(R.id.sig_tv_do_action).setBackgroundResource(R.drawable.public_shape_white_bg);
        // Shows the id as at least four hex digits, e.g. 0x0012.
        finder.findTextView(R.id.sig_tv_scene_device_size).setText("本地情景(0x" + String.format("%04x", this.getId()) + ")");
        finder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        finder.findTextView(R.id.sig_tv_do_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Readiness is checked again at click time, so a row bound while connected still
                // refuses to delete after the link drops.
                if (LeMiveRenSdk.getInstance().getBleMeshManager().isDeviceReady()) {
                    LeUtils.getHintDialogWithCancel(v.getContext(), "提示", "确定删除该情景?",
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    ToastUtils.show("正在删除");
                                    // Each delete() call sends the mesh delete message and the
                                    // cloud delete again, so two calls send both twice.
                                    delete();
                                    delete();
                                    // The scene is removed from the current family's scene data
                                    // right away. This happens even when delete() sent nothing
                                    // because the device was not ready or the id was 0x8100 or
                                    // higher.
                                    FamilyManager2.getInstance().getCurrentFamily().getSceneData().del(getId());
                                }
                            }).show();
                } else {
                    ToastUtils.show("未连接设备");
                }
            }
        });
    }

    /**
     * The icon comes from the first keyword found, tested in the order below, so a name holding
     * two keywords gets the earlier one. If no keyword matches, the icon is left as it was. The
     * name must be non-null, because contains is called after super.setName.
     */
    @Override
    public void setName(String name) {
        super.setName(name);
        if (name.contains("温馨")) {
            setIconResId(R.drawable.ic_scene_wenxin);
        } else if (name.contains("阅读")) {
            setIconResId(R.drawable.ic_scene_yuedu);
        } else if (name.contains("起床")) {
            setIconResId(R.drawable.ic_scene_qichuang);
        } else if (name.contains("浪漫")) {
            setIconResId(R.drawable.ic_scene_langman);
        } else if (name.contains("会议")) {
            setIconResId(R.drawable.ic_scene_huiyi);
        } else if (name.contains("活动")) {
            setIconResId(R.drawable.ic_scene_huodong);
        } else if (name.contains("睡眠")) {
            setIconResId(R.drawable.ic_scene_shuimian);
        } else if (name.contains("演出")) {
            setIconResId(R.drawable.ic_scene_yanchu);
        } else if (name.contains("视频")) {
            setIconResId(R.drawable.ic_scene_shipin);
        } else if (name.contains("回家")) {
            setIconResId(R.drawable.ic_scene_huijia);
        } else if (name.contains("离家")) {
            setIconResId(R.drawable.ic_scene_lijia);
        } else if (name.contains("休息")) {
            setIconResId(R.drawable.ic_scene_shuijue);
        } else if (name.contains("会客")) {
            setIconResId(R.drawable.ic_scene_huike);
        } else if (name.contains("影院")) {
            setIconResId(R.drawable.ic_scene_yingyuan);
        } else if (name.contains("就餐")) {
            setIconResId(R.drawable.ic_scene_jiucan);
        }
    }

    @Override
    public void setObj(Object obj) {
        super.setObj(obj);
        setType(2);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.sig_item_tuya_scene;
    }

    public ArrayList<LeDevice> getDevices() {
        return devices;
    }

    public void setDevices(ArrayList<LeDevice> devices) {
        this.devices = devices;
    }

    /**
     * Does nothing unless a device is ready, and shows a toast in that case. Ids of 0x8100 or
     * higher are skipped without any message or toast. The payload is {0x01, 0x00, id low, id
     * high}. For example, id 0x0012 gives {1, 0, 0x12, 0x00}.
     */
    public void delete() {
        if (LeMiveRenSdk.getInstance().getBleMeshManager().isDeviceReady()) {
            byte[] sceneId = BytesFormatter.HexFormatter.hexToBytes(String.format("%04x", getId()));
            if ((Integer) getId() < 0x8100) {
                MeshNetwork network = LeMiveRenSdk.getInstance().getmMeshManagerApi().getMeshNetwork();
                LeMiveRenControlCenter.getInstance().sendMessageDebug(3, 0xffff,
                        SigCmdUtils.getLeCommonMessage(network.getAppKey(0), 0x2110000,
                                ActionType.ACTION_SET_NORESPON, new VttrCmdBean(SigCmdOp.OP_SCENE_DEL,
                                        new byte[]{0x01, 0x00, sceneId[1], sceneId[0]})));
                // The cloud delete is issued right after the mesh message, keyed by the SDK's net
                // key and the scene id.
                LeMiveRenSyncCenter.delSceneToClould(LeMiveRenSdk.getInstance().getNetkey(), (Integer) getId());
            }
        } else {
            ToastUtils.show("未连接");
        }
    }

    /**
     * Checks no readiness itself; convert calls it only when the row was bound as connected.
     * Unlike loadSceneWithSigTimeOnOff, it sends a single message, does not clear SigCmdCenter and
     * always uses onOff 1.
     */
    @Override
    public void executeScene() {
        byte[] sceneId = BytesFormatter.HexFormatter.hexToBytes(String.format("%04x", getId()));
        // Derives the transition byte from SDK-wide settings. For example, tranSceneTime 6400 with
        // tranSceneStep 0 gives 6400 >> 6 = 100.
        int transTime = LeMiveRenSdk.tranSceneTime >> (6 + LeMiveRenSdk.tranSceneStep);
        MeshNetwork network = LeMiveRenSdk.getInstance().getmMeshManagerApi().getMeshNetwork();
        LeMiveRenControlCenter.getInstance().sendMessageDebug(3, 0xffff,
                SigCmdUtils.getLeCommonMessage(network.getAppKey(0), 0x2110000,
                        ActionType.ACTION_SET_NORESPON, new VttrCmdBean(SigCmdOp.OP_SCENE_LOAD,
                                new byte[]{sceneId[1], sceneId[0], 0, 0, (byte) transTime, 1})));
    }
}
