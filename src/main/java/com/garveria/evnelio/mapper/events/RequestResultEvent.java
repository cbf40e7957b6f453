package com.garveria.evnelio.mapper.events;

import retrofit2.Response;

/**
 * The answer to a request, named by its tag (for example "SiteDataService.createSite"). A
 * successful request carries its result; an unsuccessful one carries the error response, or
 * isFailure when the call itself failed.
 */
public class RequestResultEvent {
    private final String mTag;
    private final Response mErr;
    private Object mResult;
    private boolean mFailure;

    public RequestResultEvent(String tag, Response err) {
        mTag = tag;
        mErr = err;
    }

    public String getTag() {
        return mTag;
    }

    public Response getErr() {
        return mErr;
    }

    public Object getResult() {
        return mResult;
    }

    public void setResult(Object result) {
        mResult = result;
    }

    public boolean isFailure() {
        return mFailure;
    }

    public void setFailure(boolean failure) {
        mFailure = failure;
    }
}
