/*
 * Bottom-anchored dialog that lists recommended scenes as a horizontal row of cards. onCreate must
 * run first because it sets the pad flag, which decides both the card width and the window size.
 * The scene list comes from the "scene_bean" argument and is read once, when onCreateView first
 * builds the view. A tapped card logs a stats event and passes the scene to
 * SceneClickExecuteManager. The fragment listens on the event bus from onCreateView until
 * onDestroy, and a refresh event sends the user to the home scene tab and closes the dialog.
 */
package com.tuya.smart.scene.recommend.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.event.SceneRecommendRefreshEvent;
import com.tuya.smart.scene.base.event.model.SceneRecommendRefreshModel;
import com.tuya.smart.scene.base.manager.SceneClickExecuteManager;
import com.tuya.smart.scene.base.utils.ExposeUtil;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.recommend.adapter.HorizontalItemDecoration;
import com.tuya.smart.scene.recommend.adapter.RecommendDialogAdapter;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.uispecs.component.util.Utils;
import com.tuya.smart.utils.DensityUtil;
import com.syteno.stencil.utils.PadUtil;

import java.util.List;

/**
 * @功能描述 场景推荐分类弹窗
 */
public class RecommendDialogFragment extends DialogFragment implements SceneRecommendRefreshEvent {

    /**
     * Inflated once and then reused. Later onCreateView calls return this same view without
     * repeating setup or event bus registration.
     */
    private View mContentView;
    private List<SmartSceneBean> smartSceneBeans;
    private StatService mStatService;
    /**
     * Set in onCreate. When true, the card width and window width come from the pad popup size
     * instead of the screen width.
     */
    private boolean pad;

    private void initView() {
        RecyclerView rvCard = mContentView.findViewById(R.id.rv_card);
        rvCard.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // A single card is centred with a RelativeLayout rule, which requires rv_card's parent to
        // be a RelativeLayout. Two or more cards get the edge and gap spacing from
        // HorizontalItemDecoration instead.
        if (smartSceneBeans.size() == 1) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rvCard.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        } else {
            rvCard.addItemDecoration(new HorizontalItemDecoration(getContext()));
        }
        int cardWidth;
        if (pad) {
            cardWidth = PadUtil.getPadPopupSizeSpec(getContext())[0] - DensityUtil.dip2px(getContext(), 76);
        } else {
            // Cards are 76 dp narrower than the available width. For example, a 1080 px screen at
            // density 3 loses 228 px, giving 852 px cards and, in the adapter, a height of 396 px.
            cardWidth = DensityUtil.getScreenDispalyWidth(getContext()) - DensityUtil.dip2px(getContext(), 76);
        }
        RecommendDialogAdapter dialogAdapter = new RecommendDialogAdapter(getContext(), smartSceneBeans, cardWidth);
        rvCard.setAdapter(dialogAdapter);
        dialogAdapter.setOnRecommendClick(new RecommendDialogAdapter.OnRecommendClick() {
            @Override
            public void onItemClick(SmartSceneBean smartSceneBean) {
                // The stats event is sent only when the service lookup in onCreateView found an
                // implementation.
                if (mStatService != null)
                    mStatService.event("ty_eRxYWxFR6ZlmNgH8SluiyZdUYZYHADCU", ExposeUtil.getSceneExposureParam("home_dialog", "1", smartSceneBean));
                // Executing or opening the scene is left to the shared manager, which gets the
                // bean's manual flag and the "home_dialog" source.
                SceneClickExecuteManager.getInstance().onItemClick(getContext(), smartSceneBean, 17, smartSceneBean.isManual(), -1, "home_dialog");
            }
        });
        mContentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike dismiss, dismissAllowingStateLoss does not throw when state has already
                // been saved.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogActivity);
        pad = PadUtil.isPad();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.scene_fragment_recommend_dialog, container, false);
            // Paired with unregister in onDestroy. The null guard above means registration happens
            // only once per instance.
            TuyaSdk.getEventBus().register(this);
            mStatService = (StatService) MicroContext.getServiceManager().findServiceByInterface(com.tuya.smart.statapi.StatService.class.getName());
            // Arguments must exist and hold a serializable List<SmartSceneBean> under
            // "scene_bean", as RecommendDialogManager.showDialog supplies. Missing arguments throw
            // a NullPointerException here.
            smartSceneBeans = (List<SmartSceneBean>) getArguments().getSerializable("scene_bean");
            initView();
        }
        return mContentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(SceneRecommendRefreshModel model) {
        // Routes to the home screen with its "ty_scene" tab selected, then closes this dialog.
        Bundle bundle = new Bundle();
        bundle.putString("tab", "ty_scene");
        UrlRouter.execute(UrlRouter.makeBuilder(getContext(), "home", bundle));
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set in onStart because the dialog and its window exist by then.
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // On a pad the window is popup-width with a 20 dp bottom inset. On a phone it spans the
        // full width inside 14 dp side and bottom insets.
        if (pad) {
            lp.width = PadUtil.getPadPopupSizeSpec(getContext())[0];
            window.getDecorView().setPadding(0, 0, 0, Utils.convertDpToPixel(getContext(), 20));
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.getDecorView().setPadding(Utils.convertDpToPixel(getContext(), 14), 0, Utils.convertDpToPixel(getContext(), 14), Utils.convertDpToPixel(getContext(), 14));
        }
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Touches outside the card row do not cancel the dialog, so it closes only through the
        // close button or a refresh event.
        getDialog().setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.dialogBottomAnimation);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Any fragment already holding this tag is removed first, so showing again replaces the
        // earlier dialog instead of stacking a second one.
        Fragment mFragment = manager.findFragmentByTag(tag);
        if (mFragment != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(mFragment);
            transaction.commitAllowingStateLoss();
        }
        // If super.show throws IllegalStateException, the exception is printed and the dialog is
        // simply not shown, rather than crashing the caller.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
