/*
 * Lets the user pick a single image from the device's MediaStore and passes its file path back
 * through static fields before finishing. onCreate requests the storage permissions only when
 * neither is granted; otherwise it loads images at once, and it loads them again after each
 * granted permission result. getAllImagesFromGallery fills galleryImageList from the DATA column,
 * reverses it and shows it in a three-column grid. Item clicks keep exactly one entry selected in
 * galleryImage, which the done button reads.
 */
package com.oblavel.activity.admin;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.activity.TeeTimeScoreCardActivity;
import com.oblavel.adapter.GalleryImageAdapter;
import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.dto.GalleryImage;
import com.oblavel.univercellclub.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class GalleryImageActivity extends AppCompatActivity {
	RecyclerView recyclerView;
	ImageView backImageView;
	TextView doneTextView;

	/**
	 * Holds the single selected entry, or null before any click; it is read by the done button and
	 * by the click listener.
	 */
	GalleryImage galleryImage;

	List<GalleryImage> galleryImageList = new ArrayList<>();
	/**
	 * The request code that onRequestPermissionsResult matches against.
	 */
	private static final int REQUEST_PERMISSIONS = 110;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery_image);

		try {
			ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
			actionBar.hide();

			backImageView = findViewById(R.id.image_viewBack);
			recyclerView = findViewById(R.id.recycler_view);
			doneTextView = findViewById(R.id.text_viewDone);

			doneTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A selection with a non-empty path is written to the static fields of both
					// PinListActivity and TeeTimeScoreCardActivity, so either caller can read it
					// after this screen finishes.
					if (galleryImage != null) {
						if (!galleryImage.getImagePath().isEmpty()) {
							PinListActivity.galleyImage = galleryImage.getImagePath();
							TeeTimeScoreCardActivity.galleyImage = galleryImage.getImagePath();
							finish();
						} else {
							Toast.makeText(GalleryImageActivity.this, "Please Select Image", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(GalleryImageActivity.this, "Please Select Image", Toast.LENGTH_SHORT).show();
					}
				}
			});

			backImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
				}
			});
			// Both checks use &&, so if either permission is already granted the images load
			// without a request.
			if ((ContextCompat.checkSelfPermission(getApplicationContext(),
					Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) &&
					(ContextCompat.checkSelfPermission(getApplicationContext(),
							Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

				// When the rationale applies to both permissions, only a log line is written and
				// no images are loaded.
				if ((ActivityCompat.shouldShowRequestPermissionRationale(GalleryImageActivity.this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE)) && (ActivityCompat.shouldShowRequestPermissionRationale(GalleryImageActivity.this,
						Manifest.permission.READ_EXTERNAL_STORAGE))) {
					Log.d("ECLUB APP", "Permission granted");
				} else {
					ActivityCompat.requestPermissions(GalleryImageActivity.this,
							new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
							REQUEST_PERMISSIONS);
				}
			} else {
				Log.e("Else", "Else");
				getAllImagesFromGallery(GalleryImageActivity.this);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	private void getAllImagesFromGallery(final Activity activity) {
		try {
			// Clearing first keeps the list from doubling when this runs more than once, for
			// example once for each granted permission.
			galleryImageList.clear();



			Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			String[] projection = {MediaStore.MediaColumns.DATA,
					MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
			Cursor cursor = activity.getContentResolver().query(uri, projection, null,
					null, null);
			try {
				int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
				cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
				// Each row's DATA value becomes one unselected GalleryImage holding that path.
				while (cursor.moveToNext()) {
					String absolutePathOfImage = cursor.getString(column_index_data);

					GalleryImage image = new GalleryImage();
					image.setSelected(false);
					image.setImagePath(absolutePathOfImage);
					galleryImageList.add(image);
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}


			if (galleryImageList.size() == 0) {
				Toast.makeText(activity, "Unable to load galley images", Toast.LENGTH_SHORT).show();
			} else {
//Show Adapter

				Collections.reverse(galleryImageList);
				GridLayoutManager gridLayoutManager = new GridLayoutManager(GalleryImageActivity.this, 3);
				recyclerView.setLayoutManager(gridLayoutManager);
				final GalleryImageAdapter galleryImageAdapter = new GalleryImageAdapter(galleryImageList, GalleryImageActivity.this);
				recyclerView.setAdapter(galleryImageAdapter);
				galleryImageAdapter.notifyDataSetChanged();
				// One listener serves the whole grid; it runs only when at least one image was
				// found.
				galleryImageAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<GalleryImageAdapter.DuelMatchViewHolder, GalleryImage>() {
					@Override
					public void onRecyclerViewItemClick(GalleryImageAdapter.DuelMatchViewHolder holder, View view, GalleryImage item, int position) {
						try {
							// The previous pick is unmarked and put back in the slot whose path
							// matches, so at most one entry stays selected.
							if (galleryImage != null) {
								galleryImage.setSelected(false);
								for (int i = 0; i < galleryImageList.size(); i++) {
									if (galleryImageList.get(i).getImagePath().equals(galleryImage.getImagePath())) {
										galleryImageList.set(i, galleryImage);
										break;
									}
								}
							}

							galleryImageList.set(position, item);
							item.setSelected(true);
							galleryImage = item;

							// Every cell is redrawn so that both the old and the new selection
							// marks update.
							galleryImageAdapter.notifyDataSetChanged();
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}

				});
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case REQUEST_PERMISSIONS:
				// Each grant result is handled separately. With both permissions granted the
				// gallery loads twice, and each denied entry shows its own toast.
				for (int permission : grantResults) {
					if (permission == PackageManager.PERMISSION_GRANTED) {
						getAllImagesFromGallery(GalleryImageActivity.this);
					} else {
						Toast.makeText(GalleryImageActivity.this, "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
					}
				}
				break;
		}
	}
}
