/*
 * Shows the current family's photo-control entries as pages in a horizontal pager, with an edit
 * toggle, an add button that offers camera or album, and a strip that jumps between pages as the
 * finger drags across it. refreshData rebuilds the pages from FamilyManager2 at start-up and again
 * whenever EventBus delivers a family message with value 6 or a PcView data message. Each page
 * reports press and release back through PcTouchListener, and the fragment uses that to turn pager
 * scrolling off while a photo is held. Pages redraw 500 ms after each rebuild. initData touches
 * gvPc, ivPcAdd and tvPcEdit, so the views must already be bound when it runs.
 */
package cn.calvito.v4.smart.mvp.ui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.event.EventLeFamilyMessage;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonres.base.BaseFragment2;
import cn.calvito.v4.commonres.view.MyViewPager;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.adapter.BasePage;
import cn.calvito.v4.commonsdk.adapter.StringPair;
import cn.calvito.v4.commonsdk.engine.AlbumImageEngine;
import cn.calvito.v4.commonsdk.pager.PageViewAdapter;
import cn.calvito.v4.commonsdk.utils.ScreenUtils;
import cn.calvito.v4.commonservice.view.pcview.LePhotoControlView;
import cn.calvito.v4.smart.mvp.ui.fragment.main.pager.PcPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hlzn.smart.life.R;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.jess.arms.di.component.AppComponent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import logging.core.Logger2;

