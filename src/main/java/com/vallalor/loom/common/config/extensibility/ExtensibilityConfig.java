/*
 * Wires plugin extensions into Spring by collecting every ExtensibilityPlugin bean into one
 * ExtensibilityContext. That context's credential stores and executor factories are then exposed
 * as separate singleton beans; Spring builds the context first because those bean methods take it
 * as a parameter. It also registers an AqlRunnerFactory that claims plugin entities and runs them
 * through a PluginEntityRunner.
 */
package com.vallalor.loom.common.config.extensibility;

import com.vallalor.loom.base.Provider;
import com.vallalor.loom.doc.fileformat.v2019_2_2.ExtensibilityNode;
import com.vallalor.loom.doc.fileformat.v2019_2_2.SuperExtensibilityNode;
import com.vallalor.loom.extensibility.ExtensibilityNodesCompilerFactory;
import com.vallalor.loom.extensibility.plugin.ExtensibilityPlugin;
import com.vallalor.loom.extensibility.security.CredentialStore;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.runtime.AsyncRunner;
import com.vallalor.loom.lang.operationRegistry.NodeCompilerFactory;
import com.vallalor.loom.nativeapi.NativeApiLoader;
import com.vallalor.loom.plugin.execution.PluginEntity;
import com.vallalor.loom.plugin.execution.PluginEntityRunner;
import com.vallalor.loom.runtime.AqlRunner;
import com.vallalor.loom.runtime.AqlRunnerFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;

@Configuration
public class ExtensibilityConfig {

    /**
     * Qualifier name that lets injection points pick the credential-store map out from other Map
     * beans.
     */
    public static final String EXTENSIONS_STORES_KEY = "EXTENSIONS_STORES";

    @Bean
    @Qualifier(EXTENSIONS_STORES_KEY)
    @Scope(BeanDefinition.SCOPE_SINGLETON)
    public Map<String, CredentialStore> extensionsSecureStores(ExtensibilityContext extensibilityContext) {
        return extensibilityContext.getCredentialStores();
    }

    @Bean
    @Scope(BeanDefinition.SCOPE_SINGLETON)
    public Map<Class<?>, NodeCompilerFactory> extensibilityCompilerFactories(ExtensibilityContext extensibilityContext) {
        Map<Class<?>, NodeCompilerFactory> registrations = new HashMap<>();
        // One factory built from the context's executor factories serves both node classes below,
        // so both node kinds draw on the same executor factories.
        ExtensibilityNodesCompilerFactory factory = new ExtensibilityNodesCompilerFactory(extensibilityContext.getExecutorFactories());
        registrations.put(ExtensibilityNode.class, factory);
        registrations.put(SuperExtensibilityNode.class, factory);

        return registrations;
    }

    @Bean
    @Scope(BeanDefinition.SCOPE_SINGLETON)
    public AqlRunnerFactory extensibilityRunner(AsyncRunner asyncRunner) {
        return new AqlRunnerFactory() {
            @Override
            public boolean canHandle(Entity entity) {
                // Compares classes exactly rather than with instanceof, so a subclass of
                // PluginEntity is not claimed by this factory.
                return entity.getClass() == PluginEntity.class;
            }

            @Override
            public AqlRunner create(Provider<Entity, AqlRunner> allRunners) {
                // Loads the native query API on every create call and hands the runner the
                // provider of all runners along with the shared AsyncRunner.
                return new PluginEntityRunner(allRunners, asyncRunner, NativeApiLoader.loadQueryApi());
            }
        };
    }

    /**
     * required=false lets the context start with no ExtensibilityPlugin beans, for example when
     * neither the Python nor the R mode property matches; the list then arrives as null.
     */
    @Bean
    @Scope(BeanDefinition.SCOPE_SINGLETON)
    protected ExtensibilityContext extensibilityContext(@Autowired(required = false) List<ExtensibilityPlugin> extensibilityPlugins) {
        if (extensibilityPlugins == null) {
            // Substituting an empty list means forPlugins always receives a non-null list,
            // possibly with zero plugins.
            extensibilityPlugins = Collections.emptyList();
        }

        return ExtensibilityContext.forPlugins(extensibilityPlugins);
    }
}
