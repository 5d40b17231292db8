/*
 * Fills and clears the view fields of TuyaBedDataAnalysisActivity for ButterKnife. The constructor
 * looks up each view id in the given source view and casts it to the field's type. unbind nulls
 * the same fields and drops its reference to the activity, and it can run only once.
 */
package cn.calvito.module.tuya.mvp.ui.device.bed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaBedDataAnalysisActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks the bindings as cleared.
     */
    private TuyaBedDataAnalysisActivity target;

    @UiThread
    public TuyaBedDataAnalysisActivity_ViewBinding(TuyaBedDataAnalysisActivity target, View source) {
        this.target = target;

        target.rbtnLeft = Utils.findRequiredViewAsType(source, R.id.rbtn_left, "field 'rbtnLeft'", RadioButton.class);
        target.rbtnRight = Utils.findRequiredViewAsType(source, R.id.rbtn_right, "field 'rbtnRight'", RadioButton.class);
        target.rgBedDataLeftRight = Utils.findRequiredViewAsType(source, R.id.rg_bed_data_left_right, "field 'rgBedDataLeftRight'", RadioGroup.class);
        target.tvBedDataXintiao = Utils.findRequiredViewAsType(source, R.id.tv_bed_data_xintiao, "field 'tvBedDataXintiao'", TextView.class);
        target.tvBedDataHuxi = Utils.findRequiredViewAsType(source, R.id.tv_bed_data_huxi, "field 'tvBedDataHuxi'", TextView.class);
        target.tvBedDataFansheng = Utils.findRequiredViewAsType(source, R.id.tv_bed_data_fansheng, "field 'tvBedDataFansheng'", TextView.class);
        target.tvBedDataDahan = Utils.findRequiredViewAsType(source, R.id.tv_bed_data_dahan, "field 'tvBedDataDahan'", TextView.class);
        target.tvBedDataRenyuan = Utils.findRequiredViewAsType(source, R.id.tv_bed_data_renyuan, "field 'tvBedDataRenyuan'", TextView.class);
        target.tvBedDataShuimian = Utils.findRequiredViewAsType(source, R.id.tv_bed_data_shuimian, "field 'tvBedDataShuimian'", TextView.class);
        target.tvBedDataDate = Utils.findRequiredViewAsType(source, R.id.tv_bed_data_date, "field 'tvBedDataDate'", TextView.class);
        target.llBedDataDate = Utils.findRequiredViewAsType(source, R.id.ll_bed_data_date, "field 'llBedDataDate'", LinearLayout.class);
        target.rbtnBed1 = Utils.findRequiredViewAsType(source, R.id.rbtn_bed_1, "field 'rbtnBed1'", RadioButton.class);
        target.rbtnBed2 = Utils.findRequiredViewAsType(source, R.id.rbtn_bed_2, "field 'rbtnBed2'", RadioButton.class);
        target.rbtnBed3 = Utils.findRequiredViewAsType(source, R.id.rbtn_bed_3, "field 'rbtnBed3'", RadioButton.class);
        target.rbtnBed4 = Utils.findRequiredViewAsType(source, R.id.rbtn_bed_4, "field 'rbtnBed4'", RadioButton.class);
        target.rbtnBed5 = Utils.findRequiredViewAsType(source, R.id.rbtn_bed_5, "field 'rbtnBed5'", RadioButton.class);
        target.rbtnBed6 = Utils.findRequiredViewAsType(source, R.id.rbtn_bed_6, "field 'rbtnBed6'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TuyaBedDataAnalysisActivity target = this.target;
        // A second unbind call finds target null and throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field, so the activity holds no views afterwards and any later use of
        // these fields meets null.
        target.rbtnLeft = null;
        target.rbtnRight = null;
        target.rgBedDataLeftRight = null;
        target.tvBedDataXintiao = null;
        target.tvBedDataHuxi = null;
        target.tvBedDataFansheng = null;
        target.tvBedDataDahan = null;
        target.tvBedDataRenyuan = null;
        target.tvBedDataShuimian = null;
        target.tvBedDataDate = null;
        target.llBedDataDate = null;
        target.rbtnBed1 = null;
        target.rbtnBed2 = null;
        target.rbtnBed3 = null;
        target.rbtnBed4 = null;
        target.rbtnBed5 = null;
        target.rbtnBed6 = null;
    }
}
