// Stand-in for the cloud SDK (not served): MMKVManager, written from its callers.
package com.tuya.smart.android.base.mmkv.manager;

import android.content.Context;
import java.util.HashSet;
import java.util.Set;

public class MMKVManager implements java.io.Serializable {
    public MMKVManager() {}
    public MMKVManager(Context arg0, String arg1, boolean arg2) {}
    public MMKVManager(Object arg0, String arg1) {}
    public void clear() {}
    /** Nothing is kept (puts are dropped), so no key is there. */
    public boolean contains(String arg0) { return false; }
    public boolean getBoolean(String arg0, boolean arg1) { return false; }
    public int getInt(String arg0, int arg1) { return 0; }
    public long getLong(String arg0, long arg1) { return 0; }
    public String getString(String arg0, String arg1) { return null; }
    public Object getStringSet(String arg0, HashSet arg1) { return null; }
    public void putBoolean(String arg0, boolean arg1) {}
    public void putInt(String arg0, Object arg1) {}
    public void putLong(String arg0, Object arg1) {}
    public void putString(String arg0, String arg1) {}
    public void putStringSet(String arg0, Set arg1) {}
    public void remove(String arg0) {}
}
