/*
 * Reports the outcome of a partial update as a no-op flag, an error flag and a tri string. The
 * Builder sets fields on one instance and build returns it; anything not set stays false or null.
 */
package com.vallalor.voltron.datastore;

public class PartialUpdateResult {
    private boolean isNoOp;
    private boolean isError;
    private String tri;

    public boolean isNoOp() {
        return isNoOp;
    }

    public String getTri() { return tri; }

    public boolean isError() { return isError; }

    public static class Builder {
        private PartialUpdateResult result;

        public Builder() {
            result = new PartialUpdateResult();
        }

        public PartialUpdateResult build() {
            return result;
        }

        public Builder withIsNoOp(boolean isNoOp) {
            result.isNoOp = isNoOp;
            return this;
        }

        public Builder withTri(String tri) {
            result.tri = tri;
            return this;
        }

        public Builder withIsError(boolean isError) {
            result.isError = isError;
            return this;
        }
    }
}
