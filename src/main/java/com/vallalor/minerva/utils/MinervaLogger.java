/*
 * Wraps an SLF4J logger created for the given class. Most methods prefix the message with the
 * session id, or with nothing when the session is null. One info overload renders a sorted map as
 * joined key:value pairs. One error overload appends the three codes from a ServerStatusInfo to
 * the message.
 */
package com.vallalor.minerva.utils;

import com.vallalor.minerva.grpc.MinervaSession;
import com.elverel.server.status.reporting.ServerStatusInfo;

import java.util.SortedMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MinervaLogger {
    private Logger logger = null;

    public MinervaLogger(Class<?> clazz) {
        logger = LoggerFactory.getLogger(clazz);
    }

    public void info(MinervaSession session, String message) {
        logger.info(buildSessionLog(session) + message);
    }

    public void info(String s, SortedMap<String, String> value) {
        logger.info(String.format("%s : %s", s, mapToString(value)));
    }

    public void debug(MinervaSession session, String message) {
        logger.debug(buildSessionLog(session) + message);
    }

    public void warn(MinervaSession session, String message) {
        logger.warn(buildSessionLog(session) + message);
    }

    public void error(MinervaSession session, String message, Throwable throwable) {
        logger.error(buildSessionLog(session) + message, throwable);
    }

    /**
     * statusInfo must be non-null, because its three getters are called to fill the format string.
     */
    public void error(MinervaSession session, String message, ServerStatusInfo statusInfo) {
        logger.error(String.format("%s, TableauErrorCode: %s, ErrorSource: %s, StatusCode: %s"
                , (buildSessionLog(session) + message)
                , statusInfo.getTableauErrorCode()
                , statusInfo.getTableauErrorSource()
                , statusInfo.getTableauStatusCode()));
    }

    public void error(MinervaSession session, String message) {
        logger.error(buildSessionLog(session) + message);
    }

    /**
     * A session whose id is 42 yields the prefix "('sess':'42') ", including the trailing space
     * that separates it from the message.
     */
    private String buildSessionLog(MinervaSession session) {
        if (session == null) {
            return "";
        }
        return String.format("('sess':'%s') ", session.getId());
    }

    /**
     * Entries come out in the map's key order. For {a=1, b=2} the builder holds "a:1, b:2, " and
     * the last two characters are cut, giving "a:1, b:2". An empty map stays "", because its
     * length is not above 2.
     */
    private String mapToString(SortedMap<String, String> map) {
        StringBuilder mapAsString = new StringBuilder();
        map.forEach((key, value) -> mapAsString.append(key + ":" + value + ", "));
        if (mapAsString.length() > 2) {
            mapAsString.delete(mapAsString.length() - 2, mapAsString.length());
        }
        return mapAsString.toString();
    }
}
