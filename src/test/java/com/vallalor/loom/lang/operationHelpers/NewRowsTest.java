/*
 * Checks the new-rows step along three paths. The first fills a database table with week and
 * next-week pairs, reads it through RowsGeneratorHelper in a flow edit session, and has
 * TwoIntegerColumnRowsGenerator produce a DataEntity of the weeks each row covers. The second
 * builds the final execution entity from an input and a values entity and checks the data type of
 * the generated flag. The third compiles a one-column NewRows node that names no column, expecting
 * one frontend error and a backend that returns the input model as it was given.
 */
package com.vallalor.loom.lang.operationHelpers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.doc.LoomLoader;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v2021_3_1.NewRows;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.DataEntity;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModelNamespace;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalField;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeNamespace;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.frontend.FrontendResults;
import com.vallalor.loom.lang.operations.FrontendCompileContext;
import com.vallalor.loom.lang.operations.NewRowsCompiler;
import com.vallalor.loom.nativeapi.NativeEngineForTests;
import com.vallalor.loom.runtime.Evaluator;
import com.vallalor.loom.runtime.internalRunner.InternalDataSet;

import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * A new-rows step over an integer column: the engine reads each row's week and the next one, and
 * the step lists the weeks each row covers, the missing ones included.
 */
class NewRowsTest {

    @Test
    void listsTheMissingWeeksBetweenRows() throws Exception {
        try (java.sql.Connection db = DriverManager.getConnection(NativeEngineForTests.DB); Statement s = db.createStatement()) {
            // Dropping the schema with CASCADE first lets the test run again against a database
            // left over from an earlier run.
            s.execute("DROP SCHEMA IF EXISTS newrows_test CASCADE");
            s.execute("CREATE SCHEMA newrows_test");
            s.execute("CREATE TABLE newrows_test.weeks (week bigint, nxt bigint)");
            // The rows 1 to 4 and 4 to 6 leave weeks 2, 3 and 5 missing, and the last row has no
            // next week.
            s.execute("INSERT INTO newrows_test.weeks VALUES (1, 4), (4, 6), (6, NULL)");
        }
        // Brings the test engine up before the read below goes through it.
        NativeEngineForTests.engine();
        // The flow service has these built at its start.
        Evaluator.initializeJaxbContexts();
        ImmutableMap<String, LogicalField> fields = ImmutableMap.of(
            "week", new PhysicalField("week", "integer", null, true, null, "in1", "in1week", "weeks", "in1", 0, ImmutableMap.of()),
            "nxt", new PhysicalField("nxt", "integer", null, true, null, "in1", "in1nxt", "weeks", "in1", 1, ImmutableMap.of()));
        // The relation names the schema-qualified table just created, so the step reads those
        // three rows.
        PhysicalEntity weeks = new PhysicalEntity("weeks", fields, new PhysicalModel(
            new Connection(false, "postgres.1", "test", ImmutableMap.of("class", "postgres")),
            TableRelation.builder("weeks").setTable("[newrows_test].[weeks]").build(), null),
            null, null, null, ImmutableList.of("in1"), null);
        // Step nr1 reads week and nxt and writes into a column named filled, with generated and
        // generatedBy as the other column names.
        TwoIntegerColumnRowsGenerator generator = new TwoIntegerColumnRowsGenerator("nr1", "week", "nxt", 1, "filled",
            true, false, "generated", NewRows.DefaultValueType.NULL, "generatedBy", null, "7");

        // Reads week and nxt of every row into an InternalDataSet, which the generator then turns
        // into value rows.
        InternalDataSet read = RowsGeneratorHelper.generateDataSetWithStep("week", "nxt", weeks, new FlowEditSession("s1", "newrows", null));
        DataEntity values = (DataEntity) generator.generateValuesEntity(read, weeks);

        // Index 2 is the third column of each generated row. Once sorted, the values must run 1
        // through 7, so the missing weeks 2, 3 and 5 are present.
        assertEquals(List.of(1L, 2L, 3L, 4L, 5L, 6L, 7L),
            values.getRows().stream().map(r -> (Long) r.get(2)).sorted().collect(Collectors.toList()));
    }

    @Test
    void theIsGeneratedFlagOfAnIntegerStepIsBoolean() {
        ImmutableMap<String, LogicalField> fields = ImmutableMap.of(
            "week", new PhysicalField("week", "integer", null, true, null, "in1", "in1week", "weeks", "in1", 0, ImmutableMap.of()),
            "nxt", new PhysicalField("nxt", "integer", null, true, null, "in1", "in1nxt", "weeks", "in1", 1, ImmutableMap.of()));
        PhysicalEntity weeks = new PhysicalEntity("weeks", fields, new PhysicalModel(
            new Connection(false, "postgres.1", "test", ImmutableMap.of("class", "postgres")),
            TableRelation.builder("weeks").setTable("[weeks]").build(), null), null, null, null, ImmutableList.of("in1"), null);
        // One row holding week 1, nxt 4 and filled 1, all as Long.
        DataEntity values = new DataEntity("values", List.of(fields.get("week"), fields.get("nxt"),
            new PhysicalField("filled", "integer", null, true, null, "nr1", "nr1filled", "values", "nr1", 2, ImmutableMap.of())),
            List.of(List.of(1L, 4L, 1L)), null, null, ImmutableList.of("nr1"));

        // The data type passed in is integer, yet the generated flag must come out as boolean.
        Entity flagged = RowsGeneratorHelper.generateFinalExecutionEntityWithStep(weeks, values, "week", "nxt", "filled", "nr1",
            true, true, "generated", "integer", NewRows.DefaultValueType.LAST, "generatedBy", false);

        assertEquals("boolean", flagged.getFields().get("generated").getDatatype());
    }

    @Test
    void aOneColumnStepWithoutItsColumnLeavesTheInputAsItIs() throws Exception {
        // The node names a one-column generator and an integer step but gives no column.
        Node node = LoomLoader.OBJECT_MAPPER.readValue("{\"nodeType\":\".v2021_3_1.NewRows\",\"id\":\"nr1\",\"baseType\":\"transform\","
            + "\"newRowsGenerator\":{\"newRowsGeneratorType\":\".NewRowsOneColumnGenerator\"},\"step\":{\"newRowsStepType\":\".NewRowsIntStep\"}}", Node.class);
        List<NodePropertyError> errors = new ArrayList<>();
        NewRowsCompiler compiler = new NewRowsCompiler(new ExpressionCompiler());
        FrontendResults<?> results = compiler.frontendCompile(new FrontendCompileContext(new TypeNamespace(new ParameterScope(),
            new TypeEnvironment(false)), node, new FlowNodeProperties(), null, errors, null, null), null);
        LogicalModel input = new LogicalModel(new PhysicalEntity("weeks", ImmutableMap.of(), new PhysicalModel(
            new Connection(false, "postgres.1", "test", ImmutableMap.of("class", "postgres")),
            TableRelation.builder("weeks").setTable("[weeks]").build(), null), null, null, null, ImmutableList.of("in1"), null));

        // The frontend compile reports exactly one error, and backendCompile then returns the same
        // LogicalModel instance it was given.
        assertEquals(1, errors.size());
        assertSame(input, compiler.backendCompile(new LogicalModelNamespace(input), (FrontendResults) results, null).getDefault());
    }
}
