/*
 * These tests run the flow service's native API against NativeEngineStandIn, which serves a local
 * PostgreSQL database. startEngine creates the nativeapi_test schema with three order rows, starts
 * the shared engine through NativeEngineForTests, and only then takes the API from
 * NativeApiLoader; every test that uses api depends on this order. Entities are compiled to AQL by
 * aql() and sent as request text, and EngineRunner sends plug-in step reads through the same API.
 * Two tests start their own engine and client to check a failed init and the release of a thread.
 * stopEngine drops the schema along with every table the tests created.
 */
package com.vallalor.loom.nativeapi;

import static com.vallalor.loom.nativeapi.lifecycle.NativeServiceStartupOptions.USE_EXISTING_INSTANCE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.data.flatbuffer.ColumnSet;
import com.vallalor.loom.aqlFormat.HashCodeCacher;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.lang.api.logicalmodel.DataEntity;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.runtime.NoOpAsyncRunner;
import com.vallalor.loom.aqlFormat.LogicalQueryType;
import com.vallalor.loom.aqlFormat.QueryConverter;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalField;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;
import com.vallalor.loom.lang.backend.LogicalModelAqlCompiler;
import com.vallalor.loom.lang.backend.LogicalQueryCompilationContext;
import com.vallalor.loom.exceptions.ExternalScriptException;
import com.vallalor.loom.nativeapi.exceptions.MinervaRuntimeException;
import com.vallalor.loom.nativeapi.exceptions.RequestNotFoundException;
import com.vallalor.loom.nativeapi.grpc.NativeLoomApiGrpcImpl;
import com.vallalor.loom.nativeapi.lifecycle.NativeStartupParams;
import com.vallalor.loom.nativeapi.lifecycle.UseExistingNativeServiceParams;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListFieldsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListFieldsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.SelectIntoParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.SelectParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.WaitForAsyncRequestResultPresModel;
import com.vallalor.loom.plugin.PluginExecutor;
import com.vallalor.loom.plugin.execution.PluginEntity;
import com.vallalor.loom.plugin.execution.PluginEntityRunner;
import com.vallalor.loom.plugin.schema.Column;
import com.vallalor.loom.plugin.schema.ColumnType;
import com.vallalor.loom.plugin.schema.DataSet;
import com.vallalor.loom.plugin.schema.LoomDataSet;
import com.vallalor.loom.runtime.AqlRunner;
import com.elverel.maestro.logicalQuery.xmlSerializer.LogicalQueryXmlSerializer;

import io.grpc.Server;

