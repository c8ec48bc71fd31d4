/*
 * Holds member profile fields as public strings, with the account number kept private.
 */
package com.oblavel.univercellclub;

public class MemberProfile {

	public String MobileNo, ConfirmationDate, MemberType, membername,DateOfBirth,ResiAddress,CityO, CityR, MemberID,PinCodeO,PinCodeR,email;
	public String Photo;
	 private String AccountNumber;

	public String getPhoto() {
		return Photo;
	}

	public void setPhoto(String photo) {
		
	}

}
