/*
 * A process-wide repository that forwards family lookups by device id to the data source it was
 * first created with. Callers obtain it through getInstance. Once an instance exists, later
 * arguments are ignored until destroyInstance clears it.
 */
package com.tuya.smart.commonbiz.shortcut.data.source;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.commonbiz.shortcut.device.domain.model.GroupBean;

public class ShortcutRepository implements ShortcutDataSource {

    private final ShortcutDataSource mRemoteDataSource;

    @SuppressLint("RestrictedApi")
    private ShortcutRepository(@NonNull ShortcutDataSource remoteDataSource) {
        mRemoteDataSource = Preconditions.checkNotNull(remoteDataSource);
    }

    private static volatile ShortcutRepository INSTANCE;


    /**
     * After this, the next getInstance call builds a new repository from the source passed at that
     * time.
     */
    public static void destroyInstance(){
        INSTANCE = null;
    }

    /**
     * Double-checked locking on the volatile field keeps concurrent first calls from creating two
     * repositories.
     */
    public static ShortcutRepository getInstance(ShortcutDataSource remoteDataSource) {
        if (INSTANCE == null) {
            synchronized (ShortcutRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ShortcutRepository(remoteDataSource);
                }
            }
        }
        return INSTANCE;
    }


    @Override
    public void getFamilyByDevice(String devId, Business.ResultListener<GroupBean> resultListener) {
        // The listener is passed straight through, so results arrive however the remote source
        // delivers them.
        mRemoteDataSource.getFamilyByDevice(devId, resultListener);
    }
}
