/*
 * Stacks the current family's photo-control entries vertically in a scroll view below a header,
 * with pull-to-refresh, an edit toggle, an add button for camera or album, and a help page.
 * refreshData rebuilds one PcPager per slot found in the family's PcView map. It runs at start-up
 * and whenever EventBus delivers a family message with value 6 or a PcView data message.
 * Pull-to-refresh asks the family listener to reload, and the spinner stops when PcView data
 * arrives or after 2 s, whichever comes first. While a photo is pressed, both refreshing and
 * scrolling are switched off until it is released.
 */
package cn.calvito.v4.smart.mvp.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.event.EventLeFamilyMessage;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.BaseFragment2;
import cn.calvito.v4.commonres.base.WebActivity;
import cn.calvito.v4.commonres.view.MyScrollView;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.adapter.BasePage;
import cn.calvito.v4.commonsdk.adapter.StringPair;
import cn.calvito.v4.commonsdk.engine.AlbumImageEngine;
import cn.calvito.v4.commonservice.view.pcview.LePhotoControlView;
import cn.calvito.v4.smart.mvp.ui.fragment.main.pager.PcPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.hlzn.smart.life.R;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import logging.core.Logger2;

/**
 * 图片遥控页面
 */
public class PhotoControlFragment2 extends BaseFragment2 implements LePhotoControlView.PcTouchListener {
    @BindView(R.id.tv_pc_edit)
    TextView tvPcEdit;
    @BindView(R.id.ll_pc_views)
    LinearLayout llPcViews;
    @BindView(R.id.iv_pc_add)
    ImageView ivPcAdd;
    @BindView(R.id.sv_photo)
    MyScrollView svPhoto;
    @BindView(R.id.srfl_pcview)
    SmartRefreshLayout srflPcview;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_pc_help)
    ImageView ivPcHelp;
    /**
     * One pager per child view of llPcViews. The list is rebuilt on every refresh, in the same
     * order as the children.
     */
    private List<PcPager> pagers;


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_control2, null);
        return view;
    }

    boolean editing = false;

    private void updateEditText() {
        tvPcEdit.setText(getString(editing ? R.string.app_finish : R.string.app_edit));
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Moves the header down by the status bar height so it sits below the bar.
        layoutParams.topMargin = MyApplication.getInstance().getStatusBarHeight();
        rlTop.setLayoutParams(layoutParams);
        srflPcview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Requests a reload. The new data comes back through eventLeDataNotify, which ends
                // the refresh early.
                FamilyManager2.getInstance().getFamilyListener().loadPcViews();
                // Only onFinish matters here: after 2000 ms it ends the refresh as a fallback. The
                // null check covers views that have already been unbound.
                CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        if (srflPcview != null) {
                            srflPcview.finishRefresh();
                        }
                    }
                };
                countDownTimer.start();
            }
        });
        // Created before the first refreshData so the edit toggle always has a list to loop over.
        pagers = new ArrayList<>();
        ivPcAdd.setOnClickListener(v -> {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
            builder.positiveColor(getResources().getColor(R.color.public_theme_select_text));
            builder.negativeColor(getResources().getColor(R.color.public_theme_select_text));
            builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
            // The dialog's theme follows the dark-theme feature flag. Its text and background
            // colours come from theme resources.
            builder.theme(FeatureFlags.getInstance().isEnabled("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
            // Index 0 of the comma-separated items opens the camera (request code 60001) and index
            // 1 opens the album (60002). Any other index does nothing.
            builder.items(getString(R.string.app_select_pc_type).split(","));
            builder.itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                    switch (i) {
                        case 0:
                            AlbumBuilder albumBuilder = EasyPhotos.createCamera(getActivity());
                            albumBuilder.setFileProviderAuthority(MyApplication.getInstance().getPackageName() + ".fileProvider");
                            albumBuilder.start(60001);
                            break;
                        case 1:
                            AlbumBuilder builder = EasyPhotos.createAlbum(getActivity(), false, AlbumImageEngine.getInstance());
                            builder.setFileProviderAuthority(MyApplication.getInstance().getPackageName() + ".fileProvider");
                            builder.start(60002);
                            break;
                    }
                }
            });
            builder.show();
        });
        refreshData();
        tvPcEdit.setOnClickListener(v -> {
            editing = !editing;
            updateEditText();
            // Only pagers that exist when the toggle happens are updated. Pagers built later get
            // the flag in refreshData.
            for (PcPager pager : pagers) {
                pager.setEditMode(editing);
            }
        });
        ivPcHelp.setOnClickListener(view -> {
            // getActivity is null once the fragment is detached; in that case the tap is ignored.
            if (getActivity() != null) {
                // Opens WebActivity with the help title and a fixed help address passed as extras.
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("TITLE", getString(R.string.app_help2));
                intent.putExtra("URL", "https://docs.example/share/photo-control-help?#");
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeFamilyNotify(EventLeFamilyMessage msg) {
        // Only family messages whose what value is 6 trigger a rebuild.
        if (msg.getWhat() == 6) {
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeDataNotify(LeDataCenterNotifyMessage msg) {
        Logger2.debug("[eventLeDataNotify]" + msg.getWhat());
        if (msg.getDataType() == DataType.PcView) {
            // Stops the pull-to-refresh spinner as soon as PcView data arrives, before the list is
            // rebuilt.
            srflPcview.finishRefresh();
            refreshData();
        }
    }


    @Override
    public void onRelease() {
        Logger2.debug("notTouch");
        // Turns pull-to-refresh and scrolling back on once a photo is released.
        srflPcview.setEnableRefresh(true);
        svPhoto.setCanScroll(true);
    }

    @Override
    public void onPress() {
        Logger2.debug("isTouch");
        // While a photo is pressed, pull-to-refresh and scrolling are disabled so a drag on the
        // photo moves neither of them.
        srflPcview.setEnableRefresh(false);
        svPhoto.setCanScroll(false);
    }

    public void refreshData() {
        Logger2.debug("refreshData");
        if (pagers != null) {
            // Detaches the old pagers' touch listener so they stop calling back into this
            // fragment.
            for (BasePage page : pagers) {
                if (page instanceof PcPager) {
                    ((PcPager) page).setPhotoTouchListener(null);
                }
            }
            pagers.clear();
        }
        // Child views are removed in every case, so with no current family the column ends up
        // empty.
        llPcViews.removeAllViews();
        pagers = new ArrayList<>();
        if (FamilyManager2.getInstance().getCurrentFamily() != null) {
            List<StringPair> viewlist = new ArrayList<StringPair>();
            // Checks the slot keys "00" to "1f", which are the indexes 0 to 31 written as two
            // lowercase hex digits; for example, i=10 gives "0a". Empty slots are skipped, so the
            // display order follows the slot index, and entries stored under any other key are
            // never shown.
            for (int i = 0; i < 32; i++) {
                String idxStr = String.format("%02x", i);
                StringPair stringPair = FamilyManager2.getInstance().getCurrentFamily().getPcViewHashMap().get(idxStr);
                if (stringPair != null) {
                    viewlist.add(stringPair);
                }
            }
            // One LayoutParams object, full width and content height, is shared by every added
            // pager view.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (StringPair view : viewlist) {
                PcPager pcPager = new PcPager(getActivity());
                pcPager.bindPcInfo(view);
                pcPager.setEditMode(editing);
                pcPager.setPhotoTouchListener(this);
                pagers.add(pcPager);
                // Each pager's root view is added to the column in the same order as pagers, and
                // each pager gets the current edit flag.
                llPcViews.addView(pcPager.getRootView(), layoutParams);
            }
        }
        // Runs on the main thread after 500 ms and redraws whatever pagers holds at that moment,
        // so a rebuild within the delay has its newer pagers redrawn.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                for (BasePage page : pagers) {
                    page.reFreshUI();
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Only passes through to the base class.
        super.onResume();
    }

    @Override
    public void onStop() {
        // Only passes through to the base class.
        super.onStop();
    }

}
