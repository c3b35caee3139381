package com.vallalor.loom.nativeapi.grpc;

import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Writes each native API request and its response to the debug log, paired by a request number,
 * so that a call can be replayed from the log.
 */
final class RequestLogging {
    private static final Logger logger = LoggerFactory.getLogger(RequestLogging.class);
    private static final AtomicInteger nextRequest = new AtomicInteger();

    private RequestLogging() {
    }

    static int saveRequestTemplate(String apiName, Object params) {
        int request = nextRequest.incrementAndGet();
        if (logger.isDebugEnabled()) {
            logger.debug("request {} {}: {}", request, apiName, params);
        }
        return request;
    }

    static void saveResponse(int request, String apiName, Object response) {
        // Pres models print as their JSON; answers of other types are only noted.
        if (logger.isDebugEnabled()) {
            logger.debug("response {} {}: {}", request, apiName,
                    response instanceof BasePresentationModel || response instanceof String ? response : "(not logged)");
        }
    }
}
