/*
 * Holds subscription entries for XML binding through a single list field.
 */
package com.vallalor.maestro.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "subscriptionListType", propOrder = {
    "subscription"
})
public class SubscriptionListType {

    // Stays null until getSubscription runs or the field is filled during unmarshalling.
    protected List<SubscriptionType> subscription;

    // Returns the live list, creating it on the first call; there is no setter, so adding or
    // clearing goes through this list.
    public List<SubscriptionType> getSubscription() {
        if (subscription == null) {
            subscription = new ArrayList<SubscriptionType>();
        }
        return this.subscription;
    }

}
