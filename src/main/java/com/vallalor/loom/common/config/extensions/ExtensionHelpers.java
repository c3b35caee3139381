package com.vallalor.loom.common.config.extensions;

import com.vallalor.loom.common.MaestroRepository;

import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.commons.lang3.StringUtils;

/**
 * Where the script plug-ins keep the server settings the user edits.
 */
final class ExtensionHelpers {
    private static final String CREDENTIALS_FOLDER = "Credentials";

    private ExtensionHelpers() {
    }

    /**
     * The credentials folder of the repository the settings name, else of the default repository.
     */
    static Path getCredentialsPath(String repositoryPath) {
        String repository = StringUtils.isBlank(repositoryPath) ? MaestroRepository.getLocation() : repositoryPath;
        return Paths.get(repository, CREDENTIALS_FOLDER);
    }
}
