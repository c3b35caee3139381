/*
 * Checks one batch item before it is stored: the URI must be present, it is converted to an id by
 * the URI provider, and the id must be valid. Only then is the content map sent through the
 * registration's mapping. The first failing URI check returns a result holding a single
 * INVALID_URI error on the URI field, so content mapping is skipped for that item.
 */
package com.vallalor.voltron.resource;

import com.vallalor.voltron.location.IUriProvider;
import com.vallalor.voltron.location.IdValidResult;
import com.vallalor.voltron.representation.ContentRepresentationV2;
import com.vallalor.voltron.types.mapping.MappingError;
import com.vallalor.voltron.types.mapping.MappingResult;
import com.vallalor.voltron.types.registration.ContentField;
import com.vallalor.voltron.types.registration.IContentRegistration;

import java.util.Map;

public class ContentRepresentationValidator {
    private final IUriProvider uriProvider;
    private final IContentRegistration contentRegistration;

    public ContentRepresentationValidator(IUriProvider uriProvider, IContentRegistration contentRegistration) {
        this.uriProvider = uriProvider;
        this.contentRegistration = contentRegistration;
    }

    public MappingResult validate(ContentRepresentationV2 inputElement) {
        // A null URI is reported as an error result instead of reaching the provider.
        if (inputElement.getUri() == null) {
            return createMappingResultForError(new MappingError.Builder()
                    .withErrorType(MappingError.ErrorType.INVALID_URI)
                    .withMessage("Batch item found with null content uri")
                    .withField(ContentField.URI_FIELD)
                    .build());
        }

        // The URI arrives as a path; the provider reduces it to an id, and that id is what gets
        // validated and quoted in the error message.
        String id = uriProvider.getIdFromPath(inputElement.getUri());

        IdValidResult uriResult = uriProvider.isValidId(id);

        if (!uriResult.isValid()) {
            return createMappingResultForError(new MappingError.Builder()
                    .withErrorType(MappingError.ErrorType.INVALID_URI)
                    .withMessage(String.format("Batch item found with invalid uri [%s]", id))
                    .withField(ContentField.URI_FIELD)
                    .build());
        }

        Map<String, Object> fieldValues = inputElement.getContent();
        // Past the URI checks, validity depends entirely on the registration's field mapping,
        // whose result is returned unchanged.
        return contentRegistration.mapToContent(fieldValues);
    }

    /**
     * Wraps one error in a MappingResult so callers handle URI failures the same way as content
     * mapping failures.
     */
    private MappingResult createMappingResultForError(MappingError error) {
        return new MappingResult.Builder()
                .withMappingError(error)
                .build();
    }
}
