/*
 * Wraps one protobuf Flow message from the flow service. Each getter reads its field from that
 * held message on every call, so the wrapper keeps no state of its own.
 */
package com.vallalor.flow;

import com.elverel.domain.content.protobuf.FileType;

/**
 * A published flow as the server repository's flow service returns it.
 */
public class Flow {
    private final com.elverel.domain.content.protobuf.Flow flow;

    /**
     * There is no null check, so a null message fails at the first getter call.
     */
    public Flow(com.elverel.domain.content.protobuf.Flow flow) {
        this.flow = flow;
    }

    public String getLuid() {
        return flow.getLuid();
    }

    public String getName() {
        return flow.getName();
    }

    public String getDataId() {
        return flow.getDataId();
    }

    public String getDescription() {
        return flow.getDescription();
    }

    public FileType getFileType() {
        return flow.getFileType();
    }

    public int getProjectId() {
        return flow.getProjectId();
    }
}
