/*
 * Defines the reply to a resource notification creation as a single ResourceNotificationRecord
 * wrapped by SingularResponse. The nested Builder can start from an existing response, from one
 * record, or from errors. Its construct step hands the builder to the protected constructor, which
 * defers to the superclass. The record holds a UUID, an async flag, start and stop times, a
 * seconds count and a ProcessDataRecord.
 */
package com.vallalor.zeus.message.site.resourcenotification;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.domain.resourcenotification.ProcessDataRecord;
import com.vallalor.zeus.message.Response;
import com.vallalor.zeus.message.SingularResponse;
import com.vallalor.zeus.old.common.validation.ValidationState;
import com.vallalor.zeus.serialization.ISO8601DateTimeToOffsetDateTime;
import com.vallalor.zeus.serialization.OffsetDateTimeToISO8601DateTime;

import java.time.OffsetDateTime;
import java.util.UUID;

public class CreateResourceNotificationResponse
    extends SingularResponse<CreateResourceNotificationResponse.ResourceNotificationRecord>
{
    private static final long serialVersionUID = 1L;

    public static final class Builder extends SingularResponse.Builder<ResourceNotificationRecord, CreateResourceNotificationResponse, CreateResourceNotificationResponse.Builder>
    {
        public Builder(CreateResourceNotificationResponse response)
        {
            super(response);
        }

        public Builder(ResourceNotificationRecord record)
        {
            super(record);
        }

        /**
         * Accepts any number of ZeusError values, including none, and passes the array unchanged
         * to the base builder.
         */
        public Builder(ZeusError... errors)
        {
            super(errors);
        }

        @Override
        protected CreateResourceNotificationResponse construct()
        {
            return new CreateResourceNotificationResponse(this);
        }
    }

    /**
     * Do not remove this constructor.  It provides support for deserialization.
     */
    protected CreateResourceNotificationResponse() {}

    protected CreateResourceNotificationResponse(CreateResourceNotificationResponse.Builder builder)
    {
        super(builder);
    }

    public static class ResourceNotificationRecord extends Response.Record
    {
        private static final long serialVersionUID = 1L;

        private UUID uuid;
        private boolean processAsync;

        /**
         * Both timestamps use the same pair of custom converters, so they are written and read
         * through those classes instead of Jackson's default OffsetDateTime handling.
         */
        @JsonSerialize(using=OffsetDateTimeToISO8601DateTime.class)
        @JsonDeserialize(using = ISO8601DateTimeToOffsetDateTime.class)
        private OffsetDateTime processDatetimeStart;

        @JsonSerialize(using=OffsetDateTimeToISO8601DateTime.class)
        @JsonDeserialize(using = ISO8601DateTimeToOffsetDateTime.class)
        private OffsetDateTime processDatetimeStop;

        /**
         * Stored exactly as passed; the constructor does not derive it from the start and stop
         * times, so the caller must keep the three consistent.
         */
        private int processSeconds;
        private ProcessDataRecord data;

        /**
         * Assigns every field as given with no null or range checks, so a stop time before the
         * start time or a negative seconds count is accepted.
         */
        public ResourceNotificationRecord(UUID uuid, boolean processAsync, OffsetDateTime processDatetimeStart, OffsetDateTime processDatetimeStop, int processSeconds, ProcessDataRecord data)
        {
            this.uuid = uuid;
            this.processAsync = processAsync;
            this.processDatetimeStart = processDatetimeStart;
            this.processDatetimeStop = processDatetimeStop;
            this.processSeconds = processSeconds;
            this.data = data;
        }

        public UUID getUuid()
        {
            return uuid;
        }

        public boolean getProcessAsync()
        {
            return processAsync;
        }

        public OffsetDateTime getProcessDatetimeStart()
        {
            return processDatetimeStart;
        }

        public OffsetDateTime getProcessDatetimeStop()
        {
            return processDatetimeStop;
        }

        public int getProcessSeconds()
        {
            return processSeconds;
        }

        public ProcessDataRecord getData()
        {
            return data;
        }

        /**
         * Deserialization Constructor
         */
        protected ResourceNotificationRecord() {}

        /* (non-Javadoc)
         * @see com.vallalor.zeus.message.Response.Record#buildValidationState()
         */
        @Override
        public ValidationState buildValidationState()
        {
            // Adds no conditions beyond whatever forObj sets up, so even a record with null fields
            // from the deserialization constructor meets no extra check here.
            return ValidationState.forObj(this);
        }
    }
}
