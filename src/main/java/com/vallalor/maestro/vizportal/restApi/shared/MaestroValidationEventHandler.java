/*
 * Lets JAXB validation go on when an event comes from an IllegalArgumentException whose message
 * reports an invalid XML Gregorian calendar value, logging it as a warning; all other events go to
 * the default handler.
 */
package com.vallalor.maestro.vizportal.restApi.shared;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.helpers.DefaultValidationEventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MaestroValidationEventHandler extends DefaultValidationEventHandler {
    private static Logger logger = LoggerFactory.getLogger(MaestroValidationEventHandler.class);

    @Override
    public boolean handleEvent(ValidationEvent event) {
        if (event.getLinkedException() instanceof IllegalArgumentException &&
                event.getMessage().contains("is not a valid representation of an XML Gregorian Calendar value")) {
            // Tolerate responses that contain an invalid date value
            logger.warn("Skipping invalid date validation error.", event.getLinkedException());
            // Returning true tells JAXB to continue processing.
            return true;
        }
        return super.handleEvent(event);
    }

}
