/*
 * Runs the two-step add-scene screen as a view pager. Page 0 picks what triggers the scene, and
 * page 1 continues once a condition is chosen. Pickers started from the pages return here through
 * onActivityResult. Condition results reset the shared SceneDraft, store the condition, update the
 * hint text and move to page 1. Action results are appended to the draft, then the scene editor
 * opens and this screen closes. currentStep mirrors the visible page, and both back paths use it
 * to either step back to page 0 or leave.
 */
package cn.calvito.module.tuya.mvp.ui.scene.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.scene.TuyaSceneActivity;
import cn.calvito.module.tuya.mvp.ui.scene.add.pager.SceneAddStepOnePager;
import cn.calvito.module.tuya.mvp.ui.scene.add.pager.SceneAddStepTwoPager;
import cn.calvito.module.tuya.utils.TuyaSceneUtils;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonres.view.MyViewPager;
import cn.calvito.v4.commonsdk.pager.PageViewAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.scene.model.action.SceneAction;
import com.tuya.smart.scene.model.condition.SceneCondition;

import java.util.ArrayList;
import java.util.List;

import logging.core.Logger2;

public class TuyaAddSceneActivity extends LeNoMvpBaseActivity {
    @BindView(R.id.tuya_vp_scene_add)
    MyViewPager tuyaVpSceneAdd;
    @BindView(R.id.tuya_ll_bottom_fun_layout)
    LinearLayout tuyaLlBottomFunLayout;
    @BindView(R.id.tuya_add_scene_cl)
    CoordinatorLayout tuyaAddSceneCl;
    @BindView(R.id.tuya_tv_scene_add_title)
    TextView tuyaTvSceneAddTitle;
    @BindView(R.id.tuya_tv_scene_add_hint)
    TextView tuyaTvSceneAddHint;
    /**
     * Holds the first page view.
     */
    private SceneAddStepOnePager actionAdapter;
    /**
     * Holds the second page view.
     */
    private SceneAddStepTwoPager sceneDraft;

