package com.oblavel.dto;

/**
 * One row of GetMemberSubscription "Value.Table", filled by Gson.
 */
public class SubscriptionsDto {

    private String Name;
    private String Subscription;

    public String getName() {
        return Name;
    }

    public String getSubscription() {
        return Subscription;
    }
}
