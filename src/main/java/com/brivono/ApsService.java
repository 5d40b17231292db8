/*
 * Connects the location service lifecycle to a ServiceCore. The constructor builds the core from
 * the application context, and onCreate starts a dedicated looper thread and handler for it.
 * onBind copies settings from the binding intent into the core and shared helpers, then returns a
 * Messenger binder wrapping that handler, so clients reach the core only through messages handled
 * on the core thread. onBind and onDestroy rely on onCreate having set that handler.
 */
package com.brivono;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.text.TextUtils;

import com.amap.api.location.APSServiceBase;

public class ApsService implements APSServiceBase {
   ServiceCore serviceCore = null;
   Context context = null;
   Messenger messenger = null;

   /**
    * The application context is kept rather than the passed one, so the core does not hold on to
    * the caller's component.
    */
   public ApsService(Context context) {
      this.context = context.getApplicationContext();
      this.serviceCore = new ServiceCore(this.context);
   }

   @Override
   public IBinder onBind(Intent intent) {
      ServiceCore core = this.serviceCore;
      // Cached data under this key is cleared only when the extra is non-empty.
      String extra = intent.getStringExtra("a");
      if(!TextUtils.isEmpty(extra)) {
         AuthManager.removeCachedData(core.context, extra);
      }

      // The package name is stored even when null, so the core and AppInfoHelper always see the
      // same value.
      String packageName = intent.getStringExtra("b");
      core.packageName = packageName;
      AppInfoHelper.setCustomPackageName(packageName);
      extra = intent.getStringExtra("d");
      if(!TextUtils.isEmpty(extra)) {
         DeviceInfo.setExternalId(extra);
      }

      // Defaults to true when the intent lacks the extra.
      AuthConfig.enabled = intent.getBooleanExtra("f", true);
      core = this.serviceCore;
      // Only the exact string "true" posts message 9, after a 100 ms delay; it is skipped if the
      // handler was never created.
      if("true".equals(intent.getStringExtra("as"))) {
         Handler handler = core.handler;
         if(handler != null) {
            handler.sendEmptyMessageDelayed(9, 100L);
         }
      }

      this.messenger = new Messenger(this.serviceCore.handler);
      return this.messenger.getBinder();
   }

   @Override
   public void onCreate() {
      // The inner catch covers thread and handler setup, and the outer one covers prepare and the
      // timestamps, so onCreate never throws.
      try {
         ServiceCore.prepare();
         this.serviceCore.createTime = ApsUtils.now();
         this.serviceCore.createElapsedTime = ApsUtils.elapsedTime();
         ServiceCore core = this.serviceCore;
         try {
            core.apsCore = new ApsCore();
            // Location work runs on its own looper thread
            core.coreThread = core.new CoreThread("amapLocCoreThread");
            core.coreThread.setPriority(5);
            core.coreThread.start();
            // The thread is started before getLooper is called on it.
            core.handler = core.new CoreHandler(core.coreThread.getLooper());
         } catch (Throwable e) {
            ErrorLogger2.logError(e, "ApsServiceCore", "onCreate");
         }
      } catch (Throwable e) {
         ErrorLogger2.logError(e, "ApsServiceCore", "onCreate");
      }
   }

   @Override
   public void onDestroy() {
      try {
         if(this.serviceCore != null) {
            this.serviceCore.handler.sendEmptyMessage(11);
         }
      } catch (Throwable e) {
         ErrorLogger2.logError(e, "ApsServiceCore", "onDestroy");
      }
   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      return 0;
   }
}
