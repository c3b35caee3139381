package com.vallalor.loom.floweditor.resources.model.batches;

/** A flow's Parameter as the server knows it: the parameter's guid in the flow document and its luid on the server. */
public class FlowParameter {
    private final String guid;
    private final String luid;

    private FlowParameter(String guid, String luid) {
        this.guid = guid;
        this.luid = luid;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getGuid() {
        return guid;
    }

    public String getLuid() {
        return luid;
    }

    public static class Builder {
        private String guid;
        private String luid;

        public Builder setGuid(String guid) {
            this.guid = guid;
            return this;
        }

        public Builder setLuid(String luid) {
            this.luid = luid;
            return this;
        }

        public FlowParameter build() {
            return new FlowParameter(guid, luid);
        }
    }
}
