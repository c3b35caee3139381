package com.vallalor.predictivemodelcontroller.mappers;

import static com.vallalor.einsteinprovider.utils.StringUtils.isNonEmptyString;

import com.vallalor.einsteinprovider.entities.AbstractAnalysisSource;
import com.vallalor.einsteinprovider.entities.AnalysisOutcome;
import com.vallalor.einsteinprovider.entities.AssetReference;
import com.vallalor.einsteinprovider.entities.Autopilot;
import com.vallalor.einsteinprovider.entities.ClassificationThreshold;
import com.vallalor.einsteinprovider.entities.Dataset;
import com.vallalor.einsteinprovider.entities.DatasetVersion;
import com.vallalor.einsteinprovider.entities.Story;
import com.vallalor.predictivemodelcontroller.v1.SetModelThresholdRequest;
import com.vallalor.predictivemodelcontroller.v1.SetModelThresholdResponse;
import com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest;

/**
 * Map entities between data layer and service layer
 */
public class StoryMapper {

    /**
     * Map the start training model request to a Story
     *
     * @param createStoryRequest start training model request
     * @return story
     */
    public static Story mapToStory(final StartTrainingModelRequest createStoryRequest) {
        // A null request maps to a null story, so callers must handle null.
        if ( createStoryRequest == null ) {
            return null;
        }

        // Folder and input stay null when their ids are missing or empty. Autopilot is always set.
        Story story = new Story();
        story.setLabel(createStoryRequest.getLabel());
        // A null or empty folder id leaves the story without a folder.
        story.setFolder(buildAssetReferenceRepresentation(createStoryRequest.getFolderId()));
        // The input is set only when both the dataset id and the version id are non-empty. The
        // type alone never creates a source.
        story.setInput(buildAbstractAnalysisSourceRepresentation(createStoryRequest.getType(), createStoryRequest.getDataSetId(), createStoryRequest.getDataVersionId()));
        story.setOutcome(buildAnalysisOutcomeRepresentation(createStoryRequest.getOutcome()));
        story.setAutopilot(buildAutoPilot(createStoryRequest.getAutoPilotEnabled()));
        return story;
    }

    /**
     * Map the set model request to a ClassificationThreshold
     *
     * @param modelThresholdRequest set model threshold
     * @return classification threshold
     */
    public static ClassificationThreshold mapToClassificationThresholdFromRequest(final SetModelThresholdRequest modelThresholdRequest) {
        // A null request maps to a null threshold.
        if (modelThresholdRequest == null) {
            return null;
        }

        ClassificationThreshold threshold = new ClassificationThreshold();
        // The protobuf getter returns a default message when the field is unset, so type and value
        // then come through as protobuf defaults.
        com.vallalor.predictivemodelcontroller.v1.ClassificationThreshold inputThreshold = modelThresholdRequest.getClassificationThreshold();

        threshold.setType(inputThreshold.getType());
        threshold.setValue(inputThreshold.getValue());
        return threshold;
    }

    /**
     * Map from the story to the SetModelThresholdResponse
     *
     * @param story data to map
     * @return the set model threshold response
     */
    public static SetModelThresholdResponse mapFromClassificationThresholdToResponse(final Story story) {
        if (story == null) {
            return null;
        }

        SetModelThresholdResponse.Builder responseBuilder = SetModelThresholdResponse.newBuilder();

        // Protobuf setters reject null, so the story must carry an id and a status, and getStatus
        // must not return null.
        responseBuilder.setId(story.getId());
        responseBuilder.setStatus(story.getStatus().getStatus());

        ClassificationThreshold threshold = story.getClassificationThreshold();
        // Without a threshold the response leaves the field unset instead of sending default
        // values.
        if (threshold != null) {
            com.vallalor.predictivemodelcontroller.v1.ClassificationThreshold.Builder thresholdBuilder =
                    com.vallalor.predictivemodelcontroller.v1.ClassificationThreshold.newBuilder();
            thresholdBuilder.setType(threshold.getType());
            thresholdBuilder.setValue(threshold.getValue());
            responseBuilder.setClassificationThreshold(thresholdBuilder);
        }
        return responseBuilder.build();
    }

