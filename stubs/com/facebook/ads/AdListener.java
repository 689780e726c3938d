/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves. No ad service
 * is reached: only the members that CallBlockerActivity calls, answering locally.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
