package com.vallalor.expressions.aqlFormat;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.vallalor.expressions.aqlFormat
 * package. <p>An ObjectFactory allows you to programatically construct new
 * instances of the Java representation for XML content. The Java representation
 * of XML content can consist of schema derived interfaces and classes
 * representing the binding of schema type definitions, element declarations and
 * model groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Every name here has an empty namespace URI, so elements are written and matched unqualified,
     * with no prefix. A document that places these elements in a namespace, even through a default
     * xmlns, will not match them. The constants are static final and QName is immutable, so one
     * instance is shared by every wrapper this factory returns.
     */
    private final static QName _LogicalQuery_QNAME = new QName("", "logical-query");
    private final static QName _Selects_QNAME = new QName("", "selects");
    private final static QName _TuplesOp_QNAME = new QName("", "tuplesOp");
    private final static QName _RelationOp_QNAME = new QName("", "relationOp");
    private final static QName _SelectOp_QNAME = new QName("", "selectOp");
    private final static QName _FuncallExp_QNAME = new QName("", "funcallExp");
    private final static QName _IdentifierExp_QNAME = new QName("", "identifierExp");
    private final static QName _LookupExp_QNAME = new QName("", "lookupExp");
    private final static QName _LiteralExp_QNAME = new QName("", "literalExp");
    private final static QName _OverExp_QNAME = new QName("", "overExp");
    private final static QName _CaseExp_QNAME = new QName("", "caseExp");
    private final static QName _ProjectOp_QNAME = new QName("", "projectOp");
    private final static QName _UnpivotOp_QNAME = new QName("", "unpivotOp");
    private final static QName _ValuesToColumnsOp_QNAME = new QName("", "valuesToColumnsOp");
    private final static QName _AggregateOp_QNAME = new QName("", "aggregateOp");
    private final static QName _OrderOp_QNAME = new QName("", "orderOp");
    private final static QName _FixedGroupBys_QNAME = new QName("", "fixedGroupBys");
    private final static QName _FixedExp_QNAME = new QName("", "fixedExp");
    private final static QName _Orderbys_QNAME = new QName("", "orderbys");
    private final static QName _Partitionbys_QNAME = new QName("", "partitionbys");
    private final static QName _Frame_QNAME = new QName("", "frame");
    private final static QName _TopnOp_QNAME = new QName("", "topnOp");
    private final static QName _Top_QNAME = new QName("", "top");
    private final static QName _JoinOp_QNAME = new QName("", "joinOp");
    private final static QName _UnionOp_QNAME = new QName("", "unionOp");
    private final static QName _AnalyticOp_QNAME = new QName("", "analyticOp");
    private final static QName _DomainOp_QNAME = new QName("", "domainOp");
    private final static QName _Measures_QNAME = new QName("", "measures");
    private final static QName _Groupbys_QNAME = new QName("", "groupbys");
    private final static QName _Expressions_QNAME = new QName("", "expressions");
    private final static QName _Bindings_QNAME = new QName("", "bindings");
    private final static QName _Relation_QNAME = new QName("", "relation");
    private final static QName _Tuple_QNAME = new QName("", "tuple");
    private final static QName _Conditions_QNAME = new QName("", "conditions");
    private final static QName _Condition_QNAME = new QName("", "condition");
    private final static QName _Imports_QNAME = new QName("", "imports");
    private final static QName _Binding_QNAME = new QName("", "binding");
    private final static QName _AggregateColumn_QNAME = new QName("", "aggregateColumn");
    private final static QName _PivotColumn_QNAME = new QName("", "pivotColumn");
    private final static QName _NewColumns_QNAME = new QName("", "newColumns");
    private final static QName _FieldValuePair_QNAME = new QName("", "fieldValuePair");
    /**
     * From here on the names are local to Columns.MetadataRecord, as the scope in the matching
     * methods shows. The constant names carry the owning class as a prefix, while the XML names
     * stay short and hyphenated; for example, the RemoteName constant holds "remote-name".
     */
    private final static QName _ColumnsMetadataRecordRemoteName_QNAME = new QName("", "remote-name");
    private final static QName _ColumnsMetadataRecordRemoteType_QNAME = new QName("", "remote-type");
    private final static QName _ColumnsMetadataRecordLocalName_QNAME = new QName("", "local-name");
    private final static QName _ColumnsMetadataRecordParentName_QNAME = new QName("", "parent-name");
    private final static QName _ColumnsMetadataRecordRemoteAlias_QNAME = new QName("", "remote-alias");
    private final static QName _ColumnsMetadataRecordOrdinal_QNAME = new QName("", "ordinal");
    private final static QName _ColumnsMetadataRecordHidden_QNAME = new QName("", "hidden");
    private final static QName _ColumnsMetadataRecordAutoHidden_QNAME = new QName("", "auto-hidden");
    private final static QName _ColumnsMetadataRecordLayered_QNAME = new QName("", "layered");
    private final static QName _ColumnsMetadataRecordCaption_QNAME = new QName("", "caption");
    private final static QName _ColumnsMetadataRecordFamily_QNAME = new QName("", "family");
    private final static QName _ColumnsMetadataRecordLocalType_QNAME = new QName("", "local-type");
    private final static QName _ColumnsMetadataRecordAggregation_QNAME = new QName("", "aggregation");
    private final static QName _ColumnsMetadataRecordApproxCount_QNAME = new QName("", "approx-count");
    private final static QName _ColumnsMetadataRecordPrecision_QNAME = new QName("", "precision");
    private final static QName _ColumnsMetadataRecordScale_QNAME = new QName("", "scale");
    private final static QName _ColumnsMetadataRecordWidth_QNAME = new QName("", "width");
    private final static QName _ColumnsMetadataRecordContainsNull_QNAME = new QName("", "contains-null");
    private final static QName _ColumnsMetadataRecordPaddedSemantics_QNAME = new QName("", "padded-semantics");
    private final static QName _ColumnsMetadataRecordCastToLocalType_QNAME = new QName("", "cast-to-local-type");
    private final static QName _ColumnsMetadataRecordCollation_QNAME = new QName("", "collation");
    private final static QName _ColumnsMetadataRecordDefault_QNAME = new QName("", "default");
    private final static QName _ColumnsMetadataRecordLevelNumber_QNAME = new QName("", "level-number");
    private final static QName _ColumnsMetadataRecordLayerNumber_QNAME = new QName("", "layer-number");
    private final static QName _ColumnsMetadataRecordSemanticRole_QNAME = new QName("", "semantic-role");
    private final static QName _ColumnsMetadataRecordAssociatedUserGeom_QNAME = new QName("", "associated-user-geom");
    private final static QName _ColumnsMetadataRecordUserGeomAlias_QNAME = new QName("", "user-geom-alias");
    private final static QName _ColumnsMetadataRecordStatistics_QNAME = new QName("", "statistics");
    private final static QName _ColumnsMetadataRecordAttributes_QNAME = new QName("", "attributes");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.vallalor.expressions.aqlFormat
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Cols }
     * 
     */
    public Cols createCols() {
        // Each plain create method returns a new instance with nothing set. Nothing is cached or
        // shared, so every call gives an independent object for the caller to fill in.
        return new Cols();
    }

    /**
     * Create an instance of {@link FieldTypeT }
     * 
     */
    public FieldTypeT createFieldTypeT() {
        return new FieldTypeT();
    }

    /**
     * Create an instance of {@link Columns }
     * 
     */
    public Columns createColumns() {
        return new Columns();
    }

    /**
     * Create an instance of {@link Columns.MetadataRecord }
     * 
     */
    public Columns.MetadataRecord createColumnsMetadataRecord() {
        // A nested class is built through its outer class name, and the method name joins that
        // path: Columns.MetadataRecord becomes createColumnsMetadataRecord. The same rule names
        // the Collation, Statistics and Attributes creators.
        return new Columns.MetadataRecord();
    }

    /**
     * Create an instance of {@link TupleListCT }
     * 
     */
    public TupleListCT createTupleListCT() {
        return new TupleListCT();
    }

    /**
     * Create an instance of {@link ValuesToColumnsType }
     * 
     */
    public ValuesToColumnsType createValuesToColumnsType() {
        return new ValuesToColumnsType();
    }

    /**
     * Create an instance of {@link LogicalQueryType }
     * 
     */
    public LogicalQueryType createLogicalQueryType() {
        return new LogicalQueryType();
    }

    /**
     * Create an instance of {@link SelectsType }
     * 
     */
    public SelectsType createSelectsType() {
        return new SelectsType();
    }

    /**
     * Create an instance of {@link TuplesType }
     * 
     */
    public TuplesType createTuplesType() {
        return new TuplesType();
    }

    /**
     * Create an instance of {@link RelateType }
     * 
     */
    public RelateType createRelateType() {
        return new RelateType();
    }

    /**
     * Create an instance of {@link SelectType }
     * 
     */
    public SelectType createSelectType() {
        return new SelectType();
    }

    /**
     * Create an instance of {@link Predicate }
     * 
     */
    public Predicate createPredicate() {
        return new Predicate();
    }

    /**
     * Create an instance of {@link FuncallType }
     * 
     */
    public FuncallType createFuncallType() {
        return new FuncallType();
    }

    /**
     * Create an instance of {@link IdentifierType }
     * 
     */
    public IdentifierType createIdentifierType() {
        return new IdentifierType();
    }

    /**
     * Create an instance of {@link LookupExpType }
     * 
     */
    public LookupExpType createLookupExpType() {
        return new LookupExpType();
    }

    /**
     * Create an instance of {@link LiteralExpType }
     * 
     */
    public LiteralExpType createLiteralExpType() {
        return new LiteralExpType();
    }

    /**
     * Create an instance of {@link OverExpType }
     * 
     */
    public OverExpType createOverExpType() {
        return new OverExpType();
    }

    /**
     * Create an instance of {@link CaseExpType }
     * 
     */
    public CaseExpType createCaseExpType() {
        return new CaseExpType();
    }

    /**
     * Create an instance of {@link ProjectType }
     * 
     */
    public ProjectType createProjectType() {
        return new ProjectType();
    }

    /**
     * Create an instance of {@link UnpivotType }
     * 
     */
    public UnpivotType createUnpivotType() {
        return new UnpivotType();
    }

    /**
     * Create an instance of {@link AggregateType }
     * 
     */
    public AggregateType createAggregateType() {
        return new AggregateType();
    }

    /**
     * Create an instance of {@link OrderType }
     * 
     */
    public OrderType createOrderType() {
        return new OrderType();
    }

    /**
     * Create an instance of {@link FixedGroupBysType }
     * 
     */
    public FixedGroupBysType createFixedGroupBysType() {
        return new FixedGroupBysType();
    }

    /**
     * Create an instance of {@link FixedType }
     * 
     */
    public FixedType createFixedType() {
        return new FixedType();
    }

    /**
     * Create an instance of {@link OrderBysType }
     * 
     */
    public OrderBysType createOrderBysType() {
        return new OrderBysType();
    }

    /**
     * Create an instance of {@link PartitionBysType }
     * 
     */
    public PartitionBysType createPartitionBysType() {
        return new PartitionBysType();
    }

    /**
     * Create an instance of {@link FrameType }
     * 
     */
    public FrameType createFrameType() {
        return new FrameType();
    }

    /**
     * Create an instance of {@link TopNType }
     * 
     */
    public TopNType createTopNType() {
        return new TopNType();
    }

    /**
     * Create an instance of {@link TopType }
     * 
     */
    public TopType createTopType() {
        return new TopType();
    }

    /**
     * Create an instance of {@link JoinType }
     * 
     */
    public JoinType createJoinType() {
        return new JoinType();
    }

    /**
     * Create an instance of {@link UnionType }
     * 
     */
    public UnionType createUnionType() {
        return new UnionType();
    }

    /**
     * Create an instance of {@link AnalyticsType }
     * 
     */
    public AnalyticsType createAnalyticsType() {
        return new AnalyticsType();
    }

    /**
     * Create an instance of {@link DomainType }
     * 
     */
    public DomainType createDomainType() {
        return new DomainType();
    }

    /**
     * Create an instance of {@link ListOfBindingsType }
     * 
     */
    public ListOfBindingsType createListOfBindingsType() {
        return new ListOfBindingsType();
    }

    /**
     * Create an instance of {@link RelationType }
     * 
     */
    public RelationType createRelationType() {
        return new RelationType();
    }

    /**
     * Create an instance of {@link Cols.Map }
     * 
     */
    public Cols.Map createColsMap() {
        return new Cols.Map();
    }

    /**
     * Create an instance of {@link Tuples }
     * 
     */
    public Tuples createTuples() {
        return new Tuples();
    }

    /**
     * Create an instance of {@link ConditionsType }
     * 
     */
    public ConditionsType createConditionsType() {
        return new ConditionsType();
    }

    /**
     * Create an instance of {@link ConditionType }
     * 
     */
    public ConditionType createConditionType() {
        return new ConditionType();
    }

    /**
     * Create an instance of {@link ImportsType }
     * 
     */
    public ImportsType createImportsType() {
        return new ImportsType();
    }

    /**
     * Create an instance of {@link BindingType }
     * 
     */
    public BindingType createBindingType() {
        return new BindingType();
    }

    /**
     * Create an instance of {@link AggregateColumnType }
     * 
     */
    public AggregateColumnType createAggregateColumnType() {
        return new AggregateColumnType();
    }

    /**
     * Create an instance of {@link PivotColumnType }
     * 
     */
    public PivotColumnType createPivotColumnType() {
        return new PivotColumnType();
    }

    /**
     * Create an instance of {@link ListOfFieldValuePair }
     * 
     */
    public ListOfFieldValuePair createListOfFieldValuePair() {
        return new ListOfFieldValuePair();
    }

    /**
     * Create an instance of {@link FieldValuePairType }
     * 
     */
    public FieldValuePairType createFieldValuePairType() {
        return new FieldValuePairType();
    }

    /**
     * Create an instance of {@link Indices }
     * 
     */
    public Indices createIndices() {
        return new Indices();
    }

    /**
     * Create an instance of {@link Schema }
     * 
     */
    public Schema createSchema() {
        return new Schema();
    }

    /**
     * Create an instance of {@link OutputValue }
     * 
     */
    public OutputValue createOutputValue() {
        return new OutputValue();
    }

    /**
     * Create an instance of {@link DefaultValue }
     * 
     */
    public DefaultValue createDefaultValue() {
        return new DefaultValue();
    }

    /**
     * Create an instance of {@link LogicalExpElt }
     * 
     */
    public LogicalExpElt createLogicalExpElt() {
        return new LogicalExpElt();
    }

    /**
     * Create an instance of {@link StatisticCT }
     * 
     */
    public StatisticCT createStatisticCT() {
        return new StatisticCT();
    }

    /**
     * Create an instance of {@link AttributeCT }
     * 
     */
    public AttributeCT createAttributeCT() {
        return new AttributeCT();
    }

    /**
     * Create an instance of {@link OrderBysExpressionType }
     * 
     */
    public OrderBysExpressionType createOrderBysExpressionType() {
        return new OrderBysExpressionType();
    }

    /**
     * Create an instance of {@link Fields }
     * 
     */
    public Fields createFields() {
        return new Fields();
    }

    /**
     * Create an instance of {@link TypeType }
     * 
     */
    public TypeType createTypeType() {
        return new TypeType();
    }

    /**
     * Create an instance of {@link SchemaTypeT }
     * 
     */
    public SchemaTypeT createSchemaTypeT() {
        return new SchemaTypeT();
    }

    /**
     * Create an instance of {@link LogicalOpBase }
     * 
     */
    public LogicalOpBase createLogicalOpBase() {
        // LogicalOpBase is created directly here, so it is a concrete class and can be used as a
        // value in its own right, not only through subclasses.
        return new LogicalOpBase();
    }

    /**
     * Create an instance of {@link FieldTypeT.Type }
     * 
     */
    public FieldTypeT.Type createFieldTypeTType() {
        return new FieldTypeT.Type();
    }

    /**
     * Create an instance of {@link Columns.MetadataRecord.Collation }
     * 
     */
    public Columns.MetadataRecord.Collation createColumnsMetadataRecordCollation() {
        return new Columns.MetadataRecord.Collation();
    }

    /**
     * Create an instance of {@link Columns.MetadataRecord.Statistics }
     * 
     */
    public Columns.MetadataRecord.Statistics createColumnsMetadataRecordStatistics() {
        return new Columns.MetadataRecord.Statistics();
    }

    /**
     * Create an instance of {@link Columns.MetadataRecord.Attributes }
     * 
     */
    public Columns.MetadataRecord.Attributes createColumnsMetadataRecordAttributes() {
        return new Columns.MetadataRecord.Attributes();
    }

    /**
     * Create an instance of {@link TupleListCT.Tuple }
     * 
     */
    public TupleListCT.Tuple createTupleListCTTuple() {
        // TupleListCT.Tuple is a structured type nested in TupleListCT. It is distinct from the
        // String-valued global "tuple" element that createTuple wraps.
        return new TupleListCT.Tuple();
    }

    /**
     * Create an instance of {@link ValuesToColumnsType.Groupbys }
     * 
     */
    public ValuesToColumnsType.Groupbys createValuesToColumnsTypeGroupbys() {
        // ValuesToColumnsType.Groupbys is a nested class of its own. It is not the value of the
        // global "groupbys" element, which holds a ListOfBindingsType.
        return new ValuesToColumnsType.Groupbys();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link LogicalQueryType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "logical-query")
    public JAXBElement<LogicalQueryType> createLogicalQuery(LogicalQueryType value) {
        // The third argument is the scope, and null makes this a global element: it may appear
        // anywhere, including as the document root. The QName and the annotation must name the
        // same element, since the annotation decides what is read and the QName decides what is
        // written. For example, "logical-query" keeps its hyphen in both places even though the
        // Java name is camel case.
        return new JAXBElement<LogicalQueryType>(_LogicalQuery_QNAME, LogicalQueryType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SelectsType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "selects")
    public JAXBElement<SelectsType> createSelects(SelectsType value) {
        return new JAXBElement<SelectsType>(_Selects_QNAME, SelectsType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TuplesType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "tuplesOp")
    public JAXBElement<TuplesType> createTuplesOp(TuplesType value) {
        return new JAXBElement<TuplesType>(_TuplesOp_QNAME, TuplesType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RelateType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "relationOp")
    public JAXBElement<RelateType> createRelationOp(RelateType value) {
        // The "relationOp" element carries a RelateType, while the "relation" element carries a
        // RelationType. The two types are distinct and cannot be swapped between these methods.
        return new JAXBElement<RelateType>(_RelationOp_QNAME, RelateType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SelectType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "selectOp")
    public JAXBElement<SelectType> createSelectOp(SelectType value) {
        return new JAXBElement<SelectType>(_SelectOp_QNAME, SelectType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FuncallType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "funcallExp")
    public JAXBElement<FuncallType> createFuncallExp(FuncallType value) {
        return new JAXBElement<FuncallType>(_FuncallExp_QNAME, FuncallType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IdentifierType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "identifierExp")
    public JAXBElement<IdentifierType> createIdentifierExp(IdentifierType value) {
        return new JAXBElement<IdentifierType>(_IdentifierExp_QNAME, IdentifierType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link LookupExpType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "lookupExp")
    public JAXBElement<LookupExpType> createLookupExp(LookupExpType value) {
        return new JAXBElement<LookupExpType>(_LookupExp_QNAME, LookupExpType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link LiteralExpType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "literalExp")
    public JAXBElement<LiteralExpType> createLiteralExp(LiteralExpType value) {
        return new JAXBElement<LiteralExpType>(_LiteralExp_QNAME, LiteralExpType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link OverExpType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "overExp")
    public JAXBElement<OverExpType> createOverExp(OverExpType value) {
        return new JAXBElement<OverExpType>(_OverExp_QNAME, OverExpType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CaseExpType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "caseExp")
    public JAXBElement<CaseExpType> createCaseExp(CaseExpType value) {
        return new JAXBElement<CaseExpType>(_CaseExp_QNAME, CaseExpType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ProjectType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "projectOp")
    public JAXBElement<ProjectType> createProjectOp(ProjectType value) {
        return new JAXBElement<ProjectType>(_ProjectOp_QNAME, ProjectType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UnpivotType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "unpivotOp")
    public JAXBElement<UnpivotType> createUnpivotOp(UnpivotType value) {
        return new JAXBElement<UnpivotType>(_UnpivotOp_QNAME, UnpivotType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ValuesToColumnsType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "valuesToColumnsOp")
    public JAXBElement<ValuesToColumnsType> createValuesToColumnsOp(ValuesToColumnsType value) {
        // "valuesToColumnsOp" wraps the same ValuesToColumnsType that createValuesToColumnsType
        // builds. The plain create method gives the content, and this one gives it an element
        // name.
        return new JAXBElement<ValuesToColumnsType>(_ValuesToColumnsOp_QNAME, ValuesToColumnsType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AggregateType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "aggregateOp")
    public JAXBElement<AggregateType> createAggregateOp(AggregateType value) {
        return new JAXBElement<AggregateType>(_AggregateOp_QNAME, AggregateType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link OrderType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "orderOp")
    public JAXBElement<OrderType> createOrderOp(OrderType value) {
        return new JAXBElement<OrderType>(_OrderOp_QNAME, OrderType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FixedGroupBysType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "fixedGroupBys")
    public JAXBElement<FixedGroupBysType> createFixedGroupBys(FixedGroupBysType value) {
        return new JAXBElement<FixedGroupBysType>(_FixedGroupBys_QNAME, FixedGroupBysType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FixedType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "fixedExp")
    public JAXBElement<FixedType> createFixedExp(FixedType value) {
        return new JAXBElement<FixedType>(_FixedExp_QNAME, FixedType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link OrderBysType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "orderbys")
    public JAXBElement<OrderBysType> createOrderbys(OrderBysType value) {
        // The XML name is all lower case ("orderbys") while the class is OrderBysType; only the
        // string decides what is written.
        return new JAXBElement<OrderBysType>(_Orderbys_QNAME, OrderBysType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PartitionBysType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "partitionbys")
    public JAXBElement<PartitionBysType> createPartitionbys(PartitionBysType value) {
        // The XML name "partitionbys" is lower case while the class is PartitionBysType; only the
        // string decides what is written.
        return new JAXBElement<PartitionBysType>(_Partitionbys_QNAME, PartitionBysType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FrameType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "frame")
    public JAXBElement<FrameType> createFrame(FrameType value) {
        return new JAXBElement<FrameType>(_Frame_QNAME, FrameType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TopNType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "topnOp")
    public JAXBElement<TopNType> createTopnOp(TopNType value) {
        return new JAXBElement<TopNType>(_TopnOp_QNAME, TopNType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TopType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "top")
    public JAXBElement<TopType> createTop(TopType value) {
        // "top" wraps TopType and "topnOp" wraps TopNType. The names differ by one letter, and the
        // types cannot be swapped between the two methods.
        return new JAXBElement<TopType>(_Top_QNAME, TopType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link JoinType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "joinOp")
    public JAXBElement<JoinType> createJoinOp(JoinType value) {
        return new JAXBElement<JoinType>(_JoinOp_QNAME, JoinType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UnionType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "unionOp")
    public JAXBElement<UnionType> createUnionOp(UnionType value) {
        return new JAXBElement<UnionType>(_UnionOp_QNAME, UnionType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AnalyticsType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "analyticOp")
    public JAXBElement<AnalyticsType> createAnalyticOp(AnalyticsType value) {
        // The element name is "analyticOp" while the type is AnalyticsType, with a trailing s.
        // Only the string decides what is written.
        return new JAXBElement<AnalyticsType>(_AnalyticOp_QNAME, AnalyticsType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DomainType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "domainOp")
    public JAXBElement<DomainType> createDomainOp(DomainType value) {
        return new JAXBElement<DomainType>(_DomainOp_QNAME, DomainType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListOfBindingsType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "measures")
    public JAXBElement<ListOfBindingsType> createMeasures(ListOfBindingsType value) {
        // Measures, groupbys, expressions and bindings all carry a ListOfBindingsType, so the
        // value cannot tell them apart. The QName chosen by the factory method is the only thing
        // that decides which of the four element names is written. Calling the wrong method still
        // yields a well-typed element, only under a different name.
        return new JAXBElement<ListOfBindingsType>(_Measures_QNAME, ListOfBindingsType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListOfBindingsType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "groupbys")
    public JAXBElement<ListOfBindingsType> createGroupbys(ListOfBindingsType value) {
        // This "groupbys" element wraps ListOfBindingsType. It is separate from the nested class
        // ValuesToColumnsType.Groupbys, which createValuesToColumnsTypeGroupbys builds.
        return new JAXBElement<ListOfBindingsType>(_Groupbys_QNAME, ListOfBindingsType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListOfBindingsType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "expressions")
    public JAXBElement<ListOfBindingsType> createExpressions(ListOfBindingsType value) {
        return new JAXBElement<ListOfBindingsType>(_Expressions_QNAME, ListOfBindingsType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListOfBindingsType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "bindings")
    public JAXBElement<ListOfBindingsType> createBindings(ListOfBindingsType value) {
        return new JAXBElement<ListOfBindingsType>(_Bindings_QNAME, ListOfBindingsType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RelationType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "relation")
    public JAXBElement<RelationType> createRelation(RelationType value) {
        // This pairs with relationOp: "relation" wraps RelationType, not RelateType.
        return new JAXBElement<RelationType>(_Relation_QNAME, RelationType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "tuple")
    public JAXBElement<String> createTuple(String value) {
        // The global "tuple" element holds plain text, so it wraps a String. It is not the same as
        // TupleListCT.Tuple, which is a structured nested type built by createTupleListCTTuple.
        return new JAXBElement<String>(_Tuple_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConditionsType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "conditions")
    public JAXBElement<ConditionsType> createConditions(ConditionsType value) {
        return new JAXBElement<ConditionsType>(_Conditions_QNAME, ConditionsType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConditionType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "condition")
    public JAXBElement<ConditionType> createCondition(ConditionType value) {
        return new JAXBElement<ConditionType>(_Condition_QNAME, ConditionType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ImportsType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "imports")
    public JAXBElement<ImportsType> createImports(ImportsType value) {
        return new JAXBElement<ImportsType>(_Imports_QNAME, ImportsType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BindingType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "binding")
    public JAXBElement<BindingType> createBinding(BindingType value) {
        return new JAXBElement<BindingType>(_Binding_QNAME, BindingType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AggregateColumnType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "aggregateColumn")
    public JAXBElement<AggregateColumnType> createAggregateColumn(AggregateColumnType value) {
        return new JAXBElement<AggregateColumnType>(_AggregateColumn_QNAME, AggregateColumnType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PivotColumnType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "pivotColumn")
    public JAXBElement<PivotColumnType> createPivotColumn(PivotColumnType value) {
        return new JAXBElement<PivotColumnType>(_PivotColumn_QNAME, PivotColumnType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ListOfFieldValuePair }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "newColumns")
    public JAXBElement<ListOfFieldValuePair> createNewColumns(ListOfFieldValuePair value) {
        // "newColumns" wraps the list type ListOfFieldValuePair, while "fieldValuePair" wraps a
        // single FieldValuePairType. Choose by whether one pair or a list is being written.
        return new JAXBElement<ListOfFieldValuePair>(_NewColumns_QNAME, ListOfFieldValuePair.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FieldValuePairType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "fieldValuePair")
    public JAXBElement<FieldValuePairType> createFieldValuePair(FieldValuePairType value) {
        return new JAXBElement<FieldValuePairType>(_FieldValuePair_QNAME, FieldValuePairType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "remote-name", scope = Columns.MetadataRecord.class)
    public JAXBElement<String> createColumnsMetadataRecordRemoteName(String value) {
        // Passing Columns.MetadataRecord.class as the scope makes this a local declaration.
        // "remote-name" is bound to this method only when it appears inside a metadata record, and
        // the same name elsewhere is not matched by it. The scope argument mirrors the scope in
        // the annotation, so change the two together.
        return new JAXBElement<String>(_ColumnsMetadataRecordRemoteName_QNAME, String.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "remote-type", scope = Columns.MetadataRecord.class)
    public JAXBElement<String> createColumnsMetadataRecordRemoteType(String value) {
        return new JAXBElement<String>(_ColumnsMetadataRecordRemoteType_QNAME, String.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "local-name", scope = Columns.MetadataRecord.class)
    public JAXBElement<String> createColumnsMetadataRecordLocalName(String value) {
        return new JAXBElement<String>(_ColumnsMetadataRecordLocalName_QNAME, String.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "parent-name", scope = Columns.MetadataRecord.class)
    public JAXBElement<String> createColumnsMetadataRecordParentName(String value) {
        return new JAXBElement<String>(_ColumnsMetadataRecordParentName_QNAME, String.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "remote-alias", scope = Columns.MetadataRecord.class)
    public JAXBElement<String> createColumnsMetadataRecordRemoteAlias(String value) {
        return new JAXBElement<String>(_ColumnsMetadataRecordRemoteAlias_QNAME, String.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ordinal", scope = Columns.MetadataRecord.class)
    public JAXBElement<Integer> createColumnsMetadataRecordOrdinal(Integer value) {
        // The parameter is Integer, not int, so null can be passed; the resulting JAXBElement then
        // reports itself as nil instead of holding zero. The other Integer wrappers in this class
        // (approx-count, precision, scale, width, level-number, layer-number) behave the same way.
        return new JAXBElement<Integer>(_ColumnsMetadataRecordOrdinal_QNAME, Integer.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "hidden", scope = Columns.MetadataRecord.class)
    public JAXBElement<Boolean> createColumnsMetadataRecordHidden(Boolean value) {
        // A null Boolean gives a nil element, not false. This holds for every Boolean wrapper
        // here: hidden, auto-hidden, layered, contains-null, padded-semantics, cast-to-local-type
        // and default.
        return new JAXBElement<Boolean>(_ColumnsMetadataRecordHidden_QNAME, Boolean.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "auto-hidden", scope = Columns.MetadataRecord.class)
    public JAXBElement<Boolean> createColumnsMetadataRecordAutoHidden(Boolean value) {
        return new JAXBElement<Boolean>(_ColumnsMetadataRecordAutoHidden_QNAME, Boolean.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "layered", scope = Columns.MetadataRecord.class)
    public JAXBElement<Boolean> createColumnsMetadataRecordLayered(Boolean value) {
        return new JAXBElement<Boolean>(_ColumnsMetadataRecordLayered_QNAME, Boolean.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "caption", scope = Columns.MetadataRecord.class)
    public JAXBElement<String> createColumnsMetadataRecordCaption(String value) {
        return new JAXBElement<String>(_ColumnsMetadataRecordCaption_QNAME, String.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "family", scope = Columns.MetadataRecord.class)
    public JAXBElement<String> createColumnsMetadataRecordFamily(String value) {
        return new JAXBElement<String>(_ColumnsMetadataRecordFamily_QNAME, String.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DataTypeST }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "local-type", scope = Columns.MetadataRecord.class)
    public JAXBElement<DataTypeST> createColumnsMetadataRecordLocalType(DataTypeST value) {
        // The value is typed DataTypeST, so only values of that type can be wrapped under
        // "local-type". A String cannot be passed here, unlike the name-like elements above.
        return new JAXBElement<DataTypeST>(_ColumnsMetadataRecordLocalType_QNAME, DataTypeST.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AggTypeST }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "aggregation", scope = Columns.MetadataRecord.class)
    public JAXBElement<AggTypeST> createColumnsMetadataRecordAggregation(AggTypeST value) {
        // The value is typed AggTypeST, so only values of that type can be wrapped under
        // "aggregation".
        return new JAXBElement<AggTypeST>(_ColumnsMetadataRecordAggregation_QNAME, AggTypeST.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "approx-count", scope = Columns.MetadataRecord.class)
    public JAXBElement<Integer> createColumnsMetadataRecordApproxCount(Integer value) {
        return new JAXBElement<Integer>(_ColumnsMetadataRecordApproxCount_QNAME, Integer.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "precision", scope = Columns.MetadataRecord.class)
    public JAXBElement<Integer> createColumnsMetadataRecordPrecision(Integer value) {
        return new JAXBElement<Integer>(_ColumnsMetadataRecordPrecision_QNAME, Integer.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "scale", scope = Columns.MetadataRecord.class)
    public JAXBElement<Integer> createColumnsMetadataRecordScale(Integer value) {
        return new JAXBElement<Integer>(_ColumnsMetadataRecordScale_QNAME, Integer.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "width", scope = Columns.MetadataRecord.class)
    public JAXBElement<Integer> createColumnsMetadataRecordWidth(Integer value) {
        return new JAXBElement<Integer>(_ColumnsMetadataRecordWidth_QNAME, Integer.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "contains-null", scope = Columns.MetadataRecord.class)
    public JAXBElement<Boolean> createColumnsMetadataRecordContainsNull(Boolean value) {
        return new JAXBElement<Boolean>(_ColumnsMetadataRecordContainsNull_QNAME, Boolean.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "padded-semantics", scope = Columns.MetadataRecord.class)
    public JAXBElement<Boolean> createColumnsMetadataRecordPaddedSemantics(Boolean value) {
        return new JAXBElement<Boolean>(_ColumnsMetadataRecordPaddedSemantics_QNAME, Boolean.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "cast-to-local-type", scope = Columns.MetadataRecord.class)
    public JAXBElement<Boolean> createColumnsMetadataRecordCastToLocalType(Boolean value) {
        return new JAXBElement<Boolean>(_ColumnsMetadataRecordCastToLocalType_QNAME, Boolean.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Columns.MetadataRecord.Collation }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "collation", scope = Columns.MetadataRecord.class)
    public JAXBElement<Columns.MetadataRecord.Collation> createColumnsMetadataRecordCollation(Columns.MetadataRecord.Collation value) {
        // This overload has the same name as the no-argument createColumnsMetadataRecordCollation.
        // That one builds an empty Collation, while this one only wraps an existing Collation so
        // it can be written as "collation" inside a metadata record. Build the object with the
        // first and wrap it with the second.
        return new JAXBElement<Columns.MetadataRecord.Collation>(_ColumnsMetadataRecordCollation_QNAME, Columns.MetadataRecord.Collation.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "default", scope = Columns.MetadataRecord.class)
    public JAXBElement<Boolean> createColumnsMetadataRecordDefault(Boolean value) {
        // "default" is a Java keyword, so the element name appears only as this string, and the
        // Java method and constant spell it Default.
        return new JAXBElement<Boolean>(_ColumnsMetadataRecordDefault_QNAME, Boolean.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "level-number", scope = Columns.MetadataRecord.class)
    public JAXBElement<Integer> createColumnsMetadataRecordLevelNumber(Integer value) {
        return new JAXBElement<Integer>(_ColumnsMetadataRecordLevelNumber_QNAME, Integer.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "layer-number", scope = Columns.MetadataRecord.class)
    public JAXBElement<Integer> createColumnsMetadataRecordLayerNumber(Integer value) {
        return new JAXBElement<Integer>(_ColumnsMetadataRecordLayerNumber_QNAME, Integer.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "semantic-role", scope = Columns.MetadataRecord.class)
    public JAXBElement<String> createColumnsMetadataRecordSemanticRole(String value) {
        // The semantic role is carried as free text, so no set of allowed values is enforced at
        // this point.
        return new JAXBElement<String>(_ColumnsMetadataRecordSemanticRole_QNAME, String.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "associated-user-geom", scope = Columns.MetadataRecord.class)
    public JAXBElement<String> createColumnsMetadataRecordAssociatedUserGeom(String value) {
        return new JAXBElement<String>(_ColumnsMetadataRecordAssociatedUserGeom_QNAME, String.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "user-geom-alias", scope = Columns.MetadataRecord.class)
    public JAXBElement<String> createColumnsMetadataRecordUserGeomAlias(String value) {
        return new JAXBElement<String>(_ColumnsMetadataRecordUserGeomAlias_QNAME, String.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Columns.MetadataRecord.Statistics }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "statistics", scope = Columns.MetadataRecord.class)
    public JAXBElement<Columns.MetadataRecord.Statistics> createColumnsMetadataRecordStatistics(Columns.MetadataRecord.Statistics value) {
        // This is the same overload pattern as collation. The no-argument method builds an empty
        // Statistics, and this one only wraps a given instance under "statistics" with
        // MetadataRecord scope.
        return new JAXBElement<Columns.MetadataRecord.Statistics>(_ColumnsMetadataRecordStatistics_QNAME, Columns.MetadataRecord.Statistics.class, Columns.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Columns.MetadataRecord.Attributes }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "attributes", scope = Columns.MetadataRecord.class)
    public JAXBElement<Columns.MetadataRecord.Attributes> createColumnsMetadataRecordAttributes(Columns.MetadataRecord.Attributes value) {
        // This is the same overload pattern for Attributes. Wrapping does not create the content
        // object; a null value gives a JAXBElement that reports itself as nil.
        return new JAXBElement<Columns.MetadataRecord.Attributes>(_ColumnsMetadataRecordAttributes_QNAME, Columns.MetadataRecord.Attributes.class, Columns.MetadataRecord.class, value);
    }

}
