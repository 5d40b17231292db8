/*
 * RecyclerView adapter listing the per-item results of a failed scene execution. setData copies
 * the given details into the adapter's own list. onBindViewHolder shows each detail's name, id,
 * message and icon, hiding empty text fields and colouring the message by status. Each ViewHolder
 * looks up its views once and gives the row a shadowed rounded background.
 */
package com.tuya.smart.scene.logs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.message.weiget.drawable.ShadowDrawable;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.logs.interactor.bean.ExecExceptionDetail;

import java.util.ArrayList;
import java.util.List;

public class ExceptionDetailAdapter extends RecyclerView.Adapter<ExceptionDetailAdapter.ViewHolder> {

    /**
     * A status equal to this is shown in the success colour; every other status uses the alert
     * colour.
     */
    private static final int SUCCESS_CODE = 1;

    private final Context mContext;
    private final List<ExecExceptionDetail> mDetailList;

    public ExceptionDetailAdapter(Context context) {
        this.mContext = context;
        this.mDetailList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mDetailList.size();
    }

    /**
     * The list is replaced, not appended to. The RecyclerView is not notified here, so the caller
     * triggers the refresh.
     */
    public void setData(List<ExecExceptionDetail> detailList) {
        mDetailList.clear();
        mDetailList.addAll(detailList);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.scene_adapter_exection_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        ExecExceptionDetail detail = mDetailList.get(position);
        // A null entry leaves the holder's views as they were last bound.
        if (detail != null) {

            // Name and id are shown only when non-empty, so an item with neither shows just its
            // result and icon.
            if (TextUtils.isEmpty(detail.getName())) {
                holder.mDetailName.setVisibility(View.GONE);
            } else {
                holder.mDetailName.setVisibility(View.VISIBLE);
                holder.mDetailName.setText(detail.getName());
            }

            if (TextUtils.isEmpty(detail.getId())) {
                holder.mDetailId.setVisibility(View.GONE);
            } else {
                holder.mDetailId.setVisibility(View.VISIBLE);
                holder.mDetailId.setText(detail.getId());
            }

            // The colour is set whether or not the message ends up visible. For example, status 1
            // gets b6_n3 and status 0 gets m2.
            if (detail.getStatus() == SUCCESS_CODE) {
                holder.mDetailExecResult.setTextColor(mContext.getResources().getColor(R.color.ty_theme_color_b6_n3));
            } else {
                holder.mDetailExecResult.setTextColor(mContext.getResources().getColor(R.color.ty_theme_color_m2));
            }

            if (TextUtils.isEmpty(detail.getMsg())) {
                holder.mDetailExecResult.setVisibility(View.GONE);
            } else {
                holder.mDetailExecResult.setVisibility(View.VISIBLE);
                holder.mDetailExecResult.setText(detail.getMsg());
            }
            // An empty icon URL leaves the image view as it is.
            if (!TextUtils.isEmpty(detail.getIcon())) {
                holder.mDetailIcon.setImageURI(detail.getIcon());
            }


        }
    }

    /**
     * Looks up the row's views once per holder, so binding does not search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final SimpleDraweeView mDetailIcon;
        private final TextView mDetailName;
        private final TextView mDetailId;
        private final TextView mDetailExecResult;

        public ViewHolder(View itemView) {
            super(itemView);

            mDetailIcon = itemView.findViewById(R.id.iv_detail_icon);
            mDetailName = itemView.findViewById(R.id.tv_detail_name);
            mDetailId = itemView.findViewById(R.id.tv_detail_id);
            mDetailExecResult = itemView.findViewById(R.id.tv_exec_result);

            LinearLayout detailItem = itemView.findViewById(R.id.ll_detail_item);
            Context context = itemView.getContext();
            int backgroundColor = ContextCompat.getColor(context, R.color.ty_theme_color_b6);
            // Row background and shadow colour are both the b6 theme colour, using the dp_6 and
            // dp_0 dimensions.
            ShadowDrawable.setShadowDrawable(detailItem, backgroundColor,
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_6), backgroundColor,
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_0),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_0),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_0));
        }
    }


}
