package com.tuya.smart.commonbiz.bean;

import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.commonbiz.utils.ColorHsvUtils;
import com.tuya.smart.sdk.bean.ProductBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The data points of a device or group, read from its product's schema (property type bool, enum, value or
 * string), with their current values and names (the device's own dp names first).
 */
public class ClientParseBean implements IClientParseBean {

    private final List<IDpParseBean> mDpParseBeanList = new ArrayList<>();
    private IDpParseBean mSwitchDpParseBean;

    public ClientParseBean(ProductBean productBean, Map<String, Object> dps, Map<String, String> dpName) {
        update(productBean, dps, dpName);
    }

    @Override
    public IDpParseBean getSwitchDpParseBean() {
        return mSwitchDpParseBean;
    }

    @Override
    public List<IDpParseBean> getDpParseBeanList() {
        return mDpParseBeanList;
    }

    @Override
    public synchronized void update(ProductBean productBean, Map<String, Object> dps, Map<String, String> dpName) {
        mDpParseBeanList.clear();
        mSwitchDpParseBean = null;
        if (productBean == null || productBean.getSchemaInfo() == null) {
            return;
        }
        List<SchemaBean> schemas = new ArrayList<>(productBean.getSchemaInfo().getSchemaMap().values());
        Collections.sort(schemas, (a, b) -> Integer.compare(number(a.getId()), number(b.getId())));
        for (SchemaBean schema : schemas) {
            JSONObject property = TextUtils.isEmpty(schema.getProperty()) ? null : JSON.parseObject(schema.getProperty());
            String type = property == null ? schema.getSchemaType() : property.getString("type");
            String name = dpName != null && !TextUtils.isEmpty(dpName.get(schema.getId())) ? dpName.get(schema.getId()) : schema.getName();
            Object value = dps == null ? null : dps.get(schema.getId());
            DpParseBean bean;
            if ("bool".equals(type)) {
                bean = new BoolDp();
            } else if ("enum".equals(type)) {
                bean = new EnumDp(property == null ? new JSONObject() : property);
            } else if ("value".equals(type)) {
                bean = new NumDp(property == null ? new JSONObject() : property);
            } else if ("string".equals(type)) {
                bean = schema.getCode() != null && schema.getCode().startsWith("colour_data") ? new StringLightDp() : new StringDp();
            } else {
                continue;
            }
            bean.mDpId = schema.getId();
            bean.mCode = schema.getCode();
            bean.mType = type;
            bean.mName = name;
            bean.mCurDpValue = value;
            mDpParseBeanList.add(bean);
            if (mSwitchDpParseBean == null && bean instanceof BoolDp && !"ro".equals(schema.getMode())
                    && schema.getCode() != null && schema.getCode().startsWith("switch")) {
                mSwitchDpParseBean = bean;
            }
        }
    }

    private static int number(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    abstract static class DpParseBean implements IDpParseBean {
        String mDpId;
        String mCode;
        String mType;
        String mName;
        Object mCurDpValue;

        @Override public String getDpId() { return mDpId; }
        @Override public String getCode() { return mCode; }
        @Override public String getType() { return mType; }
        @Override public String getName() { return mName; }
        @Override public Object getCurDpValue() { return mCurDpValue; }
        @Override public void updateCurDpValue(Object value) { mCurDpValue = value; }

        @Override
        public String getDps() {
            return getDps(mCurDpValue);
        }

        @Override
        public String getDps(Object value) {
            JSONObject command = new JSONObject();
            command.put(mDpId, value);
            return command.toJSONString();
        }
    }

    static class BoolDp extends DpParseBean implements IBoolDpParseBean {
        @Override
        public String getDps() {
            return getDps(!Boolean.TRUE.equals(mCurDpValue));
        }

        @Override
        public List<Pair<Boolean, String>> getBoolDps() {
            return Arrays.asList(new Pair<>(true, "ON"), new Pair<>(false, "OFF"));
        }
    }

    static class EnumDp extends DpParseBean implements IEnumDpParseBean {
        private final ArrayList<Object> mRange = new ArrayList<>();

        EnumDp(JSONObject property) {
            JSONArray range = property.getJSONArray("range");
            if (range != null) mRange.addAll(range);
        }

        @Override public ArrayList<Object> getRangList() { return mRange; }

        @Override
        public List<String> getDisplayNameList() {
            List<String> names = new ArrayList<>();
            for (Object o : mRange) names.add(String.valueOf(o));
            return names;
        }
    }

    static class NumDp extends DpParseBean implements INumDpParseBean {
        private final JSONObject mProperty;

        NumDp(JSONObject property) {
            mProperty = property;
        }

        @Override public int getMin() { return mProperty.getIntValue("min"); }
        @Override public int getMax() { return mProperty.getIntValue("max"); }
        @Override public int getStep() { return Math.max(1, mProperty.getIntValue("step")); }
        @Override public int getScale() { return mProperty.getIntValue("scale"); }
        @Override public String getUnit() { return mProperty.getString("unit") == null ? "" : mProperty.getString("unit"); }

        @Override
        public String getShowType() {
            if (mCode != null && mCode.startsWith("countdown")) return "countdown";
            return "%".equals(getUnit()) ? "percent" : "";
        }
    }

    static class StringDp extends DpParseBean implements IStringDpParseBean {
    }

    static class StringLightDp extends StringDp implements IStringLightParseBean {
        @Override
        public boolean isNewColorData() {
            return "colour_data_v2".equals(mCode);
        }

        @Override
        public float[] getColorCurrent() {
            String value = mCurDpValue instanceof String ? (String) mCurDpValue : "";
            return isNewColorData() ? ColorHsvUtils.stringToHSV(value) : ColorHsvUtils.rgbHSVToHSV(value);
        }

        @Override
        public int[] getColorMax() {
            return isNewColorData() ? new int[]{1000, 1000} : new int[]{255, 255};
        }

        @Override
        public int[] getColorMin() {
            return isNewColorData() ? new int[]{0, 10} : new int[]{0, 25};
        }

        @Override
        public String getStringColorHSV(float[] pointHSV, int[] valueHSV) {
            return isNewColorData() ? ColorHsvUtils.hsvToString(valueHSV) : ColorHsvUtils.hsvToRGBHSV(pointHSV, valueHSV);
        }
    }
}
