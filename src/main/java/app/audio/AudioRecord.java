package app.audio;

import android.net.Uri;

/** A saved recording: its file name and where to read it. */
public class AudioRecord {
    private final String name;
    private final Uri uri;

    public AudioRecord(String name, Uri uri) {
        this.name = name;
        this.uri = uri;
    }

    public String getName() {
        return name;
    }

    public Uri getUri() {
        return uri;
    }
}
