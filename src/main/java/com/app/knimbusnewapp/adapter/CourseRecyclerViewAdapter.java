/*
 * Binds each course to the library item layout and decides, on tap, where it opens. The host must
 * call setDataFromCoursesFragment before taps, because the Classroom branch uses the stored email.
 */
package com.app.knimbusnewapp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.WebViewActivity;
import com.app.knimbusnewapp.dataHolder.LibraryRecyclerViewHolders;
import com.app.knimbusnewapp.pojo.CoursesData;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.PicassoTrustAll;
import com.app.knimbusnewapp.util.Utils;

import java.util.List;

/**
 * The organisation's courses: image and name. A Classroom course opens in Classroom as the user;
 * any other opens in the web view as a course, whose link back to the home page returns
 * COURSES_CODE_RESULT to the home screen.
 */
public class CourseRecyclerViewAdapter extends RecyclerView.Adapter<LibraryRecyclerViewHolders> {
    private final Activity activity;
    private final List<CoursesData> itemList;
    /**
     * Set through setDataFromCoursesFragment; null until then.
     */
    private String email, loginId, userName;

    public CourseRecyclerViewAdapter(Activity activity, List<CoursesData> items) {
        this.activity = activity;
        this.itemList = items;
    }

    public void setDataFromCoursesFragment(String email, String loginId, String userName) {
        this.email = email;
        this.loginId = loginId;
        this.userName = userName;
    }

    @Override
    public LibraryRecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent ignores the layout's root layout params.
        return new LibraryRecyclerViewHolders(LayoutInflater.from(parent.getContext()).inflate(R.layout.library_item_layout, null));
    }

    @Override
    public void onBindViewHolder(LibraryRecyclerViewHolders holder, int position) {
        CoursesData course = itemList.get(position);
        holder.textView.setText(course.getCourseName());
        // No image load starts for a missing or invalid image URL.
        if (!Utils.isStringInvalid(course.getCourseImageUrl())) {
            PicassoTrustAll.getInstance(activity).load(course.getCourseImageUrl()).placeholder(R.drawable.default_image)
                    .into(holder.itemThumbnailImageview);
        }
        holder.itemView.setOnClickListener(v -> {
            // Decided by substring: any URL containing classroom.google.com goes to Classroom with
            // the user's email; getCourseUrl must not be null here.
            if (course.getCourseUrl().contains("classroom.google.com")) {
                Utils.proceedWithClassroomCourse(activity, course.getCourseUrl(), email);
            } else {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("web_url", course.getCourseUrl());
                intent.putExtra("title", course.getCourseName());
                intent.putExtra("publication", course.getCourseName());
                intent.putExtra("isCourse", true);
                // Started for a result, so the activity's onActivityResult receives
                // COURSES_CODE_RESULT.
                activity.startActivityForResult(intent, AppConstant.COURSES_CODE_RESULT);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
