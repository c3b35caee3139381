/*
 * These tests call WriteToDatabaseCompilerUtils.updateTypeEnvironmentForDatabaseSpecificQuirks
 * with a type environment, a database name and an error list. They then check the errors added to
 * the list and, for redshift, how the environment itself was rekeyed. Each environment comes from
 * fields(), which builds fields of a single type, all tagged with the same output endpoint.
 */
package com.vallalor.loom.lang.operations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.exceptions.frontend.DateTypeFieldNotSupported;
import com.vallalor.loom.exceptions.frontend.DuplicateFieldNameForWriteToDatabase;
import com.vallalor.loom.exceptions.frontend.InvalidFieldNameForGoogleBigQuery;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeRestrictions;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Writing to a database reports the output fields the database cannot take. */
class WriteToDatabaseQuirksTest {

  /**
   * Every field built in these tests carries this endpoint.
   */
  private final OutputEndpoint output = OutputEndpoint.of("out1", "Default");

  /**
   * Each call builds a new environment, and each name becomes one field of the given type.
   */
  private TypeEnvironment fields(TypeRestrictions type, String... names) {
    TypeEnvironment env = new TypeEnvironment(false);
    for (String name : names) {
      env.addNewType(new FieldType(name, type, null, output));
    }
    return env;
  }

  @Test
  void bigQueryRejectsBadAndCaseDuplicateNames() {
    List<NodePropertyError> errors = new ArrayList<>();
    // Of the three names, col_1 and COL_1 differ only in case, and 1col starts with a digit.
    WriteToDatabaseCompilerUtils.updateTypeEnvironmentForDatabaseSpecificQuirks(
        fields(TypeRestrictions.STRING, "col_1", "COL_1", "1col"), "bigquery", errors);

    // Two errors are expected: one for the case-duplicate pair as a whole, not one per name, and
    // one for 1col.
    assertEquals(2, errors.size());
    assertEquals(1, errors.stream().filter(e -> e instanceof DuplicateFieldNameForWriteToDatabase).count());
    NodePropertyError badName = errors.stream()
        .filter(e -> e instanceof InvalidFieldNameForGoogleBigQuery).findFirst().get();
    // The bad-name error names the WriteToDatabase property and carries the offending name as its
    // first parameter.
    assertEquals("WriteToDatabase", badName.getProperty());
    assertEquals("1col", badName.getParams()[0]);
  }

  @Test
  void oracleRejectsDateFieldsOnly() {
    List<NodePropertyError> errors = new ArrayList<>();
    // A single date field yields exactly one DateTypeFieldNotSupported error.
    WriteToDatabaseCompilerUtils.updateTypeEnvironmentForDatabaseSpecificQuirks(
        fields(TypeRestrictions.DATE, "Order Date"), "oracle", errors);
    assertEquals(1, errors.size());
    assertInstanceOf(DateTypeFieldNotSupported.class, errors.get(0));

    // The list is cleared so that only the second call's errors are counted.
    errors.clear();
    // An int field passes with no error, so for oracle only the date type is rejected.
    WriteToDatabaseCompilerUtils.updateTypeEnvironmentForDatabaseSpecificQuirks(
        fields(TypeRestrictions.INT, "Qty"), "oracle", errors);
    assertTrue(errors.isEmpty());
  }

  @Test
  void redshiftColumnsAreLowercasedKeepingTheirOriginalName() {
    TypeEnvironment env = fields(TypeRestrictions.STRING, "Region");
    List<NodePropertyError> errors = new ArrayList<>();
    // The environment is changed in place, and the assertions read it afterwards.
    WriteToDatabaseCompilerUtils.updateTypeEnvironmentForDatabaseSpecificQuirks(env, "redshift", errors);

    // Redshift rekeys Region under its lowercase name, keeps "Region" as originalName, removes the
    // old key and adds no error.
    assertEquals("Region", env.getTypes().get("region").originalName);
    assertFalse(env.getTypes().containsKey("Region"));
    assertTrue(errors.isEmpty());
  }
}
