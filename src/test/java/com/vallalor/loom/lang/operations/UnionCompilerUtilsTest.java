/*
 * These tests exercise UnionCompilerUtils, which works out the type of each union output column
 * and builds each input's entity so that it fills those columns. The first test passes
 * reconcileFieldType a map of output columns and an incoming field, then checks the resulting type
 * and whether an input still needs a cast. The second test builds a returns input that has only a
 * Region field and passes it through buildInputEntity. It checks that each output column the input
 * lacks comes back as a typed calculated field, then compiles that entity to AQL and serializes it
 * to confirm the bindings. It ends with the naming helpers for input table names and the
 * table-name column.
 */
package com.vallalor.loom.lang.operations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.aqlFormat.HashCodeCacher;
import com.vallalor.loom.aqlFormat.LogicalQueryType;
import com.vallalor.loom.aqlFormat.QueryConverter;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalField;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeRestriction;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.api.types.TypeUnion;
import com.vallalor.loom.lang.api.utils.DataTypeCastUtils;
import com.vallalor.loom.lang.backend.LogicalModelAqlCompiler;
import com.vallalor.loom.lang.backend.LogicalQueryCompilationContext;
import com.vallalor.loom.utils.TableNameUtils;
import com.elverel.maestro.logicalQuery.xmlSerializer.LogicalQueryXmlSerializer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** A union step: the output columns' common types, and each input brought to those columns. */
class UnionCompilerUtilsTest {
  /**
   * Fields tagged with ORDERS come from the first union input, and fields tagged with RETURNS come
   * from the second.
   */
  private static final OutputEndpoint ORDERS = OutputEndpoint.of("orders1", "Default");
  private static final OutputEndpoint RETURNS = OutputEndpoint.of("returns1", "Default");

  @Test
  void columnsOfDifferentTypesMeetInTheirCommonType() {
    // The map holds the output columns found so far, keyed by column name, and reconcileFieldType
    // looks up the incoming field's name in it.
    Map<String, FieldType> output = new HashMap<>();
    output.put("Sales", new FieldType("Sales", TypeRestrictions.REAL, null, ORDERS));
    output.put("Day", new FieldType("Day", TypeRestrictions.DATE, null, ORDERS));

    // A real column meeting an int field stays real, as the first assertion checks.
    FieldType sales = UnionCompilerUtils.reconcileFieldType(output,
        new FieldType("Sales", TypeRestrictions.INT, null, RETURNS));
    // A date column meeting a string field becomes string.
    FieldType day = UnionCompilerUtils.reconcileFieldType(output,
        new FieldType("Day", TypeRestrictions.STRING, null, RETURNS));

    assertTrue(sales.typeRestrictions.isSameType(TypeRestrictions.REAL));
    assertTrue(day.typeRestrictions.isSameType(TypeRestrictions.STRING));
    // needsTypeCast compares the reconciled type with an input's own type. The orders Day is a
    // date while the column is now a string, so it needs a cast, but the returns Day is already a
    // string and does not.
    assertTrue(UnionCompilerUtils.needsTypeCast(day, new FieldType("Day", TypeRestrictions.DATE, null, ORDERS)));
    assertFalse(UnionCompilerUtils.needsTypeCast(day, new FieldType("Day", TypeRestrictions.STRING, null, RETURNS)));
    // At the level of type names, date and datetime reconcile to datetime.
    assertEquals("datetime", DataTypeCastUtils.reconcileTypes("date", "datetime"));
    // For a real target, the field name is bracketed and wrapped in FLOAT, so "Qty" becomes
    // "FLOAT([Qty])".
    assertEquals("FLOAT([Qty])", DataTypeCastUtils.getCastExpression("Qty", TypeRestrictions.REAL));
  }

