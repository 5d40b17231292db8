/*
 * Renders the top header of the device screen: a family name and home icon that open a family
 * picker popup, a weather strip or a city-selection prompt, today's date, a camera button and an
 * auto-scrolling icon banner. Views are bound with ButterKnife in onCreateView and released in
 * onDestroyView. In between, initData sizes the header, applies feature-flag visibility and starts
 * the banner. Other code pushes state in through initFamilyLayout, setWeatherUI and setTempRoomId,
 * and the last room id stored is what an add-device tap passes on as GROUP_ID.
 */
package cn.calvito.v4.smart.mvp.ui.fragment.main.top;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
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
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.WeatherManager;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.banner.BannerImageHolder;
import cn.calvito.v4.commonres.base.BaseFragment2;
import cn.calvito.v4.commonres.view.CustomPopupWindow;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonsdk.utils.SizeUtils2;
import cn.calvito.v4.smart.AppSetup;
import cn.calvito.v4.smart.family.popup.FamilySelectPopup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import logging.core.Logger2;

public class DeviceTopNormalFragment extends BaseFragment2 {
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_home_icon)
    ImageView ivHomeIcon;
    /*切换家庭*/
    @BindView(R.id.tv_family_name)
    TextView tvFamilyName;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ll_add_device)
    LinearLayout llAddDevice;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_weather_temp)
    TextView tvWeatherTemp;
    @BindView(R.id.tv_weather_temp_c)
    TextView tvWeatherTempC;
    @BindView(R.id.tv_weather_city)
    TextView tvWeatherCity;
    @BindView(R.id.tv_weather_desc)
    TextView tvWeatherDesc;
    @BindView(R.id.ll_weather_top)
    LinearLayout llWeatherTop;
    /*选择城市*/
    @BindView(R.id.tv_weather_select_city_top)
    TextView tvWeatherSelectCityTop;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.cban_device)
    ConvenientBanner cbanDevice;
    Unbinder unbinder;
    /**
     * Room id sent to the add-device screen as GROUP_ID; stays -1 until setTempRoomId is called.
     */
    private long tempRoomId = -1L;
    /**
     * Holds the latest family popup so a visible one can be dismissed before the next is shown.
     */
    private CustomPopupWindow popup;

    private void showFamilyPopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        // A new popup is built on every call rather than reused.
        popup = FamilySelectPopup.createPopup(getActivity(), ivHomeIcon);
        // center the 138dp wide popup under the family name
        int xoff = tvFamilyName.getWidth() / 2;
        // Worked example: a 200px-wide name gives xoff 100, and 138dp at density 3 is 414px, so
        // the x offset is 100 - 207 = -107.
        popup.showAsDropDown(tvFamilyName, xoff - SizeUtils2.dp2px(getActivity(), 138.0F) / 2, 0);
    }


    @Override
    public void setData(@Nullable Object data) {

    }


    /**
     * Feeds the header icon list into the banner, with one BannerImageHolder per page inflated
     * from public_item_top_device. Page dots are shown only when there are at least two icons, and
     * pages turn every 3000 ms.
     */
    private void initBanner() {
        ArrayList<Integer> icons = AppSetup.getDeviceHeaderIcons();
        cbanDevice.setPages(new CBViewHolderCreator() {
            @Override
            public BannerImageHolder createHolder(View itemView) {
                return new BannerImageHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.public_item_top_device;
            }
        }, icons);
        if (AppSetup.getDeviceHeaderIcons().size() > 1) {
            cbanDevice.setPageIndicator(new int[]{R.drawable.public_ic_page_indicator, R.drawable.public_ic_page_indicator_focused});
            cbanDevice.setPointViewVisible(true);
        } else {
            cbanDevice.setPointViewVisible(false);
        }
        cbanDevice.startTurning(3000L);
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Shows the given family's name, or the pull-to-refresh hint when it is null, and makes both
     * the name and the home icon open the family popup. Returns early when the views are unbound,
     * which is the case before onCreateView and after unbind nulls tvFamilyName.
     */
    public void initFamilyLayout(LeFamily last) {
        if (tvFamilyName == null) {
            return;
        }
        if (last != null) {
            Logger2.log("initFamilyLayout:" + last.getName());
            tvFamilyName.setText(last.getName());
        } else {
            tvFamilyName.setText(getString(R.string.app_hint_pull_refresh));
        }
        // setOnClickListener replaces any earlier listener, so repeated calls do not stack
        // handlers.
        tvFamilyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFamilyPopup();

            }
        });

        ivHomeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFamilyPopup();
            }
        });
    }

    /**
     * Safe to call from any thread, because the work is posted to the UI thread; nothing happens
     * when the fragment has no activity. It first shows the weather strip and hides the city
     * prompt, may reverse that for the current family, then fills the city, temperature,
     * description and date.
     */
    public void setWeatherUI() {
        Logger2.log("setWeatherUI:");
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvWeatherSelectCityTop.setVisibility(View.GONE);
                    llWeatherTop.setVisibility(View.VISIBLE);
                    // With no current family the default visibility above stands and only the
                    // texts are filled.
                    LeFamily lastFamily = FamilyManager2.getInstance().getCurrentFamily();
                    if (lastFamily != null) {
                        // With map location enabled, a family counts as unlocated when both
                        // coordinates are exactly zero; otherwise an empty city code from
                        // WeatherManager means no city is set.
                        if (FeatureFlags.getInstance().isFlagSet("FUN_MAP_LOCATION")) {
                            if (lastFamily.getLon() == 0 && lastFamily.getLat() == 0) {
                                // Admins get the select-city prompt, which opens the weather page;
                                // other members see neither the prompt nor the weather strip.
                                if (lastFamily.isAdmin()) {
                                    tvWeatherSelectCityTop.setVisibility(View.VISIBLE);
                                    llWeatherTop.setVisibility(View.GONE);
                                    tvWeatherSelectCityTop.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            WeatherManager.getInstance().showWeatherPage();
                                        }
                                    });
                                } else {
                                    tvWeatherSelectCityTop.setVisibility(View.GONE);
                                    llWeatherTop.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (TextUtils.isEmpty(WeatherManager.getInstance().getCityCode())) {
                                if (lastFamily.isAdmin()) {
                                    tvWeatherSelectCityTop.setVisibility(View.VISIBLE);
                                    llWeatherTop.setVisibility(View.GONE);
                                    tvWeatherSelectCityTop.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            WeatherManager.getInstance().showWeatherPage();
                                        }
                                    });
                                } else {
                                    tvWeatherSelectCityTop.setVisibility(View.GONE);
                                    llWeatherTop.setVisibility(View.GONE);
                                }
                            }
                        }

                    }
                    // The texts are set whichever visibility branch ran above.
                    tvWeatherCity.setText(WeatherManager.getInstance().getCityName());
                    tvWeatherTemp.setText(WeatherManager.getInstance().getWeatherInfo());
                    tvWeatherDesc.setText(WeatherManager.getInstance().getCityWeather());
                    // Four-digit year, then two-digit month and day, separated by slashes in the
                    // device's default locale.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                    tvDate.setText(dateFormat.format(new Date()));
                }
            });
        }

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent container.
        return View.inflate(getContext(), R.layout.fragment_device_top, null);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        TypedValue typedValue = new TypedValue();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The header's top margin is the theme's action bar height converted to pixels. If the
        // theme does not resolve actionBarSize, the status bar height is used instead.
        if (requireContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, requireContext().getResources().getDisplayMetrics());
            layoutParams.topMargin = actionBarHeight;
        } else {
            layoutParams.topMargin = MyApplication.getInstance().getStatusBarHeight();
        }
        // These params replace whatever rlTop had, giving it full width and wrapping height.
        rlTop.setLayoutParams(layoutParams);
        ivCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A camera tap is posted on the default EventBus as a LeAppNotifyMessage built
                // from 4 and 2, for whatever subscriber handles it.
                EventBus.getDefault().post(new LeAppNotifyMessage(4, 2));
            }
        });
        // The Family and Camera flags hide their controls with GONE, so the controls take no space
        // when off.
        tvFamilyName.setVisibility(FeatureFlags.getInstance().isFlagSet("Family") ? View.VISIBLE : View.GONE);
        ivHomeIcon.setVisibility(FeatureFlags.getInstance().isFlagSet("Family") ? View.VISIBLE : View.GONE);
        ivCamera.setVisibility(FeatureFlags.getInstance().isFlagSet("Camera") ? View.VISIBLE : View.GONE);
        initBanner();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view returned by super.onCreateView; the unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and detaches the two click listeners; a second unbind on the
        // same binding throws.
        unbinder.unbind();
    }

    /**
     * Handles taps from the two rows wired in the binding class.
     */
    @OnClick({R.id.ll_add_device, R.id.ll_weather_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_device:
                LeFamily currentFamily = FamilyManager2.getInstance().getCurrentFamily();
                // With no current family the tap does nothing.
                if (currentFamily != null) {
                    // Admins open the add-device type screen through ARouter with the stored room
                    // id. Other members get a not-admin dialog, themed dark or light by
                    // FUN_DARK_THEME.
                    if (currentFamily.isAdmin()) {
                        Postcard postcard = ARouter.getInstance().build("/app/SelectAddDeviceTypeActivity");
                        postcard.withLong("GROUP_ID", tempRoomId);
                        postcard.navigation();
                    } else {
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
                        boolean isDarkTheme = FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME");
                        builder.theme(isDarkTheme ? Theme.DARK : Theme.LIGHT);
                        builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                        builder.title(R.string.app_sorry);
                        builder.content(R.string.app_hint_not_admin_cant_do);
                        builder.positiveText(R.string.app_sorry);
                        builder.positiveColor(getContext().getResources().getColor(R.color.public_theme_select_text));
                        builder.show();
                    }
                }

                break;
            case R.id.ll_weather_top:
                // Opens the weather page, then falls into default, which only breaks.
                WeatherManager.getInstance().showWeatherPage();
            default:
                break;
        }
    }

    /**
     * Only stores the id; it is read when the add-device row is tapped.
     */
    public void setTempRoomId(long tempRoomId) {
        Logger2.log("setTempRoomId:" + tempRoomId);
        this.tempRoomId = tempRoomId;
    }
}
