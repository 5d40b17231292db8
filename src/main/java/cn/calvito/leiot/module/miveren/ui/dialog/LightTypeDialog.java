/*
 * Builds a Material dialog where the user picks one of two radio options and toggles a switch. The
 * constructor inflates the layout and wires the positive button. setState presets the controls
 * before show. On confirm, the checked radio becomes 0 or 1 and the switch becomes 0 or 1, and
 * both go to the callback. The dialog theme follows the dark-theme feature flag.
 */
package cn.calvito.leiot.module.miveren.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import cn.calvito.leiot.module.miveren.R;
import cn.calvito.v4.commonres.FeatureFlags;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.suke.widget.SwitchButton;

public class LightTypeDialog {
    public interface LightGlCallback {
        /**
         * glType is 0 for rbtn_all_gl and 1 for rbtn_half_gl; acState is 1 when the switch is
         * checked and 0 otherwise.
         */
        void onSetStatus(int glType, int acState);
    }

    private final RadioGroup rg_light_gl;
    private final RadioButton rbtn_all_gl;
    private final RadioButton rbtn_half_gl;
    private final SwitchButton sbtn_light_ac;
    private Context context;
    private MaterialDialog dialog;
    private LightGlCallback ltdStatusSetCallback;

    public void dismiss() {
        dialog.dismiss();
    }

    public LightGlCallback getLtdStatusSetCallback() {
        return ltdStatusSetCallback;
    }

    public void setLtdStatusSetCallback(LightGlCallback ltdStatusSetCallback) {
        this.ltdStatusSetCallback = ltdStatusSetCallback;
    }

    public LightTypeDialog setState(boolean isAllType, boolean isAcAuto) {
        //设置状态
        sbtn_light_ac.setEnableEffect(false);
        sbtn_light_ac.setChecked(isAcAuto);
        sbtn_light_ac.setEnableEffect(true);
        if (isAllType) {
            rbtn_all_gl.setChecked(true);
        } else {
            rbtn_half_gl.setChecked(true);
        }
        // Returns this so calls can chain, e.g. new LightTypeDialog(ctx, cb).setState(true,
        // false).show().
        return this;
    }

    public LightTypeDialog(Context context, LightGlCallback ltdStatusSetCallback) {
        this.context = context;
        this.ltdStatusSetCallback = ltdStatusSetCallback;
        View v = View.inflate(context, R.layout.dialog_light_type, null);
        rg_light_gl = v.findViewById(R.id.rg_light_gl);
        rbtn_all_gl = v.findViewById(R.id.rbtn_all_gl);
        rbtn_half_gl = v.findViewById(R.id.rbtn_half_gl);
        sbtn_light_ac = v.findViewById(R.id.sbtn_light_ac);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
        builder.title("");
        builder.customView(v, false);
        builder.positiveText("");
        builder.negativeText("");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // The default is 0, so if no radio is checked (id -1) the callback still reports
                // the first option.
                int glType = 0;
                int checkedRadioButtonId = rg_light_gl.getCheckedRadioButtonId();
                if (checkedRadioButtonId == R.id.rbtn_all_gl) {
                    glType = 0;
                } else if (checkedRadioButtonId == R.id.rbtn_half_gl) {
                    glType = 1;
                }
                // The callback is read at click time, so one swapped in through
                // setLtdStatusSetCallback after construction is the one called.
                if (LightTypeDialog.this.ltdStatusSetCallback != null) {
                    LightTypeDialog.this.ltdStatusSetCallback.onSetStatus(glType, sbtn_light_ac.isChecked() ? 1 : 0);
                }
            }
        });
        this.dialog = builder.build();
    }

    public void show() {
        dialog.show();
    }
}
