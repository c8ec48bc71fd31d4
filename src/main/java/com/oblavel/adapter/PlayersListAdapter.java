/*
 * Lists the players of a booking and, in edit mode, lets the user remove one after confirming.
 * Each row shows name, mobile number, email and Aadhaar number. Only the delete icon reacts to
 * taps, and it is shown only when isEdit is true. Confirming the alert starts CallApi, which wraps
 * the member's details in a GuestDto and sends it with the player ID, the booking ID and the
 * action "delete" to the server on a background thread. When the reply carries a non-empty Value
 * the host activity is finished; the list itself is not edited here.
 */
package com.oblavel.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.dto.GuestDto;
import com.oblavel.dto.MemberDto;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PlayersListAdapter extends RecyclerView.Adapter<PlayersListAdapter.MultiSelectDialogViewHolder> {
    /**
     * Public and held by reference, so callers share the same list the rows are bound from.
     */
    public List<MemberDto> dataSet;
    private Activity mContext;
    private boolean isEdit;

    public PlayersListAdapter(List<MemberDto> dataSet, Activity mContext, boolean isEdit) {
        this.dataSet = dataSet;
        this.mContext = mContext;
        this.isEdit = isEdit;
    }

    @NonNull
    @Override
    public MultiSelectDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_member_item, parent, false);
        return new MultiSelectDialogViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull MultiSelectDialogViewHolder holder, int position) {

        try {
            holder.nameTextView.setText(dataSet.get(position).getPlayerName());
            holder.numberTextView.setText(dataSet.get(position).getMobileNumber());
            holder.emailTextView.setText(dataSet.get(position).getEmailAddress());
            holder.adhaarTextView.setText(dataSet.get(position).getAadharNumber());

            // The linear layout is hidden in both modes; only the delete icon's visibility depends
            // on isEdit.
            if (isEdit) {
                holder.deleteImageView.setVisibility(View.VISIBLE);
                holder.linearLayout.setVisibility(View.GONE);
            } else {
                holder.deleteImageView.setVisibility(View.GONE);
                holder.linearLayout.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Only the delete icon is given the listener, so tapping elsewhere on a row does nothing.
     */
    class MultiSelectDialogViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        private TextView nameTextView, numberTextView, adhaarTextView, emailTextView;
        ImageView deleteImageView;
        LinearLayout linearLayout;

        MultiSelectDialogViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.text_viewName);
            numberTextView = itemView.findViewById(R.id.text_viewNumber);
            adhaarTextView = itemView.findViewById(R.id.text_viewAdhaar);
            emailTextView = itemView.findViewById(R.id.text_viewEmail);
            deleteImageView = itemView.findViewById(R.id.image_viewDelete);
            linearLayout = itemView.findViewById(R.id.linearLayout);

            deleteImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            try {
                // getAdapterPosition gives -1 if the row has been unbound; the exception from get
                // is then printed and ignored.
                alert(dataSet.get(getAdapterPosition()));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks for confirmation before any server call; the member is captured so the Yes handler can
     * pass it to CallApi.
     */
    private void alert(final MemberDto memberDto) {
        new AlertDialog.Builder(mContext)
                .setTitle("Remove")
                .setMessage("Do you want to Remove this Player?")

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // A new task is made for each request, since an AsyncTask instance can be
                        // executed only once.
                        CallApi callApi = new CallApi();
                        callApi.execute(memberDto);
                    }
                })

                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing No only closes the dialog, and no request is made.
                        dialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Ids are just positions, so an id belongs to a slot in the list, not to a player.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Every position is its own view type, so a holder is only rebound to the row it was created
     * for.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    /**
     * Removes one player on the server. onPreExecute blocks the screen with a spinner,
     * doInBackground returns a status code, and onPostExecute shows the outcome and closes the
     * spinner.
     */
    public class CallApi extends AsyncTask<MemberDto, Void, String> {
        RestAPI api = new RestAPI();
        JSONObject getResult = null;
        String status = "";
        String result = "";
        String result_id = "";
        String error = "";
        boolean isInternetPresent;
        ProgressDialog pd;
        MemberDto memberDto;
        ConnectionDetector cd;
        List<MemberDto> itemsList = new ArrayList<>();
        /**
         * The list sent to the server, holding the one GuestDto built during this execution.
         */
        public ArrayList<Object> playersList = new ArrayList<>();

        @Override
        protected String doInBackground(MemberDto... items) {
            try {
                cd = new ConnectionDetector(mContext);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    // Only the first argument is read; alert always passes exactly one member.
                    memberDto = items[0];
                    // Copies the member's name, mobile number, email, Aadhaar number and guest
                    // flag into the GuestDto that goes into the list sent to the server.
                    GuestDto guestDto = new GuestDto();
                    guestDto.setAadharNumber(memberDto.getAadharNumber());
                    guestDto.setMobileNumber(memberDto.getMobileNumber());
                    guestDto.setPlayerName(memberDto.getPlayerName());
                    guestDto.setEmailAddress(memberDto.getEmailAddress());
                    guestDto.setIsGuest(memberDto.getIsGuest());
                    playersList.add(guestDto);
                    getResult = api.AddplayersCoachingclass(memberDto.getPlayerID(), playersList, "delete", memberDto.getBookingID());
                    result = getResult + "";
                    // This is a substring test on the JSON text. getString then throws if Value is
                    // absent, and the exception message becomes the status, which falls to the
                    // default branch.
                    if (result.contains("true")) {
                        try {
                            result_id = getResult.getString("Value");
                            status = "success";
                        } catch (Throwable e) {
                            e.getMessage();
                            status = "" + e.getMessage();
                        }
                    } else {
                        // Without "true" the raw response itself becomes the status; a null
                        // response gives "null".
                        status = result;
                    }
                } else {
                    status = "internet";
                }
            } catch (Exception e) {
                // Any exception, including one from the connectivity check, ends here with its
                // message kept for the toast.
                status = "server";
                error = e.getMessage();
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(mContext);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // The spinner cannot be cancelled; each branch of onPostExecute dismisses it.
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Here result is the status; the raw server text is the field, reached through
            // CallApi.this.result.
            if (!result.equals("")) {
                switch (status) {
                    case "success":
                        pd.dismiss();

                        // Success also needs a non-empty Value: an empty Value shows the raw
                        // response as a failure and keeps the screen open.
                        if (!result_id.isEmpty()) {
                            Toast.makeText(mContext, "Removed Successfully", Toast.LENGTH_SHORT).show();
                            mContext.finish();
                        } else {
                            Toast.makeText(mContext, "failed:" + CallApi.this.result, Toast.LENGTH_SHORT).show();
                        }

                        break;
                    case "internet":
                        Toast.makeText(mContext, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(mContext, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(mContext, "Error: " + CallApi.this.result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(mContext, "Error: " + CallApi.this.result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }
}
