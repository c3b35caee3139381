package com.vallalor.expressions.aqlFormat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for ProjectType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ProjectType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{aqlFormat}LogicalOpBase"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{aqlFormat}expressions"/&gt;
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
@XmlType(name = "ProjectType", propOrder = { "expressions", "logicalOp" })
public class ProjectType extends LogicalOpBase {

    // Required by the schema and written before the nested operator, as propOrder sets.
    // setExpressions still accepts null.
    @XmlElement(required = true)
    protected ListOfBindingsType expressions;
    // The element name picks the operator class when reading, and the runtime class picks the
    // element name when writing. A ProjectType may wrap another ProjectType, so the operators form
    // a tree.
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
    // Static and final, so every instance has the same attribute value and XML input cannot change
    // it.
    @XmlAttribute(name = "class", required = true)
    public static final String CLASS = "logical-operator";

    /**
     * Gets the value of the expressions property.
     * 
     * @return possible object is {@link ListOfBindingsType }
     * 
     */
    public ListOfBindingsType getExpressions() {
        return expressions;
    }

    /**
     * Sets the value of the expressions property.
     * 
     * @param value
     *            allowed object is {@link ListOfBindingsType }
     * 
     */
    public void setExpressions(ListOfBindingsType value) {
        this.expressions = value;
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

    public ProjectType withExpressions(ListOfBindingsType value) {
        setExpressions(value);
        return this;
    }

    public ProjectType withLogicalOp(LogicalOpBase value) {
        setLogicalOp(value);
        return this;
    }

    // Overridden only to narrow the return type, so chains stay typed as ProjectType.
    @Override
    public ProjectType withComment(String value) {
        setComment(value);
        return this;
    }

    @Override
    public boolean equals(Object object) {
        // This exact class match keeps equals symmetric, since a subclass instance is never equal.
        if ((object == null) || (getClass() != object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // LogicalOpBase fields must also match before expressions and logicalOp are checked.
        if (!super.equals(object)) {
            return false;
        }
        final ProjectType that = ((ProjectType) object);
        ListOfBindingsType leftExpressions;
        leftExpressions = this.getExpressions();
        ListOfBindingsType rightExpressions;
        rightExpressions = that.getExpressions();
        if (this.expressions!= null) {
            if (that.expressions == null) {
                return false;
            }
            if (!leftExpressions.equals(rightExpressions)) {
                return false;
            }
        } else {
            if (that.expressions!= null) {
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
            // This comparison is recursive and walks the whole nested operator tree. A tree that
            // contains itself would overflow the stack here and in hashCode.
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
        // The hash folds in the super hash, then expressions, then logicalOp, each after a
        // multiply by 31, with null adding 0. With a super hash of 0 and both fields null, the
        // steps give 31, 961, then 29791. Int overflow wraps without error.
        int currentHashCode = 1;
        currentHashCode = ((currentHashCode* 31)+ super.hashCode());
        currentHashCode *= 31;
        ListOfBindingsType theExpressions;
        theExpressions = this.getExpressions();
        if (this.expressions!= null) {
            currentHashCode += theExpressions.hashCode();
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
