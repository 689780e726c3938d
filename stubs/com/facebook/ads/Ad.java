/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves. No ad service
 * is reached: only the members that CallBlockerActivity calls, answering locally.
 */
package com.facebook.ads;

public interface Ad {
}
