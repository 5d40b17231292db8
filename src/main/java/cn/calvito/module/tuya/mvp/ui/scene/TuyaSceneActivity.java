/*
 * Lets the user build a new smart-home scene or edit an existing one, sends it to the Tuya scene
 * service and copies the result into the family scene cache held by FamilyManager2. The screen
 * keeps two lists of PanelItems: conditions in tuyaLlCons and actions in tuyaLlActions. Each item
 * carries its SceneCondition or SceneAction as its tag, and saveScene2 reads those tags back to
 * build the NormalScene. Items come from child activities through onActivityResult, from the
 * shared SceneDraft, or from the fetched scene detail. Edits made in the data-point dialogs return
 * through the SceneListener callbacks, which rebind the matching item in place. The auto switch
 * decides whether conditions and a time precondition are shown and sent, and saving a scene with
 * conditions first asks whether to enable the automation before the screen closes.
 */
package cn.calvito.module.tuya.mvp.ui.scene;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaHomeManager;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.mvp.ui.scene.add.SceneDraft;
import cn.calvito.module.tuya.mvp.ui.scene.add.TuyaSceneActionManagerActivity;
import cn.calvito.module.tuya.mvp.ui.scene.add.group.TuyaGroupDpSelectDialog;
import cn.calvito.module.tuya.mvp.ui.scene.add.group.TuyaGroupValueDpSelectDialog;
import cn.calvito.module.tuya.mvp.ui.scene.device.TuyaDpSelectDialog;
import cn.calvito.module.tuya.mvp.ui.scene.device.TuyaValueDpSelectDialog;
import cn.calvito.module.tuya.mvp.ui.scene.other.TuyaSceneSelectActivity;
import cn.calvito.module.tuya.mvp.ui.scene.precond.TuyaPreConditionActivity;
import cn.calvito.module.tuya.mvp.ui.scene.timer.TuyaDelayTimerActivity;
import cn.calvito.module.tuya.mvp.ui.scene.timer.TuyaSetTimerActivity;
import cn.calvito.module.tuya.mvp.ui.scene.weather.TuyaValueConditionDialog;
import cn.calvito.module.tuya.scene.SceneListener;
import cn.calvito.module.tuya.utils.ConditionIconUtils;
import cn.calvito.module.tuya.utils.TuyaAdapter;
import cn.calvito.module.tuya.utils.TuyaSceneUtils;
import cn.calvito.module.tuya.view.LeTuyaSceneSubItems;
import cn.calvito.module.tuya.view.panel.PanelItem;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeGroup;
import cn.calvito.v4.common.iot.data.bean.LeRoom;
import cn.calvito.v4.common.iot.data.bean.LeScene;
import cn.calvito.v4.common.iot.data.bean.MessageBean;
import cn.calvito.v4.common.iot.data.event.EventMessage;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonres.view.SceneBgUtils;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.suke.widget.SwitchButton;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.condition.ConditionListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.api.IResultCallback;
import com.tuya.smart.scene.model.NormalScene;
import com.tuya.smart.scene.model.action.SceneAction;
import com.tuya.smart.scene.model.condition.ConditionItemDetail;
import com.tuya.smart.scene.model.condition.LocationCity;
import com.tuya.smart.scene.model.condition.SceneCondition;
import com.tuya.smart.scene.model.constant.TimeInterval;
import com.tuya.smart.scene.model.device.ActionDeviceDataPointDetail;
import com.tuya.smart.scene.model.device.ActionDeviceDataPointList;
import com.tuya.smart.scene.model.edit.PreCondition;
import com.tuya.smart.scene.model.edit.PreConditionExpr;

import logging.core.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the ItemUpdateListener for both item lists and as the SceneListener passed to every
 * data-point dialog it opens, so edits made in those dialogs come back to onConditionChanged and
 * onActionChanged.
 */
public class TuyaSceneActivity extends LeNoMvpBaseActivity implements LeTuyaSceneSubItems.ItemUpdateListener, SceneListener {
    /**
     * Scene being edited. It is null when a new scene is created, and then saveScene2 builds a
     * fresh NormalScene. In the edit path it is replaced by the fetched detail before
     * setupSceneViews runs, so bindSceneData and initPreCondition read the server copy.
     */
    private NormalScene scene;
    /**
     * Single time-window precondition sent with auto scenes. initPreCondition sets it whenever
     * auto mode is switched on, and a TuyaPreConditionActivity result (request 600) replaces it.
     * saveScene2 adds it only while the auto switch is checked, so it may stay null for manual
     * scenes.
     */
    private PreCondition preCondition;

    /**
     * The last opened data-point dialogs are kept so that a dialog still showing is dismissed
     * before a new one takes its field. Each one reports back through this activity's
     * SceneListener methods.
     */
    private TuyaGroupDpSelectDialog groupDpSelectDialog;
    private TuyaGroupValueDpSelectDialog groupValueDpDialog;
    private TuyaDpSelectDialog dpSelectDialog;
    private TuyaValueDpSelectDialog valueDpSelectDialog;
    /**
     * Kept so onActivityResult can hand a chosen city (request 20000) to the weather dialog while
     * that dialog is open.
     */
    private TuyaValueConditionDialog valueConditionDialog;

    @BindView(10497)
    CardView cvScenePlace;
    @BindView(10498)
    CardView cvSceneShowTop;
    @BindView(11748)
    LinearLayout llScnenAuto;
    @BindView(11749)
    LinearLayout llScnenPreCon;
    @BindView(13227)
    SwitchButton tuyaCbAutoScene;
    @BindView(13232)
    SwitchButton tuyaCbShowTop;
    @BindView(13252)
    CardView tuyaCvCon;
    @BindView(13254)
    CardView tuyaCvPreCon;
    @BindView(13290)
    ImageView tuyaIvActionBg;
    @BindView(13291)
    ImageView tuyaIvActionBg2;
    @BindView(13293)
    ImageView tuyaIvAddAction;
    @BindView(13294)
    ImageView tuyaIvAddCon;
    @BindView(13306)
    ImageView tuyaIvConBg;
    @BindView(13309)
    ImageView tuyaIvDeleteName;
    @BindView(13318)
    ImageView tuyaIvEditAction;
    @BindView(13364)
    LeTuyaSceneSubItems tuyaLlActions;
    @BindView(13376)
    LeTuyaSceneSubItems tuyaLlCons;
    @BindView(13532)
    TextView tuyaTvActionDesc;
    @BindView(13535)
    TextView tuyaTvActionSum;
    @BindView(13545)
    TextView tuyaTvConDesc;
    @BindView(13546)
    TextView tuyaTvConSum;
    @BindView(13606)
    TextView tuyaTvPreConDesc;
    @BindView(13629)
    TextView tuyaTvSceneActionName;
    @BindView(13634)
    TextView tuyaTvSceneAreaName;
    @BindView(13635)
    TextView tuyaTvSceneConName;
    @BindView(13638)
    TextView tuyaTvSceneRemove;
    @BindView(14299)
    TextView tvOfflineScene;
    /**
     * Condition match rule sent as the scene's matchType. It is 1 or 2, matching the two entries
     * of the rule dialog, and only setConditionRule changes it.
     */
    int matchType = 1;
    /**
     * Name shown on both header cards and sent on save. An empty value makes saveScene2 ask for a
     * name first.
     */
    private String sceneName = "";
    /**
     * Set when a save was stopped by an empty name, so that the name dialog's input callback
     * resumes the save once a name is entered.
     */
    private boolean pendingSave;
    /**
     * Blocks a second save while one is in flight. It is cleared on a save error and in
     * onSceneSaved.
     */
    private boolean saving;
    /**
     * True when the intent asks to build the scene from SceneDraft instead of from a passed scene.
     */
    private boolean newEditType;

