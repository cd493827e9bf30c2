/*
 * Keeps one Student in a static field that the activities read; they send the user to
 * ActivityLogin when it is null.
 */
package ro.dalmeren.pdm.app;

import ro.dalmeren.pdm.app.model.Student;

public class FurnizorDate {
    static Student studentCurent;

    public static Student getStudentCurent() { return studentCurent; }

    public static void setStudentCurent(Student s) { studentCurent=s; }
}
