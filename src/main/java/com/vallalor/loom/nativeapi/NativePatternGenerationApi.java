/*
 * Declares native pattern generation: extracting date formats from sample values in a given
 * language, and generating split calculations. Both calls take the sample values and a
 * FlowEditSession, and both return their patterns in a PatternGenerationPatternsPresModel.
 */
package com.vallalor.loom.nativeapi;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.nativeapi.enums.CustomSplitMode;
import com.vallalor.loom.nativeapi.presmodels.PatternGenerationPatternsPresModel;

import java.util.List;

public interface NativePatternGenerationApi {
    PatternGenerationPatternsPresModel extractDateFormats(List<String> sampleValues, String language, FlowEditSession flowEditSession);

    /**
     * Combines an existing split calculation, a desired split value, a CustomSplitMode and a
     * selected split number with the samples.
     */
    PatternGenerationPatternsPresModel generateSplitCalcs(String splitCalculation,
                                                          String desiredSplitValue,
                                                          CustomSplitMode splitMode,
                                                          int selectedSplitNum,
                                                          List<String> sampleValues,
                                                          FlowEditSession flowEditSession);
}
