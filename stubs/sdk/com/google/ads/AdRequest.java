package com.google.ads;

/**
 * Stand-in for the AdMob SDK's ad request; a plain request carries nothing.
 */
public class AdRequest {
}
