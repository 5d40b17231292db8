/*
 * Shows one saved photo-control picture and lets the user act at once on all devices placed on it.
 * initData looks up the picture entry by the "ID" intent extra in the current family and stores it
 * in pcViewInfo. On the first onResume, a 500 ms timer starts loading the picture into the control
 * view's background. The Glide listener then sizes the view from the picture's proportions, hands
 * it the entry and wires the batch buttons. The initialized flag limits this load to once per
 * activity instance, and screenWidth from onCreate caps the view's width.
 */
package cn.calvito.module.tuya.mvp.ui.photo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.familymanage.control.BrightnessControl;
import cn.calvito.v4.common.iot.data.familymanage.control.WarmWhiteControl;
import cn.calvito.v4.common.iot.data.familymanage.control.SwitchControl;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.commonres.base.LeBaseActivity;
import cn.calvito.v4.commonres.base.WebActivity;
import cn.calvito.v4.commonsdk.adapter.StringPair;
import cn.calvito.v4.commonsdk.utils.ScreenUtils;
import cn.calvito.v4.commonsdk.utils.SizeUtils2;
import cn.calvito.v4.commonservice.view.pcview.DragHelper;
import cn.calvito.v4.commonservice.view.pcview.DraggableInfo;
import cn.calvito.v4.commonservice.view.pcview.LePhotoControlView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.GlideArms;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import logging.core.Logger2;

public class PcDetailActivity extends LeBaseActivity implements View.OnLongClickListener {


    @BindView(R.id.rcv)
    LePhotoControlView rcv;
    @BindView(R.id.tv_all_open)
    TextView tvAllOpen;
    @BindView(R.id.tv_all_night)
    TextView tvAllNight;
    @BindView(R.id.tv_all_cct_huan)
    TextView tvAllCctHuan;
    @BindView(R.id.tv_all_cct_leng)
    TextView tvAllCctLeng;
    /**
     * Screen width as ScreenUtils returns it, set in onCreate and used as the largest width the
     * control view may get.
     */
    private int screenWidth;
    /**
     * Picture entry for the "ID" extra; getFirst() is the picture name, used both for the image
     * request and for rcv.setPicPath. Stays null when there is no current family or no entry for
     * the id.
     */
    private StringPair pcViewInfo;

    /**
     * Set on the first onResume so that coming back to this screen does not load the picture
     * again.
     */
    private boolean initialized;

