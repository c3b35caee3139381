/*
 * A client-fault error raised when a revision has the wrong type. It keeps the offending revision
 * id apart from the message so that callers can read it through getRevisionId.
 */
package com.vallalor.publishedconnection.errorhandling;

import com.vallalor.publishedconnection.model.PublishedConnection.RevisionType;

import java.util.EnumSet;

/**
 * Thrown when a command cannot be executed due to the revision type not being valid.
 */
public class RevisionTypeNotValidException extends ClientFaultException {
    private final String revisionId;

    /**
     * Used when several revision types are accepted; the set is printed with its toString inside
     * the message.
     */
    public RevisionTypeNotValidException(EnumSet<RevisionType> acceptedTypes, RevisionType actualType, String revisionLuid) {
        super(String.format("Revision type expected to be one of %s but was %s", acceptedTypes, actualType));
        this.revisionId = revisionLuid;
    }

    public RevisionTypeNotValidException(RevisionType expectedType, RevisionType actualType, String revisionLuid) {
        super(String.format("Revision type expected to be %s but was %s", expectedType, actualType));
        this.revisionId = revisionLuid;
    }

    public String getRevisionId() {
        return revisionId;
    }
}
