/*
 * Collects parameters from datasource dependency elements whose datasource is exactly
 * "Parameters". Each of their columns becomes a Parameter whose parentName is that datasource
 * name. The result replaces the model's parameters, and is an empty list when nothing matches.
 */
package com.vallalor.contentmodel.xmlparser.impl.parser;

import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.model.Parameter;
import com.vallalor.contentmodel.xmlparser.IDatasourceXmlElementParser;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.ColumnXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.DatasourceXmlElement;

import java.util.List;
import java.util.stream.Collectors;

public class DatasourceDependenciesXmlElementParser implements IDatasourceXmlElementParser {
    private static final String PARAMETER_DS = "Parameters";

    @Override
    public void parseAndDecorate(final DatasourceXmlElement datasourceXmlElement, DatasourceDocumentMetadata metadata, DatasourceModel model) {
        List<Parameter> parameters = datasourceXmlElement.getDatasourceDependenciesXmlElements()
                .stream()
                .filter(dsDependency -> dsDependency.getDatasource().equals(PARAMETER_DS))
                .flatMap(dsDependency -> dsDependency.getColumnXmlElements().stream()
                        .map(element -> createParameter(element, dsDependency.getDatasource())))
                .collect(Collectors.toList());

        model.setParameters(parameters);
    }

    private Parameter createParameter(ColumnXmlElement column, String parentName) {
        String name = column.getName();
        // The caption is used as is, with no fallback to the name when it is empty.
        String friendlyName = column.getCaption();

        return Parameter.builder()
                .name(name)
                .friendlyName(friendlyName)
                .parentName(parentName)
                .build();
    }
}
