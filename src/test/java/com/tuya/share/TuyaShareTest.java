package com.tuya.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.tuya.share.core.ShareCallback;
import com.tuya.share.core.model.SharePlatform;
import com.tuya.tyutils.TYFileDownloader;
import com.tuya.tyutils.tyfiledownloader.DownloadBase;
import com.tuya.tyutils.tyfiledownloader.Downloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The share sheet with WeChat set up: a page shared to a chat, on a phone without the WeChat app; and
 * a shared remote picture fetched into the cache folder.
 */
@RunWith(RobolectricTestRunner.class)
public class TuyaShareTest {

    @Test
    public void aPageSharedToWeChatFailsWhenWeChatIsNotInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TuyaShare.INSTANCE.init(activity, Collections.singletonMap(SharePlatform.WECHAT_SESSION, "wx-app-id"));
        ShareInfoWrapper page = new ShareInfoWrapper();
        page.title = "My home";
        page.summary = "Come and see";
        page.targetUrl = "http://localhost/home";
        List<String> results = new ArrayList<>();
        TuyaShare.INSTANCE.share(activity, page, new ShareCallback() {
            @Override public void onSuccess() { results.add("sent"); }
            @Override public void onCancel() { results.add("cancelled"); }
            @Override public void onError(int code, String message) { results.add(code + " " + message); }
        });

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        assertEquals(View.GONE, sheet.findViewById(R.id.btnQQ).getVisibility());
        sheet.findViewById(R.id.btnWeixin).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("10001 " + activity.getString(R.string.share_wx_uninstall)), results);
    }

    /** A share's remote picture fetched into the cache folder, as share.core.Downloader does it. */
    private List<String> downloadPicture(String path, MockResponse answer) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowStatFs.registerStats(activity.getCacheDir(), 1000, 1000, 1000);
        List<String> results = new ArrayList<>();
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(answer);
            TYFileDownloader.init(activity)
                    .setUrl(server.url(path).toString())
                    .savePath(activity.getCacheDir().getAbsolutePath())
                    .setListener(new Downloader.OnDownloaderListener() {
                        @Override public void onDownloadError(int code, String message) { results.add("error " + code); }
                        @Override public void onDownloadProgress(int progress) { }
                        @Override public void onDownloadFinish(String file) { results.add(file); }
                    })
                    .start();
            for (int i = 0; i < 200 && results.isEmpty(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
        }
        return results;
    }

    @Test
    public void aRemotePictureIsSavedInTheCacheFolderUnderItsFileName() throws Exception {
        List<String> results = downloadPicture("/pics/photo.png?size=2", new MockResponse().setBody("PNG"));
        File saved = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        assertEquals(Collections.singletonList(saved.getAbsolutePath()), results);
        assertEquals(3, saved.length());
    }

    @Test
    public void aPictureSentInChunksOfUnknownLengthIsSaved() throws Exception {
        List<String> results = downloadPicture("/pics/chunks.png", new MockResponse().setChunkedBody("PNG", 2));
        File saved = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chunks.png");
        assertEquals(Collections.singletonList(saved.getAbsolutePath()), results);
    }

    @Test
    public void aPictureTheServerDoesNotHaveIsAFailedDownload() throws Exception {
        assertEquals(Collections.singletonList("error " + DownloadBase.ERROR_NETWORK),
                downloadPicture("/photo.png", new MockResponse().setResponseCode(404).setBody("Not Found")));
    }
}
