/*
 * Holds a request's path, base URL and string parameters. Instances come from Builder or
 * AdParamsBuilder, since the constructor is protected, and appendPath derives new ones;
 * getLoadType returns the path.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数对象
 */
public class TrackParams {

    private String path;
    private String baseUrl;
    private Map<String, String> params;

    protected TrackParams() {
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getPath() {
        return path;
    }


    /**
     * Returns a new object whose path is this path followed by the argument, so "/ad" then "/load"
     * gives "/ad/load". The base URL is copied over and the same params map is shared, so a param
     * put into either object's map shows in both.
     */
    public TrackParams appendPath(String path) {
        TrackParams trackParams = new TrackParams();
        trackParams.path = this.path + path;
        trackParams.baseUrl = baseUrl;
        trackParams.params = params;
        return trackParams;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * The request's id (the game's code for an ad request), which the loaded ad keeps.
     */
    public String getLoadType() {
        return path;
    }

    public static class Builder {
        private String path;
        private String baseUrl;
        private Map<String, String> params;

        public Builder() {
            this.params = new HashMap<>();
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder addParam(String key, String value) {
            this.params.put(key, value);
            return this;
        }

        /**
         * Each call makes a new TrackParams, but all of them share the builder's params map, so
         * adding params after build changes objects already built.
         */
        public TrackParams build() {
            TrackParams trackParams = new TrackParams();
            trackParams.path = this.path;
            trackParams.baseUrl = this.baseUrl;
            trackParams.params = this.params;
            return trackParams;
        }
    }

    /**
     * Builds an ad request's params: its id first, then named values.
     */
    public static class AdParamsBuilder extends Builder {
        public AdParamsBuilder add(String id) {
            setPath(id);
            return this;
        }

        public AdParamsBuilder add(String key, String value) {
            addParam(key, value);
            return this;
        }
    }

}
