/*
 * Loads the current family's scene condition types from the Tuya SDK and lists each one by name,
 * except beans of entity type 11. Tapping a row opens a TuyaValueConditionDialog for that bean.
 * When the dialog reports a condition, the activity gives it an id, returns it under the "data"
 * extra with RESULT_OK and finishes. Results for request code 20000 carry a LocationCity, which is
 * passed on to whichever dialog is still showing.
 */
package cn.calvito.module.tuya.mvp.ui.scene.weather;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.scene.SceneListener;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;
import logging.core.Logger2;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.condition.ConditionListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.model.action.SceneAction;
import com.tuya.smart.scene.model.condition.LocationCity;
import com.tuya.smart.scene.model.condition.SceneCondition;

import java.util.ArrayList;
import java.util.List;

public class TuyaWeatherConditionActivity extends TuyaNoMvpActivity {

    /**
     * Holds the dialog opened by the last tap. It is replaced on every tap, so at most one is
     * kept, and onActivityResult reads it to deliver a chosen city.
     */
    private TuyaValueConditionDialog valueDialog;
    @BindView(R.id.tuya_lv_weather_sub)
    ListView tuyaLvWeatherSub;

    @Override
    public String getTopBarTitle() {
        return "";
    }


    @Override
    public View getContentView() {

        return View.inflate(this, R.layout.tuya_activity_select_weather_sub, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {


        // Asks the SDK for every condition type of the family currently selected in
        // FamilyManager2. The list stays empty until onSuccess runs, and onError leaves it empty
        // without any message.
        TuyaHomeSdk.getSceneManagerInstance().getConditionListAll(FamilyManager2.getInstance().getCurrentFamily().getFamilyId(), false, new ITuyaResultCallback<List<ConditionListBean>>() {
            @Override
            public void onSuccess(List<ConditionListBean> result) {
                Logger2.debug("size:" + result.size());
                // The callback can arrive after the user has left, so the views are not filled and
                // no dialogs are wired on a finishing activity.
                if (isFinishing()) {
                    return;
                }
                // Built fresh on each success, with one item per listed bean; each item's click
                // handler captures its own bean.
                List<ConditionItem2> mdata = new ArrayList<>();
                for (ConditionListBean bean : result) {
                    Logger2.debug("---:" + new Gson().toJson(bean));
                    if (bean.getEntityType() == 11) { // entity type 11 is not listed
                        continue;
                    }
                    mdata.add(new ConditionItem2(bean.getEntityName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismisses any earlier dialog first, so only one is on screen and
                            // valueDialog always refers to the visible one.
                            if (valueDialog != null) {
                                valueDialog.dismiss();
                            }
                            valueDialog = new TuyaValueConditionDialog(TuyaWeatherConditionActivity.this, bean);
                            valueDialog.setCallback(new SceneListener() {
                                @Override
                                public void onConditionChanged(SceneCondition condition) {
                                    // The id is the current time in milliseconds turned into text.
                                    condition.setId(System.currentTimeMillis() + "");
                                    Intent intent = new Intent();
                                    // The condition travels as an intent extra, so the caller
                                    // reads it back under "data" once it gets RESULT_OK.
                                    intent.putExtra("data", condition);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }

                                // Only conditions are produced here, so action changes are
                                // ignored.
                                @Override
                                public void onActionChanged(SceneAction action) {

                                }
                            });
                            valueDialog.show();
                        }
                    }));
                }
                // Each successful load installs a new adapter over the freshly built items.
                tuyaLvWeatherSub.setAdapter(new ConditionAdapter(TuyaWeatherConditionActivity.this, mdata));
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 20000 is handled. The city is applied only while the dialog is still
        // showing and the result has data; otherwise it is dropped.
        if (requestCode == 20000) {
            if (valueDialog != null && valueDialog.isShowing() && data != null) {
                // The extra is cast directly to LocationCity. A missing extra passes null to
                // selectCity.
                LocationCity city = (LocationCity) data.getSerializableExtra("OBJ");
                valueDialog.selectCity(city);
            }
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the list field after the base onCreate; until this runs, tuyaLvWeatherSub is null.
        ButterKnife.bind(this);

    }


    /**
     * Renders each ConditionItem2 with the shared item layout. The name goes into the text view,
     * and the item's own listener is attached to the row background, so a tap opens that row's
     * dialog.
     */
    class ConditionAdapter extends CommonListAdapter<ConditionItem2> {


        public ConditionAdapter(Context mContext, List<ConditionItem2> mData) {
            super(mContext, mData, R.layout.tuya_item_common);
        }

        @Override
        public void convert(ViewHolder2 holder, ConditionItem2 item) {
            holder.findTextView(R.id.tuya_tv_common_name).setText(item.getName());
            holder.findView(R.id.tuya_ll_common_bg).setOnClickListener(item.getListener());
        }
    }

    /**
     * Pairs a display name with the click handler built for one condition bean; both are fixed
     * when the item is constructed.
     */
    class ConditionItem2 {


        private View.OnClickListener listener;

        private String name;

        public ConditionItem2(String name, View.OnClickListener listener) {
            this.name = name;
            this.listener = listener;
        }

        public View.OnClickListener getListener() {
            return listener;
        }

        public String getName() {
            return name;
        }
    }
}
