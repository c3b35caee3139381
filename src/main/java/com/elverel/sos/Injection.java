package com.elverel.sos;

import java.io.File;

/**
 * A pending upload: the caller writes the data to the working destination, then upload() hands it
 * to the access, which moves it to the final destination under the id.
 */
public class Injection {

    private final IAccess access;
    private final String id;
    private final File workingDest;
    private final File dest;

    public Injection(IAccess access, String id, File workingDest, File dest) {
        this.access = access;
        this.id = id;
        this.workingDest = workingDest;
        this.dest = dest;
    }

    public String getId() {
        return id;
    }

    public File getWorkingDest() {
        return workingDest;
    }

    public File getDest() {
        return dest;
    }

    /**
     * @return the id the data is stored under
     */
    public String upload() {
        access.upload(this);
        return id;
    }
}
