package com.tuya.smart.ipc.recognition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.recognition.adapter.item.FaceViewPagerItem;

import java.util.List;

/** One page a face to confirm: the face, the scene it was seen in, when and by which camera. */
public class FaceViewPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<FaceViewPagerItem> items;

    public FaceViewPagerAdapter(Context context, List<FaceViewPagerItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        FaceViewPagerItem item = items.get(position);
        View page = LayoutInflater.from(context).inflate(R.layout.camera_item_add_face_page, container, false);
        ((SimpleDraweeView) page.findViewById(R.id.iv_add_face_profile)).setImageURI(item.getProfile());
        ((SimpleDraweeView) page.findViewById(R.id.iv_add_face_scene)).setImageURI(item.getBackGround());
        ((TextView) page.findViewById(R.id.tv_add_face_time)).setText(item.getTime());
        ((TextView) page.findViewById(R.id.tv_add_face_location)).setText(item.getLocation());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
