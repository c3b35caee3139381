/*
 * A response carrying one validatable record, with a builder that only forwards to
 * Response.Builder's three constructors. The constructor assigns the builder's five fields itself
 * instead of calling super(builder), which has the same effect as Response's constructor.
 * buildValidationState requires a record when result is true or an errors list when it is false,
 * reports null error entries, and checks the request ID format.
 */
package com.vallalor.zeus.message;

import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.old.common.validation.Validatable;
import com.vallalor.zeus.old.common.validation.Validate;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.io.Serializable;
import java.util.Collections;
import java.util.Objects;
import java.util.Optional;

public abstract class SingularResponse<RecordType extends Serializable & Validatable> extends Response<RecordType> {
    private static final long serialVersionUID = 1L;

    protected SingularResponse(Builder<RecordType, ? extends SingularResponse<RecordType>, ? extends Builder<RecordType, ? extends SingularResponse<RecordType>, ?>> builder){
        this.record = builder.record;
        this.errors = builder.errors;
        this.result = builder.result;
        this.requestID = builder.requestID;
        this.httpStatus = builder.httpStatus;
    }

    protected SingularResponse(){}
    
    /** Builder for {@code SingularResponse}s. */
    public static abstract class Builder<
                                         RecordType extends Serializable & Validatable,
                                         ResponseType extends SingularResponse<RecordType>,
                                         BuilderType extends Builder<?, ?, ?>
                                         >
        extends Response.Builder<RecordType, ResponseType, BuilderType> {
        
        public Builder(ResponseType response) {
            super(response);
        }
        
        public Builder(RecordType record) {
            super(record);
        }
        
        public Builder(ZeusError... errors) {
            super(errors);
        }
    }

    @Override
    public ValidationState buildValidationState() {
        final ValidationState vs = ValidationState.forObj(this);
        
        if(this.result){
            // The cast selects update's Validatable overload, since RecordType erases to
            // Serializable, its first bound. PaginatedResponse passes its record list without a
            // cast.
            vs.update((Validatable) this.record, "If 'result' is true the 'record' cannot be null.");
        }
        else{
            // Only a non-null list is required, so an empty errors list passes here.
            vs.update(Objects.nonNull(this.errors), "If 'result' is false the 'errors' cannot be null.");
        }
        
        // A null errors list is treated as empty, so only entries that are present are checked,
        // and each null one is reported.
        Optional.ofNullable(this.errors).orElse(Collections.emptyList()).stream().forEach(ze -> vs.update(ze, "The errors list had a null error in it."));
        // A null requestID passes, so error responses may leave it unset. A set value must match
        // REQUEST_ID_PATTERN: "ab.12" passes and "xyz" fails.
        vs.update(Objects.isNull(this.requestID) || Validate.matches(this.requestID, Response.REQUEST_ID_PATTERN),
                  "The 'requestID' (" + this.requestID + ") is set, error responses need not set it, but not properly formatted. Expected pattern: " +  Response.REQUEST_ID_PATTERN);

        
        return vs;
    }
}
