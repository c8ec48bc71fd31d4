/*
 * Shows a dashboard screen whose order info panel opens OrderListKurlon. Each tap starts that
 * screen with a boolean "from" extra set to true in its bundle.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

public class DashboardKurlon extends Activity {

	LinearLayout orderinfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dashboard_kurlon);
		
		orderinfo = (LinearLayout) findViewById(R.id.orderinfo);
		orderinfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DashboardKurlon.this,OrderListKurlon.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("from", true);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

}
