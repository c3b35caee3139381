/*
 * Binds an XML identifier expression that carries an optional identifier attribute and a required
 * class attribute, with no child content. Equality requires the same runtime class and equal
 * superclass state, then compares both attributes by whether their raw fields are set. hashCode
 * folds in the superclass hash and the same two attributes in that order. toString runs through
 * append and appendFields, printing inherited fields before identifier and clazz, and the with
 * methods wrap the setters for chaining.
 */
package com.vallalor.datacomposition.logicalop;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * <p>Java class for IdentifierType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IdentifierType")
public class IdentifierType
    extends LogicalExpBase
    implements ToString2
{

    /**
     * Optional in the schema, so it may stay null after unmarshalling; getIdentifier returns it
     * unchanged, with no default.
     */
    @XmlAttribute(name = "identifier")
    protected String identifier;
    @XmlAttribute(name = "class", required = true)
    protected String clazz;

    /**
     * Gets the value of the identifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIdentifier() {
        return identifier;
    }

    /**
     * Sets the value of the identifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdentifier(String value) {
        this.identifier = value;
    }

    /**
     * Gets the value of the clazz property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClazz() {
        // Reading an unset class yields "logical-expression" while the field itself remains null,
        // which equality and hashing still see.
        if (clazz == null) {
            return "logical-expression";
        } else {
            return clazz;
        }
    }

    /**
     * Sets the value of the clazz property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClazz(String value) {
        this.clazz = value;
    }

    public boolean equals(final Object object) {
        // Null or a different runtime class, including a subclass, is unequal before any field is
        // read.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // LogicalExpBase state is compared first, and a mismatch there ends the check.
        if (!super.equals(object)) {
            return false;
        }
        final IdentifierType that = ((IdentifierType) object);
        {
            String lhsIdentifier;
            lhsIdentifier = this.getIdentifier();
            String rhsIdentifier;
            rhsIdentifier = that.getIdentifier();
            // Both null counts as equal, exactly one null as unequal, and otherwise String.equals
            // decides.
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
        {
            String lhsClazz;
            lhsClazz = this.getClazz();
            String rhsClazz;
            rhsClazz = that.getClazz();
            // Uses the raw field, so an unset class differs from one explicitly set to the default
            // string that getClazz reports.
            if (this.clazz!= null) {
                if (that.clazz!= null) {
                    if (!lhsClazz.equals(rhsClazz)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.clazz!= null) {
                    return false;
                }
            }
        }
        return true;
    }

    public int hashCode() {
        int currentHashCode = 1;
        // Worked example: with both attributes unset the result is (31 + super.hashCode()) * 31 *
        // 31, as neither block adds anything; overflow wraps in int arithmetic.
        currentHashCode = ((currentHashCode* 31)+ super.hashCode());
        currentHashCode *= 31;
        {
            String theIdentifier;
            theIdentifier = this.getIdentifier();
            if (this.identifier!= null) {
                currentHashCode += theIdentifier.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            String theClazz;
            theClazz = this.getClazz();
            // The default class is not hashed, which keeps hashCode consistent with equals, where
            // the default is also ignored.
            if (this.clazz!= null) {
                currentHashCode += theClazz.hashCode();
            }
        }
        return currentHashCode;
    }

    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        super.appendFields(locator, buffer, strategy);
        {
            String theIdentifier;
            theIdentifier = this.getIdentifier();
            strategy.appendField(locator, this, "identifier", buffer, theIdentifier, (this.identifier!= null));
        }
        {
            String theClazz;
            theClazz = this.getClazz();
            // The set flag follows the raw field, so the strategy is told an unset class is absent
            // even though the default is passed as the value.
            strategy.appendField(locator, this, "clazz", buffer, theClazz, (this.clazz!= null));
        }
        return buffer;
    }

    public IdentifierType withIdentifier(String value) {
        setIdentifier(value);
        return this;
    }

    public IdentifierType withClazz(String value) {
        setClazz(value);
        return this;
    }

}
