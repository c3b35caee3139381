package com.vallalor.loom.rest.api.configuration;

import com.vallalor.loom.vizportal.exceptions.VizportalApiException;

/** What the service knows of the server it is signed in to (on the desktop) or runs in (the web editor). */
public interface TableauServerInfoProvider {
    TableauServerInfo getTableauServerInfo() throws VizportalApiException;
}
