/*
 * Binds a datasource XML element with JAXB field access, so the three attributes go into the
 * string fields and each child element goes into a nested object or a list. Lombok supplies the
 * no-argument constructor that JAXB needs, along with accessors, equality and toString over all
 * fields. Lists start empty, so an absent child kind leaves an empty list rather than null.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@NoArgsConstructor
@Getter
@Setter
@EqualsAndHashCode
@ToString
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "datasource")
public class DatasourceXmlElement {

    /**
     * Each of the three attributes stays null when it is missing from the element.
     */
    @XmlAttribute(name = "name")
    private String name;

    @XmlAttribute(name = "formatted-name")
    private String formattedName;

    @XmlAttribute(name = "caption")
    private String caption;

    /**
     * Single-valued child; it stays null when there is no repository-location element.
     */
    @XmlElement(name = "repository-location")
    private RepositoryXmlElement repositoryXmlElement;

    @XmlElement(name = "extract")
    private ExtractXmlElement extractXmlElement;

    @XmlElement(name = "connection")
    private ConnectionXmlElement connectionXmlElement;

    /**
     * Both element names fill this one list in document order, so the list alone does not record
     * which name each column used.
     */
    @XmlElements({@XmlElement(name = "column"), @XmlElement(name = "_.fcp.ObjectModelTableType.true...column")})
    private List<ColumnXmlElement> columnXmlElements = new ArrayList<>();

    /**
     * As with columns, both folder element names are merged into one ordered list.
     */
    @XmlElements({@XmlElement(name = "folder"), @XmlElement(name = "_.fcp.SchemaViewerObjectModel.false...folder")})
    private List<FolderXmlElement> folderXmlElements = new ArrayList<>();

    @XmlElement(name = "group")
    private List<GroupXmlElement> groupXmlElements = new ArrayList<>();

    /**
     * Only drill-path elements inside a drill-paths wrapper are bound.
     */
    @XmlElementWrapper(name = "drill-paths")
    @XmlElement(name = "drill-path")
    private List<DrillPathXmlElement> drillPathsXmlElements = new ArrayList<>();

    @XmlElement(name = "filter")
    private List<DatasourceFilterXmlElement> datasourceFilterXmlElements = new ArrayList<>();

    /**
     * Each datasource-dependencies element becomes its own entry, so repeated blocks stay separate
     * rather than merged.
     */
    @XmlElement(name = "datasource-dependencies")
    private List<DatasourceDependenciesXmlElement> datasourceDependenciesXmlElements = new ArrayList<>();
}
