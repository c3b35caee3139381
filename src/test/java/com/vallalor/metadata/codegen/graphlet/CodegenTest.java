/*
 * Runs the graphlet code generator on a graph schema directory. It loads the classes written to
 * the output directory with a class loader that looks there first for the generated package, then
 * uses reflection to build a small table graphlet and checks its nodes and edges. A second test
 * loads the schema file reader in its own loader whose path includes a directory with a space in
 * its name. The third checks that a graphlet type absent from the schema is refused.
 */
package com.vallalor.metadata.codegen.graphlet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.datacat.graphletprovider.v2.ContentNode;
import com.vallalor.metadata.codegen.graphlet.builder.GraphletBuilder;
import com.vallalor.metadata.codegen.graphlet.builder.GraphletContents;
import com.vallalor.metadata.codegen.graphlet.util.SchemaFileReader;

import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Scanner;
import java.util.function.Function;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the graphlet code generator on the external content provider's graph schema and builds a graphlet
 * with the classes it writes.
 */
public class CodegenTest {

    @Test
    void generatesBuildersThatBuildAGraphletOfTheSchema(@TempDir Path output) throws Exception {
        // The generator is asked for the DatabaseTable graphlet and writes compiled classes under
        // the output directory.
        Codegen.main(new String[] {"-schemaDir", "/datacat/schemas/external_content_provider", "-graphletType", "DatabaseTable",
                "-outputDir", output.toString()});

        // The four builders checked are the table graphlet builder and the content node builders
        // for table, server and column, written under the generated package's directory.
        Path generated = output.resolve("com/vallalor/metadata/graphletbuilder");
        for (String type : new String[] {"DatabaseTableGraphletBuilder", "DatabaseTableContentNodeBuilder", "DatabaseServerContentNodeBuilder", "ColumnContentNodeBuilder"}) {
            assertTrue(Files.exists(generated.resolve(type + ".class")), type);
        }

        // the generated classes, loaded before the classes of the same names that the build holds
        try (URLClassLoader loader = new URLClassLoader(new URL[] {output.toUri().toURL()}, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Locking on getClassLoadingLock, as ClassLoader.loadClass itself does, keeps two
                // threads from defining the same class twice.
                synchronized (getClassLoadingLock(name)) {
                    // Names in the generated package that are not yet loaded are looked up in the
                    // output directory first. If one is not there, findClass throws
                    // ClassNotFoundException and the name falls through to parent delegation.
                    if (name.startsWith(CodegenConstants.CODEGEN_PACKAGE_NAME + ".") && findLoadedClass(name) == null) {
                        try {
                            return findClass(name);
                        } catch (ClassNotFoundException notGenerated) {
                            // one of the build's own builders
                        }
                    }
                    // Every other name is loaded parent-first. GraphletBuilder therefore comes
                    // from the test's own loader, which is what lets the cast below succeed.
                    return super.loadClass(name, resolve);
                }
            }
        }) {
            Class<?> tableBuilder = loader.loadClass(CodegenConstants.CODEGEN_PACKAGE_NAME + ".DatabaseTableGraphletBuilder");
            // The builder's constructor takes the table node's id, "sites/1/tables/7".
            GraphletBuilder table = (GraphletBuilder) tableBuilder.getConstructor(String.class).newInstance("sites/1/tables/7");
            tableBuilder.getMethod("setName", String.class).invoke(table, "orders");
            // The add-edge method returns the new column's builder; setName is looked up on that
            // object's runtime class.
            Object column = tableBuilder.getMethod("addColumnsEdgeToNewColumn", String.class).invoke(table, "orders-id");
            column.getClass().getMethod("setName", String.class).invoke(column, "id");

            // The graphlet has 2 nodes, the table first and the column second, and one "columns"
            // edge to "orders-id". No server node appears because no server was added.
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
    void readsTheSchemaFilesOfAClasspathDirectoryWhosePathHasASpace(@TempDir Path temp) throws Exception {
        // The space becomes %20 in the URL that toUri produces, so the reader has to find files
        // through such a URL.
        Path classpathDir = temp.resolve("my schemas");
        Files.createDirectories(classpathDir.resolve("codegen-test-schemas"));
        Files.writeString(classpathDir.resolve("codegen-test-schemas/table.graphqls"), "type Table { name: String }");

        // the reader, loaded from a class path that holds that directory
        String reader = SchemaFileReader.class.getName();
        // Where the reader's compiled class lives; it goes on the new loader's path after the
        // schema directory.
        URL classes = SchemaFileReader.class.getProtectionDomain().getCodeSource().getLocation();
        try (URLClassLoader loader = new URLClassLoader(new URL[] {classpathDir.toUri().toURL(), classes}, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    // Only the reader class is defined by this loader, unless it is already
                    // loaded; everything else comes from the parent. Resource lookups made by the
                    // reader therefore go through a loader that sees the spaced directory.
                    return loaded != null ? loaded : name.equals(reader) ? findClass(name) : super.loadClass(name, resolve);
                }
            }
        }) {
            Object schemaFileReader = loader.loadClass(reader).getConstructor().newInstance();
            // The function passed to read turns each schema file's stream into its first line, so
            // the result holds one string per file.
            Function<InputStream, String> firstLine = in -> new Scanner(in, StandardCharsets.UTF_8).nextLine();
            // The reflective call returns an untyped Collection; List.copyOf turns it into a list
            // that compares equal to the one-line expectation.
            assertEquals(List.of("type Table { name: String }"), List.copyOf((Collection<?>) schemaFileReader.getClass()
                    .getMethod("read", String.class, Function.class).invoke(schemaFileReader, "/codegen-test-schemas", firstLine)));
        }
    }

    @Test
    void refusesAGraphletTypeTheSchemaDoesNotHold(@TempDir Path output) {
        // run takes the schema directory, the output directory and a list of graphlet types.
        // "Workbook" is not in this schema, so the call throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> Codegen.run("/datacat/schemas/external_content_provider", output.toString(),
                java.util.List.of("Workbook")));
    }
}
