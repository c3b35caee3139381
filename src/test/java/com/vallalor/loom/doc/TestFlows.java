package com.vallalor.loom.doc;

import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** Flow documents of the tests, written as a user's flow file holds them. */
public final class TestFlows {
    private TestFlows() {
    }

    /** A flow document of the given format version with the given nodes (JSON) and no connection. */
    public static MaestroDocument flow(int minorVersion, String nodesJson) throws Exception {
        return new MaestroDocument(load("{\"majorVersion\":1,\"minorVersion\":" + minorVersion + ",\"nodes\":{" + nodesJson + "}}"));
    }

    /**
     * Orders read from a CSV file in folder and written to out.csv: a LoadCsv input over a text
     * connection, then a CSV output.
     */
    public static MaestroDocument csvFlow(Path folder) throws Exception {
        Path csv = Files.writeString(folder.resolve("orders.csv"), "Region,Sales\nWest,10\nEast,20\n");
        return new MaestroDocument(load("{\"majorVersion\":1,\"minorVersion\":7,\"initialNodes\":[\"in1\"],"
            + "\"connectionIds\":[\"c1\"],\"connections\":{\"c1\":{\"connectionType\":\".v1.SqlConnection\",\"id\":\"c1\","
            + "\"name\":\"orders.csv\",\"connectionAttributes\":{\"class\":\"textscan\",\"directory\":\"" + folder
            + "\",\"filename\":\"" + csv + "\"}}},\"nodes\":{"
            + "\"in1\":{\"nodeType\":\".v1.LoadCsv\",\"id\":\"in1\",\"name\":\"Orders\",\"baseType\":\"input\",\"connectionId\":\"c1\","
            + "\"connectionAttributes\":{},\"fields\":[],\"actions\":[],\"nextNodes\":[{\"namespace\":\"Default\","
            + "\"nextNodeId\":\"out1\",\"nextNamespace\":\"Default\"}]},"
            + "\"out1\":{\"nodeType\":\".v1.WriteToCsv\",\"id\":\"out1\",\"name\":\"Orders out\",\"baseType\":\"output\","
            + "\"csvOutputFile\":\"" + folder.resolve("out.csv") + "\"}}}"));
    }

    private static LoomDoc load(String json) throws Exception {
        return LoomLoader.loadDoc(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)), true, "flow");
    }
}
