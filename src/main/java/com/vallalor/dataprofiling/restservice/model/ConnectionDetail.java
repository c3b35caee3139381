/*
 * Names the query gateway session and connection as a JSON bean. Both fields are required and
 * marked @NotNull, so bean validation rejects a detail missing either. Fluent setters return this
 * for chaining, and toString prints each field indented for logs.
 */
package com.vallalor.dataprofiling.restservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

/**
 * The query gateway session and connection that a query runs on.
 */
public class ConnectionDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("sessionId")
    private String sessionId;

    @JsonProperty("connectionId")
    private String connectionId;

    /**
     * Chains, e.g. new ConnectionDetail().sessionId("s").connectionId("c").
     */
    public ConnectionDetail sessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    @ApiModelProperty(required = true, value = "")
    @NotNull
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public ConnectionDetail connectionId(String connectionId) {
        this.connectionId = connectionId;
        return this;
    }

    @ApiModelProperty(required = true, value = "")
    @NotNull
    public String getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    @Override
    public String toString() {
        // One field per line, so an enclosing request's toIndentedString can push the whole block
        // one level deeper.
        return "class ConnectionDetail {\n"
                + "    sessionId: " + toIndentedString(sessionId) + "\n"
                + "    connectionId: " + toIndentedString(connectionId) + "\n"
                + "}";
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // null prints as the word null instead of throwing, so toString works on a half-filled
        // detail.
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
