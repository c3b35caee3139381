/*
 * Holds an ordered list of expressions bound to XML through field access, one child element per
 * entry, with the element name selecting the expression class. Callers fill it with the chained
 * withLogicalExp methods or by editing the list from getLogicalExp, which is created on first use.
 * Equality and hashing look only at this list and treat a null list the same as an empty one, so a
 * new object equals one whose list was read but left empty.
 */
package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;
import com.vallalor.expressions.lang.expressions.api.CompiledExpression;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FixedGroupBysType complex type.
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FixedGroupBysType", propOrder = {
    "logicalExp"
})
public class FixedGroupBysType extends LogicalOpExtension
{

    // Each element name maps to one concrete class, so on reading XML a funcallExp child becomes a
    // FuncallType and a caseExp child a CaseExpType, and on writing the entry's class picks its
    // element name; list order follows document order.
    @XmlElements({
        @XmlElement(name = "funcallExp", type = FuncallType.class),
        @XmlElement(name = "identifierExp", type = IdentifierType.class),
        @XmlElement(name = "lookupExp", type = LookupExpType.class),
        @XmlElement(name = "literalExp", type = LiteralExpType.class),
        @XmlElement(name = "overExp", type = OverExpType.class),
        @XmlElement(name = "caseExp", type = CaseExpType.class)})
    protected List<CompiledExpression> logicalExp;

    public List<CompiledExpression> getLogicalExp()
    {
        // Created lazily so the getter never returns null; adding to the returned list changes
        // this object.
        if (logicalExp == null) {
            logicalExp = new ArrayList<CompiledExpression>();
        }
        return this.logicalExp;
    }

    public FixedGroupBysType withLogicalExp(CompiledExpression... values)
    {
        // A null array adds nothing, but null entries inside the array are added as they are.
        if (values!= null) {
            for (CompiledExpression value: values) {
                getLogicalExp().add(value);
            }
        }
        return this;
    }

    public FixedGroupBysType withLogicalExp(Collection<CompiledExpression> values)
    {
        if (values!= null) {
            getLogicalExp().addAll(values);
        }
        return this;
    }

    @Override
    public boolean equals(Object object)
    {
        if ((object == null)||(this.getClass()!= object.getClass())) {
              return false;
        }
        if (this == object) {
              return true;
        }
        final FixedGroupBysType that = ((FixedGroupBysType) object);
        {
            List<CompiledExpression> lhsLogicalExp;
            lhsLogicalExp = ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty()) ? this.getLogicalExp(): null);
            List<CompiledExpression> rhsLogicalExp;
            rhsLogicalExp = ((that.logicalExp!= null)&&(!that.logicalExp.isEmpty()) ? that.getLogicalExp(): null);
            // Only two non-empty lists are compared, with List.equals, which checks elements and
            // order; one side null or empty and the other not gives false. Superclass state takes
            // no part.
            if ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty())) {
                if ((that.logicalExp!= null)&&(!that.logicalExp.isEmpty())) {
                    if (!lhsLogicalExp.equals(rhsLogicalExp)) {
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

    @Override
    public int hashCode()
    {
        int currentHashCode = 1;
        // Example: with a null or empty list the result is 1 * 31 = 31; otherwise 31 plus the
        // list's hash, matching equals, which also treats null and empty alike.
        currentHashCode *= 31;
        List<CompiledExpression> theLogicalExp;
        theLogicalExp = ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty()) ? this.getLogicalExp(): null);
        if ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty())) {
            currentHashCode += theLogicalExp.hashCode();
        }
        return currentHashCode;
    }

}
