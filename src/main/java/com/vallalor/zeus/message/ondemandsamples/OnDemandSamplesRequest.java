/*
 * Request for on-demand samples that names a server instance by string ID, a site and a site user
 * by UUID, and a sample type. Values go into the nested Builder, whose construct calls the
 * protected constructor. That constructor copies all four values and then calls validate. The
 * three identifiers use the JSON keys serverInstanceId, serverSiteId and serverSiteUserId.
 */
package com.vallalor.zeus.message.ondemandsamples;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.zeus.message.Request;
import com.vallalor.zeus.old.common.builder.ValidatingBuilder;
import com.vallalor.zeus.old.common.validation.ValidationState;
import com.vallalor.zeus.ondemandsamples.SampleType;

import java.util.Objects;
import java.util.UUID;

public class OnDemandSamplesRequest extends Request {

    private static final long serialVersionUID = 1L;

    @JsonProperty("serverInstanceId")
    private String serverInstanceID;

    @JsonProperty("serverSiteId")
    private UUID serverSiteUUID;

    @JsonProperty("serverSiteUserId")
    private UUID serverSiteUserUUID;

    private SampleType sampleType;

    protected OnDemandSamplesRequest(Builder builder) {
        this.serverInstanceID = builder.serverInstanceID;
        this.serverSiteUUID = builder.serverSiteUUID;
        this.serverSiteUserUUID = builder.serverSiteUserUUID;
        this.sampleType = builder.sampleType;

        // Comes after all four copies, because the check reads every field.
        this.validate();
    }

    protected OnDemandSamplesRequest() {
    }

    @Override
    public ValidationState buildValidationState() {
        // One combined condition: all four fields must be non-null, so a missing sampleType and a
        // missing site UUID give the same single message.
        return ValidationState.forObj(this)
            .update((Objects.nonNull(this.serverInstanceID) && Objects.nonNull(this.serverSiteUUID)
                    && Objects.nonNull(this.serverSiteUserUUID) && Objects.nonNull(this.sampleType)),
                "OnDemandSamples requires a siteUUID, siteUserUUID and sampleType");
    }

    public static final class Builder extends ValidatingBuilder<OnDemandSamplesRequest> {

        protected String serverInstanceID;

        protected UUID serverSiteUUID;

        protected UUID serverSiteUserUUID;

        protected SampleType sampleType;

        public Builder(String serverInstanceID, UUID serverSiteUUID, UUID serverSiteUserUUID, SampleType sampleType) {
            this.serverInstanceID = serverInstanceID;
            this.serverSiteUUID = serverSiteUUID;
            this.serverSiteUserUUID = serverSiteUserUUID;
            this.sampleType = sampleType;
        }

        @Override
        protected OnDemandSamplesRequest construct() {
            return new OnDemandSamplesRequest(this);
        }
    }
}
