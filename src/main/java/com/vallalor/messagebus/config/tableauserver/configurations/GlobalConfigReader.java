/*
 * Builds the settings shared by all message-bus resources from an AppConfigReader: the resource
 * name prefix, cloud resource tags, platform connection properties and access-policy locations.
 * The prefix object is chosen once from the development, online and public modes, then cached on
 * the instance. The other methods reread config on every call and return fresh maps, or empty
 * results when their platform or mode does not apply.
 */
package com.vallalor.messagebus.config.tableauserver.configurations;

import java.util.HashMap;
import java.util.Map;

class GlobalConfigReader {
    private AppConfigReader m_appConfigReader;
    /**
     * Built on first use by createSingletonResourceCanonicalPrefixInstance and stays null until
     * getResourceCanonicalPrefix is first called.
     */
    private ResourceCanonicalPrefix m_resourceCanonicalPrefix = null;

    GlobalConfigReader(AppConfigReader appConfigReader) {
        m_appConfigReader = appConfigReader;
    }

    boolean isDevelopmentModeEnabled() {
        return m_appConfigReader.isDevelopmentModeEnabled();
    }


    String getResourceCanonicalPrefix() {
        createSingletonResourceCanonicalPrefixInstance();
        return m_resourceCanonicalPrefix.get();
    }

    /**
     * Tags are added only in online mode; otherwise the map is empty. For example, pod universe
     * vnext yields Environment Stage with its fixed DeptCode, and any universe other than prod,
     * stage or vnext is tagged Development. A null universe makes the string switch throw
     * NullPointerException.
     */
    Map<String, String> getResourceTags() {
        Map<String, String> resourceTags = new HashMap<>();

        if (m_appConfigReader.isDeploymentModeOnline()) {
            String environment;
            String departmentCode;
            String podUniverse = m_appConfigReader.getPodUniverse();
            switch(podUniverse) {
                case "prod":
                    environment = "Production";
                    departmentCode = "266";
                    break;
                case "stage":
                case "vnext":
                    environment = "Stage";
                    departmentCode = "429";
                    break;
                default:
                    environment = "Development";
                    departmentCode = "429";
                    break;
            }

            resourceTags.put("Application", "MessageBus");
            resourceTags.put("Environment", environment);
            resourceTags.put("DeptCode", departmentCode);
        }

        return resourceTags;
    }

    /**
     * Only the ActiveMQ platform fills this map; for SNS_SQS or any other type it comes back
     * empty. The store file entries are already file URIs from AppConfigReader, and the timeout is
     * stored as its decimal string.
     */
    Map<String, String> getPlatformProperties() {
        Map<String, String> platformProperties = new HashMap<>();

        if (m_appConfigReader.isPlatformTypeActiveMq()) {
            platformProperties.put("activemq.connectionUri", m_appConfigReader.getActiveMQConnectionUri());
            platformProperties.put("activemq.client.ssl.keystore.file", m_appConfigReader.getActiveMQClientSSLKeystoreFilePath());
            platformProperties.put("activemq.client.ssl.keystore.password", m_appConfigReader.getActiveMQClientSSLKeystorePassword());
            platformProperties.put("activemq.client.ssl.truststore.file", m_appConfigReader.getActiveMQClientSSLTruststoreFilePath());
            platformProperties.put("activemq.client.ssl.truststore.password", m_appConfigReader.getActiveMQClientSSLTruststorePassword());
            platformProperties.put("activemq.client.username", m_appConfigReader.getActiveMQClientUsername());
            platformProperties.put("activemq.client.password", m_appConfigReader.getActiveMQClientPassword());
            platformProperties.put("activemqserver.publish.timeoutMilliseconds",
                    String.valueOf(m_appConfigReader.getTimeoutOnFailedPublish()));
        }

        return platformProperties;
    }

    /**
     * The first call picks the prefix with double-checked creation, and later calls reuse it, so a
     * mode changed in config afterwards is not picked up. The lock is the class object, shared by
     * all instances.
     */
    private ResourceCanonicalPrefix createSingletonResourceCanonicalPrefixInstance() {
        if(m_resourceCanonicalPrefix == null) {
            synchronized(GlobalConfigReader.class) {
                if(m_resourceCanonicalPrefix == null) {
                    m_resourceCanonicalPrefix = getResourceCanonicalPrefixInstance();
                }
            }
        }
        return m_resourceCanonicalPrefix;
    }

    /**
     * Development mode wins over online and public, so dev mode with saas.enabled true still gives
     * tas-mb-. Only a non-dev online or public deployment gets the pod-specific prefix.
     */
    private ResourceCanonicalPrefix getResourceCanonicalPrefixInstance() {
        if (m_appConfigReader.isDevelopmentModeEnabled()) {
            return new OnPremResourceCanonicalPrefix();
        } else if (m_appConfigReader.isDeploymentModeOnline() || m_appConfigReader.isDeploymentModePublic()) {
            return new OnlineResourceCanonicalPrefix(m_appConfigReader);
        } else {
            return new OnPremResourceCanonicalPrefix();
        }
    }

     /**
      * Empty string unless the platform is SNS_SQS.
      */
     String getAccessPolicyLocation() {
        if (!m_appConfigReader.isPlatformTypeSnsSqs()) {
            return "";
        }
         return m_appConfigReader.getS3AccessPoliciesBucketName();
    }

    public String getSNSAccessPolicy() {
        if (!m_appConfigReader.isPlatformTypeSnsSqs()) {
            return "";
        }
        return m_appConfigReader.getSNSAccessPolicy();
    }

    public String getSQSAccessPolicy() {
        if (!m_appConfigReader.isPlatformTypeSnsSqs()) {
            return "";
        }
        return m_appConfigReader.getSQSAccessPolicy();
    }

    /**
     * Any value other than ACTIVE_MQ, including a missing key, is reported as SNS_SQS.
     */
    String getPlatformType() {
        return m_appConfigReader.isPlatformTypeActiveMq() ? "ACTIVE_MQ" : "SNS_SQS";
    }
}
