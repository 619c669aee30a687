/*
 * Serializable so a course can be passed as an Intent extra.
 */
package com.learn.sxzjpx.bean;

import java.io.Serializable;

public class CourseBean implements Serializable {
    public String course_id;
    public String course_no;
    public String courseware_url;
}
