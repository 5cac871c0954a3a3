package unnamed;

import android.net.Uri;
import android.os.Process;

import com.calrero.sun.SunManager;
import com.lorrabex.sun.provider.SunProvider;

/**
 * A query on the sun app's provider: the rate Uri of the configured sun package.
 */
class ContentQueryTask {

    Uri getUri() {
        return SunProvider.getRateUri(SunManager.peekInstance().getSunPackageName(), Process.myUid());
    }
}
