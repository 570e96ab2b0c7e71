package drive;

/** The upload callable, UploadTask, under the name its callers use. */
public class UploadCallable extends UploadTask {
    public UploadCallable(GoogleCredential credential, String folderId, String mimeType, java.io.File file) {
        super(credential, folderId, mimeType, file);
    }
}
