/*
 * Binds a list element to repeated backgroundJob children of the v310 job type through JAXB.
 */
package com.vallalor.maestro.vizportal.restApi.v33;

import com.vallalor.maestro.vizportal.restApi.v310.BackgroundJobType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "backgroundJobListType", propOrder = {
    "backgroundJob"
})
public class BackgroundJobListType {

    protected List<BackgroundJobType> backgroundJob;

    // Never returns null, because an absent list is created empty on the first call. There is no
    // setter, so callers fill the list by adding to the returned live list.
    public List<BackgroundJobType> getBackgroundJob() {
        if (backgroundJob == null) {
            backgroundJob = new ArrayList<BackgroundJobType>();
        }
        return this.backgroundJob;
    }

}
