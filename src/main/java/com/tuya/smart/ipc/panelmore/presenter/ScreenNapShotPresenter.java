/*
 * Drives the motion-capture region editor. The constructor shows the stored camera snapshot as
 * background and asks the model for the saved region. The reply (10002) is checked, converted to
 * view coordinates and drawn. When no usable reply comes back, a default region is drawn and also
 * passed to the model. The view can push an edited area through setScreenSnapShot and
 * publishSnapshot, and message 10001 closes it.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.uiview.utils.DensityUtil;
import com.tuya.smart.camera.utils.IPCCameraUtils;
import com.tuya.smart.camera.utils.ImageUtils;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.ipc.panelmore.bean.CameraMotionDesignatedScreenBean;
import com.tuya.smart.ipc.panelmore.model.IScreenNapShotModel;
import com.tuya.smart.ipc.panelmore.model.ScreenNapShotModel;
import com.tuya.smart.ipc.panelmore.utils.PanelMoreUtils;
import com.tuya.smart.ipc.panelmore.view.IScreenNapShotView;

public class ScreenNapShotPresenter extends BasePanelMorePresenter {
    private static final String TAG = "ScreenNapShotPresenter";
    private IScreenNapShotView mView;
    private IScreenNapShotModel mModel;

    public ScreenNapShotPresenter(Context context, String devId, IScreenNapShotView screenNapShotView) {
        super(context);
        mView = screenNapShotView;
        mModel = new ScreenNapShotModel(context, devId, mHandler);
        setmModel(mModel);
        renderBitmap();
        mModel.getScreenNapShot();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 10002:
                handleScreenGet(msg);
                break;
            case 10001:
                handleScreenSet(msg);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    private void handleScreenSet(Message msg) {
        mView.finish();
    }

    private void handleScreenGet(Message msg) {
        CameraMotionDesignatedScreenBean.Region currentRegion = null;
        // A reply only counts when arg1 is 0 and the payload is a
        // CameraMotionDesignatedScreenBean; any other code or payload goes to the default branch.
        if (msg.arg1 == 0 && msg.obj instanceof CameraMotionDesignatedScreenBean) {
            CameraMotionDesignatedScreenBean bean = (CameraMotionDesignatedScreenBean) msg.obj;
            CameraMotionDesignatedScreenBean.Region region = bean.getRegion0();
            // A region with any negative field is swapped for the default; for example, x of -5
            // gives 0, 0, 100, 100.
            boolean isLegal = verifyDataLegality(region);
            if (!isLegal) {
                L.e(TAG, "region data is not legal");
                currentRegion = getDefaultRegion();
            } else {
                currentRegion = region;
            }
            // regionToNative maps the region onto the view using the screen scale factors. Its
            // four results are used as x, y, xlen and ylen in that order, the same order
            // setScreenSnapShot takes.
            int[] nativeData = PanelMoreUtils.regionToNative(currentRegion, DensityUtil.getScaleX(), DensityUtil.getScaleY(), 19.2F, 10.8F);
            mView.setNapShotView(nativeData[0], nativeData[1], nativeData[2], nativeData[3]);
            //显示最真实数据 不进行保存
        } else {
            currentRegion = getDefaultRegion();
            int[] nativeData = PanelMoreUtils.regionToNative(currentRegion, DensityUtil.getScaleX(), DensityUtil.getScaleY(), 19.2F, 10.8F);
            mView.setNapShotView(nativeData[0], nativeData[1], nativeData[2], nativeData[3]);
            // Unlike the branch above, the default is also handed to the model's setScreenNapShot.
            setScreenSnapShot(nativeData[0], nativeData[1], nativeData[2], nativeData[3]);
        }
    }

    private CameraMotionDesignatedScreenBean.Region getDefaultRegion() {
        CameraMotionDesignatedScreenBean.Region currentRegion;
        currentRegion = new CameraMotionDesignatedScreenBean.Region();
        currentRegion.setX(0);
        currentRegion.setY(0);
        currentRegion.setYlen(100);
        currentRegion.setXlen(100);
        return currentRegion;
    }

    /**
     * Rejects only negative values; zero is accepted, so a region with length 0 passes.
     */
    private boolean verifyDataLegality(CameraMotionDesignatedScreenBean.Region region) {
        if (region.getX() < 0 || region.getXlen() < 0 || region.getY() < 0 || region.getYlen() < 0) {
            return false;
        }
        return true;
    }

    private void changeDesignedArea(CameraMotionDesignatedScreenBean bean) {
    }

    public void cancelSnapshot() {
        mModel.cancelSnapshot();
    }

    public void publishSnapshot() {
        mModel.publishScreenNapshot();
    }

    public void renderBitmap() {
        // The image is read as tuya_camera.jpg under the folder from silenceSnapshotPath. When
        // getImage returns null, nothing is drawn and the view keeps its current background.
        String file = IPCCameraUtils.silenceSnapshotPath(mModel.getDevId()) + "tuya_camera.jpg";
        Bitmap bitmap = ImageUtils.getImage(file);
        if (bitmap != null) {
            mView.renderBitmap(bitmap);
        }
    }

    public void setScreenSnapShot(int x, int y, int xlen, int ylen) {
        mModel.setScreenNapShot(x, y, xlen, ylen);
    }

    @Override
    public void onDestroy() {
        // Here the base presenter is torn down before the model, the reverse of the other
        // presenters in this package.
        super.onDestroy();
        ((BaseModel) mModel).onDestroy();
    }
}
