/*
 * Pairs each Android runtime permission the app requests with the Korean title and explanation
 * shown when asking for it; the constants hold fixed data only, and the getters return it
 * unchanged.
 */
package permission;

import android.Manifest;

/** A permission the app asks for, with the words its sheet shows. */
public enum Permission {
    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO, "마이크 권한", "상담 녹음을 위해 마이크 권한이 필요합니다."),
    READ_MEDIA_AUDIO(Manifest.permission.READ_MEDIA_AUDIO, "오디오 파일 권한", "녹음 파일 목록을 보려면 오디오 파일 권한이 필요합니다.");

    /**
     * The Manifest permission string this entry stands for.
     */
    private final String permission;
    private final String title;
    private final String description;

    Permission(String permission, String title, String description) {
        this.permission = permission;
        this.title = title;
        this.description = description;
    }

    public String getPermission() {
        return permission;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
