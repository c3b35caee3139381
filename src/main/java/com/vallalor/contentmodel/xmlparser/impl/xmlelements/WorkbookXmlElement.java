/*
 * JAXB binding for a workbook root element, read through its fields: one repository location plus
 * wrapped lists of datasources, worksheets and dashboards. Lombok supplies accessors and the
 * no-argument constructor JAXB uses to create it.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "workbook")
public class WorkbookXmlElement {
    @XmlElement(name = "repository-location")
    private RepositoryXmlElement repositoryXmlElement;

    /**
     * Each list starts empty, so a workbook without a given wrapper element yields an empty list
     * rather than null.
     */
    @XmlElementWrapper(name = "datasources")
    @XmlElement(name = "datasource")
    private List<DatasourceXmlElement> datasourceXmlElements = new ArrayList<>();

    @XmlElementWrapper(name = "worksheets")
    @XmlElement(name = "worksheet")
    private List<WorksheetXmlElement> worksheetXmlElements = new ArrayList<>();

    @XmlElementWrapper(name = "dashboards")
    @XmlElement(name = "dashboard")
    private List<DashboardXmlElement> dashboardXmlElements = new ArrayList<>();

}
