/*
 * Describes a view registered as an Open Measurement friendly obstruction. It wraps the view in a
 * WeakViewRef and fixes its class name, purpose and optional detail at construction.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

import com.iab.omid.library.adcolony.adsession.FriendlyObstructionPurpose;

public class FriendlyObstruction {
  private final WeakViewRef view;
  private final String className;
  private final FriendlyObstructionPurpose purpose;
  private final String detail;


  public FriendlyObstruction(View view, FriendlyObstructionPurpose purpose, @Nullable String detail) {
    this.view = new WeakViewRef(view);
    // Taken from the view now. getCanonicalName gives null for anonymous and local classes.
    this.className = view.getClass().getCanonicalName();
    this.purpose = purpose;
    this.detail = detail;
  }

  public String getDetail() {
    return detail;
  }

  public WeakViewRef getView() {
    return view;
  }

  public String getClassName() {
    return className;
  }

  public FriendlyObstructionPurpose getPurpose() {
    return purpose;
  }
}
