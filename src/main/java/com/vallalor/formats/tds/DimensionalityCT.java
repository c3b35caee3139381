/*
 * Binds a list of hierarchy child elements through the nested Hierarchy class; each has a required
 * name attribute and an optional level-flags attribute.
 */
package com.vallalor.formats.tds;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Dimensionality-CT", propOrder = {
    "hierarchy"
})
public class DimensionalityCT {

    // This field has no annotation; with field access, JAXB maps it to a repeated element named
    // after the field, "hierarchy".
    protected List<Hierarchy> hierarchy;

    // Creates the list lazily and returns it live; there is no setter.
    public List<Hierarchy> getHierarchy() {
        if (hierarchy == null) {
            hierarchy = new ArrayList<Hierarchy>();
        }
        return this.hierarchy;
    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Hierarchy {

        @XmlAttribute(name = "name", required = true)
        protected String name;
        /**
         * Kept as the raw attribute string; nothing here splits or parses it.
         */
        @XmlAttribute(name = "level-flags")
        protected String levelFlags;

        public String getName() {
            return name;
        }

        public void setName(String value) {
            this.name = value;
        }

        public String getLevelFlags() {
            return levelFlags;
        }

        public void setLevelFlags(String value) {
            this.levelFlags = value;
        }

    }

}
