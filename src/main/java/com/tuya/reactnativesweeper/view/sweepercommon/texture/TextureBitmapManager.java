package com.tuya.reactnativesweeper.view.sweepercommon.texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tuya.reactnativesweeper.util.CollectionUtils;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Downloads the textures' images (through Fresco's pipeline, on the io threads) into iconMap, keyed by
 * address; loadFinish is false while a download runs. A list of addresses equal to the last one is not
 * downloaded again once all its images have arrived.
 */
public class TextureBitmapManager {

    /** Told when the textures' images have been downloaded (or their downloads have ended). */
    public interface ILoadTextureBitmap {
        void onTextureLoadFinish();
    }

    public HashMap<String, Bitmap> iconMap = new HashMap<>();
    public volatile boolean loadFinish = true;
    private List<String> urls;

    public void loadTextureBitmap(List<String> urlList, Context context, ILoadTextureBitmap listener) {
        if (CollectionUtils.isEmpty(urlList)) {
            listener.onTextureLoadFinish();
            return;
        }
        if (!loadFinish) {
            return;
        }
        final List<String> distinct = new ArrayList<>();
        for (String url : urlList) {
            if (url != null && !distinct.contains(url)) {
                distinct.add(url);
            }
        }
        if (distinct.equals(urls)) {
            listener.onTextureLoadFinish();
            return;
        }
        urls = distinct;
        loadFinish = false;
        ThreadEnv.io().execute(new Runnable() {
            @Override
            public void run() {
                CountDownLatch downloads = new CountDownLatch(distinct.size());
                for (String url : distinct) {
                    fetch(url, context, downloads);
                }
                try {
                    downloads.await();
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                }
                synchronized (iconMap) {
                    if (!iconMap.keySet().containsAll(distinct)) urls = null;
                }
                loadFinish = true;
                listener.onTextureLoadFinish();
            }
        });
    }

    private void fetch(String url, Context context, CountDownLatch downloads) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, context);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                if (dataSource.isFinished() && bitmap != null) {
                    synchronized (iconMap) {
                        iconMap.put(url, bitmap.copy(Bitmap.Config.ARGB_8888, false));
                    }
                    dataSource.close();
                }
                downloads.countDown();
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> source) {
                if (source != null) {
                    source.close();
                }
                downloads.countDown();
            }
        }, CallerThreadExecutor.getInstance());
    }
}
