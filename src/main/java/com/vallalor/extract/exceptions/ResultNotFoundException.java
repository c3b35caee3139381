/*
 * Signals that no result exists for an extract, keeping the extract and a version number. The
 * message names the extract, and toStatusException reports a content-caused not-found status keyed
 * by the extract's luid.
 */
package com.vallalor.extract.exceptions;

import com.vallalor.extract.entity.Extract;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.StatusException;

public class ResultNotFoundException extends ExtractException {
    private final Extract extract;
    /**
     * Readable only through getVersion; neither the message nor the status includes it.
     */
    private final int version;

    public ResultNotFoundException(Extract extract, int version) {
        super("No result found for extract " + extract);
        this.extract = extract;
        this.version = version;
    }

    public Extract getExtract() {
        return extract;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public StatusException toStatusException() {
        return new ResourceNotFoundException.Builder()
                .withCause(this)
                .withMessage(getMessage())
                .withResourceId(extract.getLuid().toString())
                .withErrorSource(ErrorSource.Content)
                .build();
    }
}
