package cn.calvito.v4.commonsdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Finds the views of one list item; what a device or scene bean fills in its convert().
 */
public interface ViewFinder {
    <T extends View> T findView(int id);

    TextView findTextView(int id);

    ImageView findImageView(int id);

    View getRootView();

    View getItemView();

    <T extends View> T getView(int id);

    TextView getTextView(int id);

    ImageView getImageView(int id);
}
