/*
 * Binds an element with a single required utility-member child, modeled by the nested
 * UtilityMember class with a level attribute and a member list attribute; all access goes through
 * plain getters and setters.
 */
package com.vallalor.formats.tds;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ColumnInstance-UtilityMembers-CT", propOrder = {
    "utilityMember"
})
public class ColumnInstanceUtilityMembersCT {

    // Declared required, but nothing here enforces it; the getter returns null until a value is
    // set or unmarshalled.
    @XmlElement(name = "utility-member", required = true)
    protected ColumnInstanceUtilityMembersCT.UtilityMember utilityMember;

    public ColumnInstanceUtilityMembersCT.UtilityMember getUtilityMember() {
        return utilityMember;
    }

    public void setUtilityMember(ColumnInstanceUtilityMembersCT.UtilityMember value) {
        this.utilityMember = value;
    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class UtilityMember {

        @XmlAttribute(name = "level")
        protected String level;
        /**
         * JAXB handles a List-typed attribute as a whitespace-separated list, so member="a b"
         * yields two entries, and a single entry cannot contain a space.
         */
        @XmlAttribute(name = "member")
        protected List<String> member;

        public String getLevel() {
            return level;
        }

        public void setLevel(String value) {
            this.level = value;
        }

        /**
         * Created lazily and returned live; add to this list rather than replacing it, since there
         * is no setter.
         */
        public List<String> getMember() {
            if (member == null) {
                member = new ArrayList<String>();
            }
            return this.member;
        }

    }

}
