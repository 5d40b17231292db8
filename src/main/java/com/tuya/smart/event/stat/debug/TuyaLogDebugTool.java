/*
 * Sends stat-event debug records to a logging tool class, but only when that class can be loaded
 * by reflection. insert2Db and upload2Server each turn their outcome into an error message, where
 * null means success, and serialize the event data to JSON with fastjson. Both then pass the two
 * strings to the same-named static method found through getCallMethod. The static isAppRelease
 * flag is shared by both: once it is set, every later call to either method returns at once.
 */
package com.tuya.smart.event.stat.debug;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.network.business.BusinessResult;
import com.tuya.smart.statsdk.bean.BigData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class TuyaLogDebugTool {

    private final static String INSERT_FAIL_MSG = "insert db fail";
    /**
     * Cached class handle, so Class.forName runs only until the first successful load.
     */
    private static Class<?> mDebugtoolClazz;
    /**
     * Set when the tool class or method can't be found; nothing here ever resets it.
     */
    private static boolean isAppRelease = false;

    private static Method getCallMethod(String methodName) {
        try {
            if (mDebugtoolClazz == null){ // reflect LogDebugTool only once
                mDebugtoolClazz = Class.forName("com.tuya.android.stat.logdebug.LogDebugTool");
            }
            // The method lookup is repeated on every call; the target must be static and take
            // (String, String).
            return mDebugtoolClazz.getDeclaredMethod(methodName, String.class, String.class);
        } catch (ClassNotFoundException e) {
            isAppRelease = true;
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            isAppRelease = true;
            e.printStackTrace();
        }
        return null;
    }

    public static void insert2Db(long status, BigData msg){
        if (isAppRelease){
            return ;
        }

        String errorMsg = null;
        // Only a status of -1 counts as failure; any other status sends a null error message.
        if (status == -1){
            errorMsg = INSERT_FAIL_MSG;
        }

        Method reflectMethod = getCallMethod("insert2Db");
        if (reflectMethod != null){
            try {
                reflectMethod.invoke(null, errorMsg, JSON.toJSONString(msg));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    public static void upload2Server(BusinessResult<Boolean> result, List<BigData> msgList){
        if (isAppRelease){
            return;
        }
        String errorMsg = null;
        // errorMsg stays null only when result is non-null and its biz result is Boolean.TRUE.
        if (result == null || result.getBizResult() == null || !result.getBizResult()){
            if (result != null && result.getBizResponse() != null) {
                errorMsg = result.getBizResponse().getErrorMsg();
            } else {
                errorMsg = "Unknown Error ,BusinessResult is null";
            }
        }

        Method reflectMethod = getCallMethod("upload2Server");
        if (reflectMethod != null){
            try {
                reflectMethod.invoke(null, errorMsg, JSON.toJSONString(msgList));
            } catch (IllegalAccessException e) {
                // Unlike insert2Db, a failed invoke here also disables all later calls.
                isAppRelease = true;
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                isAppRelease = true;
                e.printStackTrace();
            }
        }
    }
}
