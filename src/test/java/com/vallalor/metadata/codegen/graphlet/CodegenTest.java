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
 * Runs the graphlet code generator on the external content provider's graph schema and builds a graphlet
 * with the classes it writes.
 */
public class CodegenTest {

    @Test
    void generatesBuildersThatBuildAGraphletOfTheSchema(@TempDir Path output) throws Exception {
        Codegen.main(new String[] {"-schemaDir", "/datacat/schemas/external_content_provider", "-graphletType", "DatabaseTable",
                "-outputDir", output.toString()});

        Path generated = output.resolve("com/vallalor/metadata/graphletbuilder");
        for (String type : new String[] {"DatabaseTableGraphletBuilder", "DatabaseTableContentNodeBuilder", "DatabaseServerContentNodeBuilder", "ColumnContentNodeBuilder"}) {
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
            Class<?> tableBuilder = loader.loadClass(CodegenConstants.CODEGEN_PACKAGE_NAME + ".DatabaseTableGraphletBuilder");
            GraphletBuilder table = (GraphletBuilder) tableBuilder.getConstructor(String.class).newInstance("sites/1/tables/7");
            tableBuilder.getMethod("setName", String.class).invoke(table, "orders");
            Object column = tableBuilder.getMethod("addColumnsEdgeToNewColumn", String.class).invoke(table, "orders-id");
            column.getClass().getMethod("setName", String.class).invoke(column, "id");

            GraphletContents graphlet = table.buildToList();
            assertEquals(2, graphlet.getNodes().size());
            ContentNode root = graphlet.getNodes().get(0);
            assertEquals("DatabaseTable", root.getKey().getType());
            assertEquals("orders", root.getProperties().getFieldsOrThrow("name").getScalarValue().getStringValue());
            assertEquals("id", graphlet.getNodes().get(1).getProperties().getFieldsOrThrow("name").getScalarValue().getStringValue());
            assertEquals("columns", graphlet.getEdges().get(0).getEdgeLabel());
            assertEquals("orders-id", graphlet.getEdges().get(0).getToKey().getId());
        }
    }

    @Test
    void refusesAGraphletTypeTheSchemaDoesNotHold(@TempDir Path output) {
        assertThrows(IllegalArgumentException.class, () -> Codegen.run("/datacat/schemas/external_content_provider", output.toString(),
                java.util.List.of("Workbook")));
    }
}
