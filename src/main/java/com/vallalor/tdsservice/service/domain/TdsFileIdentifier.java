/*
 * Pairs a store id with a local copy of its TDS file; Lombok rejects null for either field at
 * construction.
 */
package com.vallalor.tdsservice.service.domain;

import java.io.File;

import lombok.NonNull;
import lombok.Value;

@Value
class TdsFileIdentifier {
    @NonNull
    String sosId;

    @NonNull
    File tdsFile;
}
