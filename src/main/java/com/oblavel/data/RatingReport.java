/*
 * Pairs a public ratingfor string with a public int rate, which starts at 0.
 */
package com.oblavel.data;

public class RatingReport {
	public String ratingfor;
	public int rate;
	public String getRatingfor() {
		return ratingfor;
	}
	public void setRatingfor(String ratingfor) {
		this.ratingfor = ratingfor;
	}
	public int getRate() {
		return rate;
	}
	public void setRate(int rate) {
		this.rate = rate;
	}
	
}
