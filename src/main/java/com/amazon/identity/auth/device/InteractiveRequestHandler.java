/*
 * Base for one interactive request: subclasses build the URL to open and handle the returned URI,
 * while this class gives the request a random UUID and counts attempts. canRetry compares that
 * count, raised only by incrementAttempts, with getMaxAttempts. submitRecord files a record
 * pairing the id with the request extras in the request's context.
 */
package com.amazon.identity.auth.device;

import android.content.Context;
import android.net.Uri;

import com.amazon.identity.auth.device.interactive.InteractiveRequest;
import com.amazon.identity.auth.device.interactive.InteractiveRequestRecord;

import java.util.UUID;

public abstract class InteractiveRequestHandler {
    private int attempts;
    protected final InteractiveRequest<?, ?, ?, ?> request;
    protected final String requestId;

    public InteractiveRequestHandler(final InteractiveRequest<?, ?, ?, ?> theRequest) {
        this.request = theRequest;
        this.requestId = UUID.randomUUID().toString();
        this.attempts = 0;
    }

    public abstract String buildUrl(final Context context) throws AuthError;

    public abstract boolean handleUri(final Uri uri, final Context context);

    public boolean canRetry() {
        // With the default maximum of 1, this is true before the first incrementAttempts and false
        // after it.
        return this.attempts < this.getMaxAttempts();
    }

    public InteractiveRequestRecord getRequestRecord() {
        return new InteractiveRequestRecord(this.requestId, this.request.getRequestExtras());
    }

    public InteractiveRequest<?, ?, ?, ?> getRequest() {
        return this.request;
    }

    public int getMaxAttempts() {
        return 1;
    }

    public void incrementAttempts() {
        ++this.attempts;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public void submitRecord() {
        // A null request makes submitRecord do nothing, where getRequestRecord would fail.
        if (this.request != null) {
            this.request.getRequestContext().addRequestRecord(this.getRequestRecord());
        }
    }
}
