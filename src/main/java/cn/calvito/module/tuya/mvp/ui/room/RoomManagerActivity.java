/*
 * Shows the rooms of one family, picked by the "familyId" intent extra, in a drag-sortable list,
 * and lets the user add, delete and reorder them through the Tuya home API. initData looks the
 * family up in FamilyManager2's data, then builds the adapter and the home instance, or finishes
 * the screen if no family is found. A top-bar button toggles between view and edit mode. Leaving
 * edit mode after a drag sends the new order of room ids to the server and, on success, writes
 * positions back into the family and posts a notify event. Add and delete call the server first
 * and change the local family and adapter only in their success callbacks.
 */
package cn.calvito.module.tuya.mvp.ui.room;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.utils.TuyaAdapter;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeRoom;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonres.view.dslv.DragSortListView;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

import logging.core.Logger2;

import org.greenrobot.eventbus.EventBus;

public class RoomManagerActivity extends LeNoMvpBaseActivity implements RoomListAdapter.RoomDeleteListener, View.OnClickListener {


    @BindView(R.id.dslv_room)
    DragSortListView dslvRoom;
    @BindView(R.id.tv_add_room)
    TextView tvAddRoom;
    /**
     * Created in initData only when the family exists; each server action checks it for null, so
     * without a family those actions do nothing.
     */
    private ITuyaHome tuyaHome;
    private RoomListAdapter roomAdapter;
    /**
     * Starts false so the screen opens in view mode; initData applies it through setEditMode.
     */
    boolean editMode = false;
    /**
     * Taken from FamilyManager2's shared data, so room changes below are written straight into
     * that family.
     */
    private LeFamily family;

