/*
 * Reads a rate from a content provider at the task's URI and stores it through
 * SunPreferences.setRate when it is positive. Errors are printed and otherwise ignored.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.RestrictTo;

import com.calrero.sun.SunManager;
import com.calrero.sun.SunPreferences;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class RateQueryTask extends ContentQueryTask {

    void queryRate(){
        Uri uri = getUri();
        Log.d(SunManager.TAG, "查询 R:" + uri);

        try {
            Cursor cursor = SunManager.peekInstance().getContext().getContentResolver().query(uri,new String[]{},"",new String[]{},"");
            if(null != cursor){
                while (cursor.moveToNext()){
                    int idx = cursor.getColumnIndex("r");
                    // Rows without an r column are skipped, and the loop ends after the first row
                    // that has one.
                    if(idx < 0)continue;
                    float r = cursor.getFloat(idx);
                    Log.d(SunManager.TAG,"获取到 R:" + r);
                    // A zero or negative value leaves the stored rate unchanged.
                    if(r>0f)
                        SunPreferences.setRate(r);
                    break;
                }
                cursor.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
