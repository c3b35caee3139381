/*
 * Gives every expression type of a logical query one class-based equality, hash and string form
 * that subclasses extend with their own fields. Subclasses override appendFields and call super
 * first, and they combine super.hashCode() with their own fields, as ReferenceExpType does.
 */
package com.vallalor.datacomposition.logicalop;

import com.vallalor.datacomposition.logicalop.extension.LogicalOpExtension;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * <p>Java class for LogicalExpBase complex type: the base of the expressions of a logical query.
 * It has no fields of its own, so two expressions of the same class are equal here.</p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LogicalExpBase")
@XmlSeeAlso({
    // Naming the six subclasses lets a JAXB context built for the base type bind them too.
    FuncallType.class,
    IdentifierType.class,
    LookupExpType.class,
    LiteralExpType.class,
    CaseExpType.class,
    ReferenceExpType.class
})
public class LogicalExpBase
    extends LogicalOpExtension
    implements ToString2
{

    public boolean equals(Object object) {
        // Equality needs the exact same runtime class, so a subclass never equals its parent even
        // with equal fields.
        return (object != null) && (this.getClass() == object.getClass());
    }

    public int hashCode() {
        // A constant hash keeps equal objects hashing alike, since here they differ only by class.
        return 1;
    }

    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // The order is start, fields, end; subclasses change only appendFields, so the framing
        // stays the same for all of them.
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        return buffer;
    }

}
