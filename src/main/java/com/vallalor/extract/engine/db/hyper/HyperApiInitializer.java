package com.vallalor.extract.engine.db.hyper;

import com.vallalor.hyperapi.Name;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Initializes the Hyper API on startup.
 */
@Component
public class HyperApiInitializer {
    private static final Logger LOGGER = LoggerFactory.getLogger(HyperApiInitializer.class);

    // Initializes the Hyper API by creating an instance of the class "Name".
    @PostConstruct
    public void init() {
        LOGGER.info("Initialize Hyper API by create a Name instance.");
        // Building a Name is what runs the Hyper API setup once, at bean creation. The instance is
        // then only logged.
        Name name = new Name("HyperApi");
        LOGGER.debug("Name {} created successfully.", name);
    }
}
