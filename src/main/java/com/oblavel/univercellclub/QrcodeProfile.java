/*
 * Shows the member's QR code. onCreateView inflates the layout and calls qrcode, which reads the
 * text stored under "qrcode_member" and passes it to a background task. That task encodes the text
 * into a 400×400 bitmap while a non-cancelable progress dialog is shown. onPostExecute then shows
 * the bitmap or, if none was produced, a short toast.
 */
package com.oblavel.univercellclub;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QrcodeProfile extends Fragment {
	
	Context context;
	ImageView qrcode = null;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Set here because onCreate runs before onCreateView, which calls qrcode and needs context
		// for the preferences.
		context = getActivity();
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_qrcode,container, false);
		qrcode = (ImageView)rootView.findViewById(R.id.qrcode);

		qrcode();
		return rootView; 
	}
	
	public void qrcode() {
		SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		// An empty string when nothing is stored; encoding empty text fails in the task and ends
		// in the toast.
		String qrcodeText = pref.getString("qrcode_member", "");
		try {
			getQrCode loadQrCode = new getQrCode(qrcode);
			loadQrCode.execute(qrcodeText);
		 
		} catch (Throwable e) {
			e.printStackTrace();
			Log.v("TAG", e.toString());
		}
	}
	
	public static Bitmap encodeToQrCode(String barcodeText, int qrCodeheight, int qrCodeWidth) {
		
		QRCodeWriter writer = new QRCodeWriter();
		BitMatrix bitMatrix = null;
		try {
			// The matrix is always 100×100 whatever size is asked for, and the loops below read
			// height×width cells from it, so both sizes must be 100 or less.
			bitMatrix = writer.encode(barcodeText, BarcodeFormat.QR_CODE, 100, 100);
		    } 
		catch (WriterException e) {
			e.printStackTrace();
		}
		        Bitmap bmp = Bitmap.createBitmap(qrCodeheight, qrCodeWidth, Bitmap.Config.RGB_565);
		        for (int x = 0; x < qrCodeheight; x++) {
		            for (int y = 0; y < qrCodeWidth; y++) {
		                bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
		            }
		        }
		return bmp;
	}
	
	private class getQrCode extends AsyncTask<String, Void, Bitmap> {

		ImageView bmImage;ProgressDialog pd;
		public static final int WIDTH = 400;

		public getQrCode(ImageView bmImage) {
			this.bmImage = bmImage;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(getActivity());
			pd.setMessage("Loading...");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			// Set after show, so the back button cannot close the dialog while encoding runs.
			pd.setCancelable(false);
		}

		protected Bitmap doInBackground(String... texts) {
			String qrText = texts[0];
			Bitmap bitmap = null;
			BitMatrix result;
			try {
				try {
					// DATA_MATRIX.QR_CODE reaches the enum constant through another constant, so
					// the format is QR_CODE. Invalid input such as empty text throws
					// IllegalArgumentException, and the task returns null.
					result = new MultiFormatWriter().encode(qrText,
					BarcodeFormat.DATA_MATRIX.QR_CODE, WIDTH, WIDTH, null);
				} catch (IllegalArgumentException iae) {
					return bitmap;
				}

				int w = result.getWidth();
				int h = result.getHeight();
				int[] pixels = new int[w * h];
				
				for (int y = 0; y < h; y++) {
					// Pixels are stored row by row: cell (x, y) goes to index y*w + x, e.g. x 5, y
					// 2 in a 400-wide matrix gives 805.
					int offset = y * w;
					for (int x = 0; x < w; x++) {
						pixels[offset + x] = result.get(x, y) ? getResources().getColor(R.color.black) 
								: getResources().getColor(R.color.white);
					}
				}
				bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
				// The stride passed is WIDTH, which matches w when the matrix comes back exactly
				// 400 wide.
				bitmap.setPixels(pixels, 0, WIDTH, 0, 0, w, h);
			} catch (WriterException e) {
				e.printStackTrace();
			}
			return bitmap;
		}

		protected void onPostExecute(Bitmap bitmap) {
			try {
				// The dialog is dismissed on both outcomes, and anything thrown here is printed
				// rather than rethrown.
				pd.dismiss();
				if (bitmap != null) {
					bmImage.setImageBitmap(bitmap);
				} else 
				{
					Toast.makeText(context, "Not able to load QRCode", Toast.LENGTH_SHORT).show();
				}
			}
			catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
}
