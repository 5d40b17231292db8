/*
 * Lets the user create a family with a name, a location and a set of rooms. The name and new rooms
 * come from `MaterialDialog` inputs. The location comes from a city picker started with request
 * code 100, which is the map picker when `FUN_MAP_LOCATION` is set and the list picker otherwise.
 * `saveFamily` opens that picker and sets `savePending` if no location has been chosen yet, and a
 * successful pick in `onActivityResult` resumes the save. Once a location exists, it builds a
 * `BaseLeFamily` from the selected rooms and passes it to the family listener. `submitting` blocks
 * repeat saves until an `EventLeFamilyMessage` reports the outcome.
 */
package cn.calvito.v4.smart.mvp.ui.activity.family;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.BaseLeFamily;
import cn.calvito.v4.common.iot.data.bean.CommonSelectItem;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeRoom;
import cn.calvito.v4.common.iot.data.event.EventLeFamilyMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonsdk.utils.ToastHelper;
import cn.calvito.v4.commonsdk.utils.TipHelper;
import cn.calvito.v4.smart.mvp.ui.activity.citys.SelectCityActivity;
import cn.calvito.v4.smart.mvp.ui.activity.citys.SelectCityByMapActivity;
import cn.calvito.v4.smart.mvp.ui.activity.family.selectroom.RoomSelectAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("Registered")
public class AddFamilyActivity extends LeNoMvpBaseActivity {
    @BindView(R.id.tv_family_name)
    TextView tvFamilyName;
    @BindView(R.id.tv_family_location)
    TextView tvFamilyLocation;
    @BindView(R.id.lv_rooms)
    ListView lvRooms;
    @BindView(R.id.tv_add_room)
    TextView tvAddRoom;
    @BindView(R.id.iv_family_icon)
    ImageView ivFamilyIcon;
    private RoomSelectAdapter roomAdapter;

    /**
     * Becomes true only after a picker result that carries a non-empty city name; `saveFamily`
     * will not build a family until then.
     */
    boolean locationSet;

    /**
     * Coordinates are filled only by the map picker; with the list picker they keep their default
     * of 0.
     */
    private double longitude;
    private double latitude;

