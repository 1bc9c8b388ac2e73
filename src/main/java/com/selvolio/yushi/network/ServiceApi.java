/*
 * Declares every HTTP endpoint the app calls, as a Retrofit interface from which Retrofit builds
 * the implementation at runtime. Each method only describes a request and returns a Call wrapping
 * a BaseBean of the expected payload, so nothing is sent until the caller executes or enqueues
 * that Call. Form-encoded POSTs send their arguments as fields, GETs send them as query
 * parameters, and multipart methods send prebuilt RequestBody parts. The session token travels as
 * an ordinary field or query parameter, except in getQuestion, which sends it as a "token" header.
 */
package com.selvolio.yushi.network;

import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.Advice;
import com.selvolio.yushi.bean.Announcement;
import com.selvolio.yushi.bean.Answer;
import com.selvolio.yushi.bean.AnswerData;
import com.selvolio.yushi.bean.Appraisal;
import com.selvolio.yushi.bean.Banner;
import com.selvolio.yushi.bean.CallCenter;
import com.selvolio.yushi.bean.Campus;
import com.selvolio.yushi.bean.Captcha;
import com.selvolio.yushi.bean.Child;
import com.selvolio.yushi.bean.CommentSuccess;
import com.selvolio.yushi.bean.Course;
import com.selvolio.yushi.bean.CourseCategary;
import com.selvolio.yushi.bean.CourseComment;
import com.selvolio.yushi.bean.CourseDetail;
import com.selvolio.yushi.bean.CourseList;
import com.selvolio.yushi.bean.CourseSubject;
import com.selvolio.yushi.bean.CourseType;
import com.selvolio.yushi.bean.Cover;
import com.selvolio.yushi.bean.Dialogue;
import com.selvolio.yushi.bean.Goals;
import com.selvolio.yushi.bean.GradeRecord;
import com.selvolio.yushi.bean.InterestTest;
import com.selvolio.yushi.bean.Job;
import com.selvolio.yushi.bean.Live;
import com.selvolio.yushi.bean.Login;
import com.selvolio.yushi.bean.MandalaPass;
import com.selvolio.yushi.bean.MandalaPassDetail;
import com.selvolio.yushi.bean.Meditation;
import com.selvolio.yushi.bean.Megaphone;
import com.selvolio.yushi.bean.MegaphoneTopic;
import com.selvolio.yushi.bean.Memo;
import com.selvolio.yushi.bean.MentalityBean;
import com.selvolio.yushi.bean.Message;
import com.selvolio.yushi.bean.MyProduction;
import com.selvolio.yushi.bean.NewMessage;
import com.selvolio.yushi.bean.NormalCourse;
import com.selvolio.yushi.bean.OutLink;
import com.selvolio.yushi.bean.Production;
import com.selvolio.yushi.bean.Question;
import com.selvolio.yushi.bean.Question2;
import com.selvolio.yushi.bean.QuestionProfession;
import com.selvolio.yushi.bean.Questions;
import com.selvolio.yushi.bean.Read;
import com.selvolio.yushi.bean.Recruit;
import com.selvolio.yushi.bean.Rule;
import com.selvolio.yushi.bean.School;
import com.selvolio.yushi.bean.SchoolInfo;
import com.selvolio.yushi.bean.SelfAssessment;
import com.selvolio.yushi.bean.SingnIn;
import com.selvolio.yushi.bean.StationSubject;
import com.selvolio.yushi.bean.StudentInfo;
import com.selvolio.yushi.bean.Subject;
import com.selvolio.yushi.bean.Summarize;
import com.selvolio.yushi.bean.TeacherList;
import com.selvolio.yushi.bean.UserInfo;
import com.selvolio.yushi.bean.VersionInfo;
import com.selvolio.yushi.bean.WechatPay;
import com.selvolio.yushi.bean.Wishes;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Several methods reuse one path with different arguments or payload types: interest/getQuestions
 * is parsed as Question, Appraisal or QuestionProfession, and homePage/getHomePage serves banner,
 * reading and search lists. A null String or RequestBody argument is skipped by Retrofit, so image
 * slots file1 to file9 may be left null, while int and double arguments are always sent. Part
 * names such as file1";filename="file1.jpg rely on the quote to make the Content-Disposition
 * header carry a filename. Paths are relative to the base URL, except the one beginning with "/",
 * which resolves from the host root.
 */
public interface ServiceApi {
    //获取验证码
    @GET("api/getCode")
    Call<BaseBean<Captcha>> getCaptcha(@Query("phone") String phone);

    //获取版本信息
    @GET("version/getVersion")
    Call<BaseBean<VersionInfo>> getVersion();

