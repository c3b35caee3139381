package com.vallalor.loom.floweditor.services.drafts;

/** One log line per step of a drafts request: which request, on what, and how far it got. */
final class LogHelper {

    enum Status {
        BEGIN,
        COMPLETED,
        FAILED
    }

    private LogHelper() {
    }

    static String getMessage(String request, String resourceId, Status status) {
        return String.format("Drafts request %s for %s: %s", request, resourceId, status);
    }
}
