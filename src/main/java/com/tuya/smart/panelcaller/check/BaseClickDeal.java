/*
 * Base of a chain of steps run on one piece of data. Each step's onDeal returns a status code.
 * DEAL_WAITING_NEXT hands the same data to the next step, or gives DEAL_FLOW_OVER at the end of
 * the chain; any other code stops the chain and is returned as is. cancel runs onCancel down the
 * whole chain.
 */
package com.tuya.smart.panelcaller.check;

public abstract class BaseClickDeal<T> {
    public static final int DEAL_WAITING_FOR = 0;
    public static final int DEAL_OVER_OPEN_PANEL = 1;
    public static final int DEAL_WAITING_NEXT = 2;
    public static final int DEAL_FLOW_OVER = 3;
    public static final int DEAL_OPEN_ERROR = 4;

    private BaseClickDeal nextIClickDeal;
    private boolean customDeal = false;

    public void cancel() {
        onCancel();
        if (getNextDeal() != null) {
            getNextDeal().cancel();
        }
    }

    /**
     * Example: step A returns DEAL_WAITING_NEXT and step B returns DEAL_OPEN_ERROR, so A.deal
     * returns 4 and no later step runs.
     */
    public int deal(T data) {
        int result = onDeal(data);
        if (result == DEAL_WAITING_NEXT) {
            if (getNextDeal() != null) {
                result = getNextDeal().deal(data);
            } else {
                result = DEAL_FLOW_OVER;
            }
        }
        return result;
    }

    public BaseClickDeal getNextDeal() {
        return nextIClickDeal;
    }

    /**
     * Returning the new step lets a chain be built in one expression:
     * a.setNextDeal(b).setNextDeal(c).
     */
    public BaseClickDeal setNextDeal(BaseClickDeal next) {
        nextIClickDeal = next;
        return next;
    }

    public boolean isCustomDeal() {
        return customDeal;
    }

    public void setCustomDeal(boolean customDeal) {
        this.customDeal = customDeal;
    }

    public abstract void onCancel();
    public abstract int onDeal(T data);
}
