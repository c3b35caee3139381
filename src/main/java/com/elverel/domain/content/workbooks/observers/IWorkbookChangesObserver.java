package com.elverel.domain.content.workbooks.observers;

import com.elverel.domain.observers.IObserver;
import com.elverel.domain.content.workbooks.metadata.IWorkbookChangeMetadata;

/**
 * Told of each change of a workbook.
 */
public interface IWorkbookChangesObserver extends IObserver<IWorkbookChangeMetadata> {
    @Override
    void notify(IWorkbookChangeMetadata metadata);
}