    /**
     * Sorts the devices placed on rcv by the controls they implement and binds the four batch
     * buttons to those groups. One device can land in several lists, for example in both
     * brightnessDevices and cctDevices. The lists are filled once per call and captured by the
     * listeners, so later changes on rcv are not seen until this runs again.
     */
    private void setupBatchActions() {
        final List<String> addedDevIds = rcv.getAddedDevIds();
        final List<SwitchControl> switches = new ArrayList<>();
        final List<BrightnessControl> brightnessDevices = new ArrayList<>();
        final List<WarmWhiteControl> cctDevices = new ArrayList<>();


        for (String addedDevId : addedDevIds) {
            // Ids are matched against the current family's device map. A missing id gives null,
            // which fails every instanceof check below. With no current family all lists stay
            // empty, so each button only shows its toast.
            if (FamilyManager2.getInstance().getCurrentFamily() != null) {
                LeDevice device = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(addedDevId);
                if (device instanceof SwitchControl) {
                    switches.add((SwitchControl) device);
                }

                if (device instanceof BrightnessControl) {
                    brightnessDevices.add((BrightnessControl) device);
                }

                if (device instanceof WarmWhiteControl) {
                    cctDevices.add((WarmWhiteControl) device);
                }
            }
        }


        tvAllOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (switches.size() == 0) {
                    ToastUtils.show(getString(R.string.tuya_no_device_switch));
                } else {
                    // The first switch decides the direction for all of them: if it is on, every
                    // switch is turned off, otherwise every one is turned on. For example, states
                    // [on, off] both receive turnOff, and [off, on] both receive turnOn.
                    boolean mIsOpen = switches.get(0).getSwitchStatus();
                    for (SwitchControl mSwitch : switches) {
                        if (mIsOpen) {
                            mSwitch.turnOff();
                        } else {
                            mSwitch.turnOn();
                        }
                    }
                }

            }
        });


        tvAllNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (brightnessDevices.size() == 0) {
                    ToastUtils.show(getString(R.string.tuya_no_device_bright));
                } else {
                    for (BrightnessControl mBright : brightnessDevices) {
                        // Every dimmable device gets the same brightness value 10, whatever its
                        // current level.
                        mBright.changeBrightness(10);
                    }
                }

            }
        });

        tvAllCctHuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cctDevices.size() == 0) {
                    ToastUtils.show(getString(R.string.tuya_no_device_cct));
                } else {
                    for (WarmWhiteControl mCct : cctDevices) {
                        // Sends 0 to every tunable-white device; the other CCT button below sends
                        // 1000 to the same list instead.
                        mCct.changeWy(0);
                    }
                }

            }
        });

        tvAllCctLeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cctDevices.size() == 0) {
                    ToastUtils.show(getString(R.string.tuya_no_device_cct));
                } else {
                    for (WarmWhiteControl mCct : cctDevices) {
                        mCct.changeWy(1000);
                    }

                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bound views are first used in the delayed callback from onResume and in
        // setupBatchActions, and both run after this call.
        ButterKnife.bind(this);

        final float scale = ScreenUtils.getScreenWidth(this);

        // Multiplying by 10 and dividing by 10 leaves the value unchanged; the cast only drops the
        // fraction, so for example 1080.0 becomes 1080.
        screenWidth = (int) (scale * 10 / 10);
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_detail_pc, null);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_pv);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // With no current family, pcViewInfo stays null and the screen stays open; the image load
        // in onResume is then skipped.
        String id = getIntent().getStringExtra("ID");
        if (FamilyManager2.getInstance().getCurrentFamily() != null) {
            pcViewInfo = FamilyManager2.getInstance().getCurrentFamily().getPcViewHashMap().get(id);

            // An unknown id closes the screen; a delayed load that onResume still starts is then
            // skipped.
            if (pcViewInfo == null) {
                ToastUtils.show("error");
                finish();
            } else {
                setTitle(getString(R.string.tuya_pv));
            }
        }

        int padding =ScreenUtils.dp2px(this, 8);
        getIvRight().setPadding(padding, padding, padding, padding);
        getPublic_iv_right2().setPadding(padding, padding, padding, padding);

        // The second right-hand icon opens the help page in WebActivity, passing its title and
        // address through the TITLE and URL extras.
        setImageView(R.id.public_iv_right2, R.drawable.public_ic_help, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PcDetailActivity.this, WebActivity.class);
                intent.putExtra("TITLE", getString(R.string.tuya_help));
                intent.putExtra("URL", "https://help.example/docs/photo-control?#");
                startActivity(intent);
            }
        });

        // Opens PcSettingActivity; because the picture loads only once, returning from settings
        // does not reload this screen.
        setImageView(R.id.public_iv_right, R.drawable.ic_left_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PcDetailActivity.this, PcSettingActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Starts dragging the pressed view and hands rcv the DraggableInfo stored as the view's tag,
     * so that tag must hold one. Returning false reports the long click as not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        DragHelper.startDragView(v);
        rcv.setDragInfo((DraggableInfo) v.getTag());
        return false;
    }


    @Override
    @SuppressLint("CheckResult")
    protected void onResume() {
        super.onResume();
        // The flag is set before the timer starts, so another resume during the 500 ms wait does
        // not start a second load.
        if (!initialized) {
            initialized = true;
            showLoading(getString(R.string.tuya_loading));
            // The work waits 500 ms and then runs on the main thread, because it changes views and
            // closes the loading dialog.
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (pcViewInfo == null) {
                                dismissDialog();
                                return;
                            }
                            rcv.setEditMode(false);
                            rcv.setCanAllControl(true);
                            rcv.setCanIntoDetail(false);

                            RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // The dialog is closed here on success, on failure below, and
                                    // by the early return above, so every outcome ends the loading
                                    // state.
                                    dismissDialog();

                                    int originWidth = resource.getMinimumWidth();
                                    int originHeight = resource.getMinimumHeight();

                                    Logger2.debug("onResourceReady:" + originWidth + "_" + originHeight);

                                    LinearLayout.LayoutParams params;

                                    int width, height;

                                    // The free height for the picture is the screen height less
                                    // 112 dp and less 130 dp (65 dp twice).
                                    float allHeight = (float) ScreenUtils.getScreenHeight(PcDetailActivity.this);
                                    int margins = (int) ScreenUtils.dp2px(PcDetailActivity.this, 112);

                                    int bottomHeight = SizeUtils2.dp2px(PcDetailActivity.this, 65 * 2.0f);

                                    // Portrait pictures fill the free height, landscape ones the screen width and get centered
                                    int topMargin, bottomMargin;
                                    // Example on a 1080x2340 screen at 3x density, where the free
                                    // height is 2340 - 336 - 390 = 1614. A 600x800 picture first
                                    // gets 1210x1614, which is wider than 1080, so it is clamped
                                    // to 1080x1440. A square picture takes the else branch.
                                    if (originHeight > originWidth) {
                                        height = (int) (allHeight - margins - bottomHeight);
                                        width = originWidth * height / originHeight;
                                        if (width > screenWidth) {
                                            width = screenWidth;
                                            height = originHeight * width / originWidth;
                                        }
                                        topMargin = 0;
                                        bottomMargin = 0;
                                    } else {
                                        // Example: on the same screen an 800x600 picture becomes
                                        // 1080x810, and the top and bottom margins are each (2340
                                        // - 810 - 336 - 390) / 2 = 402. Integer division truncates
                                        // every size.
                                        width = screenWidth;
                                        height = originHeight * (width) / originWidth;
                                        topMargin = (int) (allHeight - height - margins - bottomHeight) / 2;
                                        bottomMargin = topMargin;
                                    }

                                    // The same size goes to the layout params and to
                                    // setCanvasSize, so the drawing area matches the picture
                                    // shown.
                                    params = new LinearLayout.LayoutParams(width, height);
                                    params.topMargin = topMargin;
                                    params.bottomMargin = bottomMargin;
                                    rcv.setLayoutParams(params);
                                    rcv.setCanvasSize(width, height);

                                    // The batch buttons get listeners only here, after the view is
                                    // sized and the saved entry is given to rcv. Before a
                                    // successful load, this class sets no listener on them.
                                    if (pcViewInfo != null) {

                                        rcv.setPicPath(pcViewInfo.getFirst());
                                        rcv.setPcViewSaveInfoBean(pcViewInfo);
                                        setupBatchActions();
                                    }
                                    // Returning false lets Glide still put the drawable into rcv's
                                    // background view.
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    dismissDialog();
                                    // False leaves the failure to Glide's target; after a failed
                                    // load no batch actions are wired.
                                    return false;
                                }
                            };

                            // The early return above keeps pcViewInfo non-null here; the picture
                            // name is appended to a fixed server path.
                            GlideArms.with(PcDetailActivity.this)
                                    .load("http://app.lamps.example/native/app/v4/image/" + pcViewInfo.getFirst())
                                    .listener(requestListener)
                                    .into(rcv.getIvBg());
                        }
                    });
        }
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    /**
     * Left empty: nothing is injected for this screen.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
