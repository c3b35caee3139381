package com.vallalor.expressions.aqlFormat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DomainType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DomainType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://com.vallalor/expressions/aqlFormat}LogicalOp">
 *       &lt;sequence>
 *         &lt;choice>
 *           &lt;element name="tuplesOp" type="{http://com.vallalor/expressions/aqlFormat}TuplesType"/>
 *           &lt;element name="relationOp" type="{http://com.vallalor/expressions/aqlFormat}RelateType"/>
 *           &lt;element name="selectOp" type="{http://com.vallalor/expressions/aqlFormat}SelectType"/>
 *           &lt;element name="projectOp" type="{http://com.vallalor/expressions/aqlFormat}ProjectType"/>
 *           &lt;element name="unpivotOp" type="{http://com.vallalor/expressions/aqlFormat}UnpivotType"/>
 *           &lt;element name="aggregateOp" type="{http://com.vallalor/expressions/aqlFormat}AggregateType"/>
 *           &lt;element name="analyticOp" type="{http://com.vallalor/expressions/aqlFormat}AnalyticsType"/>
 *           &lt;element name="orderOp" type="{http://com.vallalor/expressions/aqlFormat}OrderType"/>
 *           &lt;element name="topnOp" type="{http://com.vallalor/expressions/aqlFormat}TopNType"/>
 *           &lt;element name="joinOp" type="{http://com.vallalor/expressions/aqlFormat}JoinType"/>
 *           &lt;element name="unionOp" type="{http://com.vallalor/expressions/aqlFormat}UnionType"/>
 *           &lt;element name="domainOp" type="{http://com.vallalor/expressions/aqlFormat}DomainType"/>
 *           &lt;element name="valuesToColumnsOp" type="{http://com.vallalor/expressions/aqlFormat}ValuesToColumnsType"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *       &lt;attribute name="type" type="{http://com.vallalor/expressions/aqlFormat}DomainTypeEnum" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DomainType", propOrder = {
    "logicalOp"
})
public class DomainType
    extends LogicalOpBase
{

    // Holds exactly one nested operator, chosen by element name. Because domainOp maps back to
    // DomainType, domains can nest to any depth. equals and hashCode recurse into the nested
    // operator, so the tree must be free of cycles.
    @XmlElements({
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
        @XmlElement(name = "domainOp", type = DomainType.class),
        @XmlElement(name = "valuesToColumnsOp", type = ValuesToColumnsType.class)
    })
    protected LogicalOpBase logicalOp;
    // Optional attribute; it stays null when absent and then compares equal only to another null.
    @XmlAttribute(name = "type")
    protected DomainTypeEnum type;
    // Being static final, it is shared by all instances and cannot be changed from XML input. It
    // takes no part in equals or hashCode.
    @XmlAttribute(name = "class", required = true)
    public final static String CLASS = "logical-operator";

    /**
     * Gets the value of the logicalOp property.
     * 
     * @return
     *     possible object is
     *     {@link TuplesType }
     *     {@link RelateType }
     *     {@link SelectType }
     *     {@link ProjectType }
     *     {@link UnpivotType }
     *     {@link AggregateType }
     *     {@link AnalyticsType }
     *     {@link OrderType }
     *     {@link TopNType }
     *     {@link JoinType }
     *     {@link UnionType }
     *     {@link DomainType }
     *     {@link ValuesToColumnsType }
     *     
     */
    public LogicalOpBase getLogicalOp() {
        return logicalOp;
    }

    /**
     * Sets the value of the logicalOp property.
     * 
     * @param value
     *     allowed object is
     *     {@link TuplesType }
     *     {@link RelateType }
     *     {@link SelectType }
     *     {@link ProjectType }
     *     {@link UnpivotType }
     *     {@link AggregateType }
     *     {@link AnalyticsType }
     *     {@link OrderType }
     *     {@link TopNType }
     *     {@link JoinType }
     *     {@link UnionType }
     *     {@link DomainType }
     *     {@link ValuesToColumnsType }
     *     
     */
    public void setLogicalOp(LogicalOpBase value) {
        this.logicalOp = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link DomainTypeEnum }
     *     
     */
    public DomainTypeEnum getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link DomainTypeEnum }
     *     
     */
    public void setType(DomainTypeEnum value) {
        this.type = value;
    }

    // Replaces any operator already set.
    public DomainType withLogicalOp(LogicalOpBase value) {
        setLogicalOp(value);
        return this;
    }

    public DomainType withType(DomainTypeEnum value) {
        setType(value);
        return this;
    }

    // Overridden only to narrow the return type, so chained calls keep DomainType. The value is
    // stored through the inherited setComment.
    @Override
    public DomainType withComment(String value) {
        setComment(value);
        return this;
    }

    @Override
    public boolean equals(Object object) {
        if ((object == null)||(getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // Runs after the class and identity checks, so the inherited LogicalOpBase state must also
        // match before the fields here are compared.
        if (!super.equals(object)) {
            return false;
        }
        final DomainType that = ((DomainType) object);
        LogicalOpBase lhsLogicalOp;
        lhsLogicalOp = this.getLogicalOp();
        LogicalOpBase rhsLogicalOp;
        rhsLogicalOp = that.getLogicalOp();
        if (this.logicalOp!= null) {
            if (that.logicalOp == null) {
                return false;
            }
            // Delegates to the nested operator's equals, which may itself be a DomainType and
            // recurse further.
            if (!lhsLogicalOp.equals(rhsLogicalOp)) {
                return false;
            }
        } else {
            if (that.logicalOp!= null) {
                return false;
            }
        }
        DomainTypeEnum lhsType;
        lhsType = this.getType();
        DomainTypeEnum rhsType;
        rhsType = that.getType();
        if (this.type!= null) {
            if (that.type == null) {
                return false;
            }
            // Enum constants are singletons, so this is an identity comparison.
            if (!lhsType.equals(rhsType)) {
                return false;
            }
        } else {
            if (that.type!= null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int currentHashCode = 1;
        // The inherited hash is folded in first, matching the order in equals. With a super hash h
        // and both fields null the result is (31 + h) * 31 * 31; for example, h = 0 gives 29791.
        currentHashCode = ((currentHashCode* 31)+ super.hashCode());
        currentHashCode *= 31;
        LogicalOpBase theLogicalOp;
        theLogicalOp = this.getLogicalOp();
        if (logicalOp!= null) {
            currentHashCode += theLogicalOp.hashCode();
        }
        currentHashCode *= 31;
        DomainTypeEnum theType;
        theType = this.getType();
        if (type!= null) {
            currentHashCode += theType.hashCode();
        }
        return currentHashCode;
    }

}