    //注册
    @FormUrlEncoded
    @POST("api/register")
    Call<BaseBean<Login>> register(@Field("phone") String phone,
                                   @Field("code") String code,
                                   @Field("password") String password,
                                   @Field("repassword") String repassword,
                                   @Field("sysCode") String sysCode,
                                   @Field("type") int type);

    //绑定数据
    @FormUrlEncoded
    @POST("api/bindInfo")
    Call<BaseBean> bindCode(
            @Field("sysCodes") String sysCodes,
            @Field("type") int type,
            @Field("token") String token);

    //获取学校信息
    @GET("api/getSchoolInfo")
    Call<BaseBean<SchoolInfo>> getSchoolInfo(
            @Query("sysCode") String sysCode);

    //获取学生信息
    @GET("api/getStudentInfo")
    Call<BaseBean<StudentInfo>> getStudentInfo(
            @Query("sysCode") String sysCode);

    //修改密码
    @FormUrlEncoded
    @POST("api/changePassword")
    Call<BaseBean> changePassword(
            @Field("phone") String phone,
            @Field("code") String code,
            @Field("password") String password,
            @Field("repassword") String repassword
    );

    //登录
    @FormUrlEncoded
    @POST("api/oauth")
    Call<BaseBean<Login>> login(@Field("username") String username,
                                     @Field("password") String password);

    //微信登录
    @FormUrlEncoded
    @POST("api/weiXinOauth")
    Call<BaseBean<Login>> wxLogin(@Field("code") String accessToken);

    //绑定微信
    @FormUrlEncoded
    @POST("api/bindWeiXin")
    Call<BaseBean> bundle(@Field("openid") String openId,
                          @Field("username") String username,
                          @Field("password") String password
    );


    //保存订单
    @FormUrlEncoded
    @POST("pay/saveUserOrder")
    Call<BaseBean<String>> saveUserOrder(@Field("token") String token,
                                         @Field("name") String name,
                                         @Field("phone") String phone,
                                         @Field("amount") double amount,
                                         @Field("num") int num,
                                         @Field("objectId") String objectId);

    //获取微信信息
    @FormUrlEncoded
    @POST("pay/prePay")
    Call<BaseBean<WechatPay>> payment(@Field("token") String token,
                                      @Field("no") String no,
                                      @Field("bizType") int bizType,
                                      @Field("amount") double amount,
                                      @Field("payType") int payType,
                                      @Field("subject") String subject,
                                      @Field("num") int num);

    //获取微信信息
    @FormUrlEncoded
    @POST("pay/prePay")
    Call<BaseBean<WechatPay>> payment(@Field("token") String token,
                                      @Field("no") String no,
                                      @Field("bizType") int bizType,
                                      @Field("amount") double amount,
                                      @Field("payType") int payType,
                                      @Field("subject") String subject,
                                      @Field("num") int num,
                                      @Field("orderId") String orderId);


    //获取返回信息
    @FormUrlEncoded
    @POST("homePage/infoRecord")
    Call<BaseBean<String>> infoRecord(@Field("fileEntryId") String fileEntryId);


    //获取课程分类
    @FormUrlEncoded
    @POST("course/getSubjectList")
    Call<BaseBean<List<CourseSubject>>> getSubjectList(@Field("token") String token);

    //获取课程分类列表
    @FormUrlEncoded
    @POST("course/getCategaryBySubjectId")
    Call<BaseBean<List<CourseCategary>>> getCategary(@Field("subjectId") int subjectId);

    //获取课程列表
    @FormUrlEncoded
    @POST("course/getCourseList")
    Call<BaseBean<List<Course>>> getCourseList(@Field("token") String token,
                                               @Field("page") int page,
                                               @Field("rows") int rows,
                                               @Field("videoType") int videoType);

    //获取课程列表
    @FormUrlEncoded
    @POST("course/getCourseBySubject")
    Call<BaseBean<CourseList>> getCourseBySubject(@Field("token") String token,
                                                  @Field("page") int page,
                                                  @Field("rows") int rows,
                                                  @Field("subjectId") int subjectId);

    //获取课程类别列表
    @FormUrlEncoded
    @POST("course/getCourseBySubjectWeb")
    Call<BaseBean<CourseList>> getCourseByCategary(@Field("token") String token,
                                                   @Field("subjectId") int subjectId,
                                                   @Field("categoryId") int categaryId);

    //获取课程详情
    @FormUrlEncoded
    @POST("course/getCourseDetail")
    Call<BaseBean<CourseDetail>> getCourseDetail(@Field("courseId") String id,
                                                 @Field("token") String token,
                                                 @Field("page") int page,
                                                 @Field("rows") int rows);

    //获取课程详情
    @FormUrlEncoded
    @POST("course/getCourseDetailWeb")
    Call<BaseBean<NormalCourse>> getCourseDetail(@Field("courseId") String courseId,
                                                 @Field("token") String token);

