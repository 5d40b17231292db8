/*
 * Shows a device's third-party control entries as a horizontally paged list with a dot indicator
 * when there are more than four entries. update replaces the entry list, hands it to the adapter,
 * rewinds the pager and selects the first dot. A tap records a page-open stat for the device, then
 * sends guests to guest info, ignores entries without a URL, runs an Alexa or Google account
 * binding for the two recognised attribute keys, and otherwise opens the entry URL through the
 * router with the device id appended. The two binding paths open that URL only when binding
 * reports an error.
 */
package com.tuya.smart.panel.base.view.plug.horizontalList;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.bind.TuyaSocialLoginBindManager;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.homepage.utils.StatUtil;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.ThirdControlBean;
import com.tuya.smart.panel.base.utils.LoginUtil;
import com.tuya.smart.panel.base.view.horizontalPage.CircleIndicator;
import com.tuya.smart.panel.base.view.horizontalPage.HorizontalPageLayoutManager;
import com.tuya.smart.panel.base.view.horizontalPage.PagingScrollHelper;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder;
import com.tuya.smart.uispecs.component.ProgressUtils;

import java.util.ArrayList;
import java.util.List;

public class HorizontalUIViewHolder extends AbsTextViewHolder<HorizontalListBean> {

    protected RecyclerView mThirdControlRecyclerView;
    protected CircleIndicator mThirdControlIndicator;
    /**
     * Caches the last page shown so the indicator is redrawn only when the page actually changes.
     */
    private int indicatorIndex = 0;
    private PagingScrollHelper scrollHelper = new PagingScrollHelper();
    private Context mContext;
    private String mDevId;
    protected List<ThirdControlBean> list = new ArrayList<>();
    protected AvailableControlAdapter availableControlAdapter;

    public HorizontalUIViewHolder(View view, Context context, String devId) {
        super(view);
        mThirdControlRecyclerView = view.findViewById(R.id.rv_recycler_available_control);
        mThirdControlIndicator = view.findViewById(R.id.indicator_available_control);
        mContext = context;
        mDevId = devId;
        initAdapter();
    }

    private void dumpThirdService(String integrationUrl, String devId) {
        Uri.Builder builder = Uri.parse(integrationUrl).buildUpon();
        builder.appendQueryParameter("deviceid", devId);
        String url = builder.toString();
        UrlRouter.execute(mContext, url);
    }

    private void initAdapter() {
        availableControlAdapter = new AvailableControlAdapter(mContext);
        // The checks on list.size() > 4 below treat four entries as one page of this layout.
        HorizontalPageLayoutManager layoutManager = new HorizontalPageLayoutManager(
            1, 4);
        mThirdControlRecyclerView.setLayoutManager(layoutManager);
        mThirdControlRecyclerView.setAdapter(availableControlAdapter);
        availableControlAdapter.setOnItemClickListener(new AvailableControlAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(ThirdControlBean bean) {
                statThirdControlClickEvent(bean);
                onThirdControlClick(bean.getAttributeKey(), bean.getUrl());
            }
        });
        //设置分页算法
        scrollHelper.setUpRecycleView(mThirdControlRecyclerView);

