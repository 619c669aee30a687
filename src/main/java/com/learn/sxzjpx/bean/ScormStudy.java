/*
 * xUtils table scorm_study: a row linking a sco_id to a course_id, keyed by the integer id column.
 */
package com.learn.sxzjpx.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "scorm_study")
public class ScormStudy {
    @Column(name = "id", isId = true)
    public int id;
    @Column(name = "sco_id")
    public String sco_id;
    @Column(name = "course_id")
    public String course_id;
}
