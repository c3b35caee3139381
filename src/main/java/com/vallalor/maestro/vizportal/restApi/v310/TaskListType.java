/*
 * Holds task entries. getTask creates and returns the live list lazily, and because there is no
 * setter, callers add or remove tasks on that list directly.
 */
package com.vallalor.maestro.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "taskListType", propOrder = {
    "task"
})
public class TaskListType {

    protected List<TaskType> task;

    public List<TaskType> getTask() {
        if (task == null) {
            task = new ArrayList<TaskType>();
        }
        return this.task;
    }

}
