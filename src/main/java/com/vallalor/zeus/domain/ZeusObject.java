/*
 * Abstract base for domain objects that carry a UUID plus creation and update timestamps, mapped
 * to the JSON keys uuid, createTimestamp and updateTimestamp with custom ISO-8601 converters. Each
 * subclass builder extends the generic Builder, whose fluent setters return the concrete builder
 * type. The subclass constructor passes that builder to the protected constructor here, which
 * copies the three values. toString, equals and hashCode reflect over every field, so fields added
 * by subclasses take part too.
 */
package com.vallalor.zeus.domain;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.vallalor.zeus.old.common.builder.ValidatingBuilder;
import com.vallalor.zeus.old.common.validation.Validatable;
import com.vallalor.zeus.old.common.validation.ValidationState;
import com.vallalor.zeus.serialization.ISO8601DateTimeToOffsetDateTime;
import com.vallalor.zeus.serialization.OffsetDateTimeToISO8601DateTime;

import java.io.Serializable;
import java.time.OffsetDateTime;
import java.util.UUID;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class ZeusObject implements Serializable, Validatable {

    private static final long serialVersionUID = 1L;

    // -------------------------------------------------------------------------
    // protected members

    @JsonProperty("uuid")
    protected UUID uuid;

    /**
     * The Java field name differs from its JSON key, and both timestamps go through the custom
     * ISO-8601 serializer and deserializer rather than Jackson's default date handling.
     */
    @JsonSerialize(using=OffsetDateTimeToISO8601DateTime.class)
    @JsonDeserialize(using=ISO8601DateTimeToOffsetDateTime.class)
    @JsonProperty("createTimestamp")
    protected OffsetDateTime createdDateTime;

    @JsonSerialize(using=OffsetDateTimeToISO8601DateTime.class)
    @JsonDeserialize(using=ISO8601DateTimeToOffsetDateTime.class)
    @JsonProperty("updateTimestamp")
    protected OffsetDateTime updatedDateTime;

    // -------------------------------------------------------------------------
    // constructors

    protected ZeusObject(Builder<? extends ZeusObject, ? extends Builder<? extends ZeusObject, ?>> builder) {
        // Copies references only. UUID and OffsetDateTime are immutable, so the built object and
        // its builder share no mutable state.
        this.uuid = builder.uuid;
        this.createdDateTime = builder.createdDateTime;
        this.updatedDateTime = builder.updatedDateTime;
    }

    /**
     * Leaves uuid and both timestamps null.
     */
    protected ZeusObject() {
    }

    // -------------------------------------------------------------------------
    // properties

    public UUID getUUID() {
        return uuid;
    }

    public OffsetDateTime getCreatedDateTime() {
        return createdDateTime;
    }

    public OffsetDateTime getUpdatedDateTime() {
        return updatedDateTime;
    }

    // -------------------------------------------------------------------------
    // methods

    @Override
    public ValidationState buildValidationState() {
        // No rule is added at this level, so a null uuid or timestamp is not flagged here.
        return ValidationState.forObj(this);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares every field up the class hierarchy, so two objects with the same uuid but
        // different timestamps or subclass fields are unequal.
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    // -------------------------------------------------------------------------
    // builder

    public static abstract class Builder<ZeusObjectSubType extends ZeusObject, BuilderType extends Builder<ZeusObjectSubType, ?>>
                                                             extends ValidatingBuilder<ZeusObjectSubType> {
        /**
         * Final and set only in the constructor, so each builder is tied to one uuid; a null value
         * is not rejected.
         */
        protected final UUID uuid;
        protected OffsetDateTime createdDateTime;
        protected OffsetDateTime updatedDateTime;

        public Builder(UUID uuid) {
            this.uuid = uuid;
        }

        public BuilderType withCreatedDateTime(OffsetDateTime createdDateTime) {
            this.createdDateTime = createdDateTime;
            // The unchecked cast holds only when a subclass builder names itself as BuilderType.
            // Any other type compiles but fails with ClassCastException where the result is used
            // as that type.
            return (BuilderType) this;
        }

        public BuilderType withUpdatedDateTime(OffsetDateTime updatedDateTime) {
            this.updatedDateTime = updatedDateTime;
            return (BuilderType) this;
        }

    }
}
