// Stand-in for the PayU checkout SDK's PayUCheckoutPro (not the real SDK). A payment gateway is a
// billing service, so this stand-in never takes a payment: every checkout is answered with
// onError and nothing can make it answer paid.
package com.payu.checkoutpro;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PayUPaymentParams;
import com.payu.ui.model.listeners.PayUCheckoutProListener;

public class PayUCheckoutPro {

    /** Answers the payment as not made, on the main thread after this call returns. */
    public static void open(Activity activity, PayUPaymentParams params, final PayUCheckoutProListener listener) {
        final ErrorResponse error = new ErrorResponse("PayU checkout is not available in this build; transaction "
                + params.get("txnid") + " of " + params.get("amount") + " was not paid");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}
