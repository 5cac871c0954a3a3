package unnamed;

/**
 * Both outcomes deliver the DropData to the listener.
 */
public interface ResultListener {
   void onSuccess(DropData dropData);

   void onFailure(DropData dropData);
}
