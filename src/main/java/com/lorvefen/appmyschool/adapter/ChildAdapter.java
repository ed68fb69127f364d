/*
 * Shows a list of students in a RecyclerView, one row per StudentResponse, inflated from
 * child_view_row. The adapter keeps the list it was given and reports its size as the item count,
 * so the RecyclerView must be told whenever that list changes. CustomViewHolder finds each row's
 * views once, when the row is created. onBindViewHolder then fills those views for position i and
 * reuses them as rows scroll.
 */
package com.lorvefen.appmyschool.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvefen.appmyschool.R;
import com.lorvefen.appmyschool.model.Child.StudentResponse;

import java.util.ArrayList;

public class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.CustomViewHolder> {
    /**
     * Shared with the caller, not copied; position i in onBindViewHolder indexes straight into
     * this list.
     */
    private ArrayList<StudentResponse> childResponses;

    public ChildAdapter(ArrayList<StudentResponse> childResponses) {
        this.childResponses = childResponses;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the row's layout params be resolved against it.
        View view = layoutInflater.inflate(R.layout.child_view_row, viewGroup, false);
        return (new CustomViewHolder(view));
    }

    @Override
    public void onBindViewHolder(CustomViewHolder viewHolder, int i) {
        StudentResponse studentResponse = childResponses.get(i);
        viewHolder.fullName.setText(studentResponse.getStudentFullName());
        viewHolder.fatherName.setText(studentResponse.getStudentFatherName());
        viewHolder.motherName.setText(studentResponse.getStudentMotherName());
        viewHolder.rollNo.setText(studentResponse.getStudentRollNo());
        viewHolder.enrollmentNo.setText(studentResponse.getStudentEnrollmentNo());
        viewHolder.gender.setText(studentResponse.getStudentGender());
        viewHolder.category.setText(studentResponse.getStudentCategory());
        viewHolder.studentClass.setText(studentResponse.getStudentClass());
        viewHolder.dateBirth.setText(studentResponse.getStudentDateBirth());
        viewHolder.dateAdmission.setText(studentResponse.getStudentDateAdmission());
        // The image bytes must be non-null because their length is read. Bytes that BitmapFactory
        // cannot decode give a null bitmap, which leaves this row's ImageView empty.
        byte[] outImage = studentResponse.getStudentImage();
        Bitmap theImage =
                BitmapFactory.decodeByteArray(outImage, 0, outImage.length);
        viewHolder.profile.setImageBitmap(theImage);
    }

    @Override
    public int getItemCount() {
        return childResponses.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so binding a recycled row only sets values and never searches
         * the view tree again.
         */
        public TextView fullName, fatherName, motherName, rollNo, enrollmentNo, gender, category, studentClass, dateBirth,
                dateAdmission;
        public ImageView profile;

        public CustomViewHolder(View itemView) {
            super(itemView);
            fullName = itemView.findViewById(R.id.fullName);
            fatherName = itemView.findViewById(R.id.fatherName);
            motherName = itemView.findViewById(R.id.motherName);
            rollNo = itemView.findViewById(R.id.rollNo);
            enrollmentNo = itemView.findViewById(R.id.enrollmentNo);
            gender = itemView.findViewById(R.id.gender);
            category = itemView.findViewById(R.id.category);
            studentClass = itemView.findViewById(R.id.studentClass);
            dateBirth = itemView.findViewById(R.id.dateBirth);
            dateAdmission = itemView.findViewById(R.id.dateAdmission);
            profile = itemView.findViewById(R.id.profile);
        }
    }
}
