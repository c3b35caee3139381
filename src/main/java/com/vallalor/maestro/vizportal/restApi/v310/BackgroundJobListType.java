package com.vallalor.maestro.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of background jobs.
 * 
 * <p>Java class for backgroundJobListType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "backgroundJobListType", propOrder = {
    "backgroundJob"
})
public class BackgroundJobListType {

    // JAXB fills this field directly, without calling the getter. When no backgroundJob elements
    // are present it stays null until getBackgroundJob is first called.
    protected List<BackgroundJobType> backgroundJob;

    /**
     * Gets the value of the backgroundJob property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the backgroundJob property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getBackgroundJob().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link BackgroundJobType }
     * 
     * 
     * @return
     *     The value of the backgroundJob property.
     */
    public List<BackgroundJobType> getBackgroundJob() {
        // The list is created on first access, so callers never receive null. An empty list
        // marshals to no elements, the same as a null field.
        if (backgroundJob == null) {
            backgroundJob = new ArrayList<BackgroundJobType>();
        }
        return this.backgroundJob;
    }

}
