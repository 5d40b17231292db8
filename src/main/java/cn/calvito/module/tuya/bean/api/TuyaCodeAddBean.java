/*
 * Holds an action name beside a nested holder whose only field is a uuid string, so reading the
 * uuid takes getActionData().getUuid().
 */
package cn.calvito.module.tuya.bean.api;

public class TuyaCodeAddBean {

    /**
     * Stays null until setActionData supplies a holder, so the chained uuid read throws
     * NullPointerException before then.
     */
    private ActionDataBean actionData;
    private String actionName;

    public ActionDataBean getActionData() {
        return actionData;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionData(ActionDataBean actionData) {
        this.actionData = actionData;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public static class ActionDataBean {

        private String uuid;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
