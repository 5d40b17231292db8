/*
 * Collects a request's outcome from network callbacks and serves it through the remote Connection
 * interface. onResponseCode fills the status, description and headers and opens responseLatch.
 * onInputStreamGet stores the body stream and opens streamLatch. onFinished overwrites the status
 * and description, records statistics, ends the stream with EOF and opens both latches, so no
 * getter stays blocked. The getters wait on their latch for up to the config's wait timeout plus
 * one second, and they cancel the remote call on a timeout.
 */
package anetwork.channel.aidl.remote;

import android.os.Build;
import android.os.RemoteException;

import anet.channel.util.ErrorConstant;

import anetwork.channel.aidl.Connection;
import anetwork.channel.aidl.ParcelableFuture;
import anetwork.channel.aidl.ParcelableInputStream;
import anetwork.channel.entity.RequestConfig;
import anetwork.channel.statist.StatisticData;

import anetwork.channel.NetworkEvent.FinishEvent;
import anetwork.channel.NetworkCallBack.FinishListener;
import anetwork.channel.NetworkCallBack.ResponseCodeListener;
import anetwork.channel.NetworkCallBack.InputStreamListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class RemoteResponse extends Connection.Stub implements FinishListener, ResponseCodeListener, InputStreamListener {

    /**
     * Each latch opens once and later countDown calls have no effect, so a responseLatch opened by
     * onResponseCode stays open when onFinished follows.
     */
    private CountDownLatch responseLatch = new CountDownLatch(1);
    private CountDownLatch streamLatch = new CountDownLatch(1);
    private RequestConfig config;
    private ByteStream inputStream;
    private StatisticData statisticData;

    private int httpCode;
    private Map<String, List<String>> headers;
    private String desc;
    private ParcelableFuture remoteCall;

    public RemoteResponse(RequestConfig config) {
        this.config = config;
    }

    public void setRemoteCall(ParcelableFuture call) {
        this.remoteCall = call;
    }

    @Override
    public String getDesc() throws RemoteException {
        awaitLatch(responseLatch);
        return desc;
    }

    @Override
    public Map<String, List<String>> getConnHeadFields() throws RemoteException {
        awaitLatch(responseLatch);
        return headers;
    }

    @Override
    public int getStatusCode() throws RemoteException {
        awaitLatch(responseLatch);
        return httpCode;
    }

    @Override
    public ParcelableInputStream getInputStream() throws RemoteException {
        awaitLatch(streamLatch);
        return inputStream;
    }

    /**
     * Does not wait: the statistics stay null until onFinished runs.
     */
    @Override
    public StatisticData getStatisticData() {
        return statisticData;
    }

    @Override
    public void cancel() throws RemoteException {
        if (remoteCall != null) {
            remoteCall.cancel(true);
        }
    }

    private void awaitLatch(CountDownLatch latch) throws RemoteException {
        try {
            // For example, a wait timeout of 5000 ms gives a 6000 ms wait. On expiry the pending
            // call is cancelled before throwing, while an interrupt throws without cancelling.
            if (!latch.await(config.getWaitTimeout() + 1000, TimeUnit.MILLISECONDS)) {
                if (remoteCall != null) {
                    remoteCall.cancel(true);
                }
                throw createException("wait time out");
            }
        } catch (InterruptedException e) {
            throw createException("thread interrupt");
        }
    }

    private RemoteException createException(String detailMessage) {
        // The RemoteException(String) constructor exists only from API 15, so older devices get an
        // exception without a message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            return new RemoteException(detailMessage);
        } else {
            return new RemoteException();
        }

    }

    @Override
    public boolean onResponseCode(int statusCode, Map<String, List<String>> headers, Object context) {
        this.httpCode = statusCode;
        this.desc = ErrorConstant.getErrMsg(statusCode);
        this.headers = headers;
        responseLatch.countDown();
        return false;
    }

    @Override
    public void onInputStreamGet(ParcelableInputStream stream, Object context) {
        // The stream must be a ByteStream or the cast throws ClassCastException; onFinished needs
        // that type to append EOF.
        this.inputStream = (ByteStream) stream;
        streamLatch.countDown();
    }

    @Override
    public void onFinished(FinishEvent finishEvent, Object context) {
        this.httpCode = finishEvent.getHttpCode();
        // A description given by the finish event is used; otherwise one is derived from the HTTP
        // code.
        this.desc = finishEvent.getDesc() != null ? finishEvent.getDesc() : ErrorConstant.getErrMsg(httpCode);
        this.statisticData = finishEvent.getStatisticData();
        if (inputStream != null) {
            // EOF lets readers blocked on the body return -1 instead of waiting until they time
            // out.
            inputStream.writeEof();
        }
        streamLatch.countDown();
        responseLatch.countDown();
    }
}
