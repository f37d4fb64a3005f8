// Stand-in for Cloud Storage for Firebase's FileDownloadTask (firebase-storage, not served).
package com.google.firebase.storage;

/**
 * The snapshot's bytes transferred always equal the total here, while the real count grows as the
 * file arrives.
 */
public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {

    FileDownloadTask() {
    }

    public static class TaskSnapshot {
        private final long totalByteCount;

        TaskSnapshot(long totalByteCount) {
            this.totalByteCount = totalByteCount;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }

        public long getBytesTransferred() {
            return totalByteCount;
        }
    }
}
