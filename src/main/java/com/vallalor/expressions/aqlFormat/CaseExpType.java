package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.lang.expressions.api.CompiledExpression;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CaseExpType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CaseExpType", propOrder = {
    "logicalExp"
})
public class CaseExpType
    extends CompiledExpression {

    // A CASE holds its parts as an ordered list. Each element is written under the name its
    // runtime class maps to here.
    @XmlElements({
        @XmlElement(name = "funcallExp", type = FuncallType.class),
        @XmlElement(name = "identifierExp", type = IdentifierType.class),
        @XmlElement(name = "lookupExp", type = LookupExpType.class),
        @XmlElement(name = "literalExp", type = LiteralExpType.class),
        @XmlElement(name = "overExp", type = OverExpType.class),
        @XmlElement(name = "caseExp", type = CaseExpType.class)
    })
    protected List<CompiledExpression> logicalExp;
    // A constant shared by all instances and left out of equals and hashCode.
    @XmlAttribute(name = "class", required = true)
    public static final String CLASS = "logical-expression";

    /**
     * Gets the value of the logicalExp property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the logicalExp property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLogicalExp().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FuncallType }
     * {@link IdentifierType }
     * {@link LookupExpType }
     * {@link LiteralExpType }
     * {@link OverExpType }
     * {@link CaseExpType }
     */
    public List<CompiledExpression> getLogicalExp() {
        // The getter creates the list on first use, so it never returns null. Callers and JAXB
        // change the list through this live reference.
        if (logicalExp == null) {
            logicalExp = new ArrayList<>();
        }
        return this.logicalExp;
    }

    // A null array is ignored. Null elements inside the array are added as they are.
    public CaseExpType withLogicalExp(CompiledExpression... values) {
        if (values != null) {
            for (CompiledExpression value: values) {
                getLogicalExp().add(value);
            }
        }
        return this;
    }

    // A null collection is ignored. Otherwise the values are appended after existing entries, and
    // duplicates are kept.
    public CaseExpType withLogicalExp(Collection<CompiledExpression> values) {
        if (values != null) {
            getLogicalExp().addAll(values);
        }
        return this;
    }

    public boolean equals(Object object) {
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        if (this == object) {
            return true;
        }
        if (super.equals(object) == false) {
            return false;
        }
        final com.vallalor.expressions.aqlFormat.CaseExpType that = ((com.vallalor.expressions.aqlFormat.CaseExpType) object);
        {
            List<CompiledExpression> lhsLogicalExp;
            // This reads the field directly, not through the getter, so equals never creates a
            // list. A null list and an empty list count as equal.
            lhsLogicalExp = (((this.logicalExp != null)&&(!this.logicalExp.isEmpty()))?this.getLogicalExp():null);
            List<CompiledExpression> rhsLogicalExp;
            rhsLogicalExp = (((that.logicalExp != null)&&(!that.logicalExp.isEmpty()))?that.getLogicalExp():null);
            // List.equals is order-sensitive, so the same parts in another order are not equal.
            if ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty())) {
                if ((that.logicalExp!= null)&&(!that.logicalExp.isEmpty())) {
                    if (lhsLogicalExp.equals(rhsLogicalExp) == false) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if ((that.logicalExp!= null)&&(!that.logicalExp.isEmpty())) {
                    return false;
                }
            }
        }
        return true;
    }

    public int hashCode() {
        int currentHashCode = 1;
        currentHashCode = currentHashCode * 31 + super.hashCode();
        currentHashCode *= 31;
        {
            List<CompiledExpression> theLogicalExp;
            // An empty list hashes like a null one, matching equals. With a super hash of 0 and no
            // parts: 31, then 961.
            theLogicalExp = (((this.logicalExp != null)&&(!this.logicalExp.isEmpty()))?this.getLogicalExp():null);
            if ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty())) {
                currentHashCode += theLogicalExp.hashCode();
            }
        }
        return currentHashCode;
    }

}
