package com.oblavel.univercellclub.Utility;

/**
 * Helpers for building the parameters posted to the payment gateway.
 */
public class ServiceUtility {

    /**
     * The value itself, or "" for null.
     */
    public static Object chkNull(Object pData) {
        return (pData == null) ? "" : pData;
    }

    /**
     * "key=value&", or "" when the value is null.
     */
    public static String addToPostParams(String paramKey, String paramValue) {
        if (paramValue != null) {
            return paramKey + "=" + paramValue + "&";
        }
        return "";
    }
}
