/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.oblavel.univercellclub;

public class IncomingSms {
}
