/*
 * Represents a column element whose content is kept only as arbitrary XML attributes, which JAXB
 * collects into a map keyed by qualified name.
 */
package com.vallalor.loom.unionFormat;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ColumnType")
public class ColumnType {

    /**
     * The map is created eagerly, so the getter never returns null. It returns the live map, so
     * changes made through it are marshalled.
     */
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }

}
