/*
 * Shows the recommended-scene screen: it inflates tuya_activity_scene_recommend under a fixed
 * top-bar title and uses a translucent status bar coloured with the theme colour. initData loads
 * nothing, and setupActivityComponent injects nothing, so the screen only shows what the layout
 * itself contains.
 */
package cn.calvito.module.tuya.mvp.ui.scene.add;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;

import com.jess.arms.di.component.AppComponent;

public class TuyaRecommendSceneActivity extends LeNoMvpBaseActivity {
    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_scene_recommend, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public String getTopBarTitle() {
        // The title is a literal here, unlike the add-scene screen, which reads its title from a
        // string resource.
        return "推荐情景";
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
