/*
 * Fills the device-detail activity's view fields from a given source view and sends clicks on
 * eleven of those views to the activity's single onViewClicked(View) handler. The constructor
 * finds each view by resource id, checks its type as TextView or LinearLayout and assigns it to
 * the activity. For each clickable view it also keeps the same View in a private field of its own,
 * so that unbind() can still reach it to remove the listener. unbind() clears the activity's
 * fields and those listeners, and works only once per binding; both methods are meant for the UI
 * thread.
 */
package cn.calvito.module.tuya.mvp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaDeviceDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills; unbind() sets it to null, and that null is how a
     * second unbind() call is detected.
     */
    private TuyaDeviceDetailActivity target;

    /**
     * These eleven fields hold the clickable views apart from the activity's fields, because
     * unbind() nulls the activity's fields before it removes the listeners and needs its own
     * references to do so.
     */
    private View detailNameView;
    private View detailRoomView;
    private View detailShareView;
    private View detailGroupView;
    private View detailInfoView;
    private View detailFeedbackView;
    private View detailRemoveView;
    private View detailResetView;
    private View detailOtaView;
    private View detailDebugView;
    private View detailWifiView;

    @UiThread
    public TuyaDeviceDetailActivity_ViewBinding(final TuyaDeviceDetailActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each clickable view: found first as a plain View, then
        // cast, then stored.
        View view;
        target.tuyaTvDetailName = Utils.findRequiredViewAsType(source, R.id.tuya_tv_detail_name, "field 'tuyaTvDetailName'", TextView.class);
        //tuya_ll_detail_name点击事件
        view = Utils.findRequiredView(source, R.id.tuya_ll_detail_name, "field 'tuyaLlDetailName' and method 'onViewClicked'");
        // castView checks the type of the view already found rather than searching again, so the
        // activity field and detailNameView point to the same object.
        target.tuyaLlDetailName = Utils.castView(view, R.id.tuya_ll_detail_name, "field 'tuyaLlDetailName'", LinearLayout.class);
        detailNameView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so a quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eleven listeners pass the clicked view to the same handler, which must tell
                // the rows apart by the view's id.
                target.onViewClicked(v);
            }
        });

        target.tuyaTvDetailRoom = Utils.findRequiredViewAsType(source, R.id.tuya_tv_detail_room, "field 'tuyaTvDetailRoom'", TextView.class);
        //tuya_ll_detail_room的点击事件
        view = Utils.findRequiredView(source, R.id.tuya_ll_detail_room, "field 'tuyaLlDetailRoom' and method 'onViewClicked'");
        target.tuyaLlDetailRoom = Utils.castView(view, R.id.tuya_ll_detail_room, "field 'tuyaLlDetailRoom'", LinearLayout.class);
        detailRoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        //tuya_ll_detail_share的点击事件
        view = Utils.findRequiredView(source, R.id.tuya_ll_detail_share, "field 'tuyaLlDetailShare' and method 'onViewClicked'");
        target.tuyaLlDetailShare = Utils.castView(view, R.id.tuya_ll_detail_share, "field 'tuyaLlDetailShare'", LinearLayout.class);
        detailShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        //tuya_ll_detail_group的点击事件
        view = Utils.findRequiredView(source, R.id.tuya_ll_detail_group, "field 'tuyaLlDetailGroup' and method 'onViewClicked'");
        target.tuyaLlDetailGroup = Utils.castView(view, R.id.tuya_ll_detail_group, "field 'tuyaLlDetailGroup'", LinearLayout.class);
        detailGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        //tuya_ll_detail_info的点击事件
        view = Utils.findRequiredView(source, R.id.tuya_ll_detail_info, "field 'tuyaLlDetailInfo' and method 'onViewClicked'");
        target.tuyaLlDetailInfo = Utils.castView(view, R.id.tuya_ll_detail_info, "field 'tuyaLlDetailInfo'", LinearLayout.class);
        detailInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        //tuya_ll_detail_feedback的点击事件
        view = Utils.findRequiredView(source, R.id.tuya_ll_detail_feedback, "field 'tuyaLlDetailFeedback' and method 'onViewClicked'");
        target.tuyaLlDetailFeedback = Utils.castView(view, R.id.tuya_ll_detail_feedback, "field 'tuyaLlDetailFeedback'", LinearLayout.class);
        detailFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        //tuya_tv_detail_remove的点击事件
        view = Utils.findRequiredView(source, R.id.tuya_tv_detail_remove, "field 'tuyaTvDetailRemove' and method 'onViewClicked'");
        // Remove and reset are cast to TextView while the other clickable views are cast to
        // LinearLayout; the cast class must match the view in the layout or the lookup throws.
        target.tuyaTvDetailRemove = Utils.castView(view, R.id.tuya_tv_detail_remove, "field 'tuyaTvDetailRemove'", TextView.class);
        detailRemoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        //tuya_tv_detail_reset的点击事件
        view = Utils.findRequiredView(source, R.id.tuya_tv_detail_reset, "field 'tuyaTvDetailReset' and method 'onViewClicked'");
        target.tuyaTvDetailReset = Utils.castView(view, R.id.tuya_tv_detail_reset, "field 'tuyaTvDetailReset'", TextView.class);
        detailResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The views bound from here to the OTA row get activity fields only, with no listener and
        // no private copy, so unbind() only sets them to null.
        target.tuyaTvDetailMeshId = Utils.findRequiredViewAsType(source, R.id.tuya_tv_detail_mesh_id, "field 'tuyaTvDetailMeshId'", TextView.class);
        target.tuyaTvDetailCameraTxt = Utils.findRequiredViewAsType(source, R.id.tuya_tv_detail_camera_txt, "field 'tuyaTvDetailCameraTxt'", TextView.class);
        target.tuyaLlDetailFun = Utils.findRequiredViewAsType(source, R.id.tuya_ll_detail_fun, "field 'tuyaLlDetailFun'", LinearLayout.class);
        target.tuyaLlDetailWarm = Utils.findRequiredViewAsType(source, R.id.tuya_ll_detail_warm, "field 'tuyaLlDetailWarm'", LinearLayout.class);
        target.tuyaTvDetailWarmState = Utils.findRequiredViewAsType(source, R.id.tuya_tv_detail_warm_state, "field 'tuyaTvDetailWarmState'", TextView.class);
        target.tuyaLlDetailSd = Utils.findRequiredViewAsType(source, R.id.tuya_ll_detail_sd, "field 'tuyaLlDetailSd'", LinearLayout.class);
        target.tuyaLlDetailCamera = Utils.findRequiredViewAsType(source, R.id.tuya_ll_detail_camera, "field 'tuyaLlDetailCamera'", LinearLayout.class);
        //tuya_ll_detail_ota的点击事件
        view = Utils.findRequiredView(source, R.id.tuya_ll_detail_ota, "field 'tuyaLlDetailOta' and method 'onViewClicked'");
        target.tuyaLlDetailOta = Utils.castView(view, R.id.tuya_ll_detail_ota, "field 'tuyaLlDetailOta'", LinearLayout.class);
        detailOtaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        //tuya_ll_detail_debug的点击事件
        view = Utils.findRequiredView(source, R.id.tuya_ll_detail_debug, "field 'tuyaLlDetailDebug' and method 'onViewClicked'");
        target.tuyaLlDetailDebug = Utils.castView(view, R.id.tuya_ll_detail_debug, "field 'tuyaLlDetailDebug'", LinearLayout.class);
        detailDebugView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        //tuya_ll_detail_wifi的点击事件
        view = Utils.findRequiredView(source, R.id.tuya_ll_detail_wifi, "field 'tuyaLlDetailWifi' and method 'onViewClicked'");
        target.tuyaLlDetailWifi = Utils.castView(view, R.id.tuya_ll_detail_wifi, "field 'tuyaLlDetailWifi'", LinearLayout.class);
        detailWifiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // These last five are also field-only bindings, cleared in unbind() with no listener to
        // remove.
        target.tuyaTvDetailLightTxt = Utils.findRequiredViewAsType(source, R.id.tuya_tv_detail_light_txt, "field 'tuyaTvDetailLightTxt'", TextView.class);
        target.tuyaLlDetailLight = Utils.findRequiredViewAsType(source, R.id.tuya_ll_detail_light, "field 'tuyaLlDetailLight'", LinearLayout.class);
        target.tuyaLlDetailLightPower = Utils.findRequiredViewAsType(source, R.id.tuya_ll_detail_light_power, "field 'tuyaLlDetailLightPower'", LinearLayout.class);
        target.tuyaLlDetailTime = Utils.findRequiredViewAsType(source, R.id.tuya_ll_detail_time, "field 'tuyaLlDetailTime'", LinearLayout.class);
        target.tuyaLlDetailLightOther = Utils.findRequiredViewAsType(source, R.id.tuya_ll_detail_light_other, "field 'tuyaLlDetailLightOther'", LinearLayout.class);
    }

    /**
     * Subclasses that override unbind() must call it, or the fields and listeners set up by the
     * constructor stay in place.
     */
    @CallSuper
    @Override
    public void unbind() {
        TuyaDeviceDetailActivity target = this.target;
        // A second call finds the target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that the null check above catches any later call, even though the local
        // copy is still used below.
        this.target = null;

        // Drops the activity's references to every bound view, both clickable and field-only,
        // twenty-five fields in all.
        target.tuyaTvDetailName = null;
        target.tuyaLlDetailName = null;
        target.tuyaTvDetailRoom = null;
        target.tuyaLlDetailRoom = null;
        target.tuyaLlDetailShare = null;
        target.tuyaLlDetailGroup = null;
        target.tuyaLlDetailInfo = null;
        target.tuyaLlDetailFeedback = null;
        target.tuyaTvDetailRemove = null;
        target.tuyaTvDetailReset = null;
        target.tuyaTvDetailMeshId = null;
        target.tuyaTvDetailCameraTxt = null;
        target.tuyaLlDetailFun = null;
        target.tuyaLlDetailWarm = null;
        target.tuyaTvDetailWarmState = null;
        target.tuyaLlDetailSd = null;
        target.tuyaLlDetailCamera = null;
        target.tuyaLlDetailOta = null;
        target.tuyaLlDetailDebug = null;
        target.tuyaLlDetailWifi = null;
        target.tuyaTvDetailLightTxt = null;
        target.tuyaLlDetailLight = null;
        target.tuyaLlDetailLightPower = null;
        target.tuyaLlDetailTime = null;
        target.tuyaLlDetailLightOther = null;

        // Each anonymous listener captures the final target, so removing it means a view that
        // outlives this binding no longer keeps the activity reachable.
        detailNameView.setOnClickListener(null);
        detailNameView = null;
        detailRoomView.setOnClickListener(null);
        detailRoomView = null;
        detailShareView.setOnClickListener(null);
        detailShareView = null;
        detailGroupView.setOnClickListener(null);
        detailGroupView = null;
        detailInfoView.setOnClickListener(null);
        detailInfoView = null;
        detailFeedbackView.setOnClickListener(null);
        detailFeedbackView = null;
        detailRemoveView.setOnClickListener(null);
        detailRemoveView = null;
        detailResetView.setOnClickListener(null);
        detailResetView = null;
        detailOtaView.setOnClickListener(null);
        detailOtaView = null;
        detailDebugView.setOnClickListener(null);
        detailDebugView = null;
        detailWifiView.setOnClickListener(null);
        detailWifiView = null;
    }
}
