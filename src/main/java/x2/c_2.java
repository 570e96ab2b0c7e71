package x2;

import com.google.api.services.drive.Drive;

/** The Drive helper, drive.GoogleCredential, under the name its callers use. */
public class c_2 extends drive.GoogleCredential {
    public c_2(Drive service) {
        super(service);
    }
}
