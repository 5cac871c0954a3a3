/*
 * ContentProvider used only as a startup hook. The system creates providers as the app process
 * starts, so onCreate initialises the AppContextHolder singleton there, but only in the main
 * process. Every data operation is a no-op returning 0 or null.
 */
package com.lorrabex.adc;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.calrero.fwk.utils.ProcessUtils;

import unnamed.AppContextHolder;

public class AdcInitProvider extends ContentProvider {
  /**
   * Can also be called directly; it forwards the context to AppContextHolder.init.
   */
  public static void initSdk(Context context) {
    AppContextHolder.getInstance().init(context);
  }
  
  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }
  
  @Override
  public String getType(Uri uri) {
    return null;
  }
  
  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }
  
  @Override
  public boolean onCreate() {
    Context context = getContext();
    // Other processes skip initialisation.
    if (ProcessUtils.isMainProcess(context))
      initSdk(context); 
    return false;
  }
  
  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return null;
  }
  
  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
