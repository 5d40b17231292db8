/*
 * Holds one process-wide list of IUIItemBeanTransfer stages in a lazily created singleton, which
 * callers fill and empty through registerStrategy and unRegisterStrategy.
 */
package com.tuya.smart.panel.usecase.panelmore.manager;

import java.util.ArrayList;
import java.util.List;

public class DataTransferManager<T extends IUIItemBeanTransfer> {

    private DataTransferManager() {
    }

    public List<T> stages = new ArrayList<T>();

    private static class Holder {
        private static final DataTransferManager singleInstance = new DataTransferManager();
    }

    public static DataTransferManager getInstance() {
        return Holder.singleInstance;
    }

    public void registerStrategy(T stage) {
        stages.add(stage);
    }

    /**
     * Adding never checks for duplicates, and removing drops only the first equal entry.
     */
    public void unRegisterStrategy(T stage) {
        stages.remove(stage);
    }
}
