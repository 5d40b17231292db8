/*
 * Turns a JSON map of data point values into three parallel lists for Bluetooth sending: dp ids,
 * dp type codes and encoded byte packages. Each key is looked up in the device's schema. Object
 * points with type value, bool, enum or string, and raw points, are encoded by the private package
 * helpers. Any other point is dropped, so index i in all three lists describes the same point. The
 * enum has one instance, INSTANCE, and keeps no state between calls.
 */
package com.tuya.smart.panel.alarm.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tuya.sdk.ble.core.bean.EnumSchemaExBean;
import com.tuya.sdk.ble.core.bean.RequestPackage;
import com.tuya.smart.android.common.utils.ByteUtils;
import com.tuya.smart.android.common.utils.HexUtil;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.enums.DataTypeEnum;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public enum DpParserUtil {
    INSTANCE;


    private static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

    /**
     * parse data to the data of BLE
     *
     * @param data same to the data to the device
     */
    public Combine dpParser(String data, DeviceBean deviceBean) {
        // A LinkedHashMap keeps the JSON key order, so the output lists follow the order of the
        // points in the input string.
        LinkedHashMap<String, Object> jsonObject = JSON.parseObject(data, new TypeReference<LinkedHashMap<String, Object>>() {
        });
        // A null device or a JSON string that parses to nothing gives null instead of an empty
        // Combine.
        if (deviceBean == null || jsonObject == null) return null;
        Map<String, SchemaBean> schema = deviceBean.getSchemaMap();
        Combine combine = new Combine();
        List<Integer> dpIdList = new ArrayList<>();
        List<Integer> dpTypeList = new ArrayList<>();
        List<RequestPackage> valueList = new ArrayList<>();
        for (Map.Entry<String, Object> dp :
                jsonObject.entrySet()) {
            String dpCode = dp.getKey();
            Object value = dp.getValue();
            SchemaBean schemaBean =
                    schema.get(dpCode);
            if (schemaBean == null) {
                continue;
            }
            // Keys are dp ids in string form; a key found in the schema that is not a decimal
            // integer makes Integer.valueOf throw NumberFormatException.
            dpIdList.add(Integer.valueOf(dpCode));
            // An object dp with an unlisted schema type, or a type that is neither object nor raw,
            // gets no type or value, so its id is taken off the list again below.
            if (TextUtils.equals(schemaBean.getType(), DataTypeEnum.OBJ.getType())) {
                // Type codes written here: raw 0, bool 1, value 2, string 3, enum 4.
                switch (schemaBean.getSchemaType()) {
                    case "value":
                        //dpType
                        dpTypeList.add(2);
                        valueList.add(getValuePackage(value));
                        break;
                    case "bool":
                        dpTypeList.add(1);
                        valueList.add(getBoolPackage(value));
                        break;
                    case "enum":
                        dpTypeList.add(4);
                        valueList.add(getEnumPackage(schemaBean, value));
                        break;
                    case "string":
                        valueList.add(getStringPackage(value));
                        //dpType
                        dpTypeList.add(3);
                        break;
                }
            } else if (TextUtils.equals(schemaBean.getType(), DataTypeEnum.RAW.getType())) {
                dpTypeList.add(0);
                valueList.add(getRawPackage(value));
            }
            // At most one type is added per entry, so a shorter type list means this entry was
            // skipped. For example, ids [1, 5] with types [1] drops 5 and leaves ids [1].
            if (dpTypeList.size() < dpIdList.size()) {
                dpIdList.remove(dpIdList.size() - 1);
            }
        }
        combine.dpIdList = dpIdList;
        combine.dpTypeList = dpTypeList;
        combine.valueList = valueList;
        return combine;
    }

    /**
     * One byte, 1 for true and 0 for false; the value must be a Boolean or the cast throws
     * ClassCastException.
     */
    private RequestPackage getBoolPackage(Object o) {
        RequestPackage requestPackage = new RequestPackage(1);
        requestPackage.getData()[0] = (byte) (((Boolean) o) ? 1 : 0);
        return requestPackage;
    }

    /**
     * Encodes the value as its position in the range from the schema property JSON, for example
     * "mid" in ["low", "mid", "high"] gives byte 1. A value not in the range gives -1, stored as
     * byte 0xFF.
     */
    private RequestPackage getEnumPackage(SchemaBean schemaBean, Object value) {
        EnumSchemaExBean enumSchemaExBean = JSON.parseObject(schemaBean.getProperty(), EnumSchemaExBean.class);
        List<String> range = new ArrayList<>();
        range.addAll(enumSchemaExBean.getRange());
        int i = range.indexOf(value);
        RequestPackage requestPackage = new RequestPackage(1);
        requestPackage.getData()[0] = (byte) i;
        return requestPackage;
    }

    /**
     * The value must be an Integer; its bytes come from ByteUtils.intToBytes2.
     */
    private RequestPackage getValuePackage(Object value) {
        byte[] bytes = ByteUtils.intToBytes2((Integer) value);
        return new RequestPackage(bytes);
    }

    /**
     * Uses the UTF-8 bytes of the value's string form, so "ab" becomes the two bytes 0x61 0x62.
     */
    private RequestPackage getStringPackage(Object value) {
        byte[] bytes = String.valueOf(value).getBytes(DEFAULT_CHARSET);
        RequestPackage requestPackage = new RequestPackage(bytes);
        return requestPackage;
    }

    /**
     * The value's string form is read as hex text and turned into bytes.
     */
    private RequestPackage getRawPackage(Object value) {
        byte[] bytes = HexUtil.hexStringToBytes(String.valueOf(value));
        RequestPackage requestPackage = new RequestPackage(bytes);
        return requestPackage;
    }

    /**
     * Result holder: the three lists have equal length and are read together by index.
     */
    public static class Combine {
        public List<Integer> dpIdList;
        public List<Integer> dpTypeList;
        public List<RequestPackage> valueList;
    }
}
