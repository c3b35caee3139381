package com.vallalor.loom.aqlFormat;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.ExpressionTypeProvider;

import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for OverExpType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OverExpType", propOrder = {
    "funcallExp",
    "orderbys",
    "partitionbys",
    "frame"
})
@JsonTypeInfo(use = JsonTypeInfo.Id.MINIMAL_CLASS, include = JsonTypeInfo.As.PROPERTY, property="overExpTypeType")
public class OverExpType
    extends CompiledExpression
{

    // The schema requires all four parts, but neither the constructors nor the setters check for
    // null.
    @XmlElement(required = true)
    protected FuncallType funcallExp;
    @XmlElement(required = true)
    protected OrderBysType orderbys;
    @XmlElement(required = true)
    protected PartitionBysType partitionbys;
    @XmlElement(required = true)
    protected FrameType frame;

    // JAXB uses this no-argument constructor when reading XML. The fields stay null until they are
    // set.
    public OverExpType() {

    }

    // Jackson matches each argument by its JSON property name, not its position. Renaming a
    // @JsonProperty value stops existing JSON from filling that argument.
    @JsonCreator
    public OverExpType(@JsonProperty("fieldDependencies") Set<String> fieldDependencies,
                       @JsonProperty("fieldOutputs") Set<String> fieldOutputs,
                       @JsonProperty("typeProvider") ExpressionTypeProvider typeProvider,
                       @JsonProperty("collation") String collation,
                       @JsonProperty("funcallExp") FuncallType funcallExp,
                       @JsonProperty("orderbys") OrderBysType orderbys,
                       @JsonProperty("partitionbys") PartitionBysType partitionbys,
                       @JsonProperty("frame") FrameType frame) {
        // The first four values belong to CompiledExpression and are passed to its constructor
        // unchanged.
        super(fieldDependencies, fieldOutputs, typeProvider, collation);
        // The given references are stored directly, without copying, so later changes to those
        // objects show up here.
        this.funcallExp = funcallExp;
        this.orderbys = orderbys;
        this.partitionbys = partitionbys;
        this.frame = frame;
    }
    /**
     * Gets the value of the funcallExp property.
     *
     * @return
     *     possible object is
     *     {@link FuncallType }
     *
     */
    public FuncallType getFuncallExp() {
        return funcallExp;
    }

    /**
     * Sets the value of the funcallExp property.
     *
     * @param value
     *     allowed object is
     *     {@link FuncallType }
     *
     */
    public void setFuncallExp(FuncallType value) {
        this.funcallExp = value;
    }

    /**
     * Gets the value of the orderbys property.
     *
     * @return
     *     possible object is
     *     {@link OrderBysType }
     *
     */
    public OrderBysType getOrderbys() {
        return orderbys;
    }

    /**
     * Sets the value of the orderbys property.
     *
     * @param value
     *     allowed object is
     *     {@link OrderBysType }
     *
     */
    public void setOrderbys(OrderBysType value) {
        this.orderbys = value;
    }

    /**
     * Gets the value of the partitionbys property.
     *
     * @return
     *     possible object is
     *     {@link PartitionBysType }
     *
     */
    public PartitionBysType getPartitionbys() {
        return partitionbys;
    }

    /**
     * Sets the value of the partitionbys property.
     *
     * @param value
     *     allowed object is
     *     {@link PartitionBysType }
     *
     */
    public void setPartitionbys(PartitionBysType value) {
        this.partitionbys = value;
    }

    /**
     * Gets the value of the frame property.
     *
     * @return
     *     possible object is
     *     {@link FrameType }
     *
     */
    public FrameType getFrame() {
        return frame;
    }

    /**
     * Sets the value of the frame property.
     *
     * @param value
     *     allowed object is
     *     {@link FrameType }
     *
     */
    public void setFrame(FrameType value) {
        this.frame = value;
    }
}
