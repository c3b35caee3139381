/*
 * Response carrying one OnDemandSamplesRecord, which holds two counts, workbooks and datasources.
 * The nested Builder starts from an existing response, a single record or errors. It passes itself
 * through construct to the protected constructor and on to SingularResponse.
 */
package com.vallalor.zeus.message.ondemandsamples;

import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.message.Response;
import com.vallalor.zeus.message.SingularResponse;
import com.vallalor.zeus.old.common.validation.ValidationState;

public class OnDemandSamplesResponse extends SingularResponse<OnDemandSamplesResponse.OnDemandSamplesRecord> {
    private static final long serialVersionUID = 1L;

    protected OnDemandSamplesResponse(Builder builder) {
        super(builder);
    }

    protected OnDemandSamplesResponse() {
    }

    public static final class Builder extends SingularResponse.Builder<OnDemandSamplesRecord, OnDemandSamplesResponse, Builder> {

        public Builder(OnDemandSamplesResponse response) {
            super(response);
        }

        public Builder(OnDemandSamplesRecord record) {
            super(record);
        }

        public Builder(ZeusError... errors) {
            super(errors);
        }

        @Override
        protected OnDemandSamplesResponse construct() {
            return new OnDemandSamplesResponse(this);
        }
    }

    /**
     * Holder for two int counts. Both are zero when the protected no-argument constructor is used.
     * Nothing bounds them, so negative values are accepted.
     */
    public static class OnDemandSamplesRecord extends Response.Record {
        private static final long serialVersionUID = 1L;

        private int workbooks;

        private int datasources;

        public OnDemandSamplesRecord(int workbooks, int datasources) {
            this.workbooks = workbooks;
            this.datasources = datasources;
        }

        protected OnDemandSamplesRecord() {
        }

        public int getWorkbooks() {
            return workbooks;
        }

        public int getDatasources() {
            return datasources;
        }


        @Override
        public ValidationState buildValidationState() {
            return ValidationState.forObj(this);
        }
    }
}