    //搜索
    @FormUrlEncoded
    @POST("course/searchCourse")
    Call<BaseBean<List<Live>>> searchCourse(@Field("token") String token,
                                            @Field("courseName") String courseName);

    //收藏
    @FormUrlEncoded
    @POST("course/setFavourite")
    Call<BaseBean> collectCourse(@Field("token") String token,
                                 @Field("courseId") String courseId);

    //获取收藏课程列表
    @FormUrlEncoded
    @POST("course/getFavouriteList")
    Call<BaseBean<CourseList>> collectCourseList(@Field("token") String token);

    //取消收藏
    @FormUrlEncoded
    @POST("course/deleteFavourite")
    Call<BaseBean> cancelCollect(@Field("token") String token,
                                 @Field("courseId") String id,
                                 @Field("id") String collectId);

    //获取外链
    @FormUrlEncoded
    @POST("teacher/getOutlinkById")
    Call<BaseBean<OutLink>> getOutlinkById(@Field("id") int id,
                                           @Field("token") String token);

    //获取课程类型
    @FormUrlEncoded
    @POST("course/getCourseTypeById")
    Call<BaseBean<CourseType>> getCourseTypeById(@Field("token") String token,
                                                 @Field("courseId") String courseId);

    //清空收藏
    @FormUrlEncoded
    @POST("course/deleteAllFavourite")
    Call<BaseBean> cleanCollect(@Field("token") String token);

    //获取购买课程列表
    @FormUrlEncoded
    @POST("course/getBuyCourseList")
    Call<BaseBean<CourseList>> getBuyCourse(@Field("token") String token,
                                            @Field("page") int page,
                                            @Field("size") int size);

    //获取课程历史列表
    @FormUrlEncoded
    @POST("course/getCourseHistoryList")
    Call<BaseBean<CourseList>> getCourseHistory(@Field("token") String token);

    //清空课程历史列表
    @FormUrlEncoded
    @POST("course/deleteHistoryList")
    Call<BaseBean> cleanHistory(@Field("token") String token);

    //获取课程评论列表
    @FormUrlEncoded
    @POST("friend/getCourseCommentList")
    Call<BaseBean<CourseComment>> getCourseCommentList(@Field("page") int page,
                                                       @Field("rows") int rows,
                                                       @Field("otherId") String otherId,
                                                       @Field("token") String token);

    //发表朋友圈
    @Multipart
    @POST("friend/addTopic")
    Call<BaseBean> addTopic(@Part("file1\";filename=\"file1.jpg") RequestBody file1,
                            @Part("file2\";filename=\"file2.jpg") RequestBody file2,
                            @Part("file3\";filename=\"file3.jpg") RequestBody file3,
                            @Part("file4\";filename=\"file4.jpg") RequestBody file4,
                            @Part("file5\";filename=\"file5.jpg") RequestBody file5,
                            @Part("file6\";filename=\"file6.jpg") RequestBody file6,
                            @Part("file7\";filename=\"file7.jpg") RequestBody file7,
                            @Part("file8\";filename=\"file8.jpg") RequestBody file8,
                            @Part("file9\";filename=\"file9.jpg") RequestBody file9,
                            @Part("topicType") RequestBody topicType,
                            @Part("topicContext") RequestBody topicContext,
                            @Part("whoCan") RequestBody whoCan,
                            @Part("token") RequestBody token
    );

    //写日记
    @Multipart
    @POST("friend/addTopic")
    Call<BaseBean> writeDiary(@Part("file1\";filename=\"file1.jpg") RequestBody file1,
                              @Part("file2\";filename=\"file2.jpg") RequestBody file2,
                              @Part("file3\";filename=\"file3.jpg") RequestBody file3,
                              @Part("file4\";filename=\"file4.jpg") RequestBody file4,
                              @Part("file5\";filename=\"file5.jpg") RequestBody file5,
                              @Part("file6\";filename=\"file6.jpg") RequestBody file6,
                              @Part("file7\";filename=\"file7.jpg") RequestBody file7,
                              @Part("file8\";filename=\"file8.jpg") RequestBody file8,
                              @Part("file9\";filename=\"file9.jpg") RequestBody file9,
                              @Part("topicType") RequestBody topicType,
                              @Part("topicContext") RequestBody topicContext,
                              @Part("token") RequestBody token
    );

