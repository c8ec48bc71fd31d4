/*
 * Declares a class with no fields, methods or explicit constructor.
 */
package com.oblavel.data;

public class EmptyDataHolder {
}
