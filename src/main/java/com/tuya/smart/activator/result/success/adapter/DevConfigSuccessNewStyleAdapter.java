/*
 * Shows configuration results as title rows of type ITEM_SUCCESS_TEXT and device rows. A device
 * row whose fail status is empty shows success, a rename target, and a nested flex list of rooms
 * built from roomBeanList, with the rooms that already list the device marked selected. Rows with
 * a fail status show that status; for DEVICE_ALREADY_BIND they also show a feedback link. Both
 * lists are held by reference and refilled in place by setData and updateRoomData. Rename, room
 * and feedback taps go to listeners supplied through setters.
 */
package com.tuya.smart.activator.result.success.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.tuya.smart.activator.reslut.R;
import com.tuya.smart.activator.result.success.adapter.decoration.GridItemDecoration;
import com.tuya.smart.activator.result.success.bean.DevConfigFacadeBean;
import com.tuya.smart.activator.result.success.bean.DeviceBaseBean;
import com.tuya.smart.activator.result.success.bean.RoomBaseBean;
import com.tuya.smart.activator.result.success.view.ChooseFamilyView;
import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.uispecs.component.util.DrawableUtils;
import com.tuya.smart.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class DevConfigSuccessNewStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set to 0 in the constructor. Every bean type other than ITEM_SUCCESS_TEXT maps to this view
     * type.
     */
    private int ITEM_TYPE_NORMAL;
    public static int ITEM_SUCCESS_TEXT = 2;
    private final Context mContext;
    private final List<DevConfigFacadeBean> mFacadeBeans;
    /**
     * Kept by reference from the constructor. updateRoomData clears and refills this same list, so
     * the caller's list changes with it.
     */
    private final List<RoomBaseBean> roomBeanList;
    private OnConfigRoomOnClickLisenter mOnConfigRoomClickListener;
    private OnItemRenameOnClickLisenter mOnItemClickListener;


    private GotoFeedBackListener mGotoFeedBackListener;

    public DevConfigSuccessNewStyleAdapter(Context ctx, List<DevConfigFacadeBean> devConfigFacadeBeans, ArrayList<RoomBaseBean> roomBeanList) {
        this.ITEM_TYPE_NORMAL = 0;
        this.mContext = ctx;
        this.mFacadeBeans = devConfigFacadeBeans;
        this.roomBeanList = roomBeanList;
    }

    /**
     * Builds two lists in the same room order, so a tap position on the room tags indexes the
     * matching DeviceBaseBean. Example: rooms A (lists this device) and B (does not) give entries
     * [A selected, B unselected] and devices [checked, unchecked].
     */
    private void updateRoomListLayout(RecyclerView rv, DevConfigFacadeBean bean) {
        List<ChooseFamilyView.Entry> roomNameList = new ArrayList<>();
        List<DeviceBaseBean> devices = new ArrayList<>();
        for (RoomBaseBean roomBean : this.roomBeanList) {
            DeviceBaseBean deviceBaseBean = new DeviceBaseBean();
            deviceBaseBean.setRoomId(roomBean.getRoomId());
            deviceBaseBean.setDevId(bean.getDevId());
            deviceBaseBean.setChecked(false);
            List<String> deviceIdList = roomBean.getDeviceIdList();
            ChooseFamilyView.Entry entry;
            // A room with a null device id list counts as not containing the device.
            if (deviceIdList != null && deviceIdList.contains(bean.getDevId())) {
                entry = new ChooseFamilyView.Entry(roomBean.getRoomName(), true);
                deviceBaseBean.setChecked(true);
            } else {
                entry = new ChooseFamilyView.Entry(roomBean.getRoomName(), false);
                deviceBaseBean.setChecked(false);
            }
            devices.add(deviceBaseBean);
            roomNameList.add(entry);
        }

        BindRoomItemAdapter roomItemAdapter;
        // First bind sets up layout manager and decoration once; later binds only swap data so
        // decorations are not added again.
        if (rv.getAdapter() == null) {
            roomItemAdapter = new BindRoomItemAdapter(mContext, roomNameList);
            rv.setLayoutManager(new FlexboxLayoutManager(mContext));
            rv.addItemDecoration(new GridItemDecoration.Builder(mContext)
                    .setHorizontalSpan(R.dimen.dp_10)
                    .setVerticalSpan(R.dimen.dp_5)
                    .setColor(TyTheme.INSTANCE.getB6()).build());
            rv.setAdapter(roomItemAdapter);
        } else {
            roomItemAdapter = (BindRoomItemAdapter) rv.getAdapter();
            roomItemAdapter.setData(roomNameList);
        }

        // Set on every bind, so a tap maps onto the devices list of the rooms now shown.
        roomItemAdapter.setOnItemClickListener(new BindRoomItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped room's bean is marked checked before it is passed to the room
                // listener. Those beans come from the devices list built in this same call.
                devices.get(position).setChecked(true);
                mOnConfigRoomClickListener.onItemConfigRoomClick(devices.get(position));
            }
        });
    }


    public List<DevConfigFacadeBean> getData() {
        return this.mFacadeBeans;
    }

    /**
     * Returns a bean only when there are at least two beans and the first has an empty fail
     * status. If the first is a title row, the second is returned as is, without checking its fail
     * status. Example: [title, device] returns the device; a one-bean list returns null.
     */
    public DevConfigFacadeBean getDevConfigFacadeBeanCanUse() {
        if (this.mFacadeBeans != null && this.mFacadeBeans.size() > 1) {
            if (TextUtils.isEmpty(this.mFacadeBeans.get(0).getFailStatus())) {
                DevConfigFacadeBean devConfigFacadeBean = this.mFacadeBeans.get(0);
                return devConfigFacadeBean.getType() == ITEM_SUCCESS_TEXT ? this.mFacadeBeans.get(1) :devConfigFacadeBean;
            }
        }

        return null;
    }

    /**
     * Scans from the start on every call and returns -1 when no bean has a fail status.
     */
    private int getFirstFailIndex() {
        int index = -1;
        for (int i = 0; i < mFacadeBeans.size(); i++) {
            if (!TextUtils.isEmpty(mFacadeBeans.get(i).getFailStatus())) {
                index = i;
                break;
            }
        }
        return index;
    }

    public int getItemCount() {
        return this.mFacadeBeans.size();
    }

    public int getItemViewType(int position) {
        // Any type value other than ITEM_SUCCESS_TEXT is drawn as a device row.
        return this.mFacadeBeans.get(position).getType() == ITEM_SUCCESS_TEXT ? ITEM_SUCCESS_TEXT : this.ITEM_TYPE_NORMAL;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Title rows bind nothing, because their layout has no data views.
        if (this.getItemViewType(position) == this.ITEM_TYPE_NORMAL) {
            final DevConfigSuccessViewHolder holder = (DevConfigSuccessViewHolder) viewHolder;
            // Keeps this holder from being reused for another position, so listeners, visibility
            // and the nested room list set here stay with this row.
            viewHolder.setIsRecyclable(false);
            holder.itemView.setTag(position);
            final DevConfigFacadeBean devConfigRespBean = this.mFacadeBeans.get(position);
            if (devConfigRespBean == null) {
                return;
            }

            // Only the first failed row shows the txFail view. Example: fail statuses at positions
            // 2 and 3 make it visible at 2 and hidden at 3.
            if (position == getFirstFailIndex()) {
                holder.txFail.setVisibility(View.VISIBLE);
            } else {
                holder.txFail.setVisibility(View.GONE);
            }

            // With an empty URL the image view is left unchanged.
            if (!TextUtils.isEmpty(devConfigRespBean.getIconUrl())) {
                Uri uri = Uri.parse(devConfigRespBean.getIconUrl());
                holder.imageView.setImageURI(uri);
            }

            holder.deviceName.setText(devConfigRespBean.getName());
            // An empty fail status marks a successful device.
            if (TextUtils.isEmpty(devConfigRespBean.getFailStatus())) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.config_bind_edit_device_name);

                drawable = DrawableUtils.tintDrawable(drawable, TyTheme.INSTANCE.B6().getN3());
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.deviceName.setCompoundDrawables(null, null, drawable, null);

                holder.rlDevInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The name TextView is passed along with the bean, so the listener can
                        // change the shown name.
                        mOnItemClickListener.onItemClick(holder.deviceName, devConfigRespBean);
                    }
                });

                holder.statusIcon.setImageDrawable(
                        DrawableUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.drawable.config_bind_success), TyTheme.INSTANCE.getM3()));
                holder.tvDevStatus.setText(mContext.getString(R.string.config_device_success));
                holder.itemView.setClickable(true);
                // 添加房间布局
                if (roomBeanList.size() > 0) {
                    holder.cfv.setVisibility(View.VISIBLE);
                    updateRoomListLayout(holder.cfv, devConfigRespBean);
                }
            } else {
                // Removes any edit icon from the name in the failed state.
                holder.deviceName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                ViewUtils.setViewVisible(holder.tvDevStatus);
                String errorMsg = mContext.getString(R.string.config_activator_fail);
                String errorActionMsg = mContext.getString(R.string.config_fail_feedback);


                // The whole feedback string becomes one link, drawn underlined in the
                // config_color_with_underline color.
                SpannableString spannableString = new SpannableString(errorActionMsg);

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(mContext.getResources().getColor(R.color.config_color_with_underline));
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(View widget) {

                    }
                };

                spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Only this error code gets the feedback link, appended after the fail status and
                // the failure text. Other failures show the fail status alone.
                if (devConfigRespBean.getErrorCode() != null && devConfigRespBean.getErrorCode().equals("DEVICE_ALREADY_BIND")) {
                    holder.tvDevStatus.setText(devConfigRespBean.getFailStatus() + errorMsg);
                    // A transparent highlight hides the press color on the link.
                    holder.tvDevStatus.setHighlightColor(Color.TRANSPARENT);
                    holder.tvDevStatus.append(spannableString);
                    // LinkMovementMethod lets the span get touches. The feedback call itself comes
                    // from the TextView's click listener below, using the device id, UUID and
                    // name.
                    holder.tvDevStatus.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.tvDevStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mGotoFeedBackListener.gotoFeedBack(devConfigRespBean.getDevId(), devConfigRespBean.getDevUUID(), devConfigRespBean.getName());
                        }
                    });
                } else {
                    holder.tvDevStatus.setText(devConfigRespBean.getFailStatus());
                }
                holder.statusIcon.setImageResource(R.drawable.config_bind_fail);
                // Failed rows cannot be tapped to rename.
                holder.rlDevInfo.setClickable(false);
                holder.itemView.setClickable(false);
            }
        }
    }


    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Title rows use a plain holder, since onBindViewHolder binds nothing into them.
        if (viewType == ITEM_SUCCESS_TEXT) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.config_item_bind_success_title, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }else {
            View view = LayoutInflater.from(this.mContext).inflate(R.layout.config_item_config_add_success, parent, false);
            return new DevConfigSuccessViewHolder(view);
        }
    }

    /**
     * Refills the existing list in place and calls no notify method, so the change shows only
     * after the adapter is notified. A null argument leaves the list empty.
     */
    public void setData(List<DevConfigFacadeBean> devConfigRespBeans) {
        this.mFacadeBeans.clear();
        if (devConfigRespBeans != null) {
            this.mFacadeBeans.addAll(devConfigRespBeans);
        }
    }


    public void setGotoFeedBackListener(GotoFeedBackListener gotoFeedBackListener) {
        this.mGotoFeedBackListener = gotoFeedBackListener;
    }

    public interface GotoFeedBackListener {
        void gotoFeedBack(String devId, String uuid, String devName);
    }

    public void setmOnConfigRoomClickListener(OnConfigRoomOnClickLisenter onConfigRoomClickListener) {
        this.mOnConfigRoomClickListener = onConfigRoomClickListener;
    }

    public interface OnConfigRoomOnClickLisenter {
        void onItemConfigRoomClick(DeviceBaseBean deviceBaseBeans);
    }

    public void setmOnItemClickListener(OnItemRenameOnClickLisenter onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    public interface OnItemRenameOnClickLisenter {
        void onItemClick(TextView tvDeviceName, DevConfigFacadeBean devBean);
    }


    /**
     * Same in-place refill as setData, for rooms. A null argument empties the list. The rooms are
     * read again only when device rows are bound.
     */
    public void updateRoomData(List<RoomBaseBean> roomBeans) {
        this.roomBeanList.clear();
        if (roomBeans != null) {
            this.roomBeanList.addAll(roomBeans);
        }
    }


    /**
     * Looks up all row views once per holder, so binds only set their content.
     */
    static class DevConfigSuccessViewHolder extends RecyclerView.ViewHolder {

        final SimpleDraweeView imageView;
        final TextView deviceName;
        final TextView tvDevStatus;
        final RelativeLayout rlDevInfo;
        final ImageView statusIcon;
        final RecyclerView cfv;

        final TextView txFail;

        DevConfigSuccessViewHolder(View itemView) {
            super(itemView);
            this.imageView = (SimpleDraweeView) itemView.findViewById(R.id.iv_devs_icon);
            this.deviceName = itemView.findViewById(R.id.tv_dev_name);
            this.tvDevStatus = itemView.findViewById(R.id.tv_dev_status);
            // This nested RecyclerView keeps its BindRoomItemAdapter between binds, and
            // updateRoomListLayout reuses it.
            this.cfv = itemView.findViewById(R.id.recyclerview);

            this.rlDevInfo = itemView.findViewById(R.id.rl_devs_info);
            this.statusIcon = itemView.findViewById(R.id.iv_devs_status);

            this.txFail = itemView.findViewById(R.id.txFail);
        }
    }

}
