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
        // Removes the subdevice itself rather than the position captured at bind time, so the
        // right row is dropped even if the list changed before the reply arrives.
        deleteClickListener.adapter.subdevices.remove(deleteClickListener.subdevice);
        deleteClickListener.adapter.notifyDataSetChanged();
    }
}
