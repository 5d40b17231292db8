/*
 * Pins a home-screen shortcut for a device and checks whether pinning is possible.
 * generateShortcut looks the device up, fetches its icon through Fresco, and hands a bitmap to
 * showShortcut: a copy of the fetched image, or a bundled default icon if the fetch fails.
 * showShortcut posts to the main thread and asks the shortcut plugin to pin the shortcut.
 * isSupportShortcutItem uses the same service lookup and the plugin factory with argument 1 to ask
 * canPinShortcut. No state is kept between calls; each one looks the service up again.
 */
package com.tuya.smart.ipc.panelmore.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.shortcut.IDeviceShortcutPlugin;
import com.tuya.smart.commonbiz.shortcut.api.AbsShortcutService;
import com.tuya.smart.commonbiz.shortcut.api.IShortcutPlugin;
import com.tuya.smart.commonbiz.shortcut.api.IShortcutService;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.bean.CameraShortcutModel;
import com.tuya.smart.sdk.bean.DeviceBean;

public class AddShortcutUtils {

    /**
     * An unknown devId returns with no shortcut and no callback.
     */
    public static void generateShortcut(final Context context, final String devId) {
        DeviceBean bean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        if (bean == null) {
            return;
        }

        final String iconUrl = bean.getIconUrl();
        final String name = bean.getName();
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(iconUrl))
                .setRotationOptions(RotationOptions.autoRotate())
                .build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        final DataSource<CloseableReference<CloseableImage>> dataSource =
                imagePipeline.fetchDecodedImage(request, context);
        // CallerThreadExecutor runs these callbacks on whichever thread delivers the result, which
        // is why showShortcut hops to the main looper.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                // Only the final result is used; intermediate results are ignored, and a copy of
                // the bitmap is handed on after the data source is closed.
                if (dataSource.isFinished()) {
                    // A finished fetch with a null bitmap pins nothing, unlike the failure path.
                    if (bitmap != null) {
                        // getConfig can return null, so ARGB_8888 is the fallback; the copy is
                        // immutable.
                        Bitmap copy = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
                        dataSource.close();
                        showShortcut(context, devId, name, copy);
                    }
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (null != dataSource) {
                    dataSource.close();
                }
                // Failure still pins a shortcut, using the bundled default icon.
                showShortcut(context, devId, name, BitmapFactory.decodeResource(context.getResources(), R.drawable.panel_dev_default_icon, null));
            }
        }, CallerThreadExecutor.getInstance());
    }

    /**
     * Returns false when the shortcut service is absent or devid is empty, and true only when a
     * plugin exists and reports that it can pin.
     */
    public static boolean isSupportShortcutItem(Context context, String devid) {
        IShortcutService shortcutService;
        IShortcutService shortcutService1 = (AbsShortcutService) MicroContext.getServiceManager().findServiceByInterface(AbsShortcutService.class.getName());
        if (shortcutService1 != null && !TextUtils.isEmpty(devid)) {
            shortcutService = shortcutService1;
        } else {
            return false;
        }

        IDeviceShortcutPlugin shortcutPlugin = (IDeviceShortcutPlugin) shortcutService.factory(context, 1);
        CameraShortcutModel cameraShortcutModel = new CameraShortcutModel(context, devid);
        if (shortcutPlugin != null && shortcutPlugin.canPinShortcut(context, cameraShortcutModel)) {
            return true;
        }

        return false;
    }

    private static void showShortcut(final Context context, final String deviceId, final String name, final Bitmap bitmap) {
        // Plugin calls are made on the main thread, whatever thread the image callback ran on.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                IShortcutService shortcutService = (AbsShortcutService) MicroContext
                        .getServiceManager()
                        .findServiceByInterface(AbsShortcutService.class.getName());
                if (shortcutService == null) {
                    return;
                }
                CameraShortcutModel cameraShortcutModel = new CameraShortcutModel(context, deviceId, name, bitmap);
                IShortcutPlugin shortcutPlugin = (IDeviceShortcutPlugin) shortcutService.factory(context, 1);
                IShortcutPlugin.Params params = cameraShortcutModel;
                // A model whose label is empty is skipped without notice.
                if (shortcutPlugin != null && !TextUtils.isEmpty(params.getLabel())) {
                    shortcutPlugin.requestPinShortcut(context, params);
                }
            }
        });
    }

}
