package app.media;

import java.io.File;

/**
 * Files for pictures the app saves (a contact's photo, a compressed profile picture).
 */
public final class MediaFileUtils {

    private MediaFileUtils() {
    }

    /**
     * The file name in a sub-folder of parent, "upload" for a public file and "tmp" otherwise (as
     * BaseFileUploadActivity lays out patient files); the sub-folder is created when missing.
     */
    public static File createFile(String parent, boolean publicFile, String name) {
        File folder = new File(parent, publicFile ? "upload" : "tmp");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, name);
    }
}
