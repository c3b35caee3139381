/*
 * Supplies the UUID that identifies this worker node.
 */
package com.vallalor.extract.util;

import java.util.UUID;

public interface WorkerIdentityRetriever {
    UUID retrieveWorkerId();
}
