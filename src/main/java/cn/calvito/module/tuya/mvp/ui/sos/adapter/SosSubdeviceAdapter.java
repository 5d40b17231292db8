/*
 * Lists SOS subdevices and lets the user delete or rename each one on the device itself. Each row
 * binds a DeleteClickListener and a rename dialog for its subdevice. Both actions publish a
 * Gson-encoded data-point map through the shared ITuyaDevice, built from a two-character command,
 * the subdevice index as hex, and for a rename the encoded name. The list is public and is changed
 * in place by updateSubdevices and by the delete callback. Every change is followed by
 * notifyDataSetChanged so the view stays in step with it.
 */
package cn.calvito.module.tuya.mvp.ui.sos.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.alarm.bean.SosSubdevice;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.core.Logger2;
import cn.calvito.v4.commonres.FeatureFlags;

public class SosSubdeviceAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Public because DeleteClickListener publishes through it, and DeleteResultCallback removes
     * entries from subdevices directly.
     */
    public ITuyaDevice device;
    private LayoutInflater inflater;
    public ArrayList<SosSubdevice> subdevices;

    public SosSubdeviceAdapter(Context c, ITuyaDevice device)
    {
        super();
        context = c;
        inflater = LayoutInflater.from(context);
        subdevices = new ArrayList<>();
        this.device = device;
    }

    @Override
    public int getCount()
    {
        return subdevices.size();
    }

    @Override
    public Object getItem(int position)
    {
        return subdevices.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent)
    {

        SubdeviceViewHolder holder;
        if (itemView == null)
        {
            holder = new SubdeviceViewHolder();
            itemView = inflater.inflate(R.layout.sos_item_subdevice, null);
            holder.deleteButton = itemView.findViewById(R.id.delete);
            holder.editButton = itemView.findViewById(R.id.edit);
            holder.nameView = itemView.findViewById(R.id.name);
            itemView.setTag(holder);
        }
        else
        {
            holder = (SubdeviceViewHolder) itemView.getTag();
        }

        // A fresh listener is created on each bind, so a recycled row always acts on the subdevice
        // it currently shows.
        final SosSubdevice subdevice = subdevices.get(position);

        holder.nameView.setText(subdevice.getName());
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this,subdevice, position));

        holder.nameView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showRenameDialog(subdevice);
            }
        });

        holder.editButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showRenameDialog(subdevice);
            }
        });

        return itemView;
    }

    /**
     * Replaces the list; with flag 0 only subdevices that have an index are shown.
     */
    public void updateSubdevices(List<SosSubdevice> subdeviceList, int flag)
    {
        // An index of -1 marks a slot with no subdevice, which is also what a successful delete
        // sets; flag 0 hides such entries, and any other flag copies the list unfiltered.
        subdevices.clear();
        if (flag == 0)
        {
            for (int i = 0; i < subdeviceList.size(); i++)
            {
                SosSubdevice subdevice = subdeviceList.get(i);
                if (subdevice.getIndex() != -1)
                {
                    subdevices.add(subdevice);
                }
            }
        }
        else
        {
            subdevices.addAll(subdeviceList);
        }

        notifyDataSetChanged();
    }

    private void showRenameDialog(final SosSubdevice subdevice)
    {
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // Dialog colours follow the dark-theme feature flag and theme resources, so the dialog
        // matches the rest of the app.
        builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
        builder.backgroundColor(context.getResources().getColor(R.color.public_theme_pager_bg));
        builder.positiveColor(context.getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
        builder.negativeColor(context.getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));

        builder.title(R.string.tuya_rename);
        builder.input("", subdevice.getName(), new MaterialDialog.InputCallback()
        {

            public void onInput(@NonNull MaterialDialog dialog, CharSequence input)
            {

                final String name = input.toString().trim();
                // Input is trimmed first, so a name of only spaces is rejected with a prompt and
                // nothing is sent.
                if (name.length() == 0)
                {
                    ToastUtils.show(R.string.tuya_input_name);
                }
                else
                {
                    // The name is set before publishing because getNameSendData is read from the
                    // subdevice when the payload is built; the model keeps the new name even if
                    // the device rejects it.
                    subdevice.setName(name);
                    // command "02" renames the subdevice at the given index
                    Map<String, String> dps = new HashMap();
                    if (subdevice.getType() == 0)
                    {
                        // Rename uses the same key choice as delete (type 0 under "103", others
                        // under "102"), e.g. index 3 gives "0203" followed by the encoded name.
                        dps.put("103", "02" + String.format("%02x", subdevice.getIndex()) + subdevice.getNameSendData());
                    }
                    else
                    {
                        dps.put("102", "02" + String.format("%02x", subdevice.getIndex()) + subdevice.getNameSendData());
                    }
                    String json = new Gson().toJson(dps);
                    device.publishDps(json, new IResultCallback()
                    {
                        @Override
                        public void onError(String s, String s1)
                        {
                            Logger2.debug("alarm test rename " + s1);
                        }

                        @Override
                        public void onSuccess()
                        {
                            Logger2.debug("alarm test rename ok");
                            // The reply arrives later, so the list is refreshed again here to show
                            // the confirmed name.
                            subdevice.setName(name);
                            notifyDataSetChanged();
                        }
                    });
                }

            }
        });

        builder.positiveText(R.string.tuya_ok);
        builder.negativeText(R.string.tuya_cancel);
        // The dialog can only be left through its buttons, not by back press or an outside tap.
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);

        MaterialDialog dialog = builder.show();
        final EditText text = dialog.getInputEditText();
        // Only dialogs built with input() have an edit text, so the length limit is added only
        // when it is present.
        if (text != null)
        {
            text.addTextChangedListener(new TextWatcher()
            {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {

                    // names are limited to 9 characters
                    if (s.length() > 9)
                    {
                        // Cuts the text to its first 9 characters and moves the cursor to the end.
                        // The setText call fires this watcher again, but with length 9 it passes
                        // without another cut, so typing a 10th character just leaves the first 9
                        // and shows the toast.
                        text.setText(s.subSequence(0, 9));
                        text.setSelection(9);
                        Toast.makeText(context, R.string.tuya_sos_name_max_9, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void afterTextChanged(Editable s)
                {

                }
            });
        }
    }

    /**
     * Cached in the row's tag so recycled rows skip the findViewById calls.
     */
    private class SubdeviceViewHolder
    {
        private ImageView deleteButton;
        private ImageView editButton;
        private TextView nameView;
    }
}