public class PhotoControlFragment extends BaseFragment2 implements LePhotoControlView.PcTouchListener{
    /**
     * Pages currently shown. Each refreshData call replaces this list, but it builds a new adapter
     * around the new list only when a current family exists.
     */
    private List<BasePage> pcViews;
    private PageViewAdapter<BasePage> pagerAdapter;
    @BindView(R.id.tv_pc_edit)
    TextView tvPcEdit;
    @BindView(R.id.gv_pc)
    MyViewPager gvPc;
    @BindView(R.id.iv_vp_move_area)
    ImageView ivVpMoveArea;
    @BindView(R.id.iv_pc_add)
    ImageView ivPcAdd;
    // 滑动距离
    private int swipeStep;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the layout params of its root element are
        // not applied.
        View view = inflater.inflate(R.layout.fragment_photo_control, null);
        return view;
    }

    /**
     * Edit flag shared by three places: tvPcEdit toggles it, applyEditMode pushes it to existing
     * pages, and refreshData hands it to each new page.
     */
    boolean editing = false;
    private void updateEditText() {
        tvPcEdit.setText(getString(editing ? R.string.app_finish : R.string.app_edit));
    }
    private void initMoveArea()
    {
        // One page per sixth of the screen width. On a 1080 px wide screen swipeStep is 180, so a
        // 400 px drag moves 2 pages.
        swipeStep = (int) (ScreenUtils.getScreenWidth(getActivity())/6.0f);
        ivVpMoveArea.setFocusable(true);
        // Being clickable makes the view's own touch handling consume ACTION_DOWN. That keeps MOVE
        // events coming to this listener, even though the listener itself always returns false.
        ivVpMoveArea.setClickable(true);
        ivVpMoveArea.setOnTouchListener(new View.OnTouchListener() {
            // Per-gesture state, reset on every ACTION_DOWN. Each move measures against where the
            // finger went down, not against the previous move.
            int startX = 0;
            int startItem = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startX = (int) event.getRawX();
                    startItem = gvPc.getCurrentItem();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // The step count truncates toward zero. With swipeStep 180, a drag of -370 px
                    // gives |-2.05|, so 2.
                    int step = (int) Math.abs(((event.getRawX() - startX) / swipeStep));
                    // A drag to the right moves back toward page 0 and a drag to the left moves
                    // forward. A target outside 0 to size-1 is ignored, not clamped, so the pager
                    // stays on its current page.
                    if (event.getRawX() - startX > 0) {
                        int targetPage = startItem - step;
                        if (targetPage >= 0) {
                            gvPc.setCurrentItem(targetPage);
                        }
                    } else {
                        int targetPage = startItem + step;
                        if (targetPage < pcViews.size()) {
                            gvPc.setCurrentItem(targetPage);
                        }
                    }
                    Logger2.debug ( (event.getRawX() - startX) + "-----------------" + step);
                }

                return false;
            }
        });
    }

    /**
     * The adapter is null until initData runs, so the check covers a toggle or call made before
     * that.
     */
    private void applyEditMode() {
        if (pagerAdapter != null) {
            for (BasePage page : pagerAdapter.getPages()) {
                if (page instanceof PcPager) {
                    ((PcPager) page).setEditMode(editing);
                }
            }
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        pcViews = new ArrayList<>();
        pagerAdapter = new PageViewAdapter<>(pcViews);
        gvPc.setCanScroll(true);
        gvPc.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive.
        gvPc.setOffscreenPageLimit(3);
        gvPc.setPageTransformer(false,new PhotoPageTransformer());
        ivPcAdd.setOnClickListener(v -> {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
            // Dialog items come from one comma-separated string. Index 0 opens the camera and 1
            // opens the album; any other index does nothing.
            builder.items(getString(R.string.app_select_pc_type).split(","));
            builder.itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                    switch (i) {
                        case 0:
                            AlbumBuilder albumBuilder = EasyPhotos.createCamera(getActivity());
                            // The FileProvider authority is built from the app's package name plus
                            // ".fileProvider".
                            albumBuilder.setFileProviderAuthority(MyApplication.getInstance().getPackageName() + ".fileProvider");
                            // Camera and album use different request codes, so their results can
                            // be told apart.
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
        initMoveArea();
        // Runs before the edit listener is set. It rebuilds the pages and installs the move-area
        // listener a second time.
        refreshData();
        tvPcEdit.setOnClickListener(v -> {
            editing = !editing;
            applyEditMode();
            updateEditText();
        });
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeFamilyNotify(EventLeFamilyMessage msg) {
        // Only family messages whose what value is 6 trigger a rebuild; other values are ignored.
        if (msg.getWhat() == 6) {
            refreshData();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeDataNotify(LeDataCenterNotifyMessage msg) {
        Logger2.debug("[eventLeDataNotify]" + msg.getWhat());
        if (msg.getDataType() == DataType.PcView) {
            refreshData();
        }
    }

    @Override
    public void onRelease() {
        // Turns pager scrolling back on once a photo is released.
        gvPc.setCanScroll(true);
    }

    @Override
    public void onPress() {
        // Stops pager scrolling while a photo is pressed, so dragging on it does not also swipe
        // pages.
        gvPc.setCanScroll(false);
    }

    public void refreshData() {
        Logger2.debug("refreshData");
        // Detaches the old pages' touch listener so they stop calling back into this fragment,
        // then empties the list the current adapter wraps.
        if (pcViews != null) {
            for (BasePage page : pcViews) {
                if (page instanceof PcPager) {
                    ((PcPager) page).setPhotoTouchListener(null);
                }
            }
            pcViews.clear();
            // Sets the adapter again after the clear so the pager reads its now-empty page list.
            gvPc.setAdapter(pagerAdapter);
        }
        pcViews = new ArrayList<>();
        // With no current family, pcViews stays an empty new list and the adapter is left as it
        // was.
        if (FamilyManager2.getInstance().getCurrentFamily() != null) {
            // Pages follow the order of the family's PcView list, and each new page gets the
            // current edit flag.
            List<StringPair> list = FamilyManager2.getInstance().getCurrentFamily().getPcViewHashMap().getList();
            for (StringPair view : list) {
                PcPager pcPager = new PcPager(getActivity());
                pcPager.bindPcInfo(view);
                pcPager.setEditMode(editing);
                pcPager.setPhotoTouchListener(this);
                pcViews.add(pcPager);
            }
            pagerAdapter = new PageViewAdapter<>(pcViews);
            gvPc.setAdapter(pagerAdapter);
        }
            // Runs on the main thread after 500 ms and reads pcViews only at that moment. If
            // another refresh happens within the delay, the newer pages are the ones redrawn.
            Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    for (BasePage page : pcViews) {
                        page.reFreshUI();
                    }
                }
            });

            // Installs a new touch listener, which replaces the previous one and recomputes
            // swipeStep from the current screen width.
            initMoveArea();
    }

}
