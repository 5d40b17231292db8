/*
 * Runs the screen where the user goes through unconfirmed faces one page at a time and accepts or
 * rejects each. initList fetches the faces for the current home, stores them in AddFaceModel and
 * tells the view to set up its pager. initViewPager binds the pager, counter and progress line to
 * the model's list, and its page listener keeps the model's index in step with the page on screen.
 * Each answer is posted with the current page's face id. The view is told to move on only after
 * the server accepts the answer, or at once when there is no id.
 */
package com.tuya.smart.ipc.recognition.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.base.utils.FamilyManagerUtils;
import com.tuya.smart.camera.uiview.view.ProgressLine;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.ipc.recognition.adapter.FaceViewPagerAdapter;
import com.tuya.smart.ipc.recognition.bean.FacePhoto;
import com.tuya.smart.ipc.recognition.business.AIBusiness;
import com.tuya.smart.ipc.recognition.model.AddFaceModel;
import com.tuya.smart.ipc.recognition.view.IFaceAddView;
import com.tuya.smart.ipc.recognition.widget.AddFaceItemViewPager;

import java.util.ArrayList;

public class FaceAddPresenter extends BasePresenter {
    private AddFaceModel addFaceModel;
    private IFaceAddView mView;
    private Context context;

    public FaceAddPresenter(Context context, IFaceAddView view) {
        super(context);
        this.context = context;
        this.mView = view;
        addFaceModel = new AddFaceModel(context, mHandler);
    }

    /**
     * 确认是否添加人脸
     */
    public void agreeOrRefuseAdd(boolean isAdd) {
        // confirmFace gets status 1 to accept and 2 to reject.
        int status = isAdd ? 1 : 2;
        // With no face id (empty list, index past the end, or a null entry), nothing is sent and
        // the view just moves to the next page.
        if (TextUtils.isEmpty(addFaceModel.getCurFaceItemId())) {
            mView.scrollToNext();
        } else {
            AIBusiness aiBusiness = new AIBusiness();
            // The home is the current family's home at call time, and the face id is the one on
            // the selected page.
            aiBusiness.confirmFace(FamilyManagerUtils.getCurrentHomeId(), addFaceModel.getCurFaceItemId(), status, "" , "" , new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String errorMsg) {
                    L.i("aggreeOrRefuseAdd", "Failed");
                    // A server response carries its own message to show; without one, the view
                    // shows its generic error.
                    if (businessResponse!=null){
                        mView.showErrorStr(businessResponse.getErrorMsg());
                    }else {
                        mView.showError();
                    }

                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                    L.i("aggreeOrRefuseAdd", "Success");
                    // The view moves on only here, so after a failure the user stays on the same
                    // face.
                    mView.scrollToNext();
                }
            });
        }


    }

    public void closePage() {
        mView.closeActivity();
    }

    public void initList() {
        AIBusiness aiBusiness = new AIBusiness();
        // This fetches the unconfirmed faces for the current home; on failure it shows an error
        // and then closes the screen through closePage.
        aiBusiness.getUnConfirmFace(FamilyManagerUtils.getCurrentHomeId(),new Business.ResultListener<ArrayList<FacePhoto>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<FacePhoto> faceViewPagerItems, String errorMsg) {
                L.i("initNewFaceList", "failed");
                mView.showError();
                closePage();
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<FacePhoto> faceViewPagerItems, String errorMsg) {
                L.i("initNewFaceList", "Success");
                // The model's list is filled before the view is told to set up its pager, so the
                // adapter built in initViewPager has the faces.
                addFaceModel.initFaceList(faceViewPagerItems);
                mView.initViewPager();
            }
        });
    }


    public void initViewPager(AddFaceItemViewPager addFaceItemViewPager, ProgressLine progressLine) {
        FaceViewPagerAdapter faceViewPagerAdapter = new FaceViewPagerAdapter(context, addFaceModel.getFaceViewPageItems());
        // User scrolling is turned off on the custom pager; the presenter moves pages only by
        // calling scrollToNext in agreeOrRefuseAdd.
        addFaceItemViewPager.setCanScroll(false);
        addFaceItemViewPager.setAdapter(faceViewPagerAdapter);
        // The counter is one-based: with five faces and index 0 it shows a total of 5 at position
        // 1.
        mView.setStringCount(addFaceModel.getFaceSum(), addFaceModel.getCurIndex() + 1);
        addFaceItemViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                L.i("onPageSelected", (position + 1) + "");
                // Positions are zero-based, so both widgets get position + 1; selecting the third
                // of five pages sets target 3 and counter 5, 3.
                progressLine.setTarget(position + 1);
                mView.setStringCount(addFaceModel.getFaceSum(), position + 1);
                // The index set here decides which face the next agreeOrRefuseAdd call confirms.
                addFaceModel.setCurIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The progress line's total uses the same list size as getFaceSum.
        progressLine.setSum(addFaceModel.viewPagerSize());
    }

    @Override
    public void onDestroy() {
        // AddFaceModel.onDestroy has no body, so cleanup beyond it comes from the base presenter
        // call that follows.
        if (addFaceModel != null) {
            addFaceModel.onDestroy();
        }
        super.onDestroy();
    }
}
