/*
 * Holds only an empty main method, so running it does nothing.
 */
package com.oblavel.univercellclub;

public class Snippet {

	public static void main(String[] args) {
	}
}
