/*
 * Keeps a list of family items built from the home SDK's home list and switches the current home
 * among them. getFamilyList queries the homes, rebuilds the list through updateHomeBeanList and
 * hands it to the callback. familyChoose works only on that stored list, so it matches nothing
 * until a list has been fetched. The family service is looked up on the first rebuild. It supplies
 * the current home id and receives the home switch.
 */
package com.tuya.smart.familylist.usecase;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.family.base.api.domainapi.IFamilyDataCallback;
import com.tuya.smart.family.base.api.domainapi.bean.BizResponseData;
import com.tuya.smart.familylist.api.usecase.IFamilyListUseCase;
import com.tuya.smart.familylist.bean.FamilyChooseRequestBean;
import com.tuya.smart.familylist.ui.adapter.item.FamilyItem;
import com.tuya.smart.familylist.ui.adapter.item.IHomeFuncItem;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;

import java.util.ArrayList;
import java.util.List;

public class FamilyListUseCase implements IFamilyListUseCase {

    private AbsFamilyService mAbsFamilyService;
    /**
     * This one list instance is cleared and refilled in place. The same instance goes to the
     * getFamilyList callback, so a caller that keeps it sees later refreshes.
     */
    private List<IHomeFuncItem> mDataList = new ArrayList<>();

    private void updateHomeBeanList(List<HomeBean> homeBeanList) {

        if (mAbsFamilyService == null) {
            mAbsFamilyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        }
        List<FamilyItem> newList = new ArrayList<>();
        // If no family service is found, this stays 0, and only a home whose id is 0 would be
        // marked chosen.
        long currentFamilyId = 0;
        if (mAbsFamilyService != null) {
            currentFamilyId = mAbsFamilyService.getCurrentHomeId();
        }

        for (HomeBean bean : homeBeanList) {
            FamilyItem familyItem = new FamilyItem();
            familyItem.setTitle(bean.getName());
            familyItem.setId(bean.getHomeId());
            familyItem.setDealStatus(bean.getHomeStatus());
            familyItem.setInviteName(bean.getInviteName());

            // Example: the current id is 42 and the homes have ids 41 and 42, so only the item for
            // 42 is chosen.
            if (currentFamilyId == bean.getHomeId()) {
                familyItem.setChoosed(true);
            } else {
                familyItem.setChoosed(false);
            }

            newList.add(familyItem);
        }

        // The shared list is replaced only after every item has been built.
        mDataList.clear();
        mDataList.addAll(newList);
    }

    @Override
    public boolean familyChoose(FamilyChooseRequestBean request, IFamilyDataCallback<BizResponseData<IHomeFuncItem>> callback) {

        boolean result = false;
        IHomeFuncItem successItem = null;

        // The matching item is marked chosen and the service is told to switch to it, while every
        // other item is unmarked. Example: with [A chosen, B], a request for B unmarks A, marks B,
        // shifts to B and reports success with B. A request for A stops at A instead, leaves later
        // items as they were and reports an error.
        for (IHomeFuncItem theItem : mDataList) {
            if (request.getHomeId() == ((FamilyItem) theItem).getId()) {
                if (((FamilyItem) theItem).isChoosed()) {
                    break;
                }
                ((FamilyItem) theItem).setChoosed(true);
                if (mAbsFamilyService != null) {
                    mAbsFamilyService.shiftCurrentFamily(((FamilyItem) theItem).getId(), ((FamilyItem) theItem).getTitle());
                }
                successItem = theItem;
                result = true;
            } else {
                if (theItem instanceof FamilyItem) {
                    ((FamilyItem) theItem).setChoosed(false);
                }
            }
        }

        // The error path is also taken when no item has the requested id.
        if (result && callback != null) {
            callback.onSuccess(BizResponseData.success(successItem));
        } else if (callback != null) {
            callback.onError("", "do not change family");
        }
        return result;
    }

    @Override
    public void getFamilyList(IFamilyDataCallback<BizResponseData<List<IHomeFuncItem>>> callback) {
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                // With a null callback the list is not rebuilt either.
                if (callback != null) {
                    updateHomeBeanList(homeBeans);
                    callback.onSuccess(BizResponseData.success(mDataList));
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                if (callback != null) {
                    callback.onError(errorCode, error);
                }
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
