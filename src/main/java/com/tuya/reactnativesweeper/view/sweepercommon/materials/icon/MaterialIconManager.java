/*
 * Downloads material icons through the Fresco image pipeline, scales each to its requested dp size
 * and keeps the results in iconMap by key. loadIcon skips a batch equal to the previous one and
 * sets loadFinish to false. On an IO thread it then starts one request per entry and blocks on a
 * CountDownLatch that the result and failure callbacks count down. When the latch opens, loading
 * is marked done and the listener is called.
 */
package com.tuya.reactnativesweeper.view.sweepercommon.materials.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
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
import com.tuya.reactnativesweeper.bean.RoomPropertyInfo;
import com.tuya.reactnativesweeper.bean.RoomPropertyPanelBean;
import com.tuya.reactnativesweeper.util.CollectionUtils;
import com.tuya.reactnativesweeper.util.SizeUtils;
import com.tuya.reactnativesweeper.view.sweepercommon.property.icon.ILoadIconBitmap;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public class MaterialIconManager {
    /**
     * Created fresh for each batch with one count per entry; the loader thread waits on it.
     */
    private CountDownLatch downloadNum;
    /**
     * Last batch accepted for loading; loadIcon compares against it to skip repeats, and null
     * forces the next call to load.
     */
    private HashMap<String, HashMap<String, Object>> materialsMaps;
    /**
     * Scaled icons by material key, written under this map's monitor; entries from earlier batches
     * are not removed.
     */
    public HashMap<String, Bitmap> iconMap = new HashMap<>();
    public volatile boolean loadFinish = true;

    /**
     * Starts an asynchronous fetch for one entry, which must hold a "uri" string and Integer
     * "width" and "height" in dp. CallerThreadExecutor runs the callbacks directly on whichever
     * thread delivers the result.
     */
    private void createRequest(String key, HashMap<String, Object> mValue, Context context,ILoadIconBitmap iLoadIconBitmap) {
        ImageRequest request = null;
        Uri uri = Uri.parse((String) mValue.get("uri"));
        request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setRotationOptions(RotationOptions.autoRotate()).build();
        DataSource<CloseableReference<CloseableImage>> dataSource;
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        dataSource = imagePipeline.fetchDecodedImage(request, context);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                // Only a finished, non-null result is stored; the latch is counted down either
                // way.
                if (dataSource.isFinished() && bitmap != null) {
                    dataSource.close();
                    int width = (int) mValue.get("width");
                    int height = (int) mValue.get("height");
                    float dstW = SizeUtils.dip2px(context, width);
                    float dstH = SizeUtils.dip2px(context, height);
                    // Scales by the smaller ratio so the icon fits the target box with its aspect
                    // ratio kept. For example, with a 40 by 40 px box from dip2px, an 80 by 40
                    // bitmap gets scale min(0.5, 1.0) = 0.5 and becomes 40 by 20.
                    if (width > 0 && height > 0) {
                        float scale = Math.min(dstW / bitmap.getWidth(), dstH / bitmap.getHeight());
                        Matrix matrix = new Matrix();
                        matrix.postScale(scale, scale);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    } else {
                        // Without a positive size, the bitmap is copied at full size so the stored
                        // icon does not depend on the pipeline's bitmap after the callback.
                        bitmap = bitmap.copy(bitmap.getConfig(), false);
                    }
                    synchronized (iconMap) {
                        iconMap.put(key, bitmap);
                    }
                }
                downloadNum.countDown();
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (dataSource != null) {
                    dataSource.close();
                }
                downloadNum.countDown();
            }
        }, CallerThreadExecutor.getInstance());
    }

    /**
     * Collects each distinct value of room properties typed "uri", in first-seen order, skipping
     * rooms with no properties.
     */
    private List<String> getAllIconUrl(List<RoomPropertyInfo> roomProperties) {
        List<String> propertyUris = new ArrayList<>();
        for (RoomPropertyInfo roomProperty : roomProperties) {
            List<RoomPropertyPanelBean.RoomPropertyBean> curProperty = roomProperty.getRoomProperty();
            if (CollectionUtils.isEmpty(curProperty)) {
                continue;
            }
            for (RoomPropertyPanelBean.RoomPropertyBean curPropertyBean : curProperty) {
                if (TextUtils.equals(curPropertyBean.getPropertyType(), "uri") && !propertyUris.contains(curPropertyBean.getValue())) {
                    propertyUris.add(curPropertyBean.getValue());
                }
            }
        }
        return propertyUris;
    }

    /**
     * Two batches differ when only one is null, their sizes differ, a key is missing from list1,
     * or an entry's uri, width or height differs; two nulls count as equal.
     */
    private boolean isDiffList(HashMap<String, HashMap<String, Object>> list1, HashMap<String, HashMap<String, Object>> list2) {
        if (list1 == null && list2 != null) {
            return true;
        }
        if (list2 == null && list1 != null) {
            return true;
        }
        if (list1 == null && list2 == null) {
            return false;
        }
        if (list1.size() != list2.size()) {
            return true;
        }
        for (Map.Entry<String, HashMap<String, Object>> entry : list2.entrySet()) {
            if (!list1.containsKey(entry.getKey())) {
                return true;
            }
            HashMap<String, Object> obj1 = list1.get(entry.getKey());
            HashMap<String, Object> obj2 = list2.get(entry.getKey());
            if (!TextUtils.equals((String) obj1.get("uri"), (String) obj2.get("uri")) || !Objects.equals(obj1.get("width"), obj2.get("width")) || !Objects.equals(obj1.get("height"), obj2.get("height"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calls the listener at once for an empty batch or one equal to the last. While another batch
     * is loading, a call returns without ever calling its listener.
     */
    public void loadIcon(HashMap<String, HashMap<String, Object>> materialsMaps, Context context,ILoadIconBitmap iLoadIconBitmap) {
        if( materialsMaps == null || materialsMaps.size() == 0){
            iLoadIconBitmap.onIconLoadFinish();
            return;
        }
        if (!loadFinish) {
            return;
        }

        if (!isDiffList(this.materialsMaps,materialsMaps)) {
            iLoadIconBitmap.onIconLoadFinish();
            return;
        }
        // The new map is recorded before loading; it is forgotten again when an icon of this batch
        // fails, so a later identical request loads again.
        this.materialsMaps=materialsMaps;
        loadFinish = false;
        ThreadEnv.io().execute(new Runnable() {
            @Override
            public void run() {
                // The latch must exist before any request starts, because the request callbacks
                // count it down.
                downloadNum = new CountDownLatch(materialsMaps.size());
                for (Map.Entry<String, HashMap<String, Object>> entry : materialsMaps.entrySet()) {
                    String key = entry.getKey();
                    HashMap<String, Object> value = entry.getValue();
                    createRequest(key, value, context,iLoadIconBitmap);
                }
                try {
                    downloadNum.await();
                    synchronized (iconMap) {
                        if (!iconMap.keySet().containsAll(materialsMaps.keySet())) MaterialIconManager.this.materialsMaps = null;
                    }
                    // loadFinish is set before the listener runs, so isLoadIconCompleted already
                    // reports true inside the callback.
                    loadFinish = true;
                    iLoadIconBitmap.onIconLoadFinish();
                } catch (InterruptedException e) {
                    MaterialIconManager.this.materialsMaps = null;
                    loadFinish = true;
                    iLoadIconBitmap.onIconLoadFinish();
                }
            }
        });
    }
}
