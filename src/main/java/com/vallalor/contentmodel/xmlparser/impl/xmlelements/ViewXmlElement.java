/*
 * Binds a view element. Datasources and slice columns come from inside wrapper elements, while
 * datasource-dependencies and filter elements repeat directly under the view.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class ViewXmlElement {
    @XmlElementWrapper(name = "datasources")
    @XmlElement(name = "datasource")
    private List<DatasourceXmlElement> datasourceXmlElements = new ArrayList<>();

    /**
     * There is no wrapper here, so every datasource-dependencies element directly under view adds
     * one entry.
     */
    @XmlElement(name = "datasource-dependencies")
    private List<DatasourceDependenciesXmlElement> datasourceDependenciesXmlElements = new ArrayList<>();

    @XmlElement(name = "filter")
    private List<FilterXmlElement> filterXmlElements = new ArrayList<>();

    /**
     * Only the text of each column inside slices is kept.
     */
    @XmlElementWrapper(name = "slices")
    @XmlElement(name = "column")
    private List<String> slicesXmlElements = new ArrayList<>();
}
