/*
 * Keeps one shared queue object that starts each added request at once on its own RequestTask. It
 * also records the request in a map of lists keyed by request.body.
 */
package cn.calvito.v4.commonsdk.utils.http;

import cn.calvito.v4.commonsdk.utils.oldhttp.entity.Request;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 请求队列
 */
public class RequestQueue {
    private static RequestQueue instance;//唯一实例
    private HashMap<String, ArrayList<Request>> requestsByTag = new HashMap<String, ArrayList<Request>>();

    /**
     * 私有构造函数
     */
    private RequestQueue() {

    }

    /**
     * 获取唯一实例，单例模式
     */
    public static RequestQueue getInstance() {
        if (instance == null) {
            instance = new RequestQueue();
        }
        return instance;
    }

    /**
     * 添加任务到队列中，并执行
     */
    public void add2(Request request) {
        // The task starts before the request is recorded; AsyncTask.execute must be called from
        // the main thread.
        new RequestTask(request).execute();
        // The first request with a given body creates its list, and later ones with an equal body
        // are appended, so duplicates are kept.
        if (!requestsByTag.containsKey(request.body)) {
            ArrayList<Request> requests = new ArrayList<>();
            requestsByTag.put(request.body, requests);
        }
        requestsByTag.get(request.body).add(request);

    }
}