    //1 第一阶段 2 第二阶段
    private int currentStep = 1;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_scene_add, null);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_add_scene);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        final BottomSheetBehavior<LinearLayout> behavior
                = BottomSheetBehavior.from(tuyaLlBottomFunLayout);

        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View view, float v) {
            }

            @Override
            public void onStateChanged(@NonNull View view, int i) {
            }
        });

        // The order here sets the page indexes: index 0 is step one and index 1 is step two.
        // setCurrentItem and onPageSelected both depend on these indexes.
        List pageViewList = new ArrayList<>();
        pageViewList.add(actionAdapter = new SceneAddStepOnePager(this));
        pageViewList.add(sceneDraft = new SceneAddStepTwoPager(this));

        PageViewAdapter pageViewAdapter = new PageViewAdapter(pageViewList,
                new String[]{"stepOne", "stepTwo"});
        tuyaVpSceneAdd.setAdapter(pageViewAdapter);
        setImageView(cn.calvito.v4.commonres.R.id.public_iv_left, cn.calvito.v4.commonres.R.drawable.public_ic_back_128px, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as onBackPressed: on step one leave the screen, otherwise return to
                // page 0.
                if (currentStep == 1) {
                    finish();
                } else {
                    if (tuyaVpSceneAdd != null) {
                        tuyaVpSceneAdd.setCurrentItem(0);
                    }
                }
            }
        });
        tuyaVpSceneAdd.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentStep in step with swipes too, not only with setCurrentItem calls;
                // only returning to page 0 restores the default condition hint.
                currentStep = position + 1;
                if (position == 0) {
                    tuyaTvSceneAddHint.setText(R.string.tuya_scene_add_con);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated TuyaAddSceneActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * 接受以前创建时的添加
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Logger2.debug("");
        // These two codes only need an OK result and no data: the editor opens without adding any
        // action.
        if (requestCode == 400 || requestCode == 600) {
            if (resultCode == Activity.RESULT_OK) {
                doSceneTask(null);
            }
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 100 || requestCode == 200 || requestCode == 300) {
                // Both extras are read, so if a result carried both, the second applyCondition
                // clears the draft again and only the "data" condition would remain.
                SceneCondition timerCondition = (SceneCondition) data.getSerializableExtra("TimerCondition");
                if (timerCondition != null) {
                    Logger2.debug("TimerCondition:" + new Gson().toJson(timerCondition));
                    applyCondition(timerCondition);
                }

                SceneCondition devSceneCondition = (SceneCondition) data.getSerializableExtra("data");
                if (devSceneCondition != null) {
                    Logger2.debug("devSceneCondition:" + new Gson().toJson(devSceneCondition));
                    applyCondition(devSceneCondition);
                }
            } else if (requestCode == 500 || requestCode == 700) {
                // The extra may be missing; doSceneTask then opens the editor without adding an
                // action.
                SceneAction sceneTask = (SceneAction) data.getSerializableExtra("sceneTask");
                doSceneTask(sceneTask);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示条件提示，把条件存入 SceneDraft 后进入第二步
     */
    private void applyCondition(SceneCondition condition) {
        // Entity type 6 shows the tuya_time_up text followed by the condition text in brackets.
        if (condition.getEntityType() == 6) {
            tuyaTvSceneAddHint.setText(getString(R.string.tuya_time_up) + "(" + TuyaSceneUtils.getConditionText(condition) + ")");
        } else if (condition.getEntityType() == 1 || condition.getEntityType() == 7) {
            String exprDisplay = condition.getExprDisplay();
            // Rewrites an expression of the form "name : >value". For example, "Temp : >30" splits
            // into "Temp " and " >30", so the result is "Temp  : " plus the tuya_dayu text plus
            // "30". Text with no colon or more than one colon is left as it is.
            String[] str = exprDisplay.split(":");
            if (str.length == 2) {
                if (str[1].trim().substring(0, 1).trim().equals("=")) {
                    exprDisplay = str[0] + " : " + getString(R.string.tuya_dengyu) + str[1].trim().substring(1);
                } else if (str[1].trim().substring(0, 1).equals(">")) {
                    exprDisplay = str[0] + " : " + getString(R.string.tuya_dayu) + str[1].trim().substring(1);
                } else if (str[1].trim().substring(0, 1).equals("<")) {
                    exprDisplay = str[0] + " : " + getString(R.string.tuya_xiaoyu) + str[1].trim().substring(1);
                }
            }
            tuyaTvSceneAddHint.setText(TuyaSceneUtils.getConditionText(condition) + " " + exprDisplay);
        } else if (condition.getEntityType() == 3) {
            String name = condition.getEntityName();
            tuyaTvSceneAddHint.setText(name + TuyaSceneUtils.getConditionText(condition));
        } else {
            String name = condition.getEntityName();
            tuyaTvSceneAddHint.setText(name);
        }

        // Each new condition starts a fresh draft, so any earlier condition, actions and devices
        // are dropped.
        SceneDraft.getInstance().clear();
        SceneDraft.getInstance().setFlagState(true);
        SceneDraft.getInstance().getConditions().add(condition);
        currentStep = 2;
        tuyaVpSceneAdd.setCurrentItem(1, true);
    }

    /**
     * Starts step two with no condition in the draft and the flag set to false.
     */
    public void showAppActionHint() {
        tuyaTvSceneAddHint.setText(R.string.tuya_scene_app_action);
        SceneDraft.getInstance().clear();
        SceneDraft.getInstance().setFlagState(false);
        currentStep = 2;
        tuyaVpSceneAdd.setCurrentItem(1, true);
    }

    @Override
    public void onBackPressed() {
        if (currentStep == 1) {
            super.onBackPressed();
        } else {
            if (tuyaVpSceneAdd != null) {
                tuyaVpSceneAdd.setCurrentItem(0);
            }
        }
    }

    public void doSceneTask(SceneAction sceneTask) {
        Logger2.debug("doSceneTask =========================");
        if (sceneTask != null) {
            // Goes into the shared draft so the scene editor opened next can read it.
            SceneDraft.getInstance().getActions().add(sceneTask);
        }
        Intent intent = new Intent(this, TuyaSceneActivity.class);
        intent.putExtra("isNewEditType", true);
        startActivity(intent);
        // Finishing here means back from the editor does not return to this wizard.
        finish();
    }
}
