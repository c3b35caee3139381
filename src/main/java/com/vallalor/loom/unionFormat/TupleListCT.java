package com.vallalor.loom.unionFormat;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper class for a list of tuple elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "TupleList-CT",
        propOrder = {
                "tupleG"
        }
)
public class TupleListCT {

    // With field access, JAXB binds this field directly and writes each list entry as its own
    // repeated "tuple" element.
    @XmlElement(name = "tuple")
    protected List<Tuple> tupleG;

    /**
     * Lazily initialized list of tuples.
     */
    public List<Tuple> getTupleG() {
        // Never returns null, so callers can add to the list and an absent list reads back as
        // empty.
        if (tupleG == null) {
            tupleG = new ArrayList<Tuple>();
        }
        return tupleG;
    }

    /**
     * Wrapper class for the values of a single tuple.
     * Tuple is name-less in XML.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(
            name = "",
            propOrder = {
                    "dataValueG"
            }
    )
    public static class Tuple {

        // Each string is written as a repeated "value" child of the tuple, in list order.
        @XmlElement(name = "value")
        protected List<String> dataValueG;

        /**
         * Lazily initialized list of data values.
         */
        public List<String> getDataValueG() {
            if (dataValueG == null) {
                dataValueG = new ArrayList<String>();
            }
            return this.dataValueG;
        }
    }
}
