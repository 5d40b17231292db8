/*
 * Shows a dialog that pages through guide items (text plus an optional image URL) in a
 * ScrollViewPager, with a row of step dots and an action button that moves forward or, on the last
 * page, dismisses. The constructor copies the item array, sets the content view, then runs
 * initView, initData and initListener in that order: views must be found before the adapter and
 * dots are built, and listeners attach last. Page selection updates the shared mCurrentPosition,
 * which drives the dot highlight, the button icon and which GIF animation plays. The adapter maps
 * each page position to its Fresco request id and loaded Animatable, so a page's animation starts
 * when it loads or when it is selected, and stops when the user leaves the page.
 */
package com.tuya.smart.scene.ui.widget.guidewindow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.uispecs.component.ScrollViewPager;
import com.syteno.stencil.utils.PadUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GuideLayerDialog extends Dialog {

  private ScrollViewPager mScrollViewPager;
  private ImageView mIvActionBtn;
  private LinearLayout mLlCircleGuide;

  /**
   * Index of the selected page. It is changed only in onPageSelected, after the adapter has used
   * the old value.
   */
  private int mCurrentPosition = 0;
  private ImageView[] mIvStepPointers;
  /**
   * The constructor copies the array itself, so later changes to the caller's array slots do not
   * affect the pages; the items are shared references.
   */
  private final GuideItem[] mGuideDataArray;
  private InnerPagerAdapter mInnerPagerAdapter;


  private void initData() {
    mInnerPagerAdapter = new InnerPagerAdapter();
    mScrollViewPager.setAdapter(mInnerPagerAdapter);
    initPointer();
  }

  private void initListener() {

    mIvActionBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // On the last page the button closes the dialog. Otherwise it advances one page, and
        // setCurrentItem triggers onPageSelected, which updates the position, dots and icon.
        if (isLastPage()) {
          GuideLayerDialog.this.dismiss();
        } else {
          if (mCurrentPosition < mGuideDataArray.length - 1) {
            mScrollViewPager.setCurrentItem(mCurrentPosition + 1);
          }
        }
      }
    });

    mScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Must run before mCurrentPosition is overwritten, because it needs the old position to
        // stop the animation of the page being left.
        mInnerPagerAdapter.playNextAnimation(mCurrentPosition, position);
        mCurrentPosition = position;
        refreshPointer();
        refreshActionButton();
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  private void initPointer() {
    // With an empty guide list no dots are created, and the first page counts as the last one.
    mIvStepPointers = new ImageView[mGuideDataArray.length];

    for (int i = 0; i < mIvStepPointers.length; i++) {
      ImageView pointer = new ImageView(getContext());
      // Converts the dp_8 dimension to pixels, truncated to int, as a start margin for every dot,
      // the first one included. The dot size of 25 by 25 is in raw pixels.
      int dp8 = (int) getContext().getResources().getDimension(R.dimen.dp_8);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(25, 25);
      params.setMargins(dp8, 0, 0, 0);
      pointer.setLayoutParams(params);
      // The first dot starts checked because mCurrentPosition starts at 0.
      if (i == 0) {
        pointer.setBackgroundResource(R.drawable.scene_ui_guide_layer_step_checked);
      } else {
        pointer.setBackgroundResource(R.drawable.scene_ui_guide_layer_step_unchecked);
      }

      mIvStepPointers[i] = pointer;
      mLlCircleGuide.addView(pointer);
    }
  }

  private void initView() {
    mIvActionBtn = findViewById(R.id.iv_action_button);
    mScrollViewPager = findViewById(R.id.svp_content);
    mLlCircleGuide = findViewById(R.id.ll_circle_guide);
    // Leaves a 40 pixel gap between adjacent pages.
    mScrollViewPager.setPageMargin(40);

    if(PadUtil.isPad()) {
      // The cast assumes the pager's parent is a ConstraintLayout. On a tablet the pager is pinned
      // to cl_status_light_view on top, start and end, and its bottom constraint is cleared.
      ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mScrollViewPager.getLayoutParams();
      layoutParams.topToTop = R.id.cl_status_light_view;
      layoutParams.startToStart = R.id.cl_status_light_view;
      layoutParams.endToEnd = R.id.cl_status_light_view;
      layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
      mScrollViewPager.setLayoutParams(layoutParams);
    }

    // SRC_IN replaces the icon's colors with the theme color and keeps the icon's alpha.
    mIvActionBtn.setColorFilter(TyTheme.INSTANCE.B1().N8().getN5(), PorterDuff.Mode.SRC_IN);
  }

  private boolean isLastPage() {
    // For example, with 3 items the last page is reached once the position is at least 2.
    return mCurrentPosition >= mGuideDataArray.length - 1;
  }

  private void refreshActionButton() {
    if (isLastPage()) {
      mIvActionBtn.setImageResource(R.drawable.scene_ui_guide_close_icon);
    } else {
      mIvActionBtn.setImageResource(R.drawable.scene_ui_guide_next_icon);
    }
  }

  private void refreshPointer() {
    for (int i = 0; i < mIvStepPointers.length; i++) {
      if (mCurrentPosition == i) {
        mIvStepPointers[mCurrentPosition].setBackgroundResource(R.drawable.scene_ui_guide_layer_step_checked);
      } else {
        mIvStepPointers[i].setBackgroundResource(R.drawable.scene_ui_guide_layer_step_unchecked);
      }
    }
  }

  private GuideLayerDialog(@NonNull Context context,
                           GuideItem[] guideDataArray,
                           OnDismissListener onDismissListener) {
    // Applies the FamilyDialog style.
    super(context, R.style.FamilyDialog);

    this.mGuideDataArray = new GuideItem[guideDataArray.length];
    System.arraycopy(guideDataArray, 0, this.mGuideDataArray, 0, guideDataArray.length);
    setOnDismissListener(onDismissListener);

    // The back key and touches outside cannot close the dialog, so the action button on the last
    // page is the only built-in way out.
    setCanceledOnTouchOutside(false);
    setCancelable(false);

    // The content view must be set before initView looks up its views.
    setContentView(R.layout.scene_ui_activity_guide_layer);
    initView();
    initData();
    initListener();
  }

  public static class Builder {
    private Context mContext;
    private GuideItem[] mGuideDataArray;
    private OnDismissListener mOnDismissListener;

    public Builder(Context context) {
      this.mContext = context;
    }

    public Builder setGuideList(GuideItem[] data) {
      // A null list becomes an empty array; a non-null array is kept by reference until the dialog
      // constructor copies it.
      if (data == null) {
        mGuideDataArray = new GuideItem[0];
      } else {
        this.mGuideDataArray = data;
      }

      return this;
    }

    public Builder setOnDismissListener(OnDismissListener onDismissListener) {
      this.mOnDismissListener = onDismissListener;
      return this;
    }

    public GuideLayerDialog build() {
      return new GuideLayerDialog(mContext, mGuideDataArray, mOnDismissListener);
    }
  }

  /**
   * writeToParcel writes content then URL, and the Parcel constructor reads them in the same
   * order; the two must stay in step.
   */
  public static class GuideItem implements Parcelable {

    private String mContent;

    private String mImgUrl;

    public GuideItem(String content, String imgUrl) {
      this.mContent = content;
      this.mImgUrl = imgUrl;
    }

    public String getContent() {
      return mContent;
    }

    public String getImgUrl() {
      return mImgUrl;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.mContent);
      dest.writeString(this.mImgUrl);
    }

    protected GuideItem(Parcel in) {
      this.mContent = in.readString();
      this.mImgUrl = in.readString();
    }

    public static final Creator<GuideItem> CREATOR = new Creator<GuideItem>() {
      @Override
      public GuideItem createFromParcel(Parcel source) {
        return new GuideItem(source);
      }

      @Override
      public GuideItem[] newArray(int size) {
        return new GuideItem[size];
      }
    };
  }

  private class InnerPagerAdapter extends PagerAdapter {
    // page position -> (image request id, loaded animation)
    private Map<Integer, Pair<String, Animatable>> animatables = new ConcurrentHashMap<>();

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
      return view == o;
    }

    /**
     * Only URLs ending in ".gif" (case-sensitive) are animated; other images are displayed but
     * never started or stopped here.
     */
    private boolean canPlayAnimation(int position) {
      return !TextUtils.isEmpty(mGuideDataArray[position].getImgUrl())
          && mGuideDataArray[position].getImgUrl().endsWith(".gif");
    }

    @Override
    public int getCount() {
      return mGuideDataArray.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
      // The view is inflated without a parent and added by hand. It is also returned as the page's
      // key object, which isViewFromObject matches by identity.
      View view = layoutInflater.inflate(R.layout.scene_ui_fragment_guide, null);
      container.addView(view);

      GuideItem guideItem = mGuideDataArray[position];

      // With an empty URL no controller is set and no map entry is made, so playNextAnimation
      // finds nothing for this page.
      if (!TextUtils.isEmpty(guideItem.getImgUrl())) {
        SimpleDraweeView simpleDraweeView = view.findViewById(R.id.sdv_guide_icon);
        BaseControllerListener controllerListener = new BaseControllerListener() {
          @Override
          public void onSubmit(String id, Object callerContext) {
            // Records this page's request id with no animation yet; onFinalImageSet later looks
            // the page up by that id.
            animatables.put(position, new Pair<>(id, null));
          }

          @Override
          public void onFinalImageSet(String id, @Nullable Object imageInfo,
              @Nullable Animatable animatable) {
            // Finds the page whose stored id matches the finished request, stores its Animatable,
            // and starts it only if that page is selected and is a GIF. The loop stops at the
            // first match.
            for (Map.Entry<Integer, Pair<String, Animatable>> entry : animatables.entrySet()) {
              int itemPosition = entry.getKey();
              Pair<String, Animatable> valuePair = entry.getValue();
              if (valuePair == null || !TextUtils.equals(valuePair.first, id)) {
                continue;
              }
              animatables.put(itemPosition, new Pair<>(id, animatable));

              if (itemPosition == mCurrentPosition && canPlayAnimation(itemPosition)) {
                animatable.start();
              }

              break;
            }
          }
        };

        DraweeController controller = Fresco.newDraweeControllerBuilder()
            .setUri(Uri.parse(guideItem.getImgUrl()))
            .setControllerListener(controllerListener)
            .build();
        simpleDraweeView.setController(controller);
      }

      TextView contentTextView = view.findViewById(R.id.tv_guide_content);
      contentTextView.setText(guideItem.getContent());

      return view;
    }

    /**
     * Stops the leaving page's animation and starts the entering page's, each only if it is a GIF
     * that has loaded. For example, moving from page 0 to page 1 stops page 0 and starts page 1.
     */
    void playNextAnimation(int currentPosition, int nextPosition) {
      Pair<String, Animatable> currentPair = animatables.get(currentPosition);
      if (canPlayAnimation(currentPosition) && currentPair != null && currentPair.second != null) {
        currentPair.second.stop();
      }

      Pair<String, Animatable> nextPair = animatables.get(nextPosition);
      if (canPlayAnimation(nextPosition) && nextPair != null && nextPair.second != null) {
        nextPair.second.start();
      }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
      return "";
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      // The view is removed only if it is still in the container. Its map entry is dropped so a
      // stale animation is not restarted; a re-created page records a new id on submit.
      if (object instanceof View) {
        int indexOfChild = container.indexOfChild((View) object);
        if (indexOfChild != -1) {
          animatables.remove(position);
          container.removeViewAt(indexOfChild);
        }
      }
    }
  }
}
