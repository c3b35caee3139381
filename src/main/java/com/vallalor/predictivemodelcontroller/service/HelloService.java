package com.vallalor.predictivemodelcontroller.service;

import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.predictivemodelcontroller.exceptions.MissingArgumentException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Hello service
 */
@Service
public class HelloService {

    // Create a logger
    private static final Logger LOGGER = LoggerFactory.getLogger(HelloService.class);

    public static final String USER_NAME_ATTRIBUTE = "userName";
    public static final String MISSING_USER_RESOURCE_ID = "missingUser";

    public static final String FAVOURITE_THING_ATTRIBUTE = "favouriteThing";

    /**
     * Say hello
     *
     * @param userName the user name
     * @param favouriteThing the favourite thing
     * @return say hello :)
     */
    public String sayHello(final String userName, final String favouriteThing) {

        // Null and empty names are both rejected. The resource id is the fixed
        // MISSING_USER_RESOURCE_ID because there is no name to use.
        if ( userName == null || userName.isEmpty()) {
            LOGGER.info("Unable to complete request because the user name is not provided");
            // throw an exception if the username is missing
            throw new MissingArgumentException.Builder()
                    .withAttributeName(USER_NAME_ATTRIBUTE)
                    .withResourceId(MISSING_USER_RESOURCE_ID)
                    .withErrorSource(ErrorSource.Client)
                    .build();
        }

        // This is checked only after the name, so a request missing both reports only the user
        // name. Here the user name serves as resource id.
        if ( favouriteThing == null || favouriteThing.isEmpty()) {
            LOGGER.info("Unable to complete request because the favourite thing is not provided");
            // throw an exception if the favourite thing is missing
            throw new MissingArgumentException.Builder()
                    .withAttributeName(FAVOURITE_THING_ATTRIBUTE)
                    .withResourceId(userName)
                    .withErrorSource(ErrorSource.Client)
                    .build();
        }

        return "Hello " + userName + "!  I hear you like " + favouriteThing + ".";
    }

}
