package com.tuya.smart.homepage.model.manager.chain;

import androidx.annotation.NonNull;

import java.util.List;

/** One step of the device sieve: filters the list and hands what is left on down the chain. */
public interface IDeviceFilter<T> {
    List<T> apply(@NonNull List<T> originalList, Chain<T> chain);

    /** The rest of the filters after this one. */
    interface Chain<T> {
        List<T> proceed(List<T> leftoverList);
    }

    /** A chain that can tell whether a filter is left to proceed to. */
    interface PredictableChain {
        boolean isChainLegal();
    }
}
