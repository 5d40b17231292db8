/*
 * Static helpers for the face recognition screens. They build the person menu entries, read an
 * optional "height" or "key" from fastjson objects, format second-based timestamps, and load face
 * images into a DecryptImageView either plainly or with a decryption key. No state is kept between
 * calls, and each method works only on its arguments.
 */
package com.tuya.smart.ipc.recognition.utils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.drawee.view.DecryptImageView;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.recognition.adapter.item.FaceDetectItem;
import com.syteno.stencil.bean.PanelMenuBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class WidgetUtil {

    private static final String DEFAULT_FULL_ALGORITHM = "AES/CBC/PKCS5Padding";
    private static final String DEFAULT_ALGORITHM = "AES";

    private WidgetUtil() {

    }

    /**
     * Builds one PanelMenuBean per string resource, with ids 0, 1, 2 matching array position, so
     * callers identify the tapped entry by index. When isFromMsgCenter is 1 only edit and rename
     * are offered (ids 0 and 1); any other value adds delete as id 2.
     */
    public static ArrayList<PanelMenuBean> getCameraFaceRecognitionMenu(int isFromMsgCenter) {
        ArrayList<PanelMenuBean> panels = new ArrayList<PanelMenuBean>();
        int[] tipToShowList;
        if (isFromMsgCenter == 1) {
            tipToShowList = new int[]{R.string.ipc_ai_fr_list_person_more_edit,
                    R.string.ipc_ai_fr_list_person_more_rename};
        } else {
            tipToShowList = new int[]{R.string.ipc_ai_fr_list_person_more_edit,
                    R.string.ipc_ai_fr_list_person_more_rename,
                    R.string.ipc_ai_fr_list_person_more_delete};
        }
        for (int i = 0; i < tipToShowList.length; i++) {
            PanelMenuBean bean = new PanelMenuBean();
            bean.setId(i);
            bean.setStringId(tipToShowList[i]);
            panels.add(bean);
        }
        return panels;
    }

    /**
     * Returns the "height" entry only when it is present and positive; a missing key, 0 or a
     * negative value all give -1, so callers need to test for -1 alone. The argument must be a
     * JSONObject or the cast throws.
     */
    public static int getHeight(Object object) {
        JSONObject mObject = (JSONObject) object;
        int height;
        if (mObject.get("height") != null) {
            height = mObject.getInteger("height");
        } else {
            height = -1;
        }
        if (height > 0) {
            return height;
        }
        return -1;
    }

    /**
     * Takes epoch seconds; widening to long before multiplying keeps the product from overflowing
     * int, e.g. 1700000000 s becomes 1700000000000 ms. Output uses the device's default time zone
     * and locale.
     */
    public static String parseTime(int time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        long t = ((long) time) * 1000L;
        return dateFormat.format(t);
    }


    /**
     * Reads the encryption object and image uri from the item and delegates to the overload below.
     */
    public static void setDecryptImage(FaceDetectItem item, DecryptImageView decryptImageView) {
        setDecryptImage(item.getEncryption(), item.getAver(), decryptImageView);
    }

    /**
     * With no "key" entry the uri is loaded plainly and any exception is printed and swallowed;
     * otherwise the key's bytes, in the platform default charset, are passed so the view decrypts
     * the image.
     */
    public static void setDecryptImage(Object object, String uri, DecryptImageView decryptImageView) {
        JSONObject mObject = (JSONObject) object;
        String key;
        if (mObject.get("key") != null) {
            key = mObject.getString("key");
        } else {
            key = null;
        }
        if (key == null) {
            try {
                decryptImageView.setImageURI(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            decryptImageView.setImageURI(uri, key.getBytes());
        }
    }

}
