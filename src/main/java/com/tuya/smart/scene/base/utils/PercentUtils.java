/*
 * Converts between raw data-point values in a min..max range and the percentages shown to users.
 * It has two scales: 0 to 100 for schemas whose input type is "percent", and 1 to 100 for
 * "percent1". isPercent and isPercent1 tell which scale applies. Both return false for a null map
 * or an unknown code.
 */
package com.tuya.smart.scene.base.utils;

import com.syteno.stencil.bean.SchemaExt;

import java.util.Map;

public class PercentUtils {

    private static final String INPUT_TYPE_PERCENT = "percent";
    public static final String INPUT_TYPE_PERCENT_1 = "percent1";

    public static int percentToValue(int percent, int min, int max){
        // Integer arithmetic truncates. With min 10 and max 1000, 50 percent gives 10 + 990*50/100
        // = 505.
        return min + (max - min) * percent / 100;
    }

    public static int percentToValueFromOne(int percent, int min, int max){
        // 1 maps to min and 100 to max. With min 10 and max 1000, 50 gives 10 + 990*49/99 = 500,
        // and valueToPercentFromOne(500, 10, 1000) rounds back to 50.
        return min + (max - min) * (percent - 1) / (100 - 1);
    }

    public static boolean isPercent(Map<String, SchemaExt> schemaMap, String code){

        if(schemaMap == null){
            return false;
        }

        SchemaExt schema = schemaMap.get(code);
        if(schema == null){
            return false;
        }

        String inputType = schema.getInputType();
        if(INPUT_TYPE_PERCENT.equals(inputType)){
            return true;
        }
        return false;
    }

    public static boolean isPercent1(Map<String, SchemaExt> schemaMap, String code){

        if(schemaMap == null){
            return false;
        }

        SchemaExt schema = schemaMap.get(code);
        if(schema == null){
            return false;
        }

        String inputType = schema.getInputType();
        if(INPUT_TYPE_PERCENT_1.equals(inputType)){
            return true;
        }
        return false;
    }

    public static String getPercent(int value, int min, int max){
        int percent = valueToPercent(value, min, max);
        return percent + "%";
    }

    public static String getPercentFromOne(int value, int min, int max){
        int percent = valueToPercentFromOne(value, min, max);
        return percent + "%";
    }

    public static int valueToPercent(int value, int min, int max){
        // Divides in float, then rounds. Value 505 in 10..1000 gives 495*100/990 = 50.
        return Math.round(((value -min) * 100.0f) / (Float.valueOf(max - min)));
    }

    public static int valueToPercentFromOne(int value, int min, int max){
        // Spreads the range over 99 steps and adds 1, so min gives 1 and max gives 100.
        return Math.round(((value -min) * 99.0f) / (Float.valueOf(max - min)) + 1.0f);
    }
}
