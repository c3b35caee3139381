/*
 * Carries a request to create a resource notification made of an instance, a resource record, an
 * event record and a data record. Callers fill the nested Builder, whose construct step passes it
 * to the protected constructor. That constructor copies three references and wraps the builder's
 * before and after resource records into one DataRecord. The protected no-argument constructor
 * leaves every field null for deserialization, and buildValidationState then checks all four
 * fields together.
 */
package com.vallalor.zeus.message.site.resourcenotification;

import com.vallalor.zeus.domain.resourcenotification.DataRecord;
import com.vallalor.zeus.domain.resourcenotification.DataResourceRecord;
import com.vallalor.zeus.domain.resourcenotification.EventRecord;
import com.vallalor.zeus.domain.resourcenotification.ResourceRecord;
import com.vallalor.zeus.domain.site.Instance;
import com.vallalor.zeus.message.Request;
import com.vallalor.zeus.old.common.builder.ValidatingBuilder;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.util.Objects;

public class CreateResourceNotificationRequest extends Request
{

    private static final long serialVersionUID = 1L;

    private Instance instance;
    private ResourceRecord resource;
    private EventRecord event;

    /**
     * The builder never sets this directly; the builder constructor creates it from resourceBefore
     * and resourceAfter.
     */
    private DataRecord data;


    public Instance getInstance()
    {
        return instance;
    }

    public ResourceRecord getResource()
    {
        return resource;
    }

    public EventRecord getEvent()
    {
        return event;
    }

    public DataRecord getData()
    {
        return data;
    }

    /**
     * Deserialization Constructor
     */
    protected CreateResourceNotificationRequest() {}

    /**
     * All four non-null checks are folded into one condition, so a failure gives the same single
     * message whichever field is missing.
     */
    @Override
    public ValidationState buildValidationState()
    {
        // Construct the validation state object
        return ValidationState.forObj(this)
                .update(  Objects.nonNull(instance)
                       && Objects.nonNull(resource)
                       && Objects.nonNull(event)
                       && Objects.nonNull(data)
                      , "No properties may be null.");
    }

    public static class Builder extends ValidatingBuilder<CreateResourceNotificationRequest>
    {
        protected Instance instance;
        protected ResourceRecord resource;
        protected EventRecord event;
        /**
         * Kept apart from resourceAfter on the builder; neither is exposed on the request except
         * through the DataRecord built from both.
         */
        protected DataResourceRecord resourceBefore;
        protected DataResourceRecord resourceAfter;

        public Builder onInstance(Instance i)
        {
            this.instance = i;
            return this;
        }

        public Builder withResource(ResourceRecord res)
        {
            this.resource = res;
            return this;
        }

        public Builder withEvent(EventRecord ev)
        {
            this.event = ev;
            return this;
        }

        public Builder withResourceBefore(DataResourceRecord before)
        {
            this.resourceBefore = before;
            return this;
        }

        public Builder withResourceAfter(DataResourceRecord after)
        {
            this.resourceAfter = after;
            return this;
        }

        @Override
        protected CreateResourceNotificationRequest construct()
        {
            return new CreateResourceNotificationRequest(this);
        }
    }

    protected CreateResourceNotificationRequest(Builder builder)
    {
        this.instance = builder.instance;
        this.resource = builder.resource;
        this.event = builder.event;
        // A DataRecord is created even when both records are null, so a request made by the
        // builder always has non-null data.
        this.data = new DataRecord(builder.resourceBefore, builder.resourceAfter);
    }
}
