/*
 * Immutable, serializable description of one field to profile. Jackson reads and writes it as
 * ImmutableField, and optional attributes that are empty are left out of the JSON.
 */
package com.vallalor.dataprofiling.engine.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.Optional;

import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableField.class)
@JsonDeserialize(as = ImmutableField.class)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public abstract class Field implements Serializable {
    public abstract Optional<String> id(); //field id/name in the query context

    public abstract String name(); //user friendly field name

    public abstract TableauDataType type();

    public abstract Optional<String> collation();

    public abstract Optional<Integer> maxLength();

    public abstract Optional<String> physicalName();
}
