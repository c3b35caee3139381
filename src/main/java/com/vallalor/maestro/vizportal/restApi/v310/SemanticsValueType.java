/*
 * Carries a value in four optional typed slots, written in the order number, string, time,
 * boolean. Each slot is an object type, so null marks an unset slot, and unset slots are left out
 * of the XML.
 */
package com.vallalor.maestro.vizportal.restApi.v310;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "semanticsValueType", propOrder = {
    "numberValue",
    "stringValue",
    "timeValue",
    "boolValue"
})
public class SemanticsValueType {

    protected Double numberValue;
    protected String stringValue;
    // Written in xs:dateTime lexical form: a date and a time with an optional zone offset.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar timeValue;
    protected Boolean boolValue;

    public Double getNumberValue() {
        return numberValue;
    }

    public void setNumberValue(Double value) {
        this.numberValue = value;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String value) {
        this.stringValue = value;
    }

    public XMLGregorianCalendar getTimeValue() {
        return timeValue;
    }

    public void setTimeValue(XMLGregorianCalendar value) {
        this.timeValue = value;
    }

    // Uses the is prefix although it returns a Boolean that may be null; with field access, JAXB
    // does not go through this accessor.
    public Boolean isBoolValue() {
        return boolValue;
    }

    public void setBoolValue(Boolean value) {
        this.boolValue = value;
    }

}
