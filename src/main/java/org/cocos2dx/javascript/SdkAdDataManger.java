/*
 * Keeps four counters in memory and mirrors them in the SharedPreferences file "GameSdkAdData".
 * init must run before any load or save, as it creates the preferences and editor they use.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.SharedPreferences;

public class SdkAdDataManger {

    /**
     * Created eagerly at class load; every caller shares this one object and its counters.
     */
    static final SdkAdDataManger instance = new SdkAdDataManger();

    public static SdkAdDataManger getInstance(){ return instance; }

    private SharedPreferences m_pref;
    private SharedPreferences.Editor m_prefEdit;

    private int m_playTime;
    private int m_adPlayCount;
    private int m_openCount;
    private int m_fishCount;

    public void loadData(){
        m_openCount = m_pref.getInt("OpenCount",0);
        m_adPlayCount = m_pref.getInt("AdPlayCount",0);
        m_playTime = m_pref.getInt("PlayTime",0);
        m_fishCount = m_pref.getInt("FishCount",0);
    }

    public void saveData(){
        m_prefEdit.putInt("OpenCount",m_openCount);
        m_prefEdit.putInt("AdPlayCount",m_adPlayCount);
        m_prefEdit.putInt("PlayTime",m_playTime);
        m_prefEdit.putInt("FishCount",m_fishCount);
        // commit writes synchronously, so each add that saves blocks until the file is written.
        m_prefEdit.commit();
    }

    public void init(AppActivity _activity){
        m_pref = _activity.getSharedPreferences("GameSdkAdData", Context.MODE_PRIVATE);
        m_prefEdit = m_pref.edit();

        loadData();
    }


    public void addOpenCount(){
        m_openCount++;
        saveData();
    }

    public void addAdPlayCount(){
        m_adPlayCount++;
        saveData();
    }

    public void addPlayTimeOneSecond(){
        // Only memory changes here; the new time reaches storage at the next saveData, such as
        // from another add call.
        m_playTime++;
    }

    public void addFishCount(){
        m_fishCount++;
        saveData();
    }

    public int getOpenCount(){return m_openCount;}
    public int getAdPlayCount(){return m_adPlayCount;}
    public int getPlayTime(){return m_playTime;}
    public int getFishCount(){return m_fishCount;}


}
