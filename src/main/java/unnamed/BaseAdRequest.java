/*
 * Abstract request base that stores the request's tags, its JSON body and a timeout in
 * milliseconds, alongside the options passed up to AdRequestBase.
 */
package unnamed;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class BaseAdRequest extends AdRequestBase {
    protected final HashSet<String> tags;
    protected final JSONObject requestJson;
    protected final long timeoutMs;

    public BaseAdRequest(AdRequestBase.AdRequestOptions config, HashSet<String> tags, JSONObject requestJson, long timeoutMs) {
        super(config);
        // Tags are copied, so later changes to the caller's set do not affect this request, and a
        // null set throws NullPointerException.
        this.tags = new HashSet<String>(tags);
        this.requestJson = requestJson;
        this.timeoutMs = timeoutMs;
    }
}
