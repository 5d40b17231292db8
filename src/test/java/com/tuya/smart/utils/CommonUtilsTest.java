package com.tuya.smart.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;

/** The shared helpers the bundles' jobs rest on: the file cache and the repeat days. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cacheFileIsWrittenIntoNewFoldersReadBackAndDeletedWithThem() {
        File dir = new File(context.getCacheDir(), "dt/a");
        String path = new File(dir, "list.json").getPath();
        assertTrue(FileUtil.byteToFile("[1,2]".getBytes(StandardCharsets.UTF_8), path));
        assertEquals("[1,2]", FileUtil.readTxtFile(path));
        FileUtil.delete(new File(context.getCacheDir(), "dt"));
        assertFalse(dir.exists());
        assertNull(FileUtil.readTxtFile(path));
    }

    @Test
    public void repeatDaysAreNamedFromSunday() {
        assertEquals("Mon Fri", CommonUtil.getRepeatString(context, "0100010"));
        assertEquals("Sun Sat", CommonUtil.getRepeatString(context, "1000001"));
        assertEquals("07", CommonUtil.formatTimer(7));
    }
}
