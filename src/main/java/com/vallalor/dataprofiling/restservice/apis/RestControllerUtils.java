/*
 * Static helpers that read the request id and optional session model from the Spring request
 * attributes of the calling thread, handing the extraction to RequestAttributesRetriever.
 */
package com.vallalor.dataprofiling.restservice.apis;

import com.vallalor.core.config.IAppConfig;
import com.vallalor.dataprofiling.restservice.auth.RequestAttributesRetriever;
import com.vallalor.voltron.session.SessionModel;

import java.util.Optional;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class RestControllerUtils {

    public static String getRequestId() {
        // RequestContextHolder is bound to the thread, so these calls see a request only on the
        // thread handling it. The cast assumes servlet request attributes.
        return RequestAttributesRetriever.getRequestId((ServletRequestAttributes) RequestContextHolder.getRequestAttributes());
    }

    public static Optional<SessionModel> getSessionModelIfPresent(IAppConfig appConfig) {
        return RequestAttributesRetriever.getSessionModel(appConfig, (ServletRequestAttributes) RequestContextHolder.getRequestAttributes());
    }
}
