package cn.calvito.module.tuya.mvp.ui.scene;

// Written by hand in the form ButterKnife 10 generates (no annotation processor runs in this build).

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.view.LeTuyaSceneSubItems;

import com.suke.widget.SwitchButton;

public class TuyaSceneActivity_ViewBinding implements Unbinder {
  private TuyaSceneActivity target;

  private View tuyaCvPreConView;
  private View tuyaIvAddActionView;
  private View tuyaIvAddConView;
  private View tuyaIvEditActionView;
  private View tuyaTvConDescView;
  private View tuyaTvSceneActionNameView;
  private View tuyaTvSceneAreaNameView;
  private View tuyaTvSceneConNameView;

  @UiThread
  public TuyaSceneActivity_ViewBinding(final TuyaSceneActivity target, View source) {
    this.target = target;

    View view;
    target.cvScenePlace = Utils.findRequiredViewAsType(source, R.id.cv_scene_place, "field 'cvScenePlace'", CardView.class);
    target.cvSceneShowTop = Utils.findRequiredViewAsType(source, R.id.cv_scene_show_top, "field 'cvSceneShowTop'", CardView.class);
    target.llScnenAuto = Utils.findRequiredViewAsType(source, R.id.ll_scnen_auto, "field 'llScnenAuto'", LinearLayout.class);
    target.llScnenPreCon = Utils.findRequiredViewAsType(source, R.id.ll_scnen_pre_con, "field 'llScnenPreCon'", LinearLayout.class);
    target.tuyaCbAutoScene = Utils.findRequiredViewAsType(source, R.id.tuya_cb_auto_scene, "field 'tuyaCbAutoScene'", SwitchButton.class);
    target.tuyaCbShowTop = Utils.findRequiredViewAsType(source, R.id.tuya_cb_show_top, "field 'tuyaCbShowTop'", SwitchButton.class);
    target.tuyaCvCon = Utils.findRequiredViewAsType(source, R.id.tuya_cv_con, "field 'tuyaCvCon'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tuya_cv_pre_con, "field 'tuyaCvPreCon' and method 'onViewClicked'");
    target.tuyaCvPreCon = Utils.castView(view, R.id.tuya_cv_pre_con, "field 'tuyaCvPreCon'", CardView.class);
    tuyaCvPreConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tuyaIvActionBg = Utils.findRequiredViewAsType(source, R.id.tuya_iv_action_bg, "field 'tuyaIvActionBg'", ImageView.class);
    target.tuyaIvActionBg2 = Utils.findRequiredViewAsType(source, R.id.tuya_iv_action_bg2, "field 'tuyaIvActionBg2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tuya_iv_add_action, "field 'tuyaIvAddAction' and method 'onViewClicked'");
    target.tuyaIvAddAction = Utils.castView(view, R.id.tuya_iv_add_action, "field 'tuyaIvAddAction'", ImageView.class);
    tuyaIvAddActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuya_iv_add_con, "field 'tuyaIvAddCon' and method 'onViewClicked'");
    target.tuyaIvAddCon = Utils.castView(view, R.id.tuya_iv_add_con, "field 'tuyaIvAddCon'", ImageView.class);
    tuyaIvAddConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tuyaIvConBg = Utils.findRequiredViewAsType(source, R.id.tuya_iv_con_bg, "field 'tuyaIvConBg'", ImageView.class);
    target.tuyaIvDeleteName = Utils.findRequiredViewAsType(source, R.id.tuya_iv_delete_name, "field 'tuyaIvDeleteName'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tuya_iv_edit_action, "field 'tuyaIvEditAction' and method 'onViewClicked'");
    target.tuyaIvEditAction = Utils.castView(view, R.id.tuya_iv_edit_action, "field 'tuyaIvEditAction'", ImageView.class);
    tuyaIvEditActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tuyaLlActions = Utils.findRequiredViewAsType(source, R.id.tuya_ll_actions, "field 'tuyaLlActions'", LeTuyaSceneSubItems.class);
    target.tuyaLlCons = Utils.findRequiredViewAsType(source, R.id.tuya_ll_cons, "field 'tuyaLlCons'", LeTuyaSceneSubItems.class);
    target.tuyaTvActionDesc = Utils.findRequiredViewAsType(source, R.id.tuya_tv_action_desc, "field 'tuyaTvActionDesc'", TextView.class);
    target.tuyaTvActionSum = Utils.findRequiredViewAsType(source, R.id.tuya_tv_action_sum, "field 'tuyaTvActionSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tuya_tv_con_desc, "field 'tuyaTvConDesc' and method 'onViewClicked'");
    target.tuyaTvConDesc = Utils.castView(view, R.id.tuya_tv_con_desc, "field 'tuyaTvConDesc'", TextView.class);
    tuyaTvConDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tuyaTvConSum = Utils.findRequiredViewAsType(source, R.id.tuya_tv_con_sum, "field 'tuyaTvConSum'", TextView.class);
    target.tuyaTvPreConDesc = Utils.findRequiredViewAsType(source, R.id.tuya_tv_pre_con_desc, "field 'tuyaTvPreConDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tuya_tv_scene_action_name, "field 'tuyaTvSceneActionName' and method 'onViewClicked'");
    target.tuyaTvSceneActionName = Utils.castView(view, R.id.tuya_tv_scene_action_name, "field 'tuyaTvSceneActionName'", TextView.class);
    tuyaTvSceneActionNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuya_tv_scene_area_name, "field 'tuyaTvSceneAreaName' and method 'onViewClicked'");
    target.tuyaTvSceneAreaName = Utils.castView(view, R.id.tuya_tv_scene_area_name, "field 'tuyaTvSceneAreaName'", TextView.class);
    tuyaTvSceneAreaNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuya_tv_scene_con_name, "field 'tuyaTvSceneConName' and method 'onViewClicked'");
    target.tuyaTvSceneConName = Utils.castView(view, R.id.tuya_tv_scene_con_name, "field 'tuyaTvSceneConName'", TextView.class);
    tuyaTvSceneConNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tuyaTvSceneRemove = Utils.findRequiredViewAsType(source, R.id.tuya_tv_scene_remove, "field 'tuyaTvSceneRemove'", TextView.class);
    target.tvOfflineScene = Utils.findRequiredViewAsType(source, R.id.tv_offline_scene, "field 'tvOfflineScene'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaSceneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvScenePlace = null;
    target.cvSceneShowTop = null;
    target.llScnenAuto = null;
    target.llScnenPreCon = null;
    target.tuyaCbAutoScene = null;
    target.tuyaCbShowTop = null;
    target.tuyaCvCon = null;
    target.tuyaCvPreCon = null;
    target.tuyaIvActionBg = null;
    target.tuyaIvActionBg2 = null;
    target.tuyaIvAddAction = null;
    target.tuyaIvAddCon = null;
    target.tuyaIvConBg = null;
    target.tuyaIvDeleteName = null;
    target.tuyaIvEditAction = null;
    target.tuyaLlActions = null;
    target.tuyaLlCons = null;
    target.tuyaTvActionDesc = null;
    target.tuyaTvActionSum = null;
    target.tuyaTvConDesc = null;
    target.tuyaTvConSum = null;
    target.tuyaTvPreConDesc = null;
    target.tuyaTvSceneActionName = null;
    target.tuyaTvSceneAreaName = null;
    target.tuyaTvSceneConName = null;
    target.tuyaTvSceneRemove = null;
    target.tvOfflineScene = null;

    tuyaCvPreConView.setOnClickListener(null);
    tuyaCvPreConView = null;
    tuyaIvAddActionView.setOnClickListener(null);
    tuyaIvAddActionView = null;
    tuyaIvAddConView.setOnClickListener(null);
    tuyaIvAddConView = null;
    tuyaIvEditActionView.setOnClickListener(null);
    tuyaIvEditActionView = null;
    tuyaTvConDescView.setOnClickListener(null);
    tuyaTvConDescView = null;
    tuyaTvSceneActionNameView.setOnClickListener(null);
    tuyaTvSceneActionNameView = null;
    tuyaTvSceneAreaNameView.setOnClickListener(null);
    tuyaTvSceneAreaNameView = null;
    tuyaTvSceneConNameView.setOnClickListener(null);
    tuyaTvSceneConNameView = null;
  }
}
