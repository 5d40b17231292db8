/*
 * Binds the views of a scene-switch screen into fields of a TuyaSceneSwitchActivity and wires
 * click handling for part of them. The constructor resolves each view by resource id inside the
 * given source view, type-checks it, and assigns it straight to a field of the target. The first
 * six cards also get a debouncing click listener that forwards the clicked view to the target's
 * onViewClicked. The unbind method undoes this once: it clears every bound field and detaches the
 * six listeners, and a second call fails.
 */
package cn.calvito.module.tuya.mvp.ui.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaSceneSwitchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated unbind.
   */
  private TuyaSceneSwitchActivity target;

  /**
   * These six fields hold the cards that received listeners, so unbind can detach them without
   * looking the views up again.
   */
  private View sceneSwitch1View;

  private View sceneSwitch2View;

  private View sceneSwitch3View;

  private View sceneSwitch4View;

  private View sceneSwitch5View;

  private View sceneSwitch6View;

  @UiThread
  public TuyaSceneSwitchActivity_ViewBinding(TuyaSceneSwitchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent from source. The quoted
    // description names the field and method so that failure message points at the binding that
    // broke.
    view = Utils.findRequiredView(source, R.id.tuya_cv_scene_switch_1, "field 'tuyaClSceneSwitch1' and method 'onViewClicked'");
    // castView checks that the found view is a CardView before assigning it, so a layout with a
    // different widget type under this id fails here rather than at first use.
    target.tuyaClSceneSwitch1 = Utils.castView(view, R.id.tuya_cv_scene_switch_1, "field 'tuyaClSceneSwitch1'", CardView.class);
    sceneSwitch1View = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through, so one handler serves all six cards and must tell
        // them apart by the view's id. This captures the constructor parameter, not the field, so
        // the listener keeps the activity reachable until unbind removes it.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuya_cv_scene_switch_2, "field 'tuyaClSceneSwitch2' and method 'onViewClicked'");
    target.tuyaClSceneSwitch2 = Utils.castView(view, R.id.tuya_cv_scene_switch_2, "field 'tuyaClSceneSwitch2'", CardView.class);
    sceneSwitch2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuya_cv_scene_switch_3, "field 'tuyaClSceneSwitch3' and method 'onViewClicked'");
    target.tuyaClSceneSwitch3 = Utils.castView(view, R.id.tuya_cv_scene_switch_3, "field 'tuyaClSceneSwitch3'", CardView.class);
    sceneSwitch3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuya_cv_scene_switch_4, "field 'tuyaClSceneSwitch4' and method 'onViewClicked'");
    target.tuyaClSceneSwitch4 = Utils.castView(view, R.id.tuya_cv_scene_switch_4, "field 'tuyaClSceneSwitch4'", CardView.class);
    sceneSwitch4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuya_cv_scene_switch_5, "field 'tuyaClSceneSwitch5' and method 'onViewClicked'");
    target.tuyaClSceneSwitch5 = Utils.castView(view, R.id.tuya_cv_scene_switch_5, "field 'tuyaClSceneSwitch5'", CardView.class);
    sceneSwitch5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuya_cv_scene_switch_6, "field 'tuyaClSceneSwitch6' and method 'onViewClicked'");
    target.tuyaClSceneSwitch6 = Utils.castView(view, R.id.tuya_cv_scene_switch_6, "field 'tuyaClSceneSwitch6'", CardView.class);
    sceneSwitch6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Cards 7 and 8 are bound without a listener, so clicks on them never reach onViewClicked
    // through this class.
    target.tuyaClSceneSwitch7 = Utils.findRequiredViewAsType(source, R.id.tuya_cv_scene_switch_7, "field 'tuyaClSceneSwitch7'", CardView.class);
    target.tuyaClSceneSwitch8 = Utils.findRequiredViewAsType(source, R.id.tuya_cv_scene_switch_8, "field 'tuyaClSceneSwitch8'", CardView.class);
    // The eight background layouts are bound by type only. Each must exist in the layout as a
    // LinearLayout, or construction fails.
    target.tuyaLlSceneBg1 = Utils.findRequiredViewAsType(source, R.id.tuya_ll_scene_bg_1, "field 'tuyaLlSceneBg1'", LinearLayout.class);
    target.tuyaLlSceneBg2 = Utils.findRequiredViewAsType(source, R.id.tuya_ll_scene_bg_2, "field 'tuyaLlSceneBg2'", LinearLayout.class);
    target.tuyaLlSceneBg3 = Utils.findRequiredViewAsType(source, R.id.tuya_ll_scene_bg_3, "field 'tuyaLlSceneBg3'", LinearLayout.class);
    target.tuyaLlSceneBg4 = Utils.findRequiredViewAsType(source, R.id.tuya_ll_scene_bg_4, "field 'tuyaLlSceneBg4'", LinearLayout.class);
    target.tuyaLlSceneBg5 = Utils.findRequiredViewAsType(source, R.id.tuya_ll_scene_bg_5, "field 'tuyaLlSceneBg5'", LinearLayout.class);
    target.tuyaLlSceneBg6 = Utils.findRequiredViewAsType(source, R.id.tuya_ll_scene_bg_6, "field 'tuyaLlSceneBg6'", LinearLayout.class);
    target.tuyaLlSceneBg7 = Utils.findRequiredViewAsType(source, R.id.tuya_ll_scene_bg_7, "field 'tuyaLlSceneBg7'", LinearLayout.class);
    target.tuyaLlSceneBg8 = Utils.findRequiredViewAsType(source, R.id.tuya_ll_scene_bg_8, "field 'tuyaLlSceneBg8'", LinearLayout.class);
    // The eight scene labels are bound as TextViews, again without listeners.
    target.tuyaTvScene1 = Utils.findRequiredViewAsType(source, R.id.tuya_tv_scene_1, "field 'tuyaTvScene1'", TextView.class);
    target.tuyaTvScene2 = Utils.findRequiredViewAsType(source, R.id.tuya_tv_scene_2, "field 'tuyaTvScene2'", TextView.class);
    target.tuyaTvScene3 = Utils.findRequiredViewAsType(source, R.id.tuya_tv_scene_3, "field 'tuyaTvScene3'", TextView.class);
    target.tuyaTvScene4 = Utils.findRequiredViewAsType(source, R.id.tuya_tv_scene_4, "field 'tuyaTvScene4'", TextView.class);
    target.tuyaTvScene5 = Utils.findRequiredViewAsType(source, R.id.tuya_tv_scene_5, "field 'tuyaTvScene5'", TextView.class);
    target.tuyaTvScene6 = Utils.findRequiredViewAsType(source, R.id.tuya_tv_scene_6, "field 'tuyaTvScene6'", TextView.class);
    target.tuyaTvScene7 = Utils.findRequiredViewAsType(source, R.id.tuya_tv_scene_7, "field 'tuyaTvScene7'", TextView.class);
    target.tuyaTvScene8 = Utils.findRequiredViewAsType(source, R.id.tuya_tv_scene_8, "field 'tuyaTvScene8'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaSceneSwitchActivity target = this.target;
    // Rejects a second unbind, since the fields and listeners have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so a later unbind call hits the guard above even while this
    // one is still running.
    this.target = null;

    // The activity's bound fields are set to null so that nothing reads the old views after
    // unbinding.
    target.tuyaClSceneSwitch1 = null;
    target.tuyaClSceneSwitch2 = null;
    target.tuyaClSceneSwitch3 = null;
    target.tuyaClSceneSwitch4 = null;
    target.tuyaClSceneSwitch5 = null;
    target.tuyaClSceneSwitch6 = null;
    target.tuyaClSceneSwitch7 = null;
    target.tuyaClSceneSwitch8 = null;
    target.tuyaLlSceneBg1 = null;
    target.tuyaLlSceneBg2 = null;
    target.tuyaLlSceneBg3 = null;
    target.tuyaLlSceneBg4 = null;
    target.tuyaLlSceneBg5 = null;
    target.tuyaLlSceneBg6 = null;
    target.tuyaLlSceneBg7 = null;
    target.tuyaLlSceneBg8 = null;
    target.tuyaTvScene1 = null;
    target.tuyaTvScene2 = null;
    target.tuyaTvScene3 = null;
    target.tuyaTvScene4 = null;
    target.tuyaTvScene5 = null;
    target.tuyaTvScene6 = null;
    target.tuyaTvScene7 = null;
    target.tuyaTvScene8 = null;

    // Removing each listener drops the anonymous class that captured the activity. Without this, a
    // card view that outlives the screen would keep the activity alive, and its clicks would still
    // reach onViewClicked.
    sceneSwitch1View.setOnClickListener(null);
    sceneSwitch1View = null;
    sceneSwitch2View.setOnClickListener(null);
    sceneSwitch2View = null;
    sceneSwitch3View.setOnClickListener(null);
    sceneSwitch3View = null;
    sceneSwitch4View.setOnClickListener(null);
    sceneSwitch4View = null;
    sceneSwitch5View.setOnClickListener(null);
    sceneSwitch5View = null;
    sceneSwitch6View.setOnClickListener(null);
    sceneSwitch6View = null;
  }
}
