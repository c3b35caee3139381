/*
 * Represents a named reference in the XML expression form, carrying the name in an optional
 * identifier attribute. The with method sets the name and returns this for chaining, and equality
 * and hashing add that name to the CompiledExpression base comparison.
 */
package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.lang.expressions.api.CompiledExpression;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for IdentifierType complex type.
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IdentifierType")
public class IdentifierType
    extends CompiledExpression
{

    @XmlAttribute(name = "identifier")
    protected String identifier;
    /**
     * Static and final, shared by all instances, and not compared in equals or hashCode.
     */
    @XmlAttribute(name = "class", required = true)
    public static final String CLASS = "logical-expression";

    public String getIdentifier()
    {
        return identifier;
    }

    public void setIdentifier(String value)
    {
        this.identifier = value;
    }

    public IdentifierType withIdentifier(String value)
    {
        setIdentifier(value);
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
        // Base state is compared first; the identifier is checked only when the base reports
        // equal.
        if (!super.equals(object)) {
              return false;
        }
        final IdentifierType that = ((IdentifierType) object);
        {
            String lhsIdentifier;
            lhsIdentifier = this.getIdentifier();
            String rhsIdentifier;
            rhsIdentifier = that.getIdentifier();
            // Both identifiers null count as equal; otherwise the names must match exactly, case
            // included.
            if (this.identifier!= null) {
                if (that.identifier!= null) {
                    if (!lhsIdentifier.equals(rhsIdentifier)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.identifier!= null) {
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
        // Example: base hash h and a null identifier give (31 + h) * 31; a set identifier adds its
        // String hash to that.
        currentHashCode = ((currentHashCode* 31)+ super.hashCode());
        currentHashCode *= 31;
        String theIdentifier;
        theIdentifier = this.getIdentifier();
        if (this.identifier!= null) {
            currentHashCode += theIdentifier.hashCode();
        }
        return currentHashCode;
    }

}
