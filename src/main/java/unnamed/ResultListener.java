package unnamed;

/**
 * Hears the heartbeat's reports (AliveAlarmReporter): onAlive for alive and alive_ab, onActive
 * for active.
 */
public interface ResultListener {
   void onAlive(DropData dropData);

   void onActive(DropData dropData);
}
