/*
 * Shows the info page of a device or group: a list of menu rows plus a header image, with the
 * presenter owning the data and the actions. onCreate builds the views, then creates the presenter
 * from the intent, which loads info and registers listeners before the first data request. The
 * presenter sends back whole row lists through updateData, and targeted changes through
 * updateDeviceImg, updateDeviceLocation and the rename listener. Rows are found by their target
 * string, a resource id written as decimal text. Activity results, permission results and
 * destruction are passed on to the presenter.
 */
package com.tuya.device.base.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.device.base.info.R;
import com.tuya.device.base.info.adapter.DevBaseInfoAdapter;
import com.tuya.device.base.info.callback.DevInfoChangeListener;
import com.tuya.device.base.info.presenter.DevBaseInfoPresenter;
import com.tuya.device.base.info.view.IDevBaseInfoView;
import com.tuya.smart.uispecs.component.util.ViewUtil;
import com.syteno.stencil.base.activity.BaseActivity;
import com.syteno.stencil.bean.IMenuBean;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

public class DevBaseInfoActivity extends BaseActivity implements IDevBaseInfoView {

    private static final String TAG = "DevInfoActivity";
    private RecyclerView mRecyclerView;
    private DevBaseInfoAdapter mAdapter;

    private DevBaseInfoPresenter mDevBaseInfoPresenter;
    private SimpleDraweeView mDevImg;
    public static final String INTENT_DEVID = "intent_devid";

    private void initClick() {
        mAdapter.setmOnItemClickListener(new DevBaseInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(IMenuBean bean) {
                // A row's target must be an integer string, since parseInt throws
                // NumberFormatException otherwise. The parsed id becomes the action the presenter
                // dispatches on.
                int action = Integer.parseInt(bean.getTarget());
                mDevBaseInfoPresenter.onItemClick(action);
            }
        });
        // A tap on the header image sends the image view's own id as the action, so the presenter
        // handles it like a row action.
        ViewUtil.preventRepeatedClick(mDevImg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDevBaseInfoPresenter.onItemClick(R.id.sd_panel_base_info_dev_img);
            }
        });
    }

    private void initData() {
        mDevBaseInfoPresenter.updateData();
    }

    private void initMenu() {
        setDisplayHomeAsUpEnabled();
    }

    private void initPresenter() {
        // The presenter must exist before initClick and initData, which both call it. initView
        // must run before this, because the rename listener reads mAdapter.
        mDevBaseInfoPresenter = new DevBaseInfoPresenter(this, getIntent(), DevBaseInfoActivity.this);
        mDevBaseInfoPresenter.getBaseInfo();
        mDevBaseInfoPresenter.updateDataTool();
        mDevBaseInfoPresenter.registerListener();
        // On rename, the subtitle of the device or group rename row is set to the new name. The
        // whole list is then pushed again so the adapter and header image refresh.
        mDevBaseInfoPresenter.setDevInfoChangeListener(new DevInfoChangeListener() {
            @Override
            public void onDevInfoChange(String devName) {
                List<MenuBean> menuBeanList = mAdapter.getData();
                for(MenuBean menuBean:menuBeanList)
                {
                    IMenuBean imenuBeen=menuBean.getData();
                    if(imenuBeen!=null
                            && (String.valueOf(R.id.action_rename).equals(imenuBeen.getTarget())
                            ||String.valueOf(R.id.action_group_rename).equals(imenuBeen.getTarget())))
                    {
                        imenuBeen.setSubTitle(devName);
                    }
                }
                updateData(menuBeanList);
            }
        });
    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_recycler_dev_info);
        mDevImg = (SimpleDraweeView) findViewById(R.id.sd_panel_base_info_dev_img);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new DevBaseInfoAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        RecyclerViewUtils.initRecycler(mRecyclerView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result handling lives in the presenter; the activity only passes requestCode, resultCode
        // and data through.
        mDevBaseInfoPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_dev_info);
        hideTitleBarLine();
        initToolbar();
        initMenu();
        initView();
        initPresenter();
        initClick();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release whatever it registered in registerListener.
        mDevBaseInfoPresenter.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mDevBaseInfoPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void showIcon() {
        mDevImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateData(List<MenuBean> datas) {
        // A null or empty list is ignored and the previous rows stay. The adapter gets a new list
        // holding the same MenuBean objects, so later changes to the rows are still seen by the
        // adapter.
        if ((datas != null) && (datas.size() > 0)) {
            ArrayList<MenuBean> ncdatas = new ArrayList<>();
            ncdatas.addAll(datas);
            mAdapter.setData(ncdatas);
            for (MenuBean menuBean : datas) {
                IMenuBean iMenuBean = menuBean.getData();
                // The image row keeps the image URI in its subtitle. That row drives the header,
                // loaded with 20-pixel rounded corners and a 2000 ms fade.
                if ((String.valueOf(R.id.action_show_dev_img).equals(iMenuBean.getTarget()))
                        ||(String.valueOf(R.id.action_show_group_img).equals(iMenuBean.getTarget())))
                {
                    GenericDraweeHierarchy mGenericDraweeHierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                            .setRoundingParams(RoundingParams.fromCornersRadius(20f))
                            .setFadeDuration(2000)
                            .build();
                    mDevImg.setHierarchy(mGenericDraweeHierarchy);
                    // Objects.toString with a null default passes the subtitle's text, or null
                    // when the subtitle is absent.
                    mDevImg.setImageURI(java.util.Objects.toString(iMenuBean.getSubTitle(), null));
                }
            }
        }
    }

    @Override
    public void updateDeviceImg(String devId, String imgUrl) {
        // A null or empty URL is ignored, so the current header image stays.
        if (TextUtils.isEmpty(imgUrl)){
            return;
        }

        // The image row's subtitle is changed in place. updateData then reloads the header from
        // that new subtitle.
        List<MenuBean> menuBeenList= mAdapter.getData();
        if((menuBeenList!=null)&&(menuBeenList.size()>0))
        {
            for(MenuBean menuBean:menuBeenList)
            {
                IMenuBean imenuBeen=menuBean.getData();
                if(imenuBeen!=null
                        && (String.valueOf(R.id.action_show_dev_img).equals(imenuBeen.getTarget())
                        ||String.valueOf(R.id.action_show_group_img).equals(imenuBeen.getTarget())))
                {
                   imenuBeen.setSubTitle(imgUrl);
                }
            }
            updateData(menuBeenList);
        }
    }

    @Override
    public void updateDeviceLocation(String str) {
        // Unlike updateDeviceImg there is no empty check, so an empty string clears the location
        // rows' subtitle.
        List<MenuBean> menuBeenList= mAdapter.getData();
        for(MenuBean menuBean:menuBeenList)
        {
            IMenuBean imenuBeen=menuBean.getData();
            if(imenuBeen!=null
                    && (String.valueOf(R.id.action_dev_position).equals(imenuBeen.getTarget())
                    ||String.valueOf(R.id.action_group_position).equals(imenuBeen.getTarget())))
            {
                imenuBeen.setSubTitle(str);
            }
        }
        updateData(menuBeenList);
    }
}
