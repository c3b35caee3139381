/*
 * Marks an expression frame in XML with no content of its own; the only member is the constant
 * TYPE. Any two FrameType instances are equal and all share the hash code 1, since equals checks
 * only for a non-null object of the same class.
 */
package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FrameType complex type.
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FrameType")
public class FrameType
    extends LogicalOpExtension
{

    @XmlAttribute(name = "type")
    @XmlSchemaType(name = "anySimpleType")
    public static final String TYPE = "none";

    @Override
    public boolean equals(Object object)
    {
        if ((object == null)||(this.getClass()!= object.getClass())) {
              return false;
        }
        if (this == object) {
              return true;
        }
        final FrameType that = ((FrameType) object);
        return true;
    }

    @Override
    public int hashCode()
    {
        int currentHashCode = 1;
        return currentHashCode;
    }

}
