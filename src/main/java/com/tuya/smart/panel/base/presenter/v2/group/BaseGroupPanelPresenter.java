/*
 * Serves a React Native panel that controls a device group, identified by the group id and device
 * id given to the constructor. The property calls wrap the panel's callback in a
 * Business.ResultListener and hand it to RNPanelBusiness. They key the request by device id when
 * the runtime type is RNMeshGroupPanelPresenterV2, and by group id otherwise. onGroupRemoved asks
 * the router for a removal notice, but stays silent once a SelfRemove event has set isSelfRemove.
 * That event must therefore arrive before the removal callback to suppress the notice. Subclasses
 * decide through checkGroupId which removal callbacks concern them.
 */
package com.tuya.smart.panel.base.presenter.v2.group;

import android.app.Activity;
import android.app.Dialog;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.panel.base.event.SelfRemove;
import com.tuya.smart.panel.base.presenter.RNPanelPresenter;
import com.tuya.smart.panel.base.utils.InnerDeviceCoreProxy;
import com.tuya.smart.rnplugin.tyrctpanelmanager.R;
import com.tuya.smart.rnplugin.tyrctpanelmanager.business.RNPanelBusiness;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.utils.ActivityStackUtil;
import com.syteno.stencil.event.GroupNameEditEvent;
import com.syteno.stencil.event.type.GroupNameEditEventModel;

import java.util.Map;

public abstract class BaseGroupPanelPresenter extends RNPanelPresenter implements IGroupListener, GroupNameEditEvent {
    protected final RNPanelBusiness mRNPanelBusiness;

    /**
     * Looked up once at construction and may be null if the group is unknown then; getTitle does
     * its own fresh lookup instead of reading this field.
     */
    protected GroupBean mGroupBean;
    protected final long mGroupId;
    protected String mDevId;
    /**
     * Set only by onEvent(SelfRemove) and never reset here, so after that event every later
     * onGroupRemoved call returns early for the life of this presenter.
     */
    protected boolean isSelfRemove;

    /**
     * Not assigned in this class; subclasses create and register it.
     */
    protected ITuyaGroup mTuyaGroup;
    private Dialog mRemovedDialog = null;

    public BaseGroupPanelPresenter(Activity context, long groupId, String devId) {
        super(context);
        this.mGroupId = groupId;
        this.mDevId = devId;
        this.mGroupBean = InnerDeviceCoreProxy.getGroupBean(mGroupId);
        mRNPanelBusiness = new RNPanelBusiness();
    }

    @Override
    public void getDeviceProperty(final IPropertyCallback<Map> callback) {
        Business.ResultListener<Map> resultListener = new Business.ResultListener<Map>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Map map, String s) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Map map, String s) {
                if (callback != null) {
                    callback.onSuccess(map);
                }
            }
        };
        // The mesh flag comes from the runtime type, so the same public method serves both mesh
        // and non-mesh subclasses.
        getDeviceProperty(mDevId, this instanceof RNMeshGroupPanelPresenterV2, resultListener);
    }

    @Override
    public void getDp(String dpCode, IResultCallback callback) {
        L.e("RNPanelPresenter", "rn group getDp:" + dpCode);
    }

    @Override
    public void sendByIntranet(String msg, IResultCallback callback) {
    }

    @Override
    public void sendByInternet(String msg, IResultCallback callback) {
    }

    @Override
    public String getTitle() {
        GroupBean groupBean = InnerDeviceCoreProxy.getGroupBean(mGroupId);
        // An empty title is returned when the group is no longer known, for example after it was
        // removed.
        if (groupBean == null) {
            return "";
        } else {
            return groupBean.getName();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDpCodeUpdate(long groupId, Map<String, Object> dpCodes) {

    }

    @Override
    public void onDpUpdate(long groupId, String s) {

    }

    @Override
    public void onEvent(GroupNameEditEventModel event) {
        // The event's contents are not read; any name edit just makes the manager refresh the
        // panel's device data.
        mManager.deviceChanged();
    }

    @Override
    public void onGroupInfoUpdate(long groupId) {
    }

    @Override
    public void onGroupRemoved(long l) {
        L.d("RNPanelPresenter", "onRemoved" + l);
        // The checks run in order (group matches, not self-removed, activity alive, some activity
        // in front), and any failing check drops the notice without feedback.
        if (!checkGroupId(l)) {
            return;
        }
        if (isSelfRemove) {
            return;
        }
        if (mContext.isFinishing()) {
            return;
        }
        if(ActivityStackUtil.getForeActivity() == null) {
            return;
        }
        // The dialog is not built here: a route to the "home" target carries the event type, the
        // dialog id and the localized text for it.
        UrlBuilder urlBuilder = new UrlBuilder(mContext, "home");
        urlBuilder.putString("event_type", "show_dialog");
        urlBuilder.putString("dialog_id", "devRemove");
        urlBuilder.putString("dialog_txt", mContext.getString(R.string.group_has_unbinded));
        UrlRouter.execute(urlBuilder);
    }

    @Override
    public void saveDeviceProperty(String dpCode, String value, final IResultCallback callback) {
        Business.ResultListener<Boolean> resultListener = new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        };
        // Uses the same mesh choice as getDeviceProperty.
        saveDeviceProperty(mDevId, dpCode, value, this instanceof RNMeshGroupPanelPresenterV2, resultListener);
    }

    public void onEvent(SelfRemove event) {
        isSelfRemove = true;
    }

    /**
     * Returns whether a removal callback's group id belongs to this panel; false makes
     * onGroupRemoved ignore the callback.
     */
    public abstract boolean checkGroupId(long l);

    /**
     * Mesh requests pass the device id as both identifiers; the others pass the literal 1 and the
     * group id as a decimal string, e.g. group 42 becomes "42".
     */
    private void getDeviceProperty(String devId, boolean isMesh, Business.ResultListener<Map> resultListener) {
        if (isMesh) {
            mRNPanelBusiness.getDeviceProperty(devId, devId, resultListener);
        } else {
            mRNPanelBusiness.getDeviceProperty(1, mGroupId + "", resultListener);
        }
    }

    /**
     * Public, unlike the read path, so a caller can set the mesh flag directly instead of relying
     * on the runtime type.
     */
    public void saveDeviceProperty(String devId, String code, String value, boolean isMesh, Business.ResultListener<Boolean> resultListener) {
        if (isMesh) {
            mRNPanelBusiness.saveDeviceProperty(devId, devId, code, value, resultListener);
        } else {
            mRNPanelBusiness.saveDeviceProperty(1, mGroupId + "", code, value, resultListener);
        }
    }
}
