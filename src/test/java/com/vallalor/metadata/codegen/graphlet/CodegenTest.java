package com.vallalor.metadata.codegen.graphlet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.datacat.graphletprovider.v2.ContentNode;
import com.vallalor.metadata.codegen.graphlet.builder.GraphletBuilder;
import com.vallalor.metadata.codegen.graphlet.builder.GraphletContents;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the graphlet code generator on the catalog provider's graph schema and builds a graphlet
 * with the classes it writes.
 */
public class CodegenTest {

    @Test
    void generatesBuildersThatBuildAGraphletOfTheSchema(@TempDir Path output) throws Exception {
        Codegen.main(new String[] {"-schemaDir", "/datacat/schemas/catalog", "-graphletType", "Database", "-outputDir", output.toString()});

        Path generated = output.resolve("com/vallalor/metadata/graphletbuilder");
        for (String type : new String[] {"DatabaseGraphletBuilder", "DatabaseContentNodeBuilder", "DatabaseTableContentNodeBuilder", "ColumnContentNodeBuilder"}) {
            assertTrue(Files.exists(generated.resolve(type + ".class")), type);
        }

        // the generated classes, loaded before the classes of the same names that the build holds
        try (URLClassLoader loader = new URLClassLoader(new URL[] {output.toUri().toURL()}, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    if (name.startsWith(CodegenConstants.CODEGEN_PACKAGE_NAME + ".") && findLoadedClass(name) == null) {
                        try {
                            return findClass(name);
                        } catch (ClassNotFoundException notGenerated) {
                            // one of the build's own builders
                        }
                    }
                    return super.loadClass(name, resolve);
                }
            }
        }) {
            Class<?> databaseBuilder = loader.loadClass(CodegenConstants.CODEGEN_PACKAGE_NAME + ".DatabaseGraphletBuilder");
            GraphletBuilder database = (GraphletBuilder) databaseBuilder.getConstructor(String.class).newInstance("sites/1/databases/7");
            databaseBuilder.getMethod("setName", String.class).invoke(database, "sales");
            Object table = databaseBuilder.getMethod("addTablesEdgeToNewDatabaseTable", String.class).invoke(database, "orders-table");
            table.getClass().getMethod("setName", String.class).invoke(table, "orders");
            table.getClass().getMethod("addColumnsEdgeToNewColumn", String.class).invoke(table, "orders-id");
            // the shortcut of the schema is computed by datacat, not built by a provider
            assertThrows(NoSuchMethodException.class, () -> databaseBuilder.getMethod("addTableColumnsEdge", loader.loadClass(
                    CodegenConstants.CODEGEN_PACKAGE_NAME + ".ColumnContentNodeBuilder")));

            GraphletContents graphlet = database.buildToList();
            assertEquals(3, graphlet.getNodes().size());
            ContentNode root = graphlet.getNodes().get(0);
            assertEquals("Database", root.getKey().getType());
            assertEquals("sales", root.getProperties().getFieldsOrThrow("name").getScalarValue().getStringValue());
            assertEquals("orders", graphlet.getNodes().get(1).getProperties().getFieldsOrThrow("name").getScalarValue().getStringValue());
            assertEquals("tables", graphlet.getEdges().get(0).getEdgeLabel());
            assertEquals("orders-id", graphlet.getEdges().get(1).getToKey().getId());
        }
    }

    @Test
    void refusesAGraphletTypeTheSchemaDoesNotHold(@TempDir Path output) {
        assertThrows(IllegalArgumentException.class, () -> Codegen.run("/datacat/schemas/catalog", output.toString(),
                java.util.List.of("Workbook")));
    }
}
