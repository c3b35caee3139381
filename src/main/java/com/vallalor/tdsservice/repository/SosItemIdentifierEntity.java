package com.vallalor.tdsservice.repository;

import lombok.Data;

/**
 * Pairs a SOS item id with the site it belongs to.
 */
@Data
public final class SosItemIdentifierEntity {
    /**
     * Field order sets the generated constructor's argument order, which the constructor
     * expressions in queries depend on.
     */
    private final String sosId;
    private final String siteLuid;
}
