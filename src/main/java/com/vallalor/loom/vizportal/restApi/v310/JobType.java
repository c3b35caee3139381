/*
 * Binds a job element whose only content is an optional runFlowJobType child, which stays null
 * when absent.
 */
package com.vallalor.loom.vizportal.restApi.v310;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jobType", propOrder = {
    "runFlowJobType"
})
public class JobType {

    protected RunFlowJobType runFlowJobType;

    public RunFlowJobType getRunFlowJobType() {
        return runFlowJobType;
    }

}
