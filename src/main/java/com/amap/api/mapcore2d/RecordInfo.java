/*
 * A plain holder grouping a record's name, content, timestamp, encoder, limiting condition,
 * processing chain, priority, retry count and subject.
 */
package com.amap.api.mapcore2d;

public class RecordInfo {

    public String name;
    public String content;
    public long timestamp;
    public ByteEncoder encryptor;
    public ChainedCondition limiter;
    public ChainedProcessor next;
    public int priority;
    public int retryCount;
    public String subject;

}
