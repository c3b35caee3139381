/*
 * Enumerates analysis setup states. @JsonValue on getStatus makes Jackson write each constant as
 * its status string and read it back by matching that string, so "InProgress" maps to INPROGRESS.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum AnalysisSetupStatusEnum implements Serializable {

    AUTOPILOT("Autopilot"),
    DONEDESCRIPTIVE("DoneDescriptive"),
    DONEPREDICTIVE("DonePredictive"),
    /**
     * Unlike the other constants, its string is all capitals, so JSON must carry "DONE" exactly to
     * match it, because the match is case-sensitive.
     */
    DONE("DONE"),
    FAILED("Failed"),
    FETCHING("Fetching"),
    INPROGRESS("InProgress"),
    POSTPROCESSING("Postprocessing"),
    PREPROCESSING("Preprocessing"),
    QUEUED("Queued"),
    QUEUEDFORFETCHING("QueuedForFetching"),
    QUEUEDFORPOSTPROCESSING("QueuedForPostprocessing"),
    REQUESTTODELETE("RequestToDelete"),
    RESIZING("Resizing"),
    RUNNINGDESCRIPTIVE("RunningDescriptive"),
    RUNNINGPREDICTIVE("RunningPredictive"),
    SUCCESS("Success"),
    TIMEDOUT("TimedOut");

    private String m_status;

    AnalysisSetupStatusEnum(String status) { m_status = status; }

    @JsonValue
    public String getStatus() { return m_status; }

    @SuppressWarnings("unused")
    public void setStatus(String status) { m_status = status; }

}
