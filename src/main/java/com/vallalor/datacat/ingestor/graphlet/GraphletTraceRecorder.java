package com.vallalor.datacat.ingestor.graphlet;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonWriter;
import com.google.protobuf.util.JsonFormat;
import com.vallalor.datacat.graphletprovider.v2.ContentNode;
import com.vallalor.datacat.graphletprovider.v2.Edge;
import com.vallalor.datacat.ingestor.configuration.GraphletIngestorProperties;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import lombok.Getter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Utility class to record the contents of graphlets to file.
 */
@Component
public class GraphletTraceRecorder {

    private static final Logger LOGGER = LoggerFactory.getLogger(GraphletTraceRecorder.class);

    public static final String GRAPHLET_ID_JSON_KEY = "graphletId";
    public static final String NODES_JSON_KEY = "nodes";
    public static final String EDGES_JSON_KEY = "edges";

    /**
     * Output file for graphlet data; Optional for this class.
     * If null, recording is disabled.
     */
    @Getter private final File outputFile;

    /**
     * Pretty printing spreads each record over several lines, so records are not one per line.
     */
    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private final JsonFormat.Printer protobufJsonPrinter = JsonFormat.printer();

    /** Construct a recorder instance with the configured graphlet trace file */
    @Autowired
    public GraphletTraceRecorder(GraphletIngestorProperties properties) {
        String filename = properties.getGraphletTraceFile();

        // A null, empty or whitespace-only name leaves recording disabled.
        if (filename != null && !filename.trim().isEmpty()) {
            LOGGER.info(
                    "{} is configured to record output to {}",
                    getClass().getSimpleName(),
                    filename);

            this.outputFile = new File(filename);
        } else {
            LOGGER.info("{} is disabled", getClass().getSimpleName());
            this.outputFile = null;
        }
    }

    /** Constructor to easily set the output file */
    public GraphletTraceRecorder(File file) {
        // Passing null disables recording, as isEnabled checks.
        this.outputFile = file;
    }

    /** Return true if an output file is configured */
    public boolean isEnabled() {
        return this.outputFile != null;
    }

    /**
     * Does not check isEnabled. With no output file the write fails inside write and is only
     * logged, so callers should check first.
     */
    public void writeGraphletToFile(Graphlet graphlet) {
        write(graphlet);
    }

    /**
     * Synchronized so records from concurrent graphlets do not interleave. Append mode keeps
     * records from earlier writes.
     */
    private synchronized void write(Graphlet graphlet) {
        try (FileWriter fw = new FileWriter(this.outputFile, true)) {
            JsonWriter jsonWriter = gson.newJsonWriter(fw);
            jsonWriter.beginObject();
            // jsonValue inserts the gson output verbatim instead of quoting it as a string.
            jsonWriter.name(GRAPHLET_ID_JSON_KEY).jsonValue(gson.toJson(graphlet.getGraphletId()));

            // Tombstone records carry only the graphlet id.
            if (!graphlet.isTombstone()) {
                writeNodesAndEdges(graphlet, jsonWriter);
            }

            jsonWriter.endObject();
            jsonWriter.flush();

            // finish each graphlet record with a newline
            fw.write("\n");
        } catch (Exception e) {
            // Failures are logged and swallowed, so tracing never interrupts ingestion.
            LOGGER.warn("Failed to write Graphlet data to " + outputFile, e);
        }
    }

    /**
     * Nodes and edges are protobuf messages. Their printed JSON is spliced in raw through
     * jsonValue.
     */
    private void writeNodesAndEdges(Graphlet graphlet, JsonWriter jsonWriter) throws IOException {
        // Serialize nodes and edges with the protobuf JSON printer rather than gson

        // Serialize Nodes
        jsonWriter.name(NODES_JSON_KEY).beginArray();
        for (ContentNode node : graphlet.getKeyToNodeMap().values()) {
            jsonWriter.jsonValue(protobufJsonPrinter.print(node));
        }
        jsonWriter.endArray();

        // Serialize Edges
        jsonWriter.name(EDGES_JSON_KEY).beginArray();
        for (Edge e : graphlet.getKeyToEdgeMap().values()) {
            jsonWriter.jsonValue(protobufJsonPrinter.print(e));
        }
        jsonWriter.endArray();

    }
}
