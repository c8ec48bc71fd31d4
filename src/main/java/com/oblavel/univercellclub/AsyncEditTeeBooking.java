/*
 * Deletes a tee booking on a worker thread by calling AddplayersTeetime with the "delete" action
 * and an empty list, then shows a toast on the main thread. deleteFailed, written in
 * doInBackground and read in onPostExecute, chooses the message.
 */
package com.oblavel.univercellclub;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.oblavel.data.GolfbookDetails;

import java.util.ArrayList;

public class AsyncEditTeeBooking extends AsyncTask<String,Void,Void> {

    Context maincontext;
    GolfbookDetails maingolfbookDetails;
    /**
     * Stays false unless the REST call throws; AsyncTask makes writes in doInBackground visible to
     * onPostExecute.
     */
    private boolean deleteFailed;
    public AsyncEditTeeBooking( Context maincontext,GolfbookDetails maingolfbookDetails) {
        this.maincontext=maincontext;
        this.maingolfbookDetails=maingolfbookDetails;
    }
    @Override
    protected Void doInBackground(String... params) {
        RestAPI restAPI=new RestAPI();
        // Empty list sent as the players argument for the delete request.
        ArrayList<Object> other = new ArrayList<Object>();
        try {

            restAPI.AddplayersTeetime(maingolfbookDetails.getPlayerID(), other, "delete", maingolfbookDetails.getBookingID());


        } catch (Exception e) {
            e.printStackTrace();
            deleteFailed = true;
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // maincontext must still be valid for showing a toast when the task finishes.
        Toast.makeText(maincontext,deleteFailed ? "Delete failed" : "Deleted",Toast.LENGTH_LONG).show();
    }
}