    //写关于自己的内容
    @Multipart
    @POST("friend/addTopic")
    Call<BaseBean> writeMyself(@Part("file1\";filename=\"file1.jpg") RequestBody file1,
                               @Part("file2\";filename=\"file2.jpg") RequestBody file2,
                               @Part("file3\";filename=\"file3.jpg") RequestBody file3,
                               @Part("file4\";filename=\"file4.jpg") RequestBody file4,
                               @Part("file5\";filename=\"file5.jpg") RequestBody file5,
                               @Part("file6\";filename=\"file6.jpg") RequestBody file6,
                               @Part("file7\";filename=\"file7.jpg") RequestBody file7,
                               @Part("file8\";filename=\"file8.jpg") RequestBody file8,
                               @Part("file9\";filename=\"file9.jpg") RequestBody file9,
                               @Part("topicType") RequestBody topicType,
                               @Part("remindDate") RequestBody remindDate,
                               @Part("topicContext") RequestBody topicContext,
                               @Part("token") RequestBody token
    );

    //获取朋友圈背景
    @FormUrlEncoded
    @POST("friend/getFriendCover")
    Call<BaseBean<Cover>> getFriendCover(@Field("token") String token);

    //上传朋友圈背景
    @Multipart
    @POST("friend/uploadCover")
    Call<BaseBean> uploadCover(@Part("token") RequestBody token,
                               @Part("file\";filename=\"cover.jpg") RequestBody cover);

    //获取朋友圈话题
    @GET("friend/getFriendTopic")
    Call<BaseBean<Campus>> getFriendTopic(@Query("page") int page,
                                          @Query("rows") int rows,
                                          @Query("token") String token);

    //删除朋友圈
    @FormUrlEncoded
    @POST("friend/deleteTopic")
    Call<BaseBean> deleteTopic(@Field("topicId") int topicId,
                               @Field("token") String token);

    //点赞
    @FormUrlEncoded
    @POST("friend/addPraise")
    Call<BaseBean> addPraise(@Field("otherId") int otherId,
                             @Field("token") String token);

    //取消点赞
    @FormUrlEncoded
    @POST("friend/deletePraise")
    Call<BaseBean> cancelPraise(@Field("otherId") int otherId,
                           @Field("token") String token);

    //点评论
    @FormUrlEncoded
    @POST("friend/addComment")
    Call<BaseBean<CommentSuccess>> addComment(@Field("token") String token,
                                              @Field("toUserId") String toUserId,
                                              @Field("content") String content,
                                              @Field("otherId") int otherId);

    //删除评论
    @FormUrlEncoded
    @POST("friend/deleteComment")
    Call<BaseBean> deleteComment(@Field("commentId") String commentId,
                                 @Field("token") String token);

    //提交答案
    @FormUrlEncoded
    @POST("interest/addAnswer")
    Call<BaseBean<Answer>> addAnswer(@Field("token") String token,
                                     @Field("answer") String answer,
                                     @Field("type") int type);

    //获取答案列表
    @FormUrlEncoded
    @POST("interest/getAnswerHistory")
    Call<BaseBean<Answer>> getAnswerHistory(@Field("token") String token,
                                            @Field("type") int type);

    //获取问题
    @FormUrlEncoded
    @POST("interest/getQuestions")
    Call<BaseBean<Question>> getQuestions(@Field("token") String token,
                                          @Field("type") int type);

    //获取问题
    @FormUrlEncoded
    @POST("interest/getQuestions")
    Call<BaseBean<Appraisal>> getQuestionsInt(@Field("token") String token,
                                          @Field("type") int type);

    //获取问题
    @FormUrlEncoded
    @POST("interest/getQuestions")
    Call<BaseBean<QuestionProfession>> getQuestionsProfession(@Field("token") String token,
                                          @Field("type") int type);

    //获取问卷调查
    @POST("/api/questionnaireUserAnswer/listQuestionnaireSurvey")
    Call<BaseBean<List<Question2>>> getQuestion(@Header("token") String token);

    //获取趣味测试列表
    @GET("interest/getInterestTopicList")
    Call<BaseBean<InterestTest>> getInterestList(@Query("token") String token,
                                                 @Query("page") int page,
                                                 @Query("rows") int rows);

    //获取通关卡列表
    @GET("interest/getInterestPassList")
    Call<BaseBean<InterestTest>> getPassList(@Query("token") String token,
                                                 @Query("rows") int rows);

    //获取曼陀罗通关卡
    @GET("interest/getGuanQiaList")
    Call<BaseBean<List<MandalaPass>>> getMandalaPass(@Query("token") String token,
                                                 @Query("type") int type);

    //获取曼陀罗通关卡详情
    @GET("interest/getGuanQiaById")
    Call<BaseBean<MandalaPassDetail>> getMandalaPassDetail(@Query("token") String token,
                                                     @Query("id") int id);

    //获取通关新手指引
    @GET("interest/getImageById")
    Call<BaseBean<Rule>> getRule(@Query("id") int id);

    //通关卡
    @FormUrlEncoded
    @POST("interest/addPassLog")
    Call<BaseBean> unlock(@Field("token") String token,
                             @Field("pass_id") String passId);

