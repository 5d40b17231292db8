/*
 * A test screen holding one audio view that logs a millisecond timestamp in onCreate, initData and
 * onResume, so their timing can be compared. The layout comes from getContentView, and ButterKnife
 * fills lavTest during onCreate.
 */
package cn.calvito.v4.smart;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonres.view.LeAudioView;

import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;

import logging.core.Logger2;

public class TestActivity extends LeNoMvpBaseActivity {

    @BindView(R.id.lav_test)
    LeAudioView lavTest;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_test, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Logger2.info("[initData]" + System.currentTimeMillis());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks up lav_test in the activity's current content, so binding comes after
        // super.onCreate. Until then, lavTest stays null.
        ButterKnife.bind(this);
        Logger2.info("[onCreate]" + System.currentTimeMillis());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.info("[onResume]" + System.currentTimeMillis());
    }

    @Override
    public String getTopBarTitle() {
        return "测试";
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public Integer getStatusColor() {
        return null;
    }

    @Override
    public boolean isTranslucentStatus() {
        return false;
    }
}
