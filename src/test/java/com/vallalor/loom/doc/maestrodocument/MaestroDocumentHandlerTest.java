/*
 * Saves a flow to a .tflx path, checks that the zip holds the CSV its connection reads, and reads
 * it back. The reopened connection's filename points at a readable copy of that CSV. The flow is
 * then saved as a plain .tfl, whose connection now points into a data folder beside it. A second
 * test shows that a zip holding only a flow entry is refused with InvalidMaestroDocumentException.
 */
package com.vallalor.loom.doc.maestrodocument;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.loom.doc.TestFlows;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.LoomDoc;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Packaged (.tflx) and plain (.tfl) flow files: written, opened, validated and written back. */
class MaestroDocumentHandlerTest {

    @Test
    void packagedFlowCarriesItsDataAndIsWrittenBackAsAPlainFlow(@TempDir Path folder) throws Exception {
        Path tflx = folder.resolve("orders.tflx");
        // Saving to a .tflx path bundles the connection's CSV into the zip under Data/c1/, where
        // c1 is the key the attributes helper reads the connection by.
        MaestroDocumentHandler.save(tflx.toString(), TestFlows.csvFlow(folder), null, null, null);
        try (ZipFile zip = new ZipFile(tflx.toFile())) {
            assertTrue(zip.getEntry("Data/c1/orders.csv") != null);
        }

        MaestroDocument opened = MaestroDocumentHandler.read(tflx.toString());
        assertTrue(opened.getMetadata().getIsPackagedMaestroDocument());
        // After reading the packaged flow, the filename attribute names a file on disk holding the
        // bundled CSV, so its text can be compared exactly.
        assertEquals("Region,Sales\nWest,10\nEast,20\n", Files.readString(Path.of(attributes(opened.getLoomDoc()).get("filename"))));

        Path tfl = folder.resolve("copy").resolve("orders.tfl");
        // The copy gets its own folder, which is created here before save writes the .tfl and its
        // data folder into it.
        Files.createDirectories(tfl.getParent());
        // The third argument names the .tflx the document was read from.
        MaestroDocumentHandler.save(tfl.toString(), opened, tflx.toString(), null, null);
        MaestroDocument plain = MaestroDocumentHandler.read(tfl.toString());
        assertFalse(plain.getMetadata().getIsPackagedMaestroDocument());
        // A plain flow's data sits in a sibling folder named after the file stem plus " Files",
        // here orders Files/Data/c1/orders.csv.
        assertEquals(tfl.resolveSibling("orders Files/Data/c1/orders.csv").toString(), attributes(plain.getLoomDoc()).get("filename"));
        // Only the data location changes between the two forms; the node ids stay the same.
        assertEquals(opened.getLoomDoc().getNodes().keySet(), plain.getLoomDoc().getNodes().keySet());
    }

    @Test
    void fileWithoutMetadataIsNoFlow(@TempDir Path folder) throws Exception {
        Path notAFlow = folder.resolve("notes.tfl");
        // The zip has one entry, flow, and nothing else the reader can take as metadata.
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(Files.newOutputStream(notAFlow))) {
            zip.putNextEntry(new java.util.zip.ZipEntry("flow"));
            zip.write("{}".getBytes());
        }

        assertThrows(InvalidMaestroDocumentException.class, () -> MaestroDocumentHandler.read(notAFlow.toString()));
    }

    /**
     * Reads connection c1's attributes resolved with the document's parameters, which is where the
     * filename attribute comes from.
     */
    private static Map<String, String> attributes(LoomDoc doc) throws Exception {
        return doc.getConnections().get("c1").getConnectionAttributes(doc.getParameters());
    }
}
