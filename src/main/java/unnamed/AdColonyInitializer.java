/*
 * Guards a one-time startup: initialize rejects a null context, then on the first call marks
 * itself initialized and sets up the OMID, screen-state, activity and HTTP helpers in that order,
 * while later calls do nothing.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.util.Preconditions;

public class AdColonyInitializer {
   private boolean initialized;

   private void checkContext(Context context) {
      Preconditions.checkNotNull(context, "Application Context cannot be null");
   }

   String getVersion() {
      return "1.3.1-Adcolony";
   }

   void initialize(Context context) {
      this.checkContext(context);
      if(!this.isInitialized()) {
         this.setInitialized(true);
         OmidManager.getInstance().init(context);
         ScreenStateMonitor.getInstance().init(context);
         ActivityMonitor.init(context);
         HttpExecutor.getInstance().init(context);
      }
   }

   void setInitialized(boolean initialized) {
      this.initialized = initialized;
   }

   boolean isInitialized() {
      return this.initialized;
   }
}
