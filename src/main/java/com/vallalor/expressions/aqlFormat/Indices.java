/*
 * Maps the root XML element indices to an ordered list of index expressions, each stored as a
 * CompiledExpression. Being a root element, it can be read or written as a whole document. The
 * list is made on first access, filled through getLogicalExp or the chained withLogicalExp
 * overloads, and it alone decides equality and hashing, with null and empty treated the same.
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
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "logicalExp"
})
@XmlRootElement(name = "indices")
public class Indices
    extends LogicalOpExtension
{

    // The child element name picks the class: identifierExp yields IdentifierType, literalExp
    // yields LiteralExpType, and so on; entries keep document order.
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
        // Never returns null; the returned list is the one equals and hashCode inspect, so edits
        // through it change equality.
        if (logicalExp == null) {
            logicalExp = new ArrayList<CompiledExpression>();
        }
        return this.logicalExp;
    }

    public Indices withLogicalExp(CompiledExpression... values)
    {
        // A null array is ignored; a null element inside it is still added.
        if (values!= null) {
            for (CompiledExpression value: values) {
                getLogicalExp().add(value);
            }
        }
        return this;
    }

    // Adds every element in iteration order; a null collection is ignored.
    public Indices withLogicalExp(Collection<CompiledExpression> values)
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
        final Indices that = ((Indices) object);
        {
            List<CompiledExpression> lhsLogicalExp;
            lhsLogicalExp = ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty()) ? this.getLogicalExp(): null);
            List<CompiledExpression> rhsLogicalExp;
            rhsLogicalExp = ((that.logicalExp!= null)&&(!that.logicalExp.isEmpty()) ? that.getLogicalExp(): null);
            // Non-empty lists must be equal in size, order and elements; an empty list matches a
            // null one, and superclass state is not compared.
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
        // Example: a null or empty list yields 1 * 31 = 31; a list with entries yields 31 plus
        // List.hashCode of those entries.
        currentHashCode *= 31;
        List<CompiledExpression> theLogicalExp;
        theLogicalExp = ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty()) ? this.getLogicalExp(): null);
        if ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty())) {
            currentHashCode += theLogicalExp.hashCode();
        }
        return currentHashCode;
    }

}
