/*
 * Ties a course to one manifest item to describe its download: the request for the item's href and
 * the local file that request saves to.
 */
package com.learn.sxzjpx.download;

import com.learn.sxzjpx.RequestParamsFactory;
import com.learn.sxzjpx.bean.CourseBean;
import com.learn.sxzjpx.bean.ScormBean;

import java.io.File;

import org.xutils.http.RequestParams;

public class DownloadInfoBuild {
    private final CourseBean courseBean;
    private ScormBean scormBean;

    public DownloadInfoBuild(CourseBean courseBean, ScormBean scormBean) {
        this.courseBean = courseBean;
        this.scormBean = scormBean;
    }

    public void setScormBean(ScormBean scormBean) {
        this.scormBean = scormBean;
    }

    public RequestParams getRequestParams() {
        return RequestParamsFactory.downloadCourseFile(courseBean, "/" + scormBean.href);
    }

    public File getFile() {
        // Builds a fresh request on each call just to read its save path, so the file always
        // follows the current scormBean.
        return new File(getRequestParams().getSaveFilePath());
    }
}
