package app.drive;

import com.google.api.services.drive.Drive;

/** The Drive helper, drive.GoogleCredential, under the name its callers use. */
public class GoogleCredential extends drive.GoogleCredential {
    public GoogleCredential(Drive service) {
        super(service);
    }
}
