/*
 * Plain holder for one club member record: member and account ids, club id, name and code, mobile
 * number, member name and two URLs. Every field is public and also has a getter and setter, so
 * both paths read and write the same value.
 */
package com.oblavel.data;

public class Clubmemberdata
{
  public String MemberId,Accno,ClubId,MobileNo,ClubName,ClubCode,MemberName,URL,ImageURL;
  
  /**
   * Every field starts as null, so callers must handle missing values until the setters or the
   * full constructor fill them.
   */
  public Clubmemberdata()
  {
	MemberId=null;
	Accno=null;
	ClubId=null;
	MobileNo=null;
	ClubName=null;
	ClubCode=null;
	MemberName=null;
	URL=null;
	ImageURL=null;
	  
  }
  /**
   * The nine arguments follow the field order exactly. Passing them in the wrong order gives no
   * error, because all of them are strings.
   */
  public Clubmemberdata(String MemberId,String Accno,String ClubId,String MobileNo,String ClubName,String ClubCode,String MemberName,String URL,String ImageURL)
  {
	this.MemberId=MemberId;
	this.Accno=Accno;
	this.ClubId=ClubId;
	this.MobileNo=MobileNo;
	this.ClubName=ClubName;
	this.ClubCode=ClubCode;
	this.MemberName=MemberName;
	this.URL=URL;
	this.ImageURL=ImageURL;
  }
  
  
	public String getMemberId() {
		return MemberId;
	}
	public void setMemberId(String memberId) {
		MemberId = memberId;
	}
	public String getAccno() {
		return Accno;
	}
	
	public void setAccno(String accno) {
		Accno = accno;
	}
	public String getClubId() {
		return ClubId;
	}
	public void setClubId(String clubId) {
		ClubId = clubId;
	}
	public String getMobileNo() {
		return MobileNo;
	}
	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}
	public String getClubName() {
		return ClubName;
	}
	public void setClubName(String clubName) {
		ClubName = clubName;
	}
	public String getClubCode() {
		return ClubCode;
	}
	public void setClubCode(String clubCode) {
		ClubCode = clubCode;
	}
	public String getMemberName() {
		return MemberName;
	}
	public void setMemberName(String memberName) {
		MemberName = memberName;
	}

	/**
	 * Returns the stored text unchanged. No URL format is checked anywhere in this class.
	 */
	public String getURL() {
		return URL;
	}
	public void setURL(String uRL) {
		URL = uRL;
	}
	public String getImageURL() {
		return ImageURL;
	}
	public void setImageURL(String imageURL) {
		ImageURL = imageURL;
	}
	
	
}
