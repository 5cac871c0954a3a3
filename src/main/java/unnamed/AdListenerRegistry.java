/*
 * Keeps one process-wide registry of ad listeners, grouped by an integer ad id, and passes load,
 * show, click, dismiss, reward and failure events to each listener registered under that id.
 * Callers get the shared instance from getInstance, add and remove listeners per id, and an ad
 * source calls the notify methods. Only getInstance is synchronized; the map and the lists have no
 * locking of their own.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdListenerRegistry {

    /**
     * A list is created on the first addListener for an id and is never taken out of the map, even
     * when it becomes empty.
     */
    private Map<Integer, List<com.calrero.ads.AdListener2>> listeners = new HashMap<>();

    private static AdListenerRegistry instance;

    /**
     * Creates the shared instance lazily; synchronized so that two first callers can't each build
     * one.
     */
    public static synchronized AdListenerRegistry getInstance(){
        if(instance == null){
            instance = new AdListenerRegistry();
        }
        return instance;
    }

    public void notifyDismissed(int adPid, com.calrero.ads.LoadedAd ad){
        List<com.calrero.ads.AdListener2> listenerList = listeners.get(adPid);
        if(listenerList == null){
            return;
        }
        // Iterates over an array snapshot, so a listener that adds or removes listeners during its
        // callback doesn't disturb the loop; notifyLoaded, notifyRewarded and notifyClicked do the
        // same.
        for(Object l : listenerList.toArray()){
            ((com.calrero.ads.AdListener2) l).onAdDismissed(ad);
        }
    }
    
    public void notifyLoaded(int adPid, com.calrero.ads.LoadedAd ad){
        List<com.calrero.ads.AdListener2> listenerList = listeners.get(adPid);
        if(listenerList == null){
            return;
        }
        for(Object l : listenerList.toArray()){
            ((com.calrero.ads.AdListener2) l).onAdLoaded(ad);
        }
    }
    
    public void notifyRewarded(int adPid, com.calrero.ads.LoadedAd ad, AdReward reward){
        List<com.calrero.ads.AdListener2> listenerList = listeners.get(adPid);
        if(listenerList == null){
            return;
        }
        for(Object l : listenerList.toArray()){
            ((com.calrero.ads.AdListener2) l).onAdRewarded(ad, reward);
        }
    }

    public void notifyFailed(int adPid, com.calrero.ads.AdEvent event) {
        List<com.calrero.ads.AdListener2> listenerList = listeners.get(adPid);
        if(listenerList == null){
            return;
        }
        // Iterates the live list rather than a snapshot, so a listener must not add or remove
        // listeners for this id from within onAdFailed.
        for(com.calrero.ads.AdListener2 l : listenerList){
            l.onAdFailed(event);
        }
    }

    public void addListener(int adPid, @NonNull com.calrero.ads.AdListener2 l){
        List<com.calrero.ads.AdListener2> listenerList = listeners.get(adPid);
        if(listenerList == null){
            listenerList = new ArrayList<>();
            listeners.put(adPid, listenerList);
        }

        // Duplicates, judged by equals, are ignored, so a listener registered twice for one id is
        // notified once per event.
        if(!listenerList.contains(l)){
            listenerList.add(l);
        }
    }

    public void notifyClicked(int adPid, com.calrero.ads.LoadedAd ad) {
        List<com.calrero.ads.AdListener2> listenerList = listeners.get(adPid);
        if(listenerList == null){
            return;
        }
        for(Object l : listenerList.toArray()){
            ((com.calrero.ads.AdListener2) l).onAdClicked(ad);
        }
    }

    public void removeListener(int adPid, @NonNull com.calrero.ads.AdListener2 l) {
        List<com.calrero.ads.AdListener2> listenerList = listeners.get(adPid);
        if(listenerList == null){
            return;
        }
        // Removing an unregistered listener or an unknown id does nothing; the list stays in the
        // map even if it is now empty.
        listenerList.remove(l);
    }

    public void notifyShown(int adPid, com.calrero.ads.LoadedAd ad) {
        List<com.calrero.ads.AdListener2> listenerList = listeners.get(adPid);
        if(listenerList == null){
            return;
        }
        // Like notifyFailed, this walks the live list, so listeners must not change the
        // registrations for this id inside onAdShown.
        for(com.calrero.ads.AdListener2 l : listenerList){
            l.onAdShown(ad);
        }
    }
}
