/*
 * Backs a list of the users a device is shared with, showing one row per user with a name, a phone
 * number and a delete icon. Tapping delete opens a confirmation dialog themed light or dark by a
 * feature flag. Confirming asks the Tuya home SDK to remove that member's share. The user is
 * dropped from the list and the view refreshed only once the SDK reports success. An SDK error is
 * shown as a toast of its second message string.
 */
package cn.calvito.module.tuya.mvp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

public class ShareUserAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<SharedUserInfoBean> users;

    /**
     * Starts with an empty list so the list shows nothing until setUsers is called.
     */
    public ShareUserAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.users = new ArrayList<>();
    }

    @Override
    public int getCount() {
        List<SharedUserInfoBean> list = this.users;
        // A null list, which setUsers can install, counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public SharedUserInfoBean getItem(int position) {
        return this.users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when a user is removed.
        return (long) position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows look up their child views once and cache them in a ViewHolder tag; recycled
        // rows reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.tuya_item_share_user, (ViewGroup) null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            holder.deleteBtn = (ImageView) convertView.findViewById(R.id.ic_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bean is captured for the listener, so removal targets this user even if positions
        // change before the tap.
        final SharedUserInfoBean user = this.users.get(position);
        holder.name.setText(user.getRemarkName());
        holder.phone.setText(user.getMobile());
        // The listener is replaced on every bind, so a recycled row never deletes the user it
        // showed before.
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(v.getContext()).theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT).backgroundColor(v.getContext().getResources().getColor(R.color.public_theme_pager_bg)).title(R.string.public_tips).content(R.string.tuya_sure_to_remove_share).positiveText(R.string.tuya_ok).onPositive(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                        // Removal is keyed by the member id.
                        TuyaHomeSdk.getDeviceShareInstance().removeUserShare(user.getMemeberId(), new IResultCallback() {

                            @Override
                            public void onError(String s, String s1) {
                                ToastHelper.showToast(s1);
                            }

                            @Override
                            public void onSuccess() {
                                // Removes by object from the list reference the adapter holds,
                                // then redraws.
                                ShareUserAdapter.this.users.remove(user);
                                ShareUserAdapter.this.notifyDataSetChanged();
                            }
                        });
                    }
                }).negativeText(R.string.tuya_cancel).negativeColor(v.getContext().getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text)).positiveColor(v.getContext().getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text)).show();
            }
        });
        return convertView;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later removals also change the
     * caller's list.
     */
    public void setUsers(List<SharedUserInfoBean> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private ImageView deleteBtn;
        private ImageView imageView;
        private TextView name;
        private TextView phone;

        private ViewHolder() {
        }
    }
}