    /**
     * Set just before the family is handed to the listener and cleared by the result event, so
     * repeated taps on finish do nothing in between.
     */
    private boolean submitting;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The top-bar finish text is the only place a save starts by hand.
        setRightTextViewText(getString(R.string.app_finish), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveFamily();
            }
        });
        List<CommonSelectItem> list = new ArrayList<>();
        // A package name containing "zdgd" gets a single default room; every other package gets
        // the `default_rooms` array.
        if (getPackageName().contains("zdgd")) {
            list.add(new CommonSelectItem("房间1"));
        } else {
            String[] defaultRooms = getResources().getStringArray(R.array.default_rooms);
            for (String defaultRoom : defaultRooms) {
                list.add(new CommonSelectItem(defaultRoom));
            }
        }
        // All default rooms start selected, so saving without touching the list creates every one
        // of them.
        for (CommonSelectItem listItem : list) {
            listItem.setSelect(true);
        }
        roomAdapter = new RoomSelectAdapter(this, new ArrayList<>(list));
        lvRooms.setAdapter(roomAdapter);
        lvRooms.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap flips the item's selection; a selected room that is tapped is left out of
                // the saved family.
                if (roomAdapter != null) {
                    CommonSelectItem item = (CommonSelectItem) roomAdapter.getItem(i);
                    item.setSelect(!item.isSelect());
                    roomAdapter.notifyDataSetChanged();
                }
            }
        });

        tvFamilyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(AddFamilyActivity.this);
                builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                builder.title(getString(R.string.app_hint_input_family_name));
                builder.content(getString(R.string.app_common_word));
                builder.input("", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog materialDialog, CharSequence input) {
                        // The entered text replaces the displayed name directly; the name is later
                        // read back from this view when saving.
                        tvFamilyName.setText(input.toString());
                    }
                });
                // The dialog accepts only input between 1 and 15 characters.
                builder.inputRange(1, 15);
                builder.positiveText(getString(R.string.app_dialog_ok));
                builder.negativeText(getString(R.string.app_dialog_cancel));
                builder.positiveColor(getResources().getColor(R.color.public_theme_select_text));
                builder.negativeColor(getResources().getColor(R.color.public_theme_select_text));
                builder.show();
            }
        });
        tvFamilyLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A manual location pick clears any pending save, so choosing a city here does not
                // submit the family by itself.
                savePending = false;
                if (FeatureFlags.getInstance().isFlagSet("FUN_MAP_LOCATION")) {
                    Intent intent = new Intent(AddFamilyActivity.this, SelectCityByMapActivity.class);
                    // Request code 100 is the one `onActivityResult` checks.
                    startActivityForResult(intent, 100);
                } else {
                    Intent intent = new Intent(AddFamilyActivity.this, SelectCityActivity.class);
                    startActivityForResult(intent, 100);
                }
            }
        });
        tvAddRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(AddFamilyActivity.this);
                builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                builder.title(getString(R.string.app_input_room_name));
                builder.content(getString(R.string.app_common_word));
                builder.input("", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog materialDialog, CharSequence input) {
                        // Names are compared exactly, case included; a duplicate shows a toast and
                        // leaves the list unchanged.
                        if (roomAdapter != null) {
                            for (CommonSelectItem item : roomAdapter.getDatas()) {
                                if (item.getName().equals(input.toString())) {
                                    ToastHelper.showToast(getString(R.string.app_hint_cant_add_repeat) + input.toString());
                                    return;
                                }
                            }
                            // A new room starts selected and is added at the end of the adapter's
                            // list.
                            CommonSelectItem item = new CommonSelectItem(input.toString());
                            item.setSelect(true);
                            roomAdapter.getDatas().add(item);
                            roomAdapter.notifyDataSetChanged();
                        }

                    }
                });
                builder.inputRange(1, 15);
                builder.positiveText(getString(R.string.app_dialog_ok));
                builder.negativeText(getString(R.string.app_dialog_cancel));
                builder.positiveColor(getResources().getColor(R.color.public_theme_select_text));
                builder.negativeColor(getResources().getColor(R.color.public_theme_select_text));
                builder.show();
            }
        });
    }

    /**
     * Set by `saveFamily` when it has to fetch a location first, so that a successful pick
     * continues the save.
     */
    private boolean savePending = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Other request codes, cancelled pickers and null data fall through to the superclass
        // untouched.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            if (FeatureFlags.getInstance().isFlagSet("FUN_MAP_LOCATION")) {
                String city = data.getStringExtra("city");
                // The coordinates are stored before the city check, so they are overwritten even
                // when the city turns out to be empty.
                latitude = data.getDoubleExtra("latitude", 0);
                longitude = data.getDoubleExtra("longitude", 0);
                if (!TextUtils.isEmpty(city)) {
                    tvFamilyLocation.setText(city);
                    locationSet = true;
                    if (savePending) {
                        saveFamily();
                    }
                }
            } else {
                // The list picker returns only a city name; latitude and longitude stay as they
                // were.
                String cityName = data.getStringExtra("CITY_NAME");
                if (!TextUtils.isEmpty(cityName)) {
                    tvFamilyLocation.setText(cityName);
                    locationSet = true;
                    if (savePending) {
                        saveFamily();
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void saveFamily() {
        // Returns while a create request is in flight.
        if (submitting) {
            return;
        }
        if (!locationSet) {
            // The save is deferred: the picker opens, and the result handler calls this method
            // again if a city comes back.
            savePending = true;
            if (FeatureFlags.getInstance().isFlagSet("FUN_MAP_LOCATION")) {
                Intent intent = new Intent(this, SelectCityByMapActivity.class);
                startActivityForResult(intent, 100);
            } else {
                Intent intent = new Intent(this, SelectCityActivity.class);
                startActivityForResult(intent, 100);
            }

            return;
        }
        // The name and location are taken as the views display them, so the location text set by
        // the picker becomes the family's location.
        String familyName = tvFamilyName.getText().toString();
        String location = tvFamilyLocation.getText().toString();

        LeFamily lefamily = new BaseLeFamily();
        lefamily.setName(familyName);
        lefamily.setLocation(location);

        lefamily.setLat(latitude);
        lefamily.setLon(longitude);
        if (roomAdapter != null) {
            for (CommonSelectItem item : roomAdapter.getSelectedItems()) {
                if (lefamily.getRoomData() != null) {
                    // Each room's id and position equal the current room count, so selected rooms
                    // get 0, 1, 2 and so on in adapter order; with three selected rooms the ids
                    // are 0, 1 and 2.
                    LeRoom room = new LeRoom(lefamily.getRoomData().size(), item.getName());
                    room.setPos(lefamily.getRoomData().size());
                    // Rooms are inserted without notification because the family is not yet
                    // registered anywhere.
                    lefamily.getRoomData().putWithoutNotify(room.getRoomId(), room);
                }
            }
        }

        // `submitting` is set only when a listener exists; without one the call does nothing and
        // the screen stays open.
        if (FamilyManager2.getInstance().getFamilyListener() != null) {
            submitting = true;
            FamilyManager2.getInstance().getFamilyListener().createFamilyHome(lefamily);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after every close, including after a successful create; if there are still no
        // families, the family-guide route is passed to `TipHelper`.
        if (FamilyManager2.getInstance().getFamilyData().size() == 0) {
            TipHelper.showMessage("/app/FamilyGuideActivity");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventFamily(EventLeFamilyMessage eventLeFamilyMessage) {
        // 3：添加成功，4：添加失败
        if (eventLeFamilyMessage.getWhat() == 3) {
            // On code 3 the guard is cleared before the screen closes with a fade; on code 4 only
            // the guard is cleared, allowing another attempt. Any other code is ignored.
            submitting = false;
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (eventLeFamilyMessage.getWhat() == 4) {
            submitting = false;
        }
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_family_add, null);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.app_create_family);
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
