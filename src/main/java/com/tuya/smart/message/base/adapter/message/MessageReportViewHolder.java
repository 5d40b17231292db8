/*
 * Row holder for report and alarm messages in the message list. bindView draws the title, a text
 * line built from the message time and content and, when the message has an action URL, a trailing
 * underlined link that reports taps through onGoNextClick. It then shows at most one attachment,
 * checking attached videos first, then audios, then the picture string, whose kind makeMediaType
 * decides, and reports media taps through onMediaClick. Every click handler checks that a listener
 * exists and that the row is not in edit mode. Last, the alarm type picks the tag icon.
 */
package com.tuya.smart.message.base.adapter.message;

import android.content.Context;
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tuya.drawee.view.DecryptImageView;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.message.R;
import com.tuya.smart.message.base.bean.MessageStatusBean;
import com.tuya.smart.message.base.utils.TimeUtils;
import com.tuya.smart.message.weiget.drawable.ShadowDrawable;
import com.tuya.smart.sdk.bean.message.MessageBean;
import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.video.bean.MediaType;

public class MessageReportViewHolder extends MessageBaseViewHolder {
    /**
     * Alarm type values compared against the message: 1 selects the emergency tag icon and 2
     * selects the common one.
     */
    public static final int TYPE_ALARM = 0x01;
    public static final int TYPE_ALARM_AUTO = 0x02;

    private TextView mTvTitle;
    private TextView mTvContent;
    private ImageView mIvTag;
    private DecryptImageView mIvBg;
    private View mViewLine;
    private ImageView mIvVideoFlag;
    private View mRlBg;
    private View mRlAudio;
    private TextView mTvAudioLong;

