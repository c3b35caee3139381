/*
 * Value object for one error entry, holding an optional code and a message. It is validated,
 * compared, hashed and printed field by field through reflection.
 */
package com.vallalor.zeus.domain;

import com.vallalor.zeus.old.common.validation.Validatable;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * One entry of a response's "errors" array: an optional code and a message.
 */
public class ZeusError implements Serializable, Validatable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String message;

    /**
     * Builds an error with no code.
     */
    public ZeusError(final String message) {
        this(null, message);
    }

    public ZeusError(final String code, final String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Deserialization Constructor
     */
    protected ZeusError() {
    }

    public String getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    @Override
    public ValidationState buildValidationState() {
        // Only a blank message makes the error invalid; a null code is allowed.
        return ValidationState.forObj(this)
            .update(StringUtils.isNotBlank(this.message), "The 'message' is blank.");
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }

    @Override
    public boolean equals(Object obj) {
        // Reflection compares every non-static field, so two errors are equal when both code and
        // message are equal, and hashCode follows the same fields.
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }
}
