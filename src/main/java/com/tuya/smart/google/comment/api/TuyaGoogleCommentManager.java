/*
 * Lazily created singleton that looks up the registered comment-guide service by interface name,
 * once, in its constructor, and forwards launch requests to it. The holder class defers creation
 * until `getInstance` is first called, and JVM class initialization makes that creation happen
 * only once.
 */
package com.tuya.smart.google.comment.api;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.tuya.smart.api.service.MicroServiceManager;

public class TuyaGoogleCommentManager {

    private static final String TAG = "TuyaGoogleCommentManage";


    private static final class TuyaGoogleCommentManagerHolder {
        private static final TuyaGoogleCommentManager INSTANCE =  new TuyaGoogleCommentManager();
    }


    private TuyaGoogleCommentService mTuyaGoogleCommentService;

    private TuyaGoogleCommentManager() {
        // The field is always null inside the constructor, so the lookup always runs; a missing
        // registration leaves the field null for the life of the singleton.
        if(mTuyaGoogleCommentService == null){
            mTuyaGoogleCommentService = (TuyaGoogleCommentService) MicroServiceManager.getInstance().findServiceByInterface(TuyaGoogleCommentService.class.getName());
        }
    }

    public static TuyaGoogleCommentManager getInstance() {
        return TuyaGoogleCommentManagerHolder.INSTANCE;
    }

    public void launchGoogleCommentGuide(Context context , @NonNull Bundle bundle) {
        mTuyaGoogleCommentService.LaunchGoogleCommentGuide(context , bundle);

    }

}
