/*
 * ButterKnife binding for the action-select screen. The constructor looks up each annotated view
 * by id and stores it in the activity's field. It also gives the five option rows a debouncing
 * click listener that forwards to onViewClicked. Those rows are kept in fields so that unbind can
 * detach their listeners. unbind then clears every field and can run only once.
 */
package cn.calvito.module.tuya.mvp.ui.scene;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

import com.google.android.material.tabs.TabLayout;

public class TuyaActionSelectActivity_ViewBinding implements Unbinder {
  private TuyaActionSelectActivity target;

  /**
   * Kept only so unbind can remove the click listeners it set here.
   */
  private View actionGroupView;
  private View actionDeviceView;
  private View actionSceneView;
  private View actionSendMsgView;
  private View actionDelayView;

  @UiThread
  public TuyaActionSelectActivity_ViewBinding(final TuyaActionSelectActivity target, View source) {
    this.target = target;

    // The required lookups throw if the layout lacks the id, naming the field in the message.
    target.tuyaLlActionOther = Utils.findRequiredViewAsType(source, R.id.tuya_ll_action_other, "field 'tuyaLlActionOther'", LinearLayout.class);
    target.tuyaTabRoom = Utils.findRequiredViewAsType(source, R.id.tuya_tab_room, "field 'tuyaTabRoom'", TabLayout.class);
    target.tuyaGvCommonList = Utils.findRequiredViewAsType(source, R.id.tuya_gv_common_list, "field 'tuyaGvCommonList'", ListView.class);
    View view;
    // The row is fetched as a plain View first because it serves as both the typed field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.tuya_action_group, "field 'tuyaActionGroup' and method 'onViewClicked'");
    target.tuyaActionGroup = Utils.castView(view, R.id.tuya_action_group, "field 'tuyaActionGroup'", LinearLayout.class);
    actionGroupView = view;
    // The debouncing listener drops extra clicks that arrive before the first one is handled, so a
    // quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuya_action_device, "field 'tuyaActionDevice' and method 'onViewClicked'");
    target.tuyaActionDevice = Utils.castView(view, R.id.tuya_action_device, "field 'tuyaActionDevice'", LinearLayout.class);
    actionDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuya_action_scene, "field 'tuyaActionScene' and method 'onViewClicked'");
    target.tuyaActionScene = Utils.castView(view, R.id.tuya_action_scene, "field 'tuyaActionScene'", LinearLayout.class);
    actionSceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuya_action_send_msg, "field 'tuyaActionSendMsg' and method 'onViewClicked'");
    target.tuyaActionSendMsg = Utils.castView(view, R.id.tuya_action_send_msg, "field 'tuyaActionSendMsg'", LinearLayout.class);
    actionSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The OK button and the select-all texts are bound without click handlers.
    target.tuyaBtnSceneActionOk = Utils.findRequiredViewAsType(source, R.id.tuya_btn_scene_action_ok, "field 'tuyaBtnSceneActionOk'", Button.class);
    view = Utils.findRequiredView(source, R.id.tuya_action_delay, "field 'tuyaActionDelay' and method 'onViewClicked'");
    target.tuyaActionDelay = Utils.castView(view, R.id.tuya_action_delay, "field 'tuyaActionDelay'", LinearLayout.class);
    actionDelayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tuyaTvSelctAllNot = Utils.findRequiredViewAsType(source, R.id.tuya_tv_selct_all_not, "field 'tuyaTvSelctAllNot'", TextView.class);
    target.tuyaTvSelctAll = Utils.findRequiredViewAsType(source, R.id.tuya_tv_selct_all, "field 'tuyaTvSelctAll'", TextView.class);
    target.tvSelectActionDevicesTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_action_devices_title, "field 'tvSelectActionDevicesTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaActionSelectActivity target = this.target;
    // A second unbind fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaLlActionOther = null;
    target.tuyaTabRoom = null;
    target.tuyaGvCommonList = null;
    target.tuyaActionGroup = null;
    target.tuyaActionDevice = null;
    target.tuyaActionScene = null;
    target.tuyaActionSendMsg = null;
    target.tuyaBtnSceneActionOk = null;
    target.tuyaActionDelay = null;
    target.tuyaTvSelctAllNot = null;
    target.tuyaTvSelctAll = null;
    target.tvSelectActionDevicesTitle = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    actionGroupView.setOnClickListener(null);
    actionGroupView = null;
    actionDeviceView.setOnClickListener(null);
    actionDeviceView = null;
    actionSceneView.setOnClickListener(null);
    actionSceneView = null;
    actionSendMsgView.setOnClickListener(null);
    actionSendMsgView = null;
    actionDelayView.setOnClickListener(null);
    actionDelayView = null;
  }
}