    //获取记事备忘列表
    @FormUrlEncoded
    @POST("interest/getMemoryList")
    Call<BaseBean<Memo>> getMemoList(@Field("token") String token,
                                     @Field("page") int page,
                                     @Field("rows") int rows);

    //保存记事备忘
    @FormUrlEncoded
    @POST("interest/saveMemory")
    Call<BaseBean> saveMemo(@Field("token") String token,
                            @Field("content") String content,
                            @Field("id") String id);

    //保存评估结果
    @FormUrlEncoded
    @POST("interest/saveEvaluateAnswer")
    Call<BaseBean> saveEvaluateAnswer(@Field("token") String token,
                                      @Field("answer") String answer,
                                      @Field("date") String date);

    //获取日期
    @FormUrlEncoded
    @POST("interest/getEvaluateDateList")
    Call<BaseBean<List<String>>> getEvaluateDateList(@Field("token") String token);

    //获取测试结果
    @FormUrlEncoded
    @POST("interest/getEvaluateAnswer")
    Call<BaseBean<SelfAssessment>> getEvaluateAnswer(@Field("token") String token,
                                                     @Field("date") String date);

    //冥思记录
    @FormUrlEncoded
    @POST("interest/getThink")
    Call<BaseBean<List<Meditation>>> getThink(@Field("token") String token);

    //获取学校列表
    @FormUrlEncoded
    @POST("interest/getSchoolList")
    Call<BaseBean<List<School>>> getSchoolList(@Field("token") String token);

    //删除学校
    @FormUrlEncoded
    @POST("interest/deleteSchool")
    Call<BaseBean> deleteSchool(@Field("token") String token,
                                @Field("school_id") String schoolId);

    //获取我的作品
    @GET("interest/getManZuoPinList")
    Call<BaseBean<List<MyProduction>>> getMyProduction(@Query("id") String id,
                                        @Query("token") String token);

    //获取我的作品
    @GET("interest/getManZuoPinList")
    Call<BaseBean<List<MyProduction>>> getMyProduction(@Query("token") String token);

    //获取心情列表
    @GET("sign/getMoodList")
    Call<BaseBean> getMoodList(@Query("token") String token);

    //获取同班同学
    @FormUrlEncoded
    @POST("interest/getSameClass")
    Call<BaseBean<List<Child>>> getSameClass(@Field("token") String token);

    //提交作品
    @Multipart
    @POST("interest/addManZuoPin")
    Call<BaseBean<Production>> addManZuoPin(
            @Part("file\";filename=\"file.jpg") RequestBody file,
            @Part("answer3") RequestBody answer3,
            @Part("answer4") RequestBody answer4,
            @Part("token") RequestBody token,
            @Part("dId") RequestBody dId
    );

    //提交作品
    @Multipart
    @POST("interest/addManZuoPin")
    Call<BaseBean<Production>> addManZuoPin(
            @Part("file\";filename=\"file.jpg") RequestBody file,
            @Part("answer1") RequestBody answer1,
            @Part("answer2") RequestBody answer2,
            @Part("answer3") RequestBody answer3,
            @Part("answer4") RequestBody answer4,
            @Part("token") RequestBody token,
            @Part("dId") RequestBody dId
    );

    //删除问题
    @FormUrlEncoded
    @POST("friend/delQuestionById")
    Call<BaseBean> deleteQuestion(@Field("questionId") int questionId);

    //删除答案
    @FormUrlEncoded
    @POST("friend/delAnswerById")
    Call<BaseBean> deleteAnswer(@Field("answerId") int answerId);

    //反馈意见
    @Multipart
    @POST("friend/addTopic")
    Call<BaseBean> feedback(@Part("file1\";filename=\"file1.jpg") RequestBody file1,
                                @Part("file2\";filename=\"file2.jpg") RequestBody file2,
                                @Part("file3\";filename=\"file3.jpg") RequestBody file3,
                                @Part("file4\";filename=\"file4.jpg") RequestBody file4,
                                @Part("file5\";filename=\"file5.jpg") RequestBody file5,
                                @Part("file6\";filename=\"file6.jpg") RequestBody file6,
                                @Part("file7\";filename=\"file7.jpg") RequestBody file7,
                                @Part("file8\";filename=\"file8.jpg") RequestBody file8,
                                @Part("file9\";filename=\"file9.jpg") RequestBody file9,
                                @Part("topicTitle") RequestBody topicTitle,
                                @Part("topicType") RequestBody topicType,
                                @Part("address") RequestBody address,
                                @Part("topicContext") RequestBody topicContext,
                                @Part("token") RequestBody token);

    //发表留言
    @FormUrlEncoded
    @POST("course/addCourseComment")
    Call<BaseBean> publishMessage(@Field("token") String token,
                                             @Field("context") String context,
                                             @Field("courseId") String id);

