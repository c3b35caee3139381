/*
 * Binds one data source element of an XML document to Java objects through JAXB field access:
 * unmarshalling fills these fields straight from elements and attributes, and marshalling writes
 * them back in the order each propOrder gives. The outer class holds the top-level children and
 * attributes. Static nested classes model each child element and nest further, such as columns
 * with calculations and statistical models, group filters that contain further group filters, and
 * style rules with formats and encodings. Repeated children and list-valued attributes are reached
 * through getters that create an empty list on first call and hand back the live list for editing
 * in place.
 */
package com.vallalor.formats.tds;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.namespace.QName;

/**
 * FIELD access makes JAXB read and write the protected fields directly, skipping the getters and
 * setters, so any default a getter supplies for a missing attribute is never written back out, and
 * a field left null is simply omitted from the output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataSource-CT", propOrder = {
    "repositoryLocation",
    "connection",
    "utilityDimensions",
    "dimension",
    "overridableSettings",
    "aliases",
    "columnG",
    "columnInstanceG",
    "groupG",
    "mappedImages",
    "drillPaths",
    "fieldFoldersG",
    "actions",
    "calculatedMembers",
    "extract",
    "layout",
    "style",
    "semanticValues",
    "dateOptions",
    "defaultDateFormat",
    "defaultSorts",
    "fieldSortInfo",
    "datasourceDependencies",
    "filterG"
})
public class DataSourceCT {

    // Optional single child; null means no repository-location element was read, and none will be
    // written.
    @XmlElement(name = "repository-location")
    protected RepositoryLocation repositoryLocation;
    // With no element annotation the element name defaults to the field name, so this is read from
    // and written to a child named connection.
    protected DataConnectionConnectionCT connection;
    // Wrapper for one utility-dimension child; null when the element is absent.
    @XmlElement(name = "utility-dimensions")
    protected UtilityDimensions utilityDimensions;
    // Unannotated list, so each entry is one repeated dimension element in document order; there
    // is no setter, and the list is reached only through getDimension.
    protected List<Dimension> dimension;
    // Holds its own date options and default date format, separate from the dateOptions and
    // defaultDateFormat fields declared further down in this class; both pairs reuse the same
    // DateOptions type.
    @XmlElement(name = "overridable-settings")
    protected OverridableSettings overridableSettings;
    // This DataSourceCT.Aliases carries only an enabled attribute and is a different class from
    // Column.Aliases, which holds a list of alias entries; inside Column the simple name resolves
    // to the nested one.
    protected Aliases aliases;
    // Repeated column elements, kept in the order read; the field name ends in G but the XML name
    // is column, as the annotation sets.
    @XmlElement(name = "column")
    protected List<Column> columnG;
    // Repeated column-instance elements; each ColumnInstance keeps its child elements as mixed
    // content rather than typed fields.
    @XmlElement(name = "column-instance")
    protected List<ColumnInstance> columnInstanceG;
    // Repeated group elements; each Group wraps one required group filter tree plus optional
    // description and aliases.
    @XmlElement(name = "group")
    protected List<Group> groupG;
    @XmlElement(name = "mapped-images")
    protected MappedImages mappedImages;
    @XmlElement(name = "drill-paths")
    protected DrillPaths drillPaths;
    // Field folders appear in XML as repeated folder elements, not under a wrapper element.
    @XmlElement(name = "folder")
    protected List<Folder> fieldFoldersG;
    protected Actions actions;
    @XmlElement(name = "calculated-members")
    protected CalculatedMembers calculatedMembers;
    // Extract carries its own connection and filter list, independent of the connection and
    // filterG fields on this class.
    protected Extract extract;
    protected Layout layout;
    protected Style style;
    @XmlElement(name = "semantic-values")
    protected SemanticValues semanticValues;
    // Date options at the data source level; the same type also appears inside
    // OverridableSettings, and the two are not linked in code.
    @XmlElement(name = "date-options")
    protected DateOptions dateOptions;
    // Plain text of a default-date-format element, kept as the string read with no format parsing
    // here.
    @XmlElement(name = "default-date-format")
    protected String defaultDateFormat;
    @XmlElement(name = "default-sorts")
    protected DefaultSorts defaultSorts;
    @XmlElement(name = "field-sort-info")
    protected FieldSortInfo fieldSortInfo;
    // Each entry groups a datasource attribute with a mixed list of Column and ColumnInstance
    // objects.
    @XmlElement(name = "datasource-dependencies")
    protected List<DatasourceDependencies> datasourceDependencies;
    // Repeated filter elements at the data source level; Extract has a separate filterG list of
    // the same type.
    @XmlElement(name = "filter")
    protected List<Filter> filterG;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "caption")
    protected String caption;
    @XmlAttribute(name = "formatted-name")
    protected String formattedName;
    // Maps the xml:base attribute, which lives in the reserved XML namespace rather than the
    // document's; the anyURI schema type is stored as a plain String, so no URI parsing happens on
    // read.
    @XmlAttribute(name = "base", namespace = "http://www.w3.org/XML/1998/namespace")
    @XmlSchemaType(name = "anyURI")
    protected String base;
    // required = true marks the attribute in the schema JAXB derives; nothing in this class checks
    // it, so a missing version unmarshals as null and a null one is left out on output.
    @XmlAttribute(name = "version", required = true)
    protected String version;
    // A primitive boolean cannot be null, so a missing inline attribute reads as false and the
    // attribute is written on every marshal.
    @XmlAttribute(name = "inline", required = true)
    protected boolean inline;
    // Stored as a nullable Boolean so that absence is distinguishable from an explicit value;
    // isHasconnection supplies the default.
    @XmlAttribute(name = "hasconnection")
    protected Boolean hasconnection;
    // Typed as the OSShortNameST enum, so only its constants can be held.
    @XmlAttribute(name = "source-platform")
    protected OSShortNameST sourcePlatform;
    @XmlAttribute(name = "session-id")
    protected String sessionId;


    public RepositoryLocation getRepositoryLocation() {
        return repositoryLocation;
    }

    public void setRepositoryLocation(RepositoryLocation value) {
        this.repositoryLocation = value;
    }

    public DataConnectionConnectionCT getConnection() {
        return connection;
    }

    public void setConnection(DataConnectionConnectionCT value) {
        this.connection = value;
    }

    public UtilityDimensions getUtilityDimensions() {
        return utilityDimensions;
    }

    public void setUtilityDimensions(UtilityDimensions value) {
        this.utilityDimensions = value;
    }

    // No setter exists for this list: the first call replaces a null field with an empty ArrayList
    // and every call returns that same live list, so getDimension().add(d) adds one dimension
    // element on the next marshal and the method never returns null.
    public List<Dimension> getDimension() {
        if (dimension == null) {
            dimension = new ArrayList<Dimension>();
        }
        return this.dimension;
    }

    public OverridableSettings getOverridableSettings() {
        return overridableSettings;
    }

    public void setOverridableSettings(OverridableSettings value) {
        this.overridableSettings = value;
    }

    public Aliases getAliases() {
        return aliases;
    }

    public void setAliases(Aliases value) {
        this.aliases = value;
    }

    // Lazily creates and returns the live column list; insertion order here is the element order
    // written out, so reordering the list reorders the columns in the document.
    public List<Column> getColumnG() {
        if (columnG == null) {
            columnG = new ArrayList<Column>();
        }
        return this.columnG;
    }

    // Same lazy pattern as the other list getters; entries added to the returned list are
    // marshalled as column-instance elements after every column element, as propOrder places them.
    public List<ColumnInstance> getColumnInstanceG() {
        if (columnInstanceG == null) {
            columnInstanceG = new ArrayList<ColumnInstance>();
        }
        return this.columnInstanceG;
    }

    // Returns the live group list, creating it empty on first use so callers can add without a
    // null check.
    public List<Group> getGroupG() {
        if (groupG == null) {
            groupG = new ArrayList<Group>();
        }
        return this.groupG;
    }

    public MappedImages getMappedImages() {
        return mappedImages;
    }

    public void setMappedImages(MappedImages value) {
        this.mappedImages = value;
    }

    public DrillPaths getDrillPaths() {
        return drillPaths;
    }

    public void setDrillPaths(DrillPaths value) {
        this.drillPaths = value;
    }

    // Returns the live list behind the folder elements; clearing it removes every folder from the
    // next output.
    public List<Folder> getFieldFoldersG() {
        if (fieldFoldersG == null) {
            fieldFoldersG = new ArrayList<Folder>();
        }
        return this.fieldFoldersG;
    }

    public Actions getActions() {
        return actions;
    }

    public void setActions(Actions value) {
        this.actions = value;
    }

    public CalculatedMembers getCalculatedMembers() {
        return calculatedMembers;
    }

    public void setCalculatedMembers(CalculatedMembers value) {
        this.calculatedMembers = value;
    }

    public Extract getExtract() {
        return extract;
    }

    public void setExtract(Extract value) {
        this.extract = value;
    }

    public Layout getLayout() {
        return layout;
    }

    public void setLayout(Layout value) {
        this.layout = value;
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style value) {
        this.style = value;
    }

    public SemanticValues getSemanticValues() {
        return semanticValues;
    }

    public void setSemanticValues(SemanticValues value) {
        this.semanticValues = value;
    }

    public DateOptions getDateOptions() {
        return dateOptions;
    }

    public void setDateOptions(DateOptions value) {
        this.dateOptions = value;
    }

    public String getDefaultDateFormat() {
        return defaultDateFormat;
    }

    public void setDefaultDateFormat(String value) {
        this.defaultDateFormat = value;
    }

    public DefaultSorts getDefaultSorts() {
        return defaultSorts;
    }

    public void setDefaultSorts(DefaultSorts value) {
        this.defaultSorts = value;
    }

    public FieldSortInfo getFieldSortInfo() {
        return fieldSortInfo;
    }

    public void setFieldSortInfo(FieldSortInfo value) {
        this.fieldSortInfo = value;
    }

    // Lazily created live list; each added DatasourceDependencies becomes one
    // datasource-dependencies element.
    public List<DatasourceDependencies> getDatasourceDependencies() {
        if (datasourceDependencies == null) {
            datasourceDependencies = new ArrayList<DatasourceDependencies>();
        }
        return this.datasourceDependencies;
    }

    // Live list of data source filters, empty rather than null when none were read.
    public List<Filter> getFilterG() {
        if (filterG == null) {
            filterG = new ArrayList<Filter>();
        }
        return this.filterG;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String value) {
        this.caption = value;
    }

    public String getFormattedName() {
        return formattedName;
    }

    public void setFormattedName(String value) {
        this.formattedName = value;
    }

    public String getBase() {
        return base;
    }

    public void setBase(String value) {
        this.base = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    // Returns the primitive field as is; false either because the attribute said so or because it
    // was missing, which this getter cannot tell apart.
    public boolean isInline() {
        return inline;
    }

    public void setInline(boolean value) {
        this.inline = value;
    }

    // A missing attribute counts as true, so only an explicit false yields false: absent gives
    // true, hasconnection="true" gives true, hasconnection="false" gives false. The default is not
    // stored, so the attribute stays absent on output.
    public boolean isHasconnection() {
        if (hasconnection == null) {
            return true;
        } else {
            return hasconnection;
        }
    }

    // Passing null restores the absent state, making isHasconnection report true again while
    // nothing is written for the attribute.
    public void setHasconnection(Boolean value) {
        this.hasconnection = value;
    }

    public OSShortNameST getSourcePlatform() {
        return sourcePlatform;
    }

    public void setSourcePlatform(OSShortNameST value) {
        this.sourcePlatform = value;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    // Wrapper element whose only content is the repeated action children.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "actionSpecG"
    })
    public static class Actions {

        // required = true on a list asks for at least one action element in the derived schema; an
        // empty list still marshals as an actions element with no children, since nothing here
        // enforces the count.
        @XmlElement(name = "action", required = true)
        protected List<Action> actionSpecG;

        // Creates the action list on first call and returns it live; there is no setter, so
        // replacing all actions means clearing and refilling this list.
        public List<Action> getActionSpecG() {
            if (actionSpecG == null) {
                actionSpecG = new ArrayList<Action>();
            }
            return this.actionSpecG;
        }


        // Anonymous type with attributes only, so an action element carries no child elements.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Action {

            /**
             * Name, caption and expression are marked required, but unmarshalling leaves each null
             * when missing and no getter here substitutes a value.
             */
            @XmlAttribute(name = "name", required = true)
            protected String name;
            @XmlAttribute(name = "caption", required = true)
            protected String caption;
            @XmlAttribute(name = "expression", required = true)
            protected String expression;
            /**
             * Nullable: absence is kept as null rather than turned into false.
             */
            @XmlAttribute(name = "multi-select")
            protected Boolean multiSelect;
            @XmlAttribute(name = "delimiter")
            protected String delimiter;
            @XmlAttribute(name = "escape")
            protected String escape;
            @XmlAttribute(name = "include-null")
            protected Boolean includeNull;
            @XmlAttribute(name = "url-escape")
            protected Boolean urlEscape;


            public String getName() {
                return name;
            }

            public void setName(String value) {
                this.name = value;
            }

            public String getCaption() {
                return caption;
            }

            public void setCaption(String value) {
                this.caption = value;
            }

            public String getExpression() {
                return expression;
            }

            public void setExpression(String value) {
                this.expression = value;
            }

            /**
             * Returns the wrapper Boolean, which is null when the attribute was absent; assigning
             * it to a primitive boolean then throws NullPointerException, unlike getters that fall
             * back to a default.
             */
            public Boolean isMultiSelect() {
                return multiSelect;
            }

            public void setMultiSelect(Boolean value) {
                this.multiSelect = value;
            }

            public String getDelimiter() {
                return delimiter;
            }

            public void setDelimiter(String value) {
                this.delimiter = value;
            }

            public String getEscape() {
                return escape;
            }

            public void setEscape(String value) {
                this.escape = value;
            }

            /**
             * Like isMultiSelect, returns null for a missing include-null attribute instead of a
             * default.
             */
            public Boolean isIncludeNull() {
                return includeNull;
            }

            public void setIncludeNull(Boolean value) {
                this.includeNull = value;
            }

            /**
             * Null when url-escape was not given; callers choose their own default.
             */
            public Boolean isUrlEscape() {
                return urlEscape;
            }

            public void setUrlEscape(Boolean value) {
                this.urlEscape = value;
            }

        }

    }


    // Data-source-level aliases element holding only the enabled flag.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Aliases {

        @XmlAttribute(name = "enabled")
        protected DataSourceYesNoST enabled;


        /**
         * A missing enabled attribute reads as DataSourceYesNoST.NO; only a stored value overrides
         * it, and the default is never written to the field.
         */
        public DataSourceYesNoST getEnabled() {
            if (enabled == null) {
                return DataSourceYesNoST.NO;
            } else {
                return enabled;
            }
        }

        public void setEnabled(DataSourceYesNoST value) {
            this.enabled = value;
        }

    }


    // Wrapper for the repeated calculated-member children.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "dataSourceCalculatedMemberG"
    })
    public static class CalculatedMembers {

        @XmlElement(name = "calculated-member", required = true)
        protected List<CalculatedMember> dataSourceCalculatedMemberG;

        // Lazily created live list; with no setter, callers edit it in place.
        public List<CalculatedMember> getDataSourceCalculatedMemberG() {
            if (dataSourceCalculatedMemberG == null) {
                dataSourceCalculatedMemberG = new ArrayList<CalculatedMember>();
            }
            return this.dataSourceCalculatedMemberG;
        }


        // Attributes-only element; everything about a calculated member is carried in the
        // attributes below.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class CalculatedMember {

            @XmlAttribute(name = "type")
            protected DataSourceCalculatedMemberTypeST type;
            @XmlAttribute(name = "name", required = true)
            protected String name;
            /**
             * Declared unsignedInt in the schema and held as Long because that range, 0 to
             * 4294967295, exceeds int; Long accepts negatives, which the schema type does not
             * allow.
             */
            @XmlAttribute(name = "solve-order")
            @XmlSchemaType(name = "unsignedInt")
            protected Long solveOrder;
            @XmlAttribute(name = "scope-isolation")
            protected Boolean scopeIsolation;
            @XmlAttribute(name = "formula")
            protected String formula;
            /**
             * A List<String> attribute is written as one whitespace-separated value, so parent="a
             * b" reads as two entries, "a" and "b", and no entry can itself contain a space.
             */
            @XmlAttribute(name = "parent")
            protected List<String> parent;
            @XmlAttribute(name = "field")
            protected String field;
            @XmlAttribute(name = "dialect")
            protected DataSourceDAXST dialect;
            @XmlAttribute(name = "from")
            protected String from;
            @XmlAttribute(name = "aggregation")
            protected AggTypeST aggregation;
            @XmlAttribute(name = "enabled")
            protected Boolean enabled;


            public DataSourceCalculatedMemberTypeST getType() {
                return type;
            }

            public void setType(DataSourceCalculatedMemberTypeST value) {
                this.type = value;
            }

            public String getName() {
                return name;
            }

            public void setName(String value) {
                this.name = value;
            }

            public Long getSolveOrder() {
                return solveOrder;
            }

            public void setSolveOrder(Long value) {
                this.solveOrder = value;
            }

            /**
             * Unlike Column.Calculation.isScopeIsolation, this returns the raw Boolean with no
             * default, so a missing attribute gives null.
             */
            public Boolean isScopeIsolation() {
                return scopeIsolation;
            }

            public void setScopeIsolation(Boolean value) {
                this.scopeIsolation = value;
            }

            public String getFormula() {
                return formula;
            }

            public void setFormula(String value) {
                this.formula = value;
            }

            /**
             * Returns the live token list behind the parent attribute, empty when the attribute
             * was absent.
             */
            public List<String> getParent() {
                if (parent == null) {
                    parent = new ArrayList<String>();
                }
                return this.parent;
            }

            public String getField() {
                return field;
            }

            public void setField(String value) {
                this.field = value;
            }

            public DataSourceDAXST getDialect() {
                return dialect;
            }

            public void setDialect(DataSourceDAXST value) {
                this.dialect = value;
            }

            public String getFrom() {
                return from;
            }

            public void setFrom(String value) {
                this.from = value;
            }

            public AggTypeST getAggregation() {
                return aggregation;
            }

            public void setAggregation(AggTypeST value) {
                this.aggregation = value;
            }

            public Boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(Boolean value) {
                this.enabled = value;
            }

        }

    }


    // propOrder fixes child order within a column: server-captions first, range last; reordering
    // this list changes output order only, not what is read.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "serverCaptions",
        "calculation",
        "utilityMembers",
        "aliases",
        "statisticalModel",
        "semanticValues",
        "desc",
        "members",
        "range"
    })
    public static class Column {

        @XmlElement(name = "server-captions")
        protected ServerCaptions serverCaptions;
        protected Calculation calculation;
        @XmlElement(name = "utility-members")
        protected UtilityMembers utilityMembers;
        // Resolves to Column.Aliases, the nested list of alias entries, not the outer
        // DataSourceCT.Aliases with its enabled flag, because the nested class shadows the outer
        // name inside Column.
        protected Aliases aliases;
        @XmlElement(name = "statistical-model")
        protected StatisticalModel statisticalModel;
        // A list of Column.SemanticValues, each tagged with its own semantic-role; the outer
        // DataSourceCT.SemanticValues is a different key/value type.
        @XmlElement(name = "semantic-values")
        protected List<SemanticValues> semanticValues;
        // Desc, Members and Range are qualified with Column to point at the nested types; the
        // outer DrillPath has its own Desc type of the same shape.
        protected Column.Desc desc;
        protected Column.Members members;
        protected Column.Range range;
        // Name, role, type and datatype are marked required in the schema only; each stays null
        // here when missing.
        @XmlAttribute(name = "name", required = true)
        protected String name;
        @XmlAttribute(name = "role", required = true)
        protected FieldRoleST role;
        @XmlAttribute(name = "default-role")
        protected FieldRoleST defaultRole;
        @XmlAttribute(name = "aggregation")
        protected AggTypeST aggregation;
        // Whitespace-separated list attribute: agg-param="1 2" reads as two entries.
        @XmlAttribute(name = "agg-param")
        protected List<String> aggParam;
        @XmlAttribute(name = "visual-totals")
        protected AggTypeST visualTotals;
        @XmlAttribute(name = "type", required = true)
        protected FieldTypeST type;
        @XmlAttribute(name = "default-type")
        protected FieldTypeST defaultType;
        @XmlAttribute(name = "datatype", required = true)
        protected DataTypeST datatype;
        @XmlAttribute(name = "datatype-customized")
        protected Boolean datatypeCustomized;
        @XmlAttribute(name = "user-datatype")
        protected DataTypeST userDatatype;
        @XmlAttribute(name = "default-format")
        protected String defaultFormat;
        @XmlAttribute(name = "caption")
        protected String caption;
        @XmlAttribute(name = "pivot")
        protected PivotStrategyST pivot;
        @XmlAttribute(name = "hidden")
        protected Boolean hidden;
        @XmlAttribute(name = "auto-hidden")
        protected Boolean autoHidden;
        @XmlAttribute(name = "layered")
        protected Boolean layered;
        @XmlAttribute(name = "is-adhoc-cluster")
        protected Boolean isAdhocCluster;
        // unsignedInt held as Long, as with CalculatedMember.solveOrder.
        @XmlAttribute(name = "fiscal-year-start")
        @XmlSchemaType(name = "unsignedInt")
        protected Long fiscalYearStart;
        @XmlAttribute(name = "semantic-role")
        protected String semanticRole;
        @XmlAttribute(name = "associated-user-geometry")
        protected String associatedUserGeometry;
        @XmlAttribute(name = "user-geometry-alias")
        protected String userGeometryAlias;
        // Boxed Integer so an absent alias-types-defined stays null instead of reading as 0.
        @XmlAttribute(name = "alias-types-defined")
        protected Integer aliasTypesDefined;
        @XmlAttribute(name = "alias-type")
        protected AliasTypeST aliasType;
        @XmlAttribute(name = "param-domain-type")
        protected DomainTypeST paramDomainType;
        // Whitespace-separated list of values in one attribute; an empty list is reached through
        // getValue, not a setter.
        @XmlAttribute(name = "value")
        protected List<String> value;
        @XmlAttribute(name = "alias")
        protected String alias;
        @XmlAttribute(name = "folder-name")
        protected String folderName;
        @XmlAttribute(name = "aggregate-role-from")
        protected String aggregateRoleFrom;
        // Collects every attribute of a column element not mapped to a field above; JAXB fills it
        // on read and writes its entries back on output, so unknown attributes survive a round
        // trip.
        @XmlAnyAttribute
        private java.util.Map<QName, String> otherAttributes = new HashMap<QName, String>();


        public ServerCaptions getServerCaptions() {
            return serverCaptions;
        }

        public void setServerCaptions(ServerCaptions value) {
            this.serverCaptions = value;
        }

        public Calculation getCalculation() {
            return calculation;
        }

        public void setCalculation(Calculation value) {
            this.calculation = value;
        }

        public UtilityMembers getUtilityMembers() {
            return utilityMembers;
        }

        public void setUtilityMembers(UtilityMembers value) {
            this.utilityMembers = value;
        }

        public Aliases getAliases() {
            return aliases;
        }

        public void setAliases(Aliases value) {
            this.aliases = value;
        }

        public StatisticalModel getStatisticalModel() {
            return statisticalModel;
        }

        public void setStatisticalModel(StatisticalModel value) {
            this.statisticalModel = value;
        }

        // Returns the live list of semantic-values children, created empty on first call.
        public List<SemanticValues> getSemanticValues() {
            if (semanticValues == null) {
                semanticValues = new ArrayList<SemanticValues>();
            }
            return this.semanticValues;
        }

        public Column.Desc getDesc() {
            return desc;
        }

        public void setDesc(Column.Desc value) {
            this.desc = value;
        }

        public Column.Members getMembers() {
            return members;
        }

        public void setMembers(Column.Members value) {
            this.members = value;
        }

        public Column.Range getRange() {
            return range;
        }

        public void setRange(Column.Range value) {
            this.range = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String value) {
            this.name = value;
        }

        public FieldRoleST getRole() {
            return role;
        }

        public void setRole(FieldRoleST value) {
            this.role = value;
        }

        public FieldRoleST getDefaultRole() {
            return defaultRole;
        }

        public void setDefaultRole(FieldRoleST value) {
            this.defaultRole = value;
        }

        public AggTypeST getAggregation() {
            return aggregation;
        }

        public void setAggregation(AggTypeST value) {
            this.aggregation = value;
        }

        // Lazily created token list behind agg-param.
        public List<String> getAggParam() {
            if (aggParam == null) {
                aggParam = new ArrayList<String>();
            }
            return this.aggParam;
        }

        public AggTypeST getVisualTotals() {
            return visualTotals;
        }

        public void setVisualTotals(AggTypeST value) {
            this.visualTotals = value;
        }

        public FieldTypeST getType() {
            return type;
        }

        public void setType(FieldTypeST value) {
            this.type = value;
        }

        public FieldTypeST getDefaultType() {
            return defaultType;
        }

        public void setDefaultType(FieldTypeST value) {
            this.defaultType = value;
        }

        public DataTypeST getDatatype() {
            return datatype;
        }

        public void setDatatype(DataTypeST value) {
            this.datatype = value;
        }

        // Missing datatype-customized counts as false; the stored field stays null, so the
        // attribute is still omitted on output.
        public boolean isDatatypeCustomized() {
            if (datatypeCustomized == null) {
                return false;
            } else {
                return datatypeCustomized;
            }
        }

        public void setDatatypeCustomized(Boolean value) {
            this.datatypeCustomized = value;
        }

        public DataTypeST getUserDatatype() {
            return userDatatype;
        }

        public void setUserDatatype(DataTypeST value) {
            this.userDatatype = value;
        }

        public String getDefaultFormat() {
            return defaultFormat;
        }

        public void setDefaultFormat(String value) {
            this.defaultFormat = value;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String value) {
            this.caption = value;
        }

        public PivotStrategyST getPivot() {
            return pivot;
        }

        public void setPivot(PivotStrategyST value) {
            this.pivot = value;
        }

        // Missing hidden reads as false; setHidden(null) returns the column to that default
        // without writing the attribute.
        public boolean isHidden() {
            if (hidden == null) {
                return false;
            } else {
                return hidden;
            }
        }

        public void setHidden(Boolean value) {
            this.hidden = value;
        }

        // Same absent-means-false rule as isHidden, applied to auto-hidden.
        public boolean isAutoHidden() {
            if (autoHidden == null) {
                return false;
            } else {
                return autoHidden;
            }
        }

        public void setAutoHidden(Boolean value) {
            this.autoHidden = value;
        }

        // Absent layered attribute reads as false.
        public boolean isLayered() {
            if (layered == null) {
                return false;
            } else {
                return layered;
            }
        }

        public void setLayered(Boolean value) {
            this.layered = value;
        }

        // The doubled Is comes from the attribute name is-adhoc-cluster; absent reads as false.
        public boolean isIsAdhocCluster() {
            if (isAdhocCluster == null) {
                return false;
            } else {
                return isAdhocCluster;
            }
        }

        public void setIsAdhocCluster(Boolean value) {
            this.isAdhocCluster = value;
        }

        public Long getFiscalYearStart() {
            return fiscalYearStart;
        }

        public void setFiscalYearStart(Long value) {
            this.fiscalYearStart = value;
        }

        public String getSemanticRole() {
            return semanticRole;
        }

        public void setSemanticRole(String value) {
            this.semanticRole = value;
        }

        public String getAssociatedUserGeometry() {
            return associatedUserGeometry;
        }

        public void setAssociatedUserGeometry(String value) {
            this.associatedUserGeometry = value;
        }

        public String getUserGeometryAlias() {
            return userGeometryAlias;
        }

        public void setUserGeometryAlias(String value) {
            this.userGeometryAlias = value;
        }

        public Integer getAliasTypesDefined() {
            return aliasTypesDefined;
        }

        public void setAliasTypesDefined(Integer value) {
            this.aliasTypesDefined = value;
        }

        public AliasTypeST getAliasType() {
            return aliasType;
        }

        public void setAliasType(AliasTypeST value) {
            this.aliasType = value;
        }

        public DomainTypeST getParamDomainType() {
            return paramDomainType;
        }

        public void setParamDomainType(DomainTypeST value) {
            this.paramDomainType = value;
        }

        // Live token list for the value attribute; value="x y" yields ["x", "y"].
        public List<String> getValue() {
            if (value == null) {
                value = new ArrayList<String>();
            }
            return this.value;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String value) {
            this.alias = value;
        }

        public String getFolderName() {
            return folderName;
        }

        public void setFolderName(String value) {
            this.folderName = value;
        }

        public String getAggregateRoleFrom() {
            return aggregateRoleFrom;
        }

        public void setAggregateRoleFrom(String value) {
            this.aggregateRoleFrom = value;
        }

        // Returns the live map, not a copy; putting new QName("extra") mapped to "1" makes the
        // next marshal write extra="1" on this column, and removing a key drops that attribute.
        public java.util.Map<QName, String> getOtherAttributes() {
            return otherAttributes;
        }


        // Column-level aliases: a list of alias entries, distinct from the outer
        // DataSourceCT.Aliases.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "alias"
        })
        public static class Aliases {

            // Unannotated, so each entry maps to a repeated alias element.
            protected List<MemberPropertyWithStringValueCT> alias;

            // Creates the list on first call and returns it live; never returns null.
            public List<MemberPropertyWithStringValueCT> getAlias() {
                if (alias == null) {
                    alias = new ArrayList<MemberPropertyWithStringValueCT>();
                }
                return this.alias;
            }

        }


        // Calculation holding an optional table calculation, repeated bins and attributes
        // describing the formula.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "tableCalc",
            "bin"
        })
        public static class Calculation {

            // Reuses ColumnInstance.TableCalc, so a table calculation has the same shape whether
            // it sits under a column's calculation or inside a column instance's mixed content.
            @XmlElement(name = "table-calc")
            protected ColumnInstance.TableCalc tableCalc;
            // Unannotated, so each bin is one bin element; the list is reached only through
            // getBin.
            protected List<Column.Calculation.Bin> bin;
            // The XML attribute is class, a reserved word in Java, so the field is named clazz.
            @XmlAttribute(name = "class", required = true)
            protected DataSourceCalculationTypeST clazz;
            @XmlAttribute(name = "formula")
            protected String formula;
            @XmlAttribute(name = "scope-isolation")
            protected Boolean scopeIsolation;
            // Held as text here, unlike CalculatedMember's Long solveOrder, so no numeric range
            // applies on read.
            @XmlAttribute(name = "solve-order")
            protected String solveOrder;
            @XmlAttribute(name = "peg")
            protected String peg;
            // Boxed Integer so that no decimals attribute stays null instead of reading as 0.
            @XmlAttribute(name = "decimals")
            protected Integer decimals;
            @XmlAttribute(name = "size-parameter")
            protected String sizeParameter;
            @XmlAttribute(name = "size")
            protected String size;
            @XmlAttribute(name = "new-bin")
            protected Boolean newBin;
            @XmlAttribute(name = "column")
            protected String column;
            // The XML attribute is default, a reserved word in Java, hence the leading underscore;
            // the value is a whitespace-separated token list.
            @XmlAttribute(name = "default")
            protected List<String> _default;


            public ColumnInstance.TableCalc getTableCalc() {
                return tableCalc;
            }

            public void setTableCalc(ColumnInstance.TableCalc value) {
                this.tableCalc = value;
            }

            // Lazily created live list of bins.
            public List<Column.Calculation.Bin> getBin() {
                if (bin == null) {
                    bin = new ArrayList<Column.Calculation.Bin>();
                }
                return this.bin;
            }

            public DataSourceCalculationTypeST getClazz() {
                return clazz;
            }

            public void setClazz(DataSourceCalculationTypeST value) {
                this.clazz = value;
            }

            public String getFormula() {
                return formula;
            }

            public void setFormula(String value) {
                this.formula = value;
            }

            // Defaults to true when scope-isolation is missing, the opposite of most boolean
            // getters in this class, which default to false.
            public boolean isScopeIsolation() {
                if (scopeIsolation == null) {
                    return true;
                } else {
                    return scopeIsolation;
                }
            }

            public void setScopeIsolation(Boolean value) {
                this.scopeIsolation = value;
            }

            public String getSolveOrder() {
                return solveOrder;
            }

            public void setSolveOrder(String value) {
                this.solveOrder = value;
            }

            public String getPeg() {
                return peg;
            }

            public void setPeg(String value) {
                this.peg = value;
            }

            public Integer getDecimals() {
                return decimals;
            }

            public void setDecimals(Integer value) {
                this.decimals = value;
            }

            public String getSizeParameter() {
                return sizeParameter;
            }

            public void setSizeParameter(String value) {
                this.sizeParameter = value;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String value) {
                this.size = value;
            }

            // A missing new-bin attribute reads as false.
            public boolean isNewBin() {
                if (newBin == null) {
                    return false;
                } else {
                    return newBin;
                }
            }

            public void setNewBin(Boolean value) {
                this.newBin = value;
            }

            public String getColumn() {
                return column;
            }

            public void setColumn(String value) {
                this.column = value;
            }

            // Live token list for the default attribute; absent gives an empty list.
            public List<String> getDefault() {
                if (_default == null) {
                    _default = new ArrayList<String>();
                }
                return this._default;
            }


            // A bin holds repeated value elements plus an optional default-name flag.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "value"
            })
            public static class Bin {

                // Each entry is a JAXBElement wrapping one value element whose content is itself a
                // list of tokens, so <value>a b</value> becomes one entry whose getValue() is
                // ["a", "b"]; the wrapper keeps the element name alongside the data.
                @XmlElementRef(name = "value", type = JAXBElement.class, required = false)
                protected List<JAXBElement<List<String>>> value;
                @XmlAttribute(name = "default-name")
                protected Boolean defaultName;


                // Returns the live wrapper list; to add a value, the caller builds a JAXBElement
                // with the value element's name and a List<String>.
                public List<JAXBElement<List<String>>> getValue() {
                    if (value == null) {
                        value = new ArrayList<JAXBElement<List<String>>>();
                    }
                    return this.value;
                }

                // Nullable; absent default-name gives null.
                public Boolean isDefaultName() {
                    return defaultName;
                }

                public void setDefaultName(Boolean value) {
                    this.defaultName = value;
                }

            }

        }


        // Description wrapper whose one required child is formatted text borrowed from the style
        // format type.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "formattedText"
        })
        public static class Desc {

            // Uses the same FormattedText class as style formats, so descriptions and style rules
            // share the run-based text model.
            @XmlElement(name = "formatted-text", required = true)
            protected Style.StyleRule.Format.FormattedText formattedText;


            public Style.StyleRule.Format.FormattedText getFormattedText() {
                return formattedText;
            }

            public void setFormattedText(Style.StyleRule.Format.FormattedText value) {
                this.formattedText = value;
            }

        }


        // Member list wrapper; each child pairs a value with an optional alias.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "member"
        })
        public static class Members {

            protected List<Column.Members.Member> member;

            // Lazily created live list of member entries.
            public List<Column.Members.Member> getMember() {
                if (member == null) {
                    member = new ArrayList<Column.Members.Member>();
                }
                return this.member;
            }


            // One member: its value tokens plus an optional display alias.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Member {

                /**
                 * Required list attribute; value="a b" yields two tokens, and an empty list is
                 * what a missing attribute reads as.
                 */
                @XmlAttribute(name = "value", required = true)
                protected List<String> value;
                @XmlAttribute(name = "alias")
                protected String alias;


                public List<String> getValue() {
                    if (value == null) {
                        value = new ArrayList<String>();
                    }
                    return this.value;
                }

                public String getAlias() {
                    return alias;
                }

                public void setAlias(String value) {
                    this.alias = value;
                }

            }

        }


        // Attributes-only range element for a column, with bounds kept as token lists rather than
        // numbers.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Range {

            /**
             * min, max and granularity are whitespace-separated token lists, held as text with no
             * numeric parsing here.
             */
            @XmlAttribute(name = "min")
            protected List<String> min;
            @XmlAttribute(name = "max")
            protected List<String> max;
            @XmlAttribute(name = "granularity")
            protected List<String> granularity;
            @XmlAttribute(name = "period-type")
            protected PeriodTypeST periodType;


            /**
             * Returns the live min token list, empty if min was absent.
             */
            public List<String> getMin() {
                if (min == null) {
                    min = new ArrayList<String>();
                }
                return this.min;
            }

            public List<String> getMax() {
                if (max == null) {
                    max = new ArrayList<String>();
                }
                return this.max;
            }

            public List<String> getGranularity() {
                if (granularity == null) {
                    granularity = new ArrayList<String>();
                }
                return this.granularity;
            }

            public PeriodTypeST getPeriodType() {
                return periodType;
            }

            public void setPeriodType(PeriodTypeST value) {
                this.periodType = value;
            }

        }


        // Column-level semantic values: one required semantic-role plus a list of semantic-value
        // entries.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "semanticValue"
        })
        public static class SemanticValues {

            // Repeated semantic-value elements, each a MemberPropertyCT.
            @XmlElement(name = "semantic-value")
            protected List<MemberPropertyCT> semanticValue;
            @XmlAttribute(name = "semantic-role", required = true)
            protected String semanticRole;

            public List<MemberPropertyCT> getSemanticValue() {
                if (semanticValue == null) {
                    semanticValue = new ArrayList<MemberPropertyCT>();
                }
                return this.semanticValue;
            }

            public String getSemanticRole() {
                return semanticRole;
            }
            public void setSemanticRole(String value) {
                this.semanticRole = value;
            }

        }


        // Wrapper listing the captions of a column by locale.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "caption"
        })
        public static class ServerCaptions {

            // With no name given, the element name defaults to caption; required asks for at least
            // one in the derived schema.
            @XmlElement(required = true)
            protected List<Column.ServerCaptions.Caption> caption;

            // Live list of localized captions, created on first use.
            public List<Column.ServerCaptions.Caption> getCaption() {
                if (caption == null) {
                    caption = new ArrayList<Column.ServerCaptions.Caption>();
                }
                return this.caption;
            }


            // One caption element: its text content and a required locale attribute.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "content"
            })
            public static class Caption {

                // @XmlValue maps the element's text content, so <caption
                // locale="x">Sales</caption> gives content "Sales".
                @XmlValue
                protected String content;
                @XmlAttribute(name = "locale", required = true)
                protected String locale;


                public String getContent() {
                    return content;
                }

                public void setContent(String value) {
                    this.content = value;
                }

                public String getLocale() {
                    return locale;
                }

                public void setLocale(String value) {
                    this.locale = value;
                }

            }

        }


        // Statistical model attached to a column: a specification, a summary and a required class
        // attribute.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "modelSpecification",
            "modelSummary"
        })
        public static class StatisticalModel {

            // Both children are required in the schema; each stays null here when its element is
            // missing.
            @XmlElement(name = "model-specification", required = true)
            protected ModelSpecification modelSpecification;
            @XmlElement(name = "model-summary", required = true)
            protected ModelSummary modelSummary;
            // XML attribute class, stored as clazz because class is reserved in Java.
            @XmlAttribute(name = "class", required = true)
            protected StatisticalModelClassST clazz;


            public ModelSpecification getModelSpecification() {
                return modelSpecification;
            }

            public void setModelSpecification(ModelSpecification value) {
                this.modelSpecification = value;
            }

            public ModelSummary getModelSummary() {
                return modelSummary;
            }

            public void setModelSummary(ModelSummary value) {
                this.modelSummary = value;
            }

            public StatisticalModelClassST getClazz() {
                return clazz;
            }

            public void setClazz(StatisticalModelClassST value) {
                this.clazz = value;
            }


            // Specification holding the analysis-fields child.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "analysisFields"
            })
            public static class ModelSpecification {

                @XmlElement(name = "analysis-fields", required = true)
                protected FieldsCT analysisFields;


                public FieldsCT getAnalysisFields() {
                    return analysisFields;
                }

                public void setAnalysisFields(FieldsCT value) {
                    this.analysisFields = value;
                }

            }


            // Summary of a clustering run: optional clusters and anova children plus counts and
            // sums-of-squares attributes.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "clusters",
                "anova"
            })
            public static class ModelSummary {

                // Fully qualified nested types, since Clusters and Anova are declared inside
                // ModelSummary.
                protected Column.StatisticalModel.ModelSummary.Clusters clusters;
                protected Column.StatisticalModel.ModelSummary.Anova anova;
                // Boxed Integer counts stay null when absent, while numDesiredClusters below is
                // primitive.
                @XmlAttribute(name = "num-rows")
                protected Integer numRows;
                @XmlAttribute(name = "num-cols")
                protected Integer numCols;
                // Primitive int: a missing num-desired-clusters reads as 0 and the attribute is
                // written on every marshal.
                @XmlAttribute(name = "num-desired-clusters", required = true)
                protected int numDesiredClusters;
                @XmlAttribute(name = "num-clusters")
                protected Integer numClusters;
                @XmlAttribute(name = "num-outliers")
                protected Integer numOutliers;
                @XmlAttribute(name = "num-not-clustered")
                protected Integer numNotClustered;
                // Sums of squares are kept as strings, so the digits read are preserved exactly
                // and no floating-point rounding happens in this class.
                @XmlAttribute(name = "between-group-sum-of-squared")
                protected String betweenGroupSumOfSquared;
                @XmlAttribute(name = "within-group-sum-of-squares")
                protected String withinGroupSumOfSquares;
                @XmlAttribute(name = "total-sum-of-squares")
                protected String totalSumOfSquares;
                // Nullable Boolean with no default in its getter.
                @XmlAttribute(name = "estimate-nulls")
                protected Boolean estimateNulls;
                // Enum-typed scaling attribute.
                @XmlAttribute(name = "scaling")
                protected DataScalingST scaling;


                public Column.StatisticalModel.ModelSummary.Clusters getClusters() {
                    return clusters;
                }

                public void setClusters(Column.StatisticalModel.ModelSummary.Clusters value) {
                    this.clusters = value;
                }

                public Column.StatisticalModel.ModelSummary.Anova getAnova() {
                    return anova;
                }

                public void setAnova(Column.StatisticalModel.ModelSummary.Anova value) {
                    this.anova = value;
                }

                public Integer getNumRows() {
                    return numRows;
                }

                public void setNumRows(Integer value) {
                    this.numRows = value;
                }

                public Integer getNumCols() {
                    return numCols;
                }

                public void setNumCols(Integer value) {
                    this.numCols = value;
                }

                // Returns the primitive value; 0 can mean either an explicit zero or a missing
                // attribute.
                public int getNumDesiredClusters() {
                    return numDesiredClusters;
                }

                public void setNumDesiredClusters(int value) {
                    this.numDesiredClusters = value;
                }

                public Integer getNumClusters() {
                    return numClusters;
                }

                public void setNumClusters(Integer value) {
                    this.numClusters = value;
                }

                public Integer getNumOutliers() {
                    return numOutliers;
                }

                public void setNumOutliers(Integer value) {
                    this.numOutliers = value;
                }

                public Integer getNumNotClustered() {
                    return numNotClustered;
                }

                public void setNumNotClustered(Integer value) {
                    this.numNotClustered = value;
                }

                public String getBetweenGroupSumOfSquared() {
                    return betweenGroupSumOfSquared;
                }

                public void setBetweenGroupSumOfSquared(String value) {
                    this.betweenGroupSumOfSquared = value;
                }

                public String getWithinGroupSumOfSquares() {
                    return withinGroupSumOfSquares;
                }

                public void setWithinGroupSumOfSquares(String value) {
                    this.withinGroupSumOfSquares = value;
                }

                public String getTotalSumOfSquares() {
                    return totalSumOfSquares;
                }

                public void setTotalSumOfSquares(String value) {
                    this.totalSumOfSquares = value;
                }

                public Boolean isEstimateNulls() {
                    return estimateNulls;
                }

                public void setEstimateNulls(Boolean value) {
                    this.estimateNulls = value;
                }

                public DataScalingST getScaling() {
                    return scaling;
                }

                public void setScaling(DataScalingST value) {
                    this.scaling = value;
                }


                // ANOVA results, one derived-column entry per analysed column.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "derivedcolumn"
                })
                public static class Anova {

                    protected List<Column.StatisticalModel.ModelSummary.Anova.Derivedcolumn> derivedcolumn;

                    // Lazily created live list of ANOVA rows.
                    public List<Column.StatisticalModel.ModelSummary.Anova.Derivedcolumn> getDerivedcolumn() {
                        if (derivedcolumn == null) {
                            derivedcolumn = new ArrayList<Column.StatisticalModel.ModelSummary.Anova.Derivedcolumn>();
                        }
                        return this.derivedcolumn;
                    }


                    // One ANOVA row: degrees of freedom as int, sums of squares, mean squares, F
                    // statistic and p-value as text.
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class Derivedcolumn {

                        /**
                         * Primitive int degrees of freedom: missing reads as 0 and is always
                         * written.
                         */
                        @XmlAttribute(name = "cluster-df", required = true)
                        protected int clusterDf;
                        @XmlAttribute(name = "cluster-ss", required = true)
                        protected String clusterSs;
                        @XmlAttribute(name = "cluster-ms", required = true)
                        protected String clusterMs;
                        @XmlAttribute(name = "error-df", required = true)
                        protected int errorDf;
                        @XmlAttribute(name = "error-ss", required = true)
                        protected String errorSs;
                        @XmlAttribute(name = "error-ms", required = true)
                        protected String errorMs;
                        /**
                         * F statistic and p-value stay strings, so values are reproduced as
                         * written.
                         */
                        @XmlAttribute(name = "f-statistic", required = true)
                        protected String fStatistic;
                        @XmlAttribute(name = "p-value", required = true)
                        protected String pValue;


                        public int getClusterDf() {
                            return clusterDf;
                        }

                        public void setClusterDf(int value) {
                            this.clusterDf = value;
                        }

                        public String getClusterSs() {
                            return clusterSs;
                        }

                        public void setClusterSs(String value) {
                            this.clusterSs = value;
                        }

                        public String getClusterMs() {
                            return clusterMs;
                        }

                        public void setClusterMs(String value) {
                            this.clusterMs = value;
                        }

                        public int getErrorDf() {
                            return errorDf;
                        }

                        public void setErrorDf(int value) {
                            this.errorDf = value;
                        }

                        public String getErrorSs() {
                            return errorSs;
                        }

                        public void setErrorSs(String value) {
                            this.errorSs = value;
                        }

                        public String getErrorMs() {
                            return errorMs;
                        }

                        public void setErrorMs(String value) {
                            this.errorMs = value;
                        }

                        /**
                         * The capital F follows the field name fStatistic; it returns the stored
                         * text unchanged.
                         */
                        public String getFStatistic() {
                            return fStatistic;
                        }

                        public void setFStatistic(String value) {
                            this.fStatistic = value;
                        }

                        public String getPValue() {
                            return pValue;
                        }

                        public void setPValue(String value) {
                            this.pValue = value;
                        }

                    }

                }


                // Wrapper for the repeated cluster elements.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "statisticalModelClusterG"
                })
                public static class Clusters {

                    @XmlElement(name = "cluster")
                    protected List<Column.StatisticalModel.ModelSummary.Clusters.Cluster> statisticalModelClusterG;

                    // Live list of clusters, created empty on first call.
                    public List<Column.StatisticalModel.ModelSummary.Clusters.Cluster> getStatisticalModelClusterG() {
                        if (statisticalModelClusterG == null) {
                            statisticalModelClusterG = new ArrayList<Column.StatisticalModel.ModelSummary.Clusters.Cluster>();
                        }
                        return this.statisticalModelClusterG;
                    }


                    // One cluster: its size, an outlier cutoff and per-column statistics.
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {
                        "derivedcolumn"
                    })
                    public static class Cluster {

                        protected List<Column.StatisticalModel.ModelSummary.Clusters.Cluster.Derivedcolumn> derivedcolumn;
                        // Primitive int: a missing size reads as 0.
                        @XmlAttribute(name = "size", required = true)
                        protected int size;
                        @XmlAttribute(name = "outlier-cutoff", required = true)
                        protected String outlierCutoff;

                        // Live list of per-column mean and standard deviation entries for this
                        // cluster.
                        public List<Column.StatisticalModel.ModelSummary.Clusters.Cluster.Derivedcolumn> getDerivedcolumn() {
                            if (derivedcolumn == null) {
                                derivedcolumn = new ArrayList<Column.StatisticalModel.ModelSummary.Clusters.Cluster.Derivedcolumn>();
                            }
                            return this.derivedcolumn;
                        }

                        public int getSize() {
                            return size;
                        }

                        public void setSize(int value) {
                            this.size = value;
                        }

                        public String getOutlierCutoff() {
                            return outlierCutoff;
                        }

                        public void setOutlierCutoff(String value) {
                            this.outlierCutoff = value;
                        }


                        // Mean and standard deviation of one column within a cluster, both kept as
                        // text.
                        @XmlAccessorType(XmlAccessType.FIELD)
                        @XmlType(name = "")
                        public static class Derivedcolumn {

                            @XmlAttribute(name = "mean", required = true)
                            protected String mean;
                            @XmlAttribute(name = "std-dev", required = true)
                            protected String stdDev;


                            public String getMean() {
                                return mean;
                            }

                            public void setMean(String value) {
                                this.mean = value;
                            }

                            public String getStdDev() {
                                return stdDev;
                            }

                            public void setStdDev(String value) {
                                this.stdDev = value;
                            }

                        }

                    }

                }

            }

        }


        // Wrapper with exactly one utility-member child, held as a single field rather than a
        // list.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "utilityMember"
        })
        public static class UtilityMembers {

            @XmlElement(name = "utility-member", required = true)
            protected Column.UtilityMembers.UtilityMember utilityMember;


            // Returns the single child, or null when the element was absent.
            public Column.UtilityMembers.UtilityMember getUtilityMember() {
                return utilityMember;
            }

            public void setUtilityMember(Column.UtilityMembers.UtilityMember value) {
                this.utilityMember = value;
            }


            // Utility member: a required level name and a required default-member token list.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class UtilityMember {

                @XmlAttribute(name = "level", required = true)
                protected String level;
                /**
                 * Whitespace-separated list attribute; default-member="a b" reads as two tokens.
                 */
                @XmlAttribute(name = "default-member", required = true)
                protected List<String> defaultMember;


                public String getLevel() {
                    return level;
                }

                public void setLevel(String value) {
                    this.level = value;
                }

                /**
                 * Live token list, empty when default-member was not given.
                 */
                public List<String> getDefaultMember() {
                    if (defaultMember == null) {
                        defaultMember = new ArrayList<String>();
                    }
                    return this.defaultMember;
                }

            }

        }

    }


    // Column instance whose child elements are kept as mixed content instead of typed fields.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "content"
    })
    public static class ColumnInstance {

        // @XmlMixed together with these element refs keeps children and text in document order:
        // text pieces, including whitespace between elements, arrive as String entries, and
        // utility-members, aliases and table-calc elements arrive as JAXBElement wrappers.
        @XmlElementRefs({
            @XmlElementRef(name = "utility-members", type = JAXBElement.class, required = false),
            @XmlElementRef(name = "aliases", type = JAXBElement.class, required = false),
            @XmlElementRef(name = "table-calc", type = JAXBElement.class, required = false)
        })
        @XmlMixed
        protected List<Serializable> content;
        // Name, column, type, pivot and derivation are required in the schema only; missing ones
        // stay null.
        @XmlAttribute(name = "name", required = true)
        protected String name;
        @XmlAttribute(name = "column", required = true)
        protected String column;
        @XmlAttribute(name = "type", required = true)
        protected FieldTypeST type;
        @XmlAttribute(name = "pivot", required = true)
        protected PivotStrategyST pivot;
        @XmlAttribute(name = "derivation", required = true)
        protected AggTypeST derivation;
        @XmlAttribute(name = "forecast-column-type")
        protected String forecastColumnType;
        @XmlAttribute(name = "forecast-column-base")
        protected String forecastColumnBase;
        @XmlAttribute(name = "is-adhoc-cluster")
        protected Boolean isAdhocCluster;
        @XmlAttribute(name = "aggregation-param")
        protected String aggregationParam;
        @XmlAttribute(name = "visual-totals")
        protected String visualTotals;


        // Returns the live mixed list. To find a table calculation, scan for a JAXBElement whose
        // getName().getLocalPart() is "table-calc" and take getValue(); String entries are text
        // and must be skipped or preserved.
        public List<Serializable> getContent() {
            if (content == null) {
                content = new ArrayList<Serializable>();
            }
            return this.content;
        }

        public String getName() {
            return name;
        }

        public void setName(String value) {
            this.name = value;
        }

        public String getColumn() {
            return column;
        }

        public void setColumn(String value) {
            this.column = value;
        }

        public FieldTypeST getType() {
            return type;
        }

        public void setType(FieldTypeST value) {
            this.type = value;
        }

        public PivotStrategyST getPivot() {
            return pivot;
        }

        public void setPivot(PivotStrategyST value) {
            this.pivot = value;
        }

        public AggTypeST getDerivation() {
            return derivation;
        }

        public void setDerivation(AggTypeST value) {
            this.derivation = value;
        }

        public String getForecastColumnType() {
            return forecastColumnType;
        }

        public void setForecastColumnType(String value) {
            this.forecastColumnType = value;
        }

        public String getForecastColumnBase() {
            return forecastColumnBase;
        }

        public void setForecastColumnBase(String value) {
            this.forecastColumnBase = value;
        }

        // Missing is-adhoc-cluster reads as false.
        public boolean isIsAdhocCluster() {
            if (isAdhocCluster == null) {
                return false;
            } else {
                return isAdhocCluster;
            }
        }

        public void setIsAdhocCluster(Boolean value) {
            this.isAdhocCluster = value;
        }

        public String getAggregationParam() {
            return aggregationParam;
        }

        public void setAggregationParam(String value) {
            this.aggregationParam = value;
        }

        public String getVisualTotals() {
            return visualTotals;
        }

        public void setVisualTotals(String value) {
            this.visualTotals = value;
        }


        // Table calculation: ordering fields, an optional sort and address, and attributes naming
        // its type and options.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "order",
            "sort",
            "address"
        })
        public static class TableCalc {

            // Unannotated list of order elements, each naming one field.
            protected List<ColumnInstance.TableCalc.Order> order;
            protected ColumnInstance.TableCalc.Sort sort;
            protected ColumnInstance.TableCalc.Address address;
            @XmlAttribute(name = "field")
            protected String field;
            // Required ordering type, left null here if absent.
            @XmlAttribute(name = "ordering-type", required = true)
            protected TableCalcOrderingTypeST orderingType;
            @XmlAttribute(name = "ordering-field")
            protected String orderingField;
            @XmlAttribute(name = "level-break")
            protected String levelBreak;
            @XmlAttribute(name = "level-address")
            protected String levelAddress;
            @XmlAttribute(name = "aggregation")
            protected AggTypeST aggregation;
            @XmlAttribute(name = "type")
            protected TableCalcTypeST type;
            // from and to are whitespace-separated token lists.
            @XmlAttribute(name = "from")
            protected List<String> from;
            @XmlAttribute(name = "to")
            protected List<String> to;
            @XmlAttribute(name = "window-options")
            protected TCSpecWindowOptionsST windowOptions;
            @XmlAttribute(name = "diff-options")
            protected String diffOptions;
            @XmlAttribute(name = "pcttotal-options")
            protected String pcttotalOptions;
            @XmlAttribute(name = "rank-options")
            protected String rankOptions;
            @XmlAttribute(name = "tc-options")
            protected String tcOptions;


            // Live list of ordering entries; order in the list is order on output.
            public List<ColumnInstance.TableCalc.Order> getOrder() {
                if (order == null) {
                    order = new ArrayList<ColumnInstance.TableCalc.Order>();
                }
                return this.order;
            }

            public ColumnInstance.TableCalc.Sort getSort() {
                return sort;
            }

            public void setSort(ColumnInstance.TableCalc.Sort value) {
                this.sort = value;
            }

            public ColumnInstance.TableCalc.Address getAddress() {
                return address;
            }

            public void setAddress(ColumnInstance.TableCalc.Address value) {
                this.address = value;
            }

            public String getField() {
                return field;
            }

            public void setField(String value) {
                this.field = value;
            }

            public TableCalcOrderingTypeST getOrderingType() {
                return orderingType;
            }

            public void setOrderingType(TableCalcOrderingTypeST value) {
                this.orderingType = value;
            }

            public String getOrderingField() {
                return orderingField;
            }

            public void setOrderingField(String value) {
                this.orderingField = value;
            }

            public String getLevelBreak() {
                return levelBreak;
            }

            public void setLevelBreak(String value) {
                this.levelBreak = value;
            }

            public String getLevelAddress() {
                return levelAddress;
            }

            public void setLevelAddress(String value) {
                this.levelAddress = value;
            }

            public AggTypeST getAggregation() {
                return aggregation;
            }

            public void setAggregation(AggTypeST value) {
                this.aggregation = value;
            }

            public TableCalcTypeST getType() {
                return type;
            }

            public void setType(TableCalcTypeST value) {
                this.type = value;
            }

            // Live from token list, empty when absent.
            public List<String> getFrom() {
                if (from == null) {
                    from = new ArrayList<String>();
                }
                return this.from;
            }

            public List<String> getTo() {
                if (to == null) {
                    to = new ArrayList<String>();
                }
                return this.to;
            }

            public TCSpecWindowOptionsST getWindowOptions() {
                return windowOptions;
            }

            public void setWindowOptions(TCSpecWindowOptionsST value) {
                this.windowOptions = value;
            }

            public String getDiffOptions() {
                return diffOptions;
            }

            public void setDiffOptions(String value) {
                this.diffOptions = value;
            }

            public String getPcttotalOptions() {
                return pcttotalOptions;
            }

            public void setPcttotalOptions(String value) {
                this.pcttotalOptions = value;
            }

            public String getRankOptions() {
                return rankOptions;
            }

            public void setRankOptions(String value) {
                this.rankOptions = value;
            }

            public String getTcOptions() {
                return tcOptions;
            }

            public void setTcOptions(String value) {
                this.tcOptions = value;
            }


            // Address holding repeated value elements, each wrapped like Bin values.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "value"
            })
            public static class Address {

                // Each JAXBElement wraps one value element whose text splits into tokens.
                @XmlElementRef(name = "value", type = JAXBElement.class, required = false)
                protected List<JAXBElement<List<String>>> value;


                // Lazily created wrapper list, never null.
                public List<JAXBElement<List<String>>> getValue() {
                    if (value == null) {
                        value = new ArrayList<JAXBElement<List<String>>>();
                    }
                    return this.value;
                }

            }


            // One ordering entry; its optional field attribute names the field.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Order {

                @XmlAttribute(name = "field")
                protected String field;


                public String getField() {
                    return field;
                }

                public void setField(String value) {
                    this.field = value;
                }

            }


            // Sort for a table calculation: which value to use and a direction, both required.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Sort {

                @XmlAttribute(name = "using", required = true)
                protected String using;
                @XmlAttribute(name = "direction", required = true)
                protected SortDirectionST direction;


                public String getUsing() {
                    return using;
                }

                public void setUsing(String value) {
                    this.using = value;
                }

                public SortDirectionST getDirection() {
                    return direction;
                }

                public void setDirection(SortDirectionST value) {
                    this.direction = value;
                }

            }

        }

    }


    // Dependency group: a datasource name plus its columns and column instances, in one ordered
    // list.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "columnOrColumnInstance"
    })
    public static class DatasourceDependencies {

        // @XmlElements makes this a choice: a Column instance is written as column and a
        // ColumnInstance as column-instance; only these two classes have element names here.
        @XmlElements({
            @XmlElement(name = "column", type = Column.class),
            @XmlElement(name = "column-instance", type = ColumnInstance.class)
        })
        protected List<Object> columnOrColumnInstance;
        @XmlAttribute(name = "datasource")
        protected String datasource;


        // Live heterogeneous list; callers test each entry with instanceof Column or
        // ColumnInstance before casting.
        public List<Object> getColumnOrColumnInstance() {
            if (columnOrColumnInstance == null) {
                columnOrColumnInstance = new ArrayList<Object>();
            }
            return this.columnOrColumnInstance;
        }

        public String getDatasource() {
            return datasource;
        }

        public void setDatasource(String value) {
            this.datasource = value;
        }

    }


    // Date options element; both values are stored as text.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DateOptions {

        /**
         * Start of week and fiscal year start are kept as strings; unlike Column.fiscalYearStart,
         * no numeric type is applied.
         */
        @XmlAttribute(name = "start-of-week")
        protected String startOfWeek;
        @XmlAttribute(name = "fiscal-year-start")
        protected String fiscalYearStart;


        public String getStartOfWeek() {
            return startOfWeek;
        }

        public void setStartOfWeek(String value) {
            this.startOfWeek = value;
        }

        public String getFiscalYearStart() {
            return fiscalYearStart;
        }

        public void setFiscalYearStart(String value) {
            this.fiscalYearStart = value;
        }

    }


    // Default sorts wrapper holding repeated sort elements.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "sortG"
    })
    public static class DefaultSorts {

        // Required in the derived schema; an empty list still marshals as a default-sorts element
        // with no sort children.
        @XmlElement(name = "sort", required = true)
        protected List<DataSourceCT.DefaultSorts.Sort> sortG;

        // Live list of sorts, created on first call.
        public List<DataSourceCT.DefaultSorts.Sort> getSortG() {
            if (sortG == null) {
                sortG = new ArrayList<DataSourceCT.DefaultSorts.Sort>();
            }
            return this.sortG;
        }


        // One default sort: optional group filters and a dictionary, plus column, direction and
        // class attributes.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "setFunctionG",
            "dictionary"
        })
        public static class Sort {

            // Repeated groupfilter children reusing Filter.Groupfilter, so the same nested filter
            // tree can define a sort.
            @XmlElement(name = "groupfilter")
            protected List<Filter.Groupfilter> setFunctionG;
            // Unannotated, so read from a dictionary element.
            protected BucketListCT dictionary;
            @XmlAttribute(name = "column", required = true)
            protected String column;
            @XmlAttribute(name = "direction", required = true)
            protected SortDirectionST direction;
            // Attribute class stored as clazz, since class is reserved in Java.
            @XmlAttribute(name = "class", required = true)
            protected SortTypeST clazz;
            @XmlAttribute(name = "using")
            protected String using;


            // Live group filter list, empty when none were given.
            public List<Filter.Groupfilter> getSetFunctionG() {
                if (setFunctionG == null) {
                    setFunctionG = new ArrayList<Filter.Groupfilter>();
                }
                return this.setFunctionG;
            }

            public BucketListCT getDictionary() {
                return dictionary;
            }

            public void setDictionary(BucketListCT value) {
                this.dictionary = value;
            }

            public String getColumn() {
                return column;
            }

            public void setColumn(String value) {
                this.column = value;
            }

            public SortDirectionST getDirection() {
                return direction;
            }

            public void setDirection(SortDirectionST value) {
                this.direction = value;
            }

            public SortTypeST getClazz() {
                return clazz;
            }

            public void setClazz(SortTypeST value) {
                this.clazz = value;
            }

            public String getUsing() {
                return using;
            }

            public void setUsing(String value) {
                this.using = value;
            }

        }

    }


    // Dimension with its hierarchies and presentation flags.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "hierarchyG"
    })
    public static class Dimension {

        // Repeated hierarchy elements.
        @XmlElement(name = "hierarchy")
        protected List<Dimension.Hierarchy> hierarchyG;
        @XmlAttribute(name = "name", required = true)
        protected String name;
        @XmlAttribute(name = "default-hierarchy")
        protected String defaultHierarchy;
        // Required shared-members value; unlike Aliases.getEnabled, its getter supplies no NO
        // default when missing.
        @XmlAttribute(name = "shared-members", required = true)
        protected DataSourceYesNoST sharedMembers;
        @XmlAttribute(name = "alias-type")
        protected AliasTypeST aliasType;
        @XmlAttribute(name = "caption")
        protected String caption;
        @XmlAttribute(name = "hidden")
        protected Boolean hidden;
        @XmlAttribute(name = "layered")
        protected Boolean layered;
        @XmlAttribute(name = "pivot")
        protected PivotStrategyST pivot;


        // Live hierarchy list, never null.
        public List<Dimension.Hierarchy> getHierarchyG() {
            if (hierarchyG == null) {
                hierarchyG = new ArrayList<Dimension.Hierarchy>();
            }
            return this.hierarchyG;
        }

        public String getName() {
            return name;
        }

        public void setName(String value) {
            this.name = value;
        }

        public String getDefaultHierarchy() {
            return defaultHierarchy;
        }

        public void setDefaultHierarchy(String value) {
            this.defaultHierarchy = value;
        }

        public DataSourceYesNoST getSharedMembers() {
            return sharedMembers;
        }

        public void setSharedMembers(DataSourceYesNoST value) {
            this.sharedMembers = value;
        }

        public AliasTypeST getAliasType() {
            return aliasType;
        }

        public void setAliasType(AliasTypeST value) {
            this.aliasType = value;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String value) {
            this.caption = value;
        }

        // Missing hidden reads as false.
        public boolean isHidden() {
            if (hidden == null) {
                return false;
            } else {
                return hidden;
            }
        }

        public void setHidden(Boolean value) {
            this.hidden = value;
        }

        // Missing layered reads as false.
        public boolean isLayered() {
            if (layered == null) {
                return false;
            } else {
                return layered;
            }
        }

        public void setLayered(Boolean value) {
            this.layered = value;
        }

        public PivotStrategyST getPivot() {
            return pivot;
        }

        public void setPivot(PivotStrategyST value) {
            this.pivot = value;
        }


        // Hierarchy inside a dimension, with an optional default member tuple.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "defaultMember"
        })
        public static class Hierarchy {

            // Optional default-member child; null when absent.
            @XmlElement(name = "default-member")
            protected Dimension.Hierarchy.DefaultMember defaultMember;
            @XmlAttribute(name = "name", required = true)
            protected String name;
            @XmlAttribute(name = "caption")
            protected String caption;
            @XmlAttribute(name = "hidden")
            protected Boolean hidden;
            @XmlAttribute(name = "layered")
            protected Boolean layered;
            @XmlAttribute(name = "pivot")
            protected PivotStrategyST pivot;


            public Dimension.Hierarchy.DefaultMember getDefaultMember() {
                return defaultMember;
            }

            public void setDefaultMember(Dimension.Hierarchy.DefaultMember value) {
                this.defaultMember = value;
            }

            public String getName() {
                return name;
            }

            public void setName(String value) {
                this.name = value;
            }

            public String getCaption() {
                return caption;
            }

            public void setCaption(String value) {
                this.caption = value;
            }

            // Missing hidden reads as false, same rule as the dimension's own flag.
            public boolean isHidden() {
                if (hidden == null) {
                    return false;
                } else {
                    return hidden;
                }
            }

            public void setHidden(Boolean value) {
                this.hidden = value;
            }

            // Missing layered reads as false.
            public boolean isLayered() {
                if (layered == null) {
                    return false;
                } else {
                    return layered;
                }
            }

            public void setLayered(Boolean value) {
                this.layered = value;
            }

            public PivotStrategyST getPivot() {
                return pivot;
            }

            public void setPivot(PivotStrategyST value) {
                this.pivot = value;
            }


            // Default member wrapper holding one required tuple.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "tuple"
            })
            public static class DefaultMember {

                // Reuses TupleListCT.Tuple, so a default member has the same shape as a tuple in a
                // tuple list.
                @XmlElement(required = true)
                protected TupleListCT.Tuple tuple;


                public TupleListCT.Tuple getTuple() {
                    return tuple;
                }

                public void setTuple(TupleListCT.Tuple value) {
                    this.tuple = value;
                }

            }

        }

    }


    // Drill paths wrapper holding repeated drill-path elements.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "drillPathG"
    })
    public static class DrillPaths {

        @XmlElement(name = "drill-path")
        protected List<DataSourceCT.DrillPaths.DrillPath> drillPathG;

        // Live list of drill paths.
        public List<DataSourceCT.DrillPaths.DrillPath> getDrillPathG() {
            if (drillPathG == null) {
                drillPathG = new ArrayList<DataSourceCT.DrillPaths.DrillPath>();
            }
            return this.drillPathG;
        }


        // One drill path: an ordered list of field names, an optional description and a required
        // name.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "field",
            "desc"
        })
        public static class DrillPath {

            // Each field element becomes one String entry with its whole text; there is no
            // @XmlList here, so spaces inside a field name are kept rather than split.
            protected List<String> field;
            // Drill path description of the same shape as Column.Desc but a separate class.
            protected DataSourceCT.DrillPaths.DrillPath.Desc desc;
            @XmlAttribute(name = "name", required = true)
            protected String name;
            @XmlAttribute(name = "layered")
            protected Boolean layered;


            // Live field list; the list order is the drill order written out.
            public List<String> getField() {
                if (field == null) {
                    field = new ArrayList<String>();
                }
                return this.field;
            }

            public DataSourceCT.DrillPaths.DrillPath.Desc getDesc() {
                return desc;
            }

            public void setDesc(DataSourceCT.DrillPaths.DrillPath.Desc value) {
                this.desc = value;
            }

            public String getName() {
                return name;
            }

            public void setName(String value) {
                this.name = value;
            }

            // Missing layered reads as false.
            public boolean isLayered() {
                if (layered == null) {
                    return false;
                } else {
                    return layered;
                }
            }

            public void setLayered(Boolean value) {
                this.layered = value;
            }


            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "formattedText"
            })
            public static class Desc {

                @XmlElement(name = "formatted-text", required = true)
                protected Style.StyleRule.Format.FormattedText formattedText;


                public Style.StyleRule.Format.FormattedText getFormattedText() {
                    return formattedText;
                }

                public void setFormattedText(Style.StyleRule.Format.FormattedText value) {
                    this.formattedText = value;
                }

            }

        }

    }


    // Extract settings: its own connection, filters and aggregations, plus required enabled, units
    // and count attributes.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "connection",
        "filterG",
        "dataSourceAggregationG"
    })
    public static class Extract {

        // Separate from DataSourceCT.connection; the two can differ.
        protected DataConnectionConnectionCT connection;
        @XmlElement(name = "filter")
        protected List<Filter> filterG;
        @XmlElement(name = "aggregation")
        protected List<DataSourceCT.Extract.Aggregation> dataSourceAggregationG;
        // Primitive boolean: a missing enabled reads as false and is always written.
        @XmlAttribute(name = "enabled", required = true)
        protected boolean enabled;
        @XmlAttribute(name = "units", required = true)
        protected SortUnitsST units;
        // Count stays text, so no integer overflow can occur when reading it.
        @XmlAttribute(name = "count", required = true)
        protected String count;


        public DataConnectionConnectionCT getConnection() {
            return connection;
        }

        public void setConnection(DataConnectionConnectionCT value) {
            this.connection = value;
        }

        // Live list of extract filters, independent of the data source filterG.
        public List<Filter> getFilterG() {
            if (filterG == null) {
                filterG = new ArrayList<Filter>();
            }
            return this.filterG;
        }

        // Live list of aggregation entries, each written as an aggregation element.
        public List<DataSourceCT.Extract.Aggregation> getDataSourceAggregationG() {
            if (dataSourceAggregationG == null) {
                dataSourceAggregationG = new ArrayList<DataSourceCT.Extract.Aggregation>();
            }
            return this.dataSourceAggregationG;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean value) {
            this.enabled = value;
        }

        public SortUnitsST getUnits() {
            return units;
        }

        public void setUnits(SortUnitsST value) {
            this.units = value;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String value) {
            this.count = value;
        }


        // Aggregation entry pairing a column name with a required derivation.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Aggregation {

            @XmlAttribute(name = "column", required = true)
            protected String column;
            @XmlAttribute(name = "derivation", required = true)
            protected AggTypeST derivation;


            public String getColumn() {
                return column;
            }

            public void setColumn(String value) {
                this.column = value;
            }

            public AggTypeST getDerivation() {
                return derivation;
            }

            public void setDerivation(AggTypeST value) {
                this.derivation = value;
            }

        }

    }


    // Field sort settings: an order type, a sort order and optional custom order entries.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "fieldSortCustomOrder"
    })
    public static class FieldSortInfo {

        @XmlElement(name = "field-sort-custom-order")
        protected List<DataSourceCT.FieldSortInfo.FieldSortCustomOrder> fieldSortCustomOrder;
        @XmlAttribute(name = "field-sort-order-type")
        protected FieldOrderTypeST fieldSortOrderType;
        @XmlAttribute(name = "field-sort-order")
        protected SortOrderST fieldSortOrder;


        // Live list of custom order entries; list order is the custom order written out.
        public List<DataSourceCT.FieldSortInfo.FieldSortCustomOrder> getFieldSortCustomOrder() {
            if (fieldSortCustomOrder == null) {
                fieldSortCustomOrder = new ArrayList<DataSourceCT.FieldSortInfo.FieldSortCustomOrder>();
            }
            return this.fieldSortCustomOrder;
        }

        public FieldOrderTypeST getFieldSortOrderType() {
            return fieldSortOrderType;
        }

        public void setFieldSortOrderType(FieldOrderTypeST value) {
            this.fieldSortOrderType = value;
        }

        public SortOrderST getFieldSortOrder() {
            return fieldSortOrder;
        }

        public void setFieldSortOrder(SortOrderST value) {
            this.fieldSortOrder = value;
        }


        // Custom order entry naming one field.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class FieldSortCustomOrder {

            @XmlAttribute(name = "field")
            protected String field;


            public String getField() {
                return field;
            }

            public void setField(String value) {
                this.field = value;
            }

        }

    }


    // Filter on a column: optional min and max, a group filter tree, targets, and attributes for
    // class, grouping and relative periods.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "min",
        "max",
        "groupfilter",
        "target"
    })
    public static class Filter {

        // @XmlList maps the element text to whitespace-separated tokens, so <min>1 2</min> reads
        // as ["1", "2"]; anySimpleType leaves the tokens untyped strings.
        @XmlList
        @XmlSchemaType(name = "anySimpleType")
        protected List<String> min;
        // Same token rule as min, applied to the max element.
        @XmlList
        @XmlSchemaType(name = "anySimpleType")
        protected List<String> max;
        // Optional root of a group filter tree; each Groupfilter can hold further groupfilter
        // children.
        protected Filter.Groupfilter groupfilter;
        // Unannotated repeated target elements.
        protected List<Filter.Target> target;
        @XmlAttribute(name = "column", required = true)
        protected String column;
        @XmlAttribute(name = "context")
        protected Boolean context;
        // Boxed Integer; absent filter-group stays null.
        @XmlAttribute(name = "filter-group")
        protected Integer filterGroup;
        @XmlAttribute(name = "class", required = true)
        protected FilterClassST clazz;
        @XmlAttribute(name = "included-values")
        protected FilterIncludeST includedValues;
        @XmlAttribute(name = "period-type")
        protected PeriodTypeST periodType;
        // Whitespace-separated list attribute.
        @XmlAttribute(name = "period-anchor")
        protected List<String> periodAnchor;
        // First and last period are boxed so absence stays null rather than reading as 0.
        @XmlAttribute(name = "first-period")
        protected Integer firstPeriod;
        @XmlAttribute(name = "last-period")
        protected Integer lastPeriod;
        @XmlAttribute(name = "include-future")
        protected Boolean includeFuture;
        @XmlAttribute(name = "include-null")
        protected Boolean includeNull;


        // Live token list for min, empty when the element was absent.
        public List<String> getMin() {
            if (min == null) {
                min = new ArrayList<String>();
            }
            return this.min;
        }

        // Live token list for max.
        public List<String> getMax() {
            if (max == null) {
                max = new ArrayList<String>();
            }
            return this.max;
        }

        public Filter.Groupfilter getGroupfilter() {
            return groupfilter;
        }

        public void setGroupfilter(Filter.Groupfilter value) {
            this.groupfilter = value;
        }

        // Live target list.
        public List<Filter.Target> getTarget() {
            if (target == null) {
                target = new ArrayList<Filter.Target>();
            }
            return this.target;
        }

        public String getColumn() {
            return column;
        }

        public void setColumn(String value) {
            this.column = value;
        }

        // Returns the raw Boolean, so a missing context attribute gives null.
        public Boolean isContext() {
            return context;
        }

        public void setContext(Boolean value) {
            this.context = value;
        }

        public Integer getFilterGroup() {
            return filterGroup;
        }

        public void setFilterGroup(Integer value) {
            this.filterGroup = value;
        }

        public FilterClassST getClazz() {
            return clazz;
        }

        public void setClazz(FilterClassST value) {
            this.clazz = value;
        }

        public FilterIncludeST getIncludedValues() {
            return includedValues;
        }

        public void setIncludedValues(FilterIncludeST value) {
            this.includedValues = value;
        }

        public PeriodTypeST getPeriodType() {
            return periodType;
        }

        public void setPeriodType(PeriodTypeST value) {
            this.periodType = value;
        }

        // Live token list for period-anchor.
        public List<String> getPeriodAnchor() {
            if (periodAnchor == null) {
                periodAnchor = new ArrayList<String>();
            }
            return this.periodAnchor;
        }

        public Integer getFirstPeriod() {
            return firstPeriod;
        }

        public void setFirstPeriod(Integer value) {
            this.firstPeriod = value;
        }

        public Integer getLastPeriod() {
            return lastPeriod;
        }

        public void setLastPeriod(Integer value) {
            this.lastPeriod = value;
        }

        public Boolean isIncludeFuture() {
            return includeFuture;
        }

        public void setIncludeFuture(Boolean value) {
            this.includeFuture = value;
        }

        public Boolean isIncludeNull() {
            return includeNull;
        }

        public void setIncludeNull(Boolean value) {
            this.includeNull = value;
        }


        // Group filter: a recursive node whose children are further group filters, with
        // projection, perspective, tuple-set, dimensionality, cols and order children ahead of
        // them.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "projection",
            "perspective",
            "tupleSet",
            "dimensionality",
            "cols",
            "order",
            "setFunctionG"
        })
        public static class Groupfilter {

            // projection, dimensionality and order all use DimensionalityCT and are told apart
            // only by element name.
            protected DimensionalityCT projection;
            protected SetFunctionPerspectiveCT perspective;
            @XmlElement(name = "tuple-set")
            protected TupleListCT tupleSet;
            protected DimensionalityCT dimensionality;
            protected SetFunctionNameBindingsCT cols;
            protected DimensionalityCT order;
            // Child groupfilter elements of the same class, so filters nest to any depth; a leaf
            // has an empty list.
            @XmlElement(name = "groupfilter")
            protected List<Filter.Groupfilter> setFunctionG;
            // Required function name, left null here if missing.
            @XmlAttribute(name = "function", required = true)
            protected FunctionST function;
            @XmlAttribute(name = "level")
            protected String level;
            @XmlAttribute(name = "flag")
            protected DescendantsST flag;
            @XmlAttribute(name = "slice")
            protected Boolean slice;
            // Whitespace-separated member tokens.
            @XmlAttribute(name = "member")
            protected List<String> member;
            @XmlAttribute(name = "end")
            protected SortEndST end;
            // Count stays text, as in Extract.
            @XmlAttribute(name = "count")
            protected String count;
            @XmlAttribute(name = "units")
            protected SortUnitsST units;
            @XmlAttribute(name = "expression")
            protected String expression;
            @XmlAttribute(name = "perspective-type")
            protected SetFunctionPerspectiveTypeST perspectiveType;
            @XmlAttribute(name = "hierarchy")
            protected String hierarchy;
            @XmlAttribute(name = "name")
            protected String name;
            @XmlAttribute(name = "remote-expression")
            protected String remoteExpression;
            @XmlAttribute(name = "evaluation-context")
            protected EvaluationContextST evaluationContext;
            @XmlAttribute(name = "direction")
            protected SetFunctionOrderSortDirectionST direction;
            // from and to are token lists like those on TableCalc.
            @XmlAttribute(name = "from")
            protected List<String> from;
            @XmlAttribute(name = "to")
            protected List<String> to;
            @XmlAttribute(name = "period-type")
            protected PeriodTypeST periodType;
            // Boxed so absent period bounds stay null.
            @XmlAttribute(name = "period-first")
            protected Integer periodFirst;
            @XmlAttribute(name = "period-last")
            protected Integer periodLast;
            @XmlAttribute(name = "include-future")
            protected Boolean includeFuture;
            @XmlAttribute(name = "period-anchor")
            protected List<String> periodAnchor;
            @XmlAttribute(name = "field")
            protected String field;
            @XmlAttribute(name = "keep-dups")
            protected Boolean keepDups;
            // Catches group filter attributes with no field above and writes them back, so unknown
            // attributes survive a round trip.
            @XmlAnyAttribute
            private java.util.Map<QName, String> otherAttributes = new HashMap<QName, String>();


            public DimensionalityCT getProjection() {
                return projection;
            }

            public void setProjection(DimensionalityCT value) {
                this.projection = value;
            }

            public SetFunctionPerspectiveCT getPerspective() {
                return perspective;
            }

            public void setPerspective(SetFunctionPerspectiveCT value) {
                this.perspective = value;
            }

            public TupleListCT getTupleSet() {
                return tupleSet;
            }

            public void setTupleSet(TupleListCT value) {
                this.tupleSet = value;
            }

            public DimensionalityCT getDimensionality() {
                return dimensionality;
            }

            public void setDimensionality(DimensionalityCT value) {
                this.dimensionality = value;
            }

            public SetFunctionNameBindingsCT getCols() {
                return cols;
            }

            public void setCols(SetFunctionNameBindingsCT value) {
                this.cols = value;
            }

            public DimensionalityCT getOrder() {
                return order;
            }

            public void setOrder(DimensionalityCT value) {
                this.order = value;
            }

            // Live child list, the way to walk or build the tree; never null.
            public List<Filter.Groupfilter> getSetFunctionG() {
                if (setFunctionG == null) {
                    setFunctionG = new ArrayList<Filter.Groupfilter>();
                }
                return this.setFunctionG;
            }

            public FunctionST getFunction() {
                return function;
            }

            public void setFunction(FunctionST value) {
                this.function = value;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String value) {
                this.level = value;
            }

            public DescendantsST getFlag() {
                return flag;
            }

            public void setFlag(DescendantsST value) {
                this.flag = value;
            }

            // Raw Boolean; absent slice gives null.
            public Boolean isSlice() {
                return slice;
            }

            public void setSlice(Boolean value) {
                this.slice = value;
            }

            // Live member token list.
            public List<String> getMember() {
                if (member == null) {
                    member = new ArrayList<String>();
                }
                return this.member;
            }

            public SortEndST getEnd() {
                return end;
            }

            public void setEnd(SortEndST value) {
                this.end = value;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String value) {
                this.count = value;
            }

            public SortUnitsST getUnits() {
                return units;
            }

            public void setUnits(SortUnitsST value) {
                this.units = value;
            }

            public String getExpression() {
                return expression;
            }

            public void setExpression(String value) {
                this.expression = value;
            }

            public SetFunctionPerspectiveTypeST getPerspectiveType() {
                return perspectiveType;
            }

            public void setPerspectiveType(SetFunctionPerspectiveTypeST value) {
                this.perspectiveType = value;
            }

            public String getHierarchy() {
                return hierarchy;
            }

            public void setHierarchy(String value) {
                this.hierarchy = value;
            }

            public String getName() {
                return name;
            }

            public void setName(String value) {
                this.name = value;
            }

            public String getRemoteExpression() {
                return remoteExpression;
            }

            public void setRemoteExpression(String value) {
                this.remoteExpression = value;
            }

            public EvaluationContextST getEvaluationContext() {
                return evaluationContext;
            }

            public void setEvaluationContext(EvaluationContextST value) {
                this.evaluationContext = value;
            }

            public SetFunctionOrderSortDirectionST getDirection() {
                return direction;
            }

            public void setDirection(SetFunctionOrderSortDirectionST value) {
                this.direction = value;
            }

            // Live from token list.
            public List<String> getFrom() {
                if (from == null) {
                    from = new ArrayList<String>();
                }
                return this.from;
            }

            public List<String> getTo() {
                if (to == null) {
                    to = new ArrayList<String>();
                }
                return this.to;
            }

            public PeriodTypeST getPeriodType() {
                return periodType;
            }

            public void setPeriodType(PeriodTypeST value) {
                this.periodType = value;
            }

            public Integer getPeriodFirst() {
                return periodFirst;
            }

            public void setPeriodFirst(Integer value) {
                this.periodFirst = value;
            }

            public Integer getPeriodLast() {
                return periodLast;
            }

            public void setPeriodLast(Integer value) {
                this.periodLast = value;
            }

            public Boolean isIncludeFuture() {
                return includeFuture;
            }

            public void setIncludeFuture(Boolean value) {
                this.includeFuture = value;
            }

            // Live period-anchor token list.
            public List<String> getPeriodAnchor() {
                if (periodAnchor == null) {
                    periodAnchor = new ArrayList<String>();
                }
                return this.periodAnchor;
            }

            public String getField() {
                return field;
            }

            public void setField(String value) {
                this.field = value;
            }

            // Raw Boolean; absent keep-dups gives null.
            public Boolean isKeepDups() {
                return keepDups;
            }

            public void setKeepDups(Boolean value) {
                this.keepDups = value;
            }

            // Returns the live map of extra attributes; edits change the next output.
            public java.util.Map<QName, String> getOtherAttributes() {
                return otherAttributes;
            }

        }


        // Target naming one field by a required attribute.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Target {

            @XmlAttribute(name = "field", required = true)
            protected String field;


            public String getField() {
                return field;
            }

            public void setField(String value) {
                this.field = value;
            }

        }

    }


    // Field folder with its items, a required role and an optional layered flag.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "folderItem"
    })
    public static class Folder {

        // Repeated folder-item elements.
        @XmlElement(name = "folder-item")
        protected List<DataSourceCT.Folder.FolderItem> folderItem;
        @XmlAttribute(name = "name", required = true)
        protected String name;
        @XmlAttribute(name = "role", required = true)
        protected FolderRoleST role;
        @XmlAttribute(name = "layered")
        protected Boolean layered;


        // Live item list; order is the order written out.
        public List<DataSourceCT.Folder.FolderItem> getFolderItem() {
            if (folderItem == null) {
                folderItem = new ArrayList<DataSourceCT.Folder.FolderItem>();
            }
            return this.folderItem;
        }

        public String getName() {
            return name;
        }

        public void setName(String value) {
            this.name = value;
        }

        public FolderRoleST getRole() {
            return role;
        }

        public void setRole(FolderRoleST value) {
            this.role = value;
        }

        // Missing layered reads as false.
        public boolean isLayered() {
            if (layered == null) {
                return false;
            } else {
                return layered;
            }
        }

        public void setLayered(Boolean value) {
            this.layered = value;
        }


        // Folder item: required type and name.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class FolderItem {

            @XmlAttribute(name = "type", required = true)
            protected FolderItemTypeST type;
            @XmlAttribute(name = "name", required = true)
            protected String name;


            public FolderItemTypeST getType() {
                return type;
            }

            public void setType(FolderItemTypeST value) {
                this.type = value;
            }

            public String getName() {
                return name;
            }

            public void setName(String value) {
                this.name = value;
            }

        }

    }


    // Group: one required group filter, an optional description and alias entries.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "groupfilter",
        "description",
        "aliases"
    })
    public static class Group {

        // Required in the schema; when missing the field stays null, and getGroupfilter returns
        // null.
        @XmlElement(required = true)
        protected Filter.Groupfilter groupfilter;
        protected DataSourceCT.Group.Description description;
        // Unannotated list of aliases elements, each a MemberPropertyWithStringValueCT, without
        // the wrapper used by Column.Aliases.
        protected List<MemberPropertyWithStringValueCT> aliases;
        @XmlAttribute(name = "name", required = true)
        protected String name;
        // anySimpleType keeps the value as plain text with no enum check.
        @XmlAttribute(name = "name-style")
        @XmlSchemaType(name = "anySimpleType")
        protected String nameStyle;
        @XmlAttribute(name = "delimiter")
        protected String delimiter;
        @XmlAttribute(name = "caption")
        protected String caption;
        @XmlAttribute(name = "pivot")
        protected PivotStrategyST pivot;
        @XmlAttribute(name = "descend")
        protected Boolean descend;
        @XmlAttribute(name = "hidden")
        protected Boolean hidden;
        @XmlAttribute(name = "auto-hidden")
        protected Boolean autoHidden;
        @XmlAttribute(name = "layered")
        protected Boolean layered;
        // Collects unmapped group attributes for a round trip.
        @XmlAnyAttribute
        private java.util.Map<QName, String> otherAttributes = new HashMap<QName, String>();


        public Filter.Groupfilter getGroupfilter() {
            return groupfilter;
        }

        public void setGroupfilter(Filter.Groupfilter value) {
            this.groupfilter = value;
        }

        public DataSourceCT.Group.Description getDescription() {
            return description;
        }

        public void setDescription(DataSourceCT.Group.Description value) {
            this.description = value;
        }

        // Live alias list, never null.
        public List<MemberPropertyWithStringValueCT> getAliases() {
            if (aliases == null) {
                aliases = new ArrayList<MemberPropertyWithStringValueCT>();
            }
            return this.aliases;
        }

        public String getName() {
            return name;
        }

        public void setName(String value) {
            this.name = value;
        }

        // Returns "qualified" when name-style is absent; the field keeps null, so output still
        // omits the attribute.
        public String getNameStyle() {
            if (nameStyle == null) {
                return "qualified";
            } else {
                return nameStyle;
            }
        }

        public void setNameStyle(String value) {
            this.nameStyle = value;
        }

        public String getDelimiter() {
            return delimiter;
        }

        public void setDelimiter(String value) {
            this.delimiter = value;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String value) {
            this.caption = value;
        }

        public PivotStrategyST getPivot() {
            return pivot;
        }

        public void setPivot(PivotStrategyST value) {
            this.pivot = value;
        }

        // Defaults to true when descend is missing; most other flags here default to false.
        public boolean isDescend() {
            if (descend == null) {
                return true;
            } else {
                return descend;
            }
        }

        public void setDescend(Boolean value) {
            this.descend = value;
        }

        // Missing hidden reads as false.
        public boolean isHidden() {
            if (hidden == null) {
                return false;
            } else {
                return hidden;
            }
        }

        public void setHidden(Boolean value) {
            this.hidden = value;
        }

        // Missing auto-hidden reads as false.
        public boolean isAutoHidden() {
            if (autoHidden == null) {
                return false;
            } else {
                return autoHidden;
            }
        }

        public void setAutoHidden(Boolean value) {
            this.autoHidden = value;
        }

        // Missing layered reads as false.
        public boolean isLayered() {
            if (layered == null) {
                return false;
            } else {
                return layered;
            }
        }

        public void setLayered(Boolean value) {
            this.layered = value;
        }

        // Live extra-attribute map for the group element.
        public java.util.Map<QName, String> getOtherAttributes() {
            return otherAttributes;
        }


        // Group description wrapping one required formatted text.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "formattedText"
        })
        public static class Description {

            @XmlElement(name = "formatted-text", required = true)
            protected Style.StyleRule.Format.FormattedText formattedText;


            public Style.StyleRule.Format.FormattedText getFormattedText() {
                return formattedText;
            }

            public void setFormattedText(Style.StyleRule.Format.FormattedText value) {
                this.formattedText = value;
            }

        }

    }


    // Layout settings for the field list: percentages, orderings and display flags.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Layout {

        /**
         * Percentages are stored as text; nothing here checks that they sum to any total.
         */
        @XmlAttribute(name = "dim-percentage", required = true)
        protected String dimPercentage;
        @XmlAttribute(name = "measure-percentage", required = true)
        protected String measurePercentage;
        @XmlAttribute(name = "group-percentage")
        protected String groupPercentage;
        @XmlAttribute(name = "parameter-percentage")
        protected String parameterPercentage;
        /**
         * Nullable; isUserSetLayout treats absent as false.
         */
        @XmlAttribute(name = "user-set-layout")
        protected Boolean userSetLayout;
        @XmlAttribute(name = "dim-ordering", required = true)
        protected ColumnOrderingST dimOrdering;
        @XmlAttribute(name = "measure-ordering", required = true)
        protected ColumnOrderingST measureOrdering;
        /**
         * Primitive boolean: missing show-structure reads as false and is always written.
         */
        @XmlAttribute(name = "show-structure", required = true)
        protected boolean showStructure;
        @XmlAttribute(name = "show-hidden-fields")
        protected Boolean showHiddenFields;
        @XmlAttribute(name = "show-aliased-fields")
        protected Boolean showAliasedFields;
        /**
         * positiveInteger maps to BigInteger, which has no fixed size, so no count read can
         * overflow.
         */
        @XmlAttribute(name = "rowDisplayCount")
        @XmlSchemaType(name = "positiveInteger")
        protected BigInteger rowDisplayCount;


        public String getDimPercentage() {
            return dimPercentage;
        }

        public void setDimPercentage(String value) {
            this.dimPercentage = value;
        }

        public String getMeasurePercentage() {
            return measurePercentage;
        }

        public void setMeasurePercentage(String value) {
            this.measurePercentage = value;
        }

        public String getGroupPercentage() {
            return groupPercentage;
        }

        public void setGroupPercentage(String value) {
            this.groupPercentage = value;
        }

        public String getParameterPercentage() {
            return parameterPercentage;
        }

        public void setParameterPercentage(String value) {
            this.parameterPercentage = value;
        }

        /**
         * Missing user-set-layout reads as false.
         */
        public boolean isUserSetLayout() {
            if (userSetLayout == null) {
                return false;
            } else {
                return userSetLayout;
            }
        }

        public void setUserSetLayout(Boolean value) {
            this.userSetLayout = value;
        }

        public ColumnOrderingST getDimOrdering() {
            return dimOrdering;
        }

        public void setDimOrdering(ColumnOrderingST value) {
            this.dimOrdering = value;
        }

        public ColumnOrderingST getMeasureOrdering() {
            return measureOrdering;
        }

        public void setMeasureOrdering(ColumnOrderingST value) {
            this.measureOrdering = value;
        }

        public boolean isShowStructure() {
            return showStructure;
        }

        public void setShowStructure(boolean value) {
            this.showStructure = value;
        }

        /**
         * Missing show-hidden-fields reads as false.
         */
        public boolean isShowHiddenFields() {
            if (showHiddenFields == null) {
                return false;
            } else {
                return showHiddenFields;
            }
        }

        public void setShowHiddenFields(Boolean value) {
            this.showHiddenFields = value;
        }

        /**
         * Missing show-aliased-fields reads as false.
         */
        public boolean isShowAliasedFields() {
            if (showAliasedFields == null) {
                return false;
            } else {
                return showAliasedFields;
            }
        }

        public void setShowAliasedFields(Boolean value) {
            this.showAliasedFields = value;
        }

        public BigInteger getRowDisplayCount() {
            return rowDisplayCount;
        }

        public void setRowDisplayCount(BigInteger value) {
            this.rowDisplayCount = value;
        }

    }


    // Mapped images wrapper holding repeated mapped-image elements.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "mappedImageSpecG"
    })
    public static class MappedImages {

        @XmlElement(name = "mapped-image", required = true)
        protected List<DataSourceCT.MappedImages.MappedImage> mappedImageSpecG;

        // Live list of mapped images.
        public List<DataSourceCT.MappedImages.MappedImage> getMappedImageSpecG() {
            if (mappedImageSpecG == null) {
                mappedImageSpecG = new ArrayList<DataSourceCT.MappedImages.MappedImage>();
            }
            return this.mappedImageSpecG;
        }


        // Mapped image: a required mapping, optional image options and an optional group filter,
        // plus name, caption and expression.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "mapping",
            "imageOptions",
            "groupfilter"
        })
        public static class MappedImage {

            // Required mapping child, null here if missing.
            @XmlElement(required = true)
            protected DataSourceCT.MappedImages.MappedImage.Mapping mapping;
            @XmlElement(name = "image-options")
            protected DataSourceCT.MappedImages.MappedImage.ImageOptions imageOptions;
            // Reuses the group filter tree to select what the image applies to.
            protected Filter.Groupfilter groupfilter;
            @XmlAttribute(name = "name", required = true)
            protected String name;
            @XmlAttribute(name = "caption", required = true)
            protected String caption;
            @XmlAttribute(name = "expression", required = true)
            protected String expression;


            public DataSourceCT.MappedImages.MappedImage.Mapping getMapping() {
                return mapping;
            }

            public void setMapping(DataSourceCT.MappedImages.MappedImage.Mapping value) {
                this.mapping = value;
            }

            public DataSourceCT.MappedImages.MappedImage.ImageOptions getImageOptions() {
                return imageOptions;
            }

            public void setImageOptions(DataSourceCT.MappedImages.MappedImage.ImageOptions value) {
                this.imageOptions = value;
            }

            public Filter.Groupfilter getGroupfilter() {
                return groupfilter;
            }

            public void setGroupfilter(Filter.Groupfilter value) {
                this.groupfilter = value;
            }

            public String getName() {
                return name;
            }

            public void setName(String value) {
                this.name = value;
            }

            public String getCaption() {
                return caption;
            }

            public void setCaption(String value) {
                this.caption = value;
            }

            public String getExpression() {
                return expression;
            }

            public void setExpression(String value) {
                this.expression = value;
            }


            // Image option flags, each nullable with no default in its getter.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class ImageOptions {

                @XmlAttribute(name = "lock-aspect-ratio")
                protected Boolean lockAspectRatio;
                @XmlAttribute(name = "show-entire-image")
                protected Boolean showEntireImage;
                @XmlAttribute(name = "desaturate-image")
                protected Boolean desaturateImage;
                @XmlAttribute(name = "desaturate-pct")
                protected String desaturatePct;


                /**
                 * Raw Boolean; absent lock-aspect-ratio gives null.
                 */
                public Boolean isLockAspectRatio() {
                    return lockAspectRatio;
                }

                public void setLockAspectRatio(Boolean value) {
                    this.lockAspectRatio = value;
                }

                public Boolean isShowEntireImage() {
                    return showEntireImage;
                }

                public void setShowEntireImage(Boolean value) {
                    this.showEntireImage = value;
                }

                public Boolean isDesaturateImage() {
                    return desaturateImage;
                }

                public void setDesaturateImage(Boolean value) {
                    this.desaturateImage = value;
                }

                /**
                 * Desaturation percentage held as text.
                 */
                public String getDesaturatePct() {
                    return desaturatePct;
                }

                public void setDesaturatePct(String value) {
                    this.desaturatePct = value;
                }

            }


            // Mapping with x and y strings and four edge values as token lists.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Mapping {

                @XmlAttribute(name = "x", required = true)
                protected String x;
                @XmlAttribute(name = "y", required = true)
                protected String y;
                /**
                 * left, right, top and bottom are whitespace-separated token lists, each required
                 * in the schema.
                 */
                @XmlAttribute(name = "left", required = true)
                protected List<String> left;
                @XmlAttribute(name = "right", required = true)
                protected List<String> right;
                @XmlAttribute(name = "top", required = true)
                protected List<String> top;
                @XmlAttribute(name = "bottom", required = true)
                protected List<String> bottom;


                public String getX() {
                    return x;
                }

                public void setX(String value) {
                    this.x = value;
                }

                public String getY() {
                    return y;
                }

                public void setY(String value) {
                    this.y = value;
                }

                /**
                 * Live token list for left, empty when absent.
                 */
                public List<String> getLeft() {
                    if (left == null) {
                        left = new ArrayList<String>();
                    }
                    return this.left;
                }

                public List<String> getRight() {
                    if (right == null) {
                        right = new ArrayList<String>();
                    }
                    return this.right;
                }

                public List<String> getTop() {
                    if (top == null) {
                        top = new ArrayList<String>();
                    }
                    return this.top;
                }

                public List<String> getBottom() {
                    if (bottom == null) {
                        bottom = new ArrayList<String>();
                    }
                    return this.bottom;
                }

            }

        }

    }


    // Overridable settings: optional date options followed by a required default date format.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "dateOptions",
        "defaultDateFormat"
    })
    public static class OverridableSettings {

        // Same DataSourceCT.DateOptions type as the data source field but a separate instance.
        @XmlElement(name = "date-options")
        protected DataSourceCT.DateOptions dateOptions;
        // Required text element, null here if missing.
        @XmlElement(name = "default-date-format", required = true)
        protected String defaultDateFormat;


        public DataSourceCT.DateOptions getDateOptions() {
            return dateOptions;
        }

        public void setDateOptions(DataSourceCT.DateOptions value) {
            this.dateOptions = value;
        }

        public String getDefaultDateFormat() {
            return defaultDateFormat;
        }

        public void setDefaultDateFormat(String value) {
            this.defaultDateFormat = value;
        }

    }


    // Repository location attributes: id, path and revision required, the rest optional, all kept
    // as text.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class RepositoryLocation {

        @XmlAttribute(name = "id", required = true)
        protected String id;
        @XmlAttribute(name = "path", required = true)
        protected String path;
        @XmlAttribute(name = "revision", required = true)
        protected String revision;
        @XmlAttribute(name = "server-base")
        protected String serverBase;
        @XmlAttribute(name = "site")
        protected String site;
        @XmlAttribute(name = "derived-from")
        protected String derivedFrom;


        public String getId() {
            return id;
        }

        public void setId(String value) {
            this.id = value;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String value) {
            this.path = value;
        }

        public String getRevision() {
            return revision;
        }

        public void setRevision(String value) {
            this.revision = value;
        }

        public String getServerBase() {
            return serverBase;
        }

        public void setServerBase(String value) {
            this.serverBase = value;
        }

        public String getSite() {
            return site;
        }

        public void setSite(String value) {
            this.site = value;
        }

        public String getDerivedFrom() {
            return derivedFrom;
        }

        public void setDerivedFrom(String value) {
            this.derivedFrom = value;
        }

    }


    // Data-source-level semantic values: repeated key/value entries.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "semanticValue"
    })
    public static class SemanticValues {

        // Required in the derived schema; an empty list still marshals the wrapper.
        @XmlElement(name = "semantic-value", required = true)
        protected List<DataSourceCT.SemanticValues.SemanticValue> semanticValue;

        // Live list of semantic-value entries.
        public List<DataSourceCT.SemanticValues.SemanticValue> getSemanticValue() {
            if (semanticValue == null) {
                semanticValue = new ArrayList<DataSourceCT.SemanticValues.SemanticValue>();
            }
            return this.semanticValue;
        }


        // Key/value entry; the value is a token list.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class SemanticValue {

            @XmlAttribute(name = "key", required = true)
            protected String key;
            /**
             * Whitespace-separated value tokens; value="a b" gives two entries under one key.
             */
            @XmlAttribute(name = "value", required = true)
            protected List<String> value;


            public String getKey() {
                return key;
            }

            public void setKey(String value) {
                this.key = value;
            }

            public List<String> getValue() {
                if (value == null) {
                    value = new ArrayList<String>();
                }
                return this.value;
            }

        }

    }


    // Style: repeated style rules and an optional delta-type.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "styleRule"
    })
    public static class Style {

        // Repeated style-rule elements.
        @XmlElement(name = "style-rule")
        protected List<DataSourceCT.Style.StyleRule> styleRule;
        @XmlAttribute(name = "delta-type")
        protected StoryDeltaST deltaType;

        // Live list of rules; order is output order.
        public List<DataSourceCT.Style.StyleRule> getStyleRule() {
            if (styleRule == null) {
                styleRule = new ArrayList<DataSourceCT.Style.StyleRule>();
            }
            return this.styleRule;
        }

        public StoryDeltaST getDeltaType() {
            return deltaType;
        }

        public void setDeltaType(StoryDeltaST value) {
            this.deltaType = value;
        }


        // Style rule for one required element, holding a mixed list of format and encoding
        // children.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "attributeG"
        })
        public static class StyleRule {

            // A choice list: Format objects are written as format and Encoding objects as
            // encoding, in list order, so formats and encodings may interleave.
            @XmlElements({
                @XmlElement(name = "format", type = DataSourceCT.Style.StyleRule.Format.class),
                @XmlElement(name = "encoding", type = DataSourceCT.Style.StyleRule.Encoding.class)
            })
            protected List<Object> attributeG;
            @XmlAttribute(name = "element", required = true)
            protected StyleElementST element;


            // Live heterogeneous list; callers test each entry with instanceof Format or Encoding.
            public List<Object> getAttributeG() {
                if (attributeG == null) {
                    attributeG = new ArrayList<Object>();
                }
                return this.attributeG;
            }

            public StyleElementST getElement() {
                return element;
            }

            public void setElement(StyleElementST value) {
                this.element = value;
            }


            // Encoding: an optional color palette, then map or map-pri entries, and many optional
            // scale and axis attributes.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "colorPalette",
                "mapOrMapPri"
            })
            public static class Encoding {

                @XmlElement(name = "color-palette")
                protected DataSourceCT.Style.StyleRule.Encoding.ColorPalette colorPalette;
                // Choice list: Map objects become map and MapPri objects become map-pri elements,
                // interleaved in list order.
                @XmlElements({
                    @XmlElement(name = "map", type = DataSourceCT.Style.StyleRule.Encoding.Map.class),
                    @XmlElement(name = "map-pri", type = DataSourceCT.Style.StyleRule.Encoding.MapPri.class)
                })
                protected List<Object> mapOrMapPri;
                // center, the origins, spacings, max and min are whitespace-separated token lists.
                @XmlAttribute(name = "center")
                protected List<String> center;
                @XmlAttribute(name = "domain-expand")
                protected Boolean domainExpand;
                @XmlAttribute(name = "fold")
                protected Boolean fold;
                @XmlAttribute(name = "include-totals")
                protected Boolean includeTotals;
                @XmlAttribute(name = "major-origin")
                protected List<String> majorOrigin;
                @XmlAttribute(name = "major-show")
                protected Boolean majorShow;
                @XmlAttribute(name = "major-spacing")
                protected List<String> majorSpacing;
                @XmlAttribute(name = "major-units")
                protected String majorUnits;
                @XmlAttribute(name = "max")
                protected List<String> max;
                @XmlAttribute(name = "max-size")
                protected String maxSize;
                @XmlAttribute(name = "min")
                protected List<String> min;
                @XmlAttribute(name = "min-size")
                protected String minSize;
                @XmlAttribute(name = "minor-origin")
                protected List<String> minorOrigin;
                @XmlAttribute(name = "minor-show")
                protected Boolean minorShow;
                @XmlAttribute(name = "minor-spacing")
                protected List<String> minorSpacing;
                @XmlAttribute(name = "minor-units")
                protected String minorUnits;
                @XmlAttribute(name = "num-steps")
                protected Integer numSteps;
                @XmlAttribute(name = "palette")
                protected String palette;
                @XmlAttribute(name = "projection")
                protected String projection;
                @XmlAttribute(name = "range-type")
                protected RangeTypeEncodingsST rangeType;
                @XmlAttribute(name = "reverse")
                protected Boolean reverse;
                @XmlAttribute(name = "scale")
                protected ScaleTypeST scale;
                @XmlAttribute(name = "symmetric")
                protected Boolean symmetric;
                // The XML attribute synchronized is a reserved word in Java, hence the underscore.
                @XmlAttribute(name = "synchronized")
                protected Boolean _synchronized;
                @XmlAttribute(name = "type")
                protected StyleEncodingTypeST type;
                @XmlAttribute(name = "attr")
                protected StyleAttributeST attr;
                // Here class is plain text, stored as clazz for the reserved word.
                @XmlAttribute(name = "class")
                protected String clazz;
                @XmlAttribute(name = "field")
                protected String field;
                @XmlAttribute(name = "pseudo-class")
                protected String pseudoClass;
                @XmlAttribute(name = "scope")
                protected String scope;
                @XmlAttribute(name = "field-type")
                protected FieldTypeST fieldType;


                public DataSourceCT.Style.StyleRule.Encoding.ColorPalette getColorPalette() {
                    return colorPalette;
                }

                public void setColorPalette(DataSourceCT.Style.StyleRule.Encoding.ColorPalette value) {
                    this.colorPalette = value;
                }

                // Live choice list, never null.
                public List<Object> getMapOrMapPri() {
                    if (mapOrMapPri == null) {
                        mapOrMapPri = new ArrayList<Object>();
                    }
                    return this.mapOrMapPri;
                }

                // Live token list for center.
                public List<String> getCenter() {
                    if (center == null) {
                        center = new ArrayList<String>();
                    }
                    return this.center;
                }

                public Boolean isDomainExpand() {
                    return domainExpand;
                }

                public void setDomainExpand(Boolean value) {
                    this.domainExpand = value;
                }

                public Boolean isFold() {
                    return fold;
                }

                public void setFold(Boolean value) {
                    this.fold = value;
                }

                public Boolean isIncludeTotals() {
                    return includeTotals;
                }

                public void setIncludeTotals(Boolean value) {
                    this.includeTotals = value;
                }

                public List<String> getMajorOrigin() {
                    if (majorOrigin == null) {
                        majorOrigin = new ArrayList<String>();
                    }
                    return this.majorOrigin;
                }

                public Boolean isMajorShow() {
                    return majorShow;
                }

                public void setMajorShow(Boolean value) {
                    this.majorShow = value;
                }

                public List<String> getMajorSpacing() {
                    if (majorSpacing == null) {
                        majorSpacing = new ArrayList<String>();
                    }
                    return this.majorSpacing;
                }

                public String getMajorUnits() {
                    return majorUnits;
                }

                public void setMajorUnits(String value) {
                    this.majorUnits = value;
                }

                public List<String> getMax() {
                    if (max == null) {
                        max = new ArrayList<String>();
                    }
                    return this.max;
                }

                public String getMaxSize() {
                    return maxSize;
                }

                public void setMaxSize(String value) {
                    this.maxSize = value;
                }

                public List<String> getMin() {
                    if (min == null) {
                        min = new ArrayList<String>();
                    }
                    return this.min;
                }

                public String getMinSize() {
                    return minSize;
                }

                public void setMinSize(String value) {
                    this.minSize = value;
                }

                public List<String> getMinorOrigin() {
                    if (minorOrigin == null) {
                        minorOrigin = new ArrayList<String>();
                    }
                    return this.minorOrigin;
                }

                public Boolean isMinorShow() {
                    return minorShow;
                }

                public void setMinorShow(Boolean value) {
                    this.minorShow = value;
                }

                public List<String> getMinorSpacing() {
                    if (minorSpacing == null) {
                        minorSpacing = new ArrayList<String>();
                    }
                    return this.minorSpacing;
                }

                public String getMinorUnits() {
                    return minorUnits;
                }

                public void setMinorUnits(String value) {
                    this.minorUnits = value;
                }

                public Integer getNumSteps() {
                    return numSteps;
                }

                public void setNumSteps(Integer value) {
                    this.numSteps = value;
                }

                public String getPalette() {
                    return palette;
                }

                public void setPalette(String value) {
                    this.palette = value;
                }

                public String getProjection() {
                    return projection;
                }

                public void setProjection(String value) {
                    this.projection = value;
                }

                public RangeTypeEncodingsST getRangeType() {
                    return rangeType;
                }

                public void setRangeType(RangeTypeEncodingsST value) {
                    this.rangeType = value;
                }

                public Boolean isReverse() {
                    return reverse;
                }

                public void setReverse(Boolean value) {
                    this.reverse = value;
                }

                public ScaleTypeST getScale() {
                    return scale;
                }

                public void setScale(ScaleTypeST value) {
                    this.scale = value;
                }

                public Boolean isSymmetric() {
                    return symmetric;
                }

                public void setSymmetric(Boolean value) {
                    this.symmetric = value;
                }

                // Raw Boolean for synchronized; null when absent.
                public Boolean isSynchronized() {
                    return _synchronized;
                }

                public void setSynchronized(Boolean value) {
                    this._synchronized = value;
                }

                public StyleEncodingTypeST getType() {
                    return type;
                }

                public void setType(StyleEncodingTypeST value) {
                    this.type = value;
                }

                public StyleAttributeST getAttr() {
                    return attr;
                }

                public void setAttr(StyleAttributeST value) {
                    this.attr = value;
                }

                public String getClazz() {
                    return clazz;
                }

                public void setClazz(String value) {
                    this.clazz = value;
                }

                public String getField() {
                    return field;
                }

                public void setField(String value) {
                    this.field = value;
                }

                public String getPseudoClass() {
                    return pseudoClass;
                }

                public void setPseudoClass(String value) {
                    this.pseudoClass = value;
                }

                public String getScope() {
                    return scope;
                }

                public void setScope(String value) {
                    this.scope = value;
                }

                public FieldTypeST getFieldType() {
                    return fieldType;
                }

                public void setFieldType(FieldTypeST value) {
                    this.fieldType = value;
                }


                // Color palette: a required list of colors, a name, a type and optional flags.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "color"
                })
                public static class ColorPalette {

                    // Each color element becomes one String entry with its full text, not split
                    // into tokens.
                    @XmlElement(required = true)
                    protected List<String> color;
                    @XmlAttribute(name = "name", required = true)
                    protected String name;
                    @XmlAttribute(name = "type", required = true)
                    protected PaletteTypeST type;
                    @XmlAttribute(name = "not-reference-band")
                    protected Boolean notReferenceBand;
                    @XmlAttribute(name = "not-filled")
                    protected Boolean notFilled;
                    @XmlAttribute(name = "not-categorical")
                    protected Boolean notCategorical;
                    @XmlAttribute(name = "not-quantitative")
                    protected Boolean notQuantitative;
                    @XmlAttribute(name = "custom")
                    protected Boolean custom;


                    // Live color list; its order is the palette order written out.
                    public List<String> getColor() {
                        if (color == null) {
                            color = new ArrayList<String>();
                        }
                        return this.color;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String value) {
                        this.name = value;
                    }

                    public PaletteTypeST getType() {
                        return type;
                    }

                    public void setType(PaletteTypeST value) {
                        this.type = value;
                    }

                    public Boolean isNotReferenceBand() {
                        return notReferenceBand;
                    }

                    public void setNotReferenceBand(Boolean value) {
                        this.notReferenceBand = value;
                    }

                    public Boolean isNotFilled() {
                        return notFilled;
                    }

                    public void setNotFilled(Boolean value) {
                        this.notFilled = value;
                    }

                    public Boolean isNotCategorical() {
                        return notCategorical;
                    }

                    public void setNotCategorical(Boolean value) {
                        this.notCategorical = value;
                    }

                    public Boolean isNotQuantitative() {
                        return notQuantitative;
                    }

                    public void setNotQuantitative(Boolean value) {
                        this.notQuantitative = value;
                    }

                    public Boolean isCustom() {
                        return custom;
                    }

                    public void setCustom(Boolean value) {
                        this.custom = value;
                    }

                }


                // Inside Encoding the simple name Map means this class, not java.util.Map.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "multibucket",
                    "bucket"
                })
                public static class Map {

                    // Optional multibucket child, null when absent.
                    protected BucketListCT multibucket;
                    // @XmlList splits bucket text on whitespace: <bucket>a b</bucket> reads as
                    // ["a", "b"].
                    @XmlList
                    protected List<String> bucket;
                    @XmlAttribute(name = "to")
                    protected String to;


                    public BucketListCT getMultibucket() {
                        return multibucket;
                    }

                    public void setMultibucket(BucketListCT value) {
                        this.multibucket = value;
                    }

                    // Live bucket token list.
                    public List<String> getBucket() {
                        if (bucket == null) {
                            bucket = new ArrayList<String>();
                        }
                        return this.bucket;
                    }

                    public String getTo() {
                        return to;
                    }

                    public void setTo(String value) {
                        this.to = value;
                    }

                }


                // Map-pri: a required bucket token list and an optional to value.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "bucket"
                })
                public static class MapPri {

                    // Same whitespace token rule as Map.bucket, but required in the schema.
                    @XmlList
                    @XmlElement(required = true)
                    protected List<String> bucket;
                    @XmlAttribute(name = "to")
                    protected String to;


                    public List<String> getBucket() {
                        if (bucket == null) {
                            bucket = new ArrayList<String>();
                        }
                        return this.bucket;
                    }

                    public String getTo() {
                        return to;
                    }

                    public void setTo(String value) {
                        this.to = value;
                    }

                }

            }


            // Format: required attr and value, optional formatted text and scoping attributes.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "formattedText"
            })
            public static class Format {

                @XmlElement(name = "formatted-text")
                protected DataSourceCT.Style.StyleRule.Format.FormattedText formattedText;
                @XmlAttribute(name = "attr", required = true)
                protected StyleAttributeST attr;
                // Value is kept as the text given, with no conversion based on attr.
                @XmlAttribute(name = "value", required = true)
                protected String value;
                @XmlAttribute(name = "class")
                protected String clazz;
                @XmlAttribute(name = "id")
                protected String id;
                @XmlAttribute(name = "data-class")
                protected String dataClass;
                @XmlAttribute(name = "scope")
                protected String scope;
                @XmlAttribute(name = "field")
                protected String field;


                public DataSourceCT.Style.StyleRule.Format.FormattedText getFormattedText() {
                    return formattedText;
                }

                public void setFormattedText(DataSourceCT.Style.StyleRule.Format.FormattedText value) {
                    this.formattedText = value;
                }

                public StyleAttributeST getAttr() {
                    return attr;
                }

                public void setAttr(StyleAttributeST value) {
                    this.attr = value;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getClazz() {
                    return clazz;
                }

                public void setClazz(String value) {
                    this.clazz = value;
                }

                public String getId() {
                    return id;
                }

                public void setId(String value) {
                    this.id = value;
                }

                public String getDataClass() {
                    return dataClass;
                }

                public void setDataClass(String value) {
                    this.dataClass = value;
                }

                public String getScope() {
                    return scope;
                }

                public void setScope(String value) {
                    this.scope = value;
                }

                public String getField() {
                    return field;
                }

                public void setField(String value) {
                    this.field = value;
                }


                // Formatted text as an ordered list of runs, each a styled piece of text.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "run"
                })
                public static class FormattedText {

                    // Unannotated, so each run is one run element.
                    protected List<DataSourceCT.Style.StyleRule.Format.FormattedText.Run> run;

                    // Live run list; concatenating each run's value in list order gives the full
                    // text.
                    public List<DataSourceCT.Style.StyleRule.Format.FormattedText.Run> getRun() {
                        if (run == null) {
                            run = new ArrayList<DataSourceCT.Style.StyleRule.Format.FormattedText.Run>();
                        }
                        return this.run;
                    }


                    // One run: its text and optional font and layout attributes, each null when
                    // absent.
                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "", propOrder = {
                        "value"
                    })
                    public static class Run {

                        // @XmlValue maps the run's text content, so <run bold="true">Hi</run>
                        // gives value "Hi".
                        @XmlValue
                        protected String value;
                        @XmlAttribute(name = "fontname")
                        protected String fontname;
                        // unsignedInt held as Long.
                        @XmlAttribute(name = "fontsize")
                        @XmlSchemaType(name = "unsignedInt")
                        protected Long fontsize;
                        // Boxed Integer values stay null when absent rather than reading as 0.
                        @XmlAttribute(name = "fontalignment")
                        protected Integer fontalignment;
                        @XmlAttribute(name = "bold")
                        protected Boolean bold;
                        @XmlAttribute(name = "italic")
                        protected Boolean italic;
                        @XmlAttribute(name = "underline")
                        protected Boolean underline;
                        @XmlAttribute(name = "fontcolor")
                        protected String fontcolor;
                        @XmlAttribute(name = "indent")
                        protected Integer indent;
                        @XmlAttribute(name = "lmargin")
                        protected Integer lmargin;
                        @XmlAttribute(name = "rmargin")
                        protected Integer rmargin;
                        @XmlAttribute(name = "hyperlink")
                        protected String hyperlink;
                        @XmlAttribute(name = "auto-url")
                        protected Boolean autoUrl;


                        public String getValue() {
                            return value;
                        }

                        public void setValue(String value) {
                            this.value = value;
                        }

                        public String getFontname() {
                            return fontname;
                        }

                        public void setFontname(String value) {
                            this.fontname = value;
                        }

                        public Long getFontsize() {
                            return fontsize;
                        }

                        public void setFontsize(Long value) {
                            this.fontsize = value;
                        }

                        public Integer getFontalignment() {
                            return fontalignment;
                        }

                        public void setFontalignment(Integer value) {
                            this.fontalignment = value;
                        }

                        // Raw Boolean; null when bold is absent.
                        public Boolean isBold() {
                            return bold;
                        }

                        public void setBold(Boolean value) {
                            this.bold = value;
                        }

                        public Boolean isItalic() {
                            return italic;
                        }

                        public void setItalic(Boolean value) {
                            this.italic = value;
                        }

                        public Boolean isUnderline() {
                            return underline;
                        }

                        public void setUnderline(Boolean value) {
                            this.underline = value;
                        }

                        public String getFontcolor() {
                            return fontcolor;
                        }

                        public void setFontcolor(String value) {
                            this.fontcolor = value;
                        }

                        public Integer getIndent() {
                            return indent;
                        }

                        public void setIndent(Integer value) {
                            this.indent = value;
                        }

                        public Integer getLmargin() {
                            return lmargin;
                        }

                        public void setLmargin(Integer value) {
                            this.lmargin = value;
                        }

                        public Integer getRmargin() {
                            return rmargin;
                        }

                        public void setRmargin(Integer value) {
                            this.rmargin = value;
                        }

                        public String getHyperlink() {
                            return hyperlink;
                        }

                        public void setHyperlink(String value) {
                            this.hyperlink = value;
                        }

                        public Boolean isAutoUrl() {
                            return autoUrl;
                        }

                        public void setAutoUrl(Boolean value) {
                            this.autoUrl = value;
                        }

                    }

                }

            }

        }

    }


    // Utility dimensions wrapper with exactly one required utility-dimension child.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "utilityDimension"
    })
    public static class UtilityDimensions {

        @XmlElement(name = "utility-dimension", required = true)
        protected DataSourceCT.UtilityDimensions.UtilityDimension utilityDimension;


        // Returns the single child, or null if it was missing.
        public DataSourceCT.UtilityDimensions.UtilityDimension getUtilityDimension() {
            return utilityDimension;
        }

        public void setUtilityDimension(DataSourceCT.UtilityDimensions.UtilityDimension value) {
            this.utilityDimension = value;
        }


        // Utility dimension identified by its required name.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class UtilityDimension {

            @XmlAttribute(name = "name", required = true)
            protected String name;


            public String getName() {
                return name;
            }

            public void setName(String value) {
                this.name = value;
            }

        }

    }

}
