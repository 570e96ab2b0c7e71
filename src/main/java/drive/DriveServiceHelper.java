package drive;

import com.google.api.services.drive.Drive;

/** The Drive helper, drive.GoogleCredential, under the name its callers use. */
public class DriveServiceHelper extends drive.GoogleCredential {
    public DriveServiceHelper(Drive service) {
        super(service);
    }
}
