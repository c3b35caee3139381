/*
 * Models a set function's perspective as a mix of optional start and end bound elements held in
 * one list.
 */
package com.vallalor.formats.tds;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetFunction-Perspective-CT", propOrder = {
    "startAndEnd"
})
public class SetFunctionPerspectiveCT {

    // Both element names map into one list in document order, so a caller tells start from end by
    // each JAXBElement's getName().
    @XmlElementRefs({
        @XmlElementRef(name = "start", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "end", type = JAXBElement.class, required = false)
    })
    protected List<JAXBElement<SetFunctionBoundsTupleCT>> startAndEnd;

    // Creates the list lazily and returns it live, so callers add or remove entries directly,
    // since there is no setter.
    public List<JAXBElement<SetFunctionBoundsTupleCT>> getStartAndEnd() {
        if (this.startAndEnd == null) {
            this.startAndEnd = new ArrayList<>();
        }
        return this.startAndEnd;
    }

}
