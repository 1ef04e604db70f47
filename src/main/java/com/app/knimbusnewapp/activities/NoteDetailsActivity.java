/*
 * Shows the details of one note passed in the NoteDetails bundle: a downscaled thumbnail of the
 * note's local image, plus title, subject, semester and year rows. onCreate must run init before
 * getDataFromBundle, because setDataOnLayout writes into the views that init looks up. Rows with
 * no value are hidden along with their surrounding layouts, and the whole detail block is hidden
 * when all three detail values are missing. The read button hands the same image path to
 * ViewImageActivity. Touch listeners let the long text fields scroll inside the outer ScrollView.
 */
package com.app.knimbusnewapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.PicassoTrustAll;
import com.app.knimbusnewapp.util.Utils;
import com.squareup.picasso.Transformation;

public class NoteDetailsActivity extends AppCompatActivity {
	private boolean isTablet = false;
	private ImageView BookThumbnail;
	private TextView Title, DetailSubject,
			DetailPublicationYear, DetailSource;
	private Button readButton;
	private ImageView back;
	
	private String imageUrl, title;
	private int year;
	private String subject,semester;
	private Activity context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate; init uses it to hide the back button on tablets.
		isTablet = Utils.isTablet(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_note_details);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		context = this;
		init();
		getDataFromBundle();
	}

	private void getDataFromBundle() {
		Intent intent = getIntent();
		Bundle bundle = intent.getBundleExtra("NoteDetails");
		// The caller must supply the NoteDetails bundle, because every read below goes through it.
		imageUrl = bundle.getString("note_image_url");
		title = bundle.getString("note_title");
		// Bundle.getInt gives 0 for a missing key, so only an explicit -1 marks the year as absent
		// in setDataOnLayout.
		year = bundle.getInt("note_year");
		subject = bundle.getString("note_subject");
		semester=bundle.getString("note_semester");
		
		setDataOnLayout();
	}

	private void setDataOnLayout() {
		// imageUrl is a local file path turned into a file URI. The placeholder shows while
		// loading, and ResizeTransformation shrinks the decoded image.
		PicassoTrustAll.getInstance(context)
				.load("file:///" + imageUrl)
				.transform(new ResizeTransformation())
				.placeholder(R.drawable.default_image)
				.into(BookThumbnail);
		
		if (!Utils.isStringInvalid(title)) {
			Title.setText(title);
			// ScrollingMovementMethod lets a long value scroll within the view's own bounds.
			Title.setMovementMethod(new ScrollingMovementMethod());
		} else {
			Title.setVisibility(View.GONE);
		}
		if (!Utils.isStringInvalid(subject)) {
			DetailSubject.setText(subject);
			DetailSubject.setMovementMethod(new ScrollingMovementMethod());
		} else {
			DetailSubject.setVisibility(View.GONE);
			// Hiding the row layout as well as the text view removes the row's label along with
			// its value.
			findViewById(R.id.subject_layout).setVisibility(View.GONE);
		}
		if (!Utils.isStringInvalid(semester)) {
			DetailSource.setText(semester);
			DetailSource.setMovementMethod(new ScrollingMovementMethod());
		} else {
			DetailSource.setVisibility(View.GONE);
			findViewById(R.id.source_layout).setVisibility(View.GONE);
		}
		if (year != -1) {
			DetailPublicationYear.setText(String.valueOf(year));
			DetailPublicationYear.setMovementMethod(new ScrollingMovementMethod());
		} else {
			DetailPublicationYear.setVisibility(View.GONE);
			findViewById(R.id.publication_layout).setVisibility(View.GONE);
		}
		// Title is not part of this check, so the detail block is hidden only when subject,
		// semester and year are all absent.
		if(year == -1 && Utils.isStringInvalid(semester) && Utils.isStringInvalid(subject)){
			findViewById(R.id.detail_layout).setVisibility(View.GONE);
		}

	}

	private void init() {
		back = findViewById(R.id.back);
		BookThumbnail = findViewById(R.id.imageViewBookThumbnail);
		Title = findViewById(R.id.textViewTitle);
		DetailSubject = findViewById(R.id.textViewDetailSubject);
		DetailPublicationYear = findViewById(R.id.textViewDetailPublicationYear);
		DetailSource = findViewById(R.id.textViewDetailSource);
		
		readButton = findViewById(R.id.buttonRead);
		// Touching the outer scroll view gives scrolling back to it; touching a text field keeps it for that field
		ScrollView scrollview = findViewById(R.id.ScrollView01);
		scrollview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Each call lets a text view's parent intercept touches again, undoing any claim
				// made by the field listeners below. Returning false keeps the scroll view's own
				// handling.
				findViewById(R.id.textViewTitle).getParent().requestDisallowInterceptTouchEvent(false);
				findViewById(R.id.textViewDetailSubject).getParent().requestDisallowInterceptTouchEvent(false);
				findViewById(R.id.textViewDetailPublicationYear).getParent().requestDisallowInterceptTouchEvent(false);
				findViewById(R.id.textViewDetailSource).getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
		});
		Title.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Stops the parent from intercepting this gesture so the field's own scrolling
				// receives it; returning false still lets the TextView process the event.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		DetailSource.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		DetailSubject.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		if (isTablet) {
			// INVISIBLE hides the button but keeps its space in the layout.
			back.setVisibility(View.INVISIBLE);
		} else {
			back.setVisibility(View.VISIBLE);
		}
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		readButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The viewer gets the raw path, not the file URI built for the thumbnail, along
				// with a fixed title from title_activity_notes.
				Intent intent = new Intent(NoteDetailsActivity.this,
						ViewImageActivity.class)
						.putExtra("image_path", imageUrl)
						.putExtra("title",
								NoteDetailsActivity.this.getString(R.string.title_activity_notes));
				startActivity(intent);
			}
		});
		
	}

	/**
	 * Shrinks the decoded bitmap to a third of each side using integer division, so 900x600
	 * becomes 300x200. The source is recycled because the new bitmap replaces it.
	 */
	private class ResizeTransformation implements Transformation {

		@Override
		public Bitmap transform(Bitmap source) {
			Bitmap bmp = Bitmap.createScaledBitmap(source, (source.getWidth() / 3), (source.getHeight() / 3), false);
			source.recycle();
			return bmp;
		}

		@Override
		public String key() {
			// Picasso combines this key with the request to form its cache key; it is constant
			// because the scaling takes no parameters.
			return "square()";
		}
	}

}