    //发表留言
    @FormUrlEncoded
    @POST("friend/addComment")
    Call<BaseBean<CommentSuccess>> addCourseComment(@Field("token") String token,
                                   @Field("toUserId") String toUserId,
                                   @Field("content") String content,
                                   @Field("otherId") String otherId,
                                   @Field("type") int type,
                                   @Field("parentId") String parentId);

    //发表留言
    @FormUrlEncoded
    @POST("friend/addComment")
    Call<BaseBean<CommentSuccess>> addCourseComment(@Field("token") String token,
                                                     @Field("content") String content,
                                                     @Field("otherId") String otherId,
                                                     @Field("type") int type);

    //设置学期目标
    @FormUrlEncoded
    @POST("summary/updateTermGoal")
    Call<BaseBean> updateTermGoal(@Field("token") String token,
                               @Field("title") String title,
                               @Field("context") String context);

    //获取学期目标列表
    @FormUrlEncoded
    @POST("summary/getTermGoalList")
    Call<BaseBean<List<Goals>>> getTermGoalList(@Field("token") String token);

    //完成目标
    @FormUrlEncoded
    @POST("summary/updateUserGoals")
    Call<BaseBean> completeGoals(@Field("token") String token,
                                  @Field("id") int id);

    //设置目标
    @FormUrlEncoded
    @POST("summary/addUserGoals")
    Call<BaseBean> setGoals(@Field("token") String token,
                                 @Field("context") String context,
                                 @Field("context_zj") String contextZj,
                                 @Field("date") String date);

    //添加目标
    @FormUrlEncoded
    @POST("summary/addUserGoals")
    Call<BaseBean> addGoals(@Field("token") String token,
                            @Field("context") String context);

    //获取目标列表
    @FormUrlEncoded
    @POST("summary/getUserGoalsList")
    Call<BaseBean<List<Summarize>>> getGoalsList(@Field("token") String token,
                                     @Field("page") int page,
                                     @Field("rows") int rows);

    //获取目标列表
    @FormUrlEncoded
    @POST("summary/getUserGoalsList")
    Call<BaseBean<List<Summarize>>> getGoalsList(@Field("token") String token);

    //获取学生成绩
    @FormUrlEncoded
    @POST("student/gradeResult")
    Call<BaseBean<List<GradeRecord>>> getMonthGrade(@Field("token") String token,
                                                    @Field("year") String year);

    //获取成绩记录
    @FormUrlEncoded
    @POST("homePage/getHomeScoreList")
    Call<BaseBean<List<GradeRecord>>> getGradeRecord(@Field("token") String token);

    //获取学科
    @FormUrlEncoded
    @POST("homePage/getUserScoreGade")
    Call<BaseBean<List<Subject>>> getSubject(@Field("token") String token);

    //获取服务电话
    @GET("teacher/getSystemDetail")
    Call<BaseBean<CallCenter>> getServiceInfo();

    //获取轮播图
    @FormUrlEncoded
    @POST("homePage/getHomePage")
    Call<BaseBean<Read>> getBanner(@Field("businessType") int type);

    //获取阅读列表
    @FormUrlEncoded
    @POST("homePage/getHomePage")
    Call<BaseBean<Read>> getRead(@Field("page") int page,
                                                  @Field("rows") int rows,
                                                  @Field("extension") String extension);

    //搜索
    @FormUrlEncoded
    @POST("homePage/getHomePage")
    Call<BaseBean<Read>> getSearch(@Field("page") int page,
                                 @Field("rows") int rows,
                                 @Field("title") String title);

    //获取招聘列表
    @FormUrlEncoded
    @POST("homePage/getActivityPage")
    Call<BaseBean<List<Recruit>>> getRecruits(@Field("page") int page,
                                                 @Field("rows") int rows,
                                                 @Field("businessType") String typeId,
                                                 @Field("type") int type,
                                                 @Field("time") String time,
                                                 @Field("fee") String fee);


    //获取阅读详情
    @FormUrlEncoded
    @POST("homePage/getSuggestedReading")
    Call<BaseBean<Recruit>> getRecruitDetail(@Field("fileEntryId") String fileEntryId);

    //获取成绩列表
    @FormUrlEncoded
    @POST("homePage/getUserScoreList")
    Call<BaseBean> getGradeList(@Field("token") String token);

    //获取公告列表
    @FormUrlEncoded
    @POST("homePage/getUserOrderScore")
    Call<BaseBean<Announcement>> getAnnouncementList(@Field("token") String token);

    //获取公告
    @FormUrlEncoded
    @POST("homePage/getUserOrderScore")
    Call<BaseBean<Announcement>> getAnnouncement(@Field("token") String token);

