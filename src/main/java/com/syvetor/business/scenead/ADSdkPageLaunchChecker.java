package com.syvetor.business.scenead;

/**
 * The app's checker of ad-SDK page launches: handed to the ad config by its class (the core creates it) and to
 * ConfigManager once the user agreed to the data collection.
 */
public class ADSdkPageLaunchChecker {
}
