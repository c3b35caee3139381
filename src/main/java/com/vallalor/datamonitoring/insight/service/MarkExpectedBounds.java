/*
 * Pairs a mark id with the expected bounds read for it; both public fields are final, but the list
 * is stored as passed.
 */
package com.vallalor.datamonitoring.insight.service;

import com.vallalor.datamonitoring.insight.entities.Bounds;

import java.util.List;
import java.util.UUID;

public class MarkExpectedBounds {
    public final UUID m_markId;
    public final List<Bounds> m_bounds;

    public MarkExpectedBounds(
        UUID markId,
        List<Bounds> bounds
    ) {
        m_markId = markId;
        m_bounds = bounds;
    }
}
