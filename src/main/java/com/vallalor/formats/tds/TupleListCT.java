/*
 * Binds a schema type holding a sequence of tuple elements, each tuple holding a sequence of value
 * elements whose content is a list of strings; JAXB fills the fields directly and callers reach
 * them through the getters.
 */
package com.vallalor.formats.tds;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TupleList-CT", propOrder = {
    "tupleG"
})
public class TupleListCT {

    @XmlElement(name = "tuple")
    protected List<TupleListCT.Tuple> tupleG;

    // Creates the list on first use, so callers never get null; the live list is returned, and
    // edits to it change what gets marshalled.
    public List<TupleListCT.Tuple> getTupleG() {
        if (tupleG == null) {
            tupleG = new ArrayList<TupleListCT.Tuple>();
        }
        return this.tupleG;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "dataValueG"
    })
    public static class Tuple {

        @XmlElementRef(name = "value", type = JAXBElement.class)
        protected List<JAXBElement<List<String>>> dataValueG;

        public List<JAXBElement<List<String>>> getDataValueG() {
            if (dataValueG == null) {
                dataValueG = new ArrayList<JAXBElement<List<String>>>();
            }
            return this.dataValueG;
        }

    }

}
