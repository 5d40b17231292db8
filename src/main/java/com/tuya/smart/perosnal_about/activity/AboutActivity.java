package com.tuya.smart.perosnal_about.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syteno.stencil.adapter.MenuList2Adapter;
import com.syteno.stencil.bean.MenuBean;
import com.tuya.smart.perosnal_about.model.IAboutView;
import com.tuya.smart.perosnal_about.present.AboutPresenter;
import com.tuya.smart.personal.R;

import java.util.List;

/** The about screen (route "about"): the app's version, the update check and the about links, from AboutPresenter. */
public class AboutActivity extends AppCompatActivity implements IAboutView {

    private AboutPresenter mPresenter;
    private MenuList2Adapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_menu_list);
        RecyclerView list = findViewById(R.id.rv_menu_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MenuList2Adapter(this);
        mAdapter.setOnItemClickListener((bean, isChecked) -> mPresenter.onMenuItemClick(bean));
        list.setAdapter(mAdapter);
        mPresenter = new AboutPresenter(this, this);
        mPresenter.getAboutMenuList();
    }

    @Override
    public void updateViewWithAdapter(List<MenuBean> menuBeans) {
        mAdapter.setData(menuBeans);
    }

    @Override
    public void updateMenuList() {
        mPresenter.getAboutMenuList();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
