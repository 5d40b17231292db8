/*
 * Base for gateway packet handlers: each subclass fixes an action code through the constructor and
 * processes a LeGwPackageBean in handle.
 */
package cn.calvito.leiot.sdk.blelemesh.gwacion;

import cn.calvito.leiot.data.blegw.LeGwPackageBean;

public abstract class GwAction
{

    private int actionCode;

    public GwAction()
    {
    }

    public int getActionCode()
    {
        return actionCode;
    }

    public GwAction(int actionCode)
    {
        this.actionCode = actionCode;
    }

    public abstract void handle(LeGwPackageBean bean);

    protected void markAlive()
    {
    }
}
