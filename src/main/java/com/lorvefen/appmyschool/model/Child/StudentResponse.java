/*
 * Holds one student's record as Gson reads it from JSON, with each field bound by @SerializedName
 * to a snake_case key except studentImage, which keeps its Java name. All values, dates included,
 * stay as strings with no parsing or checks, and the getters and setters read and write the fields
 * directly. The sixteen-argument constructor lets code build a record by hand. Gson does not call
 * it when parsing: the class has no no-argument constructor, so Gson allocates the object without
 * running any constructor.
 */
package com.lorvefen.appmyschool.model.Child;

import com.google.gson.annotations.SerializedName;

public class StudentResponse {
    @SerializedName("user_id")
    private String studentID;
    @SerializedName("profile")
    private String studentProfile;
    /**
     * With no annotation, Gson matches this field to the JSON key studentImage and reads a byte
     * array as a JSON array of numbers.
     */
    private byte[] studentImage;
    @SerializedName("enrollment_no")
    private String studentEnrollmentNo;
    @SerializedName("roll_no")
    private String studentRollNo;
    @SerializedName("full_name")
    private String studentFullName;
    @SerializedName("father_name")
    private String studentFatherName;
    @SerializedName("mother_name")
    private String studentMotherName;
    @SerializedName("gender")
    private String studentGender;
    @SerializedName("category")
    private String studentCategory;
    /**
     * Kept as the server's raw text; no date format is checked or assumed.
     */
    @SerializedName("date_of_birth")
    private String studentDateBirth;
    @SerializedName("date_of_admission")
    private String studentDateAdmission;
    /**
     * class is a Java keyword, so this JSON key is mapped onto a field with a different name.
     */
    @SerializedName("class")
    private String studentClass;
    @SerializedName("school")
    private String studentSchool;
    @SerializedName("parent")
    private String studentParent;
    @SerializedName("status")
    private String studentStatus;

    /**
     * Arguments are stored as given, with no null checks, and studentImage keeps a reference to
     * the caller's array rather than a copy.
     */
    public StudentResponse(String studentID, String studentProfile, byte[] studentImage, String studentEnrollmentNo, String studentRollNo, String studentFullName, String studentFatherName, String studentMotherName, String studentGender, String studentCategory, String studentDateBirth, String studentDateAdmission, String studentClass, String studentSchool, String studentParent, String studentStatus) {
        this.studentID = studentID;
        this.studentProfile = studentProfile;
        this.studentImage = studentImage;
        this.studentEnrollmentNo = studentEnrollmentNo;
        this.studentRollNo = studentRollNo;
        this.studentFullName = studentFullName;
        this.studentFatherName = studentFatherName;
        this.studentMotherName = studentMotherName;
        this.studentGender = studentGender;
        this.studentCategory = studentCategory;
        this.studentDateBirth = studentDateBirth;
        this.studentDateAdmission = studentDateAdmission;
        this.studentClass = studentClass;
        this.studentSchool = studentSchool;
        this.studentParent = studentParent;
        this.studentStatus = studentStatus;
    }

    /**
     * Returns the stored array itself, so any change a caller makes to it also changes this
     * object.
     */
    public byte[] getStudentImage() {
        return studentImage;
    }

    /**
     * Stores the given array reference; null is accepted and is later returned by getStudentImage.
     */
    public void setStudentImage(byte[] studentImage) {
        this.studentImage = studentImage;
    }


    public String getStudentProfile() {
        return studentProfile;
    }

    public void setStudentProfile(String studentProfile) {
        this.studentProfile = studentProfile;
    }

    /**
     * Returns the JSON user_id value as a string, even if the server sends a number, because Gson
     * converts JSON numbers into String fields.
     */
    public String getStudentID() {
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public String getStudentEnrollmentNo() {
        return studentEnrollmentNo;
    }

    public void setStudentEnrollmentNo(String studentEnrollmentNo) {
        this.studentEnrollmentNo = studentEnrollmentNo;
    }

    public String getStudentRollNo() {
        return studentRollNo;
    }

    public void setStudentRollNo(String studentRollNo) {
        this.studentRollNo = studentRollNo;
    }

    public String getStudentFullName() {
        return studentFullName;
    }

    public void setStudentFullName(String studentFullName) {
        this.studentFullName = studentFullName;
    }

    public String getStudentFatherName() {
        return studentFatherName;
    }

    public void setStudentFatherName(String studentFatherName) {
        this.studentFatherName = studentFatherName;
    }

    public String getStudentMotherName() {
        return studentMotherName;
    }

    public void setStudentMotherName(String studentMotherName) {
        this.studentMotherName = studentMotherName;
    }

    public String getStudentGender() {
        return studentGender;
    }

    public void setStudentGender(String studentGender) {
        this.studentGender = studentGender;
    }

    public String getStudentCategory() {
        return studentCategory;
    }

    public void setStudentCategory(String studentCategory) {
        this.studentCategory = studentCategory;
    }

    public String getStudentDateBirth() {
        return studentDateBirth;
    }

    public void setStudentDateBirth(String studentDateBirth) {
        this.studentDateBirth = studentDateBirth;
    }

    public String getStudentDateAdmission() {
        return studentDateAdmission;
    }

    public void setStudentDateAdmission(String studentDateAdmission) {
        this.studentDateAdmission = studentDateAdmission;
    }

    /**
     * Returns what the JSON key class held.
     */
    public String getStudentClass() {
        return studentClass;
    }

    public void setStudentClass(String studentClass) {
        this.studentClass = studentClass;
    }

    public String getStudentSchool() {
        return studentSchool;
    }

    public void setStudentSchool(String studentSchool) {
        this.studentSchool = studentSchool;
    }

    public String getStudentParent() {
        return studentParent;
    }

    public void setStudentParent(String studentParent) {
        this.studentParent = studentParent;
    }

    /**
     * Returns the JSON status value unchanged; no set of allowed values is enforced.
     */
    public String getStudentStatus() {
        return studentStatus;
    }

    public void setStudentStatus(String studentStatus) {
        this.studentStatus = studentStatus;
    }
}
