package com.tuya.com.personal_setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syteno.stencil.bean.MenuBean;
import com.tuya.com.personal_setting.adapter.SettingAdapter;
import com.tuya.com.personal_setting.model.ISettingView;
import com.tuya.com.personal_setting.presenter.SettingPresenter;
import com.tuya.smart.personal.R;

import java.util.List;

/**
 * The setting screen (route "setting"): the rows SettingPresenter gives (account and security, unit, push, dark mode,
 * cache, about ...); a tap or a switch goes to the presenter; the logout button signs out.
 */
public class SettingActivity extends AppCompatActivity implements ISettingView {

    private SettingPresenter mPresenter;
    private SettingAdapter mAdapter;
    private View mLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_setting);
        RecyclerView list = findViewById(R.id.rv_menu_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SettingAdapter(this);
        mAdapter.setOnItemClickListener((bean, isChecked) -> {
            if (bean.getSwitchMode() == 1 || bean.getSwitchMode() == 2) {
                mPresenter.onSwitchChecked(bean, isChecked);
            } else {
                mPresenter.onMenuClick(bean);
            }
        });
        list.setAdapter(mAdapter);
        mLogout = findViewById(R.id.tv_logout);
        mLogout.setOnClickListener(v -> mPresenter.logout());
        mPresenter = new SettingPresenter(this, this);
    }

    @Override
    public void updateItems(List<MenuBean> items) {
        mAdapter.setData(items);
    }

    @Override
    public void updateBtnStatus(boolean show) {
        mLogout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