    //获取加油站列表
    @FormUrlEncoded
    @POST("homePage/getGasStation")
    Call<BaseBean<List<Banner>>> getStationList(@Field("page") int page,
                                                @Field("rows") int rows,
                                                @Field("businessType") int type,
                                                @Field("token") String token,
                                                @Field("subject_id") int id);

    //获取加油站列表
    @FormUrlEncoded
    @POST("homePage/getGasStation")
    Call<BaseBean<List<Banner>>> getStationList(@Field("page") int page,
                                                @Field("rows") int rows,
                                                @Field("businessType") int type,
                                                @Field("token") String token,
                                                @Field("title") String content);

    //获取加油站分类列表
    @FormUrlEncoded
    @POST("homePage/gasStationSubject")
    Call<BaseBean<List<StationSubject>>> getStationSubject(@Field("token") String token);

    //详情加油站
    @FormUrlEncoded
    @POST("sys/home/gasStation")
    Call<BaseBean> stationDetail(@Field("token") String token,
                                 @Field("fileEntryId") String fileEntryId);



    //获取成绩列表
    @FormUrlEncoded
    @POST("student/gradeDetails")
    Call<BaseBean<List<Subject>>> getSubjectScore(@Field("year") String year,
                                                  @Field("month") String month,
                                                  @Field("token") String token);

    //保存成绩
    @FormUrlEncoded
    @POST("student/gradeEntry")
    Call<BaseBean> saveGrade(@Field("token") String token,
                               @Field("subjectIds") String subjectIds,
                               @Field("fractions") String fractions,
                               @Field("year") String year,
                               @Field("month") String month);

    //获取问题列表
    @GET("friend/questionList")
    Call<BaseBean<List<Questions>>> getQuestionsList(@Query("page") int page,
                                                @Query("rows") int rows);

    //获取日记列表
    @GET("friend/getDiaryList")
    Call<BaseBean<Campus>> getJobList(@Query("token") String token,
                                      @Query("topic_type") int type,
                                      @Query("page") int page,
                                      @Query("rows") int rows);

    //获取作业列表
    @GET("course/getHomeworkList")
    Call<BaseBean<Job>> getLessonJob(@Query("token") String token,
                                     @Query("page") int page,
                                     @Query("rows") int rows);
    //提问
    @FormUrlEncoded
    @POST("friend/putQuestion")
    Call<BaseBean> putQuestion(@Field("token") String token,
                               @Field("content") String content);

    //回答问题
    @FormUrlEncoded
    @POST("friend/putAnswer")
    Call<BaseBean> putAnswer(@Field("token") String token,
                               @Field("toUserId") String toUserId,
                               @Field("questionId") int questionId,
                               @Field("content") String content);

    //获取答案列表
    @FormUrlEncoded
    @POST("friend/answerList")
    Call<BaseBean<List<AnswerData>>> getAnswer(@Field("questionId") int questionId);


    //获取发展建议连接
    @GET("friend/getAdviceLink")
    Call<BaseBean<List<Advice>>> getAdviceLink();

    //签到
    @FormUrlEncoded
    @POST("sign/addSign")
    Call<BaseBean> signIn(@Field("token") String token,
                          @Field("moodId") int moodId);

    //获取签到日志
    @GET("sign/getSingLog")
    Call<BaseBean<SingnIn>> getSingLog(@Query("token") String token);

    //获取心理列表
    @POST("course/psychologicalList")
    Call<BaseBean<MentalityBean>> getMentality();

    //获取家长寄语列表
    @FormUrlEncoded
    @POST("interaction/getParentSayList")
    Call<BaseBean<List<Wishes>>> getParentSayList(@Field("token") String token,
                                                  @Field("child_id") String childId,
                                                  @Field("parent_id") String parentId);

    //添加家长寄语
    @FormUrlEncoded
    @POST("interaction/addParentSay")
    Call<BaseBean> addParentSay(@Field("token") String token,
                                @Field("value") String value,
                                @Field("context") String context,
                                @Field("date") String date,
                                @Field("child_id") String childId);

    //获取孩子列表
    @FormUrlEncoded
    @POST("sound/getChildList")
    Call<BaseBean<ArrayList<Child>>> getChildList(@Field("token") String token);

    //获取声音列表
    @FormUrlEncoded
    @POST("sound/getSoundLibList")
    Call<BaseBean<List<Megaphone>>> getMegaphoneList(@Field("token") String token,
                                                     @Field("child_id") String childId,
                                                     @Field("parent_id") String parentId);

    //获取声音详情
    @FormUrlEncoded
    @POST("sound/getSoundDetail")
    Call<BaseBean<List<MegaphoneTopic>>> getMegaphoneDetail(@Field("token") String token,
                                                            @Field("sound_id") int soundId,
                                                            @Field("child_id") String childId,
                                                            @Field("parent_id") String parentId);

