/*
 * Registers six item data-transfer strategies with the DataTransferManager singleton on the first
 * call, then uses a static volatile flag to make later calls do nothing for the rest of the
 * process.
 */
package com.tuya.smart.panel.base.utils;

import com.tuya.smart.panel.base.utils.transfer.CustomHeaderTransfer;
import com.tuya.smart.panel.base.utils.transfer.HeaderTransfer;
import com.tuya.smart.panel.base.utils.transfer.HorizontalListTransfer;
import com.tuya.smart.panel.base.utils.transfer.SubtitleImageTransfer;
import com.tuya.smart.panel.base.utils.transfer.SubtitleTransfer;
import com.tuya.smart.panel.base.utils.transfer.VerticalSubtitleTransfer;
import com.tuya.smart.panel.usecase.panelmore.manager.DataTransferManager;

public class PanelMoreItemCustomTransfer {
    /**
     * Volatile so a thread that sees true also sees that registration finished on another thread.
     */
    private static volatile boolean hasRegister = false;

    public static void registerTransfers() {
        if (!hasRegister) {
            DataTransferManager.getInstance().registerStrategy(new HeaderTransfer());
            DataTransferManager.getInstance().registerStrategy(new CustomHeaderTransfer());
            DataTransferManager.getInstance().registerStrategy(new HorizontalListTransfer());
            DataTransferManager.getInstance().registerStrategy(new SubtitleTransfer());
            DataTransferManager.getInstance().registerStrategy(new VerticalSubtitleTransfer());
            DataTransferManager.getInstance().registerStrategy(new SubtitleImageTransfer());
            // Set only after all six registrations, so an exception part-way leaves it false and
            // the next call registers every strategy again.
            hasRegister = true;
        }
    }
}
