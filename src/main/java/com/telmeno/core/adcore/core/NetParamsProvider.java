/*
 * A single call that returns the parameters as a JSON object.
 */
package com.telmeno.core.adcore.core;

import org.json.JSONObject;

/** Gives the ad core the app's network parameters for its requests. */
public interface NetParamsProvider {
    JSONObject getNetParams();
}
