/*
 * Callback receiving StatisticData together with the URL it belongs to.
 */
package anetwork.channel.stat;

import anetwork.channel.statist.StatisticData;

public interface StatisticListener {
    void onStatisticData(String url, StatisticData statisticData);
}