import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The native API client of the flow service (NativeApiLoader's NativeLoomApiGrpcImpl) against the
 * engine's stand-in over the running PostgreSQL: connect, schema, rows, extract writing.
 */
class NativeApiTest {
    /**
     * The JDBC URL is shared with NativeEngineForTests, so the tests seed and read back the same
     * database that the engine serves.
     */
    private static final String DB = NativeEngineForTests.DB;
    /**
     * It is set once in startEngine and used by every test and by EngineRunner.
     */
    private static NativeLoomApi api;

    @BeforeAll
    static void startEngine() throws Exception {
        // Dropping the schema before creating it keeps leftovers from an earlier run from failing
        // the CREATE.
        try (java.sql.Connection db = DriverManager.getConnection(DB); Statement s = db.createStatement()) {
            s.execute("DROP SCHEMA IF EXISTS nativeapi_test CASCADE");
            s.execute("CREATE SCHEMA nativeapi_test");
            s.execute("CREATE TABLE nativeapi_test.orders (region text, amount double precision, units bigint, ordered date)");
            // The amounts 12.5, 7.25 and 1 add up to 20.75, which writesAnOutputTable checks, and
            // the third row's null region is read back as "null".
            s.execute("INSERT INTO nativeapi_test.orders VALUES ('East', 12.5, 3, '2021-03-04'), ('West', 7.25, 1, NULL), (NULL, 1, 2, NULL)");
        }
        // engine() has to run first because it initializes the loaded API with the engine's port,
        // and loadEntireApi then returns that API.
        NativeEngineForTests.engine();
        api = NativeApiLoader.loadEntireApi();
    }

    @AfterAll
    static void stopEngine() throws Exception {
        try (java.sql.Connection db = DriverManager.getConnection(DB); Statement s = db.createStatement()) {
            s.execute("DROP SCHEMA IF EXISTS nativeapi_test CASCADE");
        }
    }

    /**
     * Only dbname varies, so reportsEngineErrors can ask for a database that does not exist; the
     * map is copied into a HashMap so it can be changed.
     */
    private static Map<String, String> postgres(String dbname) {
        return new HashMap<>(Map.of("class", "postgres", "server", "127.0.0.1", "port", "5432", "dbname", dbname,
                "username", "postgres", "schema", "nativeapi_test"));
    }

    /**
     * Only two of the table's four columns are listed, with ordinals 0 and 1, so the entity
     * exposes region and amount but not units or ordered.
     */
    private static final ImmutableMap<String, LogicalField> ORDER_FIELDS = ImmutableMap.of(
                "region", new PhysicalField("region", "string", null, true, null, "in1", "in1region", "orders", "in1", 0, ImmutableMap.of()),
                "amount", new PhysicalField("amount", "real", null, true, null, "in1", "in1amount", "orders", "in1", 1, ImmutableMap.of()));

    /** The input step over the orders table. */
    private static PhysicalEntity orders() {
        // A new entity is built on each call, and the step id "in1" goes into both the fields and
        // the entity.
        return new PhysicalEntity("orders", ORDER_FIELDS, new PhysicalModel(
                new Connection(false, "postgres.1", "test", ImmutableMap.of("class", "postgres")),
                TableRelation.builder("orders").setTable("[nativeapi_test].[orders]").build(), null),
                null, null, null, ImmutableList.of("in1"), null);
    }

    /** The AQL the flow language writes for an entity. */
    private static String aql(Entity entity) throws Exception {
        LogicalQueryType query = LogicalModelAqlCompiler.generateAql(entity, null, new LogicalQueryCompilationContext());
        HashCodeCacher.cacheHashCodes(query);
        return new LogicalQueryXmlSerializer(QueryConverter.convertToExternalRepresentation(query, false), true).serialize();
    }

    /**
     * Connecting, listing fields and selecting rows all go through the same shared api.
     */
    @Test
    void connectsListsFieldsAndReadsRows() throws Exception {
        ConnectToServerParamsPresModel connect = new ConnectToServerParamsPresModel();
        connect.connectionId = "c1";
        connect.connectionAttributes = postgres("test");
        // A successful connect leaves error null, and the table list must contain the bracketed
        // schema.table name.
        ConnectToServerResultPresModel connected = api.connectToServer(connect, null);
        assertEquals(null, connected.error);
        assertTrue(Arrays.stream(connected.connectionInfo.tableEnumerationPresModel.tableInfos)
                .anyMatch(t -> t.name.equals("[nativeapi_test].[orders]")));

        ListFieldsParamsPresModel list = new ListFieldsParamsPresModel();
        list.connectionAttributes = connect.connectionAttributes;
        list.table = "[nativeapi_test].[orders]";
        // The fields come back in the table's column order, each shown as name:dataType and
        // compared with the codes listed.
        ListFieldsResultPresModel fields = api.listFields(list, null);
        assertEquals(List.of("region:2", "amount:1", "units:0", "ordered:5"),
                Arrays.stream(fields.fields).map(f -> f.name + ":" + f.dataType).collect(java.util.stream.Collectors.toList()));

        SelectParamsPresModel select = new SelectParamsPresModel();
        select.inputAqlText = aql(orders());
        List<String> rows = new ArrayList<>();
        // With a page size of 2 and three rows, the page callback can run more than once, so rows
        // collect in a list outside it. Columns 0 and 1 follow the order of the names passed, and
        // nullsLength serves as the page's row count.
        WaitForAsyncRequestResultPresModel done = api.selectAsync(List.of("region", "amount"), List.of(), select,
                null, (ColumnSet set, List<String> names, List<String> types) -> {
                    com.vallalor.data.flatbuffer.Column region = set.columns(0);
                    com.vallalor.data.flatbuffer.Column amount = set.columns(1);
                    for (int r = 0; r < region.nullsLength(); r++) {
                        rows.add((region.nulls(r) ? "null" : region.strings(r)) + "=" + amount.reals(r));
                    }
                }, 2, null);
        // rowsTransmitted counts all three rows across the pages.
        assertEquals(3, done.rowsTransmitted);
        assertEquals(List.of("East=12.5", "West=7.25", "null=1.0"), rows);
    }

    @Test
    void writesAnOutputTable() throws Exception {
        SelectIntoParamsPresModel into = new SelectIntoParamsPresModel();
        into.inputAqlText = aql(orders());
        // The output table is named in the relation attributes and read back afterwards through
        // JDBC.
        into.relationAttributes = new HashMap<>(Map.of("table", "[nativeapi_test].[orders_out]"));
        List<Long> marks = new ArrayList<>();
        // The progress callback adds each count it receives to marks; with a page size of 100, it
        // reports a single mark of 3.
        WaitForAsyncRequestResultPresModel done = api.selectIntoAsync(into, null, marks::add, 100, null);
        assertEquals(3, done.rowsTransmitted);
        assertEquals(List.of(3L), marks);
        try (java.sql.Connection db = DriverManager.getConnection(DB); Statement s = db.createStatement();
             ResultSet r = s.executeQuery("SELECT SUM(amount) FROM nativeapi_test.orders_out")) {
            r.next();
            // The sum 12.5 + 7.25 + 1 gives 20.75, so every row was written.
            assertEquals(20.75, r.getDouble(1));
        }
    }

    @Test
    void reportsEngineErrors() {
        ConnectToServerParamsPresModel connect = new ConnectToServerParamsPresModel();
        // For an unknown database, connectToServer does not throw; it reports the failure in
        // error, which has a headline.
        connect.connectionAttributes = postgres("no_such_database_nativeapi");
        assertNotNull(api.connectToServer(connect, null).error.headline);

        SelectParamsPresModel select = new SelectParamsPresModel();
        // The hand-written AQL selects from a table that does not exist.
        select.inputAqlText = "<logical-query><selects/><relationOp><relation table=\"[nativeapi_test].[missing]\"/></relationOp></logical-query>";
        // The failure surfaces as a thrown MinervaRuntimeException whose message names the missing
        // table.
        MinervaRuntimeException failed = assertThrows(MinervaRuntimeException.class,
                () -> api.selectAsync(List.of(), List.of(), select, null, (set, names, types) -> { }, 10, null));
        assertTrue(failed.getMessage().contains("missing"), failed.getMessage());

        // A request the engine does not know cannot be cancelled; a plug-in step's runner lets that pass.
        assertThrows(RequestNotFoundException.class, () -> api.cancelAsyncFlowRequest(424242, null));
        // The plug-in runner's cancelAsyncRun returns normally for the same unknown id that makes
        // api.cancelAsyncFlowRequest throw.
        new PluginEntityRunner(entity -> null, new NoOpAsyncRunner(), api).cancelAsyncRun(424242, null);
    }

    /** A start that fails (its root certificate is missing) lets waiting calls fail, and may be tried again. */
    @Test
    void aFailedInitFailsTheCallsAndMayBeRetried() throws Exception {
        // start(0) lets the server pick a port, which getPort then reads back.
        Server engine = new NativeEngineStandIn(DB).start(0);
        NativeLoomApiGrpcImpl fresh = new NativeLoomApiGrpcImpl();
        UseExistingNativeServiceParams tls = new UseExistingNativeServiceParams("127.0.0.1", engine.getPort(), null, 64 << 20);
        // Encryption is switched on with a root certificate file that does not exist, so init
        // throws.
        tls.additionalParameters.put("minerva.encryption.enable", "true");
        tls.additionalParameters.put("minerva.encryption.root_certificate_file", "/nonexistent/root.pem");
        assertThrows(RuntimeException.class, () -> fresh.init(new NativeStartupParams(USE_EXISTING_INSTANCE, tls, false)));
        ConnectToServerParamsPresModel connect = new ConnectToServerParamsPresModel();
        connect.connectionAttributes = postgres("test");
        // After the failed init, a call has to fail with IllegalStateException instead of waiting;
        // assertTimeoutPreemptively fails the test if the call blocks for more than five seconds.
        assertThrows(IllegalStateException.class,
                () -> assertTimeoutPreemptively(Duration.ofSeconds(5), () -> fresh.connectToServer(connect, null)));

        // A second init of the same object, this time without encryption, succeeds, and connecting
        // then reports no error.
        fresh.init(new NativeStartupParams(USE_EXISTING_INSTANCE,
                new UseExistingNativeServiceParams("127.0.0.1", engine.getPort(), null, 64 << 20), false));
        assertEquals(null, fresh.connectToServer(connect, null).error);
        // Only this test's own engine is stopped, and the shared engine keeps running.
        engine.shutdownNow();
    }

    /** A select whose start callback throws gives its thread back: the next select of a one-thread client runs. */
    @Test
    void aFailingStartCallbackFreesItsThread() throws Exception {
        Server engine = new NativeEngineStandIn(DB).start(0);
        NativeLoomApiGrpcImpl oneThread = new NativeLoomApiGrpcImpl();
        UseExistingNativeServiceParams params = new UseExistingNativeServiceParams("127.0.0.1", engine.getPort(), null, 64 << 20);
        // With a single thread, the second select could not run if the failed select still held
        // that thread.
        params.setMaxThreadPool(1);
        oneThread.init(new NativeStartupParams(USE_EXISTING_INSTANCE, params, false));
        SelectParamsPresModel select = new SelectParamsPresModel();
        select.inputAqlText = aql(orders());
        // The start callback throws, and selectAsync passes that IllegalStateException on to the
        // caller.
        assertThrows(IllegalStateException.class, () -> oneThread.selectAsync(List.of(), List.of(), select,
                id -> { throw new IllegalStateException("not ready"); }, null, 10, null));

        // The ten-second bound fails the test if the second select waits on a thread that was
        // never released.
        WaitForAsyncRequestResultPresModel done = assertTimeoutPreemptively(Duration.ofSeconds(10),
                () -> oneThread.selectAsync(List.of(), List.of(), select, null, null, 10, null));
        assertEquals(3, done.rowsTransmitted);
        engine.shutdownNow();
    }

    /**
     * The runner of the engine's entities as the flow service's runner calls the engine: the AQL of
     * the entity and its fields' names and types; an output's rows are kept.
     */
    private static final class EngineRunner implements AqlRunner {
        /**
         * Each entity passed to selectIntoAsync is kept here, cast to DataEntity, so the tests can
         * read its name and rows.
         */
        final List<DataEntity> written = new ArrayList<>();

        @Override
        public WaitForAsyncRequestResultPresModel selectIntoAsync(Entity entity, com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity output,
                String aggregationQuery, OutputEndpoint endpoint, OnStartCallback onStart, SelectIntoCallback callback,
                java.nio.file.Path folder, int pageSize, com.vallalor.loom.common.FlowEditSession session) {
            // Nothing is written to a database; the entity is kept and its row count is reported
            // as rowsTransmitted.
            written.add((DataEntity) entity);
            WaitForAsyncRequestResultPresModel result = new WaitForAsyncRequestResultPresModel();
            result.rowsTransmitted = ((DataEntity) entity).getRows().size();
            return result;
        }

        @Override
        public long selectAsync(Entity entity, OnStartCallback onStart, SelectCallback callback, int pageSize,
                                String aggQuery, com.vallalor.loom.common.FlowEditSession session) throws java.io.IOException {
            SelectParamsPresModel select = new SelectParamsPresModel();
            try {
                select.inputAqlText = aql(entity);
            } catch (Exception e) {
                throw new java.io.IOException(e);
            }
            List<String> names = new ArrayList<>(entity.getFields().keySet());
            List<String> types = names.stream().map(n -> entity.getFields().get(n).getDatatype()).collect(Collectors.toList());
            return api.selectAsync(names, types, select, onStart, callback, pageSize, session).rowsTransmitted;
        }

        @Override
        public void cancelAsyncRun(long runId, com.vallalor.loom.common.FlowEditSession session) {
            // Cancelling goes straight to the shared api.
            api.cancelAsyncFlowRequest(runId, session);
        }
    }

    @Test
    void runsAPlugInStepOnTheEnginesRows() throws Exception {
        // This plug-in doubles the amount in every row and keeps the input columns as the output
        // schema.
        PluginExecutor doubleAmount = new PluginExecutor() {
            @Override
            public DataSet run(DataSet input, List<Column> outputColumns) {
                // amount is found by Column equality on name and DECIMAL type, and its values are
                // cast to Double.
                int amount = input.getColumns().indexOf(new Column("amount", ColumnType.DECIMAL));
                List<List<Object>> rows = new ArrayList<>();
                for (int r = 0; r < input.rowCount(); r++) {
                    // Each row is copied before its amount is changed.
                    List<Object> row = new ArrayList<>(input.getRowData(r));
                    row.set(amount, (Double) row.get(amount) * 2);
                    rows.add(row);
                }
                return new LoomDataSet(rows, input.getColumns());
            }

            @Override
            public Set<Column> getOutputSchema(Set<Column> inputSchema) {
                return inputSchema;
            }
        };
        // The plug-in step reads from orders() and uses the ORDER_FIELDS schema.
        PluginEntity step = new PluginEntity("doubled", ORDER_FIELDS, orders(), doubleAmount, ImmutableList.of("script1"));
        EngineRunner runner = new EngineRunner();

        // The factory returns the same EngineRunner for every entity. The assertions show that the
        // step's input rows are read through it and that the doubled rows are handed to its
        // selectIntoAsync as an entity named after the step.
        WaitForAsyncRequestResultPresModel done = new PluginEntityRunner(entity -> runner, new NoOpAsyncRunner(), api)
                .selectIntoAsync(step, null, null, OutputEndpoint.of("script1", "Default"), null, null, null, 100, null);

        assertEquals(3, done.rowsTransmitted);
        // Doubling gives 12.5 to 25.0, 7.25 to 14.5 and 1 to 2.0; Arrays.asList is used because it
        // accepts the null region.
        assertEquals(List.of(Arrays.asList("East", 25.0), Arrays.asList("West", 14.5), Arrays.asList(null, 2.0)),
                runner.written.get(0).getRows());
        assertEquals("doubled", runner.written.get(0).getName());
    }

    @Test
    void skipsThePlugInOnNoRowsAndReportsItsFailure() throws Exception {
        PluginExecutor failing = new PluginExecutor() {
            @Override
            public DataSet run(DataSet input, List<Column> outputColumns) {
                throw new IllegalStateException("the script failed");
            }

            @Override
            public Set<Column> getOutputSchema(Set<Column> inputSchema) {
                return inputSchema;
            }
        };
        EngineRunner runner = new EngineRunner();
        PluginEntityRunner plugins = new PluginEntityRunner(entity -> runner, new NoOpAsyncRunner(), api);
        try (java.sql.Connection db = DriverManager.getConnection(DB); Statement s = db.createStatement()) {
            // no_orders has the same columns as orders but no rows.
            s.execute("CREATE TABLE nativeapi_test.no_orders (LIKE nativeapi_test.orders)");
        }
        PhysicalEntity empty = new PhysicalEntity("no_orders", ORDER_FIELDS, new PhysicalModel(
                new Connection(false, "postgres.1", "test", ImmutableMap.of("class", "postgres")),
                TableRelation.builder("no_orders").setTable("[nativeapi_test].[no_orders]").build(), null),
                null, null, null, ImmutableList.of("in1"), null);

        // The failing plug-in runs over the empty table.
        WaitForAsyncRequestResultPresModel done = plugins.selectIntoAsync(
                new PluginEntity("doubled", ORDER_FIELDS, empty, failing, ImmutableList.of("script1")),
                null, null, OutputEndpoint.of("script1", "Default"), null, null, null, 100, null);
        // With no input rows, the call returns 0 instead of throwing, so the failing plug-in was
        // not run.
        assertEquals(0, done.rowsTransmitted);

        // With rows present, the plug-in's IllegalStateException comes back as the cause of an
        // ExternalScriptException.
        ExternalScriptException failed = assertThrows(ExternalScriptException.class, () -> plugins.selectIntoAsync(
                new PluginEntity("doubled", ORDER_FIELDS, orders(), failing, ImmutableList.of("script1")),
                null, null, OutputEndpoint.of("script1", "Default"), null, null, null, 100, null));
        assertTrue(failed.getCause().getMessage().contains("the script failed"), failed.getCause().getMessage());
    }
}
