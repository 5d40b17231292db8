/*
 * Shows one photo page whose picture is scaled to 80% of the screen width, with a delete button
 * that appears only in edit mode. initView inflates the layout, and initData then finds the photo
 * control view and delete button in mRootView and wires the delete confirmation dialog. bindPcInfo
 * configures the photo view and stores pcInfo, and a later reFreshUI call loads the image and
 * sizes the view. bindPcInfo, setEditMode and setPhotoTouchListener dereference fields set in
 * initData, so initData has to run before them.
 */
package cn.calvito.v4.smart.mvp.ui.fragment.main.pager;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.commonsdk.adapter.BasePage;
import cn.calvito.v4.commonsdk.adapter.StringPair;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.commonsdk.utils.DensityUtils;
import cn.calvito.v4.commonsdk.utils.ScreenUtils;
import cn.calvito.v4.commonservice.view.pcview.LePhotoControlView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hlzn.smart.life.R;
import com.jess.arms.http.imageloader.glide.GlideArms;

import org.greenrobot.eventbus.EventBus;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import logging.core.Logger2;

public class PcPager extends BasePage {

    private LePhotoControlView photoView;
    /**
     * Fixed once at construction from the screen width: for a 1080 px wide screen, 8f * 1080 / 10f
     * = 864 px. Every loaded image is scaled to this width.
     */
    private final int photoWidth;
    /**
     * Stays null until bindPcInfo runs; while it is null, reFreshUI loads nothing and confirming
     * the delete dialog posts nothing.
     */
    private StringPair pcInfo;
    private ImageView deleteView;

    public PcPager(Activity mActivity) {
        super(mActivity);
        // 代码编写比例是8:10
        photoWidth = (int) (8f * ScreenUtils.getScreenWidth(mActivity) / 10f);
    }

    @Override
    public void initData() {
        photoView = mRootView.findViewById(R.id.iv_bg);
        deleteView = mRootView.findViewById(R.id.iv_del);
        // Tapping the delete button only opens a confirmation dialog; nothing is removed until the
        // positive button is pressed.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(mActivity);
                // The dialog theme follows the FUN_DARK_THEME feature flag, while the background
                // colour is always taken from the shared pager background resource.
                dialogBuilder.theme(FeatureFlags.getInstance().isEnabled("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                dialogBuilder.backgroundColor(mActivity.getResources().getColor(R.color.public_theme_pager_bg));
                dialogBuilder.title(R.string.app_tips);
                dialogBuilder.content(R.string.app_hint_delete_pc);
                dialogBuilder.positiveText(R.string.app_dialog_ok);
                dialogBuilder.negativeText(R.string.app_dialog_cancel);
                dialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Both checks must pass before anything is posted; otherwise confirming
                        // simply closes the dialog. This page never removes itself, it only posts
                        // the message for a subscriber to act on.
                        if (FamilyManager2.getInstance().getCurrentFamily() != null) {
                            if (pcInfo != null) {
                                // 12: delete this pc view
                                EventBus.getDefault().post(new LeAppNotifyMessage(12, pcInfo.getId()));
                            }
                        }

                    }
                });
                dialogBuilder.positiveColor(mActivity.getResources().getColor(R.color.public_theme_select_text));
                dialogBuilder.negativeColor(mActivity.getResources().getColor(R.color.public_theme_select_text));
                dialogBuilder.show();
            }
        });
    }

    @Override
    public View initView() {
        View view = View.inflate(mActivity, R.layout.pager_pc, null);

        return view;
    }

    @Override
    public void reFreshUI() {
        // Nothing loads until bindPcInfo has supplied a pcInfo. The photo lies on the server that
        // the photos are uploaded to (the "skinConfig" domain).
        if (pcInfo != null) {
            // The image URL is the "skinConfig" domain, a fixed path and the bound image name
            // joined by plain string concatenation, so the domain's text form must supply any
            // separator before the path.
            GlideArms.with(mActivity)
                    .load(RetrofitUrlManager.getInstance().fetchDomain("skinConfig") + "native/app/v4/image/" + pcInfo.getImageName())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Logger2.debug("onLoadFailed");
                            // Returning false leaves the failure to Glide's normal handling; the
                            // only extra step is the debug log.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource,
                                                       Object model, Target<Drawable> target, DataSource dataSource,
                                                       boolean isFirstResource) {

                            // These sizes drive the aspect-ratio calculation below.
                            int intrinsicWidth = resource.getMinimumWidth();
                            int intrinsicHeight = resource.getMinimumHeight();
                            Logger2.debug("onResourceReady:" + intrinsicWidth + "_" + intrinsicHeight);

                            //  实际的控件高度
                            int viewHeight = intrinsicHeight * photoWidth / intrinsicWidth;
                            // The view is resized to the scaled image, centred horizontally, with
                            // 8 dp above and below.
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(photoWidth, viewHeight);
                            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            layoutParams.topMargin = DensityUtils.dp2px(mActivity, 8.0F);
                            layoutParams.bottomMargin = DensityUtils.dp2px(mActivity, 8.0F);
                            photoView.setLayoutParams(layoutParams);
                            // The drawing canvas is given the same size as the view, so the
                            // photo's on-screen area matches the scaled image before pcInfo is
                            // handed to the view.
                            photoView.setCanvasSize(photoWidth, viewHeight);
                            photoView.setPcViewSaveInfoBean(pcInfo);
                            // Returning false lets Glide still deliver the drawable into the
                            // background image view.
                            return false;
                        }
                    })
                    .into(photoView.getIvBg());

        }
    }

    public void bindPcInfo(StringPair pcInfo) {
        // This call resets the photo view to non-edit mode and enables opening the detail view.
        // All-control is the inverse of the NOT_PC_ALL_CONTROL preference. It does not load
        // anything itself, so reFreshUI must follow for the photo to appear.
        photoView.setEditMode(false);
        photoView.setCanAllControl(!PreferenceUtils.getInstance().getBoolean("NOT_PC_ALL_CONTROL"));
        photoView.setCanIntoDetail(true);
        this.pcInfo = pcInfo;
    }


    public void setEditMode(boolean editMode) {
        // Outside edit mode the button is GONE rather than INVISIBLE, so it takes no layout space.
        if (editMode) {
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }
        // The same flag is passed to the photo view so its behaviour switches together with the
        // button.
        photoView.setIntoEditActivity(editMode);
    }


    /**
     * Passing the listener straight to the photo view means photoView must already have been set
     * by initData.
     */
    public void setPhotoTouchListener(LePhotoControlView.PcTouchListener touchListener) {
        photoView.setTouchListener(touchListener);
    }
}
