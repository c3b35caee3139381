/*
 * Describes a frequency as a required start time and an optional end time, both XML time
 * attributes without a date. It also has a required intervals element that wraps a list of
 * interval children. The nested Intervals class provides that wrapper, so each interval appears
 * inside an intervals element.
 */
package com.vallalor.maestro.vizportal.restApi.v33;

import com.vallalor.maestro.vizportal.restApi.v310.IntervalType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "frequencyDetailsType", propOrder = {
    "intervals"
})
public class FrequencyDetailsType {

    @XmlElement(required = true)
    protected Intervals intervals;
    // The required flag holds only for the schema: unmarshalling without validation does not
    // reject a missing start, so this field can still be null.
    @XmlAttribute(name = "start", required = true)
    @XmlSchemaType(name = "time")
    protected XMLGregorianCalendar start;
    @XmlAttribute(name = "end")
    @XmlSchemaType(name = "time")
    protected XMLGregorianCalendar end;

    public Intervals getIntervals() {
        return intervals;
    }

    public void setIntervals(Intervals value) {
        this.intervals = value;
    }

    public XMLGregorianCalendar getStart() {
        return start;
    }

    public void setStart(XMLGregorianCalendar value) {
        this.start = value;
    }

    public XMLGregorianCalendar getEnd() {
        return end;
    }

    public void setEnd(XMLGregorianCalendar value) {
        this.end = value;
    }

    // The empty XmlType name makes this an anonymous type, with no schema type name of its own,
    // used only inside this element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "interval"
    })
    public static class Intervals {

        @XmlElement(required = true)
        protected List<IntervalType> interval;

        // Returns the live list, created empty when no interval was read, so callers fill it by
        // adding to the result.
        public List<IntervalType> getInterval() {
            if (interval == null) {
                interval = new ArrayList<IntervalType>();
            }
            return this.interval;
        }

    }

}
