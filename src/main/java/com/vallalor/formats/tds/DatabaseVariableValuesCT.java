/*
 * Binds a values element that carries a required operator attribute, an optional is-range flag and
 * a list of expression children of type AliasedDataValueCT.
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
@XmlType(name = "DatabaseVariable-Values-CT", propOrder = {
    "expression"
})
public class DatabaseVariableValuesCT {

    // Created lazily by getExpression() and returned live; with no setter, children are added by
    // appending to the returned list.
    @XmlElement(required = true)
    protected List<AliasedDataValueCT> expression;
    @XmlAttribute(name = "op", required = true)
    protected String op;
    // Boolean wrapper, so an absent attribute stays null, which is different from an explicit
    // false.
    @XmlAttribute(name = "is-range")
    protected Boolean isRange;

    public List<AliasedDataValueCT> getExpression() {
        if (expression == null) {
            expression = new ArrayList<AliasedDataValueCT>();
        }
        return this.expression;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String value) {
        this.op = value;
    }

    // JAXB-style getter name for a Boolean property named isRange; it can return null.
    public Boolean isIsRange() {
        return isRange;
    }

    public void setIsRange(Boolean value) {
        this.isRange = value;
    }

}
