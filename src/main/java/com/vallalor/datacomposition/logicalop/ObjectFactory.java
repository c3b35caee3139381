/*
 * Maps the unqualified XML elements of a logical query document to Java objects for JAXB. Each
 * element name is a QName in the empty namespace, and each bound class has a method that returns a
 * new empty instance. Further methods wrap a value in a JAXBElement so the element name travels
 * with the value. When a JAXBContext is built for this package, it reads the @XmlElementDecl
 * methods to learn which global and local elements exist and which class each one carries. Global
 * declarations pass a null scope, while the metadata-record declarations scope their names to
 * MetaDataRecords.MetadataRecord.
 */
package com.vallalor.datacomposition.logicalop;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Every name here uses the empty namespace URI, so the matching elements must be unqualified
     * in the XML. A logical-query element under a prefix or a default namespace would not match
     * this QName. QName is immutable, so one static instance serves every call.
     */
    private static final QName _LogicalQuery_QNAME = new QName("", "logical-query");
    /**
     * XML names are case-sensitive and are matched exactly as written. For example, selects and
     * selectOp below are separate elements. The operator names use camelCase, while logical-query
     * uses a hyphen.
     */
    private static final QName _Selects_QNAME = new QName("", "selects");
    private static final QName _DictionaryOp_QNAME = new QName("", "dictionaryOp");
    /**
     * tuplesOp names an operator element. It is unrelated to the String-valued tuple element, and
     * to the Tuples and TupleListCT.Tuple classes created further down.
     */
    private static final QName _TuplesOp_QNAME = new QName("", "tuplesOp");
    private static final QName _RelationOp_QNAME = new QName("", "relationOp");
    private static final QName _SelectOp_QNAME = new QName("", "selectOp");
    private static final QName _FuncallExp_QNAME = new QName("", "funcallExp");
    private static final QName _IdentifierExp_QNAME = new QName("", "identifierExp");
    private static final QName _LookupExp_QNAME = new QName("", "lookupExp");
    private static final QName _LiteralExp_QNAME = new QName("", "literalExp");
    private static final QName _CaseExp_QNAME = new QName("", "caseExp");
    private static final QName _ReferenceExp_QNAME = new QName("", "referenceExp");
    private static final QName _ProjectOp_QNAME = new QName("", "projectOp");
    private static final QName _UnpivotOp_QNAME = new QName("", "unpivotOp");
    private static final QName _AggregateOp_QNAME = new QName("", "aggregateOp");
    private static final QName _OrderOp_QNAME = new QName("", "orderOp");
    private static final QName _Orderbys_QNAME = new QName("", "orderbys");
    private static final QName _TopnOp_QNAME = new QName("", "topnOp");
    private static final QName _Top_QNAME = new QName("", "top");
    /**
     * Each of these op names is declared once as a global element, so any of them can also be the
     * root of a document that this registry maps.
     */
    private static final QName _JoinOp_QNAME = new QName("", "joinOp");
    private static final QName _UnionOp_QNAME = new QName("", "unionOp");
    private static final QName _DomainOp_QNAME = new QName("", "domainOp");
    /**
     * measures, groupbys, bindings and expressions all carry ListOfBindingsType. When a document
     * holds several of them, only these QNames tell the lists apart.
     */
    private static final QName _Measures_QNAME = new QName("", "measures");
    private static final QName _Groupbys_QNAME = new QName("", "groupbys");
    private static final QName _Bindings_QNAME = new QName("", "bindings");
    private static final QName _Expressions_QNAME = new QName("", "expressions");
    private static final QName _Relation_QNAME = new QName("", "relation");
    /**
     * tuple is the only global element in this registry whose content is a plain String rather
     * than a bound class.
     */
    private static final QName _Tuple_QNAME = new QName("", "tuple");
    private static final QName _Conditions_QNAME = new QName("", "conditions");
    private static final QName _Condition_QNAME = new QName("", "condition");
    private static final QName _Imports_QNAME = new QName("", "imports");
    private static final QName _Binding_QNAME = new QName("", "binding");
    /**
     * From here on, the names belong to elements local to MetaDataRecords.MetadataRecord. Their
     * wrapper methods pass that class as scope, so the names resolve only inside a metadata
     * record.
     */
    private static final QName _MetaDataRecordsMetadataRecordRemoteName_QNAME = new QName("", "remote-name");
    private static final QName _MetaDataRecordsMetadataRecordRemoteType_QNAME = new QName("", "remote-type");
    private static final QName _MetaDataRecordsMetadataRecordLocalName_QNAME = new QName("", "local-name");
    private static final QName _MetaDataRecordsMetadataRecordParentName_QNAME = new QName("", "parent-name");
    private static final QName _MetaDataRecordsMetadataRecordRemoteAlias_QNAME = new QName("", "remote-alias");
    private static final QName _MetaDataRecordsMetadataRecordOrdinal_QNAME = new QName("", "ordinal");
    private static final QName _MetaDataRecordsMetadataRecordHidden_QNAME = new QName("", "hidden");
    private static final QName _MetaDataRecordsMetadataRecordAutoHidden_QNAME = new QName("", "auto-hidden");
    private static final QName _MetaDataRecordsMetadataRecordLayered_QNAME = new QName("", "layered");
    private static final QName _MetaDataRecordsMetadataRecordCaption_QNAME = new QName("", "caption");
    private static final QName _MetaDataRecordsMetadataRecordFamily_QNAME = new QName("", "family");
    private static final QName _MetaDataRecordsMetadataRecordLocalType_QNAME = new QName("", "local-type");
    /**
     * aggregation and local-type are typed by AggTypeST and DataTypeST instead of String, so their
     * content goes through those types when it is read and written.
     */
    private static final QName _MetaDataRecordsMetadataRecordAggregation_QNAME = new QName("", "aggregation");
    private static final QName _MetaDataRecordsMetadataRecordApproxCount_QNAME = new QName("", "approx-count");
    private static final QName _MetaDataRecordsMetadataRecordPrecision_QNAME = new QName("", "precision");
    private static final QName _MetaDataRecordsMetadataRecordScale_QNAME = new QName("", "scale");
    private static final QName _MetaDataRecordsMetadataRecordWidth_QNAME = new QName("", "width");
    private static final QName _MetaDataRecordsMetadataRecordContainsNull_QNAME = new QName("", "contains-null");
    private static final QName _MetaDataRecordsMetadataRecordPaddedSemantics_QNAME = new QName("", "padded-semantics");
    private static final QName _MetaDataRecordsMetadataRecordCastToLocalType_QNAME = new QName("", "cast-to-local-type");
    private static final QName _MetaDataRecordsMetadataRecordCollation_QNAME = new QName("", "collation");
    /**
     * default is a Java keyword, so this element name can exist only inside the QName. Its factory
     * method uses a Default suffix instead.
     */
    private static final QName _MetaDataRecordsMetadataRecordDefault_QNAME = new QName("", "default");
    private static final QName _MetaDataRecordsMetadataRecordLevelNumber_QNAME = new QName("", "level-number");
    private static final QName _MetaDataRecordsMetadataRecordLayerNumber_QNAME = new QName("", "layer-number");
    private static final QName _MetaDataRecordsMetadataRecordSemanticRole_QNAME = new QName("", "semantic-role");
    private static final QName _MetaDataRecordsMetadataRecordAssociatedUserGeom_QNAME = new QName("", "associated-user-geom");
    private static final QName _MetaDataRecordsMetadataRecordUserGeomAlias_QNAME = new QName("", "user-geom-alias");
    private static final QName _MetaDataRecordsMetadataRecordStatistics_QNAME = new QName("", "statistics");
    private static final QName _MetaDataRecordsMetadataRecordAttributes_QNAME = new QName("", "attributes");

    /**
     * Returns a fresh, empty FieldTypeT on each call. Like every no-argument create method here,
     * it caches nothing, so two calls never return the same object.
     */
    public FieldTypeT createFieldTypeT() {
        return new FieldTypeT();
    }

    public MetaDataRecords createMetaDataRecords() {
        return new MetaDataRecords();
    }

    /**
     * Nested classes get their own factories. The MetadataRecord built here belongs to no
     * MetaDataRecords, so the caller must add it to one.
     */
    public MetaDataRecords.MetadataRecord createMetaDataRecordsMetadataRecord() {
        return new MetaDataRecords.MetadataRecord();
    }

    public TupleListCT createTupleListCT() {
        return new TupleListCT();
    }

    /**
     * LogicalQueryType is the type carried by the logical-query element. This method returns only
     * the bare object; createLogicalQuery further down wraps it under that element name.
     */
    public LogicalQueryType createLogicalQueryType() {
        return new LogicalQueryType();
    }

    public SelectsType createSelectsType() {
        return new SelectsType();
    }

    public DictionaryType createDictionaryType() {
        return new DictionaryType();
    }

    public TuplesType createTuplesType() {
        return new TuplesType();
    }

    public RelateType createRelateType() {
        return new RelateType();
    }

    /**
     * SelectType is the content of the selectOp element, while SelectsType above backs the
     * separate selects element. Mixing them up changes which element name the wrapper methods pair
     * with the object.
     */
    public SelectType createSelectType() {
        return new SelectType();
    }

    public Predicate createPredicate() {
        return new Predicate();
    }

    public FuncallType createFuncallType() {
        return new FuncallType();
    }

    public IdentifierType createIdentifierType() {
        return new IdentifierType();
    }

    /**
     * The expression classes from here to ReferenceExpType each match one global expression
     * element declared below. Their instances start empty, with no name attached.
     */
    public LookupExpType createLookupExpType() {
        return new LookupExpType();
    }

    public LiteralExpType createLiteralExpType() {
        return new LiteralExpType();
    }

    public CaseExpType createCaseExpType() {
        return new CaseExpType();
    }

    public ReferenceExpType createReferenceExpType() {
        return new ReferenceExpType();
    }

    public ProjectType createProjectType() {
        return new ProjectType();
    }

    public UnpivotType createUnpivotType() {
        return new UnpivotType();
    }

    public AggregateType createAggregateType() {
        return new AggregateType();
    }

    public OrderType createOrderType() {
        return new OrderType();
    }

    /**
     * OrderBysType backs the orderbys element. OrderBysExpressionType, created further down, has
     * no element declaration in this registry.
     */
    public OrderBysType createOrderBysType() {
        return new OrderBysType();
    }

    public TopNType createTopNType() {
        return new TopNType();
    }

    public TopType createTopType() {
        return new TopType();
    }

    public JoinType createJoinType() {
        return new JoinType();
    }

    public UnionType createUnionType() {
        return new UnionType();
    }

    public DomainType createDomainType() {
        return new DomainType();
    }

    /**
     * One ListOfBindingsType class backs four element names. The wrapper method chosen below
     * decides which name is written, not this object.
     */
    public ListOfBindingsType createListOfBindingsType() {
        return new ListOfBindingsType();
    }

    /**
     * RelationType is the content of the relation element. The relationOp element uses RelateType
     * instead, so the two are not interchangeable.
     */
    public RelationType createRelationType() {
        return new RelationType();
    }

    public Cols createCols() {
        return new Cols();
    }

    public Tuples createTuples() {
        return new Tuples();
    }

    public ConditionsType createConditionsType() {
        return new ConditionsType();
    }

    public ConditionType createConditionType() {
        return new ConditionType();
    }

    public ImportsType createImportsType() {
        return new ImportsType();
    }

    public BindingType createBindingType() {
        return new BindingType();
    }

    public Indices createIndices() {
        return new Indices();
    }

    /**
     * As with every plain factory here, the Schema is created empty. Its contents are filled in by
     * the caller or by unmarshalling.
     */
    public Schema createSchema() {
        return new Schema();
    }

    public OutputValue createOutputValue() {
        return new OutputValue();
    }

    public DefaultValue createDefaultValue() {
        return new DefaultValue();
    }

    public StatisticCT createStatisticCT() {
        return new StatisticCT();
    }

    public AttributeCT createAttributeCT() {
        return new AttributeCT();
    }

    public OrderBysExpressionType createOrderBysExpressionType() {
        return new OrderBysExpressionType();
    }

    public Fields createFields() {
        return new Fields();
    }

    public TypeType createTypeType() {
        return new TypeType();
    }

    public SchemaTypeT createSchemaTypeT() {
        return new SchemaTypeT();
    }

    /**
     * Returns a new LogicalOpBase. Like every object made by these no-argument methods, it has no
     * element name until it is placed in a parent or wrapped in a JAXBElement.
     */
    public LogicalOpBase createLogicalOpBase() {
        return new LogicalOpBase();
    }

    public LogicalExpBase createLogicalExpBase() {
        return new LogicalExpBase();
    }

    /**
     * FieldTypeT.Type is created apart from any FieldTypeT, so attaching it to one is up to the
     * caller.
     */
    public FieldTypeT.Type createFieldTypeTType() {
        return new FieldTypeT.Type();
    }

    /**
     * The Collation, Statistics and Attributes objects made here are the values that the scoped
     * collation, statistics and attributes wrapper methods at the end expect.
     */
    public MetaDataRecords.MetadataRecord.Collation createMetaDataRecordsMetadataRecordCollation() {
        return new MetaDataRecords.MetadataRecord.Collation();
    }

    public MetaDataRecords.MetadataRecord.Statistics createMetaDataRecordsMetadataRecordStatistics() {
        return new MetaDataRecords.MetadataRecord.Statistics();
    }

    public MetaDataRecords.MetadataRecord.Attributes createMetaDataRecordsMetadataRecordAttributes() {
        return new MetaDataRecords.MetadataRecord.Attributes();
    }

    /**
     * TupleListCT.Tuple is a class distinct from the String-valued tuple global element declared
     * below; one cannot stand in for the other.
     */
    public TupleListCT.Tuple createTupleListCTTuple() {
        return new TupleListCT.Tuple();
    }

    @XmlElementDecl(namespace = "", name = "logical-query")
    public JAXBElement<LogicalQueryType> createLogicalQuery(LogicalQueryType value) {
        // JAXBElement accepts a null value, and the wrapper then reports itself as nil.
        // Marshalling it writes an element marked xsi:nil instead of throwing.
        return new JAXBElement<LogicalQueryType>(_LogicalQuery_QNAME, LogicalQueryType.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "selects")
    public JAXBElement<SelectsType> createSelects(SelectsType value) {
        return new JAXBElement<SelectsType>(_Selects_QNAME, SelectsType.class, null, value);
    }

    /**
     * Like every global wrapper here, this one builds a new JAXBElement around the given object
     * without copying it. Later changes to the DictionaryType show up when the wrapper is
     * marshalled.
     */
    @XmlElementDecl(namespace = "", name = "dictionaryOp")
    public JAXBElement<DictionaryType> createDictionaryOp(DictionaryType value) {
        return new JAXBElement<DictionaryType>(_DictionaryOp_QNAME, DictionaryType.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "tuplesOp")
    public JAXBElement<TuplesType> createTuplesOp(TuplesType value) {
        return new JAXBElement<TuplesType>(_TuplesOp_QNAME, TuplesType.class, null, value);
    }

    /**
     * relationOp carries RelateType, while the relation element further down carries RelationType.
     * Each name must keep its own type, or the JAXBElement would hold a class the declaration does
     * not expect.
     */
    @XmlElementDecl(namespace = "", name = "relationOp")
    public JAXBElement<RelateType> createRelationOp(RelateType value) {
        return new JAXBElement<RelateType>(_RelationOp_QNAME, RelateType.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "selectOp")
    public JAXBElement<SelectType> createSelectOp(SelectType value) {
        return new JAXBElement<SelectType>(_SelectOp_QNAME, SelectType.class, null, value);
    }

    /**
     * The class passed as the second argument is the declared type. If the value is a subclass of
     * FuncallType, JAXB marks the written element with xsi:type so it can be restored on reading.
     */
    @XmlElementDecl(namespace = "", name = "funcallExp")
    public JAXBElement<FuncallType> createFuncallExp(FuncallType value) {
        return new JAXBElement<FuncallType>(_FuncallExp_QNAME, FuncallType.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "identifierExp")
    public JAXBElement<IdentifierType> createIdentifierExp(IdentifierType value) {
        return new JAXBElement<IdentifierType>(_IdentifierExp_QNAME, IdentifierType.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "lookupExp")
    public JAXBElement<LookupExpType> createLookupExp(LookupExpType value) {
        return new JAXBElement<LookupExpType>(_LookupExp_QNAME, LookupExpType.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "literalExp")
    public JAXBElement<LiteralExpType> createLiteralExp(LiteralExpType value) {
        return new JAXBElement<LiteralExpType>(_LiteralExp_QNAME, LiteralExpType.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "caseExp")
    public JAXBElement<CaseExpType> createCaseExp(CaseExpType value) {
        return new JAXBElement<CaseExpType>(_CaseExp_QNAME, CaseExpType.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "referenceExp")
    public JAXBElement<ReferenceExpType> createReferenceExp(ReferenceExpType value) {
        return new JAXBElement<ReferenceExpType>(_ReferenceExp_QNAME, ReferenceExpType.class, null, value);
    }

    /**
     * The operator wrappers from projectOp to domainOp follow the same pattern. Each pairs one
     * fixed QName with one declared class and a null scope.
     */
    @XmlElementDecl(namespace = "", name = "projectOp")
    public JAXBElement<ProjectType> createProjectOp(ProjectType value) {
        return new JAXBElement<ProjectType>(_ProjectOp_QNAME, ProjectType.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "unpivotOp")
    public JAXBElement<UnpivotType> createUnpivotOp(UnpivotType value) {
        return new JAXBElement<UnpivotType>(_UnpivotOp_QNAME, UnpivotType.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "aggregateOp")
    public JAXBElement<AggregateType> createAggregateOp(AggregateType value) {
        return new JAXBElement<AggregateType>(_AggregateOp_QNAME, AggregateType.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "orderOp")
    public JAXBElement<OrderType> createOrderOp(OrderType value) {
        return new JAXBElement<OrderType>(_OrderOp_QNAME, OrderType.class, null, value);
    }

    /**
     * orderbys is a global element in its own right, distinct from the orderOp operator element
     * above. Each has its own wrapper and type.
     */
    @XmlElementDecl(namespace = "", name = "orderbys")
    public JAXBElement<OrderBysType> createOrderbys(OrderBysType value) {
        return new JAXBElement<OrderBysType>(_Orderbys_QNAME, OrderBysType.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "topnOp")
    public JAXBElement<TopNType> createTopnOp(TopNType value) {
        return new JAXBElement<TopNType>(_TopnOp_QNAME, TopNType.class, null, value);
    }

    /**
     * top and topnOp are separate global elements with separate types (TopType and TopNType).
     * Choosing one or the other sets both the written name and the expected content.
     */
    @XmlElementDecl(namespace = "", name = "top")
    public JAXBElement<TopType> createTop(TopType value) {
        return new JAXBElement<TopType>(_Top_QNAME, TopType.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "joinOp")
    public JAXBElement<JoinType> createJoinOp(JoinType value) {
        return new JAXBElement<JoinType>(_JoinOp_QNAME, JoinType.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "unionOp")
    public JAXBElement<UnionType> createUnionOp(UnionType value) {
        return new JAXBElement<UnionType>(_UnionOp_QNAME, UnionType.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "domainOp")
    public JAXBElement<DomainType> createDomainOp(DomainType value) {
        return new JAXBElement<DomainType>(_DomainOp_QNAME, DomainType.class, null, value);
    }

    /**
     * Passing the same ListOfBindingsType to createMeasures and then to createGroupbys gives two
     * wrappers, named measures and groupbys, around one shared object. A change to that object
     * appears under both names.
     */
    @XmlElementDecl(namespace = "", name = "measures")
    public JAXBElement<ListOfBindingsType> createMeasures(ListOfBindingsType value) {
        return new JAXBElement<ListOfBindingsType>(_Measures_QNAME, ListOfBindingsType.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "groupbys")
    public JAXBElement<ListOfBindingsType> createGroupbys(ListOfBindingsType value) {
        return new JAXBElement<ListOfBindingsType>(_Groupbys_QNAME, ListOfBindingsType.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "bindings")
    public JAXBElement<ListOfBindingsType> createBindings(ListOfBindingsType value) {
        return new JAXBElement<ListOfBindingsType>(_Bindings_QNAME, ListOfBindingsType.class, null, value);
    }

    /**
     * expressions is the last of the four names backed by ListOfBindingsType. When a document is
     * read, the getName() of each returned JAXBElement is what identifies the list.
     */
    @XmlElementDecl(namespace = "", name = "expressions")
    public JAXBElement<ListOfBindingsType> createExpressions(ListOfBindingsType value) {
        return new JAXBElement<ListOfBindingsType>(_Expressions_QNAME, ListOfBindingsType.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "relation")
    public JAXBElement<RelationType> createRelation(RelationType value) {
        return new JAXBElement<RelationType>(_Relation_QNAME, RelationType.class, null, value);
    }

    /**
     * The content is text. An empty string yields an empty tuple element, while a null value
     * yields a nil one.
     */
    @XmlElementDecl(namespace = "", name = "tuple")
    public JAXBElement<String> createTuple(String value) {
        return new JAXBElement<String>(_Tuple_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "conditions")
    public JAXBElement<ConditionsType> createConditions(ConditionsType value) {
        return new JAXBElement<ConditionsType>(_Conditions_QNAME, ConditionsType.class, null, value);
    }

    /**
     * condition and conditions are separate global elements with their own types. A ConditionType
     * must be wrapped here, not by createConditions.
     */
    @XmlElementDecl(namespace = "", name = "condition")
    public JAXBElement<ConditionType> createCondition(ConditionType value) {
        return new JAXBElement<ConditionType>(_Condition_QNAME, ConditionType.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "imports")
    public JAXBElement<ImportsType> createImports(ImportsType value) {
        return new JAXBElement<ImportsType>(_Imports_QNAME, ImportsType.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "binding")
    public JAXBElement<BindingType> createBinding(BindingType value) {
        return new JAXBElement<BindingType>(_Binding_QNAME, BindingType.class, null, value);
    }

    /**
     * This declaration is scoped to MetaDataRecords.MetadataRecord, and the third constructor
     * argument passes the same class. Both must stay in line with each other. JAXB maps
     * remote-name through this method only when the element occurs inside a metadata record.
     */
    @XmlElementDecl(namespace = "", name = "remote-name", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<String> createMetaDataRecordsMetadataRecordRemoteName(String value) {
        return new JAXBElement<String>(_MetaDataRecordsMetadataRecordRemoteName_QNAME, String.class, MetaDataRecords.MetadataRecord.class, value);
    }

    @XmlElementDecl(namespace = "", name = "remote-type", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<String> createMetaDataRecordsMetadataRecordRemoteType(String value) {
        return new JAXBElement<String>(_MetaDataRecordsMetadataRecordRemoteType_QNAME, String.class, MetaDataRecords.MetadataRecord.class, value);
    }

    @XmlElementDecl(namespace = "", name = "local-name", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<String> createMetaDataRecordsMetadataRecordLocalName(String value) {
        return new JAXBElement<String>(_MetaDataRecordsMetadataRecordLocalName_QNAME, String.class, MetaDataRecords.MetadataRecord.class, value);
    }

    @XmlElementDecl(namespace = "", name = "parent-name", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<String> createMetaDataRecordsMetadataRecordParentName(String value) {
        return new JAXBElement<String>(_MetaDataRecordsMetadataRecordParentName_QNAME, String.class, MetaDataRecords.MetadataRecord.class, value);
    }

    @XmlElementDecl(namespace = "", name = "remote-alias", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<String> createMetaDataRecordsMetadataRecordRemoteAlias(String value) {
        return new JAXBElement<String>(_MetaDataRecordsMetadataRecordRemoteAlias_QNAME, String.class, MetaDataRecords.MetadataRecord.class, value);
    }

    /**
     * ordinal wraps a boxed Integer, so a null value is allowed and marshals as a nil element
     * instead of failing on unboxing.
     */
    @XmlElementDecl(namespace = "", name = "ordinal", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<Integer> createMetaDataRecordsMetadataRecordOrdinal(Integer value) {
        return new JAXBElement<Integer>(_MetaDataRecordsMetadataRecordOrdinal_QNAME, Integer.class, MetaDataRecords.MetadataRecord.class, value);
    }

    /**
     * The Boolean wrappers take a boxed value as well. Passing null gives a nil hidden element,
     * which is different from passing false.
     */
    @XmlElementDecl(namespace = "", name = "hidden", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<Boolean> createMetaDataRecordsMetadataRecordHidden(Boolean value) {
        return new JAXBElement<Boolean>(_MetaDataRecordsMetadataRecordHidden_QNAME, Boolean.class, MetaDataRecords.MetadataRecord.class, value);
    }

    @XmlElementDecl(namespace = "", name = "auto-hidden", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<Boolean> createMetaDataRecordsMetadataRecordAutoHidden(Boolean value) {
        return new JAXBElement<Boolean>(_MetaDataRecordsMetadataRecordAutoHidden_QNAME, Boolean.class, MetaDataRecords.MetadataRecord.class, value);
    }

    @XmlElementDecl(namespace = "", name = "layered", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<Boolean> createMetaDataRecordsMetadataRecordLayered(Boolean value) {
        return new JAXBElement<Boolean>(_MetaDataRecordsMetadataRecordLayered_QNAME, Boolean.class, MetaDataRecords.MetadataRecord.class, value);
    }

    @XmlElementDecl(namespace = "", name = "caption", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<String> createMetaDataRecordsMetadataRecordCaption(String value) {
        return new JAXBElement<String>(_MetaDataRecordsMetadataRecordCaption_QNAME, String.class, MetaDataRecords.MetadataRecord.class, value);
    }

    @XmlElementDecl(namespace = "", name = "family", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<String> createMetaDataRecordsMetadataRecordFamily(String value) {
        return new JAXBElement<String>(_MetaDataRecordsMetadataRecordFamily_QNAME, String.class, MetaDataRecords.MetadataRecord.class, value);
    }

    /**
     * local-type is wrapped with DataTypeST as its declared type. The given value is stored as it
     * is, and only its serialized form appears in the XML.
     */
    @XmlElementDecl(namespace = "", name = "local-type", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<DataTypeST> createMetaDataRecordsMetadataRecordLocalType(DataTypeST value) {
        return new JAXBElement<DataTypeST>(_MetaDataRecordsMetadataRecordLocalType_QNAME, DataTypeST.class, MetaDataRecords.MetadataRecord.class, value);
    }

    @XmlElementDecl(namespace = "", name = "aggregation", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<AggTypeST> createMetaDataRecordsMetadataRecordAggregation(AggTypeST value) {
        return new JAXBElement<AggTypeST>(_MetaDataRecordsMetadataRecordAggregation_QNAME, AggTypeST.class, MetaDataRecords.MetadataRecord.class, value);
    }

    /**
     * approx-count, precision, scale and width all wrap Integer in the same scoped way. They
     * differ only in the QName each one writes.
     */
    @XmlElementDecl(namespace = "", name = "approx-count", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<Integer> createMetaDataRecordsMetadataRecordApproxCount(Integer value) {
        return new JAXBElement<Integer>(_MetaDataRecordsMetadataRecordApproxCount_QNAME, Integer.class, MetaDataRecords.MetadataRecord.class, value);
    }

    @XmlElementDecl(namespace = "", name = "precision", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<Integer> createMetaDataRecordsMetadataRecordPrecision(Integer value) {
        return new JAXBElement<Integer>(_MetaDataRecordsMetadataRecordPrecision_QNAME, Integer.class, MetaDataRecords.MetadataRecord.class, value);
    }

    @XmlElementDecl(namespace = "", name = "scale", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<Integer> createMetaDataRecordsMetadataRecordScale(Integer value) {
        return new JAXBElement<Integer>(_MetaDataRecordsMetadataRecordScale_QNAME, Integer.class, MetaDataRecords.MetadataRecord.class, value);
    }

    @XmlElementDecl(namespace = "", name = "width", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<Integer> createMetaDataRecordsMetadataRecordWidth(Integer value) {
        return new JAXBElement<Integer>(_MetaDataRecordsMetadataRecordWidth_QNAME, Integer.class, MetaDataRecords.MetadataRecord.class, value);
    }

    @XmlElementDecl(namespace = "", name = "contains-null", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<Boolean> createMetaDataRecordsMetadataRecordContainsNull(Boolean value) {
        return new JAXBElement<Boolean>(_MetaDataRecordsMetadataRecordContainsNull_QNAME, Boolean.class, MetaDataRecords.MetadataRecord.class, value);
    }

    @XmlElementDecl(namespace = "", name = "padded-semantics", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<Boolean> createMetaDataRecordsMetadataRecordPaddedSemantics(Boolean value) {
        return new JAXBElement<Boolean>(_MetaDataRecordsMetadataRecordPaddedSemantics_QNAME, Boolean.class, MetaDataRecords.MetadataRecord.class, value);
    }

    @XmlElementDecl(namespace = "", name = "cast-to-local-type", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<Boolean> createMetaDataRecordsMetadataRecordCastToLocalType(Boolean value) {
        return new JAXBElement<Boolean>(_MetaDataRecordsMetadataRecordCastToLocalType_QNAME, Boolean.class, MetaDataRecords.MetadataRecord.class, value);
    }

    /**
     * collation carries a nested MetaDataRecords.MetadataRecord.Collation object, built by
     * createMetaDataRecordsMetadataRecordCollation above, instead of a simple value.
     */
    @XmlElementDecl(namespace = "", name = "collation", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<MetaDataRecords.MetadataRecord.Collation> createMetaDataRecordsMetadataRecordCollation(MetaDataRecords.MetadataRecord.Collation value) {
        return new JAXBElement<MetaDataRecords.MetadataRecord.Collation>(_MetaDataRecordsMetadataRecordCollation_QNAME, MetaDataRecords.MetadataRecord.Collation.class, MetaDataRecords.MetadataRecord.class, value);
    }

    /**
     * The XML name is default, but the Java method is named with a Default suffix, because default
     * cannot be used as an identifier.
     */
    @XmlElementDecl(namespace = "", name = "default", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<Boolean> createMetaDataRecordsMetadataRecordDefault(Boolean value) {
        return new JAXBElement<Boolean>(_MetaDataRecordsMetadataRecordDefault_QNAME, Boolean.class, MetaDataRecords.MetadataRecord.class, value);
    }

    @XmlElementDecl(namespace = "", name = "level-number", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<Integer> createMetaDataRecordsMetadataRecordLevelNumber(Integer value) {
        return new JAXBElement<Integer>(_MetaDataRecordsMetadataRecordLevelNumber_QNAME, Integer.class, MetaDataRecords.MetadataRecord.class, value);
    }

    /**
     * level-number and layer-number are separate scoped elements that both carry Integer. Only
     * their QNames distinguish them in the output.
     */
    @XmlElementDecl(namespace = "", name = "layer-number", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<Integer> createMetaDataRecordsMetadataRecordLayerNumber(Integer value) {
        return new JAXBElement<Integer>(_MetaDataRecordsMetadataRecordLayerNumber_QNAME, Integer.class, MetaDataRecords.MetadataRecord.class, value);
    }

    @XmlElementDecl(namespace = "", name = "semantic-role", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<String> createMetaDataRecordsMetadataRecordSemanticRole(String value) {
        return new JAXBElement<String>(_MetaDataRecordsMetadataRecordSemanticRole_QNAME, String.class, MetaDataRecords.MetadataRecord.class, value);
    }

    @XmlElementDecl(namespace = "", name = "associated-user-geom", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<String> createMetaDataRecordsMetadataRecordAssociatedUserGeom(String value) {
        return new JAXBElement<String>(_MetaDataRecordsMetadataRecordAssociatedUserGeom_QNAME, String.class, MetaDataRecords.MetadataRecord.class, value);
    }

    /**
     * user-geom-alias and associated-user-geom both carry String content inside a metadata record.
     * Each keeps its own name even when the values are equal.
     */
    @XmlElementDecl(namespace = "", name = "user-geom-alias", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<String> createMetaDataRecordsMetadataRecordUserGeomAlias(String value) {
        return new JAXBElement<String>(_MetaDataRecordsMetadataRecordUserGeomAlias_QNAME, String.class, MetaDataRecords.MetadataRecord.class, value);
    }

    /**
     * statistics wraps the nested Statistics class. Its scope keeps the name local to metadata
     * records.
     */
    @XmlElementDecl(namespace = "", name = "statistics", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<MetaDataRecords.MetadataRecord.Statistics> createMetaDataRecordsMetadataRecordStatistics(MetaDataRecords.MetadataRecord.Statistics value) {
        return new JAXBElement<MetaDataRecords.MetadataRecord.Statistics>(_MetaDataRecordsMetadataRecordStatistics_QNAME, MetaDataRecords.MetadataRecord.Statistics.class, MetaDataRecords.MetadataRecord.class, value);
    }

    /**
     * attributes is the last scoped declaration. Like the others, it pairs its QName with
     * MetaDataRecords.MetadataRecord as scope, so the element is mapped only inside a metadata
     * record.
     */
    @XmlElementDecl(namespace = "", name = "attributes", scope = MetaDataRecords.MetadataRecord.class)
    public JAXBElement<MetaDataRecords.MetadataRecord.Attributes> createMetaDataRecordsMetadataRecordAttributes(MetaDataRecords.MetadataRecord.Attributes value) {
        return new JAXBElement<MetaDataRecords.MetadataRecord.Attributes>(_MetaDataRecordsMetadataRecordAttributes_QNAME, MetaDataRecords.MetadataRecord.Attributes.class, MetaDataRecords.MetadataRecord.class, value);
    }

}
