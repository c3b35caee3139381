package com.vallalor.core.config;

import java.nio.file.Path;

/**
 * Told when a watched configuration file was read again.
 */
public interface IConfigReloadListener {
    void configFileReloaded(Path path);
}
