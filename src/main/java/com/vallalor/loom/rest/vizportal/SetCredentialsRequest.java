/*
 * Mutable request holder for a server host URL, a workgroup session id and an XSRF token. With the
 * implicit no-argument constructor and setters, a binder such as Jackson can fill it field by
 * field, and unset fields stay null.
 */
package com.vallalor.loom.rest.vizportal;

public class SetCredentialsRequest {
    private String serverHostUrl;
    private String workgroupSessionId;
    private String xsrfToken;

    public String getServerHostUrl() {
        return serverHostUrl;
    }

    public void setServerHostUrl(String serverHostUrl) {
        this.serverHostUrl = serverHostUrl;
    }

    public String getWorkgroupSessionId() {
        return workgroupSessionId;
    }

    public void setWorkgroupSessionId(String workgroupSessionId) {
        this.workgroupSessionId = workgroupSessionId;
    }

    public String getXsrfToken() {
        return xsrfToken;
    }

    public void setXsrfToken(String xsrfToken) {
        this.xsrfToken = xsrfToken;
    }
}
