package com.mb.adsdk;

/**
 * MbInsert's AdMob holder. The AdMob branch loads nothing yet, so it has no members.
 */
public class AdMobInsert {
}
