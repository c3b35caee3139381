/*
 * Static helpers that copy site and user ids into the slf4j MDC so that later log lines carry
 * them. Null values, and a null session, leave any existing entries untouched rather than removing
 * them.
 */
package com.vallalor.content.collections.logging;

import com.vallalor.voltron.session.SessionModel;

import org.slf4j.MDC;

public class MDCContext {
    public static void updateContext(String siteId, String userId) {
        if (siteId != null) {
            MDC.put("siteId", siteId);
        }
        if (userId != null) {
            MDC.put("userId", userId);
        }
    }

    public static void updateContextWithSession(SessionModel sessionModel) {
        if (sessionModel != null) {
            if (sessionModel.getSiteId() != null) {
                MDC.put("siteId", sessionModel.getSiteId());
            }
            if (sessionModel.getUserId() != null) {
                MDC.put("userId", sessionModel.getUserId());
            }
        }
    }
}
