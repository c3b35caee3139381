package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;
import com.vallalor.expressions.lang.expressions.api.CompiledExpression;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="logicalOpExtension"&gt;
 *       &lt;choice&gt;
 *         &lt;element ref="{aqlFormat}funcallExp"/&gt;
 *         &lt;element ref="{aqlFormat}identifierExp"/&gt;
 *         &lt;element ref="{aqlFormat}lookupExp"/&gt;
 *         &lt;element ref="{aqlFormat}literalExp"/&gt;
 *         &lt;element ref="{aqlFormat}overExp"/&gt;
 *         &lt;element ref="{aqlFormat}caseExp"/&gt;
 *       &lt;/choice&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "logicalExp" })
@XmlRootElement(name = "predicate")
public class Predicate
    extends LogicalOpExtension
{

    // Written as the single child of the predicate root element. Its element name comes from the
    // runtime class of the value, so only the six listed expression classes can be written. Null
    // means no child.
    @XmlElements(value = {
        @XmlElement(name = "funcallExp", type = FuncallType.class),
        @XmlElement(name = "identifierExp", type = IdentifierType.class),
        @XmlElement(name = "lookupExp", type = LookupExpType.class),
        @XmlElement(name = "literalExp", type = LiteralExpType.class),
        @XmlElement(name = "overExp", type = OverExpType.class),
        @XmlElement(name = "caseExp", type = CaseExpType.class)
    })
    protected CompiledExpression logicalExp;

    /**
     * Gets the value of the logicalExp property.
     * 
     * @return
     *     possible object is
     *     {@link FuncallType }
     *     {@link IdentifierType }
     *     {@link LookupExpType }
     *     {@link LiteralExpType }
     *     {@link OverExpType }
     *     {@link CaseExpType }
     *     
     */
    public CompiledExpression getLogicalExp() {
        return logicalExp;
    }

    /**
     * Sets the value of the logicalExp property.
     * 
     * @param value
     *     allowed object is
     *     {@link FuncallType }
     *     {@link IdentifierType }
     *     {@link LookupExpType }
     *     {@link LiteralExpType }
     *     {@link OverExpType }
     *     {@link CaseExpType }
     *     
     */
    public void setLogicalExp(CompiledExpression value) {
        this.logicalExp = value;
    }

    public Predicate withLogicalExp(CompiledExpression value) {
        setLogicalExp(value);
        return this;
    }

    @Override
    public boolean equals(Object object) {
        // This is an exact class match, so a subclass is never equal. Only logicalExp is compared,
        // and fields of LogicalOpExtension are left out.
        if ((object == null) || (getClass() != object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final Predicate that = ((Predicate) object);
        CompiledExpression leftLogicalExp;
        leftLogicalExp = this.getLogicalExp();
        CompiledExpression rightLogicalExp;
        rightLogicalExp = that.getLogicalExp();
        if (this.logicalExp!= null) {
            if (that.logicalExp == null) {
                return false;
            }
            // Delegates to the expression's own equals, so nested expressions are compared in
            // full.
            if (!leftLogicalExp.equals(rightLogicalExp)) {
                return false;
            }
        } else {
            if (that.logicalExp!= null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null logicalExp gives 31; otherwise the result is 31 plus the expression's hash.
        int currentHashCode = 1;
        currentHashCode *= 31;
        CompiledExpression theLogicalExp;
        theLogicalExp = this.getLogicalExp();
        if (this.logicalExp!= null) {
            currentHashCode += theLogicalExp.hashCode();
        }
        return currentHashCode;
    }

}
