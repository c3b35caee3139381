package com.vallalor.maestro.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of objects, each describing an item in a collection
 * 
 * <p>Java class for contentListType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "contentListType", propOrder = {
    "content"
})
public class ContentListType {

    // required only marks the element as mandatory in a generated schema. An empty list is still
    // accepted here and marshals to no content elements unless schema validation is enabled.
    @XmlElement(required = true)
    protected List<ContentTypeAndIdType> content;

    /**
     * Gets the value of the content property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the content property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getContent().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link ContentTypeAndIdType }
     * 
     * 
     * @return
     *     The value of the content property.
     */
    public List<ContentTypeAndIdType> getContent() {
        // The list is created on first access, so it is never null for callers. It is the live
        // list, so edits show up in the marshalled output.
        if (content == null) {
            content = new ArrayList<ContentTypeAndIdType>();
        }
        return this.content;
    }

}
