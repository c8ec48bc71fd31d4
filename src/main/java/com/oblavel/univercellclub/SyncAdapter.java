package com.oblavel.univercellclub;

import android.accounts.Account;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.oblavel.data.Paymentdata;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Posts a notification for each new or changed club event, then resends payments stored on the
 * device.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {
	ContentResolver mContentResolver;
	Context c;

	/**
	 * Set up the sync adapter
	 */
	public SyncAdapter(Context context, boolean autoInitialize) {
		super(context, autoInitialize);
		/*
		 * If your app uses a content resolver, get an instance of it from the
		 * incoming Context
		 */
		mContentResolver = context.getContentResolver();
		c = context;
	}

	/**
	 * Set up the sync adapter, also allowing parallel syncs
	 */
	public SyncAdapter(Context context, boolean autoInitialize,
			boolean allowParallelSyncs) {
		super(context, autoInitialize, allowParallelSyncs);
		/*
		 * If your app uses a content resolver, get an instance of it from the
		 * incoming Context
		 */
		mContentResolver = context.getContentResolver();
		c = context;
	}

	@Override
	public void onPerformSync(Account account, Bundle extras, String authority,
			ContentProviderClient provider, SyncResult syncResult) {

		StubProvider stp = new StubProvider();
		// DatabaseUser is an inner class, so it needs an outer StubProvider instance.
		StubProvider.DatabaseUser db = stp.new DatabaseUser(c);
		String mid = db.getCid();
		ArrayList<Paymentdata> payment = db.selectPaymentAll();

		RestAPI api = new RestAPI();
		try {
			// A non-numeric member id throws here. The catch below then skips all events, but
			// payments are still attempted.
			JSONObject json_data = api.GetEvent("" + Integer.parseInt(mid));
			JSONArray jArray = json_data.getJSONArray("Value");
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject json = jArray.getJSONObject(i);
				String res_id = json.getString("EventId");
				String Mtime = json.getString("Modifieddate");
				String EventName = json.getString("EventName");
				String lit = json.getString("EventDescription");

				json.getString("EventDate");
				String img = "http://media-host.example//Images/"
						+ json.getString("Attachments");

				int id = Integer.parseInt(res_id);
				String dbId = db.getEventid(id);
				String dbtime = db.getEvenTime(id);
				// An empty stored id becomes 0, so the event is handled as new unless its own id
				// is also 0.
				int d_id;
				if (dbId.equals(""))
					d_id = Integer.parseInt("0");
				else
					d_id = Integer.parseInt(dbId);

				// Known event: notify only when it was modified; new event: notify and store it
				if (id == d_id) {

					if (!dbtime.equals(Mtime)) {
						createNotification(c, EventName, lit, "Club Event", img,
								i + 1);
						db.updateEventTime(id, Mtime);
					}
				} else {
					createNotification(c, EventName, lit, "Club Event", img,
							i + 1);
					db.insetEvent(id, Mtime);
				}
			}
		} catch (Exception e) {
			Log.d("AsyncLogin", String.valueOf(e.getMessage()));
		}
		// Payments run in their own try, so a failed event fetch does not block them. An exception
		// stops the remaining payments for this sync.
		if (payment != null) {
			try {

				for (int j = 0; j < payment.size(); j++) {
					String PaymentID = payment.get(j).getPaymentID();
					String sAmount = payment.get(j).getAmount();
					String sAccno = payment.get(j).getAccno();
					String sCreateddate = payment.get(j).getCreateddate();
					String sDescription = payment.get(j).getDescription();
					String sIsflagged = payment.get(j).getIsflagged();
					String sPaymentstatus = payment.get(j).getPaymentstatus();
					String sCardtype = payment.get(j).getCardtype();
					String sResponse = payment.get(j).getResponse();
					String sClubname = payment.get(j).getClubname();
					String sMemberid = payment.get(j).getMemberid();
					String sErr = payment.get(j).getErr();

					// Each payment carries its own URL, which is written to the shared static
					// field before the call that follows; RestAPI reads it when it is built.
					MainUtility.MAINURL_payment = payment.get(j).getUrl();

					JSONObject object = new RestAPI().setPaymentdetails_background(
							PaymentID, sAmount, sAccno, sCreateddate,
							sDescription, sIsflagged, sPaymentstatus,
							sCardtype, sResponse, sClubname, sMemberid,
							"offline-" + sErr);

					// Success means the response's "Successful" is true. The local row is deleted
					// before the second post, so that post gets a single attempt.
					if (object.optBoolean("Successful", false)) {
						db.deletePayment(PaymentID);
						api.irca_setPaymentdetails(PaymentID,
								sAmount, sAccno, sCreateddate, sDescription,
								sIsflagged, sPaymentstatus, sCardtype,
								sResponse, sClubname, sMemberid, "offline-"
										+ sErr);
					}

				}
			} catch (Exception e) {
				Log.d("AsyncLogin", String.valueOf(e.getMessage()));
			}
		}

	}

	public void createNotification(Context context, String EventName,
			String lit, String Msg, String img, int messageNotificationId) {

		// Request code 0 and flags 0 give every event the same PendingIntent, and each one opens
		// MainActivity.
		PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent(
				context, MainActivity.class), 0);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context)
				.setSmallIcon(R.drawable.events_48px)
				.setContentTitle(EventName).setTicker(Msg)
				.setContentText(lit);

		builder.setContentIntent(intent);
		builder.setDefaults(0);
		builder.setAutoCancel(true);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Below API 16 the older getNotification call is used instead of build.
		if (Build.VERSION.SDK_INT < 16) {
			notificationManager.notify(messageNotificationId,
					builder.getNotification());
		} else {
			notificationManager.notify(messageNotificationId, builder.build());
		}
	}

}
