package cn.calvito.v4.common.iot.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.calvito.v4.common.iot.data.bean.LeScene;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;

import java.util.List;

/**
 * The scenes of the scene tab: each scene fills its own layout.
 */
public class SceneAdapter extends BaseAdapter {
    private final Context context;
    private List<LeScene> scenes;

    public SceneAdapter(Context context, List<LeScene> scenes) {
        this.context = context;
        this.scenes = scenes;
    }

    public void update(List<LeScene> scenes) {
        this.scenes = scenes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return scenes == null ? 0 : scenes.size();
    }

    @Override
    public LeScene getItem(int position) {
        return scenes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeScene scene = getItem(position);
        View view = LayoutInflater.from(context).inflate(scene.getLayoutId(), parent, false);
        scene.convert(new ViewHolder2(view));
        return view;
    }
}
