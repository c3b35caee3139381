/*
 * Publishes a list of ValueConcepts as a datasource through SemanticServiceDatasourcePublisher,
 * using a SemanticServiceVizportalAdaptor signed in to a VizportalStandIn server, and then unpacks
 * the stored zip. The data file under Data/Extracts holds a values header and one line per concept
 * in input order, and the packaged .tds names that file.
 */
package com.vallalor.maestro.vizportal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.maestro.vizportal.restApi.v23.VizportalRestApiClientV23;
import com.vallalor.semantics.api.contract.value.SemanticsValue;
import com.vallalor.semantics.api.contract.valueConcept.ValueConcept;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.Test;

import stubs.vizportal.VizportalStandIn;

/**
 * The values of a data role published to the server's stand-in (stubs/vizportal) as a datasource: a
 * one-column text file, headed "values", packaged with a .tds that reads it.
 */
class SemanticServiceDatasourcePublisherTest {

    @Test
    void publishesTheValuesOfADataRoleAsADatasource() throws Exception {
        try (VizportalStandIn server = new VizportalStandIn(Map.of(), 0, Map.of("flow-admin", "secret"))) {
            VizportalRestApiClientV23 client = new VizportalRestApiClientV23();
            VizportalAuthInfo auth = client.signInWithBasicAuth(server.getBaseUrl(), "flow-admin", "secret", "");
            // Two concepts carry a string and one carries a number, so both kinds are written; the
            // number appears in its double text form, 37.0.
            List<ValueConcept> states = List.of(
                    new ValueConcept("state/or", new SemanticsValue(null, "Oregon", null, null), List.of()),
                    new ValueConcept("state/nv", new SemanticsValue(null, "Nevada", null, null), List.of()),
                    new ValueConcept("state/37", new SemanticsValue(37.0, null, null, null), List.of()));

            // The datasource name and project go to the adaptor, and the id returned must match
            // the one the server stored.
            String id = SemanticServiceDatasourcePublisher.publishDatasource(
                    new SemanticServiceVizportalAdaptor(auth, client), "States", "Default", states);

            assertEquals(id, server.getDatasources().get(0).getId());
            assertEquals("States", server.getDatasources().get(0).getName());
            Map<String, String> entries = new HashMap<>();
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(server.getDatasources().get(0).getFile()))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    entries.put(entry.getName(), new String(zip.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
            // The data file's name is not fixed, so it is found as the first non-directory entry
            // under Data/Extracts/.
            String dataFile = entries.keySet().stream().filter(name -> name.startsWith("Data/Extracts/") && !name.endsWith("/")).findFirst()
                    .orElseThrow();
            // Splitting on any line break copes with either line ending: the header, then Oregon,
            // Nevada and 37.0.
            assertEquals(List.of("values", "Oregon", "Nevada", "37.0"), List.of(entries.get(dataFile).split("\\R")));
            String tds = entries.entrySet().stream().filter(e -> e.getKey().endsWith(".tds")).findFirst().orElseThrow()
                    .getValue();
            // The .tds refers to the data file by its name relative to Data/Extracts/, in a
            // filename attribute.
            assertTrue(tds.contains("filename='" + dataFile.substring("Data/Extracts/".length()) + "'"), tds);
        }
    }
}
