/*
 * Shows one switch that reads and writes the boolean preference "NOT_PC_ALL_CONTROL". Toggling it
 * saves the new value first and then calls notifyChange on the current family's photo-view map.
 * Code observing that map therefore finds the setting already stored.
 */
package cn.calvito.module.tuya.mvp.ui.photo;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.commonres.base.LeBaseActivity;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;

import com.jess.arms.di.component.AppComponent;
import com.suke.widget.SwitchButton;

public class PcSettingActivity extends LeBaseActivity {

    @BindView(R.id.tuya_sb_voice)
    SwitchButton tuyaSbVoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_pc_setting, null);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_pv_setting);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The switch starts at the stored value. The listener is attached only afterwards, so this
        // first setChecked does not write the preference back.
        tuyaSbVoice.setChecked(PreferenceUtils.getInstance().getBoolean("NOT_PC_ALL_CONTROL"));
        tuyaSbVoice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                PreferenceUtils.getInstance().put("NOT_PC_ALL_CONTROL", isChecked);
                // With no current family, only the preference is saved and nothing is notified.
                if (FamilyManager2.getInstance().getCurrentFamily() != null) {
                    FamilyManager2.getInstance().getCurrentFamily().getPcViewHashMap().notifyChange();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    /**
     * Left empty: this screen takes nothing from the app component.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
