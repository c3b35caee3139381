/*
 * Unmarshals a small .tds string into DataSourceCT with DatasourcePublishUtil's JAXB context and
 * checks that a categorical bin's value splits into two quoted tokens.
 */
package com.vallalor.loom.vizportal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringReader;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.transform.stream.StreamSource;

import com.vallalor.formats.tds.DataSourceCT;

import org.junit.jupiter.api.Test;

/** The publish steps' data source model loads, and reads a bin's value list as its tokens. */
class TdsModelTest {

    @Test
    void theDataSourceModelReadsABinsValues() throws Exception {
        String tds = "<datasource version='18.1'><column name='[Region]'><calculation class='categorical-bin' column='[State]'>"
                + "<bin default-name='false'><value>\"CA\" \"WA\"</value></bin></calculation></column></datasource>";

        DataSourceCT ds = DatasourcePublishUtil.jaxbContext.createUnmarshaller()
                .unmarshal(new StreamSource(new StringReader(tds)), DataSourceCT.class).getValue();

        // The value element is a JAXB list type, so its whitespace-separated text comes back as a
        // list with the quotes kept.
        JAXBElement<List<String>> value = ds.getColumnG().get(0).getCalculation().getBin().get(0).getValue().get(0);
        assertEquals(List.of("\"CA\"", "\"WA\""), value.getValue());
    }
}
