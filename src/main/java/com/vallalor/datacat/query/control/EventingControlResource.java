/*
 * Serves a GET endpoint that returns the eventing status list for the caller's site. The site URI
 * comes from the authenticated user stored as a request attribute, and the injected status manager
 * does the lookup. Unlike the backfill endpoint, no admin check shapes the result.
 */
package com.vallalor.datacat.query.control;

import com.vallalor.datacat.commons.events.ContentEventingStatus;
import com.vallalor.datacat.commons.events.IEventingStatusManager;
import com.vallalor.domain.content.v1.UserOuterClass;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Resource to query the eventing service status.
 */
@Controller
@RequestMapping(path = "/v1/control/eventing")
public class EventingControlResource {
    private final IEventingStatusManager eventingStatusManager;

    @Autowired
    public EventingControlResource(IEventingStatusManager eventingStatusManager) {
        this.eventingStatusManager = eventingStatusManager;
    }

    @RequestMapping(value = "/status", method = RequestMethod.GET, produces = {"application/json;charset=UTF-8"})
    @ResponseBody
    public List<ContentEventingStatus> status(HttpServletRequest request) {
        UserOuterClass.User user = (UserOuterClass.User) request.getAttribute("authenticatedUser");
        // Only the site URI is passed to the manager, so every user of a site gets the same list
        // here.
        return eventingStatusManager.getContentEventingStatus(user.getSiteUri());
    }
}
