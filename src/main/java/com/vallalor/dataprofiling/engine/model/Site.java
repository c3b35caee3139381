/*
 * Site identified by an integer id and a UUID; Jackson reads and writes it through the generated
 * ImmutableSite, and it is Java-serializable.
 */
package com.vallalor.dataprofiling.engine.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.UUID;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableSite.class)
@JsonDeserialize(as = ImmutableSite.class)
@Value.Immutable
public interface Site extends Serializable {
    int id();
    UUID luid();
}
