/*
 * Holds one bound of a set function as an indep-dim attribute paired with a single nested tuple
 * element. JAXB reads and writes both fields directly because of FIELD access, and
 * SetFunctionPerspectiveCT wraps instances as its start and end elements.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetFunction-BoundsTuple-CT", propOrder = {
    "tuple"
})
public class SetFunctionBoundsTupleCT {

    // Must appear exactly once in the XML, but the setter accepts null without checking.
    @XmlElement(required = true)
    protected TupleListCT.Tuple tuple;
    // Mandatory attribute. It stays null until it is set or unmarshalled.
    @XmlAttribute(name = "indep-dim", required = true)
    protected String indepDim;

    public TupleListCT.Tuple getTuple() {
        return tuple;
    }

    public void setTuple(TupleListCT.Tuple value) {
        this.tuple = value;
    }

    public String getIndepDim() {
        return indepDim;
    }

    public void setIndepDim(String value) {
        this.indepDim = value;
    }

}
