/*
 * Unchecked exception carrying the site id that could not be found, with no message.
 */
package com.vallalor.voltron.logging;

public class SiteIdNotFoundException extends RuntimeException
{
    private String siteId;

    public SiteIdNotFoundException( String siteId )
    {
        this.siteId = siteId;
    }

    public String getSiteId()
    {
        return siteId;
    }
}
