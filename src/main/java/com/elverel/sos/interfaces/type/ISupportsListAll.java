package com.elverel.sos.interfaces.type;

import com.elverel.sos.interfaces.SosItemIdentifier;

import java.util.Collection;

/**
 * A stored-object type that lists its objects of all sites.
 */
public interface ISupportsListAll {
    Collection<SosItemIdentifier> listAll();
}
