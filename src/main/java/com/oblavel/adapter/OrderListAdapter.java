/*
 * Shows a list of orders in a RecyclerView and lets the user open an order or change its delivery
 * time. Each row shows the store name, delivery time, OT number and member details. The member
 * block and clock icon appear only when the adapter's key is 1. Tapping a row puts the chosen
 * BillDetails in the DataSource singleton and starts OrderItemDetailsActivity. Tapping the clock
 * opens a dialog whose time picker fills a text field, and confirming it runs CallPOSApi, which
 * sends the store ID, bill ID, new time and OT number to the server off the main thread and, on
 * success, updates the row's date text and finishes the host activity.
 */
package com.oblavel.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.activity.menu.OrderItemDetailsActivity;
import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.dto.BillDetails;
import com.oblavel.dto.DataSource;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.MultiSelectDialogViewHolder> {
    private List<BillDetails> itemCartDtoList;
    private Activity mContext;
    /**
     * Display mode: only the value 1 shows the member details and the edit-time icon; any other
     * value hides both.
     */
    private Integer key;
    private OnRecyclerViewItemClickListener<MultiSelectDialogViewHolder, BillDetails> onRecyclerViewItemClickListener;

    public OrderListAdapter(List<BillDetails> itemCartDtoList, Activity mContext, Integer key) {
        this.itemCartDtoList = itemCartDtoList;
        this.mContext = mContext;
        this.key = key;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener<MultiSelectDialogViewHolder, BillDetails> onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @NonNull
    @Override
    public MultiSelectDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row view to its parent
        // itself.
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_order_details_item, parent, false);
        return new MultiSelectDialogViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull MultiSelectDialogViewHolder holder, int position) {

        // Any exception while binding is printed and swallowed, so a failing item leaves its row
        // partly filled instead of stopping the list.
        try {
            holder.posTextView.setText(itemCartDtoList.get(position).getStoreName());
            holder.dateTextView.setText(itemCartDtoList.get(position).getDeliveryTime());
            holder.otTextView.setText(itemCartDtoList.get(position).getOTNo());
            holder.nameTextView.setText(itemCartDtoList.get(position).getMemberName());
            holder.idTextView.setText(itemCartDtoList.get(position).getAccountNumber());

            if (key == 1) {
                holder.memberLinearLayout.setVisibility(View.VISIBLE);
                holder.timeImageView.setVisibility(View.VISIBLE);
            } else {
                holder.memberLinearLayout.setVisibility(View.GONE);
                holder.timeImageView.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return itemCartDtoList.size();
    }

    /**
     * Ids are just positions, so an id belongs to a slot in the list, not to a particular bill.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Returning the position makes every row its own view type, so a recycled holder is only
     * rebound to the position it was created for.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    /**
     * Caches the row's views and handles clicks on both the whole row and the clock icon; the icon
     * has its own listener and takes the tap, so tapping it does not also open the details screen.
     */
    public class MultiSelectDialogViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        private TextView posTextView, dateTextView, otTextView, idTextView, nameTextView;
        ImageView timeImageView;
        LinearLayout memberLinearLayout;

        MultiSelectDialogViewHolder(@NonNull View itemView) {
            super(itemView);
            posTextView = itemView.findViewById(R.id.text_viewPos);
            dateTextView = itemView.findViewById(R.id.text_viewDate);
            otTextView = itemView.findViewById(R.id.text_viewOT);
            idTextView = itemView.findViewById(R.id.text_viewMemberId);
            nameTextView = itemView.findViewById(R.id.text_viewMemberName);
            timeImageView = itemView.findViewById(R.id.image_viewTime);
            memberLinearLayout = itemView.findViewById(R.id.linear_layoutMember);

            timeImageView.setOnClickListener(this);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                // The view id decides the action: the clock icon edits the time, and any other
                // click comes from the row itself.
                if (view.getId() == R.id.image_viewTime) {
                    // getAdapterPosition gives -1 when the row is no longer bound; get(-1) then
                    // throws and the catch below only prints it.
                    updateTime(itemCartDtoList.get(getAdapterPosition()));
                } else {
                    // The bill is handed over through the shared DataSource singleton rather than
                    // as an Intent extra, so it is set before the activity is started.
                    DataSource.getInstance().billDetails = itemCartDtoList.get(getAdapterPosition());
                    mContext.startActivity(new Intent(mContext, OrderItemDetailsActivity.class));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds and shows the edit-time dialog for one bill; the field starts with the bill's
         * current delivery time, and the server is called only after OK is pressed with a
         * non-empty value.
         */
        public void updateTime(final BillDetails billDetails) {
            try {
                final Dialog dialog = new Dialog(mContext);
                Window window = dialog.getWindow();
                // requestWindowFeature has to run before setContentView, because Android throws
                // once content has been added.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_update_time);
                // Makes the dialog span the screen width and wrap its height; requireNonNull
                // throws at once if the dialog has no window.
                Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                final Button btnOK = dialog.findViewById(R.id.buttonOK);
                final EditText qtyEditText = dialog.findViewById(R.id.edit_textTime);

                qtyEditText.setText(billDetails.getDeliveryTime());

                dialog.show();
                qtyEditText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picker opens at the device's current time, not at the time already
                        // in the field.
                        Calendar calendar = Calendar.getInstance();
                        int mHour = calendar.get(Calendar.HOUR_OF_DAY);
                        int mMinute = calendar.get(Calendar.MINUTE);

                        TimePickerDialog timePickerDialog = new TimePickerDialog(mContext,
                                new TimePickerDialog.OnTimeSetListener() {

                                    @Override
                                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                                        // Zero-pads both parts to two digits: hour 9 and minute 5
                                        // become "09:05", while 14 and 30 stay "14:30".
                                        String h = "", m = "";
                                        if (hour < 10)
                                            h = "0" + hour;
                                        else
                                            h = hour + "";

                                        if (minute < 10)
                                            m = "0" + minute;
                                        else
                                            m = minute + "";

                                        // Only the dialog field changes here; the row text changes
                                        // once the server accepts the new time.
                                        qtyEditText.setText(h + ":" + m);
                                    }
                                }, mHour, mMinute, true);
                        timePickerDialog.setTitle("Select Delivery Date");
                        timePickerDialog.show();
                    }
                });

                btnOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Whitespace-only text counts as empty; the dialog stays open and only a
                        // toast is shown.
                        if (qtyEditText.getText().toString().trim().isEmpty()) {
                            Toast.makeText(mContext, "Please select delivery time", Toast.LENGTH_SHORT).show();
                        } else {
                            // The dialog is dismissed before the request starts, so the progress
                            // dialog from onPreExecute is the only one left on screen.
                            dialog.dismiss();
                            OrderListAdapter.MultiSelectDialogViewHolder.CallPOSApi loadPendingOrders = new MultiSelectDialogViewHolder.CallPOSApi();
                            // The argument order must match doInBackground: strings[0] is the
                            // store ID, [1] the bill ID, [2] the trimmed new time and [3] the OT
                            // number.
                            loadPendingOrders.execute(billDetails.getStoreId(), billDetails.getBillID(), qtyEditText.getText().toString().trim(), billDetails.getOTNo());
                        }
                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs the delivery-time update in three steps. onPreExecute shows a blocking spinner,
         * doInBackground calls the server and returns a status code, and onPostExecute, back on
         * the main thread, shows the outcome and dismisses the spinner in every branch. The fields
         * carry state from the background step to onPostExecute.
         */
        public class CallPOSApi extends AsyncTask<String, Void, String> {
            RestAPI api = new RestAPI();
            ProgressDialog pd;
            JSONObject getResult = null;
            /**
             * Status codes are "success", "internet" when there is no connection, "server" when an
             * exception is thrown, the raw response when it lacks "true", and empty when the
             * server answered without a success Value.
             */
            String status = "";
            String result = "";
            String error = "";
            String deliveryTime = "";

            @Override
            protected String doInBackground(String... strings) {
                // Kept so that onPostExecute can write the accepted time into the row.
                deliveryTime = strings[2];
                try {
                    ConnectionDetector cd = new ConnectionDetector(mContext);
                    boolean isInternetPresent = cd.isConnectingToInternet();
                    if (isInternetPresent) {
                        getResult = api.UpdateOTDeliverTime(strings[0], strings[1], strings[2], strings[3]);
                        result = getResult + "";
                        // This is a plain substring test on the whole JSON text; any response
                        // containing true anywhere goes on to the Value check.
                        if (result.contains("true")) {
                            try {
                                // Value is compared ignoring case, so "Success" counts; a missing
                                // Value defaults to empty and leaves the status empty.
                                if (getResult.optString("Value", "").toLowerCase().equals("success")) {
                                    status = "success";
                                    error = "" + result;
                                } else {
                                    error = "" + result;
                                }
                            } catch (Throwable e) {
                                e.getMessage();
                                status = "" + e.getMessage();
                            }
                        } else {
                            // A null response becomes the string "null", which lacks "true" and so
                            // becomes the status shown by the default branch.
                            status = result;
                        }
                    } else {
                        status = "internet";
                    }
                } catch (Exception e) {
                    // Any exception, including one from the connectivity check, lands here, and
                    // its message is kept for the toast.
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
                // The spinner cannot be cancelled, so the back key cannot close it; only
                // onPostExecute dismisses it.
                pd.setCancelable(false);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The parameter result is the status from doInBackground and hides the field of
                // the same name, so the raw server text is reached through CallPOSApi.this.result.
                // An empty status, such as a reply containing true with Value "failed", shows that
                // raw text.
                if (!result.equals("")) {
                    switch (status) {
                        case "success":
                            Toast.makeText(mContext, "Submitted Successfully", Toast.LENGTH_SHORT).show();
                            // The row text changes only here, after the server accepted the time;
                            // the host activity is finished right after.
                            dateTextView.setText(deliveryTime);
                            pd.dismiss();
                            mContext.finish();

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
                            Toast.makeText(mContext, "Error: " + MultiSelectDialogViewHolder.CallPOSApi.this.result, Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                            break;
                    }
                } else {
                    Toast.makeText(mContext, "Error: " + MultiSelectDialogViewHolder.CallPOSApi.this.result, Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                }
            }
        }
    }
}
