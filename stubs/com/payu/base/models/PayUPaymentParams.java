// Stand-in for the PayU checkout SDK's PayUPaymentParams (not the real SDK): the payment fields
// set through its Builder.
package com.payu.base.models;

import java.util.HashMap;

public class PayUPaymentParams {

    private final HashMap<String, String> fields;

    private PayUPaymentParams(HashMap<String, String> fields) {
        this.fields = fields;
    }

    public String get(String name) {
        return fields.get(name);
    }

    public static class Builder {

        private final HashMap<String, String> fields = new HashMap<>();

        public Builder setAmount(String amount) {
            fields.put("amount", amount);
            return this;
        }

        public Builder setIsProduction(boolean isProduction) {
            fields.put("isProduction", String.valueOf(isProduction));
            return this;
        }

        public Builder setProductInfo(String productInfo) {
            fields.put("productInfo", productInfo);
            return this;
        }

        public Builder setKey(String key) {
            fields.put("key", key);
            return this;
        }

        public Builder setPhone(String phone) {
            fields.put("phone", phone);
            return this;
        }

        public Builder setTransactionId(String transactionId) {
            fields.put("txnid", transactionId);
            return this;
        }

        public Builder setFirstName(String firstName) {
            fields.put("firstName", firstName);
            return this;
        }

        public Builder setEmail(String email) {
            fields.put("email", email);
            return this;
        }

        public Builder setSurl(String surl) {
            fields.put("surl", surl);
            return this;
        }

        public Builder setFurl(String furl) {
            fields.put("furl", furl);
            return this;
        }

        public Builder setUserCredential(String userCredential) {
            fields.put("userCredential", userCredential);
            return this;
        }

        public PayUPaymentParams build() {
            return new PayUPaymentParams(new HashMap<>(fields));
        }
    }
}
