package com.vungle.warren.error;

/**
 * Stand-in for Vungle's error (ad services are not rebuilt here): a code and a message.
 */
public class VungleException extends Exception {
    private final int exceptionCode;

    public VungleException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