    /**
     * Creates an {@link AssetReference} given a folder Id
     * @param folderId (can be null)
     * @return Asset Reference object or null id folder is invalid
     */
    private static AssetReference buildAssetReferenceRepresentation(final String folderId) {
        // Null and empty ids both give null, so an empty reference is never stored.
        if (!isNonEmptyString(folderId)) {
            return null;
        }
        AssetReference assetReferenceRepresentation = new AssetReference();
        assetReferenceRepresentation.setId(folderId);
        return assetReferenceRepresentation;
    }

    /**
     * Creates {@link AbstractAnalysisSource} object using data in parameter
     * @param type the type of the type
     * @param datasetId the dataset id
     * @param dataVersionId the version id
     * @return Analysis Source or NULL if dataset or data version id are invalid
     */
    private static AbstractAnalysisSource buildAbstractAnalysisSourceRepresentation(final String type,
                                                                                    final String datasetId,
                                                                                    final String dataVersionId) {
        if (!isNonEmptyString(datasetId) || !isNonEmptyString(dataVersionId)) {
            return null;
        }
        // The type is copied as given, even when empty.
        AbstractAnalysisSource abstractAnalysisSourceRepresentation = new AbstractAnalysisSource();
        abstractAnalysisSourceRepresentation.setType(type);

        Dataset dataset = new Dataset();
            dataset.setId(datasetId);
            abstractAnalysisSourceRepresentation.setDataset(dataset);

        DatasetVersion datasetVersion = new DatasetVersion();
            datasetVersion.setId(dataVersionId);
            abstractAnalysisSourceRepresentation.setDatasetVersion(datasetVersion);

        return abstractAnalysisSourceRepresentation;
    }

    /**
     * Creates an {@link Autopilot} object
     * @param autopilotEnabled Indicates whether autopilot is enabled
     * @return {@link Autopilot} object
     */
    private static Autopilot buildAutoPilot(final boolean autopilotEnabled) {
        // Autopilot is always attached, and an unset request flag reads as false.
        Autopilot autoPilot = new Autopilot();
        autoPilot.setEnabled(autopilotEnabled);
        return autoPilot;
    }

    /**
     * Map the outcome, which is a prediction definition outcome to an analysis outcome.
     *
     * @param analysisOutcome analysis outcome to be mapped
     * @return a mapped analysis outcome
     */
    private static AnalysisOutcome buildAnalysisOutcomeRepresentation(final com.vallalor.predictivemodelcontroller.v1.AnalysisOutcome analysisOutcome) {
        // mapToStory passes getOutcome(), which returns a default message when unset. An outcome
        // object is therefore always created there, possibly with no fields filled.
        if (analysisOutcome == null) {
            return null;
        }
        AnalysisOutcome analysisOutcomeRepresentation = new AnalysisOutcome();
        // The name fills both name and label. Empty strings are skipped, so unset protobuf fields,
        // which read as empty, leave the entity fields unset.
        if (isNonEmptyString(analysisOutcome.getName())) {
            analysisOutcomeRepresentation.setName(analysisOutcome.getName());
            analysisOutcomeRepresentation.setLabel(analysisOutcome.getName());
        }
        if (isNonEmptyString(analysisOutcome.getType())) {
            analysisOutcomeRepresentation.setType(analysisOutcome.getType());
        }
        if (isNonEmptyString(analysisOutcome.getGoal())) {
            analysisOutcomeRepresentation.setGoal(analysisOutcome.getGoal());
        }
        if (isNonEmptyString(analysisOutcome.getSuccessValue())) {
            analysisOutcomeRepresentation.setSuccessValue(analysisOutcome.getSuccessValue());
        }
        if (isNonEmptyString(analysisOutcome.getFailureValue())) {
            analysisOutcomeRepresentation.setFailureValue(analysisOutcome.getFailureValue());
        }
        return analysisOutcomeRepresentation;
    }

}
