/*
 * Read-only holder for one club's settings. Gson fills the private fields straight from the reply
 * by field name, and the getters hand them out unchanged. There are no setters, so values arrive
 * only through parsing. Every flag stays text, so callers must test both textual forms themselves.
 */
package com.oblavel.data;

/**
 * One club row of GetClubDetails "Value", filled by Gson; the field names are the JSON keys.
 * The flags are "true"/"false" or "1"/"0" text.
 */
public class ClubDetails {

    private String Id;
    private String ClubCode;
    private String URL;
    private String isPaymentAvailable;
    private String isRoomavailable;
    private String isWebsiteAvailable;
    private String isAdvertisment;
    private String IsTheaterBooking;
    /**
     * The keys mix lower-case and capitalised starts, such as paymenturl beside IsTheaterBooking,
     * and must be kept exactly as they are.
     */
    private String paymenturl;
    private String ContactUs;
    private String DashBoard;
    private String IsCoachingClass;
    private String IsTeeTime;
    private String IsMenu;
    private String SocialMedia;
    private String IsCommitteMember;
    private String IsNotification;
    private String IsNewRoomType;
    private String IsLoginOtp;
    private String IsBackgroundImg;
    private String BackgroundImgUrl;

    public String getId() {
        return Id;
    }

    public String getClubCode() {
        return ClubCode;
    }

    public String getURL() {
        return URL;
    }

    public String getIsPaymentAvailable() {
        return isPaymentAvailable;
    }

    public String getIsRoomavailable() {
        return isRoomavailable;
    }

    public String getIsWebsiteAvailable() {
        return isWebsiteAvailable;
    }

    public String getIsAdvertisment() {
        return isAdvertisment;
    }

    public String getIsTheaterBooking() {
        return IsTheaterBooking;
    }

    public String getPaymenturl() {
        return paymenturl;
    }

    public String getContactUs() {
        return ContactUs;
    }

    public String getDashBoard() {
        return DashBoard;
    }

    public String getIsCoachingClass() {
        return IsCoachingClass;
    }

    public String getIsTeeTime() {
        return IsTeeTime;
    }

    public String getIsMenu() {
        return IsMenu;
    }

    public String getSocialMedia() {
        return SocialMedia;
    }

    public String getIsCommitteMember() {
        return IsCommitteMember;
    }

    public String getIsNotification() {
        return IsNotification;
    }

    public String getIsNewRoomType() {
        return IsNewRoomType;
    }

    public String getIsLoginOtp() {
        return IsLoginOtp;
    }

    public String getIsBackgroundImg() {
        return IsBackgroundImg;
    }

    public String getBackgroundImgUrl() {
        return BackgroundImgUrl;
    }
}
