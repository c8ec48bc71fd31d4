// Stand-in for the Paytm payment SDK's PaytmPGService (not the real SDK). A payment gateway is a
// billing service, so this stand-in never takes a payment: every transaction is answered as
// failed (RESPCODE is never "01") and nothing can make it answer paid.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class PaytmPGService {

    private PaytmOrder order;

    private PaytmPGService() {
    }

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    /** Keeps the order; the second argument is accepted and not used. */
    public void initialize(PaytmOrder order, Object unused) {
        this.order = order;
    }

    /** Answers the order as failed, on the main thread after this call returns. */
    public void startPaymentTransaction(Context context, boolean unusedFlag1, boolean unusedFlag2,
                                        final PaytmPaymentTransactionCallback callback) {
        String orderId = order == null ? null : order.getRequestParams().get("ORDER_ID");
        String amount = order == null ? null : order.getRequestParams().get("TXN_AMOUNT");
        final Bundle response = new Bundle();
        response.putString("RESPCODE", "0");
        response.putString("RESPMSG", "Payment gateway not available in this build");
        response.putString("STATUS", "TXN_FAILURE");
        response.putString("ORDERID", orderId == null ? "" : orderId);
        response.putString("TXNAMOUNT", amount == null ? "" : amount);
        response.putString("TXNID", "");
        response.putString("PAYMENTMODE", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onTransactionResponse(response);
            }
        });
    }
}
