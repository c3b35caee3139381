package com.vallalor.discovery.service;

import com.google.common.base.Strings;

/**
 * What a request for service instances names: a service, a port type, both, or neither.
 */
enum ListInstancesRequestType {
    UNKNOWN,
    URI,
    PORT,
    URI_AND_PORT;

    static ListInstancesRequestType from(String uri, String portType) {
        boolean hasUri = !Strings.isNullOrEmpty(uri);
        boolean hasPort = !Strings.isNullOrEmpty(portType);
        if (hasUri) {
            return hasPort ? URI_AND_PORT : URI;
        }
        return hasPort ? PORT : UNKNOWN;
    }
}
