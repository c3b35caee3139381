package com.elverel.server.status.reporting;

/**
 * An exception that reports a classified server status.
 */
public interface IStatusException {

    /**
     * @return the status this exception reports
     */
    ServerStatusInfo getServerStatusInfo();
}
