package com.vallalor.loom.common.telemetry;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.loom.common.MaestroRepository;
import com.vallalor.loom.common.OsUtils;
import com.elverel.endeavour.client.DeploymentResource;
import com.elverel.endeavour.client.ProductResource;
import com.elverel.endeavour.client.Resource;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoomTelemetryConfig {
    /**
     * Builder to build out loom and its config parameters based on where loom is being run from
     */
    public static class Builder {
        private String configLocation;
        private String telemetryEnvironmentName;
        private String currentRelease;
        private String buildVersion;
        private boolean serverOptInSetting;
        private String tableauPodUuid;
        private String tableauPodName;
        private String clusterId;
        private String deprecatedEndpoint;
        private String endeavourEndpoint;
        private boolean isOptedOut;
        private boolean invalidContextLogged;

        public Builder setConfigLocation(String configLocation) {
            this.configLocation = configLocation;
            return this;
        }

        public Builder setTelemetryEnvironmentName(String telemetryEnvironmentName) {
            this.telemetryEnvironmentName = telemetryEnvironmentName;
            return this;
        }

        public Builder setCurrentRelease(String currentRelease) {
            this.currentRelease = currentRelease;
            return this;
        }

        public Builder setBuildVersion(String buildVersion) {
            this.buildVersion = buildVersion;
            return this;
        }


        public Builder setServerOptInSetting(boolean serverOptInSetting) {
            this.serverOptInSetting = serverOptInSetting;
            return this;
        }

        public Builder setTableauPodUuid(String tableauPodUuid) {
            this.tableauPodUuid = tableauPodUuid;
            return this;
        }

        public Builder setTableauPodName(String tableauPodName) {
            this.tableauPodName = tableauPodName;
            return this;
        }

        public Builder setClusterId(String clusterId) {
            this.clusterId = clusterId;
            return this;
        }

        public Builder setDeprecatedEndpoint(String deprecatedEndpoint) {
            this.deprecatedEndpoint = deprecatedEndpoint;
            return this;
        }

        public Builder setEndeavourEndpoint(String endeavourEndpoint) {
            this.endeavourEndpoint = endeavourEndpoint;
            return this;
        }

        public Builder setOptOut(boolean isOptedOut) {
            this.isOptedOut = isOptedOut;
            return this;
        }

        public Builder setInvalidContextLogged(boolean invalidContextLogged){
            this.invalidContextLogged = invalidContextLogged;
            return this;
        }

        /**
         * Create Conductor Telemetry Config. It needs information that can only be obtained at runtime
         * So the builder must be set up appropriately
         */
        public LoomTelemetryConfig build() {
            // Opting out ignores every other setter. The no-argument constructor leaves telemetry
            // disabled and machineId, sessionId, pod, both endpoints and both resources null, so
            // callers must handle those nulls.
            if (isOptedOut) {
                return new LoomTelemetryConfig();
            }
            return new LoomTelemetryConfig(configLocation, telemetryEnvironmentName, currentRelease,
                    buildVersion, serverOptInSetting, tableauPodUuid,
                    tableauPodName, clusterId, deprecatedEndpoint, endeavourEndpoint, invalidContextLogged);
        }
    }

    /**
     * Log output is filed under LoomEmitter's logger name, not this class's.
     */
    private static final Logger s_logger = LoggerFactory.getLogger(LoomEmitter.class);

    // Treats null, empty and "null" values as missing
    private LtUtils.ConfigurationChecker<String> nullChecker = val -> val != null && !val.isEmpty() && !val.equals("null");

    // product resource
    public static final String NO_RELEASE_VERSION_FOUND_DEFAULT = "No Release Version Found";
    public String currentRelease = NO_RELEASE_VERSION_FOUND_DEFAULT;
    public String buildVersion;

    // event source
    public static final LtEventSource defaultEventSource = LtEventSource.Desktop;
    public LtEventSource eventSource = defaultEventSource;

    private static final String s_builderEnabledKey = "maestro.telemetry.enabled";
    public boolean isTelemetryEnabled = false;

    private static final String s_deprecatedEndpointKey = "maestro.telemetry.deprecatedEndpoint";
    private static final String s_endeavourEndpointKey = "maestro.telemetry.endeavour.endpoint";
    public LtEndpoint deprecatedEndpoint = null;
    public LtEndpoint endeavourEndpoint = null;

    private static final String s_mirrorEventsToFileKey = "maestro.telemetry.mirrorEventsToFile";
    private static final String s_loomRecordTelemetry = "loom.recordTelemetry";
    public boolean isMirroringEventsToFile = false;
    public static final String eventLogFileName = "TelemetryEvents.log";

    public String machineId;
    public static final String s_machineIdFileName = "machineId.txt";
    private static final String s_invalidMachineId = "machineIdNotFound";

    public UUID sessionId;

    // Deployment resource
    public String tableauPodName = null;
    public static final String flowProcessorServiceName = "flow_processor";
    public static final String flowEditorServiceName = "flow_editor";
    public static final String cliServiceName = "cli";
    public static final String builderServiceName = "builder";
    public Resource deploymentResource = null;
    public Resource productResource = null;

    public boolean invalidContextLogged;

    /// Uniquely identify the ring that was used for data collection
    public LtRing pod;

    private LoomTelemetryConfig() {
        isTelemetryEnabled = false;
    }

    /**
     * Create Telemetry Config. It needs information that can only be obtained at runtime
     *
     * @param configLocation            - location of config file, only used in builder
     * @param telemetryEnvironmentName  - what scenario is this telemetry being captured on, comes from inputs
     * @param currentRelease            - build number
     * @param tableauPodUuid            - pod UUID, only known in server
     * @param tableauPodName            - pod name, only known in server
     * @param clusterId                 - cluster ID, used to differentiate machine installs. Only known in server
     */
    private LoomTelemetryConfig(String configLocation, String telemetryEnvironmentName,
                               String currentRelease, String buildVersion, boolean serverOptInSetting, String tableauPodUuid,
                               String tableauPodName, String clusterId, String deprecatedEndpoint,
                               String endeavourEndpoint, boolean invalidContextLogged) {
        setUp(configLocation, telemetryEnvironmentName, currentRelease, buildVersion,
                serverOptInSetting, tableauPodUuid,  tableauPodName, clusterId,
                deprecatedEndpoint, endeavourEndpoint, invalidContextLogged);
    }

    /**
     * Set up appropriate fields based on telemetry's owning environment (e.g web, desktop, cli)
     * @param configLocation            - location of config file, only used in builder
     * @param telemetryEnvironmentName  - what scenario is this telemetry being captured on, comes from inputs
     * @param currentRelease            - build number
     * @param buildVersion            - build version
     * @param serverOptInSetting        - is server optin
     * @param tableauPodUuid            - pod UUID, only known in server
     * @param tableauPodName            - pod name, only known in server
     * @param clusterId                 - cluster ID, used to differentiate machine installs. Only known in server
     * @param deprecatedEndpoint        - endpoint to send deprecated telemetry to
     * @param endeavourEndpoint         - endpoint to send endeavour telemetry to
     */
    @VisibleForTesting
    void setUp(String configLocation, String telemetryEnvironmentName, String currentRelease, String buildVersion,
               boolean serverOptInSetting, String tableauPodUuid, String tableauPodName, String clusterId,
               String deprecatedEndpoint, String endeavourEndpoint, boolean invalidContextLogged) {
        // null, empty and "null" keep the default release string. buildVersion below stays null in
        // those cases.
        if (nullChecker.isValid(currentRelease)) {
            this.currentRelease = currentRelease;
        }

        if (nullChecker.isValid(buildVersion)) {
            this.buildVersion = buildVersion;
        }

        // Set event source
        this.eventSource = LtEventSource.fromEnvironmentName(telemetryEnvironmentName);
        // createProductResource reads this.buildVersion, so buildVersion must be assigned above
        // before this call. An event source not listed there yields a null product resource.
        this.productResource = createProductResource(this.eventSource);

        s_logger.info("Telemetry event source: " + this.eventSource.toString());
        // Make sure service is opted in to record and send data
        if (LtEventSource.isServerType(this.eventSource)) {
            // Only server-type sources set enabled here. Every other source stays false unless the
            // desktop config step below turns it on.
            this.isTelemetryEnabled = serverOptInSetting;
            // This is null when both the pod UUID and the cluster ID are null.
            this.deploymentResource = createDeploymentResourceForServer(tableauPodUuid, clusterId);
        }
        // Configure endpoints
        this.deprecatedEndpoint = LtEndpoint.fromConfigEndpoint(deprecatedEndpoint, true);
        this.endeavourEndpoint = LtEndpoint.fromConfigEndpoint(endeavourEndpoint, false);

        // Get / set machine id and session id
        boolean isOnline = LtEventSource.isOnlineType(this.eventSource);
        // Online sources get a new random id on every setUp, so it is not stable across runs.
        // Other sources read or persist the id on disk and pass it through redaction.
        this.machineId = isOnline ? UUID.randomUUID().toString() : redactPIIFromMachineId(this.getMachineId());
        s_logger.info(String.format("In telemetry setup, using %smachine ID: %s", isOnline ? "random " : "", this.machineId));

        this.sessionId = UUID.randomUUID();
        this.tableauPodName = tableauPodName;

        // If Desktop is the env, and we find a config file, respect its values over everything else.
        if (LtEventSource.isDesktopType(this.eventSource) && nullChecker.isValid(configLocation)) {
            // This runs after the opt-in and endpoint steps above, so the file's values for
            // enabled, both endpoints and mirroring replace them. It happens only for desktop-type
            // sources with a non-empty config path that is not "null".
            setupBuilderTelemetryConfiguration(configLocation);
            // The desktop deployment resource exists only when a config location is given.
            // Otherwise it stays null.
            this.deploymentResource = createDeploymentResourceForDesktop();
        }

        this.invalidContextLogged = invalidContextLogged;

        // Ring depends on the endpoints, so it is determined last
        this.pod = getRing();

        s_logger.info("Telemetry is enabled (true/false): " + this.isTelemetryEnabled);
    }

    /**
     * Set up any config values that are specific to builder.
     */
    private void setupBuilderTelemetryConfiguration(String configLocation) {
        InputStream input = null;
        Properties telemetryProperties = new Properties();
        s_logger.info("Opening telemetry config from: " + configLocation);
        // If the file cannot be opened or loaded, the IOException is caught before any field here
        // changes. Enabled, both endpoints and mirroring then keep their earlier values.
        try {
            input = new FileInputStream(configLocation);
            telemetryProperties.load(input);

            // Looks for command line parameter value before using config file
            if (System.getProperties().containsKey(s_loomRecordTelemetry)) {
                Boolean commandValue = Boolean.parseBoolean(System.getProperty(s_loomRecordTelemetry));
                this.isTelemetryEnabled = commandValue;
                s_logger.info(String.format("telemetry command line override found (ignoring file value), %s = %s", s_loomRecordTelemetry, this.isTelemetryEnabled));
            } else if (telemetryProperties.containsKey(s_builderEnabledKey)) {
                this.isTelemetryEnabled = Boolean.parseBoolean(telemetryProperties.getProperty(s_builderEnabledKey));
                s_logger.info(String.format("telemetry config found, %s = %s", s_builderEnabledKey, this.isTelemetryEnabled));
            } else {
               s_logger.warn(String.format("could not find config. Defaulting %s = %s", s_builderEnabledKey, this.isTelemetryEnabled));
            }

            // parse deprecated endpoint from configs
            this.deprecatedEndpoint = LtEndpoint.fromConfigEndpoint(
                    telemetryProperties.getProperty(s_deprecatedEndpointKey),
                    true
            );
            // The endpoint above is reassigned whether or not the key exists, so a file without
            // the key discards the value passed to setUp. This check only chooses the log level.
            if (telemetryProperties.containsKey(s_deprecatedEndpointKey)) {
                s_logger.info(String.format("telemetry client config found, %s = %s",
                    s_deprecatedEndpointKey,
                    this.deprecatedEndpoint
                ));
            } else {
                s_logger.warn(String.format("could not find telemetry client config. Defaulting %s = %s",
                    s_deprecatedEndpointKey,
                    this.deprecatedEndpoint
                ));
            }

            // Parse endeavour endpoint from configs
            this.endeavourEndpoint = LtEndpoint.fromConfigEndpoint(
                    telemetryProperties.getProperty(s_endeavourEndpointKey),
                    false
            );
            if (telemetryProperties.containsKey(s_endeavourEndpointKey)) {
                s_logger.info(String.format("endeavour telemetry config found, %s = %s",
                    s_endeavourEndpointKey,
                    this.endeavourEndpoint
                ));
            } else {
                s_logger.warn(String.format("could not find endeavour config. Defaulting %s = %s",
                    s_endeavourEndpointKey,
                    this.endeavourEndpoint
                ));
            }

            // Looks for command line parameter value before using config file
            if (System.getProperties().containsKey(s_loomRecordTelemetry)) {
                Boolean commandValue = Boolean.parseBoolean(System.getProperty(s_loomRecordTelemetry));
                this.isMirroringEventsToFile = commandValue;
                s_logger.info(String.format("telemetry command line override found (ignoring file value), %s = %s", s_mirrorEventsToFileKey, this.isMirroringEventsToFile));
            } else if (telemetryProperties.containsKey(s_mirrorEventsToFileKey)) {
                this.isMirroringEventsToFile = Boolean.parseBoolean(telemetryProperties.getProperty(s_mirrorEventsToFileKey));
                s_logger.info(String.format("telemetry config found, %s = %s", s_mirrorEventsToFileKey, this.isMirroringEventsToFile));
            } else {
                s_logger.warn(String.format("could not find config. Defaulting %s = %s", s_mirrorEventsToFileKey, this.isMirroringEventsToFile));
            }
        } catch (IOException ex) {
            s_logger.error("failed to retrieve telemetry config", ex);
        } finally {
            // A close failure is logged and not rethrown, so setup always continues.
            if (input != null) {
                try {
                    input.close();
                } catch (Exception ex) {
                    s_logger.error("failed to close input stream for telemetry config", ex);
                }
            }
        }
    }

    /**
     * Get machine id, used to unique identify specific instances of a service
     */
    @VisibleForTesting
    String getMachineId() {
        // This value is returned whenever any step below throws, and it is later redacted for its
        // length.
        String id = s_invalidMachineId;

        try {
            String machineIdPath = MaestroRepository.getLocation();

            // If cli, machine id file would be relative to the repository
            if (this.eventSource == LtEventSource.Cli) {
                // For CLI, the repository's parent folder is used only if it holds a file whose
                // name matches machineId.txt ignoring case. Otherwise the repository folder is
                // kept.
                Path possibleParentMachineIdPath = Paths.get(machineIdPath, "..");
                File[] files = possibleParentMachineIdPath.toFile().listFiles();
                for (final File file : files) {
                    if (file.getName().equalsIgnoreCase(s_machineIdFileName)) {
                        machineIdPath = possibleParentMachineIdPath.toString();
                    }
                }
            }

            Path machineIdFullFileName = Paths.get(machineIdPath, s_machineIdFileName);
            File file = new File(machineIdFullFileName.toString());

            // A missing file, or a directory at that path, sends the lookup to the beta copy. Any
            // existing regular file is read as the id.
            if (file != null && !file.exists() || file.isDirectory()) {
                // See if beta machineId file exists
                Path betaMachineIdLocation = Paths.get(machineIdPath, "..", "(beta) My Maestro Repository", s_machineIdFileName);
                File betaFile = new File(betaMachineIdLocation.toString());

                if (betaFile != null && betaFile.exists() && !betaFile.isDirectory()) {
                    // Copy the beta machineId to the production folder
                    String betaId = getExistingId(betaMachineIdLocation);
                    // The beta id is written to the production path so later runs read the
                    // production file directly.
                    id = createNewId(machineIdFullFileName, betaId);
                } else {
                    // Neither production or beta machineId exists, so create a new one
                    id = createNewId(machineIdFullFileName, null);
                }
            } else {
                id = getExistingId(machineIdFullFileName);
            }
        } catch (Exception ex) {
            s_logger.error("failed to retrieve machineId", ex);
        }

        return id;
    }

    /**
     * Either creates a new machine Id by generating a random uuid, or it copies
     * the uuid from an existing beta instance
     *
     * @param machineIdFullFileName The full path and file name for a machineId.txt
     * @param idToUse An existing machineId to use in place of creating a new one
     */
    private String createNewId(Path machineIdFullFileName, String idToUse) {
        Writer writer = null;
        // A write failure is only logged and the id is still returned. It serves this run, but
        // with no file written the next run creates a different id.
        String newId = idToUse == null ? UUID.randomUUID().toString() : idToUse;

        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(machineIdFullFileName.toString()), "utf-8"));
            writer.write(newId);
        } catch (Exception ex) {
            s_logger.error("failed to write file", ex);
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (Exception ex) {
                s_logger.error("failed to close file", ex);
            }
        }
        return newId;
    }

    /**
     * Should look like a uuid or hex machine name.
     * If not, consider it PII and flag in telemetry
     * @param machineId - id to redact PII from
     * @return machineId, or an error message
     */
    @VisibleForTesting
    String redactPIIFromMachineId(String machineId){
        // Ids that look like an ip address are treated as pii
        if (machineId.toLowerCase().contains("ip") || machineId.contains(".") || machineId.contains(":")) {
            return "REDACTED_MACHINE_ID_IP";
        }

        // uuids should be 36 characters
        if (machineId.length() != 36) {
            return "REDACTED_MACHINE_ID_LENGTH";
        }

        return machineId;
    }

    /**
     * Reads the contents of a machineId.txt file and returns its contents
     *
     * @param machineIdFullFileName The full path and file name for a machineId.txt
     */
    private String getExistingId(Path machineIdFullFileName) {
        String existingId = s_invalidMachineId;

        try {
            byte[] contents = Files.readAllBytes(machineIdFullFileName);
            // The whole file is taken as the id with no trimming, so any surrounding whitespace
            // reaches redactPIIFromMachineId.
            existingId = new String(contents, Charset.defaultCharset());
        } catch (Exception ex) {
            s_logger.error("failed to read file", ex);
        }

        return existingId;
    }

    /**
     * @return ring where data comes from.
     */
    private LtRing getRing() {
        // Make sure ring of data collection isn't null
        try {
            // builder control setting, overrides all to Internal
            if (this.deprecatedEndpoint.isInternalTelemetry()){
                return LtRing.Internal;
            }

            // Check whether the host name belongs to the internal network
            String canonicalHostName = InetAddress.getLocalHost().getCanonicalHostName();

            // Internal. Sample is internal if it uses internal licensing, is the teamcity agent, is on gitlab, or is on the internal network
            if(isActivationInternal() || isTeamCityBuild() || isGitlabBuild() || (canonicalHostName != null && canonicalHostName.toLowerCase().endsWith("corp.example")) ||
                canReachInternalEndpoint()){
                return LtRing.Internal;
            }
        } catch (Exception ex) {
            s_logger.warn("Exception determining ring, setting to unknown", ex);
            return LtRing.Unknown;
        }

        return LtRing.External;
    }

    // Try connection to internal endpoint. If successful,
    // consider this event from inside the internal network
    private boolean canReachInternalEndpoint(){
        boolean canPing = false;
        InetAddress address = null;
        try {
            address = InetAddress.getByName("intranet.corp.example");
            // The timeout is in milliseconds. A failed name lookup or an unreachable host both
            // give false.
            canPing = address.isReachable(1000); // 1 second
            return canPing;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Checks if licensing server resolves to an internal address, which should correlate to whether it is external or not
     */
    private boolean isActivationInternal(){
        InetAddress address = null;
        try {
            address = InetAddress.getByName("licensing.vendor.example");
        } catch (Exception ex) {
            return false;
        }

        String hostAddress = address.getHostAddress();

        return hostAddress.startsWith("10.");
    }

    /**
     * returns true if running on teamcity
     */
    private boolean isTeamCityBuild(){
        // Both are required: the user name must equal "builder" ignoring case, and the build agent
        // variable must be present.
        String userName = OsUtils.lookupEnvOrProp("user.name");
        boolean isTeamCityBuildUser = userName != null && userName.toLowerCase().equals("builder");
        boolean isTeamCityBuildAgent = OsUtils.lookupEnvOrProp("TEAMCITY_VERSION") != null;

        return isTeamCityBuildAgent && isTeamCityBuildUser;
    }

    /**
     * Returns true if running inside a gitlab runner
     */
    private boolean isGitlabBuild() {
        // This is an exact, null-safe match, so a missing variable or a differently written URL,
        // such as one with a trailing slash, gives false.
        return StringUtils.equals(
            OsUtils.lookupEnvOrProp("CI_SERVER_URL"),
            "https://gitlab.vendor.example"
        );
    }

    /**
     * Based on service environment, is the service the flow processor or flow editor
     * (generic concept for either service regardless of their name)
     */
    private String getServerServiceName(){
        // Any source that is not conductor-type is reported as flow_editor.
        return LtEventSource.isConductorType(this.eventSource) ? flowProcessorServiceName : flowEditorServiceName;
    }

    /**
     * Create appropriate deployment resource for server based on online or on prem
     */
    private Resource createDeploymentResourceForServer(String tableauPodUuid, String clusterId) {
         // Only the both-null case is rejected. If one of them is null, the branch below may pass
         // that null to the resource factory.
         if (tableauPodUuid == null && clusterId == null) {
             s_logger.warn("Tableau Pod UUID and TSM Cluster ID are both null.");
             return null;
        }

        String service = getServerServiceName();

        if (LtEventSource.isOnlineType(this.eventSource)) {
             return DeploymentResource.createOnlineDeploymentResource(service, tableauPodUuid);
        } else {
             return DeploymentResource.createOnpremDeploymentResource(service, clusterId);
       }
    }

    /**
     * Create on prem deployment resource for desktop
     */
    private Resource createDeploymentResourceForDesktop() {
        // Determine service name based on cli vs. builder
        if (this.eventSource == LtEventSource.Cli) {
            // Desktop sources have no cluster, so an empty id is passed.
            return DeploymentResource.createOnpremDeploymentResource(cliServiceName, "");
        } else {
            return DeploymentResource.createOnpremDeploymentResource(builderServiceName, "");
        }
    }

    /**
     * Determine which product title and edition to use based on event source
     *
     * @return product resource object with appropriate title, edition, and version
     */
    private Resource createProductResource(LtEventSource eventSource){
        Resource productResource = null;
        // move this to Loom Event Source
        if (eventSource == LtEventSource.Desktop || eventSource == LtEventSource.Cli) {
            // buildVersion may still be null here if the caller gave none.
            productResource = ProductResource.createTableauPrepBuilder(this.buildVersion);
        } else if (eventSource == LtEventSource.Server || eventSource == LtEventSource.Online) {
            productResource = ProductResource.createTableauPrepConductor(this.buildVersion);
        } else if (eventSource == LtEventSource.Pwa) {
            productResource = ProductResource.createTableauServer(this.buildVersion);
        } else if (eventSource == LtEventSource.PwaOnline) {
            productResource = ProductResource.createTableauOnline(this.buildVersion);
        }
        return productResource;
    }
}
