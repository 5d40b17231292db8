/*
 * Row holder for a grouped message entry: an icon, a type title, a line with the formatted time
 * and message text, an unread dot and an optional home name. The constructor looks up the views
 * and paints the same themed shadow background on the content card and on the bottom strip.
 * bindView first runs the shared MessageBaseViewHolder binding and then fills these views from the
 * bean's MessageBean. The holder is created through create, which inflates the group row layout.
 */
package com.tuya.smart.message.base.adapter.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.message.R;
import com.tuya.smart.message.base.bean.MessageStatusBean;
import com.tuya.smart.message.base.utils.TimeUtils;
import com.tuya.smart.message.weiget.drawable.ShadowDrawable;
import com.tuya.smart.sdk.bean.message.MessageBean;
import com.tuya.smart.theme.TyTheme;

public class MessageGroupViewHolder extends MessageBaseViewHolder {

    private SimpleDraweeView mIvIcon;
    private TextView mTvTitle;
    private TextView mTvContent;
    private ImageView mIvRedDot;
    private TextView mTvHomeName;

    public MessageGroupViewHolder(View itemView) {
        super(itemView);
        mIvIcon = (SimpleDraweeView) itemView.findViewById(R.id.iv_icon);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
        mIvRedDot = (ImageView) itemView.findViewById(R.id.iv_red_dot);
        mTvHomeName = (TextView) itemView.findViewById(R.id.tv_home_name);

        // The card and the bottom strip receive identical shadow arguments: the theme background
        // color, the theme corner dimension, the card shadow color and three fixed dimensions.
        View childNormalCardView = itemView.findViewById(R.id.cv_content);
        final Context context = itemView.getContext();

        //添加阴影
        ShadowDrawable.setShadowDrawable(childNormalCardView, TyTheme.INSTANCE.getColor(itemView.getContext(), R.color.ty_theme_color_b3),
                context.getResources().getDimensionPixelOffset(R.dimen.ty_theme_dimen_c3_3),
                ContextCompat.getColor(context, R.color.personal_card_shadows),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_4),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_0),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_2));
        // Moves the card to the top of its parent's drawing order, so it is drawn above its
        // siblings, including the bottom strip set up below.
        childNormalCardView.bringToFront();

        View mFlContentBottom = itemView.findViewById(R.id.fl_content_bottom);
        ShadowDrawable.setShadowDrawable(mFlContentBottom, TyTheme.INSTANCE.getColor(itemView.getContext(), R.color.ty_theme_color_b3),
                context.getResources().getDimensionPixelOffset(R.dimen.ty_theme_dimen_c3_3),
                ContextCompat.getColor(context, R.color.personal_card_shadows),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_4),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_0),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_2));
    }

    /**
     * Inflated without attaching to the parent, as RecyclerView expects for item views.
     */
    static MessageGroupViewHolder create(ViewGroup parent) {
        return new MessageGroupViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.personal_item_message_group, parent, false));
    }

    @Override
    public void bindView(MessageStatusBean messageStatusBean, int position, boolean isInEdit, MessageListAdapter.OnItemClickListener onItemClickListener) {
        super.bindView(messageStatusBean, position, isInEdit, onItemClickListener);
        MessageBean data = messageStatusBean.getData();
        // The icon is made visible on every bind and then loaded from the message's icon URI.
        mIvIcon.setVisibility(View.VISIBLE);
        mIvIcon.setImageURI(data.getIcon());
        mTvTitle.setText(data.getMsgTypeContent());
        // The message time is in seconds and is multiplied by 1000L for the millisecond formatter,
        // so 1700000000 becomes 1700000000000. The L suffix makes the multiplication run in long
        // arithmetic, and the result reads as "<time> | <message text>".
        mTvContent.setText(TimeUtils.format(MicroContext.getApplication(),data.getTime() * 1000L)
                + " | " + data.getMsgContent());
        // The dot is set in both branches, so a recycled row never keeps the unread state of an
        // earlier message.
        if (data.isHasNotRead()) {
            mIvRedDot.setVisibility(View.VISIBLE);
        } else {
            mIvRedDot.setVisibility(View.GONE);
        }

        // The home name line is hidden when the name is null or empty; otherwise it is shown with
        // a home icon on its left.
        if (TextUtils.isEmpty(messageStatusBean.getData().getHomeName())) {
            mTvHomeName.setVisibility(View.GONE);
        } else {
            mTvHomeName.setVisibility(View.VISIBLE);
            mTvHomeName.setText(messageStatusBean.getData().getHomeName());
            mTvHomeName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.personal_icon_home, 0, 0, 0);
        }

        // A fixed content description, the same for every row, is set on the content text instead
        // of the message itself.
        mTvContent.setContentDescription(MicroContext.getApplication().getString(R.string.auto_test_message_view_more));
    }
}
