/*
 * Handler for action code 0xFB whose handle only calls the inherited markAlive hook.
 */
package cn.calvito.leiot.sdk.blelemesh.gwacion;

import cn.calvito.leiot.data.blegw.LeGwPackageBean;

public class IdleAction extends GwAction
{

    public IdleAction()
    {
        super(0XFB);
    }

    @Override
    public void handle(LeGwPackageBean bean)
    {
        markAlive();
    }
}
