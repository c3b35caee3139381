/*
 * Converts a FieldPresModel from a database into a FieldParameter and then into a FieldType, and
 * checks that one remote type is dropped. The helper sets only the name, the caption, the two type
 * codes and a fixed ordinal.
 */
package com.vallalor.loom.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeUnion;
import com.vallalor.loom.lang.expressions.DataSourceInfoImpl;
import com.vallalor.loom.nativeapi.presmodels.FieldPresModel;

import org.junit.jupiter.api.Test;

/** The fields a database reports become the declared fields of an input, typed by the database. */
class FieldUtilsTest {

  private static FieldPresModel field(String name, int dataType, int remoteType) {
    FieldPresModel field = new FieldPresModel();
    field.name = name;
    field.caption = name;
    field.dataType = dataType;
    field.remoteType = remoteType;
    field.ordinal = 3;
    return field;
  }

  @Test
  void databaseStringFieldBecomesAStringFieldTypedByTheDatabase() throws Exception {
    FieldParameter parameter = FieldUtils.convertFieldPresModelToFieldParameter("in1", field("Region", 2, 0));
    // With data type 2 and remote type 0, the parameter reads as string with collation UNKNOWN.
    // ParameterScope.EMPTY resolves both values without any parameters.
    assertEquals("string", parameter.getType().getValue(ParameterScope.EMPTY));
    assertEquals("UNKNOWN", parameter.getCollation().getValue(ParameterScope.EMPTY));

    FieldType type = FieldUtils.convertFieldParameterToFieldType(parameter, "in1", ParameterScope.EMPTY);
    assertTrue(type.typeRestrictions.isSameType(TypeUnion.STRING_UNION));
    // The restriction's source records the input id together with the user-defined marker.
    assertEquals(new DataSourceInfoImpl("in1", "Type defined by user"),
        type.typeRestrictions.restrictions.get(0).sourceInfo);
  }

  @Test
  void binaryStringFieldIsDropped() {
    // Same data type with remote type 128: the conversion yields null instead of a parameter.
    assertNull(FieldUtils.convertFieldPresModelToFieldParameter("in1", field("Blob", 2, 128)));
  }
}
