/*
 * Holds the schedule entries of a list element. getSchedule never returns null because it creates
 * an empty ArrayList on the first call, and an empty list writes no schedule elements.
 */
package com.vallalor.maestro.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "scheduleListType", propOrder = {
    "schedule"
})
public class ScheduleListType {

    protected List<ScheduleType> schedule;

    public List<ScheduleType> getSchedule() {
        if (schedule == null) {
            schedule = new ArrayList<ScheduleType>();
        }
        return this.schedule;
    }

}
