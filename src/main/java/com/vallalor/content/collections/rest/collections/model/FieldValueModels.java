/*
 * Wraps a list of field value models for XML output as "fieldValue" elements inside a
 * "fieldValues" wrapper, under a "fieldValuesResponse" root.
 */
package com.vallalor.content.collections.rest.collections.model;

import com.google.common.collect.Lists;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Field value models model.
 */
@XmlRootElement(name = "fieldValuesResponse")
public class FieldValueModels
{
    @XmlElementWrapper(name = "fieldValues")
    @XmlElement(name = "fieldValue")
    private List<FieldValueModel> fieldValues;

    /**
     * Starts with an empty mutable list, so a default-built instance returns an empty list rather
     * than null.
     */
    public FieldValueModels()
    {
        this.fieldValues = Lists.newArrayList();
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getItems.
     */
    public FieldValueModels(List<FieldValueModel> models)
    {
        this.fieldValues = models;
    }

    /**
     * XmlTransient keeps the accessor pair from being mapped a second time; only the field
     * annotations define the XML form.
     */
    @XmlTransient
    public List<FieldValueModel> getItems()
    {
        return fieldValues;
    }

    public void setItems(final List<FieldValueModel> items)
    {
        this.fieldValues = items;
    }

}
