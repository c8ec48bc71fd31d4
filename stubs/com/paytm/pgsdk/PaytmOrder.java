// Stand-in for the Paytm payment SDK's PaytmOrder (not the real SDK): holds the order parameters.
package com.paytm.pgsdk;

import java.util.HashMap;

public class PaytmOrder {

    private final HashMap<String, String> requestParams;

    public PaytmOrder(HashMap<String, String> requestParams) {
        this.requestParams = requestParams;
    }

    public HashMap<String, String> getRequestParams() {
        return requestParams;
    }
}
