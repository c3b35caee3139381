package com.vallalor.datacat.commons.events;

import java.util.List;

/** Interface to query datacat's eventing status */
public interface IEventingStatusManager {
    /** Retrieves the eventing status of each content type for a given siteUri */
    List<ContentEventingStatus> getContentEventingStatus(String siteUri);
}
