/*
 * Groups a mark with display names, a worksheet id and a tuple reference so they travel as one
 * value. It stores them unchecked and defines no equality of its own, so instances compare by
 * identity.
 */
package com.vallalor.datamonitoring.data.entities;

import com.vallalor.datamonitoring.data.service.TupleReference;

import java.util.UUID;

public class MarkInfo {
    private final MarkWithDisplayNames m_markWithDisplayNames;
    private final UUID m_worksheetId;
    private final TupleReference m_tupleReference;

    public MarkInfo(MarkWithDisplayNames markWithDisplayNames,
                    UUID worksheetId,
                    TupleReference tupleReference) {
        m_markWithDisplayNames = markWithDisplayNames;
        m_worksheetId = worksheetId;
        m_tupleReference = tupleReference;
    }

    public MarkWithDisplayNames getMarkWithDisplayNames() {
        return m_markWithDisplayNames;
    }

    public UUID getWorksheetId() {
        return m_worksheetId;
    }

    public TupleReference getTupleReference() {
        return m_tupleReference;
    }
}
