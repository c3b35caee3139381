/*
 * Models the tuples element as an ordered list of strings, each written as a tuple child element.
 * Equality and hash are based on the list, and printing goes through the JAXB strategy.
 */
package com.vallalor.datacomposition.logicalop;

import com.vallalor.datacomposition.logicalop.extension.LogicalOpExtension;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * <p>Java class for the anonymous type of element tuples: the rows of a tuples operator, each a tuple element.</p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "tuple"
})
@XmlRootElement(name = "tuples")
public class Tuples
    extends LogicalOpExtension
    implements ToString2
{


    // There is no XmlElement annotation, so with field access each string maps to a child element
    // named tuple, after this Java field.
    protected List<String> tuple;

    /**
     * The live list: an unset list reads as empty, and equals and hashCode treat the two alike.
     */
    public List<String> getTuple() {
        if (tuple == null) {
            tuple = new ArrayList<String>();
        }
        return this.tuple;
    }

    public boolean equals(Object object) {
        if ((object == null) || (this.getClass() != object.getClass())) {
            return false;
        }
        // Order and duplicates count, so ["x","x"] differs from ["x"]; getTuple() creates both
        // lists if they are unset.
        return getTuple().equals(((Tuples) object).getTuple());
    }

    public int hashCode() {
        // An empty list hashes to 1, giving 32. For ["a"] the list hash is 31 plus 97, or 128, and
        // the result is 159.
        return 31 + getTuple().hashCode();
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
        // A null or empty list is marked unset, and the field stays null.
        strategy.appendField(locator, this, "tuple", buffer, tuple, ((tuple != null) && !tuple.isEmpty()));
        return buffer;
    }

}
