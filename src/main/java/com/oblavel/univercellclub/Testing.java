/*
 * Declares an empty Activity subclass with no behaviour of its own.
 */
package com.oblavel.univercellclub;

import android.app.Activity;

public class Testing extends Activity {
}
