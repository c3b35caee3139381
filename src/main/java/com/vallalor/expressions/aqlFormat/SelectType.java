package com.vallalor.expressions.aqlFormat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * A Java class for SelectType complex type.
 * 
 * <p>
 * 
 * <pre>
 * &lt;complexType name="SelectType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{}LogicalOpBase"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="predicate" type="{}Predicate"/&gt;
 *         &lt;element name="logicalOp" type="{}LogicalOpBase" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="alias" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SelectType", propOrder = {
		"predicate",
		"logicalOp"
})
public class SelectType
		extends LogicalOpBase {

	// Required in the schema; the setter, equals and hashCode still accept null.
	@XmlElement(required = true)
	protected Predicate predicate;
	// The element name picks the operator subclass on read. On write, the child's class picks the
	// name. A SelectType may nest another SelectType, forming a tree.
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
			@XmlElement(name = "logicalOp", type = LogicalOpBase.class),
			@XmlElement(name = "domainOp", type = DomainType.class),
			@XmlElement(name = "valuesToColumnsOp", type = ValuesToColumnsType.class)
	})
	protected LogicalOpBase logicalOp;
	// Optional attribute; null when absent.
	@XmlAttribute(name = "alias")
	protected String alias;
	// Static and final, so it is identical for every instance and has no setter.
	@XmlAttribute(name = "class", required = true)
	public static final String CLASS = "logical-operator";

	/**
	 * Gets the value of the predicate property.
	 * 
	 * @return
	 *         possible object is {@link Predicate }
	 * 
	 */
	public Predicate getPredicate() {
		return predicate;
	}

	/**
	 * Sets the value of the predicate property.
	 * 
	 * @param value
	 *            allowed object is {@link Predicate }
	 * 
	 */
	public void setPredicate(Predicate value) {
		this.predicate = value;
	}

	/**
	 * Gets the value of the logicalOp property.
	 * 
	 * @return
	 *         possible object is {@link TuplesType }
	 *         {@link RelateType }
	 *         {@link SelectType }
	 *         {@link ProjectType }
	 *         {@link UnpivotType }
	 *         {@link AggregateType }
	 *         {@link AnalyticsType }
	 *         {@link OrderType }
	 *         {@link TopNType }
	 *         {@link JoinType }
	 *         {@link UnionType }
	 *         {@link LogicalOpBase }
	 *         {@link DomainType }
	 *         {@link ValuesToColumnsType }
	 * 
	 */
	public LogicalOpBase getLogicalOp() {
		return logicalOp;
	}

	/**
	 * Sets the value of the logicalOp property.
	 * 
	 * @param value
	 *            allowed object is {@link TuplesType }
	 *            {@link RelateType }
	 *            {@link SelectType }
	 *            {@link ProjectType }
	 *            {@link UnpivotType }
	 *            {@link AggregateType }
	 *            {@link AnalyticsType }
	 *            {@link OrderType }
	 *            {@link TopNType }
	 *            {@link JoinType }
	 *            {@link UnionType }
	 *            {@link LogicalOpBase }
	 *            {@link DomainType }
	 *            {@link ValuesToColumnsType }
	 * 
	 */
	public void setLogicalOp(LogicalOpBase value) {
		this.logicalOp = value;
	}

	/**
	 * Gets the value of the alias property.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getAlias() {
		return alias;
	}

	/**
	 * Sets the value of the alias property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAlias(String value) {
		this.alias = value;
	}

	// Fluent setters go through the plain setters and return this for chaining.
	public SelectType withPredicate(Predicate value) {
		setPredicate(value);
		return this;
	}

	public SelectType withLogicalOp(LogicalOpBase value) {
		setLogicalOp(value);
		return this;
	}

	public SelectType withAlias(String value) {
		setAlias(value);
		return this;
	}

	/** Fluent setter */
	public SelectType withComment(String value) {
		setComment(value);
		return this;
	}

	public boolean equals(Object object) {
		// Exact class match; a subclass instance is never equal to a SelectType.
		if (object == null || (getClass()!= object.getClass())) {
			return false;
		}
		if (this == object) {
			return true;
		}
		// Inherited state must match before the predicate, child operator and alias are compared.
		if (!super.equals(object)) {
			return false;
		}
		final SelectType that = ((SelectType) object);
		{
			Predicate lhsPredicate;
			lhsPredicate = this.getPredicate();
			Predicate rhsPredicate;
			rhsPredicate = that.getPredicate();
			// Null equals only null; two null predicates count as equal.
			if (this.predicate!= null) {
				if (that.predicate!= null) {
					if (!lhsPredicate.equals(rhsPredicate)) {
						return false;
					}
				} else {
					return false;
				}
			} else {
				if (that.predicate!= null) {
					return false;
				}
			}
		}
		{
			LogicalOpBase lhsLogicalOp;
			lhsLogicalOp = this.getLogicalOp();
			LogicalOpBase rhsLogicalOp;
			rhsLogicalOp = that.getLogicalOp();
			// Recurses into the child operator's own equals, so cost grows with the depth of the
			// operator tree.
			if (this.logicalOp!= null) {
				if (that.logicalOp!= null) {
					if (!lhsLogicalOp.equals(rhsLogicalOp)) {
						return false;
					}
				} else {
					return false;
				}
			} else {
				if (that.logicalOp!= null) {
					return false;
				}
			}
		}
		{
			String lhsAlias;
			lhsAlias = this.getAlias();
			String rhsAlias;
			rhsAlias = that.getAlias();
			if (this.alias!= null) {
				if (that.alias!= null) {
					if (!lhsAlias.equals(rhsAlias)) {
						return false;
					}
				} else {
					return false;
				}
			} else {
				if (that.alias!= null) {
					return false;
				}
			}
		}
		return true;
	}

	// Multiplies by 31 for every field even when it is null, so positions matter; int overflow
	// wraps. Example: with super.hashCode() of 7 and all fields null, (31+7)*31^3 = 38*29791 =
	// 1132058.
	public int hashCode() {
		int currentHashCode = 1;
		currentHashCode = currentHashCode * 31 + super.hashCode();
		{
			currentHashCode *= 31;
			Predicate thePredicate;
			thePredicate = this.getPredicate();
			if (this.predicate!= null) {
				currentHashCode += thePredicate.hashCode();
			}
		}
		{
			currentHashCode *= 31;
			LogicalOpBase theLogicalOp;
			theLogicalOp = this.getLogicalOp();
			// Recurses into the child operator's hashCode, just as equals recurses into its
			// equals.
			if (this.logicalOp!= null) {
				currentHashCode += theLogicalOp.hashCode();
			}
		}
		{
			currentHashCode *= 31;
			String theAlias;
			theAlias = this.getAlias();
			if (this.alias!= null) {
				currentHashCode += theAlias.hashCode();
			}
		}
		return currentHashCode;
	}

}
