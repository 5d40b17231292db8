package cn.calvito.v4.common.iot.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calvito.v4.common.iot.data.bean.AdapterPackageBean;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeGroup;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A room's groups (view type 1, a full row each) and devices (view type 0, one cell each); every
 * item fills its own layout.
 */
public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.Holder> {
    private final Context context;
    private List<AdapterPackageBean> data;

    public PackageAdapter(Context context, List<AdapterPackageBean> data) {
        this.context = context;
        this.data = data;
    }

    public List<AdapterPackageBean> getData() {
        return data;
    }

    public void setData(List<AdapterPackageBean> data) {
        this.data = data;
    }

    public boolean hasGroups() {
        for (AdapterPackageBean bean : data) {
            if (bean.getViewType() == 1) {
                return true;
            }
        }
        return false;
    }

    public boolean isShowingGroups() {
        return hasGroups();
    }

    /** How many different item layouts the shown data uses. */
    public int getLayoutCount() {
        return countLayoutItems(data);
    }

    /** How many different item layouts the given data uses (a group's row, each kind of device cell). */
    public static int countLayoutItems(List<AdapterPackageBean> beans) {
        Set<Integer> layouts = new HashSet<>();
        for (AdapterPackageBean bean : beans) {
            Object target = bean.getTarget();
            layouts.add(target instanceof LeGroup ? ((LeGroup) target).getItemLayoutId() : ((LeDevice) target).getLayoutId());
        }
        return layouts.size();
    }

    /** Lets go of the shown data: the items are left to their owner, the family. */
    public void release() {
        data = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object target = data.get(position).getTarget();
        return target instanceof LeGroup ? ((LeGroup) target).getItemLayoutId() : ((LeDevice) target).getLayoutId();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
        return new Holder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AdapterPackageBean bean = data.get(position);
        if (bean.getTarget() instanceof LeGroup) {
            ((LeGroup) bean.getTarget()).convert(holder.finder);
        } else {
            ((LeDevice) bean.getTarget()).convert(holder.finder);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ViewHolder2 finder;

        Holder(View itemView) {
            super(itemView);
            finder = new ViewHolder2(itemView);
        }
    }
}
