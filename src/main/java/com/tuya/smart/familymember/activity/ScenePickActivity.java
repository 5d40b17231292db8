package com.tuya.smart.familymember.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.tuya.smart.family.ui.kit.R;
import com.tuya.smart.familymember.adapter.ScenePagerAdapter;
import com.tuya.smart.familymember.fragment.SceneListFragment;

import java.util.ArrayList;

/**
 * The scenes and automations a custom member may run (member rights): two pages of the home's rules, the ones given
 * ("extra_args_selections", else the cloud's) checked; "done" returns the checked rule ids ("extra_args_scene_auth_ids").
 */
public class ScenePickActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_activity_scene_pick);
        ViewPager pager = findViewById(R.id.vp_scene_pick);
        pager.setAdapter(new ScenePagerAdapter(this, getSupportFragmentManager(), () -> { }));
        findViewById(R.id.tv_done).setOnClickListener(v -> {
            ArrayList<String> ids = new ArrayList<>();
            for (androidx.fragment.app.Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof SceneListFragment) ids.addAll(((SceneListFragment) f).getSelectedRuleIds());
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("extra_args_scene_auth_ids", ids));
            finish();
        });
    }
}
