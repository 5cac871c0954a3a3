package com.calrero.sun.explosion.bean;

/**
 * Install state of a cross-promotion game on this device.
 */
public enum ExpState {
    INSTALLED,
    UNINSTALL
}
