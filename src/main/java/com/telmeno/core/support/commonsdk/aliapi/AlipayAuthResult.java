/*
 * Parses a sign-in answer map once, in the constructor, into four read-only fields; fields absent
 * from the answer stay null.
 */
package com.telmeno.core.support.commonsdk.aliapi;

import java.util.Map;

/**
 * An Alipay sign-in's answer: its status, and the fields of its result text ("key=value&key=value"), values
 * taken out of their quotes when asked.
 */
public class AlipayAuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;
    private String userId;

    public AlipayAuthResult(Map<String, String> rawResult, boolean removeQuotes) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // A missing result leaves the three result fields null; rawResult itself must not be null.
        for (String pair : result == null ? new String[0] : result.split("&")) {
            // The limit of 2 keeps '=' inside values: "a=b=c" gives key "a" and value "b=c", and a
            // pair without '=' gives an empty value.
            String[] keyValue = pair.split("=", 2);
            String value = keyValue.length < 2 ? "" : keyValue[1];
            // Only a value quoted at both ends loses its quotes, so a quoted 200 becomes 200; a
            // lone quote character is left as it is.
            if (removeQuotes && value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // Unknown keys are ignored; a repeated key keeps its last value.
            if (keyValue[0].equals("result_code")) {
                resultCode = value;
            } else if (keyValue[0].equals("auth_code")) {
                authCode = value;
            } else if (keyValue[0].equals("user_id")) {
                userId = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUserId() {
        return userId;
    }
}
