/*
 * Holds eleven String properties for one player behind private fields, with getters and setters
 * and no logic. It has no Gson annotations and is not Serializable. Under Gson default naming, the
 * capitalised field names themselves, such as "MemberID" and "TrainerId", are the JSON keys.
 */
package com.oblavel.dto;

public class SportPlayerSend {
    private String AadharNumber;
    private String Accountno;
    private String EmailAddress;
    /**
     * IsDependant and IsGuest are text rather than booleans. Whatever string a caller sets is
     * carried unchanged, and an unset one stays null.
     */
    private String IsDependant;
    private String IsGuest;
    /**
     * MemberID uses a capital ID while TeamId, SeasonId and TrainerId use Id. Under default
     * mapping each field's spelling is its key, so changing either style changes the keys.
     */
    private String MemberID;
    private String MobileNumber;
    private String PlayerName;
    private String SeasonId;
    private String TeamId;
    private String TrainerId;

    public String getPlayerName() {
        return this.PlayerName;
    }

    public void setPlayerName(String playerName) {
        this.PlayerName = playerName;
    }

    public String getIsGuest() {
        return this.IsGuest;
    }

    public void setIsGuest(String isGuest) {
        this.IsGuest = isGuest;
    }

    public String getMobileNumber() {
        return this.MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.MobileNumber = mobileNumber;
    }

    public String getEmailAddress() {
        return this.EmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.EmailAddress = emailAddress;
    }

    public String getAadharNumber() {
        return this.AadharNumber;
    }

    public void setAadharNumber(String aadharNumber) {
        this.AadharNumber = aadharNumber;
    }

    public String getAccountno() {
        return this.Accountno;
    }

    public void setAccountno(String accountno) {
        this.Accountno = accountno;
    }

    public String getIsDependant() {
        return this.IsDependant;
    }

    public void setIsDependant(String isDependant) {
        this.IsDependant = isDependant;
    }

    public String getTeamId() {
        return this.TeamId;
    }

    public void setTeamId(String teamId) {
        this.TeamId = teamId;
    }

    public String getSeasonId() {
        return this.SeasonId;
    }

    public void setSeasonId(String seasonId) {
        this.SeasonId = seasonId;
    }

    public String getTrainerId() {
        return this.TrainerId;
    }

    public void setTrainerId(String trainerId) {
        this.TrainerId = trainerId;
    }

    public String getMemberID() {
        return this.MemberID;
    }

    public void setMemberID(String memberID) {
        this.MemberID = memberID;
    }
}
