/*
 * Runnable that looks up a session for a request URL, records how long the lookup took and whether
 * it returned a session, and then passes the result to the owning SessionConnector. The owner may
 * substitute another session in resolveSession, based on the fallback URL and the forceNew flag.
 * onSessionReady then receives that session together with the owner's current request.
 */
package app.net.connect;

import anet.channel.Session;
import anet.channel.SessionCenter;
import anet.channel.entity.c;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.HttpUrl;

class ConnectTask implements Runnable {
    final SessionCenter sessionCenter;
    final HttpUrl url;
    final RequestStatistic statistic;
    final HttpUrl fallbackUrl;
    final boolean forceNew;
    final SessionConnector owner;

    ConnectTask(SessionConnector owner, SessionCenter sessionCenter, HttpUrl url, RequestStatistic statistic, HttpUrl fallbackUrl, boolean forceNew) {
        this.owner = owner;
        this.sessionCenter = sessionCenter;
        this.url = url;
        this.statistic = statistic;
        this.fallbackUrl = fallbackUrl;
        this.forceNew = forceNew;
    }

    @Override
    public void run() {
        long connectStartTime = System.currentTimeMillis();
        Session session = sessionCenter.get(url, c.a, 3000);

        // Wait time covers only the get call above, in wall-clock milliseconds.
        statistic.connWaitTime = System.currentTimeMillis() - connectStartTime;
        statistic.spdyRequestSend = session != null;
        session = owner.resolveSession(session, sessionCenter, fallbackUrl, forceNew);

        owner.onSessionReady(session, owner.requestContext.requestConfig.getRequest());
    }
}
