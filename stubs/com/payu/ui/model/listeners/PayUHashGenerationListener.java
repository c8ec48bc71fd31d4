// Stand-in for the PayU checkout SDK's hash listener (not the real SDK).
package com.payu.ui.model.listeners;

import java.util.HashMap;

public interface PayUHashGenerationListener {

    void onHashGenerated(HashMap<String, String> map);
}
