/*
 * One downloaded file, described by an id, a name, a path, a file type and a time. Items sort by
 * time through compareTo.
 */
package com.velvito.datagether.core.bean;

public class DownloadFileItemBean implements Comparable {

    private int id;
    private String fileName;
    private String path;
    private String fileType;
    private long time;

    public DownloadFileItemBean(int id, String fileName, String path, String fileType, long time) {
        this.id = id;
        this.fileName = fileName;
        this.path = path;
        this.fileType = fileType;
        this.time = time;
    }

    /**
     * Orders items by time in ascending order, so time 5 sorts before time 9.
     */
    @Override
    public int compareTo(Object another) {
        if (another instanceof DownloadFileItemBean) {
            // Long.compare gives -1, 0 or 1 and does not overflow, unlike subtracting two longs
            // and casting the result to int.
            return Long.compare(time, ((DownloadFileItemBean) another).getTime());
        }
        // Any object that is not an item compares as equal.
        return 0;
    }

    public long getTime() {
        return time;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPath() {
        return path;
    }

    public String getFileType() {
        return fileType;
    }

    public int getId() {
        return id;
    }
}
