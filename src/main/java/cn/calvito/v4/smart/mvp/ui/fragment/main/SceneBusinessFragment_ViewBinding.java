/*
 * Wires SceneBusinessFragment's layout to its fields: ten views are looked up by id, and four of
 * them also get click listeners that forward to onViewClicked. The views with listeners are kept
 * in fields here so that unbind can detach the listeners after it clears the fragment's fields. A
 * missing id or a wrong view type makes the constructor throw, with the quoted description naming
 * the field and method. Construct on the UI thread; each instance unbinds once.
 */
package cn.calvito.v4.smart.mvp.ui.fragment.main;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hlzn.smart.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SceneBusinessFragment_ViewBinding implements Unbinder {
  private SceneBusinessFragment fragment;

  /**
   * Kept only so unbind can remove this view's click listener; the three fields below play the
   * same role for their views.
   */
  private View sceneEditView;

  private View sceneAddView;

  private View recommeSceneView;

  private View sceneHelpView;

  @UiThread
  public SceneBusinessFragment_ViewBinding(final SceneBusinessFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    // For clickable views the lookup and the cast are separate steps, because the same View is
    // needed both for the typed field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.tv_scene_edit, "field 'tvSceneEdit' and method 'onViewClicked'");
    fragment.tvSceneEdit = Utils.castView(view, R.id.tv_scene_edit, "field 'tvSceneEdit'", TextView.class);
    sceneEditView = view;
    // The debouncing listener ignores further clicks until the main thread runs again after the
    // first, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The fragment parameter is final so this anonymous listener can capture it and pass on
        // the clicked view.
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.llSceneSearchBg = Utils.findRequiredViewAsType(source, R.id.ll_scene_search_bg, "field 'llSceneSearchBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_scene_add, "field 'ivSceneAdd' and method 'onViewClicked'");
    fragment.ivSceneAdd = Utils.castView(view, R.id.iv_scene_add, "field 'ivSceneAdd'", ImageView.class);
    sceneAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.gvScene = Utils.findRequiredViewAsType(source, R.id.gv_scene, "field 'gvScene'", GridView.class);
    fragment.srflScene = Utils.findRequiredViewAsType(source, R.id.srfl_scene, "field 'srflScene'", SmartRefreshLayout.class);
    fragment.appTablSceneType = Utils.findRequiredViewAsType(source, R.id.app_tabl_scene_type, "field 'appTablSceneType'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_recomme_scene, "field 'tvRecommeScene' and method 'onViewClicked'");
    fragment.tvRecommeScene = Utils.castView(view, R.id.tv_recomme_scene, "field 'tvRecommeScene'", TextView.class);
    recommeSceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scene_help, "field 'tvSceneHelp' and method 'onViewClicked'");
    fragment.tvSceneHelp = Utils.castView(view, R.id.tv_scene_help, "field 'tvSceneHelp'", TextView.class);
    sceneHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.etSeacherType = Utils.findRequiredViewAsType(source, R.id.et_seacher_type, "field 'etSeacherType'", EditText.class);
    fragment.ivSeacherDel = Utils.findRequiredViewAsType(source, R.id.iv_seacher_del, "field 'ivSeacherDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneBusinessFragment fragment = this.fragment;
    if (fragment == null) {
      // A second call throws here because the first call already cleared the fragment reference.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.tvSceneEdit = null;
    fragment.llSceneSearchBg = null;
    fragment.ivSceneAdd = null;
    fragment.gvScene = null;
    fragment.srflScene = null;
    fragment.appTablSceneType = null;
    fragment.tvRecommeScene = null;
    fragment.tvSceneHelp = null;
    fragment.etSeacherType = null;
    fragment.ivSeacherDel = null;

    // Removing each listener stops the views from keeping a listener that still captures the
    // fragment; the view references are then dropped as well.
    sceneEditView.setOnClickListener(null);
    sceneEditView = null;
    sceneAddView.setOnClickListener(null);
    sceneAddView = null;
    recommeSceneView.setOnClickListener(null);
    recommeSceneView = null;
    sceneHelpView.setOnClickListener(null);
    sceneHelpView = null;
  }
}
