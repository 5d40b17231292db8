package com.tuya.smart.appshell.config;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.api.logger.LogUtil;
import com.tuya.smart.appshell.model.TabModule;

import java.io.InputStream;
import java.util.Scanner;

/** Reads the tab shell's config (tab_config.json) from the app's assets; null when there is none. */
class AppShellConfigLoader {

    static TabModule getTabModuleInfo(Context context, String filePath) {
        try (InputStream in = context.getAssets().open(filePath); Scanner scanner = new Scanner(in, "UTF-8")) {
            return JSON.parseObject(scanner.useDelimiter("\\A").next(), TabModule.class);
        } catch (Exception e) {
            LogUtil.e("AppShellConfigLoader", "no tab config: " + filePath, e);
            return null;
        }
    }
}
