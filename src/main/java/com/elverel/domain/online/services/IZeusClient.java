package com.elverel.domain.online.services;

import com.vallalor.sus.SiteUserChangeNotification;

import org.springframework.http.HttpStatus;

/**
 * A client of the online fulfillment service (Zeus), which keeps the users of the online sites.
 */
public interface IZeusClient {
    /**
     * Tells it of a change of a user of a site.
     *
     * @return its answer: OK, or CONFLICT when it has the user already, or the error it gave
     */
    HttpStatus sendSiteUserNotification(SiteUserChangeNotification siteUserChange);
}
