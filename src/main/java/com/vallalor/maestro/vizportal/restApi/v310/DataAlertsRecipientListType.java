package com.vallalor.maestro.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of recipients.
 * 
 * <p>Java class for dataAlertsRecipientListType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dataAlertsRecipientListType", propOrder = {
    "recipient"
})
public class DataAlertsRecipientListType {

    // Filled by field access during unmarshalling. It is null when there are no recipient
    // elements, until getRecipient is first called.
    protected List<DataAlertsRecipientType> recipient;

    /**
     * Gets the value of the recipient property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the recipient property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getRecipient().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link DataAlertsRecipientType }
     * 
     * 
     * @return
     *     The value of the recipient property.
     */
    public List<DataAlertsRecipientType> getRecipient() {
        // The getter never returns null. The returned list is the stored one, so adding recipients
        // here changes the marshalled XML.
        if (recipient == null) {
            recipient = new ArrayList<DataAlertsRecipientType>();
        }
        return this.recipient;
    }

}
