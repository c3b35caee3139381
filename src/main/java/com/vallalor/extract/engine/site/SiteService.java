package com.vallalor.extract.engine.site;

import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.Site;
import com.vallalor.extract.exceptions.ResourceGovernorExceededException;

import java.util.UUID;

/**
 * API through which extracts can interact with information stored in vizportal database
 */
public interface SiteService {
    /**
     * Given the site luid, return the site information.
     * @param luid
     * @return
     */
    public Site lookupSiteByLuid(final UUID luid);
    /**
     * Numeric-id counterpart of lookupSiteByLuid; both lookups return a Site carrying the numeric
     * id and the luid.
     */
    public Site lookupSiteById(final int id);

    public void accept(Command command) throws ResourceGovernorExceededException;
}
