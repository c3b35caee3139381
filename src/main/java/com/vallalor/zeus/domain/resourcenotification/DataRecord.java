/*
 * Holds a before and an after DataResourceRecord for one change, and its validation requires that
 * at least one of them is set.
 */
package com.vallalor.zeus.domain.resourcenotification;

import com.vallalor.zeus.message.Response;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.util.Objects;

public class DataRecord extends Response.Record {

    private static final long serialVersionUID = 1L;

    private DataResourceRecord resourceBefore;
    private DataResourceRecord resourceAfter;

    @SuppressWarnings("unused")
    protected DataRecord() {
    }

    /**
     * Both sides are assigned before validate() runs, so any check sees the final pair. Either
     * argument may be null, but not both.
     */
    public DataRecord(DataResourceRecord resourceBefore, DataResourceRecord resourceAfter) {
        this.resourceBefore = resourceBefore;
        this.resourceAfter = resourceAfter;
        validate();
    }

    public DataResourceRecord getResourceBefore() {
        return resourceBefore;
    }

    public DataResourceRecord getResourceAfter() {
        return resourceAfter;
    }

    /**
     * The setters assign without calling validate(), so clearing both sides here leaves a record
     * the constructor would not accept.
     */
    public void setResourceBefore(DataResourceRecord resourceBefore) {
        this.resourceBefore = resourceBefore;
    }

    public void setResourceAfter(DataResourceRecord resourceAfter) {
        this.resourceAfter = resourceAfter;
    }

    @Override
    public ValidationState buildValidationState() {
        return ValidationState.forObj(this)
                .update(Objects.nonNull(resourceAfter) || Objects.nonNull(resourceBefore),
                        "One of resourceAfter or resourceBefore must not be null");
    }

}
