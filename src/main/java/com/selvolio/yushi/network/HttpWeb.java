package com.selvolio.yushi.network;

/**
 * 网络
 */
public class HttpWeb {

	/** 关于我们 */
	public static final String TEACHER_URL = "http://mp.weixin.qq.com/s/N7TsZEAHijacFrbnRahl5Q";
	/** 问卷调查 */
	public static final String SURVEY_STUDENT_URL = "http://survey.edu-portal.example/exam/detail_question.html";
	/** 家长学生 */
	public static final String SURVEY_PARENTS_URL = "http://survey.edu-portal.example/exam/exam.html?role=%E9%97%AE%E5%8D%B7";

	/** 问卷调查 */
	public static final String SURVEY_TEACHER_URL = HttpUtils.BASE_URL + "teacher/renderDati?token=";

	/** 常见问题 */
	public static final String FAQ_URL = HttpUtils.BASE_URL + "teacher/renderSampleQuestion?token=";

	/** 兴趣首页 */
	public static final String INDEX = HttpUtils.BASE_URL + "interaction/renderRiasec";

	/** 分享页 */
	public static final String SHARE_URL = HttpUtils.BASE_URL + "teacher/renderShareHtml";

	//升学攻略
	public static final String ADV_URL ="https://sso.partner-site.example/sso/login?token=";
}
