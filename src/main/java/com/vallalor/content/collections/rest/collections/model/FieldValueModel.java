/*
 * REST form of a field value: the value, label and count are written as XML attributes and
 * described by Schema annotations for OpenAPI.
 */
package com.vallalor.content.collections.rest.collections.model;

import io.swagger.v3.oas.annotations.media.Schema;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * One value of a field with its label and the number of items that have it.
 */
public class FieldValueModel
{
    @Schema(description = "The value of the field.")
    private String value;

    @Schema(description = "The label of the value.")
    private String label;

    /**
     * A primitive int, so it reads 0 rather than null when not set.
     */
    @Schema(description = "The number of items with this value.")
    private int count;

    /**
     * JAXB needs this constructor. It leaves value and label null and count at zero, and with no
     * setters only the three-argument constructor fills the fields.
     */
    public FieldValueModel() {}

    public FieldValueModel(String value, String label, int count)
    {
        this.value = value;
        this.label = label;
        this.count = count;
    }

    @XmlAttribute(name = "value")
    public String getValue()
    {
        return value;
    }

    @XmlAttribute(name = "label")
    public String getLabel()
    {
        return label;
    }

    @XmlAttribute(name = "count")
    public int getCount()
    {
        return count;
    }
}
