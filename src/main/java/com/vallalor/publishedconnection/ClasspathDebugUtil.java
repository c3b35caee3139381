/*
 * Logs class-loader diagnostics once at startup, and again on demand when a failure traces back to
 * a missing class. At startup it probes JAXB by building a serializer. It then dumps the loader
 * that loaded this class and, if it differs, the thread's context loader. Each dump walks the
 * parent chain, logging URLs where the loader exposes them and the packages it has defined.
 */
package com.vallalor.publishedconnection;

import com.vallalor.expressions.serialization.JaxbSerializer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Arrays;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ClasspathDebugUtil {

    private final Logger logger = LoggerFactory.getLogger(ClasspathDebugUtil.class);

    /**
     * Runs once after the bean is constructed. Only a RuntimeException from the probe is caught
     * and logged, so loader details are logged whether or not the probe succeeded.
     */
    @PostConstruct
    public void checkJaxbImplementation() {
        try {
            new JaxbSerializer();
            logger.info("Test to load JAXB successful!");
        } catch (RuntimeException ex) {
            logger.warn("Test to load JAXB failed!", ex);
        }
        logDetailsForCurrentClassLoader();
    }

    /**
     * Recurses down the cause chain, stopping at null or at the first ClassNotFoundException; a
     * wrapper whose cause's cause is one logs details once, after two steps.
     */
    public void logDetailsIfClassNotFound(Throwable t) {
        if (t == null) {
            return;
        }
        if (t instanceof ClassNotFoundException) {
            logger.info("Found ClassNotFoundException as a cause, so logging debug info...");
            logDetailsForCurrentClassLoader();
        } else {
            logDetailsIfClassNotFound(t.getCause());
        }
    }

    private void logDetailsForCurrentClassLoader() {
        ClassLoader thisClassLoader = getClass().getClassLoader();
        logDetails(thisClassLoader);

        ClassLoader contextClassLoader = getContextClassLoader();
        // Equal loaders are dumped once; a different context loader gets its own full dump,
        // parents included.
        if (thisClassLoader.equals(contextClassLoader)) {
            logger.info("Our ClassLoader is the same as loaded by getContextClassLoader");
        } else {
            logger.info("Our ClassLoader is NOT the same as loaded by getContextClassLoader");
            logDetails(contextClassLoader);
        }
    }

    private void logDetails(ClassLoader cl) {
        if (cl == null) {
            return;
        }
        logger.info("Details for {}:", cl);
        // Only URLClassLoader exposes its URLs; other loaders go straight to the package listing.
        if (cl instanceof URLClassLoader) {
            try {
                URL[] urls = ((URLClassLoader) cl).getURLs();
                logger.info("URLs loaded by {}:", cl);
                Arrays.stream(urls).forEach(url -> logger.info("    {}", url));
            } catch (RuntimeException e) {
                logger.warn("Could not load URLs", e);
            }
        }

        try {
            // The method is looked up reflectively, so a runtime whose ClassLoader lacks it logs a
            // warning instead of aborting the dump.
            Method getPackages = ClassLoader.class.getDeclaredMethod("getDefinedPackages");

            Package[]  packages = (Package[]) getPackages.invoke(cl);
            logger.info("Packages for {}: {} ", cl, ReflectionToStringBuilder.toString(packages));
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            logger.warn("Could not call getDefinedPackages", e);
        }

        // Recursing on the parent logs each ancestor, up to the one whose parent is null.
        ClassLoader parent = cl.getParent();
        if (parent != null) {
            logger.info("Parent of {} is {}", cl, parent);
            logDetails(parent);
        }
    }

    private static ClassLoader getContextClassLoader() {
        if (System.getSecurityManager() == null) {
            return Thread.currentThread().getContextClassLoader();
        }
        return AccessController
               .doPrivileged(
                              (PrivilegedAction<ClassLoader>) () -> Thread.currentThread().getContextClassLoader()
               );
    }
}
