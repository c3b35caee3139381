package com.vallalor.loom.nativeapi;

import com.vallalor.loom.common.FlowEditSession;

import java.util.SortedMap;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs the native API calls of a flow edit session: each message starts with the session id, when
 * there is a session.
 */
public class MinervaLogger {
    private final Logger logger;

    public MinervaLogger(Class<?> clazz) {
        logger = LoggerFactory.getLogger(clazz);
    }

    public void info(FlowEditSession session, String message) {
        logger.info(prefix(session) + message);
    }

    /**
     * One line for an event and its values, in key order: "minerva-call-begin : api:listFields, ...".
     */
    public void info(String event, SortedMap<String, String> values) {
        logger.info("{} : {}", event, values.entrySet().stream()
                .map(e -> e.getKey() + ":" + e.getValue()).collect(Collectors.joining(", ")));
    }

    public void debug(FlowEditSession session, String message) {
        logger.debug(prefix(session) + message);
    }

    public void warn(FlowEditSession session, String message) {
        logger.warn(prefix(session) + message);
    }

    public void error(FlowEditSession session, String message) {
        logger.error(prefix(session) + message);
    }

    public void error(FlowEditSession session, String message, Throwable throwable) {
        logger.error(prefix(session) + message, throwable);
    }

    private static String prefix(FlowEditSession session) {
        return session == null ? "" : String.format("('sess':'%s') ", session.getSessionId());
    }
}
