/*
 * Lets the user pick one function of a device for a scene, either as a trigger condition or as an
 * action, depending on the "isActionTaskMode" intent extra. initData reads "devId", shows a
 * loading dialog and asks the Tuya scene device service for that device's condition or action data
 * points. On success the matching show method lists their names through DpNameAdapter and installs
 * a click listener. A click opens a value dialog or a generic selection dialog, chosen by the data
 * point's type. The dialog reports back through a SceneListener, which returns the chosen
 * SceneCondition or SceneAction to the caller and finishes the screen.
 */
package cn.calvito.module.tuya.mvp.ui.scene.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.scene.SceneListener;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.scene.api.IResultCallback;
import com.tuya.smart.scene.model.action.SceneAction;
import com.tuya.smart.scene.model.condition.ConditionItemDetail;
import com.tuya.smart.scene.model.condition.SceneCondition;
import com.tuya.smart.scene.model.device.ActionDeviceDataPointDetail;
import com.tuya.smart.scene.model.device.ActionDeviceDataPointList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import logging.core.Logger2;

public class TuyaSelectDevDpActivity extends TuyaNoMvpActivity {

    /**
     * The generated binding class fills this in when onCreate calls ButterKnife.bind; it is null
     * before then.
     */
    @BindView(13459)
    ListView tuyaLvDevDp;
    /**
     * Replaced each time a data-point list arrives; it holds only display names, in the same order
     * as the list the click listener indexes.
     */
    private DpNameAdapter adapter;
    /**
     * Read once from the intent. True fetches action data points and false fetches condition data
     * points.
     */
    private boolean actionTaskMode;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_select_dev_dp, null);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_select_fun);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // When the extra is absent the default is false, so the screen opens in condition mode.
        actionTaskMode = getIntent().getBooleanExtra("isActionTaskMode", false);
        final String devId = getIntent().getStringExtra("devId");
        // Both callbacks dismiss this dialog, except when a success arrives after the activity has
        // started finishing.
        showloadingWithNothingDialog();
        if (!actionTaskMode) {
            TuyaHomeSdk.getSceneServiceInstance().deviceService().getConditionDeviceDpAll(devId, new IResultCallback<List<ConditionItemDetail>>() {
                @Override
                public void onSuccess(final List<ConditionItemDetail> dataPoints) {
                    // The reply can arrive after the user has left, so views of a finishing
                    // activity are not touched.
                    if (isFinishing()) return;
                    dismissDialog();
                    showConditionDataPoints(dataPoints, devId);
                }

                @Override
                public void onError(@Nullable String errorCode, @Nullable String errorMsg) {
                    // On failure no adapter is set and the list stays empty; the user only sees
                    // the error text.
                    ToastHelper.showToast(errorMsg);
                    dismissDialog();
                }
            });
        } else {
            TuyaHomeSdk.getSceneServiceInstance().deviceService().getActionDeviceDpAll(devId, new IResultCallback<List<ActionDeviceDataPointList>>() {
                @Override
                public void onSuccess(final List<ActionDeviceDataPointList> dataPoints) {
                    if (isFinishing()) return;
                    dismissDialog();
                    showActionDataPoints(dataPoints, devId);
                }

                @Override
                public void onError(@Nullable String errorCode, @Nullable String errorMsg) {
                    ToastHelper.showToast(errorMsg);
                    dismissDialog();
                }
            });
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds tuyaLvDevDp through TuyaSelectDevDpActivity_ViewBinding, so it runs after
        // super.onCreate rather than before.
        ButterKnife.bind(this);
    }

    /**
     * 显示控制点
     */
    private void showActionDataPoints(final List<ActionDeviceDataPointList> dataPoints, final String devId) {
        // Names are added in dataPoints order, so a clicked row's position maps straight back to
        // its ActionDeviceDataPointList.
        List<String> list = new ArrayList<String>();
        for (ActionDeviceDataPointList dp : dataPoints) {
            list.add(dp.getFunctionName());
        }
        this.adapter = new DpNameAdapter(this, list);
        tuyaLvDevDp.setAdapter(adapter);
        tuyaLvDevDp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActionDeviceDataPointList dp = dataPoints.get(position);
                // Only the first detail of a function is used; a function with no details ignores
                // the click.
                if (dp.getDataPoints().size() > 0) {
                    ActionDeviceDataPointDetail dpPro = dp.getDataPoints().get(0);
                    String property = dpPro.getDpProperty();
                    Gson gson = new Gson();
                    Logger2.log("" + gson.toJson(dpPro));
                    // dpProperty is a JSON object string, parsed into a map so its "type" entry
                    // can be read; if there is no "type" key, the click does nothing.
                    HashMap<String, Object> stringMap = (HashMap<String, Object>) gson.fromJson(property, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    if (stringMap.containsKey("type")) {
                        // Raw data points can't be configured here, so the user gets a notice and
                        // no dialog opens.
                        if (stringMap.get("type").toString().equals("raw")) {
                            ToastHelper.showToastResId(R.string.tuya_not_support_this_fun_as_con);
                            return;
                        }

                        // A non-null result goes back to the caller with RESULT_OK, under "data"
                        // for a condition or "sceneTask" for an action, and the screen closes. A
                        // null result only shows a hint and leaves the screen open.
                        SceneListener listener = new SceneListener() {
                            @Override
                            public void onConditionChanged(SceneCondition condition) {
                                if (condition == null) {
                                    ToastHelper.showToastResId(R.string.tuya_con_require);
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.putExtra("data", condition);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onActionChanged(@Nullable SceneAction sceneAction) {
                                if (sceneAction == null) {
                                    ToastHelper.showToastResId(R.string.tuya_select);
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.putExtra("sceneTask", sceneAction);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        };
                        // A type of "value" opens TuyaValueDpSelectDialog, and any other non-raw
                        // type opens TuyaDpSelectDialog, each built from the first detail.
                        if (stringMap.get("type").toString().equals("value")) {
                            TuyaValueDpSelectDialog dialog = new TuyaValueDpSelectDialog(TuyaSelectDevDpActivity.this, devId, dpPro);
                            dialog.setSelectListener(listener);
                            dialog.show();
                        } else {
                            TuyaDpSelectDialog dialog = new TuyaDpSelectDialog(TuyaSelectDevDpActivity.this, devId, dpPro);
                            dialog.setSelectionListener(listener);
                            dialog.show();
                        }
                    }
                }
            }
        });
    }

    /**
     * 显示条件点
     */
    private void showConditionDataPoints(final List<ConditionItemDetail> dataPoints, final String devId) {
        // Sorts in place by entitySubId read as an integer, so "2" comes before "10" where a
        // string sort would not. Every sub id must parse as an int, or Integer.parseInt throws
        // NumberFormatException. Sorting happens before the names are built, which keeps row
        // positions aligned with dataPoints.
        Collections.sort(dataPoints, new Comparator<ConditionItemDetail>() {
            @Override
            public int compare(ConditionItemDetail o1, ConditionItemDetail o2) {
                int id1 = Integer.parseInt(o1.getEntitySubId());
                int id2 = Integer.parseInt(o2.getEntitySubId());
                if (id1 > id2) return 1;
                else if (id1 < id2) return -1;
                return 0;
            }
        });
        List<String> list = new ArrayList<String>();
        for (ConditionItemDetail dp : dataPoints) {
            list.add(dp.getName());
        }
        this.adapter = new DpNameAdapter(this, list);
        tuyaLvDevDp.setAdapter(adapter);
        tuyaLvDevDp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the sorted list, which matches the order the names were
                // shown in.
                ConditionItemDetail dp = dataPoints.get(position);
                Gson gson = new Gson();
                Logger2.log("" + gson.toJson(dp));
                // Here the type comes from the typed property object rather than parsed JSON;
                // "raw" is rejected just as in action mode.
                if (dp.getProperty().getProperty().getType().equals("raw")) {
                    ToastHelper.showToastResId(R.string.tuya_not_support_this_fun_as_con);
                    return;
                }
                SceneListener listener = new SceneListener() {
                    @Override
                    public void onConditionChanged(SceneCondition condition) {
                        if (condition == null) {
                            ToastHelper.showToastResId(R.string.tuya_con_require);
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("data", condition);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onActionChanged(@Nullable SceneAction sceneAction) {
                        if (sceneAction == null) {
                            ToastHelper.showToastResId(R.string.tuya_select);
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("sceneTask", sceneAction);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                };
                if (dp.getProperty().getProperty().getType().equals("value")) {
                    TuyaValueDpSelectDialog dialog = new TuyaValueDpSelectDialog(TuyaSelectDevDpActivity.this, devId, dp);
                    dialog.setSelectListener(listener);
                    dialog.show();
                } else {
                    // Unlike action mode, the dialog gets the condition item itself and is also
                    // given its entity type.
                    TuyaDpSelectDialog dialog = new TuyaDpSelectDialog(TuyaSelectDevDpActivity.this, devId, dp);
                    dialog.setEntityType(dp.getEntityType());
                    dialog.show();
                    dialog.setSelectionListener(listener);
                }
            }
        });
    }

    /**
     * Shows one function name per row using tuya_item_dp_select. The rows hold plain strings, so
     * the click listeners look up the data point by position in their source list.
     */
    class DpNameAdapter extends CommonListAdapter<String> {

        public DpNameAdapter(Context context, List<String> datas) {
            super(context, datas, R.layout.tuya_item_dp_select);
        }

        @Override
        public void convert(ViewHolder2 holder, String s) {
            holder.findTextView(R.id.tuya_tv_dp_name).setText(s);
        }
    }

}
