/*
 * Lets the user pick a city and returns it to the caller as an activity result with CITY_NAME,
 * CITY_ID and the LocationCity under OBJ. initData loads all cities for "cn" from the Tuya scene
 * service, gives each a pinyin sort letter, sorts and groups them, and hands them to the
 * CityAdapter shown in the list. Typing in the search box, or a voice result arriving through
 * onListener, filters that shared cityList on a background thread and posts the result to the
 * adapter on the UI thread. When the FUN_MAP_LOCATION flag is set, the device is located once
 * through AMap, and the coordinates are turned into a Tuya city that can be picked from the top
 * row.
 */
package cn.calvito.module.tuya.mvp.ui.scene.precond;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.commonvoice.main.input.VoiceManager;
import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.event.LeSdkVoiceMessage;
import cn.calvito.v4.commonsdk.utils.PermissionHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.syvirio.CharacterParser;
import com.syvirio.City;
import com.syvirio.CityAdapter;
import com.syvirio.CityListUtils;
import com.syvirio.PinyinComparator;
import com.syvirio.SideBar;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.scene.api.IResultCallback;
import com.tuya.smart.scene.model.condition.LocationCity;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.core.Logger2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuyaSelectCityActivity extends TuyaNoMvpActivity {

    /**
     * Turns Chinese city names into pinyin, which is used both for each city's sort letter and for
     * matching search input.
     */
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;

    @BindView(R.id.lv_city)
    ListView lvCity;
    @BindView(R.id.tv_hot_key)
    TextView tvHotKey;

    @BindView(R.id.sb_city_sidrbar)
    SideBar sbCitySidrbar;

    @BindView(R.id.et_seacher_type)
    EditText etSeacherType;
    @BindView(R.id.iv_seacher_del)
    ImageView ivSeacherDel;
    @BindView(R.id.iv_seacher_voive)
    ImageView ivSeacherVoive;

    /**
     * Starts with no data; loadCities fills it with the full list, and each filter result replaces
     * what it shows.
     */
    private CityAdapter adapter;

    // 全部城市列表
    private List<City> cityList;
    /**
     * Read from the caller's CITY_NAME and CITY_ID extras in initData; either stays null when the
     * extra is absent.
     */
    private String cityName;
    private String cityId;

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_select_city, null);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_select_city);
    }

    @BindView(R.id.tuya_tv_location_city_name)
    TextView tuyaTvLocationCityName;
    @BindView(R.id.tuya_ll_city_location)
    LinearLayout tuyaLlCityLocation;
    @BindView(R.id.tuya_tv_location_city_reget)
    TextView tuyaTvLocationCityReget;
    /**
     * Null until a coordinate lookup succeeds; while it is null, tapping the location row returns
     * nothing.
     */
    private LocationCity locationCity;

    @Override
    public void initData(@Nullable Bundle bundle) {
        cityName = getIntent().getStringExtra("CITY_NAME");
        cityId = getIntent().getStringExtra("CITY_ID");

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        adapter = new CityAdapter(this, null);
        adapter.setItemTextColor(getResources().getColor(R.color.public_theme_item_text));
        adapter.setSelectTextColor(getResources().getColor(R.color.public_theme_select_text));
        adapter.setItemBackgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
        lvCity.setAdapter(adapter);

        sbCitySidrbar.setTextColorNor(getResources().getColor(R.color.public_theme_item_text));
        sbCitySidrbar.setTextColorSelect(getResources().getColor(R.color.public_theme_select_text));

        //右侧侧边栏导航
        sbCitySidrbar.setTextView(tvHotKey);
        sbCitySidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A value of -1 means no city starts with that letter, so the list stays where it
                // is.
                if (position != -1) {
                    lvCity.setSelection(position);
                }
            }
        });

        etSeacherType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // count is the number of inserted characters, so the delete icon shows as soon as any
                // text is added. It is hidden again only when the field becomes empty.
                if (count > 0 && ivSeacherDel.getVisibility() != View.VISIBLE) {
                    ivSeacherDel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Hides the clear icon once the box is emptied, pairing with onTextChanged, which
                // shows it.
                if (editable.length() == 0) {
                    ivSeacherDel.setVisibility(View.GONE);
                }
                // 根据输入框输入值的改变来过滤搜索
                filterCities(editable.toString());
            }
        });

        ivSeacherDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText fires the TextWatcher, which also hides this icon and filters with an
                // empty string, so the full list comes back.
                etSeacherType.setText("");
                filterCities("");
            }
        });
        // Asynchronous: the list stays empty and the loading dialog stays up until the service
        // answers.
        loadCities();

        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every row is a City whose data is the LocationCity set in loadCities, which is
                // why the casts below hold.
                City city = adapter.getItem(i);
                String cityName = city.getName();

                Intent intent = new Intent();
                intent.putExtra("CITY_NAME", cityName);
                // Concatenation turns the id into a String, so CITY_ID is always a String extra.
                intent.putExtra("CITY_ID", "" + ((LocationCity)city.getData()).getCityId());
                intent.putExtra("OBJ", ((LocationCity)city.getData()));
                setResult(RESULT_OK, intent);
                finish();

            }
        });

        // Returns the name and id the caller passed in; the listener set further down on this same
        // view replaces this one.
        tuyaTvLocationCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                intent.putExtra("CITY_NAME", cityName);
                intent.putExtra("CITY_ID", cityId);
                intent.putExtra("OBJ", locationCity);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        ivSeacherVoive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The recognised text comes back as an event handled by onListener.
                VoiceManager.getInstance().startListening(TuyaSelectCityActivity.this, false);
            }
        });

        tuyaTvLocationCityReget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying asks for permission again and starts a new one-shot location.
                requestLocation();
            }
        });

        // Without the flag, the location row is hidden and no permission or location request is
        // made.
        if (FeatureFlags.getInstance().isFlagSet("FUN_MAP_LOCATION")) {
            tuyaLlCityLocation.setVisibility(View.VISIBLE);
            requestLocation();
        } else {
            tuyaLlCityLocation.setVisibility(View.GONE);
        }

        // Replaces the earlier listener on this view: a tap does nothing until locationCity is
        // set, then returns the located city in the same three extras that a list pick uses.
        tuyaTvLocationCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (locationCity != null) {
                    Intent intent = new Intent();
                    intent.putExtra("CITY_NAME", locationCity.getCity());
                    intent.putExtra("CITY_ID", "" + locationCity.getCityId());
                    intent.putExtra("OBJ", locationCity);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to the inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * Runs on the main thread so that it can write to the EditText.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListener(LeSdkVoiceMessage sdkVoiceMessage) {
        int what = sdkVoiceMessage.getWhat();
        // Only code 103 with a String payload is handled. setText triggers the TextWatcher, so the
        // list is filtered by the spoken text, and the cursor is then placed at its end.
        if (what == 103) {
            if (sdkVoiceMessage.getTarget() instanceof String) {
                String result = (String) sdkVoiceMessage.getTarget();
                etSeacherType.setText(result);
                etSeacherType.setSelection(result.length());
            }
        }
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private synchronized void filterCities(String filterStr) {
        // Filtering runs off the UI thread; the adapter is touched only through runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                try {
                    final List<City> filterDateList;
                    // An empty filter shows the full list again.
                    if (TextUtils.isEmpty(filterStr)) {
                        filterDateList = cityList;
                    } else {
                        filterDateList = new ArrayList<>();
                        filterDateList.clear();
                        for (City sortModel : cityList) {
                            String name = sortModel.getName();
                            // A city matches when its name contains the text, or when its pinyin
                            // in all-lowercase or all-uppercase starts with it. If getPinyin gave
                            // "shanghai", the input "sh" or "SH" would match but "Sh" would not.
                            if (name.indexOf(filterStr.toString()) != -1 || characterParser.getPinyin(name).toLowerCase().startsWith(filterStr.toString())
                                    || characterParser.getPinyin(name).toUpperCase().startsWith(filterStr.toString())) {
                                filterDateList.add(sortModel);
                            }

                        }

                    }
                    // 根据a-z进行排序
                    try {
                        // A sorting failure is only printed, and the list keeps its current order.
                        Collections.sort(filterDateList, pinyinComparator);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.updateListView(filterDateList);
                        }
                    });

                } catch (Exception e) {
                }

            }
        }.start();

    }

    private void loadCities() {
        showLoading();
        // Fetches every city for "cn" from the Tuya scene condition service.
        TuyaHomeSdk.getSceneServiceInstance().conditionService().getLocalCityAll("cn", new IResultCallback<List<LocationCity>>() {
            @Override
            public void onSuccess(List<LocationCity> list) {
                Logger2.debug("city:" + list.size());
                // Stops before touching views or the dialog once the activity is closing.
                if (isFinishing()) {
                    return;
                }
                cityList = new ArrayList<>();
                for (LocationCity item : list) {
                    City city = new City();
                    city.setName(item.getCity());
                    city.setData(item);
                    String pinyin = characterParser.getPinyin(item.getCity());
                    // The sort letter is the first pinyin character in upper case: pinyin "xian"
                    // gives "X". Anything outside A–Z, such as a digit, is grouped under "#".
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    if (sortString.matches("[A-Z]")) {
                        city.setSortLetters(sortString.toUpperCase());
                    } else {
                        city.setSortLetters("#");
                    }
                    cityList.add(city);
                }
                // 根据a-z进行排序源数据
                try {
                    Collections.sort(cityList, pinyinComparator);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // CityListUtils groups the list after the pinyin sort; its result replaces
                // cityList and is the list that filtering later searches.
                cityList = CityListUtils.sortAndGroup(cityList);
                dismissDialog();
                adapter.setData(cityList);
            }

            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                // On failure the list stays empty and only the message is shown.
                ToastUtils.show(errorMessage);
                dismissDialog();
            }
        });
    }

    private void requestLocation() {
        PermissionHelper.requestLocationPermission(this, new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                // A new client is created on each call, including each retry.
                AMapLocationClient mLocationClient = new AMapLocationClient(getApplicationContext());
                AMapLocationListener mLocationListener = new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        Logger2.debug(new Gson().toJson(aMapLocation));
                        double aMapLatitude = aMapLocation.getLatitude();
                        double aMapLongitude = aMapLocation.getLongitude();
                        // The coordinates are passed as strings, longitude first and then
                        // latitude.
                        TuyaHomeSdk.getSceneServiceInstance().conditionService()
                                .getLocalByCoordinate(String.valueOf(aMapLongitude), String.valueOf(aMapLatitude), new IResultCallback<LocationCity>() {
                                    @Override
                                    public void onSuccess(LocationCity localCity) {
                                        // Ignores results that arrive after the activity starts
                                        // finishing.
                                        if (isFinishing()) {
                                            return;
                                        }
                                        locationCity = localCity;
                                        tuyaTvLocationCityName.setText(locationCity.getCity());
                                    }

                                    @Override
                                    public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                                    }
                                });
                    }
                };
                //设置定位监听
                mLocationClient.setLocationListener(mLocationListener);
                //初始化定位参数
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                //设置定位模式为Hight_Accuracy高精度模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置只定位一次
                mLocationOption.setOnceLocation(true);
                //设置请求超时时间
                mLocationOption.setHttpTimeOut(20000);
                // One-shot, high-accuracy mode with a 20000 ms HTTP timeout, so the listener gets
                // a single fix for each startLocation.
                mLocationClient.setLocationOption(mLocationOption);
                //启动定位
                mLocationClient.startLocation();
            }
        }, new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                // When permission is refused, the row shows the cannot-locate text and a dialog
                // explains how to allow location; its button only closes the dialog.
                tuyaTvLocationCityName.setText(R.string.tuya_cant_location);
                showHintDialog(getString(R.string.tuya_hint_no_right_to_location),getString(R.string.tuya_ask_app_for_location), new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
            }
        });

    }
}
