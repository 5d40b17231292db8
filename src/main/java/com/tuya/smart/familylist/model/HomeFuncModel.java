/*
 * Bridges the family-list use case to a handler. Choosing a family or loading the list runs
 * through FamilyListUseCase, and success is signalled by an empty message to mHandler: 10101 after
 * a choice, 10102 after a load. The loaded list is cached in mDataList for getShowItems, and
 * errors are dropped without sending any message.
 */
package com.tuya.smart.familylist.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.family.base.api.domainapi.IFamilyDataCallback;
import com.tuya.smart.family.base.api.domainapi.bean.BizResponseData;
import com.tuya.smart.familylist.api.usecase.IFamilyListUseCase;
import com.tuya.smart.familylist.bean.FamilyChooseRequestBean;
import com.tuya.smart.familylist.ui.adapter.item.FamilyItem;
import com.tuya.smart.familylist.ui.adapter.item.IHomeFuncItem;
import com.tuya.smart.familylist.usecase.FamilyListUseCase;

import java.util.List;

public class HomeFuncModel extends BaseModel implements IHomeFuncModel {

    /**
     * Null until requestHomeFuncData first succeeds, and replaced, not merged, on each later load.
     */
    private List<IHomeFuncItem> mDataList;
    private IFamilyListUseCase familyListUseCase = new FamilyListUseCase();

    public HomeFuncModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public boolean familyChoose(FamilyItem familyUiModel) {
        // Only the item's id and title are sent. The returned boolean comes straight from the use
        // case and is separate from the later asynchronous callback.
        FamilyChooseRequestBean beanRequest = new FamilyChooseRequestBean();
        beanRequest.setHomeId(familyUiModel.getId());
        beanRequest.setName(familyUiModel.getTitle());
        return familyListUseCase.familyChoose(beanRequest, new IFamilyDataCallback<BizResponseData<IHomeFuncItem>>() {
            @Override
            public void onSuccess(BizResponseData<IHomeFuncItem> data) {
                // family chosen
                mHandler.sendEmptyMessage(10101);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public List<IHomeFuncItem> getShowItems() {
        return mDataList;
    }

    @Override
    public void onDestroy() {
        // Forwards teardown to the use case, if one is set.
        if (null != familyListUseCase) {
            familyListUseCase.onDestroy();
        }
    }

    @Override
    public void requestHomeFuncData() {
        familyListUseCase.getFamilyList(new IFamilyDataCallback<BizResponseData<List<IHomeFuncItem>>>() {
            @Override
            public void onSuccess(BizResponseData<List<IHomeFuncItem>> data) {
                // The list is stored before the message is sent, so a handler that calls
                // getShowItems on 10102 sees the new data.
                mDataList = data.data;
                // family list updated
                mHandler.sendEmptyMessage(10102);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }
}
