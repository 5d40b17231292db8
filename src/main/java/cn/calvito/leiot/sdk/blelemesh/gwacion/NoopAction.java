/*
 * Handler for action code 0xFC whose handle only calls the inherited markAlive hook.
 */
package cn.calvito.leiot.sdk.blelemesh.gwacion;

import cn.calvito.leiot.data.blegw.LeGwPackageBean;

// 无操作
public class NoopAction extends GwAction
{
    public NoopAction()
    {
        super(0XFC);
    }

    @Override
    public void handle(LeGwPackageBean bean)
    {
        markAlive();
    }
}
