/*
 * Wires the beans used when the "tsm" profile is active, with the data source imported for
 * Hibernate and transactions under AspectJ advice. The app configuration bean is loaded from
 * property files and feeds both the legacy PostgreSQL registry and the data source options. The
 * registry is then registered with the service discovery client. Namespaces come from the site
 * luid alone, and JPA mapping is limited to the package in packagesToScan.
 */
package com.vallalor.metrics.gateway.configuration

import com.vallalor.core.config.AppConfigPropertiesAdapter
import com.vallalor.core.config.ConfigProperties
import com.vallalor.core.config.IAppConfig
import com.vallalor.core.config.PropertyLoader
import com.vallalor.core.config.PropertyLoader.IPropertyFileLocationResolver
import com.vallalor.metrics.gateway.entity.ServerIdentifierLookup
import com.vallalor.metrics.gateway.service.authentication.FakeJwtAuthService
import com.vallalor.metrics.gateway.service.authentication.JwtAuthService
import com.vallalor.metrics.gateway.service.namespace.NamespaceService
import com.vallalor.service.discovery.IServiceDiscoveryClient
import com.elverel.config.LegacyPgsqlRegistry
import com.elverel.db.annotations.Features
import com.elverel.db.annotations.ImportDataSourceConfiguration
import com.elverel.db.datasource.config.DataSourceOptions
import com.elverel.db.jpa.config.JPAOptions
import com.elverel.service.discovery.ServiceDiscoveryClient
import io.grpc.Context
import java.util.UUID
import org.springframework.context.annotation.AdviceMode
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.context.annotation.Profile

/**
 * Class provide the configurations for TSM environment
 */
@Configuration
@Profile("tsm")
@ImportDataSourceConfiguration(features = [Features.HIBERNATE_AND_TX], txAdviceMode = AdviceMode.ASPECTJ)
class TsmConfiguration {

    /**
     * JPAOptions receives only this package, so entity classes placed in any other package are not
     * scanned.
     */
    private val packagesToScan: Set<String> =
        setOf(
            "com.vallalor.metrics.gateway.dal.postgres.entity"
        )
    /**
     * Method used to load the app configuration
     */
    @Bean
    fun getAppConfig(): IAppConfig {
        val loader = PropertyLoader(object : IPropertyFileLocationResolver {
            override fun resolvePropertyFileLocations(): Array<String> {
                // The property loader uses the URLs from ConfigProperties as the locations of the
                // property files it reads.
                return ConfigProperties.getConfigPropertiesUrls()
            }
        })
        // Properties are loaded and decrypted before they are wrapped, so beans that take
        // IAppConfig get the decrypted values.
        return AppConfigPropertiesAdapter(loader.loadAndDecryptProperties())
    }

    @Bean
    fun getNamespaceServiceForTSM(): NamespaceService {
        // Each overload ignores its second argument and returns siteLuid.toString(), so a site
        // luid maps to the same namespace for any context, lookup or server identifier.
        return object : NamespaceService {
            override suspend fun getNamespace(siteLuid: UUID, context: Context): String {
                return siteLuid.toString()
            }

            override suspend fun getNamespace(siteLuid: UUID, serverIdentifierLookup: ServerIdentifierLookup): String {
                return siteLuid.toString()
            }

            override suspend fun getNamespace(siteLuid: UUID, serverIdentifier: String): String {
                return siteLuid.toString()
            }
        }
    }

    @Bean
    fun legacyPgsqlRegistry(appConfig: IAppConfig): LegacyPgsqlRegistry {
        return LegacyPgsqlRegistry(appConfig)
    }

    @Bean
    fun serviceDiscoveryClient(legacyPgsqlRegistry: LegacyPgsqlRegistry): IServiceDiscoveryClient {
        val client = ServiceDiscoveryClient()
        // The client is given the legacy registry under the name "pgsql" before it is exposed as a
        // bean.
        client.register(legacyPgsqlRegistry, "pgsql")
        return client
    }

    @Bean
    fun dataSourceOptions(appConfig: IAppConfig): DataSourceOptions {
        val applicationName = "metrics-gateway-service"
        // The options are built from the app configuration with this fixed application name.
        return DataSourceOptions.fromAppConfig(appConfig, applicationName)
    }

    @Bean
    fun jpaOptions(): JPAOptions {
        return JPAOptions(packagesToScan)
    }

    @Bean
    fun getAuthenticationService(): JwtAuthService {
        // FakeJwtAuthService is the JwtAuthService bean under this profile.
        return FakeJwtAuthService()
    }
}
