package com.ironsource.mediationsdk.logger;

/**
 * Stand-in for ironSource's error (ad services are not rebuilt here): a code and a message, read
 * by the code through toString().
 */
public class IronSourceError {
    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "errorCode:" + errorCode + ", errorMessage:" + errorMessage;
    }
}
