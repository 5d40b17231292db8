/*
 * Collects the distinct "uri" property values from a list of room property infos and downloads
 * each one through the Fresco image pipeline. Each icon is scaled to defaultIconHeight pixels tall
 * and stored in iconMap under its URL. A background I/O task sizes a CountDownLatch to the URL
 * count, starts one request per URL and waits until every request has counted down, on success or
 * failure. It then reopens loadFinish and calls the listener. iconUrls remembers the last
 * requested list so that an identical list finishes at once, and it is reset to null whenever a
 * load ends incomplete so the next call retries.
 */
package com.tuya.reactnativesweeper.view.sweepercommon.property.icon;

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
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tuya.reactnativesweeper.bean.RoomPropertyInfo;
import com.tuya.reactnativesweeper.bean.RoomPropertyPanelBean;
import com.tuya.reactnativesweeper.util.CollectionUtils;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class PropertyIconManager {

    /**
     * Written by Fresco callbacks and read by the waiting task, so both lock on the map itself.
     */
    public HashMap<String, Bitmap> iconMap = new HashMap<>();
    /**
     * Replaced on every load inside the background task, before any request is started.
     */
    private CountDownLatch downloadNum;
    /**
     * Volatile because the I/O task sets it back to true while callers read it on their own
     * thread.
     */
    public volatile boolean loadFinish = true;
    public static float defaultIconHeight = 50;
    private List<String> iconUrls;


    public void loadIcon(List<RoomPropertyInfo> roomPropertyInfoList, Context context, ILoadIconBitmap listener) {
        if (CollectionUtils.isEmpty(roomPropertyInfoList)) {
            listener.onIconLoadFinish();
            return;
        }

        List<String> iconUrls = getAllIconUrl(roomPropertyInfoList);
        if (CollectionUtils.isEmpty(iconUrls)) {
            listener.onIconLoadFinish();
            return;
        }

        // A call made while a load is running returns without notifying its listener.
        if (!loadFinish) {
            return;
        }

        // The comparison is order-sensitive, so [a, b] after [b, a] starts a fresh load.
        if (!isDiffList(this.iconUrls, iconUrls)) {
            listener.onIconLoadFinish();
            return;
        }

        this.iconUrls = iconUrls;
        loadFinish = false;

        ThreadEnv.io().execute(new Runnable() {
            @Override
            public void run() {
                // The latch must exist before the first request, because a result can count it
                // down straight away.
                PropertyIconManager.this.downloadNum = new CountDownLatch(iconUrls.size());
                for (String url : iconUrls) {
                    createRequest(url, context, listener);
                }
                try {
                    downloadNum.await();
                    synchronized (iconMap) {
                        // If any URL has no bitmap, clearing the remembered list makes the next
                        // identical call load again.
                        if (!iconMap.keySet().containsAll(iconUrls)) PropertyIconManager.this.iconUrls = null;
                    }
                    loadFinish = true;
                    listener.onIconLoadFinish();
                } catch (InterruptedException e) {
                    PropertyIconManager.this.iconUrls = null;
                    loadFinish = true;
                    listener.onIconLoadFinish();
                }
            }
        });
    }


    /**
     * Keeps the first occurrence of each value in input order, so properties giving [a, b, a]
     * yield [a, b].
     */
    private List<String> getAllIconUrl(List<RoomPropertyInfo> roomPropertyInfoList) {
        List<String> iconUrls = new ArrayList<>();
        for (RoomPropertyInfo roomPropertyInfo : roomPropertyInfoList) {
            List<RoomPropertyPanelBean.RoomPropertyBean> roomPropertyBeans = roomPropertyInfo.getRoomProperty();
            if (CollectionUtils.isEmpty(roomPropertyBeans)) continue;
            for (RoomPropertyPanelBean.RoomPropertyBean roomPropertyBean : roomPropertyBeans) {
                if (TextUtils.equals(roomPropertyBean.getPropertyType(), "uri")) {
                    if (!iconUrls.contains(roomPropertyBean.getValue())) {
                        iconUrls.add(roomPropertyBean.getValue());
                    }
                }
            }
        }
        return iconUrls;
    }


    private boolean isDiffList(List<String> list1, List<String> list2) {

        // One list empty or null and the other not counts as different; the caller never passes an
        // empty second list.
        if (CollectionUtils.isEmpty(list1) && !CollectionUtils.isEmpty(list2)) return true;

        if (CollectionUtils.isEmpty(list2) && !CollectionUtils.isEmpty(list1)) return true;

        if (list1.size() != list2.size()) return true;

        for (int i = 0; i < list1.size(); i++) {
            if (!TextUtils.equals(list1.get(i), list2.get(i))) return true;
        }

        return false;
    }

    private void createRequest(String url, Context context, ILoadIconBitmap listener) {
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setRotationOptions(RotationOptions.autoRotate())
                .build();
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);
        // CallerThreadExecutor runs these callbacks on whichever thread delivers the result, not
        // on the waiting task's thread.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                // Only a finished, non-null bitmap is stored, but the latch is counted down either
                // way, so await cannot hang on this URL.
                if (dataSource.isFinished() && bitmap != null) {
                    dataSource.close();

                    // Uniform scale to the target height: a 120x200 source gives s = 0.25 and a
                    // 30x50 icon.
                    float s = defaultIconHeight / bitmap.getHeight();
                    Matrix matrix = new Matrix();
                    matrix.postScale(s, s);
                    Bitmap scaleBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    synchronized (iconMap) {
                        iconMap.put(url, scaleBitmap);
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
}
