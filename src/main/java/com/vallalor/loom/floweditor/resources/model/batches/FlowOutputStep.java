package com.vallalor.loom.floweditor.resources.model.batches;

/** A flow's OutputStep as the server knows it: the output step's id in the flow document and its luid on the server. */
public class FlowOutputStep {
    private final String id;
    private final String luid;

    private FlowOutputStep(String id, String luid) {
        this.id = id;
        this.luid = luid;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getId() {
        return id;
    }

    public String getLuid() {
        return luid;
    }

    public static class Builder {
        private String id;
        private String luid;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setLuid(String luid) {
            this.luid = luid;
            return this;
        }

        public FlowOutputStep build() {
            return new FlowOutputStep(id, luid);
        }
    }
}
