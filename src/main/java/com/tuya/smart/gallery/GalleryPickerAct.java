package com.tuya.smart.gallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * The gallery picker: hands on to the system's picker for a video (isShowVideo) or an image, copies the
 * chosen one into the cache and answers with its file under "videoListJson" / "imageListJson"
 * ([{"videoUri": path}] / [{"imageUri": path}]).
 */
public class GalleryPickerAct extends Activity {
    private static final int REQUEST_PICK = 1;

    private boolean mVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVideo = getIntent().getBooleanExtra("isShowVideo", false);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType(mVideo ? "video/*" : "image/*");
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = data == null ? null : data.getData();
        if (resultCode != RESULT_OK || uri == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        File file = new File(getCacheDir(), "gallery_" + System.currentTimeMillis() + (mVideo ? ".mp4" : ".jpg"));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while (in != null && (n = in.read(buf)) > 0) out.write(buf, 0, n);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        JSONObject item = new JSONObject();
        item.put(mVideo ? "videoUri" : "imageUri", file.getAbsolutePath());
        Intent result = new Intent();
        result.putExtra(mVideo ? "videoListJson" : "imageListJson", JSON.toJSONString(Collections.singletonList(item)));
        setResult(RESULT_OK, result);
        finish();
    }
}
