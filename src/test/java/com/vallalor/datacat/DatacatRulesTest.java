/*
 * Checks three rules the datacat jobs use, without a running service. First, how provider settings
 * files are loaded and how content types are matched. Second, what SQL text and parameters
 * RawSqlQueryBuilder produces for aliased Sqlg vertex and edge tables. Third, how
 * InputStreamFactoryImpl joins pages into one stream, with and without gzip decoding. Each test
 * builds its own objects, so no state passes between tests.
 */
package com.vallalor.datacat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.cms.stream.input.InputStreamFactoryImpl;
import com.vallalor.datacat.commons.db.sql.RawSqlQuery;
import com.vallalor.datacat.commons.db.sql.RawSqlQueryBuilder;
import com.vallalor.datacat.commons.db.sql.SqlClauseBuilder;
import com.vallalor.datacat.commons.db.sql.SqlgHelper;
import com.vallalor.datacat.commons.db.sql.TableName;
import com.vallalor.datacat.commons.providerconfig.ClassPathContentServiceConfigurationSupplier;
import com.vallalor.datacat.commons.providerconfig.ConfiguredContentTypes;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.Test;
import org.springframework.mock.env.MockEnvironment;

/**
 * Rules the datacat jobs rest on: which providers are read, how content types are matched, and the
 * raw SQL the graph reads are built from.
 */
public class DatacatRulesTest {

    @Test
    void providersComeFromTheirServiceFilesUnlessASettingTurnsThemOff() {
        // The supplier reads its provider service files from the classpath folder this setting
        // names. The same MockEnvironment is changed later in the test, and a supplier built on it
        // after the change sees that change.
        MockEnvironment settings = new MockEnvironment().withProperty("serviceFilesLocation", "/datacat/services");
        ConfiguredContentTypes contentTypes = new ConfiguredContentTypes(new ClassPathContentServiceConfigurationSupplier(settings));
        // Matching takes the lowercase name and returns the casing the provider files declare. A
        // name that no provider declares, such as lens, gives null rather than an exception.
        assertEquals("DatabaseTable", contentTypes.getMatchingContentType("databasetable"));
        assertEquals("Workbook", contentTypes.getMatchingContentType("workbook"));
        assertNull(contentTypes.getMatchingContentType("lens"));
        assertEquals("tables", ConfiguredContentTypes.getUriContentType("DatabaseTable"));

        // With flow_provider turned off, only two provider configurations remain. A new supplier
        // is built after the change for this check.
        settings.setProperty("relationship.providers.flow_provider.enabled", "false");
        assertEquals(2, new ClassPathContentServiceConfigurationSupplier(settings).getConfigs().size());

        // Without serviceFilesLocation, construction fails with IllegalStateException. A location
        // that holds no service files also fails, with a RuntimeException.
        assertThrows(IllegalStateException.class, () -> new ClassPathContentServiceConfigurationSupplier(new MockEnvironment()));
        assertThrows(RuntimeException.class, () -> new ClassPathContentServiceConfigurationSupplier(
                new MockEnvironment().withProperty("serviceFilesLocation", "/datacat/none")));
    }

    @Test
    void graphReadsJoinAliasedTablesAndPassValuesAsParameters() {
        // Vertex tables get a V_ prefix and edge tables an E_ prefix, and both are quoted and keep
        // their alias: Database becomes "V_Database" AS src.
        TableName source = TableName.newSqlgVertexTableWithAlias("Database", "src");
        TableName edge = TableName.newSqlgEdgeTableWithAlias("tables", "e");
        // The value s1 never goes into the SQL text. The clause holds a ? placeholder, and the
        // value comes back through getQueryParameters.
        SqlClauseBuilder where = new SqlClauseBuilder().whereColumnEqualsValue(source.getColumnReference("_scope"), "s1");
        RawSqlQuery query = new RawSqlQueryBuilder()
                .selectColumns(source.getColumnReference("_id"))
                .firstTable(source)
                .joinTable(edge, SqlgHelper.sqlgIdColumn(), SqlgHelper.getSqlgColumnNameForOutVertexOfEdge("Database"))
                .addWhereClause(where.build())
                .build();

        assertEquals("SELECT src.\"_id\" FROM \"V_Database\" AS src INNER JOIN \"E_tables\" AS e"
                + " ON src.\"ID\" = e.\"public.Database__O\" WHERE (src.\"_scope\" = ?)", query.getQueryString());
        assertEquals(List.of("s1"), query.getQueryParameters());
    }

    @Test
    void joiningOnADeepCopyLeavesTheOriginalChain() {
        RawSqlQueryBuilder original = new RawSqlQueryBuilder().selectColumns("a.x").firstTable("a");
        // deepCopy returns a separate builder, so joining and building on the copy leaves the
        // original chain without the join.
        original.deepCopy().joinTable("b", "x", "y").build();

        assertEquals("SELECT a.x FROM a", original.build().getQueryString());
    }

    @Test
    void contentPagesReadBackAsOneStreamInOrder() throws Exception {
        InputStreamFactoryImpl streams = new InputStreamFactoryImpl();
        // The trailing empty page adds no bytes, so meta and data read back as metadata.
        List<String> pages = List.of("meta", "data", "");
        try (InputStream stream = streams.createStreamFromPages(pages.iterator(),
                page -> ByteBuffer.wrap(page.getBytes(StandardCharsets.UTF_8)), false)) {
            assertEquals("metadata", new String(stream.readAllBytes(), StandardCharsets.UTF_8));
        }

        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write("graph".getBytes(StandardCharsets.UTF_8));
        }
        byte[] bytes = zipped.toByteArray();
        // The gzip bytes are cut after the fifth byte, so neither page is a whole gzip stream on
        // its own. With the last argument true, the pages are decoded as one stream and read back
        // as graph.
        List<ByteBuffer> halves = List.of(ByteBuffer.wrap(bytes, 0, 5), ByteBuffer.wrap(bytes, 5, bytes.length - 5));
        try (InputStream stream = streams.createStreamFromPages(halves.iterator(), page -> page, true)) {
            assertEquals("graph", new String(stream.readAllBytes(), StandardCharsets.UTF_8));
        }

        // The one-argument overload rejects a null page iterator with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> streams.createStreamFromPages(null));
    }
}