    /**
     * Writes a readable description of the precondition's time window into tuyaTvPreConDesc. Only
     * the timeCheck type is handled, and any other type leaves the text as it was. Preset
     * intervals map to a fixed string, while custom ones show both ends with morning or afternoon
     * labels. preCondition must be set before this is called, which initPreCondition and the
     * request 600 handler both do.
     */
    private void updatePreConditionDesc() {
        if (preCondition.getCondType().equals("timeCheck")) {
            String tt = preCondition.getExpr().getTimeInterval();
            if (tt.equals(TimeInterval.TIME_INTERVAL_ALL_DAY.getValue())) {
                tuyaTvPreConDesc.setText(getString(R.string.tuya_all_day));
            } else if (tt.equals(TimeInterval.TIME_INTERVAL_DAY.getValue())) {
                tuyaTvPreConDesc.setText(getString(R.string.tuya_white_day));
            } else if (tt.equals(TimeInterval.TIME_INTERVAL_NIGHT.getValue())) {
                tuyaTvPreConDesc.setText(getString(R.string.tuya_night));
            } else if (tt.equals(TimeInterval.TIME_INTERVAL_CUSTOM.getValue())) {
                // Start and end are "HH:mm" strings. For 22:00 to 06:00, hour 22 gets the
                // afternoon label and hour 6 gets the morning label. Because 1320 minutes is
                // greater than 360, the window is marked as ending tomorrow. Equal or increasing
                // times count as today.
                String[] starts = preCondition.getExpr().getStart().split(":");
                String[] ends = preCondition.getExpr().getEnd().split(":");
                String s = Integer.parseInt(starts[0]) < 12 ? getString(R.string.tuya_morning) : getString(R.string.tuya_afternoon);
                String e = Integer.parseInt(ends[0]) < 12 ? getString(R.string.tuya_morning) : getString(R.string.tuya_afternoon);
                String oo = Integer.parseInt(starts[0]) * 60 + Integer.parseInt(starts[1]) > Integer.parseInt(ends[0]) * 60 + Integer.parseInt(ends[1]) ? getString(R.string.tuya_tomorrow) : getString(R.string.tuya_today);
                tuyaTvPreConDesc.setText(s + " " + preCondition.getExpr().getStart() + " - " + e + " " + preCondition.getExpr().getEnd() + " " + oo);
            }
        }
    }

    /**
     * Fills the header and both lists from this.scene. When the family cache has an entry, it
     * supplies the room name and the shown name; otherwise the SDK scene's own name is used. A
     * scene with conditions turns on auto mode first, which also loads its precondition through
     * initPreCondition. Every condition and action is then added without toast or animation, and
     * each list is refreshed once.
     */
    private void bindSceneData() {
        LeScene scene = FamilyManager2.getInstance().getCurrentFamily().getSceneData().get(this.scene.getId());
        if (scene != null) {
            if (!TextUtils.isEmpty(scene.getRoomName())) {
                tuyaTvSceneAreaName.setText(scene.getRoomName());
            } else {
                tuyaTvSceneAreaName.setText("");
            }
            sceneName = scene.getName();
            tuyaTvSceneConName.setText(scene.getName());
            tuyaTvSceneActionName.setText(scene.getName());
            // The pin state comes from the SDK scene, not from the cached LeScene.
            tuyaCbShowTop.setChecked(this.scene.isStickyOnTop());
        } else {
            this.sceneName = this.scene.getName();
            tuyaTvSceneConName.setText(this.scene.getName());
            tuyaTvSceneActionName.setText(this.scene.getName());
        }

        tuyaIvDeleteName.setVisibility(View.VISIBLE);

        //先刷新条件
        if (this.scene.getConditions() != null && this.scene.getConditions().size() > 0) {
            // Auto scenes are not pinned, so the show-top switch is cleared whenever conditions
            // exist, even if the cached value set it above.
            tuyaCbShowTop.setChecked(false);
            tuyaCbAutoScene.setChecked(true);
            setAutoSceneMode(true, false);
            for (SceneCondition codition : this.scene.getConditions()) {
                // Batch add: no selection mark, no toast and no animation; the single refresh
                // below redraws the list.
                addConditionItem(codition, false, false, false);
            }
            tuyaLlCons.refresh();
        } else {
            setAutoSceneMode(false, false);
        }
        if (this.scene.getActions() != null && this.scene.getActions().size() > 0) {
            //执行任务
            for (SceneAction action : this.scene.getActions()) {
                addActionItem(action, false, false);

            }
            tuyaLlActions.refresh();
        }
    }

