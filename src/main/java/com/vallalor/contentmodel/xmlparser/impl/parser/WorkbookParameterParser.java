/*
 * Turns each column element of a datasource into a Parameter named after the column, captioned
 * with its caption and parented under the fixed Parameters name.
 */
package com.vallalor.contentmodel.xmlparser.impl.parser;

import com.vallalor.contentmodel.model.Parameter;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.ColumnXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.DatasourceXmlElement;

import java.util.List;
import java.util.stream.Collectors;

public class WorkbookParameterParser {
    public static final String PARAMETER = "Parameters";

    public List<Parameter> parseParameters(DatasourceXmlElement datasourceXmlElement) {
        List<ColumnXmlElement> columnXmlElements = datasourceXmlElement.getColumnXmlElements();

        // One Parameter per column in document order; an empty column list gives an empty list.
        return columnXmlElements.stream().map(this::buildParameter)
                .collect(Collectors.toList());
    }

    private Parameter buildParameter(ColumnXmlElement columnXmlElement) {
        return Parameter.builder()
                .friendlyName(columnXmlElement.getCaption())
                .name(columnXmlElement.getName())
                .parentName(PARAMETER)
                .build();
    }
}
