/*
 * Serves as a root XML element that wraps exactly one expression, whose element name selects one
 * of six CompiledExpression subclasses. The expression is read and replaced through the getter,
 * the setter or the chaining with-method. equals and hashCode depend on that single expression
 * alone.
 */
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
 * An empty type name makes this an anonymous type, bound as the root element logicalExpElt.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"logicalExp"})
@XmlRootElement(name = "logicalExpElt")
public class LogicalExpElt extends LogicalOpExtension {

    // Only one expression is held. On reading, the element name picks its class, so literalExp
    // yields a LiteralExpType; on writing, the runtime class picks the element name.
    @XmlElements({@XmlElement(name = "funcallExp", type = FuncallType.class),
                  @XmlElement(name = "identifierExp", type = IdentifierType.class),
                  @XmlElement(name = "lookupExp", type = LookupExpType.class),
                  @XmlElement(name = "literalExp", type = LiteralExpType.class),
                  @XmlElement(name = "overExp", type = OverExpType.class),
                  @XmlElement(name = "caseExp", type = CaseExpType.class)})
    protected CompiledExpression logicalExp;

    public CompiledExpression getLogicalExp() {
        return logicalExp;
    }

    public void setLogicalExp(CompiledExpression value) {
        this.logicalExp = value;
    }

    // This calls the setter and returns this so that construction can chain.
    public LogicalExpElt withLogicalExp(CompiledExpression value) {
        setLogicalExp(value);
        return this;
    }

    @Override
    public boolean equals(Object object) {
        // The classes must match exactly, and only the wrapped expression is compared; no
        // superclass equals is called.
        if ((object == null) || (getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final LogicalExpElt that = ((LogicalExpElt) object);
        {
            CompiledExpression lhsLogicalExp;
            lhsLogicalExp = this.getLogicalExp();
            CompiledExpression rhsLogicalExp;
            rhsLogicalExp = that.getLogicalExp();
            // Two empty wrappers are equal, a wrapper with an expression never equals one without,
            // and otherwise the expression's own equals decides.
            if (this.logicalExp!= null) {
                if (that.logicalExp!= null) {
                    if (!lhsLogicalExp.equals(rhsLogicalExp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.logicalExp!= null) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With no expression the hash is 31; otherwise it is 31 plus the expression's hash.
        int currentHashCode = 1;
        {
            currentHashCode *= 31;
            CompiledExpression theLogicalExp;
            theLogicalExp = this.getLogicalExp();
            if (this.logicalExp!= null) {
                currentHashCode += theLogicalExp.hashCode();
            }
        }
        return currentHashCode;
    }

}
