/*
 * Holds the list of face entries shown one per page while the user accepts or rejects new faces,
 * plus the index of the page on screen. The presenter fills the list from server FacePhoto records
 * through initFaceList and reads the same list to build its pager adapter. Page-change callbacks
 * update the index, so getCurFaceItemId names the face that the next accept or reject applies to.
 */
package com.tuya.smart.ipc.recognition.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.ipc.recognition.adapter.item.FaceViewPagerItem;
import com.tuya.smart.ipc.recognition.bean.FacePhoto;

import java.util.ArrayList;
import java.util.List;

public class AddFaceModel extends BaseModel {
    /**
     * getFaceViewPageItems hands out this same list, so whoever holds it sees what initFaceList
     * later clears and refills.
     */
    private List<FaceViewPagerItem> faceViewPagerItemList;
    private int curIndex;

    public AddFaceModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
        curIndex = 0;
        faceViewPagerItemList = new ArrayList<>();
    }

    private FaceViewPagerItem convertFacePhotoToFaceViewPagerItem(FacePhoto data) {
        return new FaceViewPagerItem(
                data.getScenePath(),
                data.getFacePath(),
                data.getCreateTime(),
                data.getDevName(),
                data.getId(),
                data.getEncryption()
        );
    }

    public String getCurFaceItemId() {
        // An empty list, an index at or past the list size, or a null entry yields "", which the
        // presenter treats as no face to confirm.
        return (curIndex < viewPagerSize()) ? (faceViewPagerItemList.get(curIndex) == null) ? "" : faceViewPagerItemList.get(curIndex).getId() : "";
    }

    public int getCurIndex() {
        return curIndex;
    }

    public int getFaceSum() {
        return faceViewPagerItemList == null ? 0 : faceViewPagerItemList.size();
    }

    public List<FaceViewPagerItem> getFaceViewPageItems() {
        return faceViewPagerItemList;
    }

    /**
     * The existing list is reused rather than replaced, so a holder of the old reference sees the
     * new contents; curIndex is left unchanged.
     */
    public void initFaceList(List<FacePhoto> faceViewPagerItems) {
        if (faceViewPagerItemList == null) {
            faceViewPagerItemList = new ArrayList<>();
        } else {
            faceViewPagerItemList.clear();
        }
        for (FacePhoto data : faceViewPagerItems) {
            this.faceViewPagerItemList.add(convertFacePhotoToFaceViewPagerItem(data));
        }

    }

    public void setCurIndex(int curIndex) {
        // The value comes from the pager's selected position, passed in by the presenter's page
        // listener.
        L.i("setCurIndex", curIndex + "");
        this.curIndex = curIndex;
    }

    public int viewPagerSize() {
        return faceViewPagerItemList != null ? faceViewPagerItemList.size() : 0;
    }

    @Override
    public void onDestroy() {

    }
}
