/*
 * Holds one parsed Tableau datasource as mutable properties set through Lombok setters, plus
 * collections of connections, relations, columns, parameters, eight field kinds and filter
 * elements. Every collection starts as an empty ArrayList, so callers can iterate or add before
 * anything is set. getAllFields merges the eight field collections into one new list and leaves
 * the other collections out. Equality and hashing cover all fields, including collection contents,
 * so a model should not change while it sits in a set or serves as a map key.
 */
package com.vallalor.contentmodel.model;

import com.vallalor.contentmodel.model.field.CalculatedField;
import com.vallalor.contentmodel.model.field.CombinedField;
import com.vallalor.contentmodel.model.field.DatasourceBin;
import com.vallalor.contentmodel.model.field.DatasourceColumn;
import com.vallalor.contentmodel.model.field.DatasourceCombinedSet;
import com.vallalor.contentmodel.model.field.DatasourceField;
import com.vallalor.contentmodel.model.field.DatasourceGroupField;
import com.vallalor.contentmodel.model.field.DatasourceSet;
import com.vallalor.contentmodel.model.field.Hierarchy;
import com.vallalor.contentmodel.model.relation.IRelation;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.DatasourceFilterXmlElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Represents a Tableau datasource
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class DatasourceModel {

    private String name;
    private String referenceName;
    private String repoUrl;
    private String caption;
    /**
     * Lombok's getter is suppressed so that the accessor is hasUserReference() below rather than
     * isHasUserReference().
     */
    @Getter(AccessLevel.NONE)
    private boolean hasUserReference;
    /**
     * Because isFromArchive() is written out below, Lombok adds no getter of its own; its
     * generated setter is named setFromArchive.
     */
    private boolean isFromArchive;
    /**
     * Lombok getters return these live collections, so adding through a getter changes the model.
     * A setter replaces a collection outright, and passing null for one of the eight field
     * collections makes getAllFields throw.
     */
    private Collection<Connection> connections = new ArrayList<>();
    private Collection<IRelation> relations = new ArrayList<>();
    private Collection<Column> columns = new ArrayList<>();
    private Collection<DatasourceColumn> datasourceColumns = new ArrayList<>();
    private Collection<Parameter> parameters = new ArrayList<>();
    private Collection<CalculatedField> calculatedFields = new ArrayList<>();
    private Collection<DatasourceBin> datasourceBins = new ArrayList<>();
    private Collection<DatasourceGroupField> datasourceGroupFields = new ArrayList<>();
    private Collection<DatasourceSet> datasourceSets = new ArrayList<>();
    private Collection<DatasourceCombinedSet> datasourceCombinedSets = new ArrayList<>();
    private Collection<CombinedField> combinedFields = new ArrayList<>();
    private Collection<Hierarchy> hierarchies = new ArrayList<>();
    private List<DatasourceFilterXmlElement> filters = new ArrayList<>();

    public boolean hasUserReference() {
        return hasUserReference;
    }

    public boolean isFromArchive() {
        return isFromArchive;
    }

    /**
     * Returns all fields as a single collection of fields. It will not contain columns and parameters since they
     * are not Fields in WB terms
     * @return a collection of DatasourceFields
     */
    public Collection<DatasourceField> getAllFields() {
        // Streams the eight field collections in this fixed order and copies them into a new list,
        // keeping duplicates; for example, two datasource columns and one calculated field give
        // three entries, with the columns first.
        return Stream.of(
                datasourceColumns,
                calculatedFields,
                datasourceBins,
                datasourceGroupFields,
                datasourceSets,
                datasourceCombinedSets,
                combinedFields,
                hierarchies
        ).flatMap(Collection::stream).collect(Collectors.toList());
    }
}
