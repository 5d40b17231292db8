package cn.calvito.v4.commonres.banner;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * A banner page that shows one picture, given by its resource id; the page's view is the picture.
 */
public class BannerImageHolder extends Holder<Integer> {
    private ImageView imageView;

    public BannerImageHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = (ImageView) itemView;
    }

    @Override
    public void updateUI(Integer resId) {
        imageView.setImageResource(resId);
    }
}
