/*
 * Publishes a list of value concepts as a one-column data source. publishDatasource converts the
 * concepts to values and hands them to a new instance. That instance writes the values to a
 * temporary data file headed by the column name, and writes a temporary TDS file from a classpath
 * template that names that data file. It then passes both paths to the adaptor and returns
 * whatever the adaptor returns.
 */
package com.vallalor.maestro.vizportal;

import com.google.common.io.CharStreams;
import com.vallalor.loom.common.TempFileProvider;
import com.vallalor.maestro.vizportal.restApi.v34.types.ValueConceptModel;
import com.vallalor.semantics.api.contract.valueConcept.ValueConcept;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SemanticServiceDatasourcePublisher {
    /**
     * Header line of the data file, and also the prefix of that temp file's name.
     */
    public static final String semanticValuesColumnName = "values";
    private static final String semanticValuesTemplateFileName = "semanticValues.tds";
    private static final String semanticValuesFilePrefix = "semantic-values";
    /**
     * Placeholder in the template that is replaced with the data file's name.
     */
    private static final String fileNameToReplace = "{filename}";

    private final String datasourceName;
    private final SemanticServiceVizportalAdaptor adaptor;

    public SemanticServiceDatasourcePublisher(SemanticServiceVizportalAdaptor adaptor, String datasourceName) {
        this.adaptor = adaptor;
        this.datasourceName = datasourceName;
    }

    public static String publishDatasource(SemanticServiceVizportalAdaptor adaptor, String datasourceName, String projectName, List<ValueConcept> vcs) {
        var values = ValueConceptModel.toValueObjects(vcs);
        var semanticServiceDatasourcePublisher = new SemanticServiceDatasourcePublisher(adaptor, datasourceName);
        return semanticServiceDatasourcePublisher.createAndPublishData(values, projectName);
    }

    private String createAndPublishData(Object[] values, String projectName) {
        try {
            var tempData = TempFileProvider.getInstance().getTempFile(semanticValuesColumnName, "");

            // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and the
            // header insert below would throw UnsupportedOperationException on it.
            List<String> stringValues = new ArrayList(Arrays.asList(values));
            var tempTds = generateTds(tempData);
            // The header goes first, so values red and blue are written as the lines values, red,
            // blue, one per line.
            stringValues.add(0, semanticValuesColumnName);
            Files.write(tempData, stringValues, Charset.defaultCharset());
            return adaptor.publishDataSource(projectName, datasourceName, tempTds, tempData.toString(), "");
        } catch (Exception ex) {
            // Any failure, including I/O, is rethrown unchecked and carries only the original
            // message.
            throw new RuntimeException(ex.getMessage());
        }
    }

    private String generateTds(Path dataFile) throws IOException, URISyntaxException {
        var tdsTemplateStream = this.getClass().getClassLoader().getResourceAsStream(semanticValuesTemplateFileName);
        String tds = CharStreams.toString(new InputStreamReader(tdsTemplateStream));
        // Only the data file's name, not its full path, is put into the template.
        tds = tds.replace(fileNameToReplace, dataFile.getFileName().toString());

        var tempTds = TempFileProvider.getInstance().getTempFile(semanticValuesFilePrefix, ".tds").toString();

        try (Writer writer = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(tempTds.toString()), Charset.defaultCharset()))) {
            writer.write(tds);
        }
        return tempTds;
    }
}