        scrollHelper.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {

            @Override
            public void onPageChange(int index) {
                if (indicatorIndex != index) {
                    indicatorIndex = index;
                    mThirdControlIndicator.updateIndicators(index);
                }
            }
        });

        // Posted so it runs after the view's pending layout; it reads whatever list holds at that
        // time, and with four or fewer entries (including the empty initial list) no indicators
        // are created.
        mThirdControlRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // 指示器放在最后
                if (list.size() > 4) {
                    mThirdControlIndicator.createIndicators(scrollHelper.getPageCount(), 0);
                }
            }
        });
    }


    private void statThirdControlClickEvent(ThirdControlBean bean){
        // If the device is not in the cache no stat is recorded, but the click handling that
        // follows still runs.
        DeviceBean deviceBeann = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(mDevId);
        if(deviceBeann==null){
            return;
        }
        L.d("HorizontalUIViewHolder","bean.getAttributeKey():"+bean.getAttributeKey());
        // The event name is the prefix plus the attribute key, e.g. key "ECHO_SUPPORT" gives
        // "voice_control_page_ECHO_SUPPORT".
        StatUtil.setStatOpenPageEvent("voice_control_page_"+bean.getAttributeKey(), deviceBeann);

    }

    public void onThirdControlClick(final String attributeKey, final String integrationUrl) {

        // Guests are redirected before any URL check, so no entry acts for them.
        if (LoginUtil.isGuest()) {
            LoginUtil.gotoGuestInfo(mContext);
            return;
        }


        // An empty URL stops here, so even the binding keys do nothing without one.
        if (TextUtils.isEmpty(integrationUrl)) return;
        if (!TextUtils.isEmpty(attributeKey) && attributeKey.equals("ECHO_SUPPORT")) {
            // The loading view shown here is hidden in both binding callbacks.
            ProgressUtils.showLoadViewInPage(mContext);
            AbsFamilyService absFamilyService = (AbsFamilyService) MicroContext.getServiceManager().findServiceByInterface(AbsFamilyService.class.getName());
            // Falls back to home id 0 when the family service is not found, so the binding then
            // receives "0".
            long homeId = 0l;
            if (absFamilyService != null) {
                homeId = absFamilyService.getCurrentHomeId();
            }
            // mContext must be an Activity here; any other Context type throws ClassCastException
            // at this cast.
            TuyaSocialLoginBindManager.Companion.getInstance().alexaBind((Activity) mContext, String.valueOf(homeId), new ITuyaResultCallback<Boolean>() {
                @Override
                public void onError(String p0, String p1) {
                    ProgressUtils.hideLoadingViewInPage();
                    // A failed binding falls back to opening the integration URL with the device
                    // id.
                    dumpThirdService(integrationUrl, mDevId);
                }

                @Override
                public void onSuccess(Boolean result) {
                    ProgressUtils.hideLoadingViewInPage();
                    // A stat event is sent only when binding returns true; success opens no page.
                    if (result) {
                        StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
                        if (statService != null) {
                            statService.event("84dd2aead73558e6501eee6a32b6c5e1");
                        }
                    }
                }
            });
        } else if (!TextUtils.isEmpty(attributeKey) && attributeKey.equals("GOOGLE_HOME_SUPPORT")) {
            ProgressUtils.showLoadViewInPage(mContext);
            AbsFamilyService absFamilyService = (AbsFamilyService) MicroContext.getServiceManager().findServiceByInterface(AbsFamilyService.class.getName());
            long homeId = 0l;
            if (absFamilyService != null) {
                homeId = absFamilyService.getCurrentHomeId();
            }
            TuyaSocialLoginBindManager.Companion.getInstance().googleBind((Activity) mContext, String.valueOf(homeId), new ITuyaResultCallback<Boolean>() {
                @Override
                public void onError(String p0, String p1) {
                    ProgressUtils.hideLoadingViewInPage();
                    dumpThirdService(integrationUrl, mDevId);
                }

                @Override
                public void onSuccess(Boolean p0) {
                    // Unlike the Alexa path, a successful Google binding only hides the loading
                    // view and records nothing.
                    ProgressUtils.hideLoadingViewInPage();
                }
            });
        } else {
            dumpThirdService(integrationUrl, mDevId);
        }
    }



    @Override
    public void update(HorizontalListBean modelBean) {
        super.update(modelBean);
        list = modelBean.getList();
        // The indicator is made visible only for more than four entries, matching the check in
        // initAdapter.
        if (list.size() > 4) {
            mThirdControlIndicator.setVisibility(View.VISIBLE);
        }
        availableControlAdapter.setData(list);
        // Rewinds the pager and the indicator to the first page so new data always starts at page
        // 0.
        scrollHelper.reset();
        mThirdControlIndicator.updateIndicators(0);

    }
}
