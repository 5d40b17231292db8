/*
 * Handler for action code 0xF5 whose handle only calls the inherited markAlive hook.
 */
package cn.calvito.leiot.sdk.blelemesh.gwacion;

import cn.calvito.leiot.data.blegw.LeGwPackageBean;

public class PingAction extends GwAction
{
    public PingAction()
    {
        super(0xF5);
    }

    @Override
    public void handle(LeGwPackageBean bean)
    {
        markAlive();
    }
}
