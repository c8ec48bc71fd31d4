/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.oblavel.univercellclub.Models;

public class EmployeeList {
}
