/*
 * Stopwatch that adds up wall-clock milliseconds over start and pause cycles and reports them as a
 * float in the default unit or a given one.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public class ElapsedTimer {
    private TimeUnit unit;
    private long startTime;
    private long accumulatedMillis;
    private boolean running = false;

    public ElapsedTimer(TimeUnit unit){
        this.unit = unit;
        this.accumulatedMillis = 0;
    }

    private long elapsedMillis(){
        // While running, adds the live segment to the saved total: with 2000 saved and a start 500
        // ms ago, the result is 2500.
        return running? System.currentTimeMillis() -  startTime + accumulatedMillis:accumulatedMillis;
    }

    public float elapsed(){
        return elapsedIn(unit);
    }

    /**
     * 90000 ms in MINUTES gives 1.5; units without a branch, such as MICROSECONDS, return the raw
     * milliseconds.
     */
    public float elapsedIn(TimeUnit unit){
        float elapsed = elapsedMillis();
        try {
            if (unit == TimeUnit.MILLISECONDS)
                return elapsed;
            if (unit == TimeUnit.SECONDS)
                return elapsed / 1000;
            if (unit == TimeUnit.MINUTES)
                return elapsed / 1000 / 60;
            if (unit == TimeUnit.HOURS)
                return elapsed / 1000 / 60 / 60;
            if (unit == TimeUnit.DAYS)
                return elapsed / 1000 / 60 / 60 / 24;
            // other units get the raw milliseconds
            return elapsed;
        }catch(Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Expects a System.currentTimeMillis value; a second start without a pause discards the
     * segment already running.
     */
    public void start(long startTime){
        this.startTime = startTime;
        this.running = true;
    }

    public long elapsedLong(){
        // The cast truncates toward zero, so 1.9 seconds gives 1.
        return (long)elapsed();
    }

    public void pause(){
        // Saves the running total, so a pause while already stopped keeps it unchanged.
        this.accumulatedMillis = elapsedMillis();
        this.running = false;
    }
}
