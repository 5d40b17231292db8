package com.tuya.smart.pipelinemanager.core.utils;

import java.util.List;

public class BaseUtils {

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