  @Test
  void anInputWithoutAnOutputColumnGetsATypedNullForIt() throws Exception {
    // Region is the only field of the returns input, so both output columns, Sales and Units, are
    // missing from it.
    ImmutableMap<String, LogicalField> fields = ImmutableMap.of(
        "Region", new PhysicalField("Region", "string", null, true, null, "returns1",
            "returns1Region", "returns", "returns1", 0, ImmutableMap.of()));
    // The connection and table relation give the entity a physical source, which generateAql needs
    // to compile it later.
    Connection connection = new Connection(false, "excel-direct.1", "returns.xlsx",
        ImmutableMap.of("class", "excel-direct"));
    LogicalModel returns = new LogicalModel(new PhysicalEntity("returns", fields, new PhysicalModel(
        connection, TableRelation.builder("returns").setTable("[Returns$]").build(), null), null,
        null, null, ImmutableList.of("returns1"), null));
    // A LinkedHashMap keeps the columns in insertion order, with Sales before Units.
    Map<String, FieldType> output = new LinkedHashMap<>();
    output.put("Sales", new FieldType("Sales", TypeRestrictions.REAL, null, ORDERS));
    // An integer column, which the union may widen to real: its null takes the column's type, integer.
    output.put("Units", new FieldType("Units", new TypeRestrictions(new TypeRestriction(TypeUnion.INT_REAL_UNION, null)),
        null, ORDERS));

    // Apart from the input's model, its name, the output columns and "union1", the maps and the
    // set are passed in empty.
    Entity input = UnionCompilerUtils.buildInputEntity(returns, "returns", new HashMap<>(), output,
        new HashMap<>(), new java.util.HashSet<>(), "union1");

    // Sales, which the input lacks, comes back as a CalculatedField whose expression applies FLOAT
    // to an empty string literal, typed real.
    CalculatedField sales = (CalculatedField) input.getFields().get("Sales");
    assertEquals("FLOAT( \"\" )", sales.getExpression());
    assertEquals("real", sales.getDatatype());
    // Units has the int/real union type, and its null column is typed integer rather than real.
    assertEquals("integer", ((CalculatedField) input.getFields().get("Units")).getDatatype());
    // The query goes through generateAql, has its hash codes cached, and is then converted to the
    // external form and serialized to XML, with the caching done before the conversion.
    LogicalQueryType query = LogicalModelAqlCompiler.generateAql(input, null,
        new LogicalQueryCompilationContext());
    HashCodeCacher.cacheHashCodes(query);
    String aql = new LogicalQueryXmlSerializer(
        QueryConverter.convertToExternalRepresentation(query, false), false).serialize();
    // Whitespace between tags is removed before the search, so the check does not depend on
    // indentation; the Sales binding must nest a STR call inside FLOAT, and the full AQL is the
    // failure message.
    assertTrue(aql.replaceAll(">\\s+<", "><").contains("<binding name=\"[Sales]\"><funcallExp"
        + " function=\"FLOAT\" shape=\"scalar\"><funcallExp function=\"STR\""), aql);
    // The null literal appears in the AQL as the value %null%.
    assertTrue(aql.contains("value=\"%null%\""), aql);

    // Names that are free are kept: the input's table name and the column of input names.
    LogicalModel shop = new LogicalModel(new PhysicalEntity("shop", fields, new PhysicalModel(
        new Connection(false, "textscan.1", "shop", ImmutableMap.of("class", "textscan")),
        TableRelation.builder("shop").setTable("[shop#csv]").build(), null), null, null, null,
        ImmutableList.of("shop1"), null));
    // The table [shop#csv] is reported as the quoted "shop.csv" because that name is not among the
    // names already taken, which here are only orders.csv.
    assertEquals("\"shop.csv\"", UnionCompilerUtils.getInputTableNames(shop, new HashSet<>(Set.of("orders.csv"))));
    // Neither Region nor Sales clashes with "Table Names", so the default column name is kept.
    assertEquals("Table Names", TableNameUtils.generateTableNameFieldName(Set.of("Region", "Sales")));
  }
}
