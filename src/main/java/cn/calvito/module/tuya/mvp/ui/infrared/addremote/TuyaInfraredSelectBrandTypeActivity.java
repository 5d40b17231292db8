/*
 * Shows the brands of infrared remotes that a Tuya infrared hub can use, lets the user find one by
 * scrolling, by letter index or by typed or spoken search, and opens pairing for the chosen brand.
 * initData checks that the intent's ID names an infrared hub, wires the views and calls
 * loadBrands. loadBrands requests the brand map from the cloud and fills brandItems for the
 * adapter and brandList for id lookup. filterBrands reads brandItems on a worker thread. When
 * pairing returns RESULT_OK, this screen returns it too and closes.
 */
package cn.calvito.module.tuya.mvp.ui.infrared.addremote;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.device.LeTuyaInfraredCenterBean;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.commonsdk.event.LeSdkVoiceMessage;
import cn.calvito.commonvoice.main.input.VoiceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvirio.CharacterParser;
import com.syvirio.CityListUtils;
import com.syvirio.PinyinComparator;
import com.syvirio.CityAdapter;
import com.syvirio.City;
import com.syvirio.SideBar;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IRequestCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuyaInfraredSelectBrandTypeActivity extends TuyaNoMvpActivity {
    @BindView(R.id.lv_select_conent)
    ListView lvSelectConent;
    @BindView(R.id.tv_hot_key)
    TextView tvHotKey;
    @BindView(R.id.sb_sidrbar)
    SideBar sbSidrbar;
    @BindView(R.id.et_seacher_type)
    EditText etSeacherType;
    @BindView(R.id.iv_seacher_del)
    ImageView ivSeacherDel;
    @BindView(R.id.iv_seacher_voive)
    ImageView ivSeacherVoive;
    @BindView(R.id.tuya_srl_select_conent)
    SmartRefreshLayout tuyaSrlSelectConent;

    /**
     * Brand id and name pairs from the last load. Item clicks look up the id here by the name
     * shown in the list.
     */
    private List<BrandEntry> brandList;

    /**
     * 品牌数据
     */
    private List<City> brandItems;
    private CityAdapter brandAdapter;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser pinyinHelper;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator brandComparator;
    /**
     * Device type id from the intent. It is sent both in the brand request and to the pairing
     * screen.
     */
    private String devTypeId;

    private String devId;

    private LeTuyaInfraredCenterBean infraredCenter;
    private String productId;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_select_remote_brand, null);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_select_brand);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // ID names the hub in the current family's device data. productId from the intent is only
        // forwarded to pairing, while the brand request uses the hub's own product id.
        devId = getIntent().getStringExtra("ID");
        devTypeId = getIntent().getStringExtra("devTypeId");
        productId = getIntent().getStringExtra("productId");
        LeDevice leDevice = (LeDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(devId);
        // Without a matching infrared hub there is nothing to request brands for, so the screen
        // closes at once.
        if (leDevice == null) {
            finish();
            return;
        }
        if (!(leDevice instanceof LeTuyaInfraredCenterBean)) {
            finish();
            return;
        }
        infraredCenter = (LeTuyaInfraredCenterBean) leDevice;
        pinyinHelper = CharacterParser.getInstance();
        brandComparator = new PinyinComparator();
        brandAdapter = new CityAdapter(this, null);
        brandAdapter.setItemTextColor(getResources().getColor(R.color.public_theme_item_text));
        brandAdapter.setSelectTextColor(getResources().getColor(R.color.public_theme_select_text));
        brandAdapter.setItemBackgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
        lvSelectConent.setAdapter(brandAdapter);
        sbSidrbar.setTextColorNor(getResources().getColor(R.color.public_theme_item_text));
        sbSidrbar.setTextColorSelect(getResources().getColor(R.color.public_theme_select_text));
        sbSidrbar.setTextView(tvHotKey);
        sbSidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // getPositionForSection gives the first row under that letter, or -1 when no brand
                // is grouped there, in which case the list stays where it is.
                int position = brandAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lvSelectConent.setSelection(position);
                }
            }
        });
        etSeacherType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box hides the delete icon. Every change refilters, including the
                // empty one, which restores the full list.
                if (editable.length() == 0) {
                    ivSeacherDel.setVisibility(View.GONE);
                }
                filterBrands(editable.toString());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // count is the number of inserted characters, so the icon appears on typing or
                // pasting but not on deleting.
                if (count > 0 && ivSeacherDel.getVisibility() != View.VISIBLE) {
                    ivSeacherDel.setVisibility(View.VISIBLE);
                }
            }
        });
        ivSeacherDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText also notifies the watcher above, which filters as well.
                etSeacherType.setText("");
                filterBrands("");
            }
        });
        lvSelectConent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row only gives a name, so the id is found by matching that name against
                // brandList. With duplicate names the first entry wins, and with no match nothing
                // opens.
                City item = brandAdapter.getItem(position);
                String name = item.getName();
                for (BrandEntry entry : brandList) {
                    if (entry.getBrandName().equals(name)) {
                        Intent intent = new Intent(TuyaInfraredSelectBrandTypeActivity.this, TuyaInfraredPairActivity.class);
                        intent.putExtra("brandId", entry.getBrandId());
                        intent.putExtra("devTypeId", devTypeId);
                        intent.putExtra("devId", devId);
                        intent.putExtra("brandName", name);
                        intent.putExtra("productId", productId);
                        // Request code 100 ties the pairing result to onActivityResult below.
                        startActivityForResult(intent, 100);
                        break;
                    }
                }
            }
        });

        ivSeacherVoive.setOnClickListener((view) ->
                VoiceManager.getInstance().startListening(TuyaInfraredSelectBrandTypeActivity.this, false));

        loadBrands();

        tuyaSrlSelectConent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadBrands();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A successful pairing passes RESULT_OK up to the caller and closes this screen. Any other
        // result leaves it open.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadBrands() {
        // Both callbacks end the loading dialog and the pull-to-refresh state, so the first load
        // and a refresh finish the same way.
        showLoading(getString(R.string.tuya_get_data_plz_wait));

        HashMap<String, Object> inPutMap = new HashMap<>();
        HashMap<String, String> mapExt = new HashMap<>();
        // exts carries the hub's product id as a JSON object serialized to a string inside the
        // request map.
        mapExt.put("productId", infraredCenter.getDeviceBean().getProductId());

        inPutMap.put("countryCode", "CN");
        inPutMap.put("devId", infraredCenter.getDeviceBean().getDevId());
        inPutMap.put("devTypeId", devTypeId);
        inPutMap.put("exts", new Gson().toJson(mapExt));
        // The hub's device id is sent both as devId and as gwId.
        inPutMap.put("gwId", infraredCenter.getDeviceBean().getDevId());
        inPutMap.put("vender", "3");
        TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.infrared.brand.map", "1.0", inPutMap, new IRequestCallback() {

            @Override
            public void onSuccess(Object result) {
                // The reply can arrive after the user has left, so a finishing activity is not
                // updated.
                if (isFinishing()) {
                    return;
                }
                logging.core.Logger2.log(result.toString());
                Gson gson = new Gson();
                // The result is an untyped object, so it is serialized back to JSON and parsed as
                // a map from brand id to brand name.
                String json = gson.toJson(result);

                //反序列化
                HashMap<String, String> brandMap = gson.fromJson(json, new TypeToken<HashMap<String, String>>() {
                }.getType());
                // Both lists are rebuilt on each load, so a refresh replaces earlier data rather
                // than adding to it.
                brandItems = new ArrayList<>();
                brandList = new ArrayList<>();
                for (String key : brandMap.keySet()) {
                    BrandEntry brandEntry = new BrandEntry(key, brandMap.get(key));
                    brandList.add(brandEntry);
                    City city = new City();
                    city.setName(brandEntry.getBrandName());
                    city.setData((Object) brandEntry.getBrandId());
                    //汉字转换成拼音
                    String pinyin = pinyinHelper.toPinyin(brandEntry.getBrandName());
                    // Only the first pinyin letter decides the section. A name whose pinyin starts
                    // with "h" goes under "H", while one starting with a digit such as "3" goes
                    // under "#".
                    String sortString = pinyin.substring(0, 1).toUpperCase();

                    // 正则表达式，判断首字母是否是英文字母
                    if (sortString.matches("[A-Z]")) {
                        city.setSortLetters(sortString.toUpperCase());
                    } else {
                        city.setSortLetters("#");
                    }
                    brandItems.add(city);
                }
                try {
                    // A failed sort is only printed, and the list then goes to sortAndGroup in its
                    // current order.
                    Collections.sort(brandItems, brandComparator);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                brandItems = CityListUtils.sortAndGroup(brandItems);
                // The callback is not assumed to run on the main thread, so adapter and refresh
                // layout updates are posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        brandAdapter.setData(brandItems);
                        tuyaSrlSelectConent.finishRefresh();
                    }
                });
            }

            @Override
            public void onFailure(String s, String s1) {
                // On failure the message is logged, the loading state ends and the message is shown.
                logging.core.Logger2.log(s1);
                if (isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        tuyaSrlSelectConent.finishRefresh();
                        Toast.makeText(TuyaInfraredSelectBrandTypeActivity.this, s1, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }

    /**
     * Pairs a brand id, the key of the response map, with its display name.
     */
    class BrandEntry {
        String brandId;
        String brandName;

        public BrandEntry(String brandId, String brandName) {
            this.brandId = brandId;
            this.brandName = brandName;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields through the generated
        // TuyaInfraredSelectBrandTypeActivity_ViewBinding, after the base onCreate.
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListener(LeSdkVoiceMessage message) {
        // Only messages with what 103 and a String target are handled. The text goes into the
        // search box, which fires the watcher and so filters by what was said, and the cursor
        // moves to its end.
        if (message.getWhat() == 103) {
            if (!(message.getTarget() instanceof String)) {
                return;
            }
            String text = (String) message.getTarget();
            etSeacherType.setText(text);
            etSeacherType.setSelection(text.length());
        }
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private synchronized void filterBrands(String filterStr) {
        // Each call starts its own thread and releases the lock once that thread starts, so passes
        // for quick keystrokes may run side by side, each posting its own result.
        new Thread() {
            @Override
            public void run() {
                // Any exception ends the pass without updating the list. One example is brandItems
                // still being null before the first load.
                try {
                    List<City> filterDateList = new ArrayList<>();
                    // An empty filter reuses brandItems itself, so the sort below reorders that
                    // shared list in place.
                    if (TextUtils.isEmpty(filterStr)) {
                        filterDateList = brandItems;
                    } else {
                        filterDateList.clear();
                        for (City brand : brandItems) {
                            String name = brand.getName();
                            // A brand matches if its name contains the text, or if its pinyin in
                            // all lower case or all upper case starts with it. "ha" and "HA" both
                            // match a brand whose pinyin is haier, but "Ha" matches only through
                            // the name.
                            if (name.indexOf(filterStr.toString()) != -1
                                    || pinyinHelper.toPinyin(name).toLowerCase().startsWith(filterStr.toString())
                                    || pinyinHelper.toPinyin(name).toUpperCase().startsWith(filterStr.toString())) {
                                filterDateList.add(brand);
                            }

                        }
                    }

                    // 根据a-z进行排序
                    try {
                        Collections.sort(filterDateList, brandComparator);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The anonymous Runnable needs an effectively final reference, hence this
                    // copy.
                    List<City> finalFilterDateList = filterDateList;
                    TuyaInfraredSelectBrandTypeActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            brandAdapter.updateListView(finalFilterDateList);
                        }
                    });

                } catch (Exception e) {

                }
            }
        }.start();

    }
}
