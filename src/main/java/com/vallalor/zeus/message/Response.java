/*
 * A generic response envelope holding a record, a list of errors, a success flag, an optional
 * request ID and an HTTP status. It is filled in only from a self-typed Builder. A builder starts
 * from an existing response (copying it), from a record (success with 200 OK) or from errors
 * (failure with 500). Its with and add methods return the concrete builder type so calls can be
 * chained in subclasses. The response constructor assigns builder fields directly, so a built
 * response and its builder share one errors list. The nested Record class is a base for record
 * objects that compare, hash and print by reflection.
 */
package com.vallalor.zeus.message;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.old.common.builder.ValidatingBuilder;
import com.vallalor.zeus.old.common.validation.Validatable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.springframework.http.HttpStatus;

public abstract class Response<RecordType> implements Serializable, Validatable {
    private static final long serialVersionUID = 1L;

    /**
     * Request ID's must be 1 to 63 hexadecimal digits or periods.
     */
    protected static final Pattern REQUEST_ID_PATTERN = Pattern.compile("[\\p{XDigit}.]{1,63}");


    protected RecordType record;
    protected List<ZeusError> errors;
    /**
     * This is true for success. The subclass validations require a non-null record when it is true
     * and a non-null errors list when it is false.
     */
    protected boolean result;

    /**
     * The field is serialized under the JSON name requestId.
     */
    @JsonProperty("requestId")
    protected String requestID;
    
    protected HttpStatus httpStatus;

    
    /**
     * Fields are copied as-is with no validation here, and the errors list object is the builder's
     * own.
     */
    protected Response(Builder<RecordType, ? extends Response<RecordType>, ? extends Builder<RecordType, ? extends Response<RecordType>, ?>> builder){
        this.record = builder.record;
        this.errors = builder.errors;
        this.result = builder.result;
        this.requestID = builder.requestID;
        this.httpStatus = builder.httpStatus;
    }

   protected Response(){}


   /** Builder for {@code Response}s. */
   public static abstract class Builder<
                                        RecordType,
                                        ResponseType extends Response<RecordType>,
                                        BuilderType extends Builder<?, ?, ?>
                                       >
       extends ValidatingBuilder<ResponseType> {
       
       protected RecordType record;
       protected List<ZeusError> errors;
       protected boolean result;
       protected String requestID;
       
       protected HttpStatus httpStatus;
       
       public Builder(ResponseType response) {
           // The record object itself is shared with the source response, not copied.
           this.record = response.record;
           // A copy of the source response's errors list, so addErrors on this builder leaves
           // that response alone; no list stays no list.
           this.errors = Objects.isNull(response.errors) ? null : new ArrayList<>(response.errors);
           this.result = response.result;
           this.requestID = response.requestID;
           this.httpStatus = response.httpStatus;
       }
       
       public Builder(RecordType record) {
           this.record = record;
           // A record-based builder marks success with 200 OK, and errors stays null until
           // addErrors is called.
           this.result= true;
           this.httpStatus = HttpStatus.OK;
       }
       
       public Builder(ZeusError... errors) {
           // A null varargs array becomes an empty list, so this constructor never leaves errors
           // null. The list is an ArrayList so that addErrors can append to it.
           this.errors = new ArrayList<>(Arrays.asList(Optional.ofNullable(errors).orElse(new ZeusError[]{})));
           this.result = false;
           this.httpStatus = HttpStatus.INTERNAL_SERVER_ERROR;
       }
       
       public BuilderType withRequestID(String id) {
           this.requestID = id;
           // The unchecked cast returns the concrete builder type so that chained calls keep
           // subclass methods in view.
           return (BuilderType) this;
       }
       
       public BuilderType withHttpStatus(HttpStatus status) {
           this.httpStatus = status;
           return (BuilderType) this;
       }
       
       public BuilderType addErrors(ZeusError... errs) {
           // A null array is forwarded as a null list, which leaves the builder unchanged.
           // addErrors(e1, e2) appends both in that order.
           return addErrors(Objects.nonNull(errs) ? Arrays.asList(errs) : null);
       }
       
       public BuilderType addErrors(List<ZeusError> errs) {
           if(Objects.nonNull(errs)) {
               // This creates the list lazily for record-based builders. Duplicates are kept, and
               // the status and result flag are not changed.
               if(Objects.isNull(errors)) {
                   errors = new ArrayList<>();
               }
               errors.addAll(errs);
           }
           return (BuilderType) this;
       }
       
   }
   
    public RecordType getRecord() {
        return this.record;
    }

    public List<ZeusError> getErrors() {
        return this.errors;
    }

    /**
     * This is hidden from JSON so that the messages are not written alongside the errors array.
     */
    @JsonIgnore
    public List<String> getErrorMessages(){
        // A null errors list yields an empty list rather than null, and the messages keep the
        // order of the errors.
        return Optional.ofNullable(this.errors).orElse(Collections.emptyList()).stream().map(ZeusError::getMessage).collect(Collectors.toList());
    }

    public boolean isResult() {
        return this.result;
    }

    public String getRequestID() {
        return this.requestID;
    }

    public HttpStatus getHttpStatus() {
        return this.httpStatus;
    }

    @Override
    public String toString(){
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }


    @Override
    public boolean equals(Object obj){
        return EqualsBuilder.reflectionEquals(this, obj);
    }
    
    @Override
    public int hashCode(){
        return HashCodeBuilder.reflectionHashCode(this);
    }

    
    /**
     * A record object that can have validation done.
     */
    public static abstract class Record implements Serializable, Validatable{
        private static final long serialVersionUID = 1L;

        protected Record(){}

        @Override
        public String toString(){
            return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
        }


        @Override
        public boolean equals(Object obj){
            // This compares the two objects field by field through reflection, so separately built
            // records with equal field values are equal.
            return EqualsBuilder.reflectionEquals(this, obj);
        }
        
        @Override
        public int hashCode(){
            return HashCodeBuilder.reflectionHashCode(this);
        }
    }
}
