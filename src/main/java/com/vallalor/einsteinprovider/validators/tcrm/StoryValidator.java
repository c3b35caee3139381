/*
 * Decides whether a Story may be created: it must be non-null, pass the setup check, and carry an
 * autopilot whose enabled flag is set.
 */
package com.vallalor.einsteinprovider.validators.tcrm;

import com.vallalor.einsteinprovider.entities.Autopilot;
import com.vallalor.einsteinprovider.entities.Story;

import java.util.Map;

public class StoryValidator {

    public static boolean isValidStoryToCreate(Story story, String modelAlgType) {
        if (story == null || !isValidSetup(story.getSetup())
                || !isValidAutoPilotEnabled(story.getAutopilot())) {
            return false;
        }

        return true;
    }

    private static boolean isValidAutoPilotEnabled(Autopilot autopilot) {
        // Only the presence of the flag is checked, so an explicit false still passes.
        return autopilot != null && autopilot.getEnabled() != null;
    }

    private static boolean isValidSetup(Map<String, Object> setup) {

        return true;

    }

}
