/*
 * JAXB-bound pair of optional attributes naming a column and the formula text tied to it; both are
 * plain strings, stored and returned without parsing or validation.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataConnection-MaterializedCalc-CT")
public class DataConnectionMaterializedCalcCT {

    @XmlAttribute(name = "column")
    protected String column;
    /**
     * Absent attributes leave this field and column null.
     */
    @XmlAttribute(name = "formula")
    protected String formula;

    public String getColumn() {
        return column;
    }

    public void setColumn(String value) {
        this.column = value;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String value) {
        this.formula = value;
    }

}
