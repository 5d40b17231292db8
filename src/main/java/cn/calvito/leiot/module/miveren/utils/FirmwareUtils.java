package cn.calvito.leiot.module.miveren.utils;

import android.os.Handler;
import android.os.Looper;

import cn.calvito.leiot.module.miveren.sdk.bean.LeFirmwareListBean;
import cn.calvito.v4.common.iot.data.event.EventMiveRenMessage;
import cn.calvito.v4.commonsdk.MyApplication;

import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import logging.core.Logger2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * The Sig products' firmware: the builds the maker's mesh server (domain "lemeshpro") lists for a
 * product id, and their files, downloaded to {@code <root>/<pid>/<date+version>/app_ota_sdk_firmware.bin}
 * under the app's files folder; a finished download posts {@code EventMiveRenMessage(8)}, on which the
 * firmware screen reloads its list.
 */
public class FirmwareUtils {
    private static final String FILE_NAME = "app_ota_sdk_firmware.bin";

    interface FirmwareApi {
        @Headers({"Domain-Name: lemeshpro"})
        @GET("sig1/firmwares/get")
        Call<LeFirmwareListBean> getFirmwareList(@Query("pid") int pid);
    }

    public static void getFirmwareInfoList(int pid, Callback<LeFirmwareListBean> callback) {
        MyApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(FirmwareApi.class)
                .getFirmwareList(pid).enqueue(callback);
    }

    public static String getFirwmareFilePath() {
        return new File(MyApplication.getInstance().getFilesDir(), "firmware").getPath();
    }

    public static void downloadFirmwareFileByUrl(String pid, String build, String url) {
        File target = new File(getFirwmareFilePath() + File.separator + pid + File.separator + build, FILE_NAME);
        new Thread(() -> {
            File part = new File(target.getPath() + ".part");
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                target.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                if (!part.renameTo(target)) {
                    throw new IOException("can't store " + target);
                }
                EventBus.getDefault().post(new EventMiveRenMessage(8, target.getPath()));
            } catch (IOException | IllegalArgumentException e) {
                Logger2.log("firmware download failed: " + e.getMessage());
                part.delete();
                new Handler(Looper.getMainLooper()).post(() -> ToastUtils.show("固件下载失败"));
            }
        }).start();
    }
}
