/*
 * Holds the home toolbar's settings: a menu click callback, a layout id for the menu, and a flag
 * to show only the family-management entry. Instances can only be made through the nested Builder,
 * whose build copies the builder's values into a new config.
 */
package com.tuya.smart.custom.toolbar;

public class TuyaHomeToolbarConfig {

    private TuyaHomeToolbar.OnMenuClickCallback mOnMenuClickListener;
    private boolean showFamilyManageOnly;
    private int menuLayoutId;

    public TuyaHomeToolbar.OnMenuClickCallback getMenuClickCallback() {
        return mOnMenuClickListener;
    }

    public int getMenuLayoutId() {
        return menuLayoutId;
    }

    public boolean showFamilyManageOnly() {
        return showFamilyManageOnly;
    }

    /**
     * Private so that Builder.build is the only way to create a config.
     */
    private TuyaHomeToolbarConfig() {
    }

    public static class Builder {
        private TuyaHomeToolbar.OnMenuClickCallback mOnMenuClickListener;
        private boolean showFamilyManageOnly;
        private int mMenuLayoutId;

        /**
         * Each call returns a new config. Values never set keep Java defaults: a null callback, a
         * false flag and a menu layout id of 0.
         */
        public TuyaHomeToolbarConfig build() {
            TuyaHomeToolbarConfig config = new TuyaHomeToolbarConfig();
            config.mOnMenuClickListener = mOnMenuClickListener;
            config.showFamilyManageOnly = showFamilyManageOnly;
            config.menuLayoutId = mMenuLayoutId;
            return config;
        }

        public Builder menuLayoutId(int menuLayoutId) {
            this.mMenuLayoutId = menuLayoutId;
            return this;
        }

        public Builder onMenuClickCallback(TuyaHomeToolbar.OnMenuClickCallback callback) {
            this.mOnMenuClickListener = callback;
            return this;
        }

        /**
         * Only sets the flag to true; the builder has no way to clear it again.
         */
        public Builder showFamilyOnly() {
            this.showFamilyManageOnly = true;
            return this;
        }

    }
}
