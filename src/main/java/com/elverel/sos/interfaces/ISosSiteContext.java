package com.elverel.sos.interfaces;

import java.util.Optional;

/**
 * The site a stored object belongs to; empty for objects of no site.
 */
public interface ISosSiteContext {
    Optional<String> getSiteLuid();
}
