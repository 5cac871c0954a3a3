package unnamed;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Base class for ad requests holding keywords, extras and a weight.
 *
 */
public abstract class KeywordAdRequest extends AdRequestBase {
  protected final HashSet<String> keywords;
  protected final JSONObject extras;

  protected final double weight;

  public KeywordAdRequest(AdRequestBase.AdRequestOptions options, HashSet<String> keywords, JSONObject extras,double weight) {
    super(options);
    // Copies the keywords so later changes to the caller's set do not reach this request; extras
    // stay shared.
    this.keywords = new HashSet<>(keywords);
    this.extras = extras;
    this.weight = weight;
  }

}
