/*
 * Shows a searchable, letter-indexed list of cities and returns the chosen name to the caller.
 * initData wires the adapter, side bar, search box and voice button, then loadCities builds the
 * full list on a background thread from the city-name-to-code map and posts it to the adapter on
 * the UI thread. Each search edit runs filterCities, which filters the shared cityList on another
 * thread and posts the result back. A voice result fills the search box, which triggers the same
 * filter. Picking a row stores its code in preferences, can update the family location and
 * weather, and finishes with RESULT_OK.
 */
package cn.calvito.v4.smart.mvp.ui.activity.citys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.commonvoice.main.input.VoiceManager;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.WeatherManager;
import cn.calvito.v4.common.iot.data.city.CityCodeMap;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonsdk.event.LeSdkVoiceMessage;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;

import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;
import com.syvirio.CharacterParser;
import com.syvirio.CityAdapter;
import com.syvirio.CityListUtils;
import com.syvirio.City;
import com.syvirio.PinyinComparator;
import com.syvirio.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectCityActivity extends LeNoMvpBaseActivity {

    /**
     * Full city list, replaced by the loading thread and read by filter threads.
     */
    private List<City> cityList;
    private PinyinComparator pinyinComparator;
    private CharacterParser characterParser;
    private CityAdapter cityAdapter;
    /**
     * Taken from the autoSetFamilyCity extra; when true, a selection also relocates the current
     * family and requests weather.
     */
    private boolean autoSetFamily;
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

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_select_city, null);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.app_select_city);
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        autoSetFamily = getIntent().getBooleanExtra("autoSetFamilyCity", false);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // Created with no data; loadCities supplies the list later.
        cityAdapter = new CityAdapter(this, null);
        cityAdapter.setItemTextColor(getResources().getColor(R.color.public_theme_item_text));
        cityAdapter.setSelectTextColor(getResources().getColor(R.color.public_theme_select_text));
        cityAdapter.setItemBackgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
        lvCity.setAdapter(cityAdapter);
        sbCitySidrbar.setTextColorNor(getResources().getColor(R.color.public_theme_item_text));
        sbCitySidrbar.setTextColorSelect(getResources().getColor(R.color.public_theme_select_text));

        sbCitySidrbar.setTextView(tvHotKey);
        sbCitySidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The side bar shows the touched letter in tvHotKey and scrolls to that section's
                // first city; a letter with no section (-1) leaves the list where it is.
                int position = cityAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lvCity.setSelection(position);
                }
            }
        });
        //根据输入框输入值的改变来过滤搜索
        etSeacherType.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon as soon as characters are added; hiding it is left to
                // afterTextChanged once the text is empty.
                if (count > 0) {
                    if (ivSeacherDel.getVisibility() != View.VISIBLE) {
                        ivSeacherDel.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    ivSeacherDel.setVisibility(View.GONE);
                }
                // Every edit, including clearing, reruns the filter, and an empty string restores
                // the full list.
                filterCities(s.toString());
            }
        });
        ivSeacherDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") also reaches afterTextChanged, so the filter runs for the empty
                // string through the watcher as well as through the explicit call.
                etSeacherType.setText("");
                filterCities("");
            }
        });
        // The list stays empty until the background load posts its result.
        loadCities();
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes the adapter's current data, which is the filtered list
                // while a search is active.
                City city = cityAdapter.getItem(i);
                String cityName = city.getName();
                Intent intent = new Intent();
                intent.putExtra("CITY_NAME", cityName);
                // The code is saved under CITY_CODE: followed by the city name, so a later lookup
                // must use the same name.
                PreferenceUtils.getInstance().put("CITY_CODE:" + cityName, (Object) (String) city.getCode());
                if (autoSetFamily) {
                    if (FamilyManager2.getInstance().getCurrentFamily() != null) {
                        FamilyManager2.getInstance().getCurrentFamily().reSetLocation(cityName);
                    }
                    // The weather city is set only when FUN_MAP_LOCATION is disabled; the weather
                    // request runs either way.
                    if (!FeatureFlags.getInstance().isEnabled("FUN_MAP_LOCATION")) {
                        WeatherManager.getInstance().setCityNameAndResolveCode(cityName);
                    }
                    WeatherManager.getInstance().requestSimpleWeather();
                }
                // The caller reads the chosen name from the CITY_NAME extra.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        ivSeacherVoive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recognised speech comes back as an event handled by onListener.
                VoiceManager.getInstance().startListening(SelectCityActivity.this, false);
            }
        });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields through SelectCityActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    private void loadCities() {
        // The loading dialog stays up until the worker posts the list and dismissDialog runs on
        // the UI thread.
        showLoading(getString(R.string.app_loading_data));
        new Thread() {
            @Override
            public void run() {
                cityList = new ArrayList<>();
                HashMap<String, ?> stringStringHashMap = CityCodeMap.cityNameToCode();
                for (String cityName : new ArrayList<>(stringStringHashMap.keySet())) {
                    City cityData = new City();
                    cityData.setName(cityName);
                    cityData.setCode(stringStringHashMap.get(cityName));
                    String pinyin = characterParser.toPinyin(cityName);
                    // The sort letter is the first pinyin character in upper case; anything
                    // outside A-Z, such as a digit, is grouped under #.
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    //通过正则匹配过滤
                    if (sortString.matches("[A-Z]")) {
                        cityData.setSortLetters(sortString.toUpperCase());
                    } else {
                        cityData.setSortLetters("#");
                    }
                    cityList.add(cityData);
                }
                try {
                    // A sort failure is only logged, so sortAndGroup then receives the list in map
                    // order.
                    Collections.sort(cityList, pinyinComparator);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // sortAndGroup's returned list replaces cityList and becomes the list the filter
                // reads.
                cityList = CityListUtils.sortAndGroup(cityList);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        cityAdapter.setData(cityList);
                    }
                });
            }
        }.start();
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListener(LeSdkVoiceMessage message) {
        // Only message code 103 with a String target is handled. The text goes into the search box
        // with the cursor at its end, and the text watcher then runs the filter.
        switch (message.getWhat()) {
            case 103:
                if (message.getTarget() instanceof String) {
                    String text = (String) message.getTarget();
                    etSeacherType.setText(text);
                    etSeacherType.setSelection(text.length());
                }
                break;
        }
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private synchronized void filterCities(final String filterStr) {
        // The synchronized lock covers only creating and starting this thread, not the filtering
        // inside it.
        new Thread() {
            @Override
            public void run() {
                try {
                    List<City> filterDateList = new ArrayList<>();
                    if (TextUtils.isEmpty(filterStr)) {
                        // An empty filter reuses the cityList object itself rather than a copy, so
                        // the sort below reorders cityList in place.
                        filterDateList = cityList;
                    } else {
                        filterDateList.clear();
                        // A city matches when its name contains the filter text, or its pinyin
                        // starts with the text in all-lowercase or all-uppercase form. Typing bei
                        // or BEI matches pinyin beginning with bei, but Bei matches neither form.
                        for (City city : cityList) {
                            String name = city.getName();
                            //优先中文匹配
                            if (name.indexOf(filterStr.toString()) != -1
                                    || characterParser.toPinyin(name).toLowerCase()
                                    .startsWith(filterStr.toString())
                                    || characterParser.toPinyin(name).toUpperCase()
                                    .startsWith(filterStr.toString())) {
                                filterDateList.add(city);
                            }
                        }
                    }
                    try {
                        // 根据a-z进行排序
                        Collections.sort(filterDateList, pinyinComparator);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A final copy lets the Runnable capture the list.
                    List<City> finalFilterDateList = filterDateList;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter is updated on the UI thread with the filtered and sorted
                            // list.
                            cityAdapter.updateListView(finalFilterDateList);
                        }
                    });
                } catch (Exception ignore) {
                }
            }
        }.start();
    }
}
