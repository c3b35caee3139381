/*
 * Command-line entry point for the builder generator: it parses three options with Apache Commons
 * CLI and hands the schema directory, output directory and type names to run. run loads a
 * GraphletSchema from the schema path, asks a RelationshipSchemaCodegen for Byte Buddy unloaded
 * types for the requested graphlet types, and saves them under the output directory.
 */
package com.vallalor.metadata.codegen.graphlet;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import net.bytebuddy.dynamic.DynamicType;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;

public class Codegen {
    static final String SCHEMA_DIR = "schemaDir";
    static final String GRAPHLET_TYPE = "graphletType";
    static final String OUTPUT_DIR = "outputDir";

    public static void main(String[] args) throws Exception {
        Options options = new Options();

        Option schemaDirOption = new Option(SCHEMA_DIR, true, "The directory where the graphqls schema files can be found.");
        Option graphletTypeOption = new Option(GRAPHLET_TYPE, true, "The type to generate a graphlet builder for.");
        // graphletType accepts any number of values, so one flag can list several type names in a
        // row.
        graphletTypeOption.setArgs(Option.UNLIMITED_VALUES);
        Option outputDirOption = new Option(OUTPUT_DIR, true, "The output directory.");

        options.addOption(schemaDirOption);
        options.addOption(graphletTypeOption);
        options.addOption(outputDirOption);

        CommandLineParser parser = new DefaultParser();
        CommandLine commandLine = parser.parse(options, args);

        String schemaDirValue = commandLine.getOptionValue(SCHEMA_DIR);
        String outputDirValue = commandLine.getOptionValue(OUTPUT_DIR);
        // getOptionValues gives null when graphletType is absent, so the flag must be supplied for
        // Arrays.asList to receive an array of names.
        String[] graphletTypes = commandLine.getOptionValues(GRAPHLET_TYPE);

        run(schemaDirValue, outputDirValue, Arrays.asList(graphletTypes));
    }

    public static void run(String schemaDirValue, String outputDirValue, List<String> graphletTypes) throws IOException, URISyntaxException {
        GraphletSchema graphletSchema = GraphletSchema.fromPath(schemaDirValue);
        RelationshipSchemaCodegen codegen = new RelationshipSchemaCodegen(graphletSchema);
        // The list is turned back into an array because generateTypesForGraphlets is called with a
        // String array.
        List<DynamicType.Unloaded<?>> types = codegen.generateTypesForGraphlets(graphletTypes.toArray(new String[0]));
        codegen.save(types, Paths.get(outputDirValue));
    }
}
