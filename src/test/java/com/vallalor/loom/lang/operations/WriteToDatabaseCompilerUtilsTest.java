package com.vallalor.loom.lang.operations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeRestrictions;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** A write-to-database step: the output columns brought to what the target database accepts. */
class WriteToDatabaseCompilerUtilsTest {
  private static final OutputEndpoint INPUT = OutputEndpoint.of("input1", "Default");

  private static TypeEnvironment columns(String... names) {
    TypeEnvironment env = new TypeEnvironment(false, (TypeEnvironment) null);
    for (String name : names) {
      env.addNewType(new FieldType(name, TypeRestrictions.STRING, null, INPUT));
    }
    return env;
  }

  @Test
  void redshiftColumnsAreLowercasedKeepingTheirOriginalName() {
    TypeEnvironment env = columns("Region");
    List<NodePropertyError> errors = new ArrayList<>();

    WriteToDatabaseCompilerUtils.updateTypeEnvironmentForDatabaseSpecificQuirks(env, "redshift", errors);

    assertEquals("Region", env.getTypes().get("region").originalName);
    assertFalse(env.getTypes().containsKey("Region"));
    assertTrue(errors.isEmpty());
  }
}
