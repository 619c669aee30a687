/*
 * Builds the xUtils RequestParams for every server call and every courseware download. Each
 * request starts from baseRequestParams for its timeouts and caching. API calls fill a map,
 * usually seeded by getCommonData with user_id. EncryptJsonStr turns that map into encrypted JSON,
 * and createrParams sends the result as the single "param" field to an HttpUrl endpoint. Downloads
 * instead point at the course's courseware URL and a file under the course's download directory.
 */
package com.learn.sxzjpx;

import com.learn.sxzjpx.bean.CourseBean;
import com.learn.sxzjpx.utils.AesUtil;
import com.learn.sxzjpx.utils.AppUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

public class RequestParamsFactory {
    /**
     * 基本的 RequestParams
     */
    public static RequestParams baseRequestParams() {
        RequestParams params = new RequestParams();
        // 设置连接超时时间
        params.setConnectTimeout(30000);
        params.setReadTimeout(30000 * 1);
        // Cached responses count as fresh for 5000 ms.
        params.setCacheMaxAge(5000);
        return params;
    }

    public static RequestParams createUrlParams(String url) {
        RequestParams params = baseRequestParams();
        params.setUri(url);
        return params;
    }

    public static RequestParams createrParams(String url, String EncryptJsonStr) {
        RequestParams requestParams = baseRequestParams();
        requestParams.setUri(url);
        // The server receives the whole payload in this one field, and only as the ciphertext, so
        // every key added to the map travels inside it.
        requestParams.addParameter("param", EncryptJsonStr);
        return requestParams;
    }

    /**
     * Converts the map to a JSON string with AesUtil.valueJson, then encrypts that string with
     * AesUtil.encrypt; createrParams sends the result as is.
     */
    public static String EncryptJsonStr(Map<String, Object> map) {
        String json = AesUtil.valueJson(map);
        return AesUtil.encrypt(json);
    }


    public static Map<String, Object> getCommonData() {
        // A new map on every call, so callers can add their own keys without affecting other
        // requests.
        Map<String, Object> data = new HashMap<>();
        data.put("user_id", MyApplication.getLoginUserId());
        return data;
    }

    /**
     * 功能 - 下载 imsmanifest 文件
     */
    public static RequestParams downloadImsmanifest(final CourseBean courseBean) {
        return downloadCourseFile(courseBean, "/imsmanifest.xml");
    }

    /**
     * 功能 - 下载课程中 pathName 的文件
     */
    public static RequestParams downloadCourseFile(final CourseBean courseBean, String pathName) {
        RequestParams params = baseRequestParams();
        // pathName is appended directly to both the URL and the directory path, so it must start
        // with "/". For example, a directory "/d/c1" plus "/imsmanifest.xml" gives the save path
        // "/d/c1/imsmanifest.xml".
        params.setUri(courseBean.courseware_url + pathName);
        // With resume off, a download is not continued from a partial file. With rename off, the
        // file is saved exactly at the computed path, which other code can then find by the same
        // path.
        params.setAutoResume(false);
        params.setAutoRename(false);
        File file = MyApplication.getDownloadCourseDir(courseBean.course_no);
        params.setSaveFilePath(file.getAbsolutePath() + pathName);
        return params;
    }

    /**
     * 名称：修改密码
     */
    public static RequestParams getChangePassword(String oldPassword, String newPassword) {
        Map<String, Object> data = getCommonData();
        data.put("old_password", oldPassword);
        data.put("new_password", newPassword);
        return createrParams(HttpUrl.URL_PASSWORD, EncryptJsonStr(data));
    }

    /**
     * 名称：登录
     */
    public static RequestParams getLogin(String userName, String password) {
        // Starts from an empty map rather than getCommonData, so login sends no user_id.
        Map<String, Object> data = new HashMap<>();
        data.put("username", userName);
        data.put("password", password);
        return createrParams(HttpUrl.URL_LOGIN, EncryptJsonStr(data));
    }

    /**
     * 名称：获取所有推荐课程
     */
    public static RequestParams getRecommend() {
        return createrParams(HttpUrl.URL_RECOMMEND, EncryptJsonStr(getCommonData()));
    }

    /**
     * 名称：选修课加入课程
     */
    public static RequestParams getElectiveCourse(String course_id) {
        Map<String, Object> data = getCommonData();
        data.put("course_id", course_id);
        return createrParams(HttpUrl.URL_COURSE_ELECTIVE, EncryptJsonStr(data));
    }

    /**
     * 名称：获取个人课程
     */
    public static RequestParams getUserCourse() {
        return createrParams(HttpUrl.URL_USER_COURSE, EncryptJsonStr(getCommonData()));
    }

    /**
     * 名称： 根据年份和课程类型获取课程
     */
    public static RequestParams getElectiveCenterCourse(String year, String course_type) {
        Map<String, Object> data = getCommonData();
        data.put("year", year);
        data.put("course_type", course_type);
        return createrParams(HttpUrl.URL_COURSE_YEAR, EncryptJsonStr(data));
    }

    /**
     * 名称：个人设置详细页
     */
    public static RequestParams getUserStatus() {
        Map<String, Object> data = getCommonData();
        // Adds the client id from MyApplication next to user_id.
        data.put("client_id", MyApplication.getClientId());
        return createrParams(HttpUrl.URL_USER_STATUS, EncryptJsonStr(data));
    }

    /**
     * 名称：获取 版本号
     */
    public static RequestParams getVersion() {
        Map<String, Object> data = getCommonData();
        // Sends the installed version name, read from the application context, together with a
        // fixed device value of "2".
        data.put("version", AppUtils.getAppVersionName(MyApplication.getContext()));
        data.put("device", "2");
        return createrParams(HttpUrl.URL_VERSION, EncryptJsonStr(data));
    }


    /**
     * 名称：如遇问题
     */
    public static RequestParams getException(String error) {
        // The exception report carries no user_id, only the error text and the same device value
        // "2" used by getVersion.
        Map<String, Object> data = new HashMap<>();
        data.put("exception", error);
        data.put("device", "2");
        return createrParams(HttpUrl.URL_EXCEPTION, EncryptJsonStr(data));

    }

    /**
     * 名称：获取学习记录中的年份
     */
    public static RequestParams getUserRecordYears() {
        return createrParams(HttpUrl.URL_USER_RECORD_YEAR, EncryptJsonStr(getCommonData()));
    }

    /**
     * 名称：查詢登录的用戶的人脸是否被录入
     */
    public static RequestParams getFaceSeted() {
        return createrParams(HttpUrl.URL_FACE_SETED, EncryptJsonStr(getCommonData()));
    }

    /**
     * 名称： 录用户入脸 面部识别
     */
    public static RequestParams getFaceSetUp(String bitmap) {
        Map<String, Object> data = getCommonData();
        // The image string is put into the payload unchanged and is encrypted along with user_id.
        // getFaceMatch below builds the same payload for a different endpoint.
        data.put("image", bitmap);
        return createrParams(HttpUrl.URL_FACE_SETUP, EncryptJsonStr(data));
    }

    /**
     * 名称：识别人脸
     */
    public static RequestParams getFaceMatch(String bitmap) {
        Map<String, Object> data = getCommonData();
        data.put("image", bitmap);
        return createrParams(HttpUrl.URL_FACE_MATCH, EncryptJsonStr(data));

    }


}