    // set once the user has reordered rooms by dragging
    boolean orderChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_room_manager, null);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The -1 default goes to the lookup as is; a null result is handled by the else branch
        // below.
        long familyId = getIntent().getLongExtra("familyId", -1);
        family = FamilyManager2.getInstance().getFamilyData().get(familyId);

        // Runs before the adapter exists, so only the top-bar button and the add-room visibility
        // are set now.
        setEditMode(editMode);

        if (family != null) {

            // Only drop changes data; drag and remove just log. A drop from 0 to 2 takes item 0
            // out, which shifts the list, then inserts it at index 2 of the shortened list.
            // Setting orderChanged makes the finish button send the new order.
            dslvRoom.setDropListener(new DragSortListView.DragSortListener() {
                @Override
                public void drop(int from, int to) {
                    Logger2.log("drop");
                    orderChanged = true;
                    if (roomAdapter != null) {
                        LeRoom item = roomAdapter.getItem(from);
                        roomAdapter.remove(from);
                        roomAdapter.insert(item, to);
                    }
                }

                @Override
                public void drag(int from, int to) {
                    Logger2.log("drag");
                }

                @Override
                public void remove(int which) {
                    Logger2.log("remove");
                }
            });
            dslvRoom.setDragEnabled(true);

            // Gives the starting order; pos values are rewritten from list indexes when the order
            // is saved.
            List<LeRoom> rooms = family.sortRooms();
            roomAdapter = new RoomListAdapter(this, family.getFamilyId(), rooms);
            roomAdapter.setDeleteListener(this);
            dslvRoom.setAdapter(roomAdapter);
            tuyaHome = TuyaHomeSdk.newHomeInstance(family.getFamilyId());
            tvAddRoom.setOnClickListener(this);
        } else {
            ToastHelper.showToast("family data error");
            finish();
        }
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_room_manage);
    }

    /**
     * Swaps the top-bar button each time: in edit mode it reads finish and hides add-room,
     * otherwise it reads edit and shows add-room.
     */
    private void setEditMode(boolean isEdit) {
        editMode = isEdit;
        if (editMode) {
            tvAddRoom.setVisibility(View.GONE);
            setRightTextViewText(getString(R.string.tuya_finish), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If nothing was dragged, finishing just returns to view mode with no server
                    // call.
                    if (orderChanged) {
                        if (roomAdapter != null) {
                            List<LeRoom> rooms = roomAdapter.getDatas();
                            final List<Long> roomIds = new ArrayList<>();
                            if (rooms != null) {
                                // Each room's pos becomes its list index, so the third row gets
                                // pos 2, and the ids are collected in the same order for sortRoom.
                                for (int i = 0; i < rooms.size(); i++) {
                                    rooms.get(i).setPos(i);
                                    roomIds.add(rooms.get(i).getRoomId());
                                }
                            }
                            if (tuyaHome != null) {
                                tuyaHome.sortRoom(roomIds, new IResultCallback() {
                                    @Override
                                    public void onError(String code, String error) {
                                        // On failure the message is shown and edit mode ends; the
                                        // family map and the event bus are not touched.
                                        ToastHelper.showToast(error);
                                        setEditMode(false);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        // store the new order locally and notify listeners
                                        for (LeRoom room : rooms) {
                                            // Rooms are written into the family looked up by
                                            // familyId in initData.
                                            family.getRoomData().put(room.getRoomId(), room);
                                        }
                                        // The family is stored back under its id, then an
                                        // LeAppNotifyMessage with code 1 is posted on the default
                                        // EventBus.
                                        FamilyManager2.getInstance().getFamilyData().putWithoutNotify(family.getFamilyId(), family);
                                        EventBus.getDefault().post(new LeAppNotifyMessage(1, null));
                                        setEditMode(false);
                                    }
                                });
                            }
                        }
                    } else {
                        setEditMode(false);
                    }
                }
            });
        } else {
            tvAddRoom.setVisibility(View.VISIBLE);
            setRightTextViewText(getString(R.string.tuya_edit), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setEditMode(true);
                }
            });
        }

        // Null on the call from initData; afterwards the adapter gets the new mode and redraws its
        // rows.
        if (roomAdapter != null) {
            roomAdapter.setEditMode(editMode);
            roomAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Registered only on tvAddRoom, so this handler always opens the add-room dialog, themed
        // dark or light by the FUN_DARK_THEME flag.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(RoomManagerActivity.this);
        boolean isDarkTheme = FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME");
        builder.theme(isDarkTheme ? Theme.DARK : Theme.LIGHT);
        builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
        builder.title(R.string.tuya_input_room_name);
        builder.content(R.string.tuya_common_word);
        builder.input(
                "",
                "",
                new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        if (tuyaHome != null) {
                            // The typed text goes to the server as the new room name; inputRange
                            // below limits it to 1 to 15 characters.
                            tuyaHome.addRoom(input.toString(), new ITuyaRoomResultCallback() {
                                @Override
                                public void onError(String errorCode, String errorMsg) {
                                    ToastHelper.showToast(errorMsg);
                                }

                                @Override
                                public void onSuccess(RoomBean bean) {
                                    Logger2.log("添加房间成功");
                                    // The returned bean is converted to an LeRoom and added both
                                    // to the family's room data and to the end of the adapter
                                    // list.
                                    LeRoom leRoom = TuyaAdapter.adaptRoom(bean);
                                    family.getRoomData().put(leRoom.getRoomId(),leRoom);
                                    roomAdapter.getDatas().add(leRoom);
                                    roomAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                })
        ;
        builder.inputRange(1, 15);
        builder.positiveText(R.string.tuya_ok);
        builder.negativeText(R.string.tuya_cancel);
        builder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
        builder.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null until initData has built the adapter. Reloading from the family's sorted rooms
        // drops any drag order not yet saved.
        if (roomAdapter != null) {
            roomAdapter.setDatas(family.sortRooms());
        }
    }

    @Override
    public void deleteRoom(final LeRoom room) {
        if (tuyaHome != null) {
            tuyaHome.removeRoom(room.getRoomId(), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    ToastHelper.showToast(error);
                }

                @Override
                public void onSuccess() {
                    family.getRoomData().del(room.getRoomId());
                    if (roomAdapter != null) {
                        roomAdapter.removeRoom(room);
                        roomAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

}
