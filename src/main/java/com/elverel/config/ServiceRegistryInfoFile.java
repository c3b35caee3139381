package com.elverel.config;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The file that lists the services of a deployment and their instances, as JSON:
 * <pre>
 * { "search": [ { "id": "search-0", "host": "10.0.0.5", "ports": { "grpc": 9090 } } ] }
 * </pre>
 * Its path is the SERVICE_REGISTRY_INFO_FILE environment variable, or the system property of the
 * same name.
 */
public class ServiceRegistryInfoFile {

    static final String PATH_SETTING = "SERVICE_REGISTRY_INFO_FILE";

    /**
     * One instance entry of the file.
     */
    public static class Instance {
        public String id;
        public String host;
        public Map<String, Integer> ports = Collections.emptyMap();
    }

    private final Path m_path;

    public ServiceRegistryInfoFile() {
        this(defaultPath());
    }

    public ServiceRegistryInfoFile(Path path) {
        m_path = path;
    }

    private static Path defaultPath() {
        String path = System.getenv(PATH_SETTING);
        if (path == null || path.isEmpty()) {
            path = System.getProperty(PATH_SETTING);
        }
        return path == null || path.isEmpty() ? null : Paths.get(path);
    }

    public Path getPath() {
        return m_path;
    }

    /**
     * @return the instances by service; empty when no file is set or it does not exist
     * @throws IOException if the file cannot be read or parsed
     */
    public Map<String, List<Instance>> read() throws IOException {
        if (m_path == null || !Files.exists(m_path)) {
            return Collections.emptyMap();
        }
        return new ObjectMapper().readValue(m_path.toFile(), new TypeReference<Map<String, List<Instance>>>() { });
    }
}
