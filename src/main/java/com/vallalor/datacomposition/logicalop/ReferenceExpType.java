/*
 * Models a named reference expression. Its name is its only field and takes part in equality, hash
 * and printing on top of the class check of LogicalExpBase.
 */
package com.vallalor.datacomposition.logicalop;

import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * <p>Java class for ReferenceExpType complex type: an expression that refers to a named value of
 * the query.</p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferenceExpType")
public class ReferenceExpType
    extends LogicalExpBase
    implements ToString2
{

    @XmlAttribute(name = "name", required = true)
    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean equals(Object object) {
        // The cast runs only after super.equals has found both objects to be of one class; names
        // compare with null equal to null.
        return super.equals(object) && Objects.equals(name, ((ReferenceExpType) object).name);
    }

    public int hashCode() {
        // The base hash 1 is multiplied by 31 and the name's hash is added, so a null name gives
        // 31.
        return (super.hashCode() * 31) + Objects.hashCode(name);
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        super.appendFields(locator, buffer, strategy);
        strategy.appendField(locator, this, "name", buffer, name, (name != null));
        return buffer;
    }

    /**
     * Sets the name through setName and returns this object, so calls can be chained.
     */
    public ReferenceExpType withName(String value) {
        setName(value);
        return this;
    }

}
