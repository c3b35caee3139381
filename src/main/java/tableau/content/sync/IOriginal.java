package tableau.content.sync;

import org.jetbrains.annotations.NotNull;

/**
 * The sync state of an item kept in its source: its id there and the token of its last change.
 */
public interface IOriginal {

    long getSyncId();

    @NotNull
    String getSyncToken();
}
