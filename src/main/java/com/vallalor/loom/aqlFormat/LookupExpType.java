package com.vallalor.loom.aqlFormat;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.ExpressionTypeProvider;

import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds by field through JAXB, and propOrder fixes the order in which child elements are written.
 * For JSON, the minimal class name goes into the "lookupExpTypeType" property so Jackson can pick
 * the subclass again on read.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LookupExpType", propOrder = {
    "logicalOp",
    "outputValue",
    "defaultValue",
    "indices",
    "schema"
})
@JsonTypeInfo(use = JsonTypeInfo.Id.MINIMAL_CLASS, include = JsonTypeInfo.As.PROPERTY, property="lookupExpTypeType")
public class LookupExpType extends CompiledExpression {

    //Logical operator type.
    @XmlElements({
        // Each element name maps to one LogicalOpBase subclass on read, and the object's runtime
        // class picks the name on write. An operator type that is not listed here cannot be bound
        // to this field.
        @XmlElement(name = "tuplesOp", type = TuplesType.class),
        @XmlElement(name = "relationOp", type = RelateType.class),
        @XmlElement(name = "selectOp", type = SelectType.class),
        @XmlElement(name = "projectOp", type = ProjectType.class),
        @XmlElement(name = "unpivotOp", type = UnpivotType.class),
        @XmlElement(name = "aggregateOp", type = AggregateType.class),
        @XmlElement(name = "analyticOp", type = AnalyticsType.class),
        @XmlElement(name = "orderOp", type = OrderType.class),
        @XmlElement(name = "topnOp", type = TopNType.class),
        @XmlElement(name = "joinOp", type = JoinType.class),
        @XmlElement(name = "unionOp", type = UnionType.class),
        @XmlElement(name = "valuesToColumnsOp", type = ValuesToColumnsType.class)
    })
    protected LogicalOpBase logicalOp;

    // required=true is schema metadata only. The field is still null after the no-arg constructor,
    // or if the JSON creator receives no "indices".
    @XmlElement(required = true)
    protected Indices indices;

    @XmlElement(required = true)
    protected Schema schema;

    @XmlElement(name = "output-value", required = true)
    protected OutputValue outputValue;

    @XmlElement(name = "default-value", required = true)
    protected DefaultValue defaultValue;

    @XmlAttribute(name = "domain", required = true)
    protected ExpDomainTypeEnum domain;

    @XmlAttribute(name = "class", required = true)
    public static final String CLASS = "logical-expression";

    // JAXB needs this no-arg constructor. It leaves every field null, including domain and
    // outputValue, which have no lazy default.
    public LookupExpType() {
    }

    // Jackson builds the object through this constructor. The first four JSON properties go to
    // CompiledExpression, and any property missing from the input arrives as null.
    @JsonCreator
    public LookupExpType(@JsonProperty("fieldDependencies") Set<String> fieldDependencies,
                         @JsonProperty("fieldOutputs") Set<String> fieldOutputs,
                         @JsonProperty("typeProvider") ExpressionTypeProvider typeProvider,
                         @JsonProperty("collation") String collation,
                         @JsonProperty("logicalOp") LogicalOpBase logicalOp,
                         @JsonProperty("indices") Indices indices,
                         @JsonProperty("schema") Schema schema,
                         @JsonProperty("outputValue") OutputValue outputValue,
                         @JsonProperty("defaultValue") DefaultValue defaultValue,
                         @JsonProperty("domain") ExpDomainTypeEnum domain) {
        super(fieldDependencies, fieldOutputs, typeProvider, collation);
        this.logicalOp = logicalOp;
        this.indices = indices;
        this.schema = schema;
        this.outputValue = outputValue;
        this.defaultValue = defaultValue;
        this.domain = domain;
    }

    /**
     * Gets the value of the logicalOp property.
     *
     * @return possible object is
     * {@link LogicalOpBase }
     * {@link TuplesType }
     * {@link RelateType }
     * {@link SelectType }
     * {@link ProjectType }
     * {@link UnpivotType }
     * {@link AggregateType }
     * {@link AnalyticsType }
     * {@link OrderType }
     * {@link TopNType }
     * {@link JoinType }
     * {@link UnionType }
     * {@link ValuesToColumnsType }
     */
    public LogicalOpBase getLogicalOp() {
        return logicalOp;
    }

    /**
     * Sets the value of the logicalOp property.
     *
     * @param value allowed object is
     *              {@link LogicalOpBase }
     *              {@link TuplesType }
     *              {@link RelateType }
     *              {@link SelectType }
     *              {@link ProjectType }
     *              {@link UnpivotType }
     *              {@link AggregateType }
     *              {@link AnalyticsType }
     *              {@link OrderType }
     *              {@link TopNType }
     *              {@link JoinType }
     *              {@link UnionType }
     *              {@link ValuesToColumnsType }
     */
    public void setLogicalOp(LogicalOpBase value) {
        this.logicalOp = value;
    }

    /**
     * Gets the value of the indices property.
     *
     * @return possible object is
     * {@link Indices }
     */
    public Indices getIndices() {
        // Never returns null, but calling it installs an empty Indices. A later marshal then
        // writes an empty element where there was none. With no setter, this getter or the
        // constructor is the only way to supply indices.
        if (indices == null) {
            indices = new Indices();
        }
        return this.indices;
    }

    /**
     * Gets the value of the schema property.
     *
     * @return possible object is
     * {@link Schema }
     */
    public Schema getSchema() {
        // Same lazy rule as getIndices: never null, and the first call stores an empty Schema in
        // the object.
        if (schema == null) {
            schema = new Schema();
        }
        return this.schema;
    }

    /**
     * Gets the value of the outputValue property.
     *
     * @return possible object is
     * {@link OutputValue }
     */
    public OutputValue getOutputValue() {
        return outputValue;
    }

    /**
     * Sets the value of the outputValue property.
     *
     * @param value allowed object is
     *              {@link OutputValue }
     */
    public void setOutputValue(OutputValue value) {
        this.outputValue = value;
    }

    /**
     * Gets the value of the defaultValue property.
     *
     * @return possible object is
     * {@link DefaultValue }
     */
    public DefaultValue getDefaultValue() {
        return defaultValue;
    }

    /**
     * Sets the value of the defaultValue property.
     *
     * @param value allowed object is
     *              {@link DefaultValue }
     */
    public void setDefaultValue(DefaultValue value) {
        this.defaultValue = value;
    }

    /**
     * Gets the value of the domain property.
     *
     * @return possible object is
     * {@link ExpDomainTypeEnum }
     */
    public ExpDomainTypeEnum getDomain() {
        return domain;
    }

    /**
     * Sets the value of the domain property.
     *
     * @param value allowed object is
     *              {@link ExpDomainTypeEnum }
     */
    public void setDomain(ExpDomainTypeEnum value) {
        this.domain = value;
    }

}
