package cn.calvito.module.tuya.mvp.ui.scene.add.pager;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.calvito.v4.commonsdk.adapter.BasePage;

import java.util.ArrayList;
import java.util.List;

/**
 * A page listing items to tick (the scene editor's device and group pages): a tap ticks or unticks
 * one, and the ticked ones are read back in list order.
 */
abstract class SelectListPager<T> extends BasePage {
    protected final List<T> items = new ArrayList<>();
    private ListView list;

    SelectListPager(Activity activity) {
        super(activity);
    }

    @Override
    public View initView() {
        list = new ListView(mActivity);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        return list;
    }

    protected abstract String nameOf(T item);

    protected abstract boolean isSelected(T item);

    protected abstract void setSelected(T item, boolean selected);

    protected void show(List<? extends T> newItems) {
        items.clear();
        items.addAll(newItems);
        List<String> names = new ArrayList<>();
        for (T item : items) {
            names.add(nameOf(item));
        }
        list.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener((parent, view, position, id) -> setSelected(items.get(position), list.isItemChecked(position)));
        reFreshUI();
    }

    @Override
    public void reFreshUI() {
        for (int i = 0; i < items.size(); i++) {
            list.setItemChecked(i, isSelected(items.get(i)));
        }
    }

    public void selectAll(boolean select) {
        for (T item : items) {
            setSelected(item, select);
        }
        reFreshUI();
    }

    public boolean isAllSelected() {
        for (T item : items) {
            if (!isSelected(item)) {
                return false;
            }
        }
        return !items.isEmpty();
    }

    protected List<T> selected() {
        List<T> result = new ArrayList<>();
        for (T item : items) {
            if (isSelected(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
