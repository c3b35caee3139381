/*
 * Wraps a repeatable "bucket" child element for JAXB; each entry's value is a list of strings.
 */
package com.vallalor.formats.tds;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BucketList-CT", propOrder = {
    "bucketG"
})
public class BucketListCT {

    // XmlElementRef keeps each entry's element name together with its value inside a JAXBElement,
    // instead of storing the bare string list.
    @XmlElementRef(name = "bucket", type = JAXBElement.class, required = false)
    protected List<JAXBElement<List<String>>> bucketG;

    // Creates the list on the first call and returns the live list; with no setter, callers add
    // entries to it directly.
    public List<JAXBElement<List<String>>> getBucketG() {
        if (bucketG == null) {
            bucketG = new ArrayList<JAXBElement<List<String>>>();
        }
        return this.bucketG;
    }

}
