package com.mb.adsdk;

/**
 * MbInspire's AdMob holder. The AdMob branch loads nothing yet, so it has no members.
 */
public class AdMobInspire {
}
