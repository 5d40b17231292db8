/*
 * Lists the device function types that FamilyManager2 returns, each row with an icon, a name and a
 * switch for that type's feature flag. Toggling a row saves the flag under the type's key to
 * preferences and FeatureFlags. It then posts an EventLeFamilyMessage with code 6 on the default
 * EventBus so subscribers can react.
 */
package cn.calvito.v4.smart.mvp.ui.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.DeviceFunType;
import cn.calvito.v4.common.iot.data.event.EventLeFamilyMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;

import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;
import com.suke.widget.SwitchButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceTypeSettingActivity extends LeNoMvpBaseActivity {
    @BindView(R.id.lv_setting_device_type)
    ListView lvSettingDeviceType;

    @Override
    public View getContentView() {
        // The layout comes from the com.tuya.ota R class rather than the app's own R; the row icon
        // id below does too.
        return View.inflate(this, com.tuya.ota.R.layout.activity_device_type, null);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.app_device_fun);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The adapter receives the list as FamilyManager2 returns it at this moment, and convert
        // builds each row from one entry.
        lvSettingDeviceType.setAdapter(new DeviceTypeAdapter(this, FamilyManager2.getInstance().getDeviceFunTypes()));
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
        ButterKnife.bind(this);
    }


    /**
     * Inner adapter: each row inflates item_device_fun_type and is filled by convert with one
     * DeviceFunType.
     */
    class DeviceTypeAdapter extends CommonListAdapter<DeviceFunType> {
        public DeviceTypeAdapter(Context context, List<DeviceFunType> list) {
            super(context, list, R.layout.item_device_fun_type);
        }

        @Override
        public void convert(ViewHolder2 viewHolder2, final DeviceFunType funType) {
            viewHolder2.findImageView(com.tuya.ota.R.id.iv_device_type_icon).setImageResource(funType.getResId());
            viewHolder2.findTextView(R.id.tv_device_type_name).setText(funType.getName());
            SwitchButton switchButton = (SwitchButton) viewHolder2.findView(R.id.sbtn_device_type_state);
            // The switch shows the current FeatureFlags value rather than the stored preference,
            // so a row reflects the saved choice only while the two agree.
            switchButton.setChecked(FeatureFlags.getInstance().isFlagSet(funType.getFunKey()));
            switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    // The preference and the flag are both written before the event is posted, so
                    // subscribers that handle the event see the new value in either place.
                    PreferenceUtils.getInstance().put(funType.getFunKey(), isChecked);
                    FeatureFlags.getInstance().setFlag(funType.getFunKey(), isChecked);
                    EventBus.getDefault().post(new EventLeFamilyMessage(6, null));
                }
            });
        }
    }

}
