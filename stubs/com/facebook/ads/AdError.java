package com.facebook.ads;

/**
 * Stand-in for Audience Network's ad error (ad services are not rebuilt here). The stand-in ads
 * know every placement id except those starting with "fail": loading one of those ends in
 * onError with the no-fill error (1001).
 */
public final class AdError {
    private final int errorCode;
    private final String errorMessage;

    private AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /** The error a load of this placement ends in, or null when the stand-in knows it. */
    static AdError forPlacement(String placementId) {
        if (placementId != null && !placementId.startsWith("fail")) return null;
        return new AdError(1001, "No fill");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
