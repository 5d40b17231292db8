package cn.calvito.v4.smart.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.calvito.commonvoice.main.VoiceFragment;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonsdk.event.SignOutEvent;
import cn.calvito.v4.smart.mvp.ui.fragment.main.DeviceBusinessFragment;
import cn.calvito.v4.smart.mvp.ui.fragment.main.DeviceFragment;
import cn.calvito.v4.smart.mvp.ui.fragment.main.PhotoControlFragment;
import cn.calvito.v4.smart.mvp.ui.fragment.main.SceneBusinessFragment;
import cn.calvito.v4.smart.mvp.ui.fragment.main.SceneFragment;
import cn.calvito.v4.smart.mvp.ui.fragment.main.ServerNewFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen after login: the tab fragments that the feature flags (AppSetup) turn on, with
 * the bottom bar ("BottomBar") to switch between them.
 */
public class MainActivity extends LeNoMvpBaseActivity {
    private final List<Fragment> tabs = new ArrayList<>();
    private final List<TextView> tabButtons = new ArrayList<>();
    private LinearLayout bottomBar;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_main, null);
    }

    @Override
    public String getTopBarTitle() {
        return null;
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // the tab fragments draw their own tops
        public_rl_top_bar.setVisibility(View.GONE);
        bottomBar = findViewById(R.id.bbl_main);
        bottomBar.setVisibility(FeatureFlags.getInstance().isFlagSet("BottomBar") ? View.VISIBLE : View.GONE);
        // the business edition has its own home and scenes tabs
        boolean business = FeatureFlags.getInstance().isFlagSet("BusinessEdition");
        addTab(business ? new DeviceBusinessFragment() : new DeviceFragment(), R.string.app_tab_home);
        if (FeatureFlags.getInstance().isFlagSet("PagerScene")) {
            addTab(business ? new SceneBusinessFragment() : new SceneFragment(), R.string.app_tab_scene);
        }
        if (FeatureFlags.getInstance().isFlagSet("PagerPhotoControl")) {
            addTab(new PhotoControlFragment(), R.string.app_tab_control);
        }
        if (FeatureFlags.getInstance().isFlagSet("PagerVoice")) {
            addTab(new VoiceFragment(), R.string.app_tab_voice);
        }
        if (FeatureFlags.getInstance().isFlagSet("PagerServer")) {
            addTab(new ServerNewFragment(), R.string.app_tab_server);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment old : getSupportFragmentManager().getFragments()) {
            if (old.getId() == R.id.fl_main) {
                transaction.remove(old);
            }
        }
        for (Fragment tab : tabs) {
            transaction.add(R.id.fl_main, tab);
        }
        transaction.commitNow();
        selectTab(0);
        // the home screen is made: the cloud module opens its stores (the infrared remotes' codes)
        EventBus.getDefault().post(new LeAppNotifyMessage(LeAppNotifyMessage.HOME_ACTIVITY_ONCREATE, null));
    }

    private void addTab(Fragment fragment, int titleId) {
        final int index = tabs.size();
        tabs.add(fragment);
        TextView button = new TextView(this);
        button.setText(titleId);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(v -> selectTab(index));
        bottomBar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        tabButtons.add(button);
    }

    /** Shows the tab at the index and marks its button; the others are hidden. */
    public void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            if (i == index) {
                transaction.show(tabs.get(i));
            } else {
                transaction.hide(tabs.get(i));
            }
            tabButtons.get(i).setSelected(i == index);
            tabButtons.get(i).setTextColor(i == index ? getResources().getColor(R.color.public_theme_select_text) : Color.GRAY);
        }
        transaction.commitNow();
    }

    /** Sign out (settings, the family guide) opens the login screen: the main screen closes behind it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignOut(SignOutEvent event) {
        if (event.getWhat() == SignOutEvent.SIGN_OUT) {
            finish();
        }
    }

    /** The photo tab's "+" took a photo (60001) or chose one (60002): the page editor opens on it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 60001 || requestCode == 60002) && resultCode == RESULT_OK && data != null && data.getData() != null) {
            ARouter.getInstance().build("/other/PcAddActivity").withString("PATH", data.getData().toString()).navigation();
        }
    }
}
