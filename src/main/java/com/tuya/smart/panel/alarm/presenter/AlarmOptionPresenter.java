package com.tuya.smart.panel.alarm.presenter;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.panel.alarm.adapter.AlarmOptionAdapter;

/** The option screen's presenter: one list of choices, handed back to the timer setting screen. */
public abstract class AlarmOptionPresenter extends BasePresenter {

    public AlarmOptionPresenter(Activity activity) {
        super(activity);
    }

    public abstract void initTitle(Toolbar toolbar);

    public abstract void goBack();

    public abstract void initOption(String option);

    public abstract void updateAdapter(AlarmOptionAdapter adapter);

    public abstract void onItemClick(View view, int index);
}
