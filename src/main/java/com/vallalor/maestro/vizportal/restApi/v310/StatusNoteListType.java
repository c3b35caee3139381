/*
 * Holds status notes for XML binding. getStatusNote creates the list lazily, so the first call on
 * a fresh object returns an empty list and later calls return that same list.
 */
package com.vallalor.maestro.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "statusNoteListType", propOrder = {
    "statusNote"
})
public class StatusNoteListType {

    protected List<StatusNoteType> statusNote;

    public List<StatusNoteType> getStatusNote() {
        if (statusNote == null) {
            statusNote = new ArrayList<StatusNoteType>();
        }
        return this.statusNote;
    }

}
