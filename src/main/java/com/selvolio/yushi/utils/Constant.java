/*
 * Central string keys and identifiers shared across the app. Keys such as userInfo, page or
 * position are plain names that must match between whatever writes and reads them. The two action
 * strings are custom broadcast actions. FILE_PATH is computed once, when the class loads, from the
 * external storage directory plus /scrawl.
 */
package com.selvolio.yushi.utils;

import android.os.Environment;

public class Constant {
    /**
     * Some keys, such as ID, BITMAP and USERINFO, repeat values also declared in PrefTool, so both
     * classes produce identical key strings.
     */
    public static final String USERINFO = "userInfo";
    public static final String PRODUCTION = "production";
    public static final String IMAGE = "images";
    public static final String SCHOOL_INFO = "schoolInfo";
    public static final String STUDENT_INFO = "studentInfo";
    public static final String DATE = "date";
    public static final String YEAR = "year";
    public static final String MONTH = "month";
    public static final String TYPE = "type";
    public static final String PAGE = "page";
    public static final String WISHES = "wishes";
    public static final String GRADE = "grade";
    public static final String COURSE = "course";
    public static final String GOALS = "goals";
    public static final String COURSE_ID = "courseId";
    public static final String MEMO = "memo";
    public static final String CHILD_LIST = "childList";
    public static final String ID = "id";
    public static final String BITMAP = "bitmap";
    public static final String RESPONSE = "response";
    public static final String ANSWER = "answer";
    public static final String JOB_TITLE = "jobTitle";
    public static final String TEACHER = "teacher";
    public static final String RECREIT = "recruit";
    public static final String ANNOUNCEMENT = "announcement";
    public static final String NEWS_URL = "newsUrl";
    public static final String LIVE = "live";
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String BEFORE_MOOD = "beforeMood";
    public static final String BEFORE_IMPRESSION = "beforeImpression";
    /**
     * 广播Action
     */
    public static final String ACTION_LOGIN_SUCCESS = "com.selvolio.yushi.action.login";
    /**
     * Keep the com.selvolio.yushi.action prefix consistent so senders and receivers of these
     * broadcasts match exactly.
     */
    public static final String ACTION_CAMPUS = "com.selvolio.yushi.action.campus";
    /**
     * 项目拍照保存文件路径
     */
    public static final String FILE_PATH = Environment
            .getExternalStorageDirectory() + "/scrawl";
    /**
     * 更新APPID
     */
    public static final String UPDATE_APP_ID = "YOUR_UPDATE_APP_ID";
    /**
     * 留言类型
     */
    public final static String WISHES_TYPE = "wishesType";
    /**
     * 职业测试话题类型
     */
    public final static String TOPIC_TYPE = "topicType";
    public final static String POSITION = "position";
    /**
     * WeChatHelper passes this value to createWXAPI and registerApp and sets it as PayReq.appId,
     * so all three always use the same id.
     */
    public final static String WECHAT_APPID = "YOUR_WECHAT_APP_ID";
    public final static String WHO_CAN = "whoCan";
    public final static String CATEGARY_ID = "categary_id";
    /**
     * Keys mix camelCase and snake_case; the exact stored strings, not the style, are what lookups
     * depend on.
     */
    public final static String SOUND_ID = "sound_id";
    /**
     * 曼陀罗表和展开示意图
     */
    public static final String MANDALA_BASE_MAP="mandalaBaseMap";
}
