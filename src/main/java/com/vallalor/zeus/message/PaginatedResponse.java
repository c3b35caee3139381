/*
 * A response whose record is a list of records together with a Pagination, built through a builder
 * that adds a pagination field on top of the Response builder's fields. The constructor copies the
 * builder state through the superclass and then derives a single page from the record list when no
 * pagination was given, so builder-made responses carry one. buildValidationState checks the
 * pagination, then the record or the errors depending on result, then each error entry, and
 * finally the request ID format.
 */
package com.vallalor.zeus.message;

import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.old.common.validation.Validatable;
import com.vallalor.zeus.old.common.validation.Validate;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public abstract class PaginatedResponse<RecordType extends Serializable & Validatable> extends Response<List<RecordType>> {
    private static final long serialVersionUID = 1L;

    protected Pagination pagination;


    /** Create a paginated response; when no pagination is set, a single page covering all records is assumed. */
    protected PaginatedResponse(Builder<RecordType, ? extends PaginatedResponse<RecordType>, ? extends Builder<RecordType, ? extends PaginatedResponse<RecordType>, ?>> builder){
        super(builder);
        this.pagination = builder.pagination;
        // This runs after super(builder), so this.record is already set and its size can be used
        // for the default page.
        defaultPaginationIfNull();
    }

    protected PaginatedResponse(){}
    
    /** Builder for {@code PaginatedResponse}s. */
    public static abstract class Builder<
                                         RecordType extends Serializable & Validatable,
                                         ResponseType extends PaginatedResponse<RecordType>,
                                         BuilderType extends Builder<?, ?, ?>
                                         >
        extends Response.Builder<List<RecordType>, ResponseType, BuilderType> {
        
        protected Pagination pagination;
        
        public Builder(ResponseType response) {
            super(response);
            // This carries over the source response's pagination. The list and error constructors
            // leave it null, so the response constructor derives the default unless withPagination
            // is called.
            this.pagination = response.pagination;
        }
        
        public Builder(List<RecordType> record) {
            super(record);
        }
        
        public Builder(ZeusError... errors) {
            super(errors);
        }
        
        public BuilderType withPagination(Pagination pag) {
            this.pagination = pag;
            // The cast returns the concrete builder type so that subclass builders can keep
            // chaining their own methods.
            return (BuilderType) this;
        }
    }
    
    private void defaultPaginationIfNull(){
        if(Objects.nonNull(this.pagination)) return;

        // A null record list counts as zero records.
        final int records = Objects.nonNull(this.record) ? this.record.size() : 0;
        // With 25 records this gives page 1, page size 25, page count 1 and 25 total records. With
        // no records the page size and the total are both 0.
        this.pagination = Pagination.forResponse(1, records, 1, records);
    }

    public Pagination getPagination() {
        return this.pagination;
    }


    @Override
    public ValidationState buildValidationState() {
        final ValidationState vs = ValidationState.forObj(this);
        vs.update(this.pagination);
        
        if(this.result){
            vs.update(this.record, "If 'result' is true the 'record' cannot be null.");
        }
        else{
            vs.update(Objects.nonNull(this.errors), "If 'result' is false the 'errors' cannot be null.");
        }
        
        // A null errors list is treated as empty, and a null entry inside the list is reported
        // with this message.
        Optional.ofNullable(this.errors).orElse(Collections.emptyList()).stream().forEach(ze -> vs.update(ze, "The errors list had a null error in it."));
        // A null requestID passes. A set requestID must match REQUEST_ID_PATTERN: for example
        // "ab.12" passes but "xyz" fails.
        vs.update(Objects.isNull(this.requestID) || Validate.matches(this.requestID, Response.REQUEST_ID_PATTERN),
                  "The 'requestID' (" + this.requestID + ") is set, error responses need not set it, but not properly formatted. Expected pattern: " +  Response.REQUEST_ID_PATTERN);

        
        return vs;
    }

}
