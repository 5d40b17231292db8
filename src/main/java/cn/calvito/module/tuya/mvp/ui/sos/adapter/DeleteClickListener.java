/*
 * Handles the delete button of one subdevice row. On click it builds a one-entry data-point map,
 * serializes it with Gson and publishes it through the owning adapter's device. It passes itself
 * to a DeleteResultCallback, which removes the subdevice from the adapter's list once the device
 * accepts.
 */
package cn.calvito.module.tuya.mvp.ui.sos.adapter;

import android.view.View;

import cn.calvito.module.tuya.mvp.ui.alarm.bean.SosSubdevice;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

class DeleteClickListener implements View.OnClickListener
{
    final SosSubdeviceAdapter adapter;
    final SosSubdevice subdevice;
    final int position;

    DeleteClickListener(final SosSubdeviceAdapter owner, SosSubdevice subdevice, int position)
    {
        adapter = owner;
        this.subdevice = subdevice;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // command "03" deletes the subdevice at the given index
        Map<String, String> dps = new HashMap();
        if (subdevice.getType() == 0)
        {
            // Type 0 subdevices go under key "103" and all others under "102"; "%02x" pads the
            // index to at least two lowercase hex digits, so index 12 gives the value "030c".
            dps.put("103", "03" + String.format("%02x", subdevice.getIndex()));
        }
        else
        {
            dps.put("102", "03" + String.format("%02x", subdevice.getIndex()));
        }

        String json = new Gson().toJson(dps);
        adapter.device.publishDps(json, new DeleteResultCallback(this));


    }
}
