package com.elverel.domain.site.service.observers;

import com.elverel.domain.observers.ActionType;
import com.elverel.domain.site.ISite;

import java.util.Optional;

/**
 * A change of a site, as its observers are told of it: the site before and after it.
 */
public interface ISiteChangeMetadata {
    ActionType getActionType();

    Optional<ISite> getOldSiteState();

    Optional<ISite> getNewSiteState();
}
