package com.vallalor.loom.aqlFormat;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for TupleList-CT complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 *  &lt;complexType name="TupleList-CT">
 *    &lt;complexContent>
 *      &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *        &lt;sequence>
 *          &lt;element ref="{}tuple" maxOccurs="unbounded" minOccurs="0"/>
 *        &lt;/sequence>
 *      &lt;/restriction>
 *    &lt;/complexContent>
 *  &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TupleList-CT", propOrder = { "tupleG" })
public class TupleListCT {

    // Bound by field access, so this stays null until unmarshalling fills it or getTupleG() first
    // runs.
    @XmlElement(name = "tuple")
    protected List<TupleListCT.Tuple> tupleG;

    /**
     * Gets the value of the tupleG property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the tupleG property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getTupleG().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link TupleListCT.Tuple }
     * 
     * 
     */
    public List<TupleListCT.Tuple> getTupleG() {
        // Lazy creation means the getter never returns null; an absent tuple list reads as empty,
        // and items added to the returned list stay in this object.
        if (tupleG == null) {
            tupleG = new ArrayList<TupleListCT.Tuple>();
        }
        return this.tupleG;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}value" maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "dataValueG" })
    public static class Tuple {

        // Bound by field access; it stays null until unmarshalling or the first getDataValueG()
        // call creates it.
        @XmlElement(name = "value")
        protected List<String> dataValueG;

        /**
         * Gets the value of the dataValueG property.
         * 
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the
         * dataValueG property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getDataValueG().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list {@link String }
         * 
         * 
         */
        public List<String> getDataValueG() {
            // The getter never returns null; a tuple with no value elements reads as an empty
            // list.
            if (dataValueG == null) {
                dataValueG = new ArrayList<String>();
            }
            return this.dataValueG;
        }

    }

}
