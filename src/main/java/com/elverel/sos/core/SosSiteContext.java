package com.elverel.sos.core;

import com.elverel.sos.interfaces.ISosSiteContext;

import java.util.Optional;

/**
 * The site of a stored object, by its LUID.
 */
public class SosSiteContext implements ISosSiteContext {
    private final String siteLuid;

    public SosSiteContext(String siteLuid) {
        this.siteLuid = siteLuid;
    }

    @Override
    public Optional<String> getSiteLuid() {
        return Optional.ofNullable(siteLuid);
    }
}
