package com.vallalor.loom.rest.api.cacheRequest;

import com.fasterxml.jackson.annotation.JsonProperty;

/** The answer to a request on a cached result: the state of the request (a flow state for flow requests). */
public class CacheRequestResponse {
    @JsonProperty("state")
    protected Object state;

    public Object getState() {
        return state;
    }

    public void setState(Object state) {
        this.state = state;
    }
}
