package cn.calvito.module.tuya.mvp.ui.scene;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import cn.calvito.module.tuya.TuyaNoMvpActivity;

import com.jess.arms.di.component.AppComponent;

import java.util.List;

/**
 * The scene editor's small list screens: a title and one list of words, a tap on a row handled by
 * the screen.
 */
public abstract class ListScreen extends TuyaNoMvpActivity {
    protected ListView list;

    @Override
    public View getContentView() {
        list = new ListView(this);
        list.setOnItemClickListener((parent, view, position, id) -> onRowClick(position));
        return list;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    protected void showRows(List<String> rows) {
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    protected abstract void onRowClick(int position);
}
