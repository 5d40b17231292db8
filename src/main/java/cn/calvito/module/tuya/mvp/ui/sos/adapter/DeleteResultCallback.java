package cn.calvito.module.tuya.mvp.ui.sos.adapter;

import com.tuya.smart.sdk.api.IResultCallback;

import logging.core.Logger2;

/**
 * On a confirmed delete, marks the subdevice removed and drops its row.
 */
class DeleteResultCallback implements IResultCallback
{
    final DeleteClickListener deleteClickListener;

    DeleteResultCallback(final DeleteClickListener deleteClickListener)
    {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onError(String s, String s1)
    {
        Logger2.debug("alarm test delete " + s1);
    }

    @Override
    public void onSuccess()
    {
        Logger2.debug("alarm test delete ok");
        // Index -1 is the removed marker that updateSubdevices with flag 0 filters out.
        deleteClickListener.subdevice.setIndex(-1);
        // Removes by the position captured at bind time; if the list changed before the reply
        // arrives, another row may be removed or the index may be out of range.
        deleteClickListener.adapter.subdevices.remove(deleteClickListener.position);
        deleteClickListener.adapter.notifyDataSetChanged();
    }
}