    public MessageReportViewHolder(View itemView) {
        super(itemView);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
        mIvTag = (ImageView) itemView.findViewById(R.id.iv_tag);
        mIvBg = (DecryptImageView) itemView.findViewById(R.id.iv_bg);
        mViewLine = itemView.findViewById(R.id.view_line);
        mIvVideoFlag = (ImageView) itemView.findViewById(R.id.iv_video_flag);
        mRlBg = itemView.findViewById(R.id.rl_bg);
        mRlAudio = itemView.findViewById(R.id.rl_audio);
        mTvAudioLong = (TextView) itemView.findViewById(R.id.tv_audio_long);

        // The shadow background is applied once per holder in the constructor rather than on every
        // bind.
        View childNormalCardView = itemView.findViewById(R.id.fl_content);
        Context context = itemView.getContext();
        ShadowDrawable.setShadowDrawable(childNormalCardView, TyTheme.INSTANCE.getColor(context, R.color.ty_theme_color_b3),
                context.getResources().getDimensionPixelOffset(R.dimen.ty_theme_dimen_c3_3),
                ContextCompat.getColor(context, R.color.personal_card_shadows),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_4),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_0),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_2));
    }

    static MessageReportViewHolder create(ViewGroup parent) {
        return new MessageReportViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.personal_item_message_report, parent, false));
    }

    /**
     * isInVisible hides the divider line, and INVISIBLE keeps the line's space. isInEdit goes only
     * to the base binding, while the click handlers read edit state from the bean at the moment of
     * the tap.
     */
    public void bindView(final MessageStatusBean messageStatusBean, final int position, boolean isInVisible, boolean isInEdit, final MessageListAdapter.OnItemClickListener onItemClickListener) {
        super.bindView(messageStatusBean, position, isInEdit, onItemClickListener);
        MessageBean data = messageStatusBean.getData();

        if (isInVisible) {
            mViewLine.setVisibility(View.INVISIBLE);
        } else {
            mViewLine.setVisibility(View.VISIBLE);
        }

        mTvTitle.setText(messageStatusBean.getData().getMsgTypeContent());
        Uri actionUri = null;
        final String actionUrlStr = data.getActionURL();
        // A null action URL gives plain text with no link; otherwise the host of the parsed URI
        // picks which link label and color are used.
        if (actionUrlStr != null) {
            actionUri = Uri.parse(actionUrlStr);
        }
        String time = TimeUtils.format(MicroContext.getApplication(), messageStatusBean.getData().getTime() * 1000L);
        if (data.getActionURL() == null) {
            mTvContent.setText(time + " | " + data.getMsgContent());
        } else {
            // A URL whose host is executeFail gets the execution-failure label in theme color m2;
            // any other host gets the generic detail label in color m4.
            if (actionUri != null && TextUtils.equals(actionUri.getHost(), "executeFail")) {
                String detailStr = itemView.getContext().getString(R.string.message_center_execute_fail);
                String fullContent;
                // Empty content gives just the label, without the time; otherwise the text reads
                // like "<time> | Door opened <label>".
                if (!TextUtils.isEmpty(data.getMsgContent()))
                    fullContent = time + " | " + data.getMsgContent() + " " + detailStr;
                else
                    fullContent = detailStr;
                SpannableString spannableString = new SpannableString(fullContent);
                // The span covers only the trailing label. It starts at the text length minus the
                // label length, which fits both forms of fullContent because the label always
                // comes last.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (onItemClickListener != null && !messageStatusBean.isEdit()) {
                            onItemClickListener.onGoNextClick(widget, position, messageStatusBean);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(TyTheme.INSTANCE.getColor(itemView.getContext(), R.color.ty_theme_color_m2));
                        ds.setUnderlineText(true);
                    }
                }, spannableString.length() - detailStr.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvContent.setText(spannableString);
                // Without LinkMovementMethod the ClickableSpan would never receive taps.
                mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                String detailStr = itemView.getContext().getString(R.string.message_center_detail);

                String fullContent;
                if (!TextUtils.isEmpty(data.getMsgContent()))
                    fullContent = time + " | " + data.getMsgContent() + " " + detailStr;
                else
                    fullContent = detailStr;

                SpannableString spannableString = new SpannableString(fullContent);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Edit state is read at tap time and not captured at bind, so link taps
                        // are ignored while the list is in edit mode.
                        if (onItemClickListener != null && !messageStatusBean.isEdit()) {
                            onItemClickListener.onGoNextClick(widget, position, messageStatusBean);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(itemView.getContext(), R.color.ty_theme_color_m4));
                        ds.setUnderlineText(true);
                    }
                }, spannableString.length() - detailStr.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvContent.setText(spannableString);
                mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        mTvContent.setContentDescription(MicroContext.getApplication().getString(R.string.auto_test_message_view_more));
        // Both attachment areas start hidden on each bind, so a recycled row never shows an
        // earlier message's media; only the first matching branch below reveals one.
        mRlBg.setVisibility(View.GONE);
        mRlAudio.setVisibility(View.GONE);
        if (messageStatusBean.getData().getAttachVideos() != null && messageStatusBean.getData().getAttachVideos().size() > 0) {
            mRlBg.setVisibility(View.VISIBLE);
            mIvBg.setVisibility(View.VISIBLE);
            mIvVideoFlag.setVisibility(View.VISIBLE);
            // The video preview comes from the picture string split on "@". With two or more
            // parts, the first is the image URI and the second is passed as bytes to the image
            // view; with a single part, the URI is loaded on its own.
            String[] arr = messageStatusBean.getData().getAttachPics().split("@");
            if(arr.length>1) {
                mIvBg.setImageURI(arr[0], arr[1].getBytes());
            } else{
                mIvBg.setImageURI(arr[0]);
            }
            mIvBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null && !messageStatusBean.isEdit()) {
                        // Only the first attached video is reported, and it is always typed as
                        // ENCRYPT_VIDEO.
                        onItemClickListener.onMediaClick(v, MediaType.ENCRYPT_VIDEO, position, messageStatusBean.getData().getAttachVideos().get(0), messageStatusBean);
                    }
                }
            });
        } else if (messageStatusBean.getData().getAttachAudios() != null && messageStatusBean.getData().getAttachAudios().size() > 0) {
            mRlAudio.setVisibility(View.VISIBLE);
            //Todo Duration time to display the audio,if have
            mTvAudioLong.setText("");
            mRlAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null && !messageStatusBean.isEdit()) {
                        // Only the first attached audio is passed on.
                        onItemClickListener.onMediaClick(v, MediaType.AUDIO, position, messageStatusBean.getData().getAttachAudios().get(0), messageStatusBean);
                    }
                }
            });

        } else if (!TextUtils.isEmpty(messageStatusBean.getData().getAttachPics())) {
            // An NA result matches none of the cases below, so no picture area is shown for it.
            final MediaType type = makeMediaType(data.getAttachPics());
            switch (type) {
                case PIC:
                    mRlBg.setVisibility(View.VISIBLE);
                    mIvVideoFlag.setVisibility(View.GONE);
                    mIvBg.setImageURI(messageStatusBean.getData().getAttachPics());
                    mIvBg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null && !messageStatusBean.isEdit()) {
                                onItemClickListener.onMediaClick(v, MediaType.PIC, position, messageStatusBean.getData().getAttachPics(), messageStatusBean);
                            }
                        }
                    });
                    break;
                case VIDEO:
                    // A VIDEO string holds two parts separated by ";", such as
                    // "clip.mp4;cover.jpg": the cover is shown and the clip is passed on tap. Any
                    // other part count hides the preview.
                    final String[] videoParts = messageStatusBean.getData().getAttachPics().split(";");
                    if (videoParts.length == 2) {
                        mRlBg.setVisibility(View.VISIBLE);
                        mIvBg.setVisibility(View.VISIBLE);
                        mIvVideoFlag.setVisibility(View.VISIBLE);
                        mIvBg.setImageURI(videoParts[1]);
                        mIvBg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onItemClickListener != null && !messageStatusBean.isEdit()) {
                                    // type is VIDEO here; the final array lets the click handler
                                    // reach the video part.
                                    onItemClickListener.onMediaClick(v, type, position, videoParts[0], messageStatusBean);
                                }
                            }
                        });
                    } else {
                        mRlBg.setVisibility(View.GONE);
                    }
                    break;
                case ENCRYPT_PIC:
                    mRlBg.setVisibility(View.VISIBLE);
                    mIvVideoFlag.setVisibility(View.GONE);
                    String[] parts = messageStatusBean.getData().getAttachPics().split("@");
                    // Loading the image and setting the click handler both need two parts: the URI
                    // and the part passed as bytes.
                    if (parts.length >= 2) {
                        mIvBg.setImageURI(parts[0], parts[1].getBytes());
                        mIvBg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onItemClickListener != null && !messageStatusBean.isEdit()) {
                                    onItemClickListener.onMediaClick(v, MediaType.ENCRYPT_PIC, position, messageStatusBean.getData().getAttachPics(), messageStatusBean);
                                }
                            }
                        });
                    }
                    break;
            }
        }


        // Any other alarm type leaves the tag image as it is.
        if (data.getAlarmType() == TYPE_ALARM) {
            mIvTag.setImageResource(R.drawable.personal_message_report_emergency);
        } else if (data.getAlarmType() == TYPE_ALARM_AUTO) {
            mIvTag.setImageResource(R.drawable.personal_message_report_common);
        }
    }

    /**
     * Checks in order: a path that does not parse gives NA, a path containing ".mp4" gives VIDEO,
     * an "@" anywhere in the whole string gives ENCRYPT_PIC, and anything else gives PIC. So
     * "a.mp4;b.jpg" is VIDEO, "img.jpg@x" is ENCRYPT_PIC and "img.jpg" is PIC.
     */
    private static MediaType makeMediaType(String attachPics) {
        String pathSegment = Uri.parse(attachPics).getPath();
        // Uri.getPath returns null for opaque URIs, meaning those with a scheme that is not
        // followed by a slash.
        if (pathSegment == null) {
            return MediaType.NA;
        }

        // Only the path is searched for ".mp4", so ".mp4" inside a query string does not make a
        // video, while the "@" check below scans the whole string.
        if (pathSegment.contains(".mp4")) {
            return MediaType.VIDEO;
        }
        if (attachPics.contains("@")) {
            return MediaType.ENCRYPT_PIC;
        }
        return MediaType.PIC;
    }
}
