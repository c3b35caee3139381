/*
 * Models a list of tuples, each tuple element holding value elements as strings in order. The
 * outer type and its nested Tuple both compare by their lists, with an unset list equal to an
 * empty one. The outer hash builds on each tuple's hash.
 */
package com.vallalor.datacomposition.logicalop;

import com.vallalor.datacomposition.logicalop.extension.LogicalOpExtension;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * <p>Java class for TupleList-CT complex type: a list of tuples, each a list of values.</p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TupleList-CT", propOrder = {
    "tupleG"
})
public class TupleListCT
    extends LogicalOpExtension
    implements ToString2
{

    // The Java name differs from the XML, where each entry is a tuple element.
    @XmlElement(name = "tuple")
    protected List<TupleListCT.Tuple> tupleG;

    /**
     * The live list: an unset list reads as empty, and equals and hashCode treat the two alike.
     */
    public List<TupleListCT.Tuple> getTupleG() {
        if (tupleG == null) {
            tupleG = new ArrayList<TupleListCT.Tuple>();
        }
        return this.tupleG;
    }

    public boolean equals(Object object) {
        if ((object == null) || (this.getClass() != object.getClass())) {
            return false;
        }
        // Order counts, so [[a],[b]] and [[b],[a]] differ; getTupleG() creates both lists if they
        // are unset.
        return getTupleG().equals(((TupleListCT) object).getTupleG());
    }

    public int hashCode() {
        // Worked case: one tuple holding "a" has a tuple hash of 31 plus 97, or 128. The list hash
        // is then 31 plus 128, or 159, and the total is 190.
        return 31 + getTupleG().hashCode();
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
        // Reads the field directly, so printing never creates the list.
        strategy.appendField(locator, this, "tupleG", buffer, tupleG, ((tupleG != null) && !tupleG.isEmpty()));
        return buffer;
    }

    /**
     * One tuple of the list: its values in order.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "dataValueG"
    })
    public static class Tuple
        extends LogicalOpExtension
    {

        // Each value element is read as a plain string, with no datatype attached.
        @XmlElement(name = "value")
        protected List<String> dataValueG;

        public List<String> getDataValueG() {
            if (dataValueG == null) {
                dataValueG = new ArrayList<String>();
            }
            return this.dataValueG;
        }

        public boolean equals(Object object) {
            // Uses instanceof, so null gives false and a subclass of Tuple can equal a Tuple.
            return (object instanceof Tuple) && getDataValueG().equals(((Tuple) object).getDataValueG());
        }

        public int hashCode() {
            // Returns the values list's hash alone, which is consistent with equals.
            return getDataValueG().hashCode();
        }

    }

}
