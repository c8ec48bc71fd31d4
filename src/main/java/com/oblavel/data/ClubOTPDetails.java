package com.oblavel.data;

/**
 * The first row of getLoginOTP "Value", filled by Gson: Status is "success" when an OTP was
 * sent to MobileNo.
 */
public class ClubOTPDetails {

    private String Status;
    private String MobileNo;
    private String OTP;

    public String getStatus() {
        return Status;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public String getOTP() {
        return OTP;
    }
}
