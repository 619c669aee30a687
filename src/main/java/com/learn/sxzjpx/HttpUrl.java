/*
 * Defines the server endpoints the app calls as string constants built by appending a path to the
 * base URL from BuildConfig. Most endpoints are paired with a distinct integer code from 1 to 17.
 * Some URLs have no code (register, course payment, user exam, user record), and codes 12 and 13
 * have no URL here. Every field is a compile-time constant, so Java inlines the values into the
 * classes that read them, and changing BuildConfig.url only takes effect once those classes are
 * compiled again.
 */
package com.learn.sxzjpx;

public class HttpUrl {
    /**
     * Base for every URL below; the URL paths are appended to it with no separator added, so each
     * path starts with "/".
     */
    public static final String URL_HTTP = BuildConfig.url;
    public static final String URL_APK = BuildConfig.url_apk;
    public static final String URL_REGISTER = URL_HTTP + "/device/register.do";
    // 个人
    public static final int CODE_LOGIN = 1;
    public static final String URL_LOGIN = URL_HTTP + "/device/login.do";
    public static final int CODE_VERSION = 2;
    public static final String URL_VERSION = URL_HTTP + "/device/version_check.do";
    public static final int CODE_PASSWORD = 3;
    public static final String URL_PASSWORD = URL_HTTP + "/device/change_password.do";
    public static final int CODE_USER_STATUS = 4;
    public static final String URL_USER_STATUS = URL_HTTP + "/device/user_status.do";
    public static final int CODE_DATETIME = 5;
    public static final String URL_DATETIME = URL_HTTP + "/device/datetime.do";
    // 推荐
    public static final int CODE_RECOMMEND = 6;
    public static final String URL_RECOMMEND = URL_HTTP + "/device/recommend.do";
    // 选修课中心
    public static final int CODE_COURSE_YEAR = 7;
    public static final String URL_COURSE_YEAR = URL_HTTP + "/device/course!year.do";
    public static final int CODE_COURSE_ELECTIVE = 8;
    public static final String URL_COURSE_ELECTIVE = URL_HTTP + "/device/course!elective.do";
    public static final String URL_COURSE_PAYMENT = URL_HTTP + "/device/course_payment.do";
    // 我的课程
    public static final int CODE_STUDY_SYNC = 9;
    public static final String URL_STUDY_SYNC = URL_HTTP + "/device/study_sync.do"; // 学习记录同步
    public static final int CODE_USER_COURSE = 10;
    public static final String URL_USER_COURSE = URL_HTTP + "/device/user_course.do"; // 全部课程
    public static final String URL_USER_EXAM = URL_HTTP + "/device/user_exam.do"; // 考试信息
    // 学习统计
    public static final String URL_USER_RECORD = URL_HTTP + "/device/user_record.do"; // 学习统计基本信息
    public static final int CODE_USER_RECORD_YEAR = 14;
    public static final String URL_USER_RECORD_YEAR = URL_HTTP + "/device/user_record_year.do";
    // 如遇问题
    public static final String URL_EXCEPTION = URL_HTTP + "/device/exception!push.do";
    public static final int CODE_EXCEPTION = 11;
    // 下载
    public static final int CODE_DOWNLOAD_IMSMANIFEST = 12;
    public static final int CODE_FIRST_COURSE_YEAR = 13;
    // 人脸
    public static final int CODE_FACE_SETUP = 15;
    public static final String URL_FACE_SETUP = URL_HTTP + "/device/face_setup.do";
    public static final int CODE_FACE_MATCH = 16;
    public static final String URL_FACE_MATCH = URL_HTTP + "/device/face_match.do";
    public static final int CODE_FACE_SETED = 17;
    public static final String URL_FACE_SETED = URL_HTTP + "/device/face_seted.do";
}