    //提交声音回答
    @FormUrlEncoded
    @POST("sound/addSoundAnswer")
    Call<BaseBean> addSoundAnswer(@Field("token") String token,
                                  @Field("sound_id") int soundId,
                                  @Field("answer") String answer,
                                  @Field("child_id") String childId,
                                  @Field("parent_id") String parentId);

    //获取联系人列表
    @FormUrlEncoded
    @POST("message/getNoticeContactList")
    Call<BaseBean<Message>> getNoticeContactList(@Field("token") String token,
                                                 @Field("type") int type);

    //获取新消息
    @FormUrlEncoded
    @POST("message/getNewMessage")
    Call<BaseBean<NewMessage>> getNewMessage(@Field("token") String token);

    //获取消息列表
    @FormUrlEncoded
    @POST("message/getNoticeDetailById")
    Call<BaseBean<Dialogue>> getMessageList(@Field("page") int page,
                                            @Field("rows") int rows,
                                            @Field("token") String token,
                                            @Field("id") String id,
                                            @Field("type") int type);

    //获取教师消息列表
    @FormUrlEncoded
    @POST("message/getNoticeDetailById")
    Call<BaseBean<Dialogue>> getTeacherMessageList(@Field("page") int page,
                                            @Field("rows") int rows,
                                            @Field("token") String token,
                                            @Field("friend_id") String id,
                                            @Field("type") int type);

    //回复寄语
    @FormUrlEncoded
    @POST("student/evaluationResponse")
    Call<BaseBean> putResponse(@Field("parentSayId") String id,
                                               @Field("studentContent") String context);

    //获取教师列表
    @FormUrlEncoded
    @POST("teacher/getTeacherList")
    Call<BaseBean<List<List<TeacherList>>>> getTeacherList(@Field("token") String token);

    //发送消息
    @FormUrlEncoded
    @POST("message/addNoticeContactMessage")
    Call<BaseBean> sendMessage(@Field("token") String token,
                               @Field("type") int type,
                               @Field("friend_id") String friendId,
                               @Field("context") String context);

    //提交作业
    @Multipart
    @POST("course/addHomework")
    Call<BaseBean> submitJob(@Part("file1\";filename=\"file1.jpg") RequestBody file1,
                             @Part("file2\";filename=\"file2.jpg") RequestBody file2,
                             @Part("file3\";filename=\"file3.jpg") RequestBody file3,
                             @Part("file4\";filename=\"file4.jpg") RequestBody file4,
                             @Part("file5\";filename=\"file5.jpg") RequestBody file5,
                             @Part("file6\";filename=\"file6.jpg") RequestBody file6,
                             @Part("file7\";filename=\"file7.jpg") RequestBody file7,
                             @Part("file8\";filename=\"file8.jpg") RequestBody file8,
                             @Part("file9\";filename=\"file9.jpg") RequestBody file9,
                             @Part("title") RequestBody topicTitle,
                             @Part("context") RequestBody topicContext,
                             @Part("token") RequestBody token);

    //提交作业
    @Multipart
    @POST("course/addHomework")
    Call<BaseBean> submitJob(@Part("file1\";filename=\"file1.jpg") RequestBody file1,
                             @Part("file2\";filename=\"file2.jpg") RequestBody file2,
                             @Part("file3\";filename=\"file3.jpg") RequestBody file3,
                             @Part("file4\";filename=\"file4.jpg") RequestBody file4,
                             @Part("file5\";filename=\"file5.jpg") RequestBody file5,
                             @Part("file6\";filename=\"file6.jpg") RequestBody file6,
                             @Part("file7\";filename=\"file7.jpg") RequestBody file7,
                             @Part("file8\";filename=\"file8.jpg") RequestBody file8,
                             @Part("file9\";filename=\"file9.jpg") RequestBody file9,
                             @Part("title") RequestBody topicTitle,
                             @Part("context") RequestBody topicContext,
                             @Part("token") RequestBody token,
                             @Part("courseId") RequestBody rowId);

    //获取用户信息
    @FormUrlEncoded
    @POST("api/getCurrentUserInfo")
    Call<BaseBean<UserInfo>> getUserInfo(@Field("token") String token);

    //修改用户信息
    @Multipart
    @POST("api/editProfile")
    Call<BaseBean> editProfile(@Part("nickName") RequestBody nickName,
                               @Part("email") RequestBody email,
                               @Part("birthdate") RequestBody birthDay,
                               @Part("constellation") RequestBody place,
                               @Part("course") RequestBody course,
                               @Part("file\";filename=\"head.jpg") RequestBody pic,
                               @Part("token") RequestBody token,
                               @Part("describe") RequestBody describe);
}
