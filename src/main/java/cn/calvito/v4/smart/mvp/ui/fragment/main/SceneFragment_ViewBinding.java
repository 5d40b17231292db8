/*
 * Wires SceneFragment's views and clicks for ButterKnife. The constructor looks up each required
 * view in the inflated layout, casts it into the fragment's field, and routes the four clickable
 * views to onViewClicked. unbind reverses this work exactly once.
 */
package cn.calvito.v4.smart.mvp.ui.fragment.main;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hlzn.smart.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SceneFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is set to null by unbind, and that null marks the bindings as
     * already cleared.
     */
    private SceneFragment target;
    /**
     * The four clickable views are kept so that unbind can detach their listeners.
     */
    private View recommeSceneView;
    private View sceneHelpView;
    private View sceneAddView;
    private View sceneEditView;

    @UiThread
    public SceneFragment_ViewBinding(final SceneFragment sceneFragment, View view) {
        this.target = sceneFragment;
        // findRequiredViewAsType throws if the id is missing or of the wrong type; the string
        // names the field in that error.
        sceneFragment.rlTop = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_scene_edit, "field 'tvSceneEdit' and method 'onViewClicked'");
        sceneFragment.tvSceneEdit = (TextView) Utils.castView(findRequiredView, R.id.tv_scene_edit, "field 'tvSceneEdit'", TextView.class);
        this.sceneEditView = findRequiredView;
        // DebouncingOnClickListener forwards a click to the shared onViewClicked, which branches
        // on the view id; its debouncing drops rapid repeat clicks.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sceneFragment.onViewClicked(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.iv_scene_help, "field 'ivSceneHelp' and method 'onViewClicked'");
        sceneFragment.ivSceneHelp = (ImageView) Utils.castView(findRequiredView2, R.id.iv_scene_help, "field 'ivSceneHelp'", ImageView.class);
        this.sceneHelpView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sceneFragment.onViewClicked(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.iv_scene_add, "field 'ivSceneAdd' and method 'onViewClicked'");
        sceneFragment.ivSceneAdd = (ImageView) Utils.castView(findRequiredView3, R.id.iv_scene_add, "field 'ivSceneAdd'", ImageView.class);
        this.sceneAddView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sceneFragment.onViewClicked(view2);
            }
        });
        // These views get no click wiring here; SceneFragment attaches its own listeners to them
        // in initData.
        sceneFragment.gvScene = (GridView) Utils.findRequiredViewAsType(view, R.id.gv_scene, "field 'gvScene'", GridView.class);
        sceneFragment.srflScene = (SmartRefreshLayout) Utils.findRequiredViewAsType(view, R.id.srfl_scene, "field 'srflScene'", SmartRefreshLayout.class);
        sceneFragment.appTablSceneType = (TabLayout) Utils.findRequiredViewAsType(view, R.id.app_tabl_scene_type, "field 'appTablSceneType'", TabLayout.class);
        View findRequiredView4 = Utils.findRequiredView(view, R.id.tv_recomme_scene, "field 'tvRecommeScene' and method 'onViewClicked'");
        sceneFragment.tvRecommeScene = (TextView) Utils.castView(findRequiredView4, R.id.tv_recomme_scene, "field 'tvRecommeScene'", TextView.class);
        this.recommeSceneView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sceneFragment.onViewClicked(view2);
            }
        });
        sceneFragment.etSeacherType = (EditText) Utils.findRequiredViewAsType(view, R.id.et_seacher_type, "field 'etSeacherType'", EditText.class);
        sceneFragment.ivSeacherDel = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_seacher_del, "field 'ivSeacherDel'", ImageView.class);
    }

    /**
     * Called from SceneFragment.onDestroyView through the stored Unbinder.
     */
    @Override
    @CallSuper
    public void unbind() {
        SceneFragment sceneFragment = this.target;
        // A second call throws IllegalStateException instead of clearing the bindings again.
        if (sceneFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        sceneFragment.rlTop = null;
        sceneFragment.tvSceneEdit = null;
        sceneFragment.ivSceneHelp = null;
        sceneFragment.ivSceneAdd = null;
        sceneFragment.gvScene = null;
        sceneFragment.srflScene = null;
        sceneFragment.appTablSceneType = null;
        sceneFragment.tvRecommeScene = null;
        sceneFragment.etSeacherType = null;
        sceneFragment.ivSeacherDel = null;
        // Removing the listeners drops the anonymous listeners' hold on the fragment, and nulling
        // each field lets the views be released.
        this.sceneEditView.setOnClickListener(null);
        this.sceneEditView = null;
        this.sceneHelpView.setOnClickListener(null);
        this.sceneHelpView = null;
        this.sceneAddView.setOnClickListener(null);
        this.sceneAddView = null;
        this.recommeSceneView.setOnClickListener(null);
        this.recommeSceneView = null;
    }
}
