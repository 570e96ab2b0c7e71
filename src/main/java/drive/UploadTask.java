/*
 * Implemented as a Callable so it can be submitted to the helper's executor and the new id read
 * from the returned Future. A request or token failure is thrown from call() and surfaces through
 * that Future.
 */
package drive;

import com.google.api.client.http.FileContent;
import com.google.api.services.drive.model.File;

import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Creates one local file in Drive with its name, MIME type and content, inside the folder
 * folderId when that is not empty; answers the new file's id.
 */
public class UploadTask implements Callable<String> {
    public final DriveServiceHelper credential;
    public final String folderId;
    public final String mimeType;
    public final java.io.File file;

    public UploadTask(DriveServiceHelper credential, String folderId, String mimeType, java.io.File file) {
        this.credential = credential;
        this.folderId = folderId;
        this.mimeType = mimeType;
        this.file = file;
    }

    @Override
    public String call() throws Exception {
        File metadata = new File().setName(file.getName()).setMimeType(mimeType);
        // An empty folderId leaves parents unset, so Drive places the file in the account's root
        // folder; a null folderId throws NullPointerException here.
        if (!folderId.isEmpty()) {
            metadata.setParents(Collections.singletonList(folderId));
        }
        // setFields("id") asks Drive to return only the id, which is the only value read from the
        // response.
        return credential.service.files().create(metadata, new FileContent(mimeType, file)).setFields("id").execute().getId();
    }
}
