// Stand-in for Cloud Storage for Firebase's StorageReference (firebase-storage, not served). An
// object this process did not put is downloaded from the bucket's host (https://<bucket>/<path>),
// where others (a chat's other side, the servers) put theirs.
package com.google.firebase.storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String bucket;
    private final String path;

    StorageReference(FirebaseStorage storage, String bucket, String path) {
        this.storage = storage;
        this.bucket = bucket;
        this.path = path;
    }

    public String getBucket() {
        return bucket;
    }

    public String getPath() {
        return "/" + path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, bucket, path.isEmpty() ? child : path + "/" + child);
    }

    private String key() {
        return bucket + "/" + path;
    }

    /** Stores the bytes as this object. */
    public UploadTask putBytes(byte[] bytes) {
        synchronized (storage) {
            storage.objects.put(key(), bytes.clone());
        }
        UploadTask task = new UploadTask();
        task.succeed(new UploadTask.TaskSnapshot(bytes.length));
        return task;
    }

    /** Stores the content at the uri (a file: uri) as this object. */
    public UploadTask putFile(android.net.Uri uri) {
        try {
            return putBytes(java.nio.file.Files.readAllBytes(new File(uri.getPath()).toPath()));
        } catch (IOException e) {
            UploadTask task = new UploadTask();
            task.fail(new StorageException(StorageException.ERROR_UNKNOWN, e.toString()));
            return task;
        }
    }

    /** Writes this object into the file; fails with OBJECT_NOT_FOUND when the bucket lacks it. */
    public FileDownloadTask getFile(File destination) {
        FileDownloadTask task = new FileDownloadTask();
        byte[] bytes;
        synchronized (storage) {
            bytes = storage.objects.get(key());
        }
        if (bytes == null) {
            new Thread(() -> {
                try (InputStream in = new URL("https://" + bucket + "/" + path).openStream();
                     FileOutputStream out = new FileOutputStream(destination)) {
                    task.succeed(new FileDownloadTask.TaskSnapshot(in.transferTo(out)));
                } catch (IOException e) {
                    task.fail(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location."));
                }
            }).start();
            return task;
        }
        try (FileOutputStream out = new FileOutputStream(destination)) {
            out.write(bytes);
            task.succeed(new FileDownloadTask.TaskSnapshot(bytes.length));
        } catch (IOException e) {
            task.fail(new StorageException(StorageException.ERROR_UNKNOWN, e.toString()));
        }
        return task;
    }

    @Override
    public String toString() {
        return "gs://" + bucket + "/" + path;
    }
}
