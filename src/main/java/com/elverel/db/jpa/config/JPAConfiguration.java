/*
 * Declares the JPA beans over the application's DataSource: an entity manager factory that scans
 * the union of both option sets' packages, and a transaction manager bound to that factory.
 */
package com.elverel.db.jpa.config;

import com.elverel.db.datasource.config.DataSourceOptions;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;

/**
 * The Hibernate entity manager factory over the repository data source, with the entities of the JPAOptions and
 * DataSourceOptions packages, and its transaction manager.
 */
@Configuration(proxyBeanMethods = false)
public class JPAConfiguration {
    @Bean
    public LocalContainerEntityManagerFactoryBean entityManagerFactory(DataSource dataSource,
                                                                       ObjectProvider<JPAOptions> jpaOptions,
                                                                       DataSourceOptions dataSourceOptions) {
        // The packages are copied into a mutable set because the options return unmodifiable
        // views; the set also merges a package named by both options into one entry.
        Set<String> packages = new HashSet<>(dataSourceOptions.getPackagesToScan());
        // JPAOptions is optional; without that bean, only the DataSourceOptions packages are
        // scanned.
        jpaOptions.ifAvailable(options -> packages.addAll(options.getPackagesToScan()));
        LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();
        factory.setDataSource(dataSource);
        factory.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
        factory.setPackagesToScan(packages.toArray(new String[0]));
        // The repository's persistence unit, as the services' @PersistenceContext(unitName) name it.
        factory.setPersistenceUnitName("workgroup");
        return factory;
    }

    /**
     * Takes the EntityManagerFactory that the factory bean above produces, so transactions run on
     * the same data source as the entity managers.
     */
    @Bean
    public JpaTransactionManager transactionManager(EntityManagerFactory entityManagerFactory) {
        return new JpaTransactionManager(entityManagerFactory);
    }
}
