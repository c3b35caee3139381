/*
 * Covers the backend of a join step. JoinConditionsBackendCompilerHelpers.createJoinedEntity joins
 * two single-table logical models on a compiled equality condition, and the result is checked for
 * output field names and compiled to AQL for the join kind and both source tables. A second test
 * drives JoinOperationTypeProvider directly, checking that two right-side names, one of them
 * clashing with a left-side field, end up as two output types whatever order they are looked up
 * in.
 */
package com.vallalor.loom.lang.operationHelpers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.aqlFormat.HashCodeCacher;
import com.vallalor.loom.aqlFormat.LogicalQueryType;
import com.vallalor.loom.aqlFormat.QueryConverter;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.lang.api.logicalmodel.ConditionType;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.JoinType;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModelNamespace;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalField;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.backend.LogicalModelAqlCompiler;
import com.vallalor.loom.lang.backend.LogicalQueryCompilationContext;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledIdentifierExpression;
import com.elverel.maestro.logicalQuery.xmlSerializer.LogicalQueryXmlSerializer;

import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

/** A join step's backend: the two inputs joined on their conditions, written as AQL. */
class JoinStepTest {
  /**
   * Each column becomes a string field whose ordinal is its position in columns. The table name
   * serves as node id, source and table name, and the relation reads [name$].
   */
  private static LogicalModel table(String name, String... columns) {
    ImmutableMap.Builder<String, LogicalField> fields = ImmutableMap.builder();
    for (int i = 0; i < columns.length; i++) {
      fields.put(columns[i], new PhysicalField(columns[i], "string", null, true, null, name,
          name + columns[i], name, name, i, ImmutableMap.of()));
    }
    Connection connection = new Connection(false, "excel-direct.1", name + ".xlsx",
        ImmutableMap.of("class", "excel-direct"));
    return new LogicalModel(new PhysicalEntity(name, fields.build(), new PhysicalModel(connection,
        TableRelation.builder(name).setTable("[" + name + "$]").build(), null), null, null, null,
        ImmutableList.of(name), null));
  }

  /**
   * Builds the identifier a join condition side needs, using the field's bracketed expression
   * form.
   */
  private static CompiledIdentifierExpression field(String name) {
    CompiledIdentifierExpression identifier = new CompiledIdentifierExpression();
    identifier.setIdentifier(LogicalField.nameToExpression(name));
    return identifier;
  }

  @Test
  void joinMatchesTheInputsOnTheirConditionAndRenamesClashingColumns() throws Exception {
    LogicalModelNamespace inputs = new LogicalModelNamespace();
    inputs.put("Left", table("orders", "Region", "Product"));
    inputs.put("Right", table("returns", "Region", "Reason"));
    // An equality on Region from each side, each side given as source text plus its compiled
    // identifier.
    CompiledJoinCondition regions = new CompiledJoinCondition("[Region]", field("Region"),
        "[Region]", field("Region"), ConditionType.cEq);

    Entity joined = JoinConditionsBackendCompilerHelpers.createJoinedEntity("join1",
        JoinType.LeftJoin, List.of(regions), inputs, null, true, false, ImmutableMap.of());

    // Left fields come first, then right ones. The right Region clashes with the left one and
    // becomes Region-1, keeping its old name in the preJoinName property.
    assertEquals(List.of("Region", "Product", "Region-1", "Reason"),
        joined.getFields().keySet().asList());
    assertEquals("Region", joined.getFields().get("Region-1").getProps().get("preJoinName"));
    LogicalQueryType query = LogicalModelAqlCompiler.generateAql(joined, null,
        new LogicalQueryCompilationContext());
    HashCodeCacher.cacheHashCodes(query);
    String aql = new LogicalQueryXmlSerializer(
        QueryConverter.convertToExternalRepresentation(query, false), true).serialize();
    // LeftJoin is written as join="left", and both input relations must appear in the query.
    assertTrue(aql.contains("join=\"left\""), aql);
    assertTrue(aql.contains("[orders$]"), aql);
    assertTrue(aql.contains("[returns$]"), aql);
  }

  @Test
  void rightFieldsAssumedInEitherOrderGetDistinctOutputNames() {
    // Both lookup orders of Region-1 and Region must leave out holding two types, one per name,
    // never a single shared one.
    for (List<String> order : List.of(List.of("Region-1", "Region"), List.of("Region", "Region-1"))) {
      TypeEnvironment left = new TypeEnvironment(true);
      left.addNewType(new FieldType("Region", TypeRestrictions.STRING, null,
          OutputEndpoint.of("in1", "Default")));
      TypeEnvironment out = new TypeEnvironment(true);
      // The provider gets the left field names to check clashes against and writes what it
      // resolves into out. Its own environment is empty and open, so each looked-up name is taken
      // as an assumed field.
      JoinOperationTypeProvider right = new JoinOperationTypeProvider(
          OutputEndpoint.of("join1", "Default"), new TypeEnvironment(true), left.getTypes().keySet(),
          out, new HashMap<>());
      order.forEach(name -> right.lookupType(name, null));
      assertEquals(2, out.getTypes().size(), order.toString());
    }
  }
}
