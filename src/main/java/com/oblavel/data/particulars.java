package com.oblavel.data;

/**
 * A particulars line of a monthly statement. The statement screens create it but keep no
 * values in it.
 */
public class particulars {
}
