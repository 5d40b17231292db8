/*
 * Renders one message-center entry as a shadowed card and makes its text clickable. The
 * constructor finds the child views and gives the content card a shadow background. bindView fills
 * in the time, optional icon, title and body. addUrlLinkSpan replaces the body text with a copy
 * whose detected URLs are clickable, and addActionLinkSpan then appends a "detail" link. Because
 * setText replaces the text and append adds to it, the URL pass must run before the action pass.
 * MyClickableSpan handles both kinds of link: it colours the text and forwards taps to a
 * View.OnClickListener.
 */
package com.tuya.smart.message.base.adapter.message;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.message.R;
import com.tuya.smart.message.base.bean.MessageStatusBean;
import com.tuya.smart.message.base.utils.TimeUtils;
import com.tuya.smart.message.base.utils.UrlMatchUtils;
import com.tuya.smart.message.weiget.drawable.ShadowDrawable;
import com.tuya.smart.sdk.bean.message.MessageBean;
import com.tuya.smart.theme.TyTheme;

import java.util.ArrayList;

public class MessageViewHolder extends MessageBaseViewHolder {
    private SimpleDraweeView mIvIcon;
    private TextView mTvTime;
    private TextView mTvTitle;
    private TextView mTvContent;

    public MessageViewHolder(View itemView) {
        super(itemView);
        mIvIcon = itemView.findViewById(R.id.iv_icon);
        mTvTime = itemView.findViewById(R.id.tv_time);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvContent = itemView.findViewById(R.id.tv_content);
        View cvContent = itemView.findViewById(R.id.cv_content);

        Context context = itemView.getContext();
        // The content card gets a ShadowDrawable built from the theme's b3 colour, the card-shadow
        // colour resource and four pixel sizes read from dimension resources. cvContent is used
        // only here, so it is not kept as a field.
        ShadowDrawable.setShadowDrawable(cvContent, TyTheme.INSTANCE.getColor(itemView.getContext(), R.color.ty_theme_color_b3),
                context.getResources().getDimensionPixelOffset(R.dimen.ty_theme_dimen_c3_3),
                ContextCompat.getColor(context, R.color.personal_card_shadows),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_4),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_0),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_2)
        );
    }

    /**
     * Adds nothing when the message has no action URL. Otherwise it appends a space and the
     * localized "detail" string, underlined, to whatever the TextView already shows. The tap goes
     * to the adapter's onGoNextClick with the position and bean captured at bind time.
     */
    private void addActionLinkSpan(final TextView textView, final MessageStatusBean statusBean, final MessageListAdapter.OnItemClickListener listener, final int position) {
        if (TextUtils.isEmpty(statusBean.getData().getActionURL())) {
            return;
        }

        String detail = textView.getContext().getString(R.string.message_center_detail);
        final SpannableStringBuilder spannableString = new SpannableStringBuilder(detail);
        spannableString.setSpan(new MyClickableSpan(textView.getContext(),
                true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isEdit() is read when the user taps, not when the row is bound, so
                        // entering edit mode turns the link off without rebinding.
                        if (listener != null && !statusBean.isEdit()) {
                            listener.onGoNextClick(v, position, statusBean);
                        }
                    }
                }),
                0, detail.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(" ");
        textView.append(spannableString);
    }

    /**
     * gatherLink and the spans work on the same string, so each LinkSpec's start and end offsets
     * line up with the builder. URL spans use the non-underlined MyClickableSpan and open their
     * URL through UrlRouter. If nothing matches, the text is set with no spans.
     */
    private void addUrlLinkSpan(final TextView textView, String content) {
        final ArrayList<UrlMatchUtils.LinkSpec> linkSpecs = UrlMatchUtils.gatherLink(content);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        for (final UrlMatchUtils.LinkSpec linkSpec : linkSpecs) {
            spannableString.setSpan(new MyClickableSpan(textView.getContext(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.execute(v.getContext(), linkSpec.getUrl());
                }
            }), linkSpec.getStart(), linkSpec.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself. The parent is
     * passed only so the layout params resolve.
     */
    static MessageViewHolder create(ViewGroup parent) {
        return new MessageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.personal_item_message, parent, false));
    }


    @Override
    public void bindView(MessageStatusBean statusBean, int position, boolean isEdit, MessageListAdapter.OnItemClickListener listener) {
        super.bindView(statusBean, position, isEdit, listener);
        MessageBean bean = statusBean.getData();

        // The 1000L literal makes the product a long, so a seconds value becomes milliseconds for
        // TimeUtils without int overflow.
        String time = TimeUtils.format(MicroContext.getApplication(), bean.getTime() * 1000L);
        mTvTime.setText(time);
        String content = "";
        // The icon is shown only for type 2 messages that have a non-empty icon. In that case the
        // time moves into the body as a prefix, so the body reads "T | message" when TimeUtils
        // gives T, and the separate time view is hidden.
        if (!TextUtils.isEmpty(bean.getIcon()) && statusBean.getType() == 2) {
            mIvIcon.setVisibility(View.VISIBLE);
            mIvIcon.setImageURI(Uri.parse(bean.getIcon()));
            content = time + " | ";
            mTvTime.setVisibility(View.GONE);
        } else {
            mIvIcon.setVisibility(View.GONE);
            mTvTime.setVisibility(View.VISIBLE);
        }
        mTvTitle.setText(bean.getMsgTypeContent());
        // Type 3 messages below API 21 are shown as plain text without link spans
        if (statusBean.getType() == 3 &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            content += bean.getMsgContent();
            mTvContent.setText(content);
        } else {
            content += bean.getMsgContent();
            // addUrlLinkSpan calls setText and addActionLinkSpan appends, so swapping these two
            // lines would lose the detail link.
            addUrlLinkSpan(mTvContent, content);
            addActionLinkSpan(mTvContent, statusBean, listener, position);
            // Without LinkMovementMethod the TextView does not send touches to ClickableSpans, and
            // neither the URLs nor the detail link would respond.
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            mTvContent.setContentDescription(MicroContext.getApplication().getString(R.string.auto_test_message_view_more));
        }
    }

    /**
     * The two-argument constructor defaults to no underline and is used for URLs. The action link
     * passes true.
     */
    private static class MyClickableSpan extends ClickableSpan {
        private final Context mContext;
        private final View.OnClickListener mOnClickListener;
        private final boolean mShowUnderLine;

        public MyClickableSpan(Context context, View.OnClickListener onClickListener) {
            this(context, false, onClickListener);
        }

        public MyClickableSpan(Context context, boolean isShowUnderLine, View.OnClickListener onClickListener) {
            this.mContext = context;
            this.mShowUnderLine = isShowUnderLine;
            this.mOnClickListener = onClickListener;
        }

        @Override
        public void onClick(View v) {
            // With a null listener a tap on the span does nothing.
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super.updateDrawState is not called, so the framework's default link colour and
            // underline are not applied. The text takes the personal_text_action colour and is
            // underlined only when mShowUnderLine is set.
            ds.setColor(ContextCompat.getColor(mContext, R.color.personal_text_action));
            if (mShowUnderLine) {
                ds.setUnderlineText(true);
            }
        }

    }
}
