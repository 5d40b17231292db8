/*
 * Shows stored SOS note records in a list. Each record's Base64 value is decoded into a
 * "name=state" string, which getView splits into a name line (with the record's time appended) and
 * a type line. Alarm and SOS entries are coloured red. The state labels come from a string array
 * loaded once in the constructor and indexed by a byte taken from the record. setNotes swaps in a
 * whole new record set and refreshes the list.
 */
package cn.calvito.module.tuya.mvp.ui.sos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.alarm.bean.SosNotes;

import com.tuya.smart.android.common.utils.HexUtil;

import logging.core.Logger2;

public class SosNotesAdapter extends BaseAdapter
{
    private LayoutInflater inflater;

    public SosNotes notes;

    private final Context context;

    private String[] stateNames;

    public SosNotesAdapter(Context c)
    {
        super();

        inflater = LayoutInflater.from(c);
        context = c;
        // Loaded once here; parseNoteValue indexes this array directly with a byte from the
        // record, so a byte beyond its length throws and the note shows as empty.
        stateNames = c.getResources().getStringArray(R.array.tuya_sos_states);
    }

    public void setNotes(SosNotes n)
    {
        notes = n;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // No notes, or notes without a data-point list, give an empty list instead of a null
        // dereference.
        if (notes == null)
        {
            return 0;
        }
        if (notes.getDps() == null)
        {
            return 0;
        }
        return notes.getDps().size();
    }

    @Override
    public Object getItem(int position)
    {
        return notes.getDps().get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent)
    {

        NotesViewHolder holder;
        if (itemView == null)
        {
            holder = new NotesViewHolder();
            itemView = inflater.inflate(R.layout.sos_item_notes, null);
            holder.nameView = itemView.findViewById(R.id.name);
            holder.typeView = itemView.findViewById(R.id.type);
            itemView.setTag(holder);
        }
        else
        {
            holder = (NotesViewHolder) itemView.getTag();
        }

        // Only two slots are kept; the parsed value is split at its last "=" only, so a name
        // containing "=" stays whole.
        SosNotes.DpsBean dps = notes.getDps().get(position);

        // parsed value has the form "name=state"
        String[] name = {"", ""};
        // For example "Kitchen=Alarm" yields {"Kitchen", "Alarm"}; an empty or "="-less result
        // yields one element, so name[1] keeps its empty default.
        String[] noteName = parseNoteValue(dps.getValue()).split("=(?=[^=]*$)");
        for (int i = 0; i < noteName.length; i++)
        {
            name[i] = noteName[i];
        }

        holder.nameView.setText(name[0] + "\n\n" + dps.getTimeStr());
        holder.typeView.setText(name[1]);

        // Compared against the displayed text, so an alarm-type record (type "01") or a state
        // label that reads exactly "SOS" turns red; every other row gets the theme colour again,
        // which resets recycled views.
        if (holder.typeView.getText().toString().equals(context.getString(R.string.tuya_alarm)) || holder.typeView.getText().toString().equals("SOS"))
        {
            holder.typeView.setTextColor(0xFFFF0000);
        }
        else
        {
            holder.typeView.setTextColor(context.getResources().getColor(R.color.public_theme_device_item_text));
        }

        return itemView;
    }


    /**
     * Decodes a Base64 note value; the first byte selects the record type,
     * the device name is UTF-16 encoded.
     */
    private String parseNoteValue(String value)
    {
        try
        {
            // Working on hex text, two characters per byte, so substring offsets below are twice
            // the byte offsets.
            String dpValue = HexUtil.bytesToHexString(com.tuya.smart.android.common.utils.Base64.decodeBase64(value.getBytes()));
            Logger2.debug(dpValue);
            String dpType = dpValue.substring(0, 2);
            if (dpType.equals("02"))
            {
                String stateValue = "";
                // Byte 1 of zero means no state, which leaves the state empty; otherwise byte 3
                // (hex chars 6–8) indexes stateNames and the name starts at byte 4.
                if (!dpValue.substring(2, 4).equals("00"))
                {
                    stateValue = stateNames[Integer.parseInt(dpValue.substring(6, 8), 16)];
                }
                // Java's "utf-16" decoder reads big-endian unless a byte order mark says
                // otherwise.
                return new String(HexUtil.hexStringToBytes(dpValue.substring(8)), "utf-16") + "=" + stateValue;
            }
            else if (dpType.equals("01"))
            {
                String msg = context.getString(R.string.tuya_alarm);
                String nameValue = dpValue.substring(dpValue.length() - 40);
                String msgValue = new String(HexUtil.hexStringToBytes(nameValue), "utf-16");

                return msgValue.replaceAll("\uFFFF", "") + "=" + msg;
            }
            else if (dpType.equals("00"))
            {
                // Here byte 1 is the state index, e.g. "00" followed by "02" picks stateNames[2],
                // and the name again comes from the trailing 20 bytes.
                String stateNote = stateNames[Integer.parseInt(dpValue.substring(2, 4), 16)];
                String nameValue = dpValue.substring(dpValue.length() - 40);
                String name = new String(HexUtil.hexStringToBytes(nameValue), "utf-16");

                return name.replaceAll("\uFFFF", "") + "=" + stateNote;
            }
            else
            {
                return "";
            }
        }
        catch (Exception e)
        {
            // Any decoding failure, including a short value or an index outside stateNames, falls
            // back to an empty string, which getView shows as a blank name and type.
            e.printStackTrace();
            return "";
        }
    }

    private class NotesViewHolder
    {
        private TextView nameView;
        private TextView typeView;
    }
}
