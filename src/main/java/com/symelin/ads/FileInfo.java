/*
 * Reads a file record out of JSON, taking the file name, path and last update time only when their
 * keys are present, so absent keys leave those fields null.
 */
package com.symelin.ads;

public final class FileInfo extends JsonRecord {

    private String fileKey = "file";
    private String pathKey = "path";
    private String lastUpdatedKey = "lastUpdateTime";

    public String file;
    public String path;
    public String lastUpdated;
    public String label;

    public FileInfo(String json) {
        super(json);
        if (this.json.has(fileKey)) {
            file = this.getString(fileKey);
        }
        if (this.json.has(pathKey)) {
            path = this.getString(pathKey);
        }
        if (this.json.has(lastUpdatedKey)) {
            lastUpdated = this.getString(lastUpdatedKey);
        }
    }

    /**
     * Builds a record from the file name and path alone; lastUpdated and label stay null.
     */
    public FileInfo(String file, String path) {
        this.file = file;
        this.path = path;
    }
}
