/*
 * JAXB binding for the MemberProperty-WithStringValue-CT type, holding a key attribute typed as a
 * list of strings and a string value attribute. FIELD access means JAXB reads and writes the
 * fields directly rather than through the accessors.
 */
package com.vallalor.formats.tds;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MemberProperty-WithStringValue-CT")
public class MemberPropertyWithStringValueCT {

    @XmlAttribute(name = "key", required = true)
    protected List<String> key;
    @XmlAttribute(name = "value", required = true)
    protected String value;

    /**
     * Creates the list on first call, so this never returns null. Callers add keys by changing the
     * returned list, because there is no setter for key.
     */
    public List<String> getKey() {
        if (key == null) {
            key = new ArrayList<String>();
        }
        return this.key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
