/*
 * Bundles a UUID, an Instance, an EventRecord and a DataResourceRecord, plus an optional second
 * DataResourceRecord for the resource's after-state. buildValidationState requires the first four.
 * There are no setters, so values come only from a constructor or from deserialization through the
 * protected no-argument one.
 */
package com.vallalor.zeus.domain.resourcenotification;

import com.vallalor.zeus.domain.site.Instance;
import com.vallalor.zeus.message.Response;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.util.Objects;
import java.util.UUID;

public class ProcessDataRecord extends Response.Record {

    private static final long serialVersionUID = 1L;

    private UUID uuid;

    private Instance instance;

    private EventRecord eventRecord;

    private DataResourceRecord resource;

    /**
     * Optional: it is not checked in validation, and the four-argument constructor leaves it null.
     */
    private DataResourceRecord resourceAfter;

    @SuppressWarnings("unused")
    protected ProcessDataRecord() {
    }

    public ProcessDataRecord(UUID uuid, Instance instance, EventRecord eventRecord, DataResourceRecord resource) {
        this.uuid = uuid;
        this.instance = instance;
        this.eventRecord = eventRecord;
        this.resource = resource;
        this.resourceAfter = null;
        validate();
    }

    /**
     * Adds the extra resourceAfter; passing null here gives the same result as the four-argument
     * constructor.
     */
    public ProcessDataRecord(UUID uuid, Instance instance, EventRecord eventRecord, DataResourceRecord resource, DataResourceRecord resourceAfter) {
        this.uuid = uuid;
        this.instance = instance;
        this.eventRecord = eventRecord;
        this.resource = resource;
        this.resourceAfter = resourceAfter;
        validate();
    }

    public UUID getUuid() {
        return uuid;
    }

    public Instance getInstance() {
        return instance;
    }

    public EventRecord getEventRecord() {
        return eventRecord;
    }

    public DataResourceRecord getResource() {
        return resource;
    }

    public DataResourceRecord getResourceAfter() {
        return resourceAfter;
    }

    /**
     * Only null checks are made here, and the nested Instance, EventRecord and resource records
     * are not re-validated by this method. All four conditions share one message.
     */
    @Override
    public ValidationState buildValidationState() {
        return ValidationState.forObj(this)
                .update(Objects.nonNull(uuid)
                                && Objects.nonNull(instance)
                                && Objects.nonNull(eventRecord)
                                && Objects.nonNull(resource),
                        "All of uuid, isntance, eventRecord and resource must be set.");
    }


}
