package com.vallalor.expressions.aqlFormat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for OrderType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="OrderType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{aqlFormat}LogicalOpBase"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{aqlFormat}orderbys"/&gt;
 *         &lt;choice&gt;
 *           &lt;element ref="{aqlFormat}tuplesOp"/&gt;
 *           &lt;element ref="{aqlFormat}relationOp"/&gt;
 *           &lt;element ref="{aqlFormat}selectOp"/&gt;
 *           &lt;element ref="{aqlFormat}projectOp"/&gt;
 *           &lt;element ref="{aqlFormat}unpivotOp"/&gt;
 *           &lt;element ref="{aqlFormat}aggregateOp"/&gt;
 *           &lt;element ref="{aqlFormat}analyticOp"/&gt;
 *           &lt;element ref="{aqlFormat}orderOp"/&gt;
 *           &lt;element ref="{aqlFormat}topnOp"/&gt;
 *           &lt;element ref="{aqlFormat}joinOp"/&gt;
 *           &lt;element ref="{aqlFormat}unionOp"/&gt;
 *           &lt;element ref="{aqlFormat}domainOp"/&gt;
 *           &lt;element ref="{aqlFormat}valuesToColumnsOp"/&gt;
 *         &lt;/choice&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="class" use="required" type="{http://www.w3.org/2001/XMLSchema}string" fixed="logical-operator" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrderType", propOrder = { "orderbys", "logicalOp" })
public class OrderType extends LogicalOpBase {

    // Required by the schema only. setOrderbys still accepts null, and equals and hashCode treat a
    // null orderbys as a value of its own.
    @XmlElement(required = true)
    protected OrderBysType orderbys;
    // The XML element name picks the Java class when reading, and the runtime class of the value
    // picks the element name when writing. Only the thirteen listed classes can be stored here and
    // written back. An OrderType may wrap another OrderType, so operators form a tree.
    @XmlElements(value = { @XmlElement(name = "tuplesOp", type = TuplesType.class),
            @XmlElement(name = "relationOp", type = RelateType.class),
            @XmlElement(name = "selectOp", type = SelectType.class),
            @XmlElement(name = "projectOp", type = ProjectType.class),
            @XmlElement(name = "unpivotOp", type = UnpivotType.class),
            @XmlElement(name = "aggregateOp", type = AggregateType.class),
            @XmlElement(name = "analyticOp", type = AnalyticsType.class),
            @XmlElement(name = "orderOp", type = OrderType.class),
            @XmlElement(name = "topnOp", type = TopNType.class), @XmlElement(name = "joinOp", type = JoinType.class),
            @XmlElement(name = "unionOp", type = UnionType.class),
            @XmlElement(name = "domainOp", type = DomainType.class),
            @XmlElement(name = "valuesToColumnsOp", type = ValuesToColumnsType.class) })
    protected LogicalOpBase logicalOp;
    // Static and final, so every instance carries the same fixed attribute value and nothing read
    // from XML can change it.
    @XmlAttribute(name = "class", required = true)
    public static final String CLASS = "logical-operator";

    /**
     * Gets the value of the orderbys property.
     * 
     * @return possible object is {@link OrderBysType }
     * 
     */
    public OrderBysType getOrderbys() {
        return orderbys;
    }

    /**
     * Sets the value of the orderbys property.
     * 
     * @param value
     *            allowed object is {@link OrderBysType }
     * 
     */
    public void setOrderbys(OrderBysType value) {
        this.orderbys = value;
    }

    /**
     * Gets the value of the logicalOp property.
     * 
     * @return possible object is {@link TuplesType } {@link RelateType }
     *         {@link SelectType } {@link ProjectType } {@link UnpivotType }
     *         {@link AggregateType } {@link AnalyticsType } {@link OrderType } {@link TopNType } {@link JoinType }
     *         {@link UnionType } {@link DomainType } {@link ValuesToColumnsType }
     * 
     */
    public LogicalOpBase getLogicalOp() {
        return logicalOp;
    }

    /**
     * Sets the value of the logicalOp property.
     * 
     * @param value
     *            allowed object is {@link TuplesType } {@link RelateType }
     *            {@link SelectType } {@link ProjectType } {@link UnpivotType }
     *            {@link AggregateType } {@link AnalyticsType } {@link OrderType } {@link TopNType } {@link JoinType }
     *            {@link UnionType } {@link DomainType } {@link ValuesToColumnsType }
     * 
     */
    public void setLogicalOp(LogicalOpBase value) {
        this.logicalOp = value;
    }

    public OrderType withOrderbys(OrderBysType value) {
        setOrderbys(value);
        return this;
    }

    public OrderType withLogicalOp(LogicalOpBase value) {
        setLogicalOp(value);
        return this;
    }

    // Overridden only to narrow the return type, so a chain such as
    // withComment(...).withOrderbys(...) stays typed as OrderType.
    @Override
    public OrderType withComment(String value) {
        setComment(value);
        return this;
    }

    @Override
    public boolean equals(Object object) {
        // This is an exact class match, not instanceof. A subclass instance is never equal to an
        // OrderType, which keeps equals symmetric.
        if ((object == null) || (getClass() != object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // Fields held by LogicalOpBase are compared by the superclass, and both levels must match.
        if (!super.equals(object)) {
            return false;
        }
        final OrderType that = ((OrderType) object);
        OrderBysType leftOrderbys;
        leftOrderbys = this.getOrderbys();
        OrderBysType rightOrderbys;
        rightOrderbys = that.getOrderbys();
        if (this.orderbys!= null) {
            if (that.orderbys == null) {
                return false;
            }
            if (!leftOrderbys.equals(rightOrderbys)) {
                return false;
            }
        } else {
            if (that.orderbys!= null) {
                return false;
            }
        }
        LogicalOpBase leftLogicalOp;
        leftLogicalOp = this.getLogicalOp();
        LogicalOpBase rightLogicalOp;
        rightLogicalOp = that.getLogicalOp();
        if (this.logicalOp!= null) {
            if (that.logicalOp == null) {
                return false;
            }
            // The nested operator is compared by its own equals, so the whole operator tree is
            // walked. A tree that contains itself would recurse until the stack overflows, here
            // and in hashCode.
            if (!leftLogicalOp.equals(rightLogicalOp)) {
                return false;
            }
        } else {
            if (that.logicalOp!= null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field adds its hash after a multiply by 31, and a null field adds 0, which matches
        // equals. With a super hash of 0 and both fields null, the steps give 31, 961, then 29791.
        // Int overflow wraps without error.
        int currentHashCode = 1;
        currentHashCode = ((currentHashCode* 31)+ super.hashCode());
        currentHashCode *= 31;
        OrderBysType theOrderbys;
        theOrderbys = this.getOrderbys();
        if (this.orderbys!= null) {
            currentHashCode += theOrderbys.hashCode();
        }
        currentHashCode *= 31;
        LogicalOpBase theLogicalOp;
        theLogicalOp = this.getLogicalOp();
        if (this.logicalOp!= null) {
            currentHashCode += theLogicalOp.hashCode();
        }
        return currentHashCode;
    }

}
