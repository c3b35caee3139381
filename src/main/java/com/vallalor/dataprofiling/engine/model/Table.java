/*
 * Names a table by a single string; Jackson reads and writes it through the generated
 * ImmutableTable, and it is Java-serializable.
 */
package com.vallalor.dataprofiling.engine.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableTable.class)
@JsonDeserialize(as = ImmutableTable.class)
@Value.Immutable
public interface Table extends Serializable {
    String name();
}
