/*
 * Classifies MediaStore content URIs (scheme "content", authority "media") as video when a path
 * segment equals "video" and as image otherwise, and checks thumbnail bounds.
 */
package unnamed;

import android.net.Uri;

public final class MediaUriUtils {
    
    private static boolean isVideoPath(Uri uri){
        return uri.getPathSegments().contains("video");
    }



    public static boolean isImageUri(Uri uri) {
        return isMediaUri(uri) && !isVideoPath(uri);
    }

    public static boolean isMediaUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static boolean isVideoUri(Uri uri) {
        return isMediaUri(uri) && isVideoPath(uri);
    }

    public static boolean isThumbnailSize(int width, int height) {
        // Integer.MIN_VALUE in either dimension fails; otherwise the size must be at most 512 wide
        // and 384 high, so 512×384 passes and 513×1 fails.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }
}
