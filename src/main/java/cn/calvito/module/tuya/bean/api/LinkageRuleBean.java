/*
 * Holds one rule record: a string id and name, six boolean flags, an int auditStatus and an
 * I18nDataBean. I18nDataBean carries two separate text sets, content and name, each with zh, en
 * and it strings. The top-level name field is stored apart from the localized name, and nothing
 * here keeps the two in step. All four classes only store and return values.
 */
package cn.calvito.module.tuya.bean.api;

public class LinkageRuleBean {

    private String id;
    private String name;
    private boolean stickyOnTop;
    private boolean localLinkage;
    private boolean newLocalScene;
    /**
     * The accessors for this field are isIsLogicRule and setIsLogicRule.
     */
    private boolean isLogicRule;
    /**
     * Int code whose values are not defined in this class; 0 when unset.
     */
    private int auditStatus;
    private boolean boundForPanel;
    private boolean enabled;
    /**
     * Null until set. A chain such as getI18nData().getName().getEn() must check each step, since
     * any link can be null.
     */
    private I18nDataBean i18nData;

    public int getAuditStatus() {
        return auditStatus;
    }

    public I18nDataBean getI18nData() {
        return i18nData;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isBoundForPanel() {
        return boundForPanel;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isIsLogicRule() {
        return isLogicRule;
    }

    public boolean isLocalLinkage() {
        return localLinkage;
    }

    public boolean isNewLocalScene() {
        return newLocalScene;
    }

    public boolean isStickyOnTop() {
        return stickyOnTop;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setBoundForPanel(boolean boundForPanel) {
        this.boundForPanel = boundForPanel;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setI18nData(I18nDataBean i18nData) {
        this.i18nData = i18nData;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLogicRule(boolean isLogicRule) {
        this.isLogicRule = isLogicRule;
    }

    public void setLocalLinkage(boolean localLinkage) {
        this.localLinkage = localLinkage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewLocalScene(boolean newLocalScene) {
        this.newLocalScene = newLocalScene;
    }

    public void setStickyOnTop(boolean stickyOnTop) {
        this.stickyOnTop = stickyOnTop;
    }

    public static class I18nDataBean {

        private ContentBean content;
        private NameBean name;

        public ContentBean getContent() {
            return content;
        }

        public NameBean getName() {
            return name;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public void setName(NameBean name) {
            this.name = name;
        }

        /**
         * Has the same three fields as NameBean but is a separate class, so an instance of one
         * cannot be used where the other is expected.
         */
        public static class ContentBean {

            /**
             * One string per language code (zh, en and it). A language that was never set stays
             * null, and this class has no fallback.
             */
            private String zh;
            private String en;
            private String it;

            public String getEn() {
                return en;
            }

            public String getIt() {
                return it;
            }

            public String getZh() {
                return zh;
            }

            public void setEn(String en) {
                this.en = en;
            }

            public void setIt(String it) {
                this.it = it;
            }

            public void setZh(String zh) {
                this.zh = zh;
            }
        }

        public static class NameBean {

            private String zh;
            private String en;
            private String it;

            public String getEn() {
                return en;
            }

            public String getIt() {
                return it;
            }

            public String getZh() {
                return zh;
            }

            public void setEn(String en) {
                this.en = en;
            }

            public void setIt(String it) {
                this.it = it;
            }

            public void setZh(String zh) {
                this.zh = zh;
            }
        }
    }
}
