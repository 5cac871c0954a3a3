package com.iab.omid.library.adcolony.adsession;

/**
 * Stand-in for the purpose of a friendly obstruction in the Open Measurement SDK copy that AdColony
 * ships (ad measurement is not rebuilt here). The code names the type only.
 */
public enum FriendlyObstructionPurpose {}
