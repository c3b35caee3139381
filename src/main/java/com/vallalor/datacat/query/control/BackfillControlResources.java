/*
 * Serves a GET endpoint that reports backfill status for the caller's site. It takes the
 * authenticated user from a request attribute and hands the lookup to the injected status manager.
 * Server admins and other users can get different responses, through the boolean passed along with
 * the site URI.
 */
package com.vallalor.datacat.query.control;

import com.vallalor.datacat.commons.backfill.BackfillStatus;
import com.vallalor.datacat.commons.backfill.IBackfillStatusManager;
import com.vallalor.domain.content.v1.UserOuterClass;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Control endpoints for backfill operations - namely for checking load state..
 */
@Controller
@RequestMapping(path = "/v1/control/backfill")
public class BackfillControlResources {
    private final IBackfillStatusManager backfillManager;

    @Autowired
    public BackfillControlResources(IBackfillStatusManager backfillManager) {
        this.backfillManager = backfillManager;
    }

    @RequestMapping(value = "/status", method = RequestMethod.GET, produces = {"application/json;charset=UTF-8"})
    @ResponseBody
    public BackfillStatus status(HttpServletRequest request) {
        UserOuterClass.User user = (UserOuterClass.User) request.getAttribute("authenticatedUser");
        // True for every user who is not a server admin; the manager decides what that flag
        // changes in the returned status.
        boolean obfuscateResponse = !user.getIsServerAdmin();
        return backfillManager.getBackfillStatus(user.getSiteUri(), obfuscateResponse);
    }
}
