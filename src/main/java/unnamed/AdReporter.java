/*
 * Each static factory fixes the event name and fills only the fields it takes; a report holds
 * nothing beyond its fields and is written only when send runs.
 */
package unnamed;

import com.calrero.ads.AdLog;
import com.calrero.ads.Style;

/**
 * A loader's request reports (request, load, failure, timeout, show, click, reward, close, paid),
 * each with the time it measured; send() writes it to the ad log.
 */
public final class AdReporter {
    private final String event;
    private final AdLoadConfig request;
    private final Style style;
    private final String unitId;
    private final long millis;
    private final String reason;

    /**
     * Private, so reports are made only through the factories below.
     */
    private AdReporter(String event, AdLoadConfig request, Style style, String unitId, long millis, String reason) {
        this.event = event;
        this.request = request;
        this.style = style;
        this.unitId = unitId;
        this.millis = millis;
        this.reason = reason;
    }

    static AdReporter adRequest(AdLoadConfig request, Style style, String unitId) {
        // The request report has no measured time, so it logs 0ms.
        return new AdReporter("request", request, style, unitId, 0, null);
    }

    static AdReporter requested(AdLoadConfig request, Style style, String unitId, Object extra, long millis) {
        // Produces the "loaded" event.
        return new AdReporter("loaded", request, style, unitId, millis, null);
    }

    static AdReporter failed(AdLoadConfig request, Style style, String unitId, Object extra, long millis, String reason) {
        return new AdReporter("failed", request, style, unitId, millis, reason);
    }

    static AdReporter timeout(AdLoadConfig request, String unitId, Style style, long millis) {
        // Argument order differs from the other factories: the unit id comes before the style.
        return new AdReporter("timeout", request, style, unitId, millis, null);
    }

    static AdReporter shown(AdLoadConfig request, Style style, String unitId, Object extra, long millis) {
        return new AdReporter("shown", request, style, unitId, millis, null);
    }

    static AdReporter clicked(AdLoadConfig request, Style style, String unitId, Object extra, long millis) {
        return new AdReporter("clicked", request, style, unitId, millis, null);
    }

    static AdReporter rewarded(AdLoadConfig request, Style style, String unitId, long millis) {
        return new AdReporter("rewarded", request, style, unitId, millis, null);
    }

    static AdReporter closed(AdLoadConfig request, Style style, String unitId, Object extra, long millis) {
        return new AdReporter("closed", request, style, unitId, millis, null);
    }

    static AdReporter paid(AdLoadConfig request, Style style, String unitId, Object extra, long millis) {
        return new AdReporter("paid", request, style, unitId, millis, null);
    }

    void send() {
        // A null request logs 0 for both pId and mid, and pId carries the request's cache time. A
        // reason, when present, follows after one space: a failed report of 350 ms with reason
        // nofill ends in "350ms nofill".
        AdLog.i("AdsAPI", "report ", event, " pId:", request == null ? 0 : request.getCacheTime(), " mid:",
                request == null ? 0 : request.getModuleId(), " ", style, " ", unitId, " ", millis, "ms",
                reason == null ? "" : " " + reason);
    }
}
