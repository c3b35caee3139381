package com.vallalor.loom.unionFormat;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.vallalor.loom.unionFormat package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Input_QNAME = new QName("", "input");
    private final static QName _Inputs_QNAME = new QName("", "inputs");
    private final static QName _Columns_QNAME = new QName("", "columns");
    private final static QName _Column_QNAME = new QName("", "column");
    private final static QName _InputUnion_QNAME = new QName("", "input-union");
    /**
     * The metadata-record names below are bare local names. Only the scope argument in each
     * declaration ties them to MetadataRecord, so a new field needs both a QName here and a scoped
     * factory method.
     */
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordRemoteName_QNAME = new QName("", "remote-name");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordHidden_QNAME = new QName("", "hidden");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordPrecision_QNAME = new QName("", "precision");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordCaption_QNAME = new QName("", "caption");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordScale_QNAME = new QName("", "scale");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordAggregation_QNAME = new QName("", "aggregation");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordAutoHidden_QNAME = new QName("", "auto-hidden");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordLayered_QNAME = new QName("", "layered");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordAssociatedUserGeom_QNAME = new QName("", "associated-user-geom");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordRemoteType_QNAME = new QName("", "remote-type");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordDefault_QNAME = new QName("", "default");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordContainsNull_QNAME = new QName("", "contains-null");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordCollation_QNAME = new QName("", "collation");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordLocalName_QNAME = new QName("", "local-name");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordLayerNumber_QNAME = new QName("", "layer-number");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordApproxCount_QNAME = new QName("", "approx-count");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordCastToLocalType_QNAME = new QName("", "cast-to-local-type");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordLevelNumber_QNAME = new QName("", "level-number");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordLocalType_QNAME = new QName("", "local-type");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordPaddedSemantics_QNAME = new QName("", "padded-semantics");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordParentName_QNAME = new QName("", "parent-name");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordRemoteAlias_QNAME = new QName("", "remote-alias");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordUserGeomAlias_QNAME = new QName("", "user-geom-alias");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordWidth_QNAME = new QName("", "width");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordAttributes_QNAME = new QName("", "attributes");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordFamily_QNAME = new QName("", "family");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordSemanticRole_QNAME = new QName("", "semantic-role");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordOrdinal_QNAME = new QName("", "ordinal");
    private final static QName _InputUnionTypeMetadataRecordsMetadataRecordStatistics_QNAME = new QName("", "statistics");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.vallalor.loom.unionFormat
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link TupleListCT }
     * 
     */
    public TupleListCT createTupleListCT() {
        // Each plain create method returns an instance with no field set. Any attribute the schema
        // calls required stays null until a setter fills it.
        return new TupleListCT();
    }

    /**
     * Create an instance of {@link InputUnionType }
     * 
     */
    public InputUnionType createInputUnionType() {
        return new InputUnionType();
    }

    /**
     * Create an instance of {@link InputUnionType.MetadataRecords }
     * 
     */
    public InputUnionType.MetadataRecords createInputUnionTypeMetadataRecords() {
        return new InputUnionType.MetadataRecords();
    }

    /**
     * Create an instance of {@link InputUnionType.MetadataRecords.MetadataRecord }
     * 
     */
    public InputUnionType.MetadataRecords.MetadataRecord createInputUnionTypeMetadataRecordsMetadataRecord() {
        // MetadataRecord is nested two levels deep, so its scoped element factories below name it
        // by its full path.
        return new InputUnionType.MetadataRecords.MetadataRecord();
    }

    /**
     * Create an instance of {@link InputType }
     * 
     */
    public InputType createInputType() {
        return new InputType();
    }

    /**
     * Create an instance of {@link InputsType }
     * 
     */
    public InputsType createInputsType() {
        return new InputsType();
    }

    /**
     * Create an instance of {@link ColumnsType }
     * 
     */
    public ColumnsType createColumnsType() {
        return new ColumnsType();
    }

    /**
     * Create an instance of {@link ColumnType }
     * 
     */
    public ColumnType createColumnType() {
        return new ColumnType();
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
     * Create an instance of {@link TupleListCT.Tuple }
     * 
     */
    public TupleListCT.Tuple createTupleListCTTuple() {
        // Tuple is a nested class of TupleListCT and is created separately from its list.
        return new TupleListCT.Tuple();
    }

    /**
     * Create an instance of {@link InputUnionType.MetadataRecords.MetadataRecord.Collation }
     * 
     */
    public InputUnionType.MetadataRecords.MetadataRecord.Collation createInputUnionTypeMetadataRecordsMetadataRecordCollation() {
        return new InputUnionType.MetadataRecords.MetadataRecord.Collation();
    }

    /**
     * Create an instance of {@link InputUnionType.MetadataRecords.MetadataRecord.Statistics }
     * 
     */
    public InputUnionType.MetadataRecords.MetadataRecord.Statistics createInputUnionTypeMetadataRecordsMetadataRecordStatistics() {
        return new InputUnionType.MetadataRecords.MetadataRecord.Statistics();
    }

    /**
     * Create an instance of {@link InputUnionType.MetadataRecords.MetadataRecord.Attributes }
     * 
     */
    public InputUnionType.MetadataRecords.MetadataRecord.Attributes createInputUnionTypeMetadataRecordsMetadataRecordAttributes() {
        return new InputUnionType.MetadataRecords.MetadataRecord.Attributes();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InputType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "input")
    public JAXBElement<InputType> createInput(InputType value) {
        // The null scope makes input a global element, usable as a document root. The other
        // unscoped factories (inputs, columns, column, input-union) follow the same rule.
        return new JAXBElement<InputType>(_Input_QNAME, InputType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InputsType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "inputs")
    public JAXBElement<InputsType> createInputs(InputsType value) {
        return new JAXBElement<InputsType>(_Inputs_QNAME, InputsType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ColumnsType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "columns")
    public JAXBElement<ColumnsType> createColumns(ColumnsType value) {
        return new JAXBElement<ColumnsType>(_Columns_QNAME, ColumnsType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ColumnType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "column")
    public JAXBElement<ColumnType> createColumn(ColumnType value) {
        return new JAXBElement<ColumnType>(_Column_QNAME, ColumnType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InputUnionType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "input-union")
    public JAXBElement<InputUnionType> createInputUnion(InputUnionType value) {
        // input-union is the root-capable element for InputUnionType, with no enclosing scope.
        return new JAXBElement<InputUnionType>(_InputUnion_QNAME, InputUnionType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "remote-name", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<String> createInputUnionTypeMetadataRecordsMetadataRecordRemoteName(String value) {
        // Passing MetadataRecord.class as the scope limits this declaration to remote-name
        // elements inside a metadata record. The same local name elsewhere would need its own
        // declaration.
        return new JAXBElement<String>(_InputUnionTypeMetadataRecordsMetadataRecordRemoteName_QNAME, String.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "hidden", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<Boolean> createInputUnionTypeMetadataRecordsMetadataRecordHidden(Boolean value) {
        // The value is a boxed Boolean, so null is accepted. JAXBElement reports a null value as
        // nil rather than as false.
        return new JAXBElement<Boolean>(_InputUnionTypeMetadataRecordsMetadataRecordHidden_QNAME, Boolean.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "precision", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<Integer> createInputUnionTypeMetadataRecordsMetadataRecordPrecision(Integer value) {
        // precision is a boxed Integer, so an absent or nil value stays null instead of becoming
        // 0.
        return new JAXBElement<Integer>(_InputUnionTypeMetadataRecordsMetadataRecordPrecision_QNAME, Integer.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "caption", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<String> createInputUnionTypeMetadataRecordsMetadataRecordCaption(String value) {
        return new JAXBElement<String>(_InputUnionTypeMetadataRecordsMetadataRecordCaption_QNAME, String.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "scale", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<Integer> createInputUnionTypeMetadataRecordsMetadataRecordScale(Integer value) {
        // scale is boxed like precision, so null and 0 stay distinct states.
        return new JAXBElement<Integer>(_InputUnionTypeMetadataRecordsMetadataRecordScale_QNAME, Integer.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AggTypeST }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "aggregation", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<AggTypeST> createInputUnionTypeMetadataRecordsMetadataRecordAggregation(AggTypeST value) {
        // aggregation is typed by the AggTypeST enum, so only its constants can be wrapped.
        return new JAXBElement<AggTypeST>(_InputUnionTypeMetadataRecordsMetadataRecordAggregation_QNAME, AggTypeST.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "auto-hidden", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<Boolean> createInputUnionTypeMetadataRecordsMetadataRecordAutoHidden(Boolean value) {
        return new JAXBElement<Boolean>(_InputUnionTypeMetadataRecordsMetadataRecordAutoHidden_QNAME, Boolean.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "layered", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<Boolean> createInputUnionTypeMetadataRecordsMetadataRecordLayered(Boolean value) {
        return new JAXBElement<Boolean>(_InputUnionTypeMetadataRecordsMetadataRecordLayered_QNAME, Boolean.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "associated-user-geom", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<String> createInputUnionTypeMetadataRecordsMetadataRecordAssociatedUserGeom(String value) {
        return new JAXBElement<String>(_InputUnionTypeMetadataRecordsMetadataRecordAssociatedUserGeom_QNAME, String.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "remote-type", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<String> createInputUnionTypeMetadataRecordsMetadataRecordRemoteType(String value) {
        return new JAXBElement<String>(_InputUnionTypeMetadataRecordsMetadataRecordRemoteType_QNAME, String.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "default", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<Boolean> createInputUnionTypeMetadataRecordsMetadataRecordDefault(Boolean value) {
        // default is a reserved word in Java, so only the element name keeps this spelling; the
        // factory suffix is Default.
        return new JAXBElement<Boolean>(_InputUnionTypeMetadataRecordsMetadataRecordDefault_QNAME, Boolean.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "contains-null", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<Boolean> createInputUnionTypeMetadataRecordsMetadataRecordContainsNull(Boolean value) {
        // contains-null is a Boolean flag element, distinct from the nil state a null value gives
        // the wrapper.
        return new JAXBElement<Boolean>(_InputUnionTypeMetadataRecordsMetadataRecordContainsNull_QNAME, Boolean.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InputUnionType.MetadataRecords.MetadataRecord.Collation }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "collation", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<InputUnionType.MetadataRecords.MetadataRecord.Collation> createInputUnionTypeMetadataRecordsMetadataRecordCollation(InputUnionType.MetadataRecords.MetadataRecord.Collation value) {
        // The wrapper's declared type must be the Collation class itself. A mismatch between this
        // class argument and the generic type would break the binding.
        return new JAXBElement<InputUnionType.MetadataRecords.MetadataRecord.Collation>(_InputUnionTypeMetadataRecordsMetadataRecordCollation_QNAME, InputUnionType.MetadataRecords.MetadataRecord.Collation.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "local-name", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<String> createInputUnionTypeMetadataRecordsMetadataRecordLocalName(String value) {
        return new JAXBElement<String>(_InputUnionTypeMetadataRecordsMetadataRecordLocalName_QNAME, String.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "layer-number", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<Integer> createInputUnionTypeMetadataRecordsMetadataRecordLayerNumber(Integer value) {
        // layer-number and level-number are separate Integer elements with separate QNames;
        // swapping them would still compile.
        return new JAXBElement<Integer>(_InputUnionTypeMetadataRecordsMetadataRecordLayerNumber_QNAME, Integer.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "approx-count", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<Integer> createInputUnionTypeMetadataRecordsMetadataRecordApproxCount(Integer value) {
        // approx-count is an Integer, so counts beyond Integer.MAX_VALUE cannot be held in this
        // element.
        return new JAXBElement<Integer>(_InputUnionTypeMetadataRecordsMetadataRecordApproxCount_QNAME, Integer.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "cast-to-local-type", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<Boolean> createInputUnionTypeMetadataRecordsMetadataRecordCastToLocalType(Boolean value) {
        // cast-to-local-type is a boxed Boolean, so leaving it null is a third state besides true
        // and false.
        return new JAXBElement<Boolean>(_InputUnionTypeMetadataRecordsMetadataRecordCastToLocalType_QNAME, Boolean.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "level-number", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<Integer> createInputUnionTypeMetadataRecordsMetadataRecordLevelNumber(Integer value) {
        return new JAXBElement<Integer>(_InputUnionTypeMetadataRecordsMetadataRecordLevelNumber_QNAME, Integer.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DataTypeST }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "local-type", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<DataTypeST> createInputUnionTypeMetadataRecordsMetadataRecordLocalType(DataTypeST value) {
        // local-type uses the DataTypeST enum rather than a free string; remote-type above is a
        // plain String.
        return new JAXBElement<DataTypeST>(_InputUnionTypeMetadataRecordsMetadataRecordLocalType_QNAME, DataTypeST.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "padded-semantics", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<Boolean> createInputUnionTypeMetadataRecordsMetadataRecordPaddedSemantics(Boolean value) {
        return new JAXBElement<Boolean>(_InputUnionTypeMetadataRecordsMetadataRecordPaddedSemantics_QNAME, Boolean.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "parent-name", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<String> createInputUnionTypeMetadataRecordsMetadataRecordParentName(String value) {
        return new JAXBElement<String>(_InputUnionTypeMetadataRecordsMetadataRecordParentName_QNAME, String.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "remote-alias", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<String> createInputUnionTypeMetadataRecordsMetadataRecordRemoteAlias(String value) {
        return new JAXBElement<String>(_InputUnionTypeMetadataRecordsMetadataRecordRemoteAlias_QNAME, String.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "user-geom-alias", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<String> createInputUnionTypeMetadataRecordsMetadataRecordUserGeomAlias(String value) {
        return new JAXBElement<String>(_InputUnionTypeMetadataRecordsMetadataRecordUserGeomAlias_QNAME, String.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "width", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<Integer> createInputUnionTypeMetadataRecordsMetadataRecordWidth(Integer value) {
        // width is an Integer wrapped under the record scope; null marks it as nil rather than
        // zero.
        return new JAXBElement<Integer>(_InputUnionTypeMetadataRecordsMetadataRecordWidth_QNAME, Integer.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InputUnionType.MetadataRecords.MetadataRecord.Attributes }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "attributes", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<InputUnionType.MetadataRecords.MetadataRecord.Attributes> createInputUnionTypeMetadataRecordsMetadataRecordAttributes(InputUnionType.MetadataRecords.MetadataRecord.Attributes value) {
        // attributes is a nested Attributes object, not a string list; it is wrapped with its own
        // class and the same record scope.
        return new JAXBElement<InputUnionType.MetadataRecords.MetadataRecord.Attributes>(_InputUnionTypeMetadataRecordsMetadataRecordAttributes_QNAME, InputUnionType.MetadataRecords.MetadataRecord.Attributes.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "family", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<String> createInputUnionTypeMetadataRecordsMetadataRecordFamily(String value) {
        return new JAXBElement<String>(_InputUnionTypeMetadataRecordsMetadataRecordFamily_QNAME, String.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "semantic-role", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<String> createInputUnionTypeMetadataRecordsMetadataRecordSemanticRole(String value) {
        return new JAXBElement<String>(_InputUnionTypeMetadataRecordsMetadataRecordSemanticRole_QNAME, String.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ordinal", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<Integer> createInputUnionTypeMetadataRecordsMetadataRecordOrdinal(Integer value) {
        // ordinal is an Integer; the wrapper puts no range or uniqueness limit on the value.
        return new JAXBElement<Integer>(_InputUnionTypeMetadataRecordsMetadataRecordOrdinal_QNAME, Integer.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InputUnionType.MetadataRecords.MetadataRecord.Statistics }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "statistics", scope = InputUnionType.MetadataRecords.MetadataRecord.class)
    public JAXBElement<InputUnionType.MetadataRecords.MetadataRecord.Statistics> createInputUnionTypeMetadataRecordsMetadataRecordStatistics(InputUnionType.MetadataRecords.MetadataRecord.Statistics value) {
        // statistics is wrapped as the nested Statistics type. StatisticCT holds the individual
        // statistic entries.
        return new JAXBElement<InputUnionType.MetadataRecords.MetadataRecord.Statistics>(_InputUnionTypeMetadataRecordsMetadataRecordStatistics_QNAME, InputUnionType.MetadataRecords.MetadataRecord.Statistics.class, InputUnionType.MetadataRecords.MetadataRecord.class, value);
    }

}