    /**
     * Finishes the edit screen once scene holds its final value: the fetched detail, or the intent
     * copy if the fetch failed. It sets the local-linkage label, binds the data, applies the match
     * rule, picks the header background and arms the delete button.
     */
    private void setupSceneViews() {
        this.tvOfflineScene.setVisibility(scene.isLocalLinkage() ? View.VISIBLE : View.GONE);
        if (this.scene.isNewLocalScene()) {
            TextView offlineText = this.tvOfflineScene;
            offlineText.append(".");
        } else {
            TextView offlineText = this.tvOfflineScene;
            offlineText.append("");
        }
        bindSceneData();
        setConditionRule(scene.getMatchType());
        // The background index is the sum of the name's unsigned bytes in the platform charset,
        // modulo 13, so it falls between 0 and 12. For "AB", 65 + 66 = 131 and 131 % 13 = 1,
        // giving resource key "1". showNameInputDialog repeats the same formula so the picture
        // follows a rename.
        int sum = 0;
        for (byte b : scene.getName().getBytes()) {
            sum += b & 0xFF;
        }
        int i = sum % 13;
        tuyaIvConBg.setImageResource(SceneBgUtils.getBgRes("" + i));
        tuyaIvActionBg.setImageResource(SceneBgUtils.getBgRes("" + i));
        tuyaTvSceneRemove.setVisibility(View.VISIBLE);
        // Deletion asks for confirmation, then deletes the scene on the server under the current
        // family id. The cached scene is removed and the screen closed only after success. On
        // error the message is toasted and the screen stays open.
        tuyaTvSceneRemove.setOnClickListener(view -> {
            MaterialDialog.Builder customView = new MaterialDialog.Builder(TuyaSceneActivity.this);
            customView.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));//设置背景颜色
            // Every dialog in this class takes its theme from the FUN_DARK_THEME flag and its
            // background from the pager colour.
            customView.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
            customView.title(getString(R.string.public_tips));
            customView.content(getString(R.string.tuya_sure_delete_scene));
            customView.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    TuyaHomeSdk.getSceneServiceInstance().baseService().deleteSceneWithHomeId(FamilyManager2.getInstance().getCurrentFamilyId(), scene.getId(), new IResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            FamilyManager2.getInstance().getCurrentFamily().getSceneData().del(scene.getId());
                            finish();
                        }

                        @Override
                        public void onError(@Nullable String code, @Nullable String error) {
                            ToastHelper.showToast(error);
                        }
                    });
                }
            });
            customView.positiveText(R.string.tuya_ok);
            customView.negativeText(R.string.tuya_cancel);
            customView.positiveColor(TuyaSceneActivity.this.getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            customView.negativeColor(TuyaSceneActivity.this.getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            customView.show();
        });
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_scene_add_edit, null);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    /**
     * Default title. initData then sets the add or edit title depending on which setup path runs.
     */
    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_add_scene);
    }

    /**
     * Reads the intent, then picks one of three setups: build from SceneDraft (isNewEditType),
     * load an existing scene from the server, or start blank in manual mode. Listeners for the
     * lists, the auto switch, the save icon and the rename icon are attached after that choice, on
     * every path that does not finish early.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        scene = (NormalScene) getIntent().getSerializableExtra("scene");
        if (scene != null) {
            Logger2.d(new Gson().toJson(scene));
        }

        newEditType = getIntent().getBooleanExtra("isNewEditType", false);
        // Everything below reads the current family, so without one the screen closes at once.
        if (FamilyManager2.getInstance().getCurrentFamily() == null) {
            ToastUtils.show(R.string.tuya_family_data_fail_refresh);
            finish();
            return;
        }
        // The room and show-top cards appear only when the BusinessEdition flag is set.
        if (FeatureFlags.getInstance().isFlagSet("BusinessEdition")) {
            cvScenePlace.setVisibility(View.VISIBLE);
            cvSceneShowTop.setVisibility(View.VISIBLE);
        } else {
            cvScenePlace.setVisibility(View.GONE);
            cvSceneShowTop.setVisibility(View.GONE);
        }

        // Hidden until setupSceneViews knows whether the scene is a local linkage.
        this.tvOfflineScene.setVisibility(View.GONE);

        if (newEditType) {
            this.setTitle(getString(R.string.tuya_add_scene));

            // ifWhenStr, doWhatTarget and doWhatStr describe the first condition and the first
            // action. They are combined below into a suggested scene name.
            String ifWhenStr = "";
            List<SceneCondition> cons = SceneDraft.getInstance().getConditions();
            if (cons != null && cons.size() > 0) {
                tuyaCbShowTop.setChecked(false);
                tuyaCbAutoScene.setChecked(true);
                setAutoSceneMode(true, false);
                for (SceneCondition con : cons) {
                    addConditionItem(con, false, false, false);
                }
                tuyaLlCons.refresh();
                //更新一处名字
                SceneCondition con2 = cons.get(0);
                if (con2.getEntityType() == 6) {
                    //定时
                    ifWhenStr = getString(R.string.tuya_timer) + ":" + TuyaSceneUtils.getConditionText(con2);
                } else if (con2.getEntityType() == 1) {
                    // Rewrites a display such as "Temp : >30" by splitting on the colon. When
                    // exactly two parts result, the leading =, > or < of the trimmed value is
                    // replaced by its localized word, giving "Temp " + " : " + the greater-than
                    // text + "30". Text with more than one colon is kept unchanged.
                    String dp = con2.getExprDisplay();
                    String[] strings = dp.split(":");
                    if (strings.length == 2) {
                        if (strings[1].trim().substring(0, 1).trim().equals("=")) {
                            dp = strings[0] + " : " + getString(R.string.tuya_dengyu) + strings[1].trim().substring(1);
                        } else if (strings[1].trim().substring(0, 1).equals(">")) {
                            dp = strings[0] + " : " + getString(R.string.tuya_dayu) + strings[1].trim().substring(1);
                        } else if (strings[1].trim().substring(0, 1).equals("<")) {
                            dp = strings[0] + " : " + getString(R.string.tuya_xiaoyu) + strings[1].trim().substring(1);
                        }
                    }
                    ifWhenStr = "\"" + TuyaSceneUtils.getConditionText(con2) + "\" " + dp;
                } else if (con2.getEntityType() == 3) {
                    //天气
                    ifWhenStr = con2.getEntityName() + TuyaSceneUtils.getConditionText(con2);
                } else {
                    ifWhenStr = con2.getEntityName();
                }
            } else {
                setAutoSceneMode(false, false);
            }
            String doWhatTarget = "";
            String doWhatStr = "";
            List<SceneAction> acts = SceneDraft.getInstance().getActions();
            if (acts != null && acts.size() > 0) {
                for (SceneAction act : acts) {
                    addActionItem(act, false, false);
                }
                tuyaLlActions.refresh();

                // Only the first action feeds the name. Device, IR and group actions use the
                // quoted entity name with dashes turned into spaces. Delay and push actions use a
                // fixed label, and a scene trigger looks up the target scene's name in the family
                // cache.
                SceneAction act = acts.get(0);
                if (act.getActionExecutor().equals("dpIssue") || act.getActionExecutor().equals("irIssue")
                        || act.getActionExecutor().equals("deviceGroupDpIssue")) {
                    doWhatTarget = "\"" + act.getEntityName().replaceAll("-", " ") + "\"";
                    doWhatStr = TuyaSceneUtils.getActionTaskName(act);
                } else if (act.getActionExecutor().equals("delay")) {
                    doWhatTarget = getString(R.string.tuya_delay);
                    doWhatStr = TuyaSceneUtils.getActionTaskName(act);
                } else if (act.getActionExecutor().equals("ruleTrigger")) {
                    // Placeholder kept when the triggered scene is not in the cache.
                    doWhatStr = "null";
                    LeScene sc = FamilyManager2.getInstance().getCurrentFamily().getSceneData().get(act.getEntityId());
                    if (sc != null) {
                        doWhatStr = sc.getName();
                    }
                    doWhatStr = getString(R.string.tuya_scene_hint_do_scene) + " " + doWhatStr;
                } else if (act.getActionExecutor().equals("appPushTrigger")) {
                    doWhatTarget = getString(R.string.tuya_message_notify);
                    doWhatStr = TuyaSceneUtils.getActionTaskName(act);
                } else {
                    doWhatStr = "";
                }
            }
            // With condition text present, the three parts fill the tuya_if_do_do format. With
            // neither condition nor target text, only the action text becomes the name.
            if (ifWhenStr.length() > 0) {
                sceneName = String.format(getString(R.string.tuya_if_do_do), ifWhenStr, doWhatTarget, doWhatStr);
            } else if (doWhatTarget.length() > 0) {
                sceneName = String.format("", doWhatTarget, doWhatStr);
            } else {
                sceneName = doWhatStr;
            }

            tuyaTvSceneConName.setText(sceneName);
            tuyaTvSceneActionName.setText(sceneName);

            tuyaIvDeleteName.setVisibility(View.VISIBLE);
            // Draft scenes start with match rule 1.
            setConditionRule(1);
        } else if (scene != null) {
            this.setTitle(getString(R.string.tuya_edit_scene));
            Logger2.d(scene.getId() + "");
            // The intent's scene is replaced by the full detail fetched for the current family. If
            // the fetch fails, the intent copy is shown instead so the screen still fills. Both
            // callbacks return early when the activity is already finishing.
            TuyaHomeSdk.getSceneServiceInstance().baseService().getSceneDetail(FamilyManager2.getInstance().getCurrentFamilyId(), scene.getId(), new IResultCallback<NormalScene>() {
                @Override
                public void onSuccess(NormalScene normalScene) {
                    if (isFinishing()) {
                        return;
                    }
                    Logger2.d("" + new Gson().toJson(normalScene));
                    // scene must be replaced before setupSceneViews runs, because bindSceneData
                    // and initPreCondition read it.
                    scene = normalScene;
                    setupSceneViews();
                }

                @Override
                public void onError(@Nullable String code, @Nullable String error) {
                    if (isFinishing()) {
                        return;
                    }
                    setupSceneViews();
                }
            });
        } else {
            // New blank scene in manual mode. preCondition stays null until auto mode is switched
            // on.
            setAutoSceneMode(false, false);
        }

        // Both lists report count changes to onUpdate.
        tuyaLlCons.setItemUpdateListener(this);
        tuyaLlActions.setItemUpdateListener(this);

        tuyaLlCons.setEmptyView(getString(R.string.tuya_add_con), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Request 100 returns the picked condition to onActivityResult.
                startActivityForResult(new Intent(TuyaSceneActivity.this, TuyaConditionSelectActivity.class), 100);
            }
        });
        tuyaLlActions.setEmptyView(getString(R.string.tuya_add_action), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActionSelector();
            }
        });

        // Only user toggles pass showRemove = true, so turning auto off by hand can prompt to
        // clear the actions. The direct calls to setAutoSceneMode elsewhere in this class pass
        // false.
        tuyaCbAutoScene.setOnCheckedChangeListener((view, isChecked) -> {
            setAutoSceneMode(isChecked, true);
        });


        setImageView(cn.calvito.v4.commonres.R.id.public_iv_right, cn.calvito.v4.commonres.R.drawable.public_ic_save_128px, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveScene2();
            }
        });

        // The rename icon opens the name dialog with an empty field instead of the current name.
        tuyaIvDeleteName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNameInputDialog(true);
            }
        });
    }


    /**
     * Checks the lists, copies the item tags into a NormalScene and sends it with modifyScene for
     * an existing scene or saveScene for a new one. The checks run in this order: a name
     * (otherwise ask and resume later), at least one condition in auto mode, at least one action,
     * at least one action that is not a delay, and no save already running.
     */
    private void saveScene2() {
        if (sceneName == null || TextUtils.isEmpty(sceneName)) {
            pendingSave = true;
            openNameDialog();
            return;
        }

        List<PanelItem> cons = tuyaLlCons.getItems();
        List<PanelItem> actions = tuyaLlActions.getItems();

        List<SceneCondition> conditions = new ArrayList<>();
        List<SceneAction> actionTasks = new ArrayList<>();
        List<PreCondition> pres = new ArrayList<>();

        // Conditions and the precondition are sent only in auto mode. In manual mode both lists go
        // out empty.
        if (tuyaCbAutoScene.isChecked()) {
            if (cons.size() == 0) {
                ToastHelper.showToastResId(R.string.tuya_select_con_2);
                return;
            }
            // Only items whose tag is a SceneCondition are collected.
            for (PanelItem item : cons) {
                if (item.getTag() instanceof SceneCondition) {
                    SceneCondition sc = (SceneCondition) item.getTag();
                    if (sc.getId() != null && sc.getId().contains("")) {
                        sc.setId(null);
                    } else if (item.isSelected()) {
                        sc.setId(null);
                    }
                    conditions.add(sc);
                }
            }
            pres.add(preCondition);
        }

        // Ids containing "actionAdd" mark actions created on this screen, such as the per-device
        // copies made in onActivityResult. These ids are cleared so the server treats the actions
        // as new, while other ids are kept.
        for (PanelItem item : actions) {
            if (item.getTag() instanceof SceneAction) {
                SceneAction at = (SceneAction) item.getTag();
                if (at.getId() != null && at.getId().contains("actionAdd")) {
                    at.setId(null);
                }
                actionTasks.add(at);
            }
        }

        if (actionTasks.size() == 0) {
            ToastHelper.showToastResId(R.string.tuya_select_action);
            return;
        }
        // noDelay becomes true at the first action that is not a delay. So [delay, delay] is
        // refused, while [delay, dpIssue] passes.
        boolean noDelay = false;
        for (SceneAction action : actionTasks) {
            if (!action.getActionExecutor().equals("delay")) {
                noDelay = true;
                break;
            }
        }
        if (!noDelay) {
            ToastHelper.showToastResId(R.string.tuya_plz_add_action);
            return;
        }
        // Checked after validation, so a refused save never sets the flag.
        if (saving) {
            ToastUtils.show(cn.calvito.module.tuya.R.string.tuya_saving_plz_wait);
            return;
        }
        saving = true;

        // A chosen room is put in front of the name that is sent: room "Hall" and name "Lights on"
        // give "Hall-Lights on". sceneName keeps this prefixed value from here on.
        if (!TextUtils.isEmpty(tuyaTvSceneAreaName.getText().toString())) {
            sceneName = tuyaTvSceneAreaName.getText().toString() + "-" + sceneName;
        }

        // Shared by both save calls. With conditions, the user is asked whether to enable the
        // automation, and that choice leads to onSceneSaved. Without conditions, onSceneSaved runs
        // at once. In both cases the returned scene is also written into the family cache here.
        IResultCallback saveCallback = new IResultCallback<NormalScene>() {

            @Override
            public void onSuccess(NormalScene normalScene) {
                if (isFinishing()) {
                    return;
                }

                if (conditions.size() > 0) {
                    showEnableSceneDialog(normalScene);
                } else {
                    onSceneSaved(normalScene);
                }
                LeScene scene1 = TuyaAdapter.adaptScene(normalScene);
                FamilyManager2.getInstance().getCurrentFamily().getSceneData().put(scene1.getId(), scene1);
            }

            @Override
            public void onError(@Nullable String s, @Nullable String s2) {
                saving = false;
                EventBus.getDefault().post(new EventMessage(1, new MessageBean(getString(R.string.tuya_save_fail), s2)));
                Logger2.d(s + "" + s2);
            }
        };

        // Editing reuses the loaded NormalScene, so its id and any fields this screen does not
        // edit are kept. The data-center notification is posted right after the request is sent,
        // before the callback runs.
        if (scene != null) {
            scene.setName(sceneName);
            scene.setConditions(conditions);
            scene.setPreConditions(pres);
            scene.setMatchType(matchType);
            scene.setActions(actionTasks);
            scene.setStickyOnTop(tuyaCbShowTop.isChecked());
            TuyaHomeSdk.getSceneServiceInstance().baseService().modifyScene(scene.getId(), scene, saveCallback);
            EventBus.getDefault().post(new LeDataCenterNotifyMessage(DataType.Scene, 4, null));
        } else {
            // New scenes send every condition without an id.
            for (SceneCondition con : conditions) {
                con.setId(null);
            }
            NormalScene scene1 = new NormalScene();
            scene1.setMatchType(matchType);
            scene1.setName(sceneName);
            scene1.setStickyOnTop(tuyaCbShowTop.isChecked());
            scene1.setConditions(conditions);
            scene1.setActions(actionTasks);
            scene1.setPreConditions(pres);
            Logger2.d("" + new Gson().toJson(scene1));
            // New scenes are saved under the current family's id.
            TuyaHomeSdk.getSceneServiceInstance().baseService().saveScene(FamilyManager2.getInstance().getCurrentFamily().getFamilyId(), scene1, saveCallback);
        }
    }

    /**
     * Opens the name dialog prefilled with the current name.
     */
    private void openNameDialog() {
        showNameInputDialog(false);
    }

    /**
     * Routes child results by request code. 100 adds a condition, 101 replaces a timer condition,
     * 200 adds actions, 300 updates an action, 600 sets the precondition, 20000 passes a city to
     * the weather dialog, and 10086 reloads the actions from the draft. Most codes need RESULT_OK
     * with data; 20000 ignores the result code and 10086 needs no data.
     */
    @Override
    protected void onActivityResult(int c, int r, @Nullable Intent data) {
        super.onActivityResult(c, r, data);
        if (c == 100) {
            if (r == RESULT_OK && data != null) {
                // The condition picker may return a timer under "TimerCondition" and another
                // condition under "data". Each one present is added marked as selected, with toast
                // and animation.
                SceneCondition cond = (SceneCondition) data.getSerializableExtra("TimerCondition");
                if (cond != null) {
                    addConditionItem(cond, true, true, true);
                }
                SceneCondition con = (SceneCondition) data.getSerializableExtra("data");
                if (con != null) {
                    addConditionItem(con, true, true, true);
                }
            }
        } else if (c == 101) {
            if (r == RESULT_OK && data != null) {
                SceneCondition cond = (SceneCondition) data.getSerializableExtra("TimerCondition");
                if (cond != null) {
                    // A timer edit carries the id of the item it replaces; see
                    // replaceConditionItem.
                    replaceConditionItem(cond);
                }
            }
        } else if (c == 200) {
            if (r == RESULT_OK && data != null) {
                // Actions can arrive in three ways: a batch in SceneDraft (GetFromCenter), one
                // sceneTask that may be copied to several devices listed in "ids", or, when there
                // is no sceneTask, the list held by TuyaHomeManager.
                boolean getFromCenter = data.getBooleanExtra("GetFromCenter", false);
                if (getFromCenter) {
                    List<SceneAction> acs = SceneDraft.getInstance().getActions();
                    for (SceneAction ac : acs) {
                        addActionItem(ac, false, false);
                    }
                    tuyaLlActions.refresh();
                    // The draft is cleared after use so the next picker starts empty.
                    SceneDraft.getInstance().clear();
                } else {
                    SceneAction desc = (SceneAction) data.getSerializableExtra("sceneTask");
                    if (desc != null) {
                        // With ids, the returned action is copied once per listed Tuya device.
                        // Each copy keeps the executor and properties but points at its own
                        // device.
                        List<String> grIds = data.getStringArrayListExtra("ids");
                        if (grIds != null) {
                            Logger2.d("" + grIds.size());
                            String entityId = desc.getEntityId();
                            List<String> dpIds = desc.getActionDisplayNew().get(entityId);
                            int dpId = 0;
                            Map<String, Object> dpPro = desc.getExecutorProperty();
                            Map<String, Object> extra = desc.getExtraProperty();
                            // Without executor properties nothing is copied, and the rest of the
                            // result handling stops.
                            if (dpPro == null) {
                                return;
                            }
                            for (String id : grIds) {
                                LeDevice dsg = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(id);
                                // Ids that are not Tuya devices in the current family are skipped
                                // and use no copy number.
                                if (!(dsg instanceof LeTuyaBaseDevice)) {
                                    continue;
                                }
                                LeTuyaBaseDevice device = (LeTuyaBaseDevice) dsg;
                                SceneAction gAc = new SceneAction();
                                // Local ids actionAddCopy:0, actionAddCopy:1 and so on keep the
                                // copies apart for onActionChanged until saveScene2 strips them.
                                gAc.setId("actionAddCopy" + ":" + dpId);
                                Logger2.d("" + gAc.getId());
                                dpId++;

                                // Each copy gets its own maps, so adding or replacing an entry in
                                // one copy's properties does not change another copy.
                                Map<String, Object> clone = new HashMap<>();
                                for (String dpKey : dpPro.keySet()) {
                                    clone.put(dpKey, dpPro.get(dpKey));
                                }
                                if (extra != null) {
                                    Map<String, Object> extra2 = new HashMap<>();
                                    for (String dpKey : extra.keySet()) {
                                        extra2.put(dpKey, extra.get(dpKey));
                                    }
                                    gAc.setExtraProperty(extra2);
                                }
                                gAc.setActionExecutor(desc.getActionExecutor());
                                gAc.setExecutorProperty(clone);
                                gAc.setDevIcon(desc.getDevIcon());
                                if (desc.getActionDisplayNew().containsKey("")) {
                                    gAc.setActionDisplayNew(desc.getActionDisplayNew());
                                } else if (dpIds != null) {
                                    Map<String, List<String>> ma = new HashMap<>();
                                    ma.put(device.getDeviceBean().getDevId(), dpIds);
                                    gAc.setActionDisplayNew(ma);
                                }
                                gAc.setEntityId(device.getDeviceBean().getDevId());
                                gAc.setEntityName(device.getName());
                                gAc.setDevOnline(device.getDeviceBean().getIsOnline());
                                addActionItem(gAc, false, false);
                            }
                            // The list is refreshed once, after all copies are added.
                            tuyaLlActions.refresh();
                        } else {
                            // A single action is added as a user pick, with toast and animation.
                            addActionItem(desc, true, true);
                        }
                    } else {
                        // Used when the picker returned no sceneTask: the actions held by
                        // TuyaHomeManager are added in batch.
                        List<SceneAction> acts = TuyaHomeManager.getInstance().takeSceneActions();
                        if (acts.size() > 0) {
                            for (SceneAction action : acts) {
                                addActionItem(action, false, false);
                            }
                            tuyaLlActions.refresh();
                        }
                    }
                }
            }
        } else if (c == 300) {
            if (r == RESULT_OK && data != null) {
                SceneAction desc = (SceneAction) data.getSerializableExtra("sceneTask");
                if (desc != null) {
                    // Request 300 comes from the delay and scene-trigger editors. The changed
                    // action replaces the matching item through onActionChanged.
                    onActionChanged(desc);
                }
            }
        } else if (c == 600) {
            if (r == RESULT_OK && data != null) {
                PreCondition pre = (PreCondition) data.getSerializableExtra("preCondition");
                if (pre != null) {
                    // The returned precondition replaces the current one, and its text is rebuilt.
                    preCondition = pre;
                    updatePreConditionDesc();
                }
            }
        } else if (c == 20000) {
            // The city result is used only while the weather dialog is still open.
            if (valueConditionDialog != null && valueConditionDialog.isShowing()) {
                if (data != null) {
                    LocationCity city = (LocationCity) data.getSerializableExtra("OBJ");
                    valueConditionDialog.selectCity(city);
                }
            }
        } else if (c == 10086) {
            //场景草稿修改
            if (r == RESULT_OK) {
                // The action manager edited the whole SceneDraft list, so every item is replaced
                // by the draft's actions in the draft's order.
                tuyaLlActions.clearItems();
                List<SceneAction> acs = SceneDraft.getInstance().getActions();
                if (acs != null) {
                    for (SceneAction ac : acs) {
                        addActionItem(ac, false, false);
                    }
                    tuyaLlActions.refresh();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the scene manager instance, which the weather condition lookup also uses,
        // before the base teardown.
        TuyaHomeSdk.getSceneManagerInstance().onDestroy();
        super.onDestroy();
    }

    /**
     * Called by both lists when their items change. It shows the counts against the limits of 200
     * actions and 10 conditions that the add paths check.
     */
    @Override
    public void onUpdate() {
        tuyaTvActionSum.setText("(" + tuyaLlActions.getItems().size() + "/" + 200 + ")");
        tuyaTvConSum.setText("(" + tuyaLlCons.getItems().size() + "/" + 10 + ")");
    }

    @OnClick({13635, 13545, 13294, 13629, 13254, 13634, 13293, 13318})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tuya_tv_scene_con_name) {
            openNameDialog();
        } else if (id == R.id.tuya_tv_con_desc) {
            MaterialDialog.Builder customView = new MaterialDialog.Builder(this);
            customView.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
            customView.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));//设置背景颜色
            customView.title(getString(R.string.tuya_select_con_rule));
            customView.items(new String[]{getString(R.string.tuya_con_rule_1), getString(R.string.tuya_con_rule_2)});
            // The dialog index starts at 0 and matchType starts at 1. matchType 2 preselects index
            // 1, and choosing index 0 sets rule 1.
            customView.itemsCallbackSingleChoice(this.matchType - 1, new MaterialDialog.ListCallbackSingleChoice() {
                @Override
                public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                    TuyaSceneActivity.this.setConditionRule(i + 1);
                    return true;
                }
            });
            customView.show();
        } else if (id == R.id.tuya_iv_add_con) {
            // The add button refuses a condition once 10 are listed.
            if (tuyaLlCons.getItems().size() >= 10) {
                ToastHelper.showToastResId(R.string.tuya_cant_add_more_con);
                return;
            }
            startActivityForResult(new Intent(this, TuyaConditionSelectActivity.class), 100);
        } else if (id == R.id.tuya_tv_scene_action_name) {
            openNameDialog();
        } else if (id == R.id.tuya_iv_edit_action) {
            // The current actions are copied into a freshly cleared SceneDraft for
            // TuyaSceneActionManagerActivity. Its result (10086) reloads the list from that draft.
            // With no actions, the draft stays filled with nothing and no screen opens.
            SceneDraft.getInstance().clear();
            List<PanelItem> ts = tuyaLlActions.getItems();
            List<SceneAction> acs = new ArrayList<>();
            for (PanelItem t : ts) {
                if (t.getTag() instanceof SceneAction) {
                    acs.add((SceneAction) t.getTag());
                }
            }
            SceneDraft.getInstance().getActions().addAll(acs);
            if (acs.size() == 0) {
                ToastUtils.show(R.string.tuya_plz_add_action);
                return;
            }
            startActivityForResult(new Intent(this, TuyaSceneActionManagerActivity.class), 10086);
        } else if (id == R.id.tuya_iv_add_action) {
            openActionSelector();
        } else if (id == R.id.tuya_tv_scene_area_name) {
            // The last entry is an extra no-room option, so choosing index names.size() - 1 clears
            // the room. Any other pick shows that room's name, which saveScene2 puts in front of
            // the scene name.
            List<LeRoom> rooms = FamilyManager2.getInstance().getCurrentFamily().getRoomData().getList();
            List<String> names = new ArrayList<>();
            for (LeRoom room : rooms) {
                names.add(room.getName());
            }
            names.add(getString(R.string.tuya_no_seting_room));
            MaterialDialog.Builder mBuilder = new MaterialDialog.Builder(this);
            mBuilder.title(R.string.tuya_select_room);
            mBuilder.items(names);
            mBuilder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
            mBuilder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
            mBuilder.itemsCallback((materialDialog, view1, i, charSequence) -> {
                if (i == names.size() - 1) {
                    tuyaTvSceneAreaName.setText("");
                } else {
                    tuyaTvSceneAreaName.setText(charSequence.toString());
                }
            });
            mBuilder.show();
        } else if (id == R.id.tuya_cv_pre_con) {
            // The current precondition is passed in for editing, and request 600 brings the result
            // back.
            Intent intent = new Intent(this, TuyaPreConditionActivity.class);
            intent.putExtra("preCondition", preCondition);
            startActivityForResult(intent, 600);
        }
    }

    /**
     * Only 1 and 2 are accepted. Any other value leaves both matchType and the text unchanged.
     */
    private void setConditionRule(int i) {
        switch (i) {
            case 1:
                tuyaTvConDesc.setText(getString(R.string.tuya_con_rule_1));
                matchType = 1;
                break;
            case 2:
                tuyaTvConDesc.setText(getString(R.string.tuya_con_rule_2));
                matchType = 2;
                break;
        }
    }

    /**
     * Stops at 200 actions. SceneDraft is cleared so that a GetFromCenter result holds only the
     * new picks. The picker is told whether the scene is automatic and whether a push action
     * already exists.
     */
    private void openActionSelector() {
        if (tuyaLlActions.getItems().size() >= 200) {
            ToastUtils.show(R.string.tuya_cant_add_more_action);
            return;
        }
        SceneDraft.getInstance().clear();
        //去添加任务
        Intent intent = new Intent(this, TuyaActionSelectActivity.class);
        intent.putExtra("isActionTaskMode", true);
        intent.putExtra("isAuto", tuyaCbAutoScene.isChecked());
        intent.putExtra("isHasMsgPush", hasMessagePushAction());
        startActivityForResult(intent, 200);
    }

    /**
     * True when any action item's executor is an app push.
     */
    private boolean hasMessagePushAction() {
        for (PanelItem item : tuyaLlActions.getItems()) {
            if (item.getTag() instanceof SceneAction) {
                if (((SceneAction) item.getTag()).getActionExecutor().equals("appPushTrigger")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Takes the first precondition of the loaded scene, or builds a default all-day timeCheck from
     * 00:00 to 23:59 in the device's default time zone, then refreshes its text. It runs every
     * time auto mode is switched on, so it replaces any precondition picked earlier on this
     * screen.
     */
    private void initPreCondition() {
        List<PreCondition> pres = new ArrayList<>();
        if (scene != null) {
            if (scene.getPreConditions() != null) {
                pres = scene.getPreConditions();
            }
        }
        if (pres.size() > 0) {
            preCondition = pres.get(0);
        } else {
            preCondition = new PreCondition();
            preCondition.setCondType("timeCheck");
            PreConditionExpr expr = new PreConditionExpr();
            expr.setEnd("23:59");
            expr.setLoops("1111111");
            expr.setStart("00:00");
            expr.setTimeInterval(TimeInterval.TIME_INTERVAL_ALL_DAY.getValue());
            expr.setTimeZoneId(TimeZone.getDefault().getID());
            preCondition.setExpr(expr);
        }
        updatePreConditionDesc();
    }

    /**
     * Shown after a scene with conditions is saved. The text differs between editing and creating.
     * Both buttons continue to setAutomationEnabled, and the dialog cannot be cancelled or
     * dismissed by touching outside, so one of them must be chosen.
     */
    private void showEnableSceneDialog(NormalScene scene2) {
        MaterialDialog.Builder builder1 = new MaterialDialog.Builder(this);
        builder1.title(R.string.public_tips);
        builder1.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
        builder1.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));//设置背景颜色
        builder1.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
        builder1.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
        builder1.content(scene != null ? getString(R.string.tuya_hint_open_scene1) : getString(R.string.tuya_hint_open_scene2));
        builder1.positiveText(R.string.tuya_open_scene);
        builder1.negativeText(R.string.tuya_not_open);
        builder1.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                setAutomationEnabled(scene2, true);
            }
        });
        builder1.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                setAutomationEnabled(scene2, false);
            }
        });
        builder1.cancelable(false);
        builder1.canceledOnTouchOutside(false);
        builder1.show();
    }

    /**
     * removeDefault starts the field empty instead of with the current name. Input is limited to 1
     * to 100 characters. Confirming stores the name, updates both headers and the background with
     * the same byte-sum formula as setupSceneViews, and resumes a save that was waiting for a
     * name.
     */
    private void showNameInputDialog(boolean removeDefault) {
        MaterialDialog.Builder mBuilder = new MaterialDialog.Builder(this);
        mBuilder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
        mBuilder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));//设置背景颜色
        mBuilder.title(getString(R.string.tuya_input_scene_name));
        mBuilder.content(R.string.tuya_common_word);
        mBuilder.input(getString(R.string.tuya_input_name), removeDefault ? "" : sceneName, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                sceneName = input.toString();
                int sum = 0;
                for (byte b : sceneName.getBytes()) {
                    sum += b & 0xFF;
                }
                int i = sum % 13;
                tuyaIvConBg.setImageResource(SceneBgUtils.getBgRes("" + i));
                tuyaIvActionBg.setImageResource(SceneBgUtils.getBgRes("" + i));
                tuyaTvSceneActionName.setText(TuyaSceneActivity.this.sceneName);
                tuyaTvSceneConName.setText(TuyaSceneActivity.this.sceneName);
                tuyaIvDeleteName.setVisibility(View.VISIBLE);
                if (pendingSave) {
                    pendingSave = false;
                    saveScene2();
                }
            }
        });
        mBuilder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
        mBuilder.inputRange(1, 100);
        mBuilder.show();
    }

    /**
     * Enables or disables the saved automation, then moves on to onSceneSaved. On error the
     * message is toasted first and the screen still closes as saved. On success the step is
     * skipped only when the activity is already finishing.
     */
    private void setAutomationEnabled(NormalScene scene2, boolean enable) {
        if (enable) {
            TuyaHomeSdk.getSceneServiceInstance().baseService().enableAutomation(scene2.getId(), new IResultCallback<Boolean>() {

                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (isFinishing()) {
                        return;
                    }
                    onSceneSaved(scene2);
                }

                @Override
                public void onError(@Nullable String s2, @Nullable String s4) {
                    ToastUtils.show(s4);
                    onSceneSaved(scene2);
                }
            });
        } else {
            TuyaHomeSdk.getSceneServiceInstance().baseService().disableAutomation(scene2.getId(), new IResultCallback<Boolean>() {

                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (isFinishing()) {
                        return;
                    }
                    onSceneSaved(scene2);
                }

                @Override
                public void onError(@Nullable String s3, @Nullable String s5) {
                    ToastUtils.show(s5);
                    onSceneSaved(scene2);
                }
            });
        }
    }

    /**
     * Ends a save: clears saving, stores the adapted scene in the family cache, posts a
     * notification carrying whether the scene is automatic, and closes the screen.
     */
    private void onSceneSaved(NormalScene scene2) {
        saving = false;
        Logger2.d("" + scene2.getName());
        LeScene scene3 = TuyaAdapter.adaptScene(scene2);
        FamilyManager2.getInstance().getCurrentFamily().getSceneData().put(scene3.getId(), scene3);
        EventBus.getDefault().post(new LeAppNotifyMessage(10, tuyaCbAutoScene.isChecked()));
        finish();
    }

    /**
     * Builds a fresh item for the edited condition and swaps it in at the first item whose
     * condition id equals the new one. If no id matches, the list is left unchanged. Every item
     * tag is cast to SceneCondition here.
     */
    private void replaceConditionItem(SceneCondition con) {
        PanelItem item = new PanelItem();
        // The key is a numeric sum turned into text: milliseconds plus a random value below
        // 10,000,000. For example, 1000 + 0.5 × 10,000,000 gives "5001000.0".
        item.setItemKey(System.currentTimeMillis() + Math.random() * 10000000 + "");
        bindConditionItem(item, con);
        for (int i = 0; i < tuyaLlCons.getItems().size(); i++) {
            SceneCondition tar = (SceneCondition) tuyaLlCons.getItems().get(i).getTag();
            if (tar.getId() != null && tar.getId().equals(con.getId())) {
                tuyaLlCons.getItems().set(i, item);
                tuyaLlCons.refresh();
                break;
            }
        }
    }

    /**
     * Adds one action item unless 200 already exist. toast controls whether the refusal is shown,
     * and animate controls how the item appears. Batch callers pass false for both and refresh the
     * list once afterwards.
     */
    private void addActionItem(SceneAction action, boolean toast, boolean animate) {
        if (tuyaLlActions.getItems().size() >= 200) {
            if (toast) {
                ToastUtils.show(R.string.tuya_cant_add_more_action);
            }
            return;
        }
        PanelItem item = new PanelItem();
        item.setItemKey(System.currentTimeMillis() + Math.random() * 10000000 + "");
        bindActionItem(item, action);
        tuyaLlActions.addItem(item, animate);
        tuyaTvActionSum.setText("(" + tuyaLlActions.getItems().size() + "/" + 200 + ")");
    }

    /**
     * Refuses once the list holds more than 10 items. select marks the item as selected, and
     * saveScene2 reads that mark when it collects conditions.
     */
    private void addConditionItem(SceneCondition cond, boolean select, boolean toast, boolean animate) {
        if (tuyaLlCons.getItems().size() > 10) {
            if (toast) {
                ToastHelper.showToastResId(R.string.tuya_cant_add_more_con);
            }
            return;
        }
        PanelItem item = new PanelItem();
        item.setItemKey(System.currentTimeMillis() + Math.random() * 10000000 + "");
        item.setSelected(select);
        bindConditionItem(item, cond);
        tuyaLlCons.addItem(item, animate);
        tuyaTvConSum.setText("(" + tuyaLlCons.getItems().size() + "/" + 10 + ")");
    }

    /**
     * Sets the icon, title, subtitle and hint of an action item by executor type, stores the
     * action as the item tag, and installs a click handler that opens the matching editor. Device
     * and IR actions are first checked against the SDK's device data; an unknown device gets a
     * fallback icon and a removed-device title.
     */
    private void bindActionItem(PanelItem item, SceneAction action) {
        if (action.getActionExecutor().equals("dpIssue") || action.getActionExecutor().equals("irIssue")) {
            //device
            if (TuyaHomeSdk.getDataInstance().getDeviceBean(action.getEntityId()) != null) {
                LeDevice device = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(action.getEntityId());
                if (device != null) {
                    // A zero first icon id means the device has no icon of its own, so the generic
                    // one is used.
                    if (device.getResIconId()[0] != 0) {
                        item.setViewType(device.getResIconId()[0]);
                    } else {
                        item.setViewType(R.drawable.public_ic_info_128px);
                    }
                    item.setTitle(device.getName());
                }
            } else {
                item.setViewType(R.drawable.public_ic_info_128px);
                item.setTitle("设备已被移除");
            }
            item.setSubtitle("");
            item.setHint(TuyaSceneUtils.getActionTaskName(action));
        } else {
            if (action.getActionExecutor().equals("deviceGroupDpIssue")) {
                // The group lookup parses the entity id as a long. The cached group name is
                // preferred over the entity name stored in the action.
                LeGroup gp = FamilyManager2.getInstance().getCurrentFamily().getGroupData().get(Long.parseLong(action.getEntityId()));
                if (gp != null) {
                    item.setTitle(gp.getName());
                } else {
                    item.setTitle(action.getEntityName());
                }
                item.setViewType(R.drawable.public_ic_action_scene);
                item.setSubtitle(getString(R.string.tuya_group_txt));

                item.setHint(TuyaSceneUtils.getActionTaskName(action));
            } else if (action.getActionExecutor().equals("delay")) {
                item.setTitle(getString(R.string.tuya_delay));
                item.setViewType(R.drawable.public_ic_action_time);
                item.setSubtitle("");
                item.setHint(TuyaSceneUtils.getActionTaskName(action));
            } else if (action.getActionExecutor().equals("ruleTrigger")) {
                LeScene sc = FamilyManager2.getInstance().getCurrentFamily().getSceneData().get(action.getEntityId());
                if (sc != null) {
                    item.setTitle(sc.getName());
                } else {
                    item.setSubtitle("null");
                }
                item.setSubtitle(getString(R.string.tuya_scene));
                item.setViewType(R.drawable.public_ic_action_scene);
                item.setHint(TuyaSceneUtils.getActionTaskName(action));
            } else if (action.getActionExecutor().equals("appPushTrigger")) {
                item.setViewType(R.drawable.public_ic_action_msg);
                item.setTitle(getString(R.string.tuya_message_notify));
                item.setSubtitle("");
                item.setHint("");
            } else if (action.getActionExecutor().equals("")) {
                LeDevice device = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(action.getEntityId());
                if (device != null) {
                    if (device.getResIconId()[0] != 0) {
                        item.setViewType(device.getResIconId()[0]);
                    } else {
                        item.setViewType(R.drawable.public_ic_info_128px);
                    }
                    item.setTitle(device.getName());
                    item.setHint(TuyaSceneUtils.getActionTaskName(action));
                } else {
                    item.setViewType(R.drawable.public_ic_info_128px);
                    item.setTitle("设备已被移除");
                    item.setHint("");
                }
                item.setSubtitle("");
            }
        }
        item.setTag(action);
        item.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Device, IR and group actions fetch the entity's data points and open an editor
                // for the first key in executorProperty. A point whose property JSON contains type
                // value gets the value dialog, and any other point gets the selection dialog. Only
                // the first matching point is used.
                String id = action.getEntityId();
                if (action.getActionExecutor().equals("dpIssue") || action.getActionExecutor().equals("irIssue")) {
                    showloadingWithNothingDialog();
                    Map<String, Object> pros = action.getExecutorProperty();
                    if (pros.size() > 0) {
                        // dq is the first key in the property map's iteration order, taken as the
                        // id of the data point being edited.
                        String dq = null;
                        for (String p : pros.keySet()) {
                            dq = p;
                            break;
                        }
                        String finalDq = dq;
                        TuyaHomeSdk.getSceneServiceInstance().deviceService().getActionDeviceDpAll(id, new IResultCallback<List<ActionDeviceDataPointList>>() {
                            @Override
                            public void onSuccess(List<ActionDeviceDataPointList> actionDeviceDataPointLists) {
                                if (isFinishing()) {
                                    return;
                                }
                                dismissDialog();
                                for (ActionDeviceDataPointList lis : actionDeviceDataPointLists) {
                                    Logger2.d("" + new Gson().toJson(lis));
                                    for (ActionDeviceDataPointDetail de : lis.getDataPoints()) {
                                        // Data point ids are compared as strings, so dpId 1
                                        // matches the key "1".
                                        if ((de.getDpId() + "").equals(finalDq)) {
                                            if (de.getDpProperty().contains("\"type\":\"value\"")) {
                                                // An open dialog of the same kind is dismissed
                                                // before the new one takes its field.
                                                if (valueDpSelectDialog != null && valueDpSelectDialog.isShowing()) {
                                                    valueDpSelectDialog.dismiss();
                                                }
                                                valueDpSelectDialog = new TuyaValueDpSelectDialog(TuyaSceneActivity.this, id, de);
                                                valueDpSelectDialog.setAction(action);
                                                valueDpSelectDialog.setSelectListener(TuyaSceneActivity.this);
                                                valueDpSelectDialog.show();
                                            } else {
                                                if (dpSelectDialog != null && dpSelectDialog.isShowing()) {
                                                    dpSelectDialog.dismiss();
                                                }
                                                dpSelectDialog = new TuyaDpSelectDialog(TuyaSceneActivity.this, id, de);
                                                dpSelectDialog.bindAction(action);
                                                dpSelectDialog.setSelectionListener(TuyaSceneActivity.this);
                                                dpSelectDialog.show();
                                            }
                                            return;
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(@Nullable String s, @Nullable String s1) {
                                ToastHelper.showToast(s1);
                                dismissDialog();
                            }
                        });
                    }
                } else if (action.getActionExecutor().equals("deviceGroupDpIssue")) {
                    showloadingWithNothingDialog();
                    Map<String, Object> pros = action.getExecutorProperty();
                    if (pros.size() > 0) {
                        String dq = null;
                        for (String p : pros.keySet()) {
                            dq = p;
                            break;
                        }
                        String finalDq = dq;
                        TuyaHomeSdk.getSceneServiceInstance().deviceService().getActionGroupDeviceDpAll(id, new IResultCallback<List<ActionDeviceDataPointList>>() {
                            @Override
                            public void onSuccess(List<ActionDeviceDataPointList> actionDeviceDataPointLists) {
                                if (isFinishing()) {
                                    return;
                                }
                                dismissDialog();
                                for (ActionDeviceDataPointList lis : actionDeviceDataPointLists) {
                                    Logger2.d("" + new Gson().toJson(lis));
                                    for (ActionDeviceDataPointDetail de : lis.getDataPoints()) {
                                        if ((de.getDpId() + "").equals(finalDq)) {
                                            if (de.getDpProperty().contains("\"type\":\"value\"")) {
                                                if (groupValueDpDialog != null && groupValueDpDialog.isShowing()) {
                                                    groupValueDpDialog.dismiss();
                                                }
                                                groupValueDpDialog = new TuyaGroupValueDpSelectDialog(TuyaSceneActivity.this, id, de);
                                                groupValueDpDialog.applyAction(action);
                                                groupValueDpDialog.setListener(TuyaSceneActivity.this);
                                                groupValueDpDialog.show();
                                            } else {
                                                if (groupDpSelectDialog != null && groupDpSelectDialog.isShowing()) {
                                                    groupDpSelectDialog.dismiss();
                                                }
                                                groupDpSelectDialog = new TuyaGroupDpSelectDialog(TuyaSceneActivity.this, id, de);
                                                groupDpSelectDialog.restoreSelection(action);
                                                groupDpSelectDialog.setListener(TuyaSceneActivity.this);
                                                groupDpSelectDialog.show();
                                            }
                                            return;
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(@Nullable String s, @Nullable String s1) {
                                ToastHelper.showToast(s1);
                                dismissDialog();
                            }
                        });
                    }
                } else if (action.getActionExecutor().equals("delay")) {
                    // Delay and scene-trigger actions are edited in their own activities, and
                    // request 300 returns the result.
                    Intent i = new Intent(TuyaSceneActivity.this, TuyaDelayTimerActivity.class);
                    i.putExtra("SceneAction", action);
                    startActivityForResult(i, 300);
                } else if (action.getActionExecutor().equals("ruleTrigger")) {
                    Intent i = new Intent(TuyaSceneActivity.this, TuyaSceneSelectActivity.class);
                    i.putExtra("SceneAction", action);
                    startActivityForResult(i, 300);
                } else if (action.getActionExecutor().equals("")) {
                    ToastUtils.show(getString(R.string.tuya_show_not_supprot));
                }
            }
        });
    }

    /**
     * Fills a condition item by entity type and sets the click handler that edits it. It is used
     * for new items and also to rebind an existing item after an edit, so each field it sets
     * overwrites the old value.
     */
    private void bindConditionItem(PanelItem item, SceneCondition con) {
        item.setTitle(TuyaSceneUtils.getConditionText(con));
        item.setViewType(ConditionIconUtils.getIconRes(con.getEntityType()));
        item.setTag(con);
        // Type 6 (timer) opens the timer editor, and its result (101) replaces this item by id.
        if (con.getEntityType() == 6) {
            item.setSubtitle(getString(R.string.tuya_timer));
            item.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TuyaSceneActivity.this, TuyaSetTimerActivity.class);
                    intent.putExtra("tagetTimerCon", con);
                    startActivityForResult(intent, 101);
                }
            });
        } else if (con.getEntityType() == 1 || con.getEntityType() == 7) {
            if (con.getExprDisplay() != null) {
                // Same colon split and operator rewrite as the draft-name code in initData.
                String dp = con.getExprDisplay();
                String[] strings = dp.split(":");
                if (strings.length == 2) {
                    if (strings[1].trim().substring(0, 1).trim().equals("=")) {
                        dp = strings[0] + " : " + getString(R.string.tuya_dengyu) + strings[1].trim().substring(1);
                    } else if (strings[1].trim().substring(0, 1).equals(">")) {
                        dp = strings[0] + " : " + getString(R.string.tuya_dayu) + strings[1].trim().substring(1);
                    } else if (strings[1].trim().substring(0, 1).equals("<")) {
                        dp = strings[0] + " : " + getString(R.string.tuya_xiaoyu) + strings[1].trim().substring(1);
                    }
                }
                item.setTitle(dp);
            }
            LeDevice device = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(con.getEntityId());
            if (device != null) {
                if (device.getResIconId()[0] != 0) {
                    item.setViewType(device.getResIconId()[0]);
                }
                if (TextUtils.isEmpty(item.getTitle())) {
                    item.setTitle("");
                }
                item.setSubtitle(TuyaSceneUtils.getConditionText(con));
            }

            if (device != null) {
                item.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showloadingWithNothingDialog();
                        String id = con.getEntityId();
                        TuyaHomeSdk.getSceneServiceInstance().deviceService().getConditionDeviceDpAll(id, new IResultCallback<List<ConditionItemDetail>>() {
                            @Override
                            public void onSuccess(List<ConditionItemDetail> conditionItemDetails) {
                                if (isFinishing()) {
                                    return;
                                }
                                dismissDialog();
                                for (ConditionItemDetail dp : conditionItemDetails) {
                                    // The condition's entitySubIds string picks which returned
                                    // data point is edited.
                                    if (dp.getEntitySubId().equals(con.getEntitySubIds())) {
                                        Logger2.d("" + new Gson().toJson(dp));
                                        // The property type picks the editor. Value types use the
                                        // numeric dialog; other types use the selection dialog,
                                        // which also needs the entity type.
                                        if (dp.getProperty().getProperty().getType().equals("value")) {
                                            if (valueDpSelectDialog != null && valueDpSelectDialog.isShowing()) {
                                                valueDpSelectDialog.dismiss();
                                            }
                                            valueDpSelectDialog = new TuyaValueDpSelectDialog(TuyaSceneActivity.this, id, dp);
                                            valueDpSelectDialog.setCondition(con);
                                            valueDpSelectDialog.setSelectListener(TuyaSceneActivity.this);
                                            valueDpSelectDialog.show();
                                        } else {
                                            if (dpSelectDialog != null && dpSelectDialog.isShowing()) {
                                                dpSelectDialog.dismiss();
                                            }
                                            dpSelectDialog = new TuyaDpSelectDialog(TuyaSceneActivity.this, id, dp);
                                            dpSelectDialog.bindCondition(con);
                                            dpSelectDialog.setEntityType(con.getEntityType());
                                            dpSelectDialog.setSelectionListener(TuyaSceneActivity.this);
                                            dpSelectDialog.show();
                                        }
                                        break;
                                    }
                                }
                            }

                            @Override
                            public void onError(@Nullable String s, @Nullable String s1) {
                                ToastHelper.showToast(s1);
                                dismissDialog();
                            }
                        });
                    }
                });
            } else {
                // Without the device, the subtitle is cleared and clicks are removed.
                item.setSubtitle("");
                item.setClickListener((View.OnClickListener) null);
            }
            item.setHint("");
        } else if (con.getEntityType() == 3) {

            // Weather: the city name, when present, becomes the subtitle.
            if (con.getExtraInfo() != null) {
                if (con.getExtraInfo().getCityName() != null) {
                    item.setSubtitle(con.getExtraInfo().getCityName());

                } else {
                    item.setTitle("");
                }
            } else {
                item.setTitle("");
            }

            // When the first expression element is a list, its parts are joined without separators
            // into the title; for example ["a", "b", 3] gives "ab3".
            if (con.getExpr() != null && con.getExpr().size() > 0) {
                Object co = con.getExpr().get(0);
                if (co instanceof List) {
                    List<Object> oos = (List<Object>) co;
                    String sub = "";
                    for (Object s : oos) {
                        sub += s.toString();
                    }
                    item.setTitle(sub);
                }
            }
            item.setHint("");
            // Weather items can be edited unless FUN_SCENE_HIDE_WEATHER is set. A click loads the
            // condition types and opens the weather dialog for the type that equals entitySubIds.
            if (!FeatureFlags.getInstance().isFlagSet("FUN_SCENE_HIDE_WEATHER")) {
                item.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //天气
                        showloadingWithNothingDialog();
                        TuyaHomeSdk.getSceneManagerInstance().getConditionList(false, new ITuyaResultCallback<List<ConditionListBean>>() {
                            @Override
                            public void onSuccess(List<ConditionListBean> list) {
                                Logger2.d("" + list.size());
                                if (isFinishing()) {
                                    return;
                                }
                                dismissDialog();
                                for (ConditionListBean bean : list) {
                                    Logger2.d("" + new Gson().toJson(bean));
                                    String ws = con.getEntitySubIds();
                                    if (bean.getType().equals(ws)) {
                                        valueConditionDialog = new TuyaValueConditionDialog(TuyaSceneActivity.this, bean, false);
                                        valueConditionDialog.fillFromCondition(con);
                                        // This inline listener matches items the same way as
                                        // onConditionChanged and ignores action changes.
                                        valueConditionDialog.setCallback(new SceneListener() {
                                            @Override
                                            public void onConditionChanged(SceneCondition condition) {
                                                for (PanelItem ps : tuyaLlCons.getItems()) {
                                                    if (ps.getTag() instanceof SceneCondition) {
                                                        SceneCondition cond = (SceneCondition) ps.getTag();
                                                        boolean same = false;
                                                        if (condition.getId() != null && cond.getId() != null) {
                                                            Logger2.d("");
                                                            if (cond.getId().equals(condition.getId())) {
                                                                same = true;
                                                            }
                                                        } else {
                                                            Logger2.d("");
                                                            same = condition.getEntityId().equals(cond.getEntityId());
                                                        }
                                                        if (same) {
                                                            bindConditionItem(ps, condition);
                                                            tuyaLlCons.refresh();
                                                            break;
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onActionChanged(SceneAction action) {

                                            }
                                        });
                                        valueConditionDialog.show();
                                        break;
                                    }
                                }
                            }

                            @Override
                            public void onError(String s, String s1) {
                                ToastHelper.showToast(s1);
                                dismissDialog();
                            }
                        });
                    }
                });
            }
        } else {
            // Other types show only the entity name as subtitle, with the title from
            // getConditionText.
            item.setSubtitle(con.getEntityName());
        }
    }


    /**
     * Switches the layout between automatic and manual scenes. Auto shows the condition and
     * precondition cards, hides the manual and show-top cards, and reloads the precondition.
     * Manual hides the condition cards and, when showRemove is set and actions exist, asks whether
     * to clear the actions.
     */
    private void setAutoSceneMode(boolean isCheck, boolean showRemove) {
        if (isCheck) {
            findViewById(R.id.tuya_cv_shoudong).setVisibility(View.GONE);
            cvSceneShowTop.setVisibility(View.GONE);
            tuyaCvPreCon.setVisibility(View.VISIBLE);
            tuyaCvCon.setVisibility(View.VISIBLE);
            tuyaTvActionDesc.setText(getString(R.string.tuya_do_action_after));
            initPreCondition();
        } else {
            findViewById(R.id.tuya_cv_shoudong).setVisibility(View.VISIBLE);
            tuyaCvCon.setVisibility(View.GONE);
            tuyaCvPreCon.setVisibility(View.GONE);
            tuyaTvActionDesc.setText(getString(R.string.tuya_save_do_action_after));

            if (showRemove && tuyaLlActions.getItems().size() > 0) {
                removeAction();
            }
        }
    }

    /**
     * Shown when auto is switched off while actions exist. Cancelling turns the auto switch back
     * on, and confirming removes every action item. Touching outside does not close it.
     */
    private void removeAction() {

        MaterialDialog.Builder builder1 = new MaterialDialog.Builder(this);
        builder1.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
        builder1.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));//设置背景颜色
        builder1.title(R.string.public_tips);
        builder1.content(getString(R.string.tuya_remove_action_go_on));
        builder1.positiveText(R.string.tuya_ok);
        builder1.negativeText(R.string.tuya_cancel);
        builder1.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
        builder1.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
        builder1.canceledOnTouchOutside(false);
        builder1.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                tuyaCbAutoScene.setChecked(true);
            }
        });
        builder1.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                tuyaLlActions.clearItems();
                tuyaLlActions.refresh();
            }
        });
        builder1.show();
    }

    /**
     * Called by the data-point dialogs after a condition is edited. An item matches by id when
     * both ids exist, otherwise by entity id. The first match is rebound and the list refreshed.
     */
    @Override
    public void onConditionChanged(SceneCondition condition) {
        for (PanelItem ts : tuyaLlCons.getItems()) {
            if (ts.getTag() instanceof SceneCondition) {
                SceneCondition st = (SceneCondition) ts.getTag();
                boolean same = false;
                if (condition.getId() != null && st.getId() != null) {
                    Logger2.d("");
                    same = st.getId().equals(condition.getId());
                } else {
                    Logger2.d("");
                    // With the entity-id fallback, the first condition on the same entity is the
                    // one updated.
                    same = condition.getEntityId().equals(st.getEntityId());
                }
                if (same) {
                    bindConditionItem(ts, condition);
                    tuyaLlCons.refresh();
                    break;
                }
            }
        }
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Called by the action dialogs and by the request 300 result. An item matches by id when it
     * has one, otherwise by entity id. Ids such as actionAddCopy:0 let copies of one action for
     * several devices be told apart. The first match is rebound and the list redrawn.
     */
    @Override
    public void onActionChanged(SceneAction action) {
        for (PanelItem it : tuyaLlActions.getItems()) {
            if (it.getTag() instanceof SceneAction) {
                SceneAction st = (SceneAction) it.getTag();
                String ss = st.getId() + "_" + action.getId();
                Logger2.d(ss);
                Logger2.d(new Gson().toJson(st.getExecutorProperty()));
                boolean same = false;
                if (st.getId() != null) {
                    same = st.getId().equals(action.getId());
                } else {
                    // An item without an id matches on entity id, and only when that entity id is
                    // not null.
                    same = st.getEntityId() != null && st.getEntityId().equals(action.getEntityId());
                }
                if (same) {
                    bindActionItem(it, action);
                    tuyaLlActions.refresh();
                    break;
                }
            }
        }
    }
}
